/*
 * Wires the activity's layout views into its fields, routes taps on two of them to its onClick,
 * and later drops those field references. bind looks up each id with findRequiredView and casts
 * the result with castView to the field's type. The description string passed with each lookup
 * names the field or method for the error raised when the id is absent. unbind nulls the same
 * thirteen fields that bind sets and leaves the click listeners on the views.
 */
package com.fendatix.changan.ui.activity.instant;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.FlowRadioGroup;

/**
 * Fields are assigned directly on the target, so they must stay non-private in the activity, and
 * this binder must stay in the activity's package.
 */
public class InstantOrderPayActivity$$ViewBinder<T extends InstantOrderPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One local view variable is reused for every lookup; each cast reads only the view found
        // just before it.
        view = (View) finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.mTitle = (CustomTitleView) finder.castView(view, R.id.view_title, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.tvInstantOrderAllFee, "field 'tvInstantOrderAllFee' and method 'onClick'");
        target.tvInstantOrderAllFee = (TextView) finder.castView(view, R.id.tvInstantOrderAllFee, "field 'tvInstantOrderAllFee'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rgInstantCarFeeDetail, "field 'rgInstantCarFeeDetail'");
        target.rgInstantCarFeeDetail = (FlowRadioGroup) finder.castView(view, R.id.rgInstantCarFeeDetail, "field 'rgInstantCarFeeDetail'");
        view = (View) finder.findRequiredView(source, R.id.linearForHasRebate, "field 'linearForHasRebate'");
        target.linearForHasRebate = (LinearLayout) finder.castView(view, R.id.linearForHasRebate, "field 'linearForHasRebate'");
        view = (View) finder.findRequiredView(source, R.id.tvRebateTip, "field 'tvRebateTip'");
        target.tvRebateTip = (TextView) finder.castView(view, R.id.tvRebateTip, "field 'tvRebateTip'");
        view = (View) finder.findRequiredView(source, R.id.rgInstantCarRebatePackage, "field 'rgInstantCarRebatePackage'");
        target.rgInstantCarRebatePackage = (FlowRadioGroup) finder.castView(view, R.id.rgInstantCarRebatePackage, "field 'rgInstantCarRebatePackage'");
        view = (View) finder.findRequiredView(source, R.id.tvSelectRedPacketsForPay, "field 'tvSelectRedPacketsForPay'");
        target.tvSelectRedPacketsForPay = (TextView) finder.castView(view, R.id.tvSelectRedPacketsForPay, "field 'tvSelectRedPacketsForPay'");
        view = (View) finder.findRequiredView(source, R.id.tvCanUseCouponCount, "field 'tvCanUseCouponCount'");
        target.tvCanUseCouponCount = (TextView) finder.castView(view, R.id.tvCanUseCouponCount, "field 'tvCanUseCouponCount'");
        view = (View) finder.findRequiredView(source, R.id.cbCheckCouponForPay, "field 'cbCheckCouponForPay'");
        target.cbCheckCouponForPay = (CheckBox) finder.castView(view, R.id.cbCheckCouponForPay, "field 'cbCheckCouponForPay'");
        view = (View) finder.findRequiredView(source, R.id.tvCommissionLeftMoney, "field 'tvCommissionLeftMoney'");
        target.tvCommissionLeftMoney = (TextView) finder.castView(view, R.id.tvCommissionLeftMoney, "field 'tvCommissionLeftMoney'");
        view = (View) finder.findRequiredView(source, R.id.cbCheckCommissionLeftMoney, "field 'cbCheckCommissionLeftMoney'");
        target.cbCheckCommissionLeftMoney = (CheckBox) finder.castView(view, R.id.cbCheckCommissionLeftMoney, "field 'cbCheckCommissionLeftMoney'");
        view = (View) finder.findRequiredView(source, R.id.tvInstantOrderNeedPayMoney, "field 'tvInstantOrderNeedPayMoney'");
        target.tvInstantOrderNeedPayMoney = (TextView) finder.castView(view, R.id.tvInstantOrderNeedPayMoney, "field 'tvInstantOrderNeedPayMoney'");
        view = (View) finder.findRequiredView(source, R.id.tvInstantOrderCutDownMoney, "field 'tvInstantOrderCutDownMoney'");
        target.tvInstantOrderCutDownMoney = (TextView) finder.castView(view, R.id.tvInstantOrderCutDownMoney, "field 'tvInstantOrderCutDownMoney'");
        // tvPayOrderMoney is found only to attach the listener and has no field, so unbind has
        // nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.tvPayOrderMoney, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the two views keep their listeners, which still
        // call the target's onClick.
        target.mTitle = null;
        target.tvInstantOrderAllFee = null;
        target.rgInstantCarFeeDetail = null;
        target.linearForHasRebate = null;
        target.tvRebateTip = null;
        target.rgInstantCarRebatePackage = null;
        target.tvSelectRedPacketsForPay = null;
        target.tvCanUseCouponCount = null;
        target.cbCheckCouponForPay = null;
        target.tvCommissionLeftMoney = null;
        target.cbCheckCommissionLeftMoney = null;
        target.tvInstantOrderNeedPayMoney = null;
        target.tvInstantOrderCutDownMoney = null;
    }
}
