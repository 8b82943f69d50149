/*
 * Connects the history screen's tab group, its two radio buttons and the pager to the activity's
 * fields. It also adds a debounced handler on the back button that calls goBack. The back button
 * is looked up only for its listener, so unbind clears just the four fields that bind assigned.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class InvoiceHistoryActivity$$ViewBinder<T extends InvoiceHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rgMainTab, "field 'rgMainTab'");
    target.rgMainTab = finder.castView(view, R.id.rgMainTab, "field 'rgMainTab'");
    view = finder.findRequiredView(source, R.id.rbNotCompleteOrder, "field 'rbNotCompleteOrder'");
    target.rbNotCompleteOrder = finder.castView(view, R.id.rbNotCompleteOrder, "field 'rbNotCompleteOrder'");
    view = finder.findRequiredView(source, R.id.rbCompletedOrder, "field 'rbCompletedOrder'");
    target.rbCompletedOrder = finder.castView(view, R.id.rbCompletedOrder, "field 'rbCompletedOrder'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    // The debouncing listener drops a click that comes right after one it has already handled, so
    // a quick double tap calls goBack once.
    view = finder.findRequiredView(source, R.id.btnLeftBack, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rgMainTab = null;
    target.rbNotCompleteOrder = null;
    target.rbCompletedOrder = null;
    target.mViewPager = null;
  }
}
