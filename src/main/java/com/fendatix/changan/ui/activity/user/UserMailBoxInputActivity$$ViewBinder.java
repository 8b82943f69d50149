/*
 * Connects the email-binding screen's views to its activity: bind looks up the title bar, email
 * field and confirm button by id, casts them into the target's fields and routes debounced clicks
 * on the button to saveEmergencyContactMessage; unbind clears the three fields.
 */
package com.fendatix.changan.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;

public class UserMailBoxInputActivity$$ViewBinder<T extends UserMailBoxInputActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.etMailBoxName, "field 'etMailBoxName'");
    target.etMailBoxName = finder.castView(view, R.id.etMailBoxName, "field 'etMailBoxName'");
    // The confirm button is both kept as a field, since the activity hides and shows it, and given
    // the click handler.
    view = finder.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'saveEmergencyContactMessage'");
    target.btnSure = finder.castView(view, R.id.btnSure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saveEmergencyContactMessage();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.etMailBoxName = null;
    target.btnSure = null;
  }
}
