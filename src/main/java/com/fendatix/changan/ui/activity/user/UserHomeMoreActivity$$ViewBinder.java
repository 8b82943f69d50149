/*
 * Finds the title bar and the logout button in the layout and stores them in the activity's
 * fields. It then hooks the logout button and the four menu rows to the activity's single onClick,
 * which switches on the view id. Each listener is a DebouncingOnClickListener, so a quick second
 * tap is dropped.
 */
package com.fendatix.changan.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class UserHomeMoreActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.user.UserHomeMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    // The logout button is both stored and clickable, so one lookup serves the field and the
    // listener. The description string names both, for the failure message raised if the id is
    // missing.
    view = finder.findRequiredView(source, R.id.btnLoginOut, "field 'btnLoginOut' and method 'onClick'");
    target.btnLoginOut = finder.castView(view, R.id.btnLoginOut, "field 'btnLoginOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvUserTerms, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAllRuleAndSecret, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFeedback, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAboutUs, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two stored fields are released, because the menu rows were never kept in fields.
    target.mTitle = null;
    target.btnLoginOut = null;
  }
}
