/*
 * Generated ButterKnife binder for GuideActivity: bind stores the required slide and skip views on
 * the target and gives the skip view a click listener that calls clickSkip. unbind nulls both
 * fields but leaves the listener on the view.
 */
package com.fendatix.changan.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.SlideShowView;

public class GuideActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.slide, "field 'slideView'");
    target.slideView = (SlideShowView) finder.castView(view, R.id.slide, "field 'slideView'");
    view = (View) finder.findRequiredView(source, R.id.tvSkipInstant, "field 'tvSkipInstant' and method 'clickSkip'");
    target.tvSkipInstant = (TextView) finder.castView(view, R.id.tvSkipInstant, "field 'tvSkipInstant'");
    // The debouncing listener keeps rapid repeated taps from calling clickSkip more than once in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickSkip();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.slideView = null;
    target.tvSkipInstant = null;
  }
}
