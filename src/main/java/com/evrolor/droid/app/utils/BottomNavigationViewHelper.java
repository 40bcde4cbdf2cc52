/*
 * Turns off item shifting in a BottomNavigationView by setting the menu view's private
 * mShiftingMode field through reflection, then clearing each item's shifting flag. A missing or
 * inaccessible field is only logged, and the item loop is then skipped.
 */
package com.evrolor.droid.app.utils;

import android.annotation.SuppressLint;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.util.Log;

import java.lang.reflect.Field;

public class BottomNavigationViewHelper {
    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView view){
        // Assumes the first child is the menu view; any other child makes this cast throw an
        // uncaught ClassCastException.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);

            // With six or more items only the menu-level flag is cleared; the items keep their own
            // shifting setting.
            if(menuView.getChildCount() < 6){
                for(int i = 0; i < menuView.getChildCount(); i++){
                    BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                    item.setShiftingMode(false);
                    //set once again checked value, to take effect
                    item.setChecked(item.getItemData().isChecked());
                }
            }
        } catch (NoSuchFieldException e) {
            Log.e("BNVHelper", "Unable to get shift mode field", e);
        } catch (IllegalAccessException e) {
            Log.e("BNVHelper", "Unable to change value of shift mode", e);
        }
    }
}
