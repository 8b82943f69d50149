/*
 * Binds the title view and the map view from the layout into the activity's fields, and clears
 * both fields again on unbind.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.view.View;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;

public class LongRentStoreFromMapActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.longshortrent.LongRentStoreFromMapActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required, so a layout without view_title or mapView fails here, and the
   * quoted field name labels that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mapView = null;
  }
}
