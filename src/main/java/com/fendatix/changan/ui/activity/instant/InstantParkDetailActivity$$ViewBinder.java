/*
 * Wires InstantParkDetailActivity's views into its fields. bind looks up each required view by id
 * in source and casts it to the field's declared type, and fails with the quoted field description
 * if a view is missing or has the wrong type. unbind clears the same four fields so the activity
 * no longer holds the views.
 */
package com.fendatix.changan.ui.activity.instant;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;

public class InstantParkDetailActivity$$ViewBinder<T extends InstantParkDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.viewPagerForParkImage, "field 'viewPagerForParkImage'");
    target.viewPagerForParkImage = finder.castView(view, R.id.viewPagerForParkImage, "field 'viewPagerForParkImage'");
    // The field is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.layoutEmpty, "field 'layoutEmpty'");
    target.layoutEmpty = view;
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.recyclerView = null;
    target.viewPagerForParkImage = null;
    target.layoutEmpty = null;
  }
}
