/*
 * Wires TestDriveDepositionActivity to its layout: bind looks up the title view into mTitle and
 * attaches debounced click listeners to the two option views, each forwarding to one of the
 * activity's navigation methods, and unbind clears mTitle.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class TestDriveDepositionActivity$$ViewBinder<T extends TestDriveDepositionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the field when the id is absent from the
    // layout, so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tvTestDriveDepositionOnLine, "method 'goTestDriveDepositionOnLine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goTestDriveDepositionOnLine();
      }
    });
    view = finder.findRequiredView(source, R.id.tvTestDriveDepositionUnion, "method 'goTestDriveDepositionUnion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goTestDriveDepositionUnion();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
  }
}
