/*
 * Connects the address-picking activity's layout to its code. bind looks up each required view by
 * id in source. It casts four of them into the target's title, two label and map fields. It gives
 * the locate button, the confirm button and the search bar debounced click listeners that call
 * startLocation, sureThisAddress and goSearchLocation. unbind clears the four view fields.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class SelectAddressFromMapInLimitingActivity$$ViewBinder<T extends SelectAddressFromMapInLimitingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tvAddressType, "field 'tvAddressType'");
    target.tvAddressType = finder.castView(view, R.id.tvAddressType, "field 'tvAddressType'");
    view = finder.findRequiredView(source, R.id.tvGoHomeTakeCarAddress, "field 'tvGoHomeTakeCarAddress'");
    target.tvGoHomeTakeCarAddress = finder.castView(view, R.id.tvGoHomeTakeCarAddress, "field 'tvGoHomeTakeCarAddress'");
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    // The three clickable views are not stored; each listener captures the final target, so a
    // click calls straight into the activity.
    view = finder.findRequiredView(source, R.id.imgLocation, "method 'startLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSure, "method 'sureThisAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureThisAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.linearSearchLocation, "method 'goSearchLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearchLocation();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four field references are cleared; the click listeners stay on their views and
    // still hold the target.
    target.mTitle = null;
    target.tvAddressType = null;
    target.tvGoHomeTakeCarAddress = null;
    target.mapView = null;
  }
}
