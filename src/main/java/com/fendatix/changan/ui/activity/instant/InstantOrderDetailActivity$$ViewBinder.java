/*
 * Wires each view field of InstantOrderDetailActivity to its view in the inflated layout, and
 * hooks three of those views to the activity's single onClick handler. bind looks up every view by
 * resource id, casts it to the field's type and stores it on the target. unbind clears the same
 * fourteen fields. bind must run before the activity touches any of these fields, and after unbind
 * they are all null again.
 */
package com.fendatix.changan.ui.activity.instant;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.FlowRadioGroup;

public class InstantOrderDetailActivity$$ViewBinder<T extends InstantOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose views are searched. Each lookup uses findRequiredView, so a missing
   * id fails with the quoted description naming the field, and castView fails the same way if the
   * view is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tvNotHandleTip, "field 'tvNotHandleTip'");
    target.tvNotHandleTip = finder.castView(view, R.id.tvNotHandleTip, "field 'tvNotHandleTip'");
    view = finder.findRequiredView(source, R.id.tvInstantOrderStatus, "field 'tvInstantOrderStatus'");
    target.tvInstantOrderStatus = finder.castView(view, R.id.tvInstantOrderStatus, "field 'tvInstantOrderStatus'");
    view = finder.findRequiredView(source, R.id.tvInstantOrderId, "field 'tvInstantOrderId'");
    target.tvInstantOrderId = finder.castView(view, R.id.tvInstantOrderId, "field 'tvInstantOrderId'");
    view = finder.findRequiredView(source, R.id.tvInstantOrderCarNum, "field 'tvInstantOrderCarNum'");
    target.tvInstantOrderCarNum = finder.castView(view, R.id.tvInstantOrderCarNum, "field 'tvInstantOrderCarNum'");
    view = finder.findRequiredView(source, R.id.tvInstantOrderCarType, "field 'tvInstantOrderCarType'");
    target.tvInstantOrderCarType = finder.castView(view, R.id.tvInstantOrderCarType, "field 'tvInstantOrderCarType'");
    view = finder.findRequiredView(source, R.id.tvInstantOrderTakeLetAddress, "field 'tvInstantOrderTakeLetAddress'");
    target.tvInstantOrderTakeLetAddress = finder.castView(view, R.id.tvInstantOrderTakeLetAddress, "field 'tvInstantOrderTakeLetAddress'");
    view = finder.findRequiredView(source, R.id.linearInstantOrderReturnLetAddress, "field 'linearInstantOrderReturnLetAddress'");
    target.linearInstantOrderReturnLetAddress = finder.castView(view, R.id.linearInstantOrderReturnLetAddress, "field 'linearInstantOrderReturnLetAddress'");
    view = finder.findRequiredView(source, R.id.tvInstantOrderReturnLetAddress, "field 'tvInstantOrderReturnLetAddress'");
    target.tvInstantOrderReturnLetAddress = finder.castView(view, R.id.tvInstantOrderReturnLetAddress, "field 'tvInstantOrderReturnLetAddress'");
    view = finder.findRequiredView(source, R.id.linearInstantOrderFee, "field 'linearInstantOrderFee'");
    target.linearInstantOrderFee = finder.castView(view, R.id.linearInstantOrderFee, "field 'linearInstantOrderFee'");
    // This view is both stored in a field and handled by onClick, which is why its description
    // names the method as well. The listener is set on the local view right after the cast, before
    // view is reassigned to the next lookup.
    view = finder.findRequiredView(source, R.id.tvInstantOrderAllFee, "field 'tvInstantOrderAllFee' and method 'onClick'");
    target.tvInstantOrderAllFee = finder.castView(view, R.id.tvInstantOrderAllFee, "field 'tvInstantOrderAllFee'");
    // DebouncingOnClickListener drops clicks that come in right after one it has just handled, so
    // a fast double tap does not toggle the fee list open and shut again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rgInstantCarFeeDetail, "field 'rgInstantCarFeeDetail'");
    target.rgInstantCarFeeDetail = finder.castView(view, R.id.rgInstantCarFeeDetail, "field 'rgInstantCarFeeDetail'");
    view = finder.findRequiredView(source, R.id.tvInstantOrderHasEvaluate, "field 'tvInstantOrderHasEvaluate' and method 'onClick'");
    target.tvInstantOrderHasEvaluate = finder.castView(view, R.id.tvInstantOrderHasEvaluate, "field 'tvInstantOrderHasEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnSure also passes its click to the same onClick, where the view id decides which action
    // runs. The three listeners differ only in the view they are attached to.
    view = finder.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
    target.btnSure = finder.castView(view, R.id.btnSure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fields set in bind so the target no longer holds these views. The click listeners
   * stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.tvNotHandleTip = null;
    target.tvInstantOrderStatus = null;
    target.tvInstantOrderId = null;
    target.tvInstantOrderCarNum = null;
    target.tvInstantOrderCarType = null;
    target.tvInstantOrderTakeLetAddress = null;
    target.linearInstantOrderReturnLetAddress = null;
    target.tvInstantOrderReturnLetAddress = null;
    target.linearInstantOrderFee = null;
    target.tvInstantOrderAllFee = null;
    target.rgInstantCarFeeDetail = null;
    target.tvInstantOrderHasEvaluate = null;
    target.btnSure = null;
  }
}
