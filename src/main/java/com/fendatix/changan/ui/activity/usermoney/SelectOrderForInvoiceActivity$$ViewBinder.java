/*
 * Wires the invoice order selection screen's views and taps. bind looks up each required view by
 * id in the source, casts it where the field type needs it and stores it on the target. It then
 * attaches debounced click handlers that call three of the target's methods. unbind nulls the
 * seven view fields again, so the target no longer holds the views; the click listeners stay on
 * the views. A missing view fails binding with an error naming the field or method from the
 * description string.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

// Generated code from Butter Knife. Do not modify!
public class SelectOrderForInvoiceActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.usermoney.SelectOrderForInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description that Butter Knife puts into the exception it throws when
    // the id is absent from the source.
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.expandListViewForInvoiceOrder, "field 'expandListViewForInvoiceOrder'");
    target.expandListViewForInvoiceOrder = finder.castView(view, R.id.expandListViewForInvoiceOrder, "field 'expandListViewForInvoiceOrder'");
    view = finder.findRequiredView(source, R.id.viewForInvoiceOrderEmpty, "field 'viewForInvoiceOrderEmpty'");
    // No cast is needed here because the target field is a plain View.
    target.viewForInvoiceOrderEmpty = view;
    view = finder.findRequiredView(source, R.id.linearBottomForInvoiceMessage, "field 'linearBottomForInvoiceMessage'");
    target.linearBottomForInvoiceMessage = finder.castView(view, R.id.linearBottomForInvoiceMessage, "field 'linearBottomForInvoiceMessage'");
    view = finder.findRequiredView(source, R.id.cbCheckAllOrderForInvoice, "field 'cbCheckAllOrderForInvoice'");
    target.cbCheckAllOrderForInvoice = finder.castView(view, R.id.cbCheckAllOrderForInvoice, "field 'cbCheckAllOrderForInvoice'");
    view = finder.findRequiredView(source, R.id.tvInstantOrderCutDownMoney, "field 'tvInstantOrderCutDownMoney'");
    target.tvInstantOrderCutDownMoney = finder.castView(view, R.id.tvInstantOrderCutDownMoney, "field 'tvInstantOrderCutDownMoney'");
    // This view is both stored and given a click handler, so its description names the field and
    // the method.
    view = finder.findRequiredView(source, R.id.tvGoNextInputInvoiceDetail, "field 'tvGoNextInputInvoiceDetail' and method 'goNextInputInvoiceDetail'");
    target.tvGoNextInputInvoiceDetail = finder.castView(view, R.id.tvGoNextInputInvoiceDetail, "field 'tvGoNextInputInvoiceDetail'");
    // The debounced listener drops further taps on any debounced view until the main thread has
    // re-enabled clicks after the current tap, so the next screen is not opened twice by a double
    // tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.goNextInputInvoiceDetail();
        }
      });
    // The instruction and history labels only get click handlers; the target keeps no field for
    // them.
    view = finder.findRequiredView(source, R.id.tvInvoiceInstruction, "method 'invoiceInstruction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.invoiceInstruction();
        }
      });
    view = finder.findRequiredView(source, R.id.tvInvoiceHistory, "method 'goInvoiceHistory'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.goInvoiceHistory();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.expandListViewForInvoiceOrder = null;
    target.viewForInvoiceOrderEmpty = null;
    target.linearBottomForInvoiceMessage = null;
    target.cbCheckAllOrderForInvoice = null;
    target.tvInstantOrderCutDownMoney = null;
    target.tvGoNextInputInvoiceDetail = null;
  }
}
