/*
 * Looks up the about screen's title bar and version label in the given source and assigns them to
 * the activity's fields. Unbind clears both references so the views are not kept after teardown.
 */
package com.fendatix.changan.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tvAppVersion, "field 'tvAppVersion'");
    target.tvAppVersion = finder.castView(view, R.id.tvAppVersion, "field 'tvAppVersion'");
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.tvAppVersion = null;
  }
}
