/*
 * Generated ButterKnife binder for BaseWebActivity: bind finds both required views in the source,
 * casts them and stores them on the target's fields, and unbind sets those fields back to null.
 */
package com.fendatix.changan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.ProgressWebView;

public class BaseWebActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.BaseWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id, so the
    // layout must contain both views.
    view = (View) finder.findRequiredView(source, R.id.baseWebView, "field 'mWebView'");
    target.mWebView = (ProgressWebView) finder.castView(view, R.id.baseWebView, "field 'mWebView'");
    view = (View) finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = (CustomTitleView) finder.castView(view, R.id.view_title, "field 'mTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
    target.mTitle = null;
  }
}
