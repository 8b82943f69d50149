/*
 * Connects ApprovalUnitListActivity's tab group, two radio buttons and pager to the inflated
 * layout, and wires the back button's click to goBack. bind looks up each required view by id and
 * casts it into the matching field; unbind later nulls those four fields.
 */
package com.fendatix.changan.ui.activity.approval;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class ApprovalUnitListActivity$$ViewBinder<T extends ApprovalUnitListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent, so a layout
    // missing any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.rgMainTab, "field 'rgMainTab'");
    target.rgMainTab = finder.castView(view, R.id.rgMainTab, "field 'rgMainTab'");
    view = finder.findRequiredView(source, R.id.rbNotHandleApproval, "field 'rbNotHandleApproval'");
    target.rbNotHandleApproval = finder.castView(view, R.id.rbNotHandleApproval, "field 'rbNotHandleApproval'");
    view = finder.findRequiredView(source, R.id.rbHandledApproval, "field 'rbHandledApproval'");
    target.rbHandledApproval = finder.castView(view, R.id.rbHandledApproval, "field 'rbHandledApproval'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.btnLeftBack, "method 'goBack'");
    // The debouncing listener ignores rapid repeat clicks, so a double tap on the back button
    // calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  /**
   * Only the four fields are cleared; the click listener set in bind stays on the button view.
   */
  @Override public void unbind(T target) {
    target.rgMainTab = null;
    target.rbNotHandleApproval = null;
    target.rbHandledApproval = null;
    target.mViewPager = null;
  }
}
