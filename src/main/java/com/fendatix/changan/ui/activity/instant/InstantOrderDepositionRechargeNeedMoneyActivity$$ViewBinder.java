/*
 * Binds the recharge activity's fields when the screen is bound and clears them on unbind. Each
 * view is found by id in the source, cast to its field's type and stored on the target. The three
 * payment check boxes and the confirm button also get a click listener that forwards to the
 * target's single onClick, which tells them apart by id. unbind is meant to follow bind and only
 * nulls the fields.
 */
package com.fendatix.changan.ui.activity.instant;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;

public class InstantOrderDepositionRechargeNeedMoneyActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.instant.InstantOrderDepositionRechargeNeedMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description instead of returning null when the layout
    // lacks the id, so each field assigned here is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tvNeedDepositionTitleTip, "field 'tvNeedDepositionTitleTip'");
    target.tvNeedDepositionTitleTip = finder.castView(view, R.id.tvNeedDepositionTitleTip, "field 'tvNeedDepositionTitleTip'");
    view = finder.findRequiredView(source, R.id.tvLeftDepositionMoney, "field 'tvLeftDepositionMoney'");
    target.tvLeftDepositionMoney = finder.castView(view, R.id.tvLeftDepositionMoney, "field 'tvLeftDepositionMoney'");
    view = finder.findRequiredView(source, R.id.tvInstantOrderDepositionNeedRecharge, "field 'tvInstantOrderDepositionNeedRecharge'");
    target.tvInstantOrderDepositionNeedRecharge = finder.castView(view, R.id.tvInstantOrderDepositionNeedRecharge, "field 'tvInstantOrderDepositionNeedRecharge'");
    // The description names both the field and the method, so a missing view is reported for both
    // uses in one message.
    view = finder.findRequiredView(source, R.id.cbAliPay, "field 'cbAliPay' and method 'onClick'");
    target.cbAliPay = finder.castView(view, R.id.cbAliPay, "field 'cbAliPay'");
    // DebouncingOnClickListener ignores a click that follows another before it has been handled,
    // so a quick double tap on btnSurePay does not send two pay requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.cbWeChatPay, "field 'cbWeChatPay' and method 'onClick'");
    target.cbWeChatPay = finder.castView(view, R.id.cbWeChatPay, "field 'cbWeChatPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.cbUnionPay, "field 'cbUnionPay' and method 'onClick'");
    target.cbUnionPay = finder.castView(view, R.id.cbUnionPay, "field 'cbUnionPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.btnSurePay, "field 'btnSurePay' and method 'onClick'");
    target.btnSurePay = finder.castView(view, R.id.btnSurePay, "field 'btnSurePay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(
            p0
          );
        }
      });
  }

  /**
   * Only drops the view references held by the activity; the click listeners set in bind stay on
   * the views.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.tvNeedDepositionTitleTip = null;
    target.tvLeftDepositionMoney = null;
    target.tvInstantOrderDepositionNeedRecharge = null;
    target.cbAliPay = null;
    target.cbWeChatPay = null;
    target.cbUnionPay = null;
    target.btnSurePay = null;
  }
}
