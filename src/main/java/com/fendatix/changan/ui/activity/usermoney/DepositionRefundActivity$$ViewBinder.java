/*
 * Finds the title, refund amount field, phone hint, code field and get-code button of
 * DepositionRefundActivity and assigns them to its fields. It also wires the get-code and confirm
 * clicks to getCode and submitRefund. unbind clears the view fields it assigned.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class DepositionRefundActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.usermoney.DepositionRefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.etCanRefundDepositionMoney, "field 'etCanRefundDepositionMoney'");
    target.etCanRefundDepositionMoney = finder.castView(view, R.id.etCanRefundDepositionMoney, "field 'etCanRefundDepositionMoney'");
    view = finder.findRequiredView(source, R.id.tvTellUserCurrentPhone, "field 'tvTellUserCurrentPhone'");
    target.tvTellUserCurrentPhone = finder.castView(view, R.id.tvTellUserCurrentPhone, "field 'tvTellUserCurrentPhone'");
    view = finder.findRequiredView(source, R.id.etGetCodeForCurrentPhone, "field 'etGetCodeForCurrentPhone'");
    target.etGetCodeForCurrentPhone = finder.castView(view, R.id.etGetCodeForCurrentPhone, "field 'etGetCodeForCurrentPhone'");
    // One lookup serves both the tvGetCode field and its click handler, so the same view gets the
    // field value and the listener.
    view = finder.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'getCode'");
    target.tvGetCode = finder.castView(view, R.id.tvGetCode, "field 'tvGetCode'");
    // DebouncingOnClickListener drops rapid repeat taps, which keeps a double tap from starting
    // two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.getCode();
      }
    });
    // btnSure has no field; it is bound only for its click, which runs submitRefund.
    view = finder.findRequiredView(source, R.id.btnSure, "method 'submitRefund'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.submitRefund();
      }
    });
  }

  /**
   * Only the fields are nulled. The click listeners stay on the views, which go away with the
   * activity.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.etCanRefundDepositionMoney = null;
    target.tvTellUserCurrentPhone = null;
    target.etGetCodeForCurrentPhone = null;
    target.tvGetCode = null;
  }
}
