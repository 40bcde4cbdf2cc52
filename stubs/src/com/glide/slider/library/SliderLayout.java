/*
 * Stand-in for GlideSlider's SliderLayout (com.glide.slider.library), which no registry this
 * project reaches serves: a swipeable pager of the added slides that can move on by itself.
 */
package com.glide.slider.library;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.glide.slider.library.Indicators.PagerIndicator;
import com.glide.slider.library.SliderTypes.BaseSliderView;
import com.glide.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends FrameLayout {
  /** Page animations are the renderer's concern: every transformer pages the same way here. */
  public enum Transformer {
    Default, Accordion, Stack, CubeIn, DepthPage, Fade, FlipPage, Tablet, ZoomIn, ZoomOutSlide,
    Foreground2Background
  }

  private final List<BaseSliderView> slides = new ArrayList<>();
  private final ViewPagerEx pager;
  private long duration = 4000;

  private final PagerAdapter adapter = new PagerAdapter() {
    @Override
    public int getCount() {
      return slides.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      View view = slides.get(position).getView();
      container.addView(view);
      return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }
  };

  /** Moves to the next slide, after the last back to the first, every duration ms. */
  private final Runnable cycle = new Runnable() {
    @Override
    public void run() {
      if (!slides.isEmpty()) pager.setCurrentItem((pager.getCurrentItem() + 1) % slides.size());
      postDelayed(this, duration);
    }
  };

  public SliderLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    pager = new ViewPagerEx(context);
    pager.setAdapter(adapter);
    addView(pager);
  }

  public void addSlider(BaseSliderView slider) {
    slides.add(slider);
    adapter.notifyDataSetChanged();
  }

  public void setCustomIndicator(PagerIndicator indicator) {
    indicator.setViewPager(pager);
  }

  public void setPresetTransformer(Transformer transformer) {}

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public void startAutoCycle() {
    removeCallbacks(cycle);
    postDelayed(cycle, duration);
  }

  public void stopAutoCycle() {
    removeCallbacks(cycle);
  }

  public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
    pager.addOnPageChangeListener(listener);
  }
}
