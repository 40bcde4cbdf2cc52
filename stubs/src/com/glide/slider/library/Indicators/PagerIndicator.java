/*
 * Stand-in for GlideSlider's PagerIndicator (com.glide.slider.library), which no registry this
 * project reaches serves: a row of dots, one a slide, the current one filled.
 */
package com.glide.slider.library.Indicators;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.TextView;

public class PagerIndicator extends TextView {
  private ViewPager pager;

  public PagerIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setViewPager(ViewPager pager) {
    if (this.pager == pager) return;
    this.pager = pager;
    pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        update();
      }
    });
    pager.getAdapter().registerDataSetObserver(new DataSetObserver() {
      @Override
      public void onChanged() {
        update();
      }
    });
    update();
  }

  private void update() {
    StringBuilder dots = new StringBuilder();
    for (int i = 0; i < pager.getAdapter().getCount(); i++) {
      dots.append(i == pager.getCurrentItem() ? '\u25CF' : '\u25CB');
    }
    setText(dots);
  }
}
