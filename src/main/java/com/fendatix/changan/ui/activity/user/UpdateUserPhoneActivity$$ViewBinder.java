/*
 * Looks up the title bar and the current-phone text view in the layout and stores them in the
 * activity's fields. It also routes taps on the three verification choices to the activity's
 * single onClick, which tells them apart by view id. unbind clears only the two stored fields, and
 * the click listeners stay on the views.
 */
package com.fendatix.changan.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class UpdateUserPhoneActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.user.UpdateUserPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tvUserNowPhone, "field 'tvUserNowPhone'");
    target.tvUserNowPhone = finder.castView(view, R.id.tvUserNowPhone, "field 'tvUserNowPhone'");
    // findRequiredView fails during bind if the layout lacks this id. DebouncingOnClickListener
    // drops a rapid repeat tap, so one quick double tap cannot start the next screen twice.
    view = finder.findRequiredView(source, R.id.tvByOldPhone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvByEmergencyPhone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvByMailBox, "method 'onClick'");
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
    target.tvUserNowPhone = null;
  }
}
