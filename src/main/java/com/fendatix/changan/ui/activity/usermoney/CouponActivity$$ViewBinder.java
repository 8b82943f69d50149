/*
 * Connects CouponActivity's layout views to its fields and routes taps on selected views to the
 * activity's single onClick method. bind looks up each id in the source through the Finder, which
 * raises an error naming the field or method when a required view is absent. It then casts the
 * view to the field's type. For the three payment check boxes, the coupon detail link, the submit
 * button and the agreement link, it also attaches a listener that forwards to target.onClick.
 * unbind clears the same ten view fields and leaves the listeners on the views.
 */
package com.fendatix.changan.ui.activity.usermoney;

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
 * T is bounded by CouponActivity so the binder can assign that activity's package-visible view
 * fields directly.
 */
public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error message raised when view_title is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.flowRgCoupon, "field 'flowRgCoupon'");
    target.flowRgCoupon = finder.castView(view, R.id.flowRgCoupon, "field 'flowRgCoupon'");
    view = finder.findRequiredView(source, R.id.tvCommissionLeftMoney, "field 'tvCommissionLeftMoney'");
    target.tvCommissionLeftMoney = finder.castView(view, R.id.tvCommissionLeftMoney, "field 'tvCommissionLeftMoney'");
    view = finder.findRequiredView(source, R.id.cbCheckCommissionLeftMoney, "field 'cbCheckCommissionLeftMoney'");
    target.cbCheckCommissionLeftMoney = finder.castView(view, R.id.cbCheckCommissionLeftMoney, "field 'cbCheckCommissionLeftMoney'");
    view = finder.findRequiredView(source, R.id.linearForThirdPay, "field 'linearForThirdPay'");
    target.linearForThirdPay = finder.castView(view, R.id.linearForThirdPay, "field 'linearForThirdPay'");
    // This view is both a field and a click source: after the cast, the same view also gets a
    // listener, so a tap reaches onClick, which switches on the view id to pick the payment
    // channel.
    view = finder.findRequiredView(source, R.id.cbAliPay, "field 'cbAliPay' and method 'onClick'");
    target.cbAliPay = finder.castView(view, R.id.cbAliPay, "field 'cbAliPay'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cbWeChatPay, "field 'cbWeChatPay' and method 'onClick'");
    target.cbWeChatPay = finder.castView(view, R.id.cbWeChatPay, "field 'cbWeChatPay'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cbUnionPay, "field 'cbUnionPay' and method 'onClick'");
    target.cbUnionPay = finder.castView(view, R.id.cbUnionPay, "field 'cbUnionPay'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cbUserAgreement, "field 'mCbUserAgreement'");
    target.mCbUserAgreement = finder.castView(view, R.id.cbUserAgreement, "field 'mCbUserAgreement'");
    // Text links and the submit button are only click sources, so no field is assigned here and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tvUserCouponDetail, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvUserAgreement, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field that bind assigned, so the activity holds no views after unbinding and any
   * later read of these fields gives null.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.tvMoney = null;
    target.flowRgCoupon = null;
    target.tvCommissionLeftMoney = null;
    target.cbCheckCommissionLeftMoney = null;
    target.linearForThirdPay = null;
    target.cbAliPay = null;
    target.cbWeChatPay = null;
    target.cbUnionPay = null;
    target.mCbUserAgreement = null;
  }
}
