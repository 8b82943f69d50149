/*
 * Butter Knife binder: bind finds R.id.recyclerView in source, failing if it is absent, casts it
 * to RxRecyclerView and stores it in the target's recyclerView field; unbind clears that field.
 */
package com.fendatix.changan.rxapp;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;
import com.fendatix.common.widget.loadmore.RxRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class RxLceeListActivity$$ViewBinder<T extends com.fendatix.changan.rxapp.RxLceeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RxRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
