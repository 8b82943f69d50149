/*
 * Binds the payment-choice screen's title, three row layouts and three checkboxes to the layout,
 * and routes taps on all of them, plus the confirm button, to the activity's single onClick. Each
 * tap passes the tapped view to onClick, which tells the targets apart by view id, so the ids
 * bound here must match the cases there. Views are looked up once in bind, and unbind clears the
 * stored fields.
 */
package com.fendatix.changan.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class PayedItemPayActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.order.PayedItemPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    // Each row and its checkbox both get a listener, so tapping either selects that way; onClick
    // maps both ids to the same type.
    view = finder.findRequiredView(source, R.id.linearAliPay, "field 'linearAliPay' and method 'onClick'");
    target.linearAliPay = finder.castView(view, R.id.linearAliPay, "field 'linearAliPay'");
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a fast double tap on confirm does not deliver two results.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearWeChatPay, "field 'linearWeChatPay' and method 'onClick'");
    target.linearWeChatPay = finder.castView(view, R.id.linearWeChatPay, "field 'linearWeChatPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearUnionPay, "field 'linearUnionPay' and method 'onClick'");
    target.linearUnionPay = finder.castView(view, R.id.linearUnionPay, "field 'linearUnionPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A checkbox toggles itself before its click listener runs; onClick then calls checkOnePay,
    // which sets every box explicitly, so tapping an already checked box leaves it checked.
    view = finder.findRequiredView(source, R.id.cbAliPay, "field 'cbAliPay' and method 'onClick'");
    target.cbAliPay = finder.castView(view, R.id.cbAliPay, "field 'cbAliPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cbWeChatPay, "field 'cbWeChatPay' and method 'onClick'");
    target.cbWeChatPay = finder.castView(view, R.id.cbWeChatPay, "field 'cbWeChatPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cbUnionPay, "field 'cbUnionPay' and method 'onClick'");
    target.cbUnionPay = finder.castView(view, R.id.cbUnionPay, "field 'cbUnionPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button is not kept as a field; it only gets the listener.
    view = finder.findRequiredView(source, R.id.btnSurePay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.linearAliPay = null;
    target.linearWeChatPay = null;
    target.linearUnionPay = null;
    target.cbAliPay = null;
    target.cbWeChatPay = null;
    target.cbUnionPay = null;
  }
}
