/*
 * Connects the invoice detail screen's views to the activity's fields and adds two debounced click
 * handlers. Tapping the status text calls goLookInvoice, and tapping the linked-order control
 * calls goLookInvoiceLinkOrder. bind finds each required view by id in the source, casts it to the
 * field's type and assigns it. unbind later clears the fields it filled.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class InvoiceDetailActivity$$ViewBinder<T extends InvoiceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tvInvoiceTime, "field 'tvInvoiceTime'");
    target.tvInvoiceTime = finder.castView(view, R.id.tvInvoiceTime, "field 'tvInvoiceTime'");
    // This one view both fills a field and gets a click listener, so its description names both,
    // and the same view object receives setOnClickListener below.
    view = finder.findRequiredView(source, R.id.tvInvoiceStatusTxt, "field 'tvInvoiceStatusTxt' and method 'goLookInvoice'");
    target.tvInvoiceStatusTxt = finder.castView(view, R.id.tvInvoiceStatusTxt, "field 'tvInvoiceStatusTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goLookInvoice();
      }
    });
    view = finder.findRequiredView(source, R.id.rgInstantCarFeeDetail, "field 'rgInstantCarFeeDetail'");
    target.rgInstantCarFeeDetail = finder.castView(view, R.id.rgInstantCarFeeDetail, "field 'rgInstantCarFeeDetail'");
    // This view is looked up only to attach the listener and goes into no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tvGoLookLinkOrder, "method 'goLookInvoiceLinkOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goLookInvoiceLinkOrder();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.tvInvoiceTime = null;
    target.tvInvoiceStatusTxt = null;
    target.rgInstantCarFeeDetail = null;
  }
}
