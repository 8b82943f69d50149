/*
 * Binds the paid-record screen's title view. bind runs the parent binder first so its bindings
 * exist, then finds the required title view and casts it into mTitle; unbind clears it after the
 * parent.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;
import com.fendatix.changan.rxapp.RxLceeListActivity$$ViewBinder;

public class LongRentHasPayRecordActivity$$ViewBinder<T extends LongRentHasPayRecordActivity> extends RxLceeListActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs before the title is bound, and in unbind before mTitle is cleared.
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
