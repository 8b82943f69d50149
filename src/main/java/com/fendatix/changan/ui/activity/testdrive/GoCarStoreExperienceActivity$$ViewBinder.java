/*
 * Wires the three views of the store-experience screen after the list base binder has bound its
 * own, and undoes that on unbind. bind finds each required view by ID, casts it to TextView and
 * stores it on the target, and the right-hand host label also gets a click that calls selectHost.
 * unbind runs super first, then nulls the three fields so the target stops holding the views.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.rxapp.RxLceeListActivity$$ViewBinder;

public class GoCarStoreExperienceActivity$$ViewBinder<T extends GoCarStoreExperienceActivity> extends RxLceeListActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_left_store, "field 'tvLeftStore'");
    target.tvLeftStore = (TextView) finder.castView(view, R.id.tv_left_store, "field 'tvLeftStore'");
    view = (View) finder.findRequiredView(source, R.id.tv_title_store, "field 'tvTitleStore'");
    target.tvTitleStore = (TextView) finder.castView(view, R.id.tv_title_store, "field 'tvTitleStore'");
    view = (View) finder.findRequiredView(source, R.id.tv_right_host, "field 'tvRightHost' and method 'selectHost'");
    target.tvRightHost = (TextView) finder.castView(view, R.id.tv_right_host, "field 'tvRightHost'");
    // The debouncing listener filters rapid repeat taps before forwarding the click to selectHost.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectHost();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.tvLeftStore = null;
    target.tvTitleStore = null;
    target.tvRightHost = null;
  }
}
