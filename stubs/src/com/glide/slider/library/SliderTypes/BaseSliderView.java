/*
 * Stand-in for GlideSlider's BaseSliderView (com.glide.slider.library), which no registry this
 * project reaches serves: one slide's image URL, load options, look, click listener and bundle.
 */
package com.glide.slider.library.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;

public abstract class BaseSliderView {
  public interface OnSliderClickListener {
    void onSliderClick(BaseSliderView slider);
  }

  protected final Context context;
  protected String url;
  protected RequestOptions requestOptions = new RequestOptions();
  protected int backgroundColor;
  protected boolean progressBarVisible;
  protected OnSliderClickListener onSliderClickListener;
  private Bundle bundle;

  protected BaseSliderView(Context context) {
    this.context = context;
  }

  public BaseSliderView image(String url) {
    this.url = url;
    return this;
  }

  public BaseSliderView setRequestOption(RequestOptions requestOptions) {
    this.requestOptions = requestOptions;
    return this;
  }

  public BaseSliderView setBackgroundColor(int color) {
    this.backgroundColor = color;
    return this;
  }

  public BaseSliderView setProgressBarVisible(boolean visible) {
    this.progressBarVisible = visible;
    return this;
  }

  public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
    this.onSliderClickListener = listener;
    return this;
  }

  public BaseSliderView bundle(Bundle bundle) {
    this.bundle = bundle;
    return this;
  }

  public Bundle getBundle() {
    return bundle;
  }

  /** The slide's view, made anew each time the slider shows it. */
  public abstract View getView();
}
