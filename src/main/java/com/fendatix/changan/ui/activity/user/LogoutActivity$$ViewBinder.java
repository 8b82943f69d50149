/*
 * Binds the logout screen's title, account label and confirm button, and sends taps on the button
 * to sureLogout.
 */
package com.fendatix.changan.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class LogoutActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.user.LogoutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tvLogoutAccount, "field 'tvLogoutAccount'");
    target.tvLogoutAccount = finder.castView(view, R.id.tvLogoutAccount, "field 'tvLogoutAccount'");
    // The confirm button is both stored and given the listener, so unbind clears it along with the
    // other two fields.
    view = finder.findRequiredView(source, R.id.btnSureLogout, "field 'btnSureLogout' and method 'sureLogout'");
    target.btnSureLogout = finder.castView(view, R.id.btnSureLogout, "field 'btnSureLogout'");
    // Debouncing keeps a quick double tap from opening two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureLogout();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.tvLogoutAccount = null;
    target.btnSureLogout = null;
  }
}
