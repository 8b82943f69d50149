/*
 * Connects the test-drive deposit detail screen to its layout. bind looks up each of thirteen
 * views by resource id in the given source and stores it, cast to the field's widget type, in the
 * matching field of the activity. unbind sets those same thirteen fields back to null. Code that
 * reads these fields, such as the activity's init, works only after bind has run and before
 * unbind.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;

/**
 * Generic over subclasses of the detail activity, so the same binder serves them too. It assigns
 * the fields directly, so they have to stay non-private in the activity.
 */
public class TestDriveDepositionRecordDetailActivity$$ViewBinder<T extends TestDriveDepositionRecordDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view that must exist and then casts it. With ButterKnife, a missing
   * id or a view of the wrong type makes bind fail with an error that names the field given in the
   * quoted description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each value is consumed by the cast on the next
    // line.
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = (CustomTitleView) finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tvTestDriveFreeDepositionNum, "field 'tvTestDriveFreeDepositionNum'");
    target.tvTestDriveFreeDepositionNum = (TextView) finder.castView(view, R.id.tvTestDriveFreeDepositionNum, "field 'tvTestDriveFreeDepositionNum'");
    view = finder.findRequiredView(source, R.id.tvTestDriveDepositionState, "field 'tvTestDriveDepositionState'");
    target.tvTestDriveDepositionState = (TextView) finder.castView(view, R.id.tvTestDriveDepositionState, "field 'tvTestDriveDepositionState'");
    view = finder.findRequiredView(source, R.id.tvTestDriveDepositionId, "field 'tvTestDriveDepositionId'");
    target.tvTestDriveDepositionId = (TextView) finder.castView(view, R.id.tvTestDriveDepositionId, "field 'tvTestDriveDepositionId'");
    view = finder.findRequiredView(source, R.id.tvDepositionStartTxt, "field 'tvDepositionStartTxt'");
    target.tvDepositionStartTxt = (TextView) finder.castView(view, R.id.tvDepositionStartTxt, "field 'tvDepositionStartTxt'");
    view = finder.findRequiredView(source, R.id.tvTestDriveDepositionStartTime, "field 'tvTestDriveDepositionStartTime'");
    target.tvTestDriveDepositionStartTime = (TextView) finder.castView(view, R.id.tvTestDriveDepositionStartTime, "field 'tvTestDriveDepositionStartTime'");
    view = finder.findRequiredView(source, R.id.tvTestDriveEndTimeType, "field 'tvTestDriveEndTimeType'");
    target.tvTestDriveEndTimeType = (TextView) finder.castView(view, R.id.tvTestDriveEndTimeType, "field 'tvTestDriveEndTimeType'");
    view = finder.findRequiredView(source, R.id.tvTestDriveDepositionSettlementTime, "field 'tvTestDriveDepositionSettlementTime'");
    target.tvTestDriveDepositionSettlementTime = (TextView) finder.castView(view, R.id.tvTestDriveDepositionSettlementTime, "field 'tvTestDriveDepositionSettlementTime'");
    // The two row containers are cast to LinearLayout because the activity shows or hides whole
    // rows through them, not just their text.
    view = finder.findRequiredView(source, R.id.linearDepositionForOnlineFreezeType, "field 'linearDepositionForOnlineFreezeType'");
    target.linearDepositionForOnlineFreezeType = (LinearLayout) finder.castView(view, R.id.linearDepositionForOnlineFreezeType, "field 'linearDepositionForOnlineFreezeType'");
    view = finder.findRequiredView(source, R.id.tvTestDriveDepositionType, "field 'tvTestDriveDepositionType'");
    target.tvTestDriveDepositionType = (TextView) finder.castView(view, R.id.tvTestDriveDepositionType, "field 'tvTestDriveDepositionType'");
    view = finder.findRequiredView(source, R.id.tvTestDriveDepositionConsumFee, "field 'tvTestDriveDepositionConsumFee'");
    target.tvTestDriveDepositionConsumFee = (TextView) finder.castView(view, R.id.tvTestDriveDepositionConsumFee, "field 'tvTestDriveDepositionConsumFee'");
    view = finder.findRequiredView(source, R.id.linearTestDriveDepositionDebitReson, "field 'linearTestDriveDepositionDebitReson'");
    target.linearTestDriveDepositionDebitReson = (LinearLayout) finder.castView(view, R.id.linearTestDriveDepositionDebitReson, "field 'linearTestDriveDepositionDebitReson'");
    view = finder.findRequiredView(source, R.id.tvTestDriveDepositionDebitReson, "field 'tvTestDriveDepositionDebitReson'");
    target.tvTestDriveDepositionDebitReson = (TextView) finder.castView(view, R.id.tvTestDriveDepositionDebitReson, "field 'tvTestDriveDepositionDebitReson'");
  }

  /**
   * Clears every field set in bind so the activity stops holding references to the views. This
   * list must stay in step with bind whenever a view is added or removed.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.tvTestDriveFreeDepositionNum = null;
    target.tvTestDriveDepositionState = null;
    target.tvTestDriveDepositionId = null;
    target.tvDepositionStartTxt = null;
    target.tvTestDriveDepositionStartTime = null;
    target.tvTestDriveEndTimeType = null;
    target.tvTestDriveDepositionSettlementTime = null;
    target.linearDepositionForOnlineFreezeType = null;
    target.tvTestDriveDepositionType = null;
    target.tvTestDriveDepositionConsumFee = null;
    target.linearTestDriveDepositionDebitReson = null;
    target.tvTestDriveDepositionDebitReson = null;
  }
}
