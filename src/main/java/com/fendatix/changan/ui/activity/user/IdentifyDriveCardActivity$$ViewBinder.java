/*
 * Connects IdentifyDriveCardActivity's layout to its fields and click handlers. bind looks up each
 * required view by id, casts it into the matching field, and gives the two image views and the
 * next button a listener that calls the activity's handler. unbind nulls the same four fields, so
 * the fields are empty after unbind until bind runs again.
 */
package com.fendatix.changan.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class IdentifyDriveCardActivity$$ViewBinder<T extends IdentifyDriveCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so all
    // four ids must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.imgDriveFace, "field 'imgDriveFace' and method 'driveCardFace'");
    target.imgDriveFace = finder.castView(view, R.id.imgDriveFace, "field 'imgDriveFace'");
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap starts
    // only one capture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.driveCardFace();
      }
    });
    view = finder.findRequiredView(source, R.id.imgDriveBack, "field 'imgDriveBack' and method 'driveCardBack'");
    target.imgDriveBack = finder.castView(view, R.id.imgDriveBack, "field 'imgDriveBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.driveCardBack();
      }
    });
    view = finder.findRequiredView(source, R.id.btnDriveCardNext, "field 'btnDriveCardNext' and method 'driveCardNextTxt'");
    target.btnDriveCardNext = finder.castView(view, R.id.btnDriveCardNext, "field 'btnDriveCardNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.driveCardNextTxt();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.imgDriveFace = null;
    target.imgDriveBack = null;
    target.btnDriveCardNext = null;
  }
}
