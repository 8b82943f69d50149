/*
 * Binds the violation detail screen's title widget and six text views to fields of the target
 * activity by resource id. It also makes the "go to order detail" view call goOrderDetail through
 * a debouncing click listener. bind has to run after the layout is inflated, because
 * findRequiredView throws when an id is missing from the view tree. unbind clears the view fields
 * but leaves the click listener in place on the view.
 */
package com.fendatix.changan.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;

public class MyViolationDetailActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.user.MyViolationDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the field or method that needs the view, so a missing id
    // produces an error that points at the right member.
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = (CustomTitleView) finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tvViolationStatus, "field 'tvViolationStatus'");
    target.tvViolationStatus = (TextView) finder.castView(view, R.id.tvViolationStatus, "field 'tvViolationStatus'");
    view = finder.findRequiredView(source, R.id.tvViolationTime, "field 'tvViolationTime'");
    target.tvViolationTime = (TextView) finder.castView(view, R.id.tvViolationTime, "field 'tvViolationTime'");
    view = finder.findRequiredView(source, R.id.tvViolationAddress, "field 'tvViolationAddress'");
    target.tvViolationAddress = (TextView) finder.castView(view, R.id.tvViolationAddress, "field 'tvViolationAddress'");
    view = finder.findRequiredView(source, R.id.tvViolationMoney, "field 'tvViolationMoney'");
    target.tvViolationMoney = (TextView) finder.castView(view, R.id.tvViolationMoney, "field 'tvViolationMoney'");
    view = finder.findRequiredView(source, R.id.tvViolationScore, "field 'tvViolationScore'");
    target.tvViolationScore = (TextView) finder.castView(view, R.id.tvViolationScore, "field 'tvViolationScore'");
    view = finder.findRequiredView(source, R.id.tvViolationDescription, "field 'tvViolationDescription'");
    target.tvViolationDescription = (TextView) finder.castView(view, R.id.tvViolationDescription, "field 'tvViolationDescription'");
    // This view is not stored in a field; only its listener keeps a reference to target, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tvViolationGoOrderDetail, "method 'goOrderDetail'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so rapid taps do not start several order screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goOrderDetail();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind assigned, in the same order, so a released target keeps no
    // reference to its views.
    target.mTitle = null;
    target.tvViolationStatus = null;
    target.tvViolationTime = null;
    target.tvViolationAddress = null;
    target.tvViolationMoney = null;
    target.tvViolationScore = null;
    target.tvViolationDescription = null;
  }
}
