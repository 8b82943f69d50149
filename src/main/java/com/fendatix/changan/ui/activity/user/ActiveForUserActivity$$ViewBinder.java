/*
 * Binds the message-center screen's tab group, its two tab buttons and the view pager to the
 * activity's fields, and sends clicks on the back button to goBack. Each id is looked up with
 * findRequiredView, which expects it to be present in the layout. Unbind clears the four view
 * fields but leaves the back button's listener in place.
 */
package com.fendatix.changan.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class ActiveForUserActivity$$ViewBinder<T extends ActiveForUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rgMainTab, "field 'rgMainTab'");
    target.rgMainTab = finder.castView(view, R.id.rgMainTab, "field 'rgMainTab'");
    view = finder.findRequiredView(source, R.id.rbActiveCenter, "field 'rbActiveCenter'");
    target.rbActiveCenter = finder.castView(view, R.id.rbActiveCenter, "field 'rbActiveCenter'");
    view = finder.findRequiredView(source, R.id.rbMessageCenter, "field 'rbMessageCenter'");
    target.rbMessageCenter = finder.castView(view, R.id.rbMessageCenter, "field 'rbMessageCenter'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.btnLeftBack, "method 'goBack'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap does not run goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rgMainTab = null;
    target.rbActiveCenter = null;
    target.rbMessageCenter = null;
    target.mViewPager = null;
  }
}
