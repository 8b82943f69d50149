/*
 * Binds the header views of the store-exchange screen through ButterKnife: the title bar and the
 * chosen car's image, name, price and description. The superclass binder runs first, so the list
 * fields of the base class are set up before these views, and the same order is kept when the
 * fields are cleared. No click listeners are attached here.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;

public class LongRentExchangeStoreActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.longshortrent.LongRentExchangeStoreActivity> extends com.fendatix.changan.rxapp.RxLceeListActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // Each lookup fails at bind time, naming the field, if the layout lacks that view ID.
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.imgCarType, "field 'imgCarType'");
    target.imgCarType = finder.castView(view, R.id.imgCarType, "field 'imgCarType'");
    view = finder.findRequiredView(source, R.id.tvLongRentCarType, "field 'tvLongRentCarType'");
    target.tvLongRentCarType = finder.castView(view, R.id.tvLongRentCarType, "field 'tvLongRentCarType'");
    view = finder.findRequiredView(source, R.id.tvCarTypePriceDur, "field 'tvCarTypePriceDur'");
    target.tvCarTypePriceDur = finder.castView(view, R.id.tvCarTypePriceDur, "field 'tvCarTypePriceDur'");
    view = finder.findRequiredView(source, R.id.tvCarTypeDescribe, "field 'tvCarTypeDescribe'");
    target.tvCarTypeDescribe = finder.castView(view, R.id.tvCarTypeDescribe, "field 'tvCarTypeDescribe'");
  }

  @Override
  public void unbind(T target) {
    // The base class's fields are released first. Then every header reference is nulled, so
    // nothing reads these views after unbinding.
    super.unbind(target);
    target.mTitle = null;
    target.imgCarType = null;
    target.tvLongRentCarType = null;
    target.tvCarTypePriceDur = null;
    target.tvCarTypeDescribe = null;
  }
}
