/*
 * Connects the views of the old-contact verification screen to its activity: bind finds each
 * required view in the source by id, casts it into the matching field of the target and attaches
 * debounced click handlers, and unbind clears those fields again. bind must run before the
 * activity reads any bound field.
 */
package com.fendatix.changan.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;

public class UpdatePhoneForMethodActivity$$ViewBinder<T extends UpdatePhoneForMethodActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, so a layout missing any of
    // these views fails at bind time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tvTellUserOldPhone, "field 'tvTellUserOldPhone'");
    target.tvTellUserOldPhone = finder.castView(view, R.id.tvTellUserOldPhone, "field 'tvTellUserOldPhone'");
    view = finder.findRequiredView(source, R.id.etGetCodeForOldPhone, "field 'etGetCodeForOldPhone'");
    target.etGetCodeForOldPhone = finder.castView(view, R.id.etGetCodeForOldPhone, "field 'etGetCodeForOldPhone'");
    view = finder.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'getMsmCode'");
    target.tvGetCode = finder.castView(view, R.id.tvGetCode, "field 'tvGetCode'");
    // The debouncing listener ignores rapid repeat taps, so one burst of clicks on the code button
    // triggers getMsmCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getMsmCode();
      }
    });
    // The confirm button is looked up only to attach the click handler; the activity keeps no
    // field for it, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btnSure, "method 'goNextForPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goNextForPhone();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.tvTellUserOldPhone = null;
    target.etGetCodeForOldPhone = null;
    target.tvGetCode = null;
  }
}
