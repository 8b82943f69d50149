/*
 * Binds the fragment's title bar, list and header view from the inflated layout into its fields,
 * and clears those fields again on unbind. bind must run before the fragment touches any of them.
 */
package com.fendatix.changan.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;

public class TestDriveFragment$$ViewBinder<T extends TestDriveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    // headView is stored as a plain View with no cast. findRequiredView fails, naming the field,
    // if the id is absent.
    view = finder.findRequiredView(source, R.id.headView, "field 'headView'");
    target.headView = view;
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mRecyclerView = null;
    target.headView = null;
  }
}
