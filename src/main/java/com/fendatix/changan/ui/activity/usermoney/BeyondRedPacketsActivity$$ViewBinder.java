/*
 * Binds the title bar of the expired red packets screen: bind lets the list base binder run first,
 * then finds view_title and casts it into mTitle.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;
import com.fendatix.changan.rxapp.RxLceeListActivity$$ViewBinder;
import com.fendatix.changan.widget.CustomTitleView;

public class BeyondRedPacketsActivity$$ViewBinder<T extends BeyondRedPacketsActivity> extends RxLceeListActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Cleared after the base unbind, so the released activity keeps no reference to the title
    // view.
    target.mTitle = null;
  }
}
