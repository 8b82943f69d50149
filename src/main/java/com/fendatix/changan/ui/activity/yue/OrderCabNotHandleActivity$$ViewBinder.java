/*
 * Binds the views of this screen's layout into an OrderCabNotHandleActivity and sends taps on the
 * driver phone button and the complaint view to its onClick. Each field is found by id under
 * source, cast to its declared type and stored on target. The quoted descriptions appear in the
 * error raised if a view is missing or has the wrong type. The driver fields use the same ids as
 * the detail screen's binder, while the route and time fields use ids ending in _nothandle.
 */
package com.fendatix.changan.ui.activity.yue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;

/**
 * Bounded by OrderCabNotHandleActivity so bind can assign its package-private fields and call its
 * onClick.
 */
public class OrderCabNotHandleActivity$$ViewBinder<T extends OrderCabNotHandleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = (CustomTitleView) finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.cab_view_avatar, "field 'cab_view_avatar'");
    target.cab_view_avatar = (ImageView) finder.castView(view, R.id.cab_view_avatar, "field 'cab_view_avatar'");
    view = (View) finder.findRequiredView(source, R.id.cab_carTypeInfo, "field 'carTypeInfo'");
    target.carTypeInfo = (TextView) finder.castView(view, R.id.cab_carTypeInfo, "field 'carTypeInfo'");
    view = (View) finder.findRequiredView(source, R.id.cab_driverName, "field 'driverName'");
    target.driverName = (TextView) finder.castView(view, R.id.cab_driverName, "field 'driverName'");
    view = (View) finder.findRequiredView(source, R.id.cab_driverNumber, "field 'driverNumber'");
    target.driverNumber = (TextView) finder.castView(view, R.id.cab_driverNumber, "field 'driverNumber'");
    view = (View) finder.findRequiredView(source, R.id.cab_carColor, "field 'carColor'");
    target.carColor = (TextView) finder.castView(view, R.id.cab_carColor, "field 'carColor'");
    // The route and time fields read the _nothandle ids, so this binder only fits a layout that
    // defines them.
    view = (View) finder.findRequiredView(source, R.id.order_from_nothandle, "field 'orderFrom'");
    target.orderFrom = (TextView) finder.castView(view, R.id.order_from_nothandle, "field 'orderFrom'");
    view = (View) finder.findRequiredView(source, R.id.order_to_nothandle, "field 'orderTo'");
    target.orderTo = (TextView) finder.castView(view, R.id.order_to_nothandle, "field 'orderTo'");
    view = (View) finder.findRequiredView(source, R.id.order_startTime_nothandle, "field 'orderStartTime'");
    target.orderStartTime = (TextView) finder.castView(view, R.id.order_startTime_nothandle, "field 'orderStartTime'");
    view = (View) finder.findRequiredView(source, R.id.order_toTime_nothandle, "field 'orderToTime'");
    target.orderToTime = (TextView) finder.castView(view, R.id.order_toTime_nothandle, "field 'orderToTime'");
    // This activity keeps no field for cab_driverPhone; the view is found only to attach the click
    // listener, so unbind leaves it alone.
    view = (View) finder.findRequiredView(source, R.id.cab_driverPhone, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.complaint_nothandle, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the ten fields set in bind; the two clickable views were never stored, so nothing of
   * theirs needs clearing.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.cab_view_avatar = null;
    target.carTypeInfo = null;
    target.driverName = null;
    target.driverNumber = null;
    target.carColor = null;
    target.orderFrom = null;
    target.orderTo = null;
    target.orderStartTime = null;
    target.orderToTime = null;
  }
}
