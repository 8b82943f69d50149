/*
 * Finds the title, the available, refunding and frozen amount views, and the withdraw button of
 * EnsureMoneyActivity and stores them in its fields. It also wires four debounced clicks to the
 * activity's navigation methods. unbind clears only the fields, not the listeners.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class EnsureMoneyActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.usermoney.EnsureMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tvLeftDeposit, "field 'tvLeftDeposit'");
    target.tvLeftDeposit = finder.castView(view, R.id.tvLeftDeposit, "field 'tvLeftDeposit'");
    // The refunding-amount text is both a field and a click target that opens the refund progress
    // screen.
    view = finder.findRequiredView(source, R.id.tvRefoundDepositionMoney, "field 'tvRefoundDepositionMoney' and method 'goRefundingMessage'");
    target.tvRefoundDepositionMoney = finder.castView(view, R.id.tvRefoundDepositionMoney, "field 'tvRefoundDepositionMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goRefundingMessage();
      }
    });
    // The frozen amount view also opens the freeze detail screen when tapped.
    view = finder.findRequiredView(source, R.id.tvFreezeDeposition, "field 'tvFreezeDeposition' and method 'goDepositionDetail'");
    target.tvFreezeDeposition = finder.castView(view, R.id.tvFreezeDeposition, "field 'tvFreezeDeposition'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goDepositionDetail();
      }
    });
    // The withdraw button is kept as a field because the activity shows or hides it depending on
    // whether a refund is in progress.
    view = finder.findRequiredView(source, R.id.btnDepositOut, "field 'btnDepositOut' and method 'depositOut'");
    target.btnDepositOut = finder.castView(view, R.id.btnDepositOut, "field 'btnDepositOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.depositOut();
      }
    });
    // The recharge button gets no field because the activity never changes it; it is bound only
    // for its click.
    view = finder.findRequiredView(source, R.id.btnDepositRecharge, "method 'depositRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.depositRecharge();
      }
    });
  }

  /**
   * The recharge button needs no clearing here because it was never stored in a field.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.tvLeftDeposit = null;
    target.tvRefoundDepositionMoney = null;
    target.tvFreezeDeposition = null;
    target.btnDepositOut = null;
  }
}
