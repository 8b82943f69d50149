/*
 * Connects ChargingMapActivity's layout to its fields and click handlers. bind looks up each
 * required view by id and stores the title text view and map view in the activity. It also
 * attaches debounced listeners that call selectCityForCharge, goBack and locationThis. unbind
 * clears only the two stored fields, and the listeners stay on the views.
 */
package com.fendatix.changan.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class ChargingMapActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.user.ChargingMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView call fails with its quoted
    // description if the id is absent from the source.
    View view;
    view = finder.findRequiredView(source, R.id.tvMainTitleHost, "field 'tvMainTitleHost' and method 'selectCityForCharge'");
    target.tvMainTitleHost = finder.castView(view, R.id.tvMainTitleHost, "field 'tvMainTitleHost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCityForCharge();
      }
    });
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.btnBack, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.imgLocation, "method 'locationThis'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationThis();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvMainTitleHost = null;
    target.mapView = null;
  }
}
