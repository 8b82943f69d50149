/*
 * Binds the invoice form's title, type radio group, header, taxpayer number row and field, amount
 * label, address, bank and remarks views from the given source into the activity's fields. Each
 * lookup fails with its quoted description if the id is absent. The submit button is wired through
 * a debouncing listener to submitInvoiceDetail, and unbind nulls the bound fields.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class InputInvoiceDetailActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.usermoney.InputInvoiceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.rgInvoiceType, "field 'rgInvoiceType'");
    target.rgInvoiceType = finder.castView(view, R.id.rgInvoiceType, "field 'rgInvoiceType'");
    view = finder.findRequiredView(source, R.id.etInvoiceHeader, "field 'etInvoiceHeader'");
    target.etInvoiceHeader = finder.castView(view, R.id.etInvoiceHeader, "field 'etInvoiceHeader'");
    view = finder.findRequiredView(source, R.id.linearForInvoiceNum, "field 'linearForInvoiceNum'");
    target.linearForInvoiceNum = finder.castView(view, R.id.linearForInvoiceNum, "field 'linearForInvoiceNum'");
    view = finder.findRequiredView(source, R.id.etInvoiceNum, "field 'etInvoiceNum'");
    target.etInvoiceNum = finder.castView(view, R.id.etInvoiceNum, "field 'etInvoiceNum'");
    view = finder.findRequiredView(source, R.id.tvInvoiceAmount, "field 'tvInvoiceAmount'");
    target.tvInvoiceAmount = finder.castView(view, R.id.tvInvoiceAmount, "field 'tvInvoiceAmount'");
    view = finder.findRequiredView(source, R.id.etInvoiceAddress, "field 'etInvoiceAddress'");
    target.etInvoiceAddress = finder.castView(view, R.id.etInvoiceAddress, "field 'etInvoiceAddress'");
    view = finder.findRequiredView(source, R.id.etInvoiceBankAndNum, "field 'etInvoiceBankAndNum'");
    target.etInvoiceBankAndNum = finder.castView(view, R.id.etInvoiceBankAndNum, "field 'etInvoiceBankAndNum'");
    view = finder.findRequiredView(source, R.id.etInvoiceRemarks, "field 'etInvoiceRemarks'");
    target.etInvoiceRemarks = finder.castView(view, R.id.etInvoiceRemarks, "field 'etInvoiceRemarks'");
    // The submit button is looked up only to attach the listener. It is not stored in any field,
    // which is why unbind has no entry for it.
    view = finder.findRequiredView(source, R.id.btnSubmit, "method 'submitInvoiceDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.submitInvoiceDetail();
        }
      });
  }

  /**
   * Clears the nine fields set in bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.rgInvoiceType = null;
    target.etInvoiceHeader = null;
    target.linearForInvoiceNum = null;
    target.etInvoiceNum = null;
    target.tvInvoiceAmount = null;
    target.etInvoiceAddress = null;
    target.etInvoiceBankAndNum = null;
    target.etInvoiceRemarks = null;
  }
}
