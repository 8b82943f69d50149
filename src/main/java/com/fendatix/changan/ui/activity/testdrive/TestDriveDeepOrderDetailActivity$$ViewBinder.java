/*
 * Connects the order detail layout's views to the activity's fields and wires five of those views
 * to the activity's click handlers. bind looks each view up by its resource id in source, checks
 * its type and stores it on target. It attaches a debounced click listener to the phone, duration,
 * total fee, store and evaluation views. unbind later clears every field that bind set. A lookup
 * or cast that fails throws with the field named in the message, so the layout must hold every id
 * listed here.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;

/**
 * The type parameter lets one binder serve the activity or a subclass of it. Fields are assigned
 * directly from this class, so in the activity they must be visible to this package and not
 * private.
 */
public class TestDriveDeepOrderDetailActivity$$ViewBinder<T extends TestDriveDeepOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each looked-up view only long enough to cast it and, for clickable
    // views, to attach a listener.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source. A
    // missing view therefore shows up at bind time rather than as a NullPointerException later.
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    // castView confirms that the view is a CustomTitleView. The quoted string is used only in the
    // error text when the lookup or the cast fails.
    target.mTitle = finder.<CustomTitleView>castView(view, R.id.view_title, "field 'mTitle'");
    // Every remaining field uses the same lookup-then-cast pair, keyed by its R.id and described
    // by its field name.
    view = finder.findRequiredView(source, R.id.tvTestDriveOrderState, "field 'tvTestDriveOrderState'");
    target.tvTestDriveOrderState = finder.<TextView>castView(view, R.id.tvTestDriveOrderState, "field 'tvTestDriveOrderState'");
    view = finder.findRequiredView(source, R.id.tvTestDriveOrderId, "field 'tvTestDriveOrderId'");
    target.tvTestDriveOrderId = finder.<TextView>castView(view, R.id.tvTestDriveOrderId, "field 'tvTestDriveOrderId'");
    view = finder.findRequiredView(source, R.id.tvTestDriveCarType, "field 'tvTestDriveCarType'");
    target.tvTestDriveCarType = finder.<TextView>castView(view, R.id.tvTestDriveCarType, "field 'tvTestDriveCarType'");
    view = finder.findRequiredView(source, R.id.tvTestDriveOrderStartTime, "field 'tvTestDriveOrderStartTime'");
    target.tvTestDriveOrderStartTime = finder.<TextView>castView(view, R.id.tvTestDriveOrderStartTime, "field 'tvTestDriveOrderStartTime'");
    view = finder.findRequiredView(source, R.id.tvTestDriveType, "field 'tvTestDriveType'");
    target.tvTestDriveType = finder.<TextView>castView(view, R.id.tvTestDriveType, "field 'tvTestDriveType'");
    view = finder.findRequiredView(source, R.id.tvTestDriveDeepDay, "field 'tvTestDriveDeepDay'");
    target.tvTestDriveDeepDay = finder.<TextView>castView(view, R.id.tvTestDriveDeepDay, "field 'tvTestDriveDeepDay'");
    view = finder.findRequiredView(source, R.id.linearTestDriveCarNo, "field 'linearTestDriveCarNo'");
    target.linearTestDriveCarNo = finder.<LinearLayout>castView(view, R.id.linearTestDriveCarNo, "field 'linearTestDriveCarNo'");
    view = finder.findRequiredView(source, R.id.tvTestDriveCarNo, "field 'tvTestDriveCarNo'");
    target.tvTestDriveCarNo = finder.<TextView>castView(view, R.id.tvTestDriveCarNo, "field 'tvTestDriveCarNo'");
    view = finder.findRequiredView(source, R.id.linearTestDriveStoreContactsName, "field 'linearTestDriveStoreContactsName'");
    target.linearTestDriveStoreContactsName = finder.<LinearLayout>castView(view, R.id.linearTestDriveStoreContactsName, "field 'linearTestDriveStoreContactsName'");
    view = finder.findRequiredView(source, R.id.tvTestDriveStoreContactsName, "field 'tvTestDriveStoreContactsName'");
    target.tvTestDriveStoreContactsName = finder.<TextView>castView(view, R.id.tvTestDriveStoreContactsName, "field 'tvTestDriveStoreContactsName'");
    view = finder.findRequiredView(source, R.id.linearTestDriveStoreContactsPhone, "field 'linearTestDriveStoreContactsPhone'");
    target.linearTestDriveStoreContactsPhone = finder.<LinearLayout>castView(view, R.id.linearTestDriveStoreContactsPhone, "field 'linearTestDriveStoreContactsPhone'");
    // The description names both the field and the callPhone method because this one view serves
    // both. The same pattern repeats for each clickable view below.
    view = finder.findRequiredView(source, R.id.tvTestDriveStoreContactsPhone, "field 'tvTestDriveStoreContactsPhone' and method 'callPhone'");
    target.tvTestDriveStoreContactsPhone = finder.<TextView>castView(view, R.id.tvTestDriveStoreContactsPhone, "field 'tvTestDriveStoreContactsPhone'");
    // DebouncingOnClickListener ignores further clicks until a post to the main thread has run. A
    // quick double tap therefore calls callPhone once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // target is final so that the anonymous listener can capture it. The click goes straight
          // back into the activity's handler.
          target.callPhone();
        }
      });
    view = finder.findRequiredView(source, R.id.linearTestDriveTimeTitle, "field 'linearTestDriveTimeTitle'");
    target.linearTestDriveTimeTitle = finder.<LinearLayout>castView(view, R.id.linearTestDriveTimeTitle, "field 'linearTestDriveTimeTitle'");
    view = finder.findRequiredView(source, R.id.viewDeepTime, "field 'viewDeepTime'");
    // A plain View field needs no cast, so the looked-up view is stored as it is.
    target.viewDeepTime = view;
    view = finder.findRequiredView(source, R.id.tvTestDriveOrderTimeDurTxt, "field 'tvTestDriveOrderTimeDurTxt'");
    target.tvTestDriveOrderTimeDurTxt = finder.<TextView>castView(view, R.id.tvTestDriveOrderTimeDurTxt, "field 'tvTestDriveOrderTimeDurTxt'");
    // Tapping the duration text calls timeDurVisibleOrNo, which shows or hides the duration
    // breakdown.
    view = finder.findRequiredView(source, R.id.tvTestDriveOrderTimeDur, "field 'tvTestDriveOrderTimeDur' and method 'timeDurVisibleOrNo'");
    target.tvTestDriveOrderTimeDur = finder.<TextView>castView(view, R.id.tvTestDriveOrderTimeDur, "field 'tvTestDriveOrderTimeDur'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.timeDurVisibleOrNo();
        }
      });
    view = finder.findRequiredView(source, R.id.linearForOrderDur, "field 'linearForOrderDur'");
    target.linearForOrderDur = finder.<LinearLayout>castView(view, R.id.linearForOrderDur, "field 'linearForOrderDur'");
    view = finder.findRequiredView(source, R.id.tvTestDriveOrderTakeStartTime, "field 'tvTestDriveOrderTakeStartTime'");
    target.tvTestDriveOrderTakeStartTime = finder.<TextView>castView(view, R.id.tvTestDriveOrderTakeStartTime, "field 'tvTestDriveOrderTakeStartTime'");
    view = finder.findRequiredView(source, R.id.tvTestDriveOrderBookEndTime, "field 'tvTestDriveOrderBookEndTime'");
    target.tvTestDriveOrderBookEndTime = finder.<TextView>castView(view, R.id.tvTestDriveOrderBookEndTime, "field 'tvTestDriveOrderBookEndTime'");
    view = finder.findRequiredView(source, R.id.linearTakeEndTime, "field 'linearTakeEndTime'");
    target.linearTakeEndTime = finder.<LinearLayout>castView(view, R.id.linearTakeEndTime, "field 'linearTakeEndTime'");
    view = finder.findRequiredView(source, R.id.tvTestDriveOrderTakeEndTime, "field 'tvTestDriveOrderTakeEndTime'");
    target.tvTestDriveOrderTakeEndTime = finder.<TextView>castView(view, R.id.tvTestDriveOrderTakeEndTime, "field 'tvTestDriveOrderTakeEndTime'");
    view = finder.findRequiredView(source, R.id.linearTestDriveOrderAllFee, "field 'linearTestDriveOrderAllFee'");
    target.linearTestDriveOrderAllFee = finder.<LinearLayout>castView(view, R.id.linearTestDriveOrderAllFee, "field 'linearTestDriveOrderAllFee'");
    view = finder.findRequiredView(source, R.id.viewDepositionTop, "field 'viewDepositionTop'");
    target.viewDepositionTop = view;
    view = finder.findRequiredView(source, R.id.tvAllFeeTitleTxt, "field 'tvAllFeeTitleTxt'");
    target.tvAllFeeTitleTxt = finder.<TextView>castView(view, R.id.tvAllFeeTitleTxt, "field 'tvAllFeeTitleTxt'");
    // Tapping the total fee calls AllFeeDetailVisibleOrNo, which shows or hides the fee breakdown
    // rows.
    view = finder.findRequiredView(source, R.id.tvTestDriveOrderAllFee, "field 'tvTestDriveOrderAllFee' and method 'AllFeeDetailVisibleOrNo'");
    target.tvTestDriveOrderAllFee = finder.<TextView>castView(view, R.id.tvTestDriveOrderAllFee, "field 'tvTestDriveOrderAllFee'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.AllFeeDetailVisibleOrNo();
        }
      });
    view = finder.findRequiredView(source, R.id.linearTestDriveOrderFeeVisibleOrNo, "field 'linearTestDriveOrderFeeVisibleOrNo'");
    target.linearTestDriveOrderFeeVisibleOrNo = finder.<LinearLayout>castView(view, R.id.linearTestDriveOrderFeeVisibleOrNo, "field 'linearTestDriveOrderFeeVisibleOrNo'");
    view = finder.findRequiredView(source, R.id.linearTestDriveDeposition, "field 'linearTestDriveDeposition'");
    target.linearTestDriveDeposition = finder.<LinearLayout>castView(view, R.id.linearTestDriveDeposition, "field 'linearTestDriveDeposition'");
    view = finder.findRequiredView(source, R.id.tvTestDriveDepositionTitleTxt, "field 'tvTestDriveDepositionTitleTxt'");
    target.tvTestDriveDepositionTitleTxt = finder.<TextView>castView(view, R.id.tvTestDriveDepositionTitleTxt, "field 'tvTestDriveDepositionTitleTxt'");
    view = finder.findRequiredView(source, R.id.tvTestDriveDeposition, "field 'tvTestDriveDeposition'");
    target.tvTestDriveDeposition = finder.<TextView>castView(view, R.id.tvTestDriveDeposition, "field 'tvTestDriveDeposition'");
    view = finder.findRequiredView(source, R.id.linearTestDrivePayRentTitle, "field 'linearTestDrivePayRentTitle'");
    target.linearTestDrivePayRentTitle = finder.<LinearLayout>castView(view, R.id.linearTestDrivePayRentTitle, "field 'linearTestDrivePayRentTitle'");
    view = finder.findRequiredView(source, R.id.tvTestDriveOrderFeeTxt, "field 'tvTestDriveOrderFeeTxt'");
    target.tvTestDriveOrderFeeTxt = finder.<TextView>castView(view, R.id.tvTestDriveOrderFeeTxt, "field 'tvTestDriveOrderFeeTxt'");
    view = finder.findRequiredView(source, R.id.tvTestDriveBookFee, "field 'tvTestDriveBookFee'");
    target.tvTestDriveBookFee = finder.<TextView>castView(view, R.id.tvTestDriveBookFee, "field 'tvTestDriveBookFee'");
    view = finder.findRequiredView(source, R.id.linearTestDriveInsurance, "field 'linearTestDriveInsurance'");
    target.linearTestDriveInsurance = finder.<LinearLayout>castView(view, R.id.linearTestDriveInsurance, "field 'linearTestDriveInsurance'");
    view = finder.findRequiredView(source, R.id.tvTestDriveInsuranceTitle, "field 'tvTestDriveInsuranceTitle'");
    target.tvTestDriveInsuranceTitle = finder.<TextView>castView(view, R.id.tvTestDriveInsuranceTitle, "field 'tvTestDriveInsuranceTitle'");
    view = finder.findRequiredView(source, R.id.tvTestDriveInsurance, "field 'tvTestDriveInsurance'");
    target.tvTestDriveInsurance = finder.<TextView>castView(view, R.id.tvTestDriveInsurance, "field 'tvTestDriveInsurance'");
    view = finder.findRequiredView(source, R.id.linearTestDriveOrderTimeOutFee, "field 'linearTestDriveOrderTimeOutFee'");
    target.linearTestDriveOrderTimeOutFee = finder.<LinearLayout>castView(view, R.id.linearTestDriveOrderTimeOutFee, "field 'linearTestDriveOrderTimeOutFee'");
    view = finder.findRequiredView(source, R.id.tvTestDriveTimeOutFeeTitle, "field 'tvTestDriveTimeOutFeeTitle'");
    target.tvTestDriveTimeOutFeeTitle = finder.<TextView>castView(view, R.id.tvTestDriveTimeOutFeeTitle, "field 'tvTestDriveTimeOutFeeTitle'");
    view = finder.findRequiredView(source, R.id.tvTestDriveOrderTimeOutFee, "field 'tvTestDriveOrderTimeOutFee'");
    target.tvTestDriveOrderTimeOutFee = finder.<TextView>castView(view, R.id.tvTestDriveOrderTimeOutFee, "field 'tvTestDriveOrderTimeOutFee'");
    // Tapping the store name calls goStoreMap, which opens a route map to the store.
    view = finder.findRequiredView(source, R.id.tvTestDriveStore, "field 'tvTestDriveStore' and method 'goStoreMap'");
    target.tvTestDriveStore = finder.<TextView>castView(view, R.id.tvTestDriveStore, "field 'tvTestDriveStore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.goStoreMap();
        }
      });
    view = finder.findRequiredView(source, R.id.viewDeepDriveEvaluate, "field 'viewDeepDriveEvaluate'");
    target.viewDeepDriveEvaluate = view;
    // Tapping this label calls goEvaluateDetail, which opens the order's evaluation.
    view = finder.findRequiredView(source, R.id.tvOrderHasEvaluate, "field 'tvOrderHasEvaluate' and method 'goEvaluateDetail'");
    target.tvOrderHasEvaluate = finder.<TextView>castView(view, R.id.tvOrderHasEvaluate, "field 'tvOrderHasEvaluate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.goEvaluateDetail();
        }
      });
    // The submit button gets no listener here. The activity gives it a status-specific listener
    // once the order data arrives.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btn_submit'");
    target.btn_submit = finder.<Button>castView(view, R.id.btnSubmit, "field 'btn_submit'");
  }

  /**
   * Clears every field that bind assigned, so the activity no longer holds the views after
   * unbinding. The click listeners set in bind stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.tvTestDriveOrderState = null;
    target.tvTestDriveOrderId = null;
    target.tvTestDriveCarType = null;
    target.tvTestDriveOrderStartTime = null;
    target.tvTestDriveType = null;
    target.tvTestDriveDeepDay = null;
    target.linearTestDriveCarNo = null;
    target.tvTestDriveCarNo = null;
    target.linearTestDriveStoreContactsName = null;
    target.tvTestDriveStoreContactsName = null;
    target.linearTestDriveStoreContactsPhone = null;
    target.tvTestDriveStoreContactsPhone = null;
    target.linearTestDriveTimeTitle = null;
    target.viewDeepTime = null;
    target.tvTestDriveOrderTimeDurTxt = null;
    target.tvTestDriveOrderTimeDur = null;
    target.linearForOrderDur = null;
    target.tvTestDriveOrderTakeStartTime = null;
    target.tvTestDriveOrderBookEndTime = null;
    target.linearTakeEndTime = null;
    target.tvTestDriveOrderTakeEndTime = null;
    target.linearTestDriveOrderAllFee = null;
    target.viewDepositionTop = null;
    target.tvAllFeeTitleTxt = null;
    target.tvTestDriveOrderAllFee = null;
    target.linearTestDriveOrderFeeVisibleOrNo = null;
    target.linearTestDriveDeposition = null;
    target.tvTestDriveDepositionTitleTxt = null;
    target.tvTestDriveDeposition = null;
    target.linearTestDrivePayRentTitle = null;
    target.tvTestDriveOrderFeeTxt = null;
    target.tvTestDriveBookFee = null;
    target.linearTestDriveInsurance = null;
    target.tvTestDriveInsuranceTitle = null;
    target.tvTestDriveInsurance = null;
    target.linearTestDriveOrderTimeOutFee = null;
    target.tvTestDriveTimeOutFeeTitle = null;
    target.tvTestDriveOrderTimeOutFee = null;
    target.tvTestDriveStore = null;
    target.viewDeepDriveEvaluate = null;
    target.tvOrderHasEvaluate = null;
    target.btn_submit = null;
  }
}
