/*
 * Binds the title view of CouponConsumerDetailActivity after the parent list binder has bound its
 * own views. On unbind it clears that reference after the parent clears its own. Binding fails if
 * the layout lacks view_title, because findRequiredView requires the view.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;
import com.fendatix.changan.rxapp.RxLceeListActivity$$ViewBinder;

public class CouponConsumerDetailActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.usermoney.CouponConsumerDetailActivity>
    extends RxLceeListActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mTitle = null;
  }
}
