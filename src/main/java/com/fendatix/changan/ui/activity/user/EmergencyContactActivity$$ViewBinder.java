/*
 * Connects EmergencyContactActivity's layout to its fields. bind finds the title view, the name
 * and phone inputs and the confirm button by id, and stores each one in the activity. It also
 * gives the button a debounced listener that calls saveEmergencyContactMessage. Each lookup fails
 * with its quoted description when the view is missing.
 */
package com.fendatix.changan.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class EmergencyContactActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.user.EmergencyContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.etEmergencyContactName, "field 'etEmergencyContactName'");
    target.etEmergencyContactName = finder.castView(view, R.id.etEmergencyContactName, "field 'etEmergencyContactName'");
    view = finder.findRequiredView(source, R.id.etEmergencyContactPhone, "field 'etEmergencyContactPhone'");
    target.etEmergencyContactPhone = finder.castView(view, R.id.etEmergencyContactPhone, "field 'etEmergencyContactPhone'");
    view = finder.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'saveEmergencyContactMessage'");
    target.btnSure = finder.castView(view, R.id.btnSure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveEmergencyContactMessage();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears all four stored fields, while the confirm button keeps its listener.
    target.mTitle = null;
    target.etEmergencyContactName = null;
    target.etEmergencyContactPhone = null;
    target.btnSure = null;
  }
}
