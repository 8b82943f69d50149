/*
 * Binds the activity's title bar and flow radio group to its fields. Each required view is looked
 * up in the source and cast to the field's declared type, and unbind clears both fields.
 */
package com.fendatix.changan.ui.activity.instant;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.FlowRadioGroup;

public class SelectRedPacketsForPayActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.instant.SelectRedPacketsForPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = (CustomTitleView) finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.rgUsableCoins, "field 'rgUsableCoins'");
    target.rgUsableCoins = (FlowRadioGroup) finder.castView(view, R.id.rgUsableCoins, "field 'rgUsableCoins'");
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.rgUsableCoins = null;
  }
}
