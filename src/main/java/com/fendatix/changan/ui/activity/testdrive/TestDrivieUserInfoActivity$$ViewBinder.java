/*
 * Binds the title view into mTitle and connects the deposit entry's click to goTestDriveDeposition
 * through a debouncing listener. unbind clears only mTitle, since the deposit entry has no field.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class TestDrivieUserInfoActivity$$ViewBinder<T extends TestDrivieUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    // A required lookup, so a layout without this id fails at bind time.
    view = finder.findRequiredView(source, R.id.tvTestDriveUserDeposition, "method 'goTestDriveDeposition'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTestDriveDeposition();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
  }
}
