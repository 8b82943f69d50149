/*
 * Connects an OrderCabOnwayActivity to its layout. bind looks up each required view by id in
 * source, casts it to the field's type and stores it on the target. unbind sets those same fields
 * back to null. Only the driver phone button also gets a click handler. A required view missing
 * from the layout makes findRequiredView fail during bind, with the description string naming the
 * field.
 */
package com.fendatix.changan.ui.activity.yue;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;

public class OrderCabOnwayActivity$$ViewBinder<T extends OrderCabOnwayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.cab_carTypeInfo, "field 'carTypeInfo'");
    target.carTypeInfo = finder.castView(view, R.id.cab_carTypeInfo, "field 'carTypeInfo'");
    view = finder.findRequiredView(source, R.id.cab_driverName, "field 'driverName'");
    target.driverName = finder.castView(view, R.id.cab_driverName, "field 'driverName'");
    view = finder.findRequiredView(source, R.id.cab_driverNumber, "field 'driverNumber'");
    target.driverNumber = finder.castView(view, R.id.cab_driverNumber, "field 'driverNumber'");
    view = finder.findRequiredView(source, R.id.cab_carColor, "field 'carColor'");
    target.carColor = finder.castView(view, R.id.cab_carColor, "field 'carColor'");
    view = finder.findRequiredView(source, R.id.cab_driverPhone, "field 'driverPhone' and method 'onClick'");
    target.driverPhone = finder.castView(view, R.id.cab_driverPhone, "field 'driverPhone'");
    // The debouncing listener drops clicks that arrive too close together, then forwards the view
    // to the activity's onClick, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cab_view_avatar, "field 'cab_view_avatar'");
    target.cab_view_avatar = finder.castView(view, R.id.cab_view_avatar, "field 'cab_view_avatar'");
  }

  /**
   * Dropping the references after the screen ends lets its views be collected; code touching these
   * fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mapView = null;
    target.carTypeInfo = null;
    target.driverName = null;
    target.driverNumber = null;
    target.carColor = null;
    target.driverPhone = null;
    target.cab_view_avatar = null;
  }
}
