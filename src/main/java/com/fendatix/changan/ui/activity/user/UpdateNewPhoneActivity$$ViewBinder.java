/*
 * Binds UpdateNewPhoneActivity's title bar, new-number field, code field and get-code button. It
 * routes clicks on the get-code and confirm buttons to getMsmCode and sureUpdate through
 * debouncing listeners. unbind clears the four fields but leaves the listeners on the views.
 */
package com.fendatix.changan.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;

public class UpdateNewPhoneActivity$$ViewBinder<T extends UpdateNewPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.etNewPhone, "field 'etNewPhone'");
    target.etNewPhone = finder.castView(view, R.id.etNewPhone, "field 'etNewPhone'");
    view = finder.findRequiredView(source, R.id.etCodeForNewPhone, "field 'etCodeForNewPhone'");
    target.etCodeForNewPhone = finder.castView(view, R.id.etCodeForNewPhone, "field 'etCodeForNewPhone'");
    // tvGetCode is both a field and a click target, so the same looked-up view is cast into the
    // field and then given the listener. The countdown later disables it through that field.
    view = finder.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'getMsmCode'");
    target.tvGetCode = finder.castView(view, R.id.tvGetCode, "field 'tvGetCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.getMsmCode();
      }
      });
    // The confirm button is only a click target and gets no field.
    view = finder.findRequiredView(source, R.id.btnSure, "method 'sureUpdate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sureUpdate();
      }
      });
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.etNewPhone = null;
    target.etCodeForNewPhone = null;
    target.tvGetCode = null;
  }
}
