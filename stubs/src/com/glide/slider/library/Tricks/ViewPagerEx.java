/*
 * Stand-in for GlideSlider's ViewPagerEx (com.glide.slider.library), which no registry this
 * project reaches serves: the support library's ViewPager, with the listener type the app names.
 */
package com.glide.slider.library.Tricks;

import android.content.Context;
import android.support.v4.view.ViewPager;

public class ViewPagerEx extends ViewPager {
  public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {}

  public ViewPagerEx(Context context) {
    super(context);
  }
}
