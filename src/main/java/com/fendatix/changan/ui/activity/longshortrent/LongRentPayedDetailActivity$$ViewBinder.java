/*
 * Extends the list-screen binder: super.bind binds the parent's views first, and then the title
 * view goes into mTitle. On unbind, the parent clears its fields before mTitle is set to null.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;
import com.fendatix.changan.rxapp.RxLceeListActivity$$ViewBinder;
import com.fendatix.changan.widget.CustomTitleView;

public class LongRentPayedDetailActivity$$ViewBinder<T extends LongRentPayedDetailActivity> extends RxLceeListActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTitle = null;
  }
}
