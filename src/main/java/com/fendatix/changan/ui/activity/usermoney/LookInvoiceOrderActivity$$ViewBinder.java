/*
 * Connects the linked-order screen's title bar, expandable list and empty-state view to the
 * activity's fields. No click handlers are added, and unbind clears all three fields.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;

public class LookInvoiceOrderActivity$$ViewBinder<T extends LookInvoiceOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.expandListViewForInvoiceOrder, "field 'expandListViewForInvoiceOrder'");
    target.expandListViewForInvoiceOrder = finder.castView(view, R.id.expandListViewForInvoiceOrder, "field 'expandListViewForInvoiceOrder'");
    // The field's type is plain View, so the found view is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.viewForInvoiceOrderEmpty, "field 'viewForInvoiceOrderEmpty'");
    target.viewForInvoiceOrderEmpty = view;
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.expandListViewForInvoiceOrder = null;
    target.viewForInvoiceOrderEmpty = null;
  }
}
