/*
 * Wires the recharge screen's views into its fields and its confirm button to its pay action, and
 * clears those fields again on unbind. bind looks up each required view in the given source, casts
 * it to the field's type and stores it on the target. The last lookup sets a debounced click
 * listener on the confirm button that calls surePay. unbind is meant to follow bind; it nulls the
 * same nine fields and leaves the click listener on the button.
 */
package com.fendatix.changan.ui.activity.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.FlowRadioGroup;

public class RechargeDepositionActivity$$ViewBinder<T extends RechargeDepositionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, so each of these ids must
    // exist in the layout; the quoted text only names the field or method in that failure message.
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.flowRgDeposition, "field 'flowRgDeposition'");
    target.flowRgDeposition = finder.castView(view, R.id.flowRgDeposition, "field 'flowRgDeposition'");
    view = finder.findRequiredView(source, R.id.etRechargeDeposition, "field 'etRechargeDeposition'");
    target.etRechargeDeposition = finder.castView(view, R.id.etRechargeDeposition, "field 'etRechargeDeposition'");
    view = finder.findRequiredView(source, R.id.tvCommissionLeftMoney, "field 'tvCommissionLeftMoney'");
    target.tvCommissionLeftMoney = finder.castView(view, R.id.tvCommissionLeftMoney, "field 'tvCommissionLeftMoney'");
    view = finder.findRequiredView(source, R.id.cbCheckCommissionLeftMoney, "field 'cbCheckCommissionLeftMoney'");
    target.cbCheckCommissionLeftMoney = finder.castView(view, R.id.cbCheckCommissionLeftMoney, "field 'cbCheckCommissionLeftMoney'");
    view = finder.findRequiredView(source, R.id.linearForThirdPay, "field 'linearForThirdPay'");
    target.linearForThirdPay = finder.castView(view, R.id.linearForThirdPay, "field 'linearForThirdPay'");
    view = finder.findRequiredView(source, R.id.cbAliPay, "field 'cbAliPay'");
    target.cbAliPay = finder.castView(view, R.id.cbAliPay, "field 'cbAliPay'");
    view = finder.findRequiredView(source, R.id.cbWeChatPay, "field 'cbWeChatPay'");
    target.cbWeChatPay = finder.castView(view, R.id.cbWeChatPay, "field 'cbWeChatPay'");
    view = finder.findRequiredView(source, R.id.cbUnionPay, "field 'cbUnionPay'");
    target.cbUnionPay = finder.castView(view, R.id.cbUnionPay, "field 'cbUnionPay'");
    // The confirm button is not kept in a field, only given a listener; DebouncingOnClickListener
    // ignores clicks that follow too closely, which keeps a rapid double tap from calling surePay
    // twice.
    view = finder.findRequiredView(source, R.id.btnSurePay, "method 'surePay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.surePay();
      }
    });
  }

  /**
   * Drops every view reference so the target holds no views after unbinding; any of these fields
   * used afterwards is null.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.flowRgDeposition = null;
    target.etRechargeDeposition = null;
    target.tvCommissionLeftMoney = null;
    target.cbCheckCommissionLeftMoney = null;
    target.linearForThirdPay = null;
    target.cbAliPay = null;
    target.cbWeChatPay = null;
    target.cbUnionPay = null;
  }
}
