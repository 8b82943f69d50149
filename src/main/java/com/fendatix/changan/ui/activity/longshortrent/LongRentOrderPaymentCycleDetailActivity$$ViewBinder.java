/*
 * Binds the instalment-detail screen's views and click handlers. bind looks up each required view
 * by id and casts it into the matching field. On the total-amount text, the paid-amount text and
 * the pay button it also sets a debouncing click listener that calls goMoneyDetail,
 * goHasPayMoneyDetail or goPrePay. unbind sets every one of the eight bound fields back to null.
 * It has no parent binder, so only these fields are handled.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class LongRentOrderPaymentCycleDetailActivity$$ViewBinder<T extends LongRentOrderPaymentCycleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    // This text view also works as a button: DebouncingOnClickListener ignores repeat clicks in
    // quick succession, so a double tap does not open the fee detail twice.
    view = finder.findRequiredView(source, R.id.tvLongRentOrderTotalAmount, "field 'tvLongRentOrderTotalAmount' and method 'goMoneyDetail'");
    target.tvLongRentOrderTotalAmount = finder.castView(view, R.id.tvLongRentOrderTotalAmount, "field 'tvLongRentOrderTotalAmount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goMoneyDetail();
        }
      });
    view = finder.findRequiredView(source, R.id.tvLongRentPaidAmount, "field 'tvLongRentPaidAmount' and method 'goHasPayMoneyDetail'");
    target.tvLongRentPaidAmount = finder.castView(view, R.id.tvLongRentPaidAmount, "field 'tvLongRentPaidAmount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goHasPayMoneyDetail();
        }
      });
    view = finder.findRequiredView(source, R.id.tvLongRentUnpaidAmount, "field 'tvLongRentUnpaidAmount'");
    target.tvLongRentUnpaidAmount = finder.castView(view, R.id.tvLongRentUnpaidAmount, "field 'tvLongRentUnpaidAmount'");
    view = finder.findRequiredView(source, R.id.tvPaymentCycleType, "field 'tvPaymentCycleType'");
    target.tvPaymentCycleType = finder.castView(view, R.id.tvPaymentCycleType, "field 'tvPaymentCycleType'");
    view = finder.findRequiredView(source, R.id.tvPaymentCycleNum, "field 'tvPaymentCycleNum'");
    target.tvPaymentCycleNum = finder.castView(view, R.id.tvPaymentCycleNum, "field 'tvPaymentCycleNum'");
    // The pay button goes to goPrePay, which reads the instalments already selected in the list.
    view = finder.findRequiredView(source, R.id.btnSurePay, "field 'btnSurePay' and method 'goPrePay'");
    target.btnSurePay = finder.castView(view, R.id.btnSurePay, "field 'btnSurePay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goPrePay();
        }
      });
    // Only the reference is bound here; the activity sets the layout manager and adapter itself.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.tvLongRentOrderTotalAmount = null;
    target.tvLongRentPaidAmount = null;
    target.tvLongRentUnpaidAmount = null;
    target.tvPaymentCycleType = null;
    target.tvPaymentCycleNum = null;
    target.btnSurePay = null;
    target.recyclerView = null;
  }
}
