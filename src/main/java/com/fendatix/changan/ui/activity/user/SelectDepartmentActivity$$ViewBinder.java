/*
 * Binds the three views SelectDepartmentActivity uses (its title bar, empty-state view and
 * department list) into that activity's fields by id, and clears those fields again on unbind.
 */
package com.fendatix.changan.ui.activity.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;

public class SelectDepartmentActivity$$ViewBinder<T extends SelectDepartmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // and castView then fails if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
    // The empty view is kept as a plain View, so it needs no cast.
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mEmptyView = null;
    target.mRecyclerView = null;
  }
}
