/*
 * Connects the view fields and click methods of TestDriveOrderDetailActivity to the views of its
 * inflated layout. bind looks up each view by resource id, casts it to the field's type and stores
 * it on the target. For four of the views it also attaches a click listener that calls a method on
 * the target. unbind later clears every field that bind filled in. bind must run after the layout
 * exists and before any of these fields are read.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

/**
 * The type parameter accepts the activity or any subclass of it, so the same binder serves both.
 */
public class TestDriveOrderDetailActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.testdrive.TestDriveOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for views; for an activity binding, that is the
   * activity itself. Each view goes through the same two steps, lookup then cast, and the quoted
   * description is the text used in the error if either step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and castView fails when the view is
    // not the field's declared type, here CustomTitleView.
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tvTestDriveOrderState, "field 'tvTestDriveOrderState'");
    target.tvTestDriveOrderState = finder.castView(view, R.id.tvTestDriveOrderState, "field 'tvTestDriveOrderState'");
    view = finder.findRequiredView(source, R.id.tvTestDriveOrderId, "field 'tvTestDriveOrderId'");
    target.tvTestDriveOrderId = finder.castView(view, R.id.tvTestDriveOrderId, "field 'tvTestDriveOrderId'");
    view = finder.findRequiredView(source, R.id.tvTestDriveCarType, "field 'tvTestDriveCarType'");
    target.tvTestDriveCarType = finder.castView(view, R.id.tvTestDriveCarType, "field 'tvTestDriveCarType'");
    view = finder.findRequiredView(source, R.id.tvTestDriveOrderStartTime, "field 'tvTestDriveOrderStartTime'");
    target.tvTestDriveOrderStartTime = finder.castView(view, R.id.tvTestDriveOrderStartTime, "field 'tvTestDriveOrderStartTime'");
    view = finder.findRequiredView(source, R.id.tvTestDriveType, "field 'tvTestDriveType'");
    target.tvTestDriveType = finder.castView(view, R.id.tvTestDriveType, "field 'tvTestDriveType'");
    view = finder.findRequiredView(source, R.id.linearTestDriveCarNo, "field 'linearTestDriveCarNo'");
    target.linearTestDriveCarNo = finder.castView(view, R.id.linearTestDriveCarNo, "field 'linearTestDriveCarNo'");
    view = finder.findRequiredView(source, R.id.tvTestDriveCarNo, "field 'tvTestDriveCarNo'");
    target.tvTestDriveCarNo = finder.castView(view, R.id.tvTestDriveCarNo, "field 'tvTestDriveCarNo'");
    view = finder.findRequiredView(source, R.id.linearTestDriveStoreContactsName, "field 'linearTestDriveStoreContactsName'");
    target.linearTestDriveStoreContactsName = finder.castView(view, R.id.linearTestDriveStoreContactsName, "field 'linearTestDriveStoreContactsName'");
    view = finder.findRequiredView(source, R.id.tvTestDriveStoreContactsName, "field 'tvTestDriveStoreContactsName'");
    target.tvTestDriveStoreContactsName = finder.castView(view, R.id.tvTestDriveStoreContactsName, "field 'tvTestDriveStoreContactsName'");
    view = finder.findRequiredView(source, R.id.linearTestDriveStoreContactsPhone, "field 'linearTestDriveStoreContactsPhone'");
    target.linearTestDriveStoreContactsPhone = finder.castView(view, R.id.linearTestDriveStoreContactsPhone, "field 'linearTestDriveStoreContactsPhone'");
    // The description names both the field and the method, because this view gets a field and a
    // click listener, so a missing view is reported for both.
    view = finder.findRequiredView(source, R.id.tvTestDriveStoreContactsPhone, "field 'tvTestDriveStoreContactsPhone' and method 'callPhone'");
    target.tvTestDriveStoreContactsPhone = finder.castView(view, R.id.tvTestDriveStoreContactsPhone, "field 'tvTestDriveStoreContactsPhone'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          // DebouncingOnClickListener is ButterKnife's listener that drops repeated clicks
          // arriving in quick succession. The clicked view passed in is ignored, and the handler
          // only forwards to callPhone.
          @Override public void doClick(
            View p0
          ) {
            target.callPhone();
          }
        });
    view = finder.findRequiredView(source, R.id.linearTestDriveTimeTitle, "field 'linearTestDriveTimeTitle'");
    target.linearTestDriveTimeTitle = finder.castView(view, R.id.linearTestDriveTimeTitle, "field 'linearTestDriveTimeTitle'");
    // Clicking the duration text calls timeDurVisibleOrNo, which shows or hides the duration
    // details.
    view = finder.findRequiredView(source, R.id.tvTestDriveOrderTimeDur, "field 'tvTestDriveOrderTimeDur' and method 'timeDurVisibleOrNo'");
    target.tvTestDriveOrderTimeDur = finder.castView(view, R.id.tvTestDriveOrderTimeDur, "field 'tvTestDriveOrderTimeDur'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.timeDurVisibleOrNo();
          }
        });
    // The field is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.viewForTimeDur, "field 'viewForTimeDur'");
    target.viewForTimeDur = view;
    view = finder.findRequiredView(source, R.id.linearForOrderDur, "field 'linearForOrderDur'");
    target.linearForOrderDur = finder.castView(view, R.id.linearForOrderDur, "field 'linearForOrderDur'");
    view = finder.findRequiredView(source, R.id.tvTestDriveOrderTakeStartTime, "field 'tvTestDriveOrderTakeStartTime'");
    target.tvTestDriveOrderTakeStartTime = finder.castView(view, R.id.tvTestDriveOrderTakeStartTime, "field 'tvTestDriveOrderTakeStartTime'");
    view = finder.findRequiredView(source, R.id.linearReturnTitle, "field 'linearReturnTitle'");
    target.linearReturnTitle = finder.castView(view, R.id.linearReturnTitle, "field 'linearReturnTitle'");
    view = finder.findRequiredView(source, R.id.tvTestDriveOrderTakeEndTime, "field 'tvTestDriveOrderTakeEndTime'");
    target.tvTestDriveOrderTakeEndTime = finder.castView(view, R.id.tvTestDriveOrderTakeEndTime, "field 'tvTestDriveOrderTakeEndTime'");
    // Clicking the store name calls goStoreMap, which opens the route map to the store.
    view = finder.findRequiredView(source, R.id.tvTestDriveStore, "field 'tvTestDriveStore' and method 'goStoreMap'");
    target.tvTestDriveStore = finder.castView(view, R.id.tvTestDriveStore, "field 'tvTestDriveStore'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.goStoreMap();
          }
        });
    // Clicking this text opens the order's evaluation screen through goEvaluateDetail.
    view = finder.findRequiredView(source, R.id.tvOrderHasEvaluate, "field 'tvOrderHasEvaluate' and method 'goEvaluateDetail'");
    target.tvOrderHasEvaluate = finder.castView(view, R.id.tvOrderHasEvaluate, "field 'tvOrderHasEvaluate'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.goEvaluateDetail();
          }
        });
    view = finder.findRequiredView(source, R.id.viewEvaluate, "field 'viewEvaluate'");
    target.viewEvaluate = view;
    // No listener is attached to the submit button here; initView sets one to match the order
    // status.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btnSubmit, "field 'btn_submit'");
  }

  /**
   * Sets to null every field that bind assigned, so the activity keeps no reference to the views
   * afterwards. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.tvTestDriveOrderState = null;
    target.tvTestDriveOrderId = null;
    target.tvTestDriveCarType = null;
    target.tvTestDriveOrderStartTime = null;
    target.tvTestDriveType = null;
    target.linearTestDriveCarNo = null;
    target.tvTestDriveCarNo = null;
    target.linearTestDriveStoreContactsName = null;
    target.tvTestDriveStoreContactsName = null;
    target.linearTestDriveStoreContactsPhone = null;
    target.tvTestDriveStoreContactsPhone = null;
    target.linearTestDriveTimeTitle = null;
    target.tvTestDriveOrderTimeDur = null;
    target.viewForTimeDur = null;
    target.linearForOrderDur = null;
    target.tvTestDriveOrderTakeStartTime = null;
    target.linearReturnTitle = null;
    target.tvTestDriveOrderTakeEndTime = null;
    target.tvTestDriveStore = null;
    target.tvOrderHasEvaluate = null;
    target.viewEvaluate = null;
    target.btn_submit = null;
  }
}
