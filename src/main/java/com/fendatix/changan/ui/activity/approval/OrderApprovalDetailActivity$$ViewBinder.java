/*
 * Connects the approval detail screen's layout to OrderApprovalDetailActivity. bind looks up each
 * view by id, casts it into the matching activity field, and attaches click listeners that all
 * forward to the activity's single onClick. Four views get a listener, and two of them, the agree
 * and disagree labels, get only a listener and no field. unbind is the counterpart of bind: it
 * sets every field that bind filled back to null, so the activity stops referring to those views.
 */
package com.fendatix.changan.ui.activity.approval;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;

/**
 * The type bound T is the activity itself. Its fields have package access and this class sits in
 * the same package, so bind and unbind can assign them directly.
 */
public class OrderApprovalDetailActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.approval.OrderApprovalDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each assignment below overwrites it before the
    // matching cast or listener uses it.
    View view;
    // findRequiredView fails binding if the id is absent from source, and the quoted text names
    // the field in that error. A layout edit that drops an id therefore surfaces here rather than
    // as a null field later.
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    // castView converts the found View to the field's declared type, for example CustomTitleView
    // for mTitle. A layout element of a different class fails here with the same description.
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tvUnitCarModel, "field 'tvUnitCarModel'");
    target.tvUnitCarModel = finder.castView(view, R.id.tvUnitCarModel, "field 'tvUnitCarModel'");
    view = finder.findRequiredView(source, R.id.tvApprovalStatus, "field 'tvApprovalStatus'");
    target.tvApprovalStatus = finder.castView(view, R.id.tvApprovalStatus, "field 'tvApprovalStatus'");
    view = finder.findRequiredView(source, R.id.tvUnitCarNo, "field 'tvUnitCarNo'");
    target.tvUnitCarNo = finder.castView(view, R.id.tvUnitCarNo, "field 'tvUnitCarNo'");
    view = finder.findRequiredView(source, R.id.tvUnitOrderDetailUserName, "field 'tvUnitOrderDetailUserName'");
    target.tvUnitOrderDetailUserName = finder.castView(view, R.id.tvUnitOrderDetailUserName, "field 'tvUnitOrderDetailUserName'");
    view = finder.findRequiredView(source, R.id.tvUnitOrderTakeTime, "field 'tvUnitOrderTakeTime'");
    target.tvUnitOrderTakeTime = finder.castView(view, R.id.tvUnitOrderTakeTime, "field 'tvUnitOrderTakeTime'");
    view = finder.findRequiredView(source, R.id.tvApprovalOrderReturnTime, "field 'tvApprovalOrderReturnTime'");
    target.tvApprovalOrderReturnTime = finder.castView(view, R.id.tvApprovalOrderReturnTime, "field 'tvApprovalOrderReturnTime'");
    view = finder.findRequiredView(source, R.id.tvUnitOrderUseTime, "field 'tvUnitOrderUseTime'");
    target.tvUnitOrderUseTime = finder.castView(view, R.id.tvUnitOrderUseTime, "field 'tvUnitOrderUseTime'");
    view = finder.findRequiredView(source, R.id.tvTakeLetsName, "field 'tvTakeLetsName'");
    target.tvTakeLetsName = finder.castView(view, R.id.tvTakeLetsName, "field 'tvTakeLetsName'");
    view = finder.findRequiredView(source, R.id.tvRetLetsName, "field 'tvRetLetsName'");
    target.tvRetLetsName = finder.castView(view, R.id.tvRetLetsName, "field 'tvRetLetsName'");
    view = finder.findRequiredView(source, R.id.tvProfileName, "field 'tvProfileName'");
    target.tvProfileName = finder.castView(view, R.id.tvProfileName, "field 'tvProfileName'");
    view = finder.findRequiredView(source, R.id.linearForUsageDetail, "field 'linearForUsageDetail'");
    target.linearForUsageDetail = finder.castView(view, R.id.linearForUsageDetail, "field 'linearForUsageDetail'");
    view = finder.findRequiredView(source, R.id.tvProfileDetail, "field 'tvProfileDetail'");
    target.tvProfileDetail = finder.castView(view, R.id.tvProfileDetail, "field 'tvProfileDetail'");
    view = finder.findRequiredView(source, R.id.linearMoneyMaybe, "field 'linearMoneyMaybe'");
    target.linearMoneyMaybe = finder.castView(view, R.id.linearMoneyMaybe, "field 'linearMoneyMaybe'");
    view = finder.findRequiredView(source, R.id.tvMoneyMaybe, "field 'tvMoneyMaybe'");
    target.tvMoneyMaybe = finder.castView(view, R.id.tvMoneyMaybe, "field 'tvMoneyMaybe'");
    view = finder.findRequiredView(source, R.id.linearApprovalPerson, "field 'linearApprovalPerson'");
    target.linearApprovalPerson = finder.castView(view, R.id.linearApprovalPerson, "field 'linearApprovalPerson'");
    view = finder.findRequiredView(source, R.id.linearApprovalPersonPhone, "field 'linearApprovalPersonPhone'");
    target.linearApprovalPersonPhone = finder.castView(view, R.id.linearApprovalPersonPhone, "field 'linearApprovalPersonPhone'");
    view = finder.findRequiredView(source, R.id.tvApprovalPerson, "field 'tvApprovalPerson'");
    target.tvApprovalPerson = finder.castView(view, R.id.tvApprovalPerson, "field 'tvApprovalPerson'");
    // The description mentions both the field and onClick because this phone text view is stored
    // in a field and also made clickable.
    view = finder.findRequiredView(source, R.id.tvApprovalPersonPhone, "field 'tvApprovalPersonPhone' and method 'onClick'");
    target.tvApprovalPersonPhone = finder.castView(view, R.id.tvApprovalPersonPhone, "field 'tvApprovalPersonPhone'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession and passes the rest
    // to doClick. doClick hands the clicked view to target.onClick, so the activity can tell the
    // views apart by id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The cancel button follows the same pattern: it is stored in a field and routed to the shared
    // onClick.
    view = finder.findRequiredView(source, R.id.btnCancelUnitOrder, "field 'btnCancelUnitOrder' and method 'onClick'");
    target.btnCancelUnitOrder = finder.castView(view, R.id.btnCancelUnitOrder, "field 'btnCancelUnitOrder'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linearBottomAgreeOrNo, "field 'linearBottomAgreeOrNo'");
    target.linearBottomAgreeOrNo = finder.castView(view, R.id.linearBottomAgreeOrNo, "field 'linearBottomAgreeOrNo'");
    // The disagree label is looked up only to attach a listener, so it has no field and nothing
    // for unbind to clear.
    view = finder.findRequiredView(source, R.id.tv_order_dissagree, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The agree label mirrors the disagree one; onClick tells the two apart by id.
    view = finder.findRequiredView(source, R.id.tv_order_agree, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the fields bind filled, in the same order. The listeners set on the views stay attached
   * and still hold target.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.tvUnitCarModel = null;
    target.tvApprovalStatus = null;
    target.tvUnitCarNo = null;
    target.tvUnitOrderDetailUserName = null;
    target.tvUnitOrderTakeTime = null;
    target.tvApprovalOrderReturnTime = null;
    target.tvUnitOrderUseTime = null;
    target.tvTakeLetsName = null;
    target.tvRetLetsName = null;
    target.tvProfileName = null;
    target.linearForUsageDetail = null;
    target.tvProfileDetail = null;
    target.linearMoneyMaybe = null;
    target.tvMoneyMaybe = null;
    target.linearApprovalPerson = null;
    target.linearApprovalPersonPhone = null;
    target.tvApprovalPerson = null;
    target.tvApprovalPersonPhone = null;
    target.btnCancelUnitOrder = null;
    target.linearBottomAgreeOrNo = null;
  }
}
