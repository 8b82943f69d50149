/*
 * Binds the agreement screen's web view, title bar and agree button to the activity's fields. The
 * agree button is stored in a field and also gets a debounced click listener that calls agreement.
 * Unbind clears all three fields.
 */
package com.fendatix.changan.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class AgreementWebActivity$$ViewBinder<T extends AgreementWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.baseWebView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.baseWebView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    // One lookup serves both the field and the click handler, which is why the description string
    // names both.
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'agreement'");
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.agreement();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
    target.mTitle = null;
    target.btnLogin = null;
  }
}
