/*
 * Turns touches on a RecyclerView into item tap and long-press callbacks, using a GestureDetector
 * to tell the two gestures apart. Taps are reported from onInterceptTouchEvent, and long presses
 * from the detector's own onLongPress. Positions come from getChildAdapterPosition, which can be
 * -1 (RecyclerView.NO_POSITION) for a child that has no adapter position.
 */
package com.evrolor.droid.app.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onLongItemClick(View view, int position);
    }

    GestureDetector mGestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Returning true makes the detector report a completed tap's up event as handled, and
            // that is what triggers onItemClick.
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Any exception thrown by the long-press callback is printed rather than passed up
                // through touch dispatch.
                try {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && mListener != null) {
                            mListener.onLongItemClick(child, recyclerView.getChildAdapterPosition(child));

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {

        View childView = view.findChildViewUnder(e.getX(), e.getY());
        // With short-circuit evaluation, the detector sees only events that land on a child while
        // a listener is set. Returning true claims the gesture from the RecyclerView's children.
        if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
            return true;
        }
        return false;
    }

    /**
     * Left empty because taps are handled in onInterceptTouchEvent and long presses by the
     * detector.
     */
    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent (boolean disallowIntercept){}
}
