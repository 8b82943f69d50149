/*
 * Binds the title view of the fee detail screen after the parent list binder has bound its own
 * views, and clears that reference after the parent has cleared its fields on unbind.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;
import com.fendatix.changan.rxapp.RxLceeListActivity$$ViewBinder;
import com.fendatix.changan.widget.CustomTitleView;

public class LongRentAllFeeDetailActivity$$ViewBinder<T extends LongRentAllFeeDetailActivity> extends RxLceeListActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails binding when the layout lacks view_title, and the quoted field name
    // is used in that failure message.
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTitle = null;
  }
}
