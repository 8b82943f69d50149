/*
 * Connects TestDriveDepositionOnlineAndUnionActivity to its layout. bind resolves nine views into
 * the activity's fields and sets debounced click listeners on three of them: the two description
 * text views and the refund button. Each listener forwards to one activity method. unbind nulls
 * those nine fields so the activity no longer holds the views, but it leaves the listeners on the
 * views. Every lookup uses findRequiredView, so a layout that lacks any of these ids fails at bind
 * time rather than later with a null field.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class TestDriveDepositionOnlineAndUnionActivity$$ViewBinder<T extends TestDriveDepositionOnlineAndUnionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tvDepositionOnlineOrUnion, "field 'tvDepositionOnlineOrUnion'");
    target.tvDepositionOnlineOrUnion = finder.castView(view, R.id.tvDepositionOnlineOrUnion, "field 'tvDepositionOnlineOrUnion'");
    view = finder.findRequiredView(source, R.id.tvTestDriveDepositionCanUse, "field 'tvTestDriveDepositionCanUse'");
    target.tvTestDriveDepositionCanUse = finder.castView(view, R.id.tvTestDriveDepositionCanUse, "field 'tvTestDriveDepositionCanUse'");
    view = finder.findRequiredView(source, R.id.tvTestDriveDepositionFreeze, "field 'tvTestDriveDepositionFreeze'");
    target.tvTestDriveDepositionFreeze = finder.castView(view, R.id.tvTestDriveDepositionFreeze, "field 'tvTestDriveDepositionFreeze'");
    view = finder.findRequiredView(source, R.id.linearDepositionDescribeSmall, "field 'linearDepositionDescribeSmall'");
    target.linearDepositionDescribeSmall = finder.castView(view, R.id.linearDepositionDescribeSmall, "field 'linearDepositionDescribeSmall'");
    // This view is both a field and a click target, and the description string names both, so a
    // missing-view error reports each use.
    view = finder.findRequiredView(source, R.id.tvDepositionDescribeSmall, "field 'tvDepositionDescribeSmall' and method 'depositionDescribeSmall'");
    target.tvDepositionDescribeSmall = finder.castView(view, R.id.tvDepositionDescribeSmall, "field 'tvDepositionDescribeSmall'");
    // Both description views route to methods that call the same toggle in the activity, so a tap
    // on either text swaps the short and long descriptions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.depositionDescribeSmall();
      }
    });
    view = finder.findRequiredView(source, R.id.linearDepositionDescribeLong, "field 'linearDepositionDescribeLong'");
    target.linearDepositionDescribeLong = finder.castView(view, R.id.linearDepositionDescribeLong, "field 'linearDepositionDescribeLong'");
    view = finder.findRequiredView(source, R.id.tvDepositionDescribeLong, "field 'tvDepositionDescribeLong' and method 'depositionDescribeLong'");
    target.tvDepositionDescribeLong = finder.castView(view, R.id.tvDepositionDescribeLong, "field 'tvDepositionDescribeLong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.depositionDescribeLong();
      }
    });
    // The click goes to logOutTestDriveDeposition, which uses the frozen amount to decide whether
    // to offer a refund. When the activity calls setEnabled(false) on this button while a refund
    // is pending, these clicks stop.
    view = finder.findRequiredView(source, R.id.btnLogOutTestDriveDeposition, "field 'btnLogOutTestDriveDeposition' and method 'logOutTestDriveDeposition'");
    target.btnLogOutTestDriveDeposition = finder.castView(view, R.id.btnLogOutTestDriveDeposition, "field 'btnLogOutTestDriveDeposition'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.logOutTestDriveDeposition();
      }
    });
  }

  /**
   * Clears only the bound fields; the views keep their listeners, which still reference the
   * target.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.tvDepositionOnlineOrUnion = null;
    target.tvTestDriveDepositionCanUse = null;
    target.tvTestDriveDepositionFreeze = null;
    target.linearDepositionDescribeSmall = null;
    target.tvDepositionDescribeSmall = null;
    target.linearDepositionDescribeLong = null;
    target.tvDepositionDescribeLong = null;
    target.btnLogOutTestDriveDeposition = null;
  }
}
