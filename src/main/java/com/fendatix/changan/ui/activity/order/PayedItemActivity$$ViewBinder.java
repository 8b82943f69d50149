/*
 * Binds PayedItemActivity's views. bind looks up each required view by id and casts it into the
 * matching target field. It also hooks the back button to goBack through a debounced listener,
 * which ignores rapid repeat taps. unbind nulls the four view fields.
 */
package com.fendatix.changan.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class PayedItemActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.order.PayedItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id, so every id here must exist in the
    // activity's layout.
    view = finder.findRequiredView(source, R.id.rgMainTab, "field 'rgMainTab'");
    target.rgMainTab = finder.castView(view, R.id.rgMainTab, "field 'rgMainTab'");
    view = finder.findRequiredView(source, R.id.rbNotCompleteOrder, "field 'rbNotCompleteOrder'");
    target.rbNotCompleteOrder = finder.castView(view, R.id.rbNotCompleteOrder, "field 'rbNotCompleteOrder'");
    view = finder.findRequiredView(source, R.id.rbCompletedOrder, "field 'rbCompletedOrder'");
    target.rbCompletedOrder = finder.castView(view, R.id.rbCompletedOrder, "field 'rbCompletedOrder'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.btnLeftBack, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on the back button view.
    target.rgMainTab = null;
    target.rbNotCompleteOrder = null;
    target.rbCompletedOrder = null;
    target.mViewPager = null;
  }
}
