/*
 * ButterKnife binder for the limit-run mask screen. bind finds the mask container and the confirm
 * button in source, and sends clicks on both to the activity's onClick.
 */
package com.fendatix.changan.ui.activity.mask;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class InstantLimitRunCarMaskActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.mask.InstantLimitRunCarMaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flLimitRunCarMask, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks that arrive before the first one has been
    // handled, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredView throws if this id is missing from the layout, so both ids must stay in the
    // mask layout.
    view = finder.findRequiredView(source, R.id.btnLimitRunCarKnow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
