/*
 * Finds the title bar and the invoice image view in the layout and stores them in the activity's
 * fields; unbind sets both back to null. There are no click handlers. findRequiredView fails if
 * either id is missing from the layout.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;

public class ElectronicInvoiceActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.usermoney.ElectronicInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.imgElectronicInvoice, "field 'imgElectronicInvoice'");
    target.imgElectronicInvoice = finder.castView(view, R.id.imgElectronicInvoice, "field 'imgElectronicInvoice'");
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.imgElectronicInvoice = null;
  }
}
