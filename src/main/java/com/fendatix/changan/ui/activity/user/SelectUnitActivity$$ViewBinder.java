/*
 * Binds SelectUnitActivity's search bar, search box and result list to its fields. It routes the
 * back and search buttons to goBack and goSearch through debouncing listeners. unbind clears only
 * the three view fields.
 */
package com.fendatix.changan.ui.activity.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class SelectUnitActivity$$ViewBinder<T extends SelectUnitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description when its id is absent, so both layouts that
    // getLayoutId can choose must contain all five ids bound here.
    view = finder.findRequiredView(source, R.id.linearForSearch, "field 'mLinearForSearch'");
    target.mLinearForSearch = finder.castView(view, R.id.linearForSearch, "field 'mLinearForSearch'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.etSearch, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.left_btn, "method 'goBack'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap does
    // not run goBack or goSearch twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goBack();
      }
      });
    view = finder.findRequiredView(source, R.id.tvOkSearch, "method 'goSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goSearch();
      }
      });
  }

  @Override
  public void unbind(T target) {
    target.mLinearForSearch = null;
    target.mEtSearch = null;
    target.mRecyclerView = null;
  }
}
