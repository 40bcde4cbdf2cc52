/*
 * Stand-in for GlideSlider's DefaultSliderView (com.glide.slider.library), which no registry this
 * project reaches serves: a slide showing its image, loaded with Glide, and a progress bar until
 * the load ends.
 */
package com.glide.slider.library.SliderTypes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class DefaultSliderView extends BaseSliderView {
  public DefaultSliderView(Context context) {
    super(context);
  }

  @Override
  public View getView() {
    FrameLayout frame = new FrameLayout(context);
    frame.setBackgroundColor(backgroundColor);
    ImageView image = new ImageView(context);
    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
    frame.addView(image);
    final ProgressBar progressBar = new ProgressBar(context);
    progressBar.setVisibility(progressBarVisible ? View.VISIBLE : View.GONE);
    frame.addView(progressBar, new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    frame.setOnClickListener(v -> {
      if (onSliderClickListener != null) onSliderClickListener.onSliderClick(this);
    });
    Glide.with(context).load(url).apply(requestOptions).listener(new RequestListener<Drawable>() {
      @Override
      public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
          boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        return false;
      }

      @Override
      public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
          DataSource dataSource, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        return false;
      }
    }).into(image);
    return frame;
  }
}
