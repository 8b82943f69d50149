/*
 * Binds the deposit payment screen's layout views to the eleven fields of
 * LongRentPayDepositionActivity, and sends clicks on the four payment check boxes and the confirm
 * button to the activity's single onClick, which switches on the view id. bind looks each view up
 * by id in source, and unbind clears the same eleven fields.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;

public class LongRentPayDepositionActivity$$ViewBinder<T extends LongRentPayDepositionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws when the id is absent from source, and the quoted
   * description names the field in that error, so a layout without any of these ids fails here
   * instead of leaving a null field. castView then casts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tvLongRentOrderDepositionMoney, "field 'tvLongRentOrderDepositionMoney'");
    target.tvLongRentOrderDepositionMoney = finder.castView(view, R.id.tvLongRentOrderDepositionMoney, "field 'tvLongRentOrderDepositionMoney'");
    view = finder.findRequiredView(source, R.id.tvDepositionNeedAndBalance, "field 'tvDepositionNeedAndBalance'");
    target.tvDepositionNeedAndBalance = finder.castView(view, R.id.tvDepositionNeedAndBalance, "field 'tvDepositionNeedAndBalance'");
    view = finder.findRequiredView(source, R.id.tvLongRentOrderNeedPay, "field 'tvLongRentOrderNeedPay'");
    target.tvLongRentOrderNeedPay = finder.castView(view, R.id.tvLongRentOrderNeedPay, "field 'tvLongRentOrderNeedPay'");
    // Each view that gets a listener (cbAliPay, cbWeChatPay, cbUnionPay, cbUnionPrePay,
    // btnSurePay) first gets its field assigned, and then the same view object receives the
    // listener. The description therefore mentions both the field and the method.
    view = finder.findRequiredView(source, R.id.cbAliPay, "field 'cbAliPay' and method 'onClick'");
    target.cbAliPay = finder.castView(view, R.id.cbAliPay, "field 'cbAliPay'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while a previous one is
    // still being handled. This keeps a double tap from running onClick twice, which on btnSurePay
    // would send two payment requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cbWeChatPay, "field 'cbWeChatPay' and method 'onClick'");
    target.cbWeChatPay = finder.castView(view, R.id.cbWeChatPay, "field 'cbWeChatPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cbUnionPay, "field 'cbUnionPay' and method 'onClick'");
    target.cbUnionPay = finder.castView(view, R.id.cbUnionPay, "field 'cbUnionPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // linearUnionPrePay gets no listener because it is only shown or hidden; the clickable check
    // box inside it is cbUnionPrePay, bound next.
    view = finder.findRequiredView(source, R.id.linearUnionPrePay, "field 'linearUnionPrePay'");
    target.linearUnionPrePay = finder.castView(view, R.id.linearUnionPrePay, "field 'linearUnionPrePay'");
    view = finder.findRequiredView(source, R.id.cbUnionPrePay, "field 'cbUnionPrePay' and method 'onClick'");
    target.cbUnionPrePay = finder.castView(view, R.id.cbUnionPrePay, "field 'cbUnionPrePay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvLongRentPreUnionTip, "field 'tvLongRentPreUnionTip'");
    target.tvLongRentPreUnionTip = finder.castView(view, R.id.tvLongRentPreUnionTip, "field 'tvLongRentPreUnionTip'");
    view = finder.findRequiredView(source, R.id.btnSurePay, "field 'btnSurePay' and method 'onClick'");
    target.btnSurePay = finder.castView(view, R.id.btnSurePay, "field 'btnSurePay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are set to null. The click listeners added in bind stay on the views, and they
   * still reference target.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.tvLongRentOrderDepositionMoney = null;
    target.tvDepositionNeedAndBalance = null;
    target.tvLongRentOrderNeedPay = null;
    target.cbAliPay = null;
    target.cbWeChatPay = null;
    target.cbUnionPay = null;
    target.linearUnionPrePay = null;
    target.cbUnionPrePay = null;
    target.tvLongRentPreUnionTip = null;
    target.btnSurePay = null;
  }
}
