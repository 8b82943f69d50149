/*
 * Binds RefundMoneyActivity's views by id. The title bar, the progress ring and four text views go
 * into fields. Two more text views get listeners that call callWorker and cancelRefound. It
 * implements the binder interface directly, so no parent binder runs first.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class RefundMoneyActivity$$ViewBinder<T extends RefundMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with the given description when the layout lacks the id, so every
    // view bound here must be in the layout.
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.progressRefundLeftDay, "field 'progressRefundLeftDay'");
    target.progressRefundLeftDay = finder.castView(view, R.id.progressRefundLeftDay, "field 'progressRefundLeftDay'");
    view = finder.findRequiredView(source, R.id.tvRefundLeftDay, "field 'tvRefundLeftDay'");
    target.tvRefundLeftDay = finder.castView(view, R.id.tvRefundLeftDay, "field 'tvRefundLeftDay'");
    view = finder.findRequiredView(source, R.id.tvRefundMoney, "field 'tvRefundMoney'");
    target.tvRefundMoney = finder.castView(view, R.id.tvRefundMoney, "field 'tvRefundMoney'");
    view = finder.findRequiredView(source, R.id.tvAddTime, "field 'tvAddTime'");
    target.tvAddTime = finder.castView(view, R.id.tvAddTime, "field 'tvAddTime'");
    view = finder.findRequiredView(source, R.id.tvRefundNeedTotalDay, "field 'tvRefundNeedTotalDay'");
    target.tvRefundNeedTotalDay = finder.castView(view, R.id.tvRefundNeedTotalDay, "field 'tvRefundNeedTotalDay'");
    view = finder.findRequiredView(source, R.id.tvCallWorker, "method 'callWorker'");
    // Rapid repeated taps are dropped, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.callWorker();
      }
    });
    view = finder.findRequiredView(source, R.id.tvCancelRefundMoney, "method 'cancelRefound'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.cancelRefound();
      }
    });
  }

  /**
   * Only the six fields are cleared. The two clickable views were never stored, so their listeners
   * stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.progressRefundLeftDay = null;
    target.tvRefundLeftDay = null;
    target.tvRefundMoney = null;
    target.tvAddTime = null;
    target.tvRefundNeedTotalDay = null;
  }
}
