/*
 * Looks up the red-packet exchange screen's title, card number, password and submit views in the
 * given source and assigns them to the activity's fields. Each lookup fails with the quoted field
 * description if its id is absent. Clicks on the submit button go through a debouncing listener to
 * the activity's exchange method, and unbind nulls the four fields so the activity stops holding
 * its views.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class ExchangeRedPacketsActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.usermoney.ExchangeRedPacketsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.etCardName, "field 'etCardName'");
    target.etCardName = finder.castView(view, R.id.etCardName, "field 'etCardName'");
    view = finder.findRequiredView(source, R.id.etCardPwd, "field 'etCardPwd'");
    target.etCardPwd = finder.castView(view, R.id.etCardPwd, "field 'etCardPwd'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'exchangeRedPacketsBtn'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // The same view is stored in btnSubmit and given this click listener, so the field and the
    // click handler refer to one button.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.exchangeRedPacketsBtn();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.etCardName = null;
    target.etCardPwd = null;
    target.btnSubmit = null;
  }
}
