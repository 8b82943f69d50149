/*
 * Binds the views of the route map screen to fields of a RouteMapEntryActivity, sends clicks on
 * three further views to its onClick, and clears the fields again on unbind. bind looks up each id
 * with findRequiredView, casts it to the field's type and stores it on the target. unbind only
 * nulls the nine view fields and leaves the click listeners on the views.
 */
package com.fendatix.changan.ui.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;

/**
 * The 'field …' and 'method …' strings only appear in the errors the finder reports when a
 * required id is missing or has the wrong type.
 */
public class RouteMapEntryActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.order.RouteMapEntryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // This one variable is reused for every lookup, so each castView works on the view found on
    // the line just before it.
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.<CustomTitleView>castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.linear_bottom_map_address, "field 'linear_bottom_map_address'");
    target.linear_bottom_map_address = finder.<LinearLayout>castView(view, R.id.linear_bottom_map_address, "field 'linear_bottom_map_address'");
    view = finder.findRequiredView(source, R.id.tv_map_csoName, "field 'mTvMapCsoName'");
    target.mTvMapCsoName = finder.<TextView>castView(view, R.id.tv_map_csoName, "field 'mTvMapCsoName'");
    view = finder.findRequiredView(source, R.id.tv_map_csoAddr, "field 'mTvMapCsoAddr'");
    target.mTvMapCsoAddr = finder.<TextView>castView(view, R.id.tv_map_csoAddr, "field 'mTvMapCsoAddr'");
    view = finder.findRequiredView(source, R.id.linearBottomStoreAddress, "field 'linearBottomStoreAddress'");
    target.linearBottomStoreAddress = finder.<LinearLayout>castView(view, R.id.linearBottomStoreAddress, "field 'linearBottomStoreAddress'");
    view = finder.findRequiredView(source, R.id.tvTestDriveStoreName, "field 'tvTestDriveStoreName'");
    target.tvTestDriveStoreName = finder.<TextView>castView(view, R.id.tvTestDriveStoreName, "field 'tvTestDriveStoreName'");
    view = finder.findRequiredView(source, R.id.tvTestDriveStorePhone, "field 'tvTestDriveStorePhone'");
    target.tvTestDriveStorePhone = finder.<TextView>castView(view, R.id.tvTestDriveStorePhone, "field 'tvTestDriveStorePhone'");
    view = finder.findRequiredView(source, R.id.tvTestDriveStoreAddressDetail, "field 'tvTestDriveStoreAddressDetail'");
    target.tvTestDriveStoreAddressDetail = finder.<TextView>castView(view, R.id.tvTestDriveStoreAddressDetail, "field 'tvTestDriveStoreAddressDetail'");
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.<MapView>castView(view, R.id.map, "field 'mapView'");
    // The three clickable ids get no field. Each listener passes the clicked view to
    // target.onClick, which tells them apart by id.
    view = finder.findRequiredView(source, R.id.btn_location, "method 'onClick'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvGoSearchThird, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTestDriveStoreNameForNavigation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind, any code that reads these fields sees null rather than the old views.
    target.mTitle = null;
    target.linear_bottom_map_address = null;
    target.mTvMapCsoName = null;
    target.mTvMapCsoAddr = null;
    target.linearBottomStoreAddress = null;
    target.tvTestDriveStoreName = null;
    target.tvTestDriveStorePhone = null;
    target.tvTestDriveStoreAddressDetail = null;
    target.mapView = null;
  }
}
