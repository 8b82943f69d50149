/*
 * Connects the views of the order detail layout to the fields of an OrderCabDetailActivity and
 * sends taps on two of them to its onClick. bind repeats one sequence per view: find it by id
 * under source, cast it to the field's declared type, then store it on target. The quoted
 * descriptions name the field or method in the error raised when a view is missing or has the
 * wrong type. unbind clears the same fields so the activity no longer holds the views.
 */
package com.fendatix.changan.ui.activity.yue;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;

/**
 * T is bounded by OrderCabDetailActivity so bind can assign its package-private view fields and
 * call its onClick directly.
 */
public class OrderCabDetailActivity$$ViewBinder<T extends OrderCabDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error instead of returning null, so every field set
    // below holds a view once bind returns.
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
    // The phone button is both stored in driverPhone and given a click listener, which is why its
    // description names the field and the method.
    view = (View) finder.findRequiredView(source, R.id.cab_driverPhone, "field 'driverPhone' and method 'onClick'");
    target.driverPhone = (ImageButton) finder.castView(view, R.id.cab_driverPhone, "field 'driverPhone'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.order_from, "field 'orderFrom'");
    target.orderFrom = (TextView) finder.castView(view, R.id.order_from, "field 'orderFrom'");
    view = (View) finder.findRequiredView(source, R.id.order_to, "field 'orderTo'");
    target.orderTo = (TextView) finder.castView(view, R.id.order_to, "field 'orderTo'");
    view = (View) finder.findRequiredView(source, R.id.order_startTime, "field 'orderStartTime'");
    target.orderStartTime = (TextView) finder.castView(view, R.id.order_startTime, "field 'orderStartTime'");
    view = (View) finder.findRequiredView(source, R.id.order_toTime, "field 'orderToTime'");
    target.orderToTime = (TextView) finder.castView(view, R.id.order_toTime, "field 'orderToTime'");
    view = (View) finder.findRequiredView(source, R.id.order_fee, "field 'orderFee'");
    target.orderFee = (TextView) finder.castView(view, R.id.order_fee, "field 'orderFee'");
    view = (View) finder.findRequiredView(source, R.id.order_duration, "field 'orderDuration'");
    target.orderDuration = (TextView) finder.castView(view, R.id.order_duration, "field 'orderDuration'");
    view = (View) finder.findRequiredView(source, R.id.order_kilo, "field 'orderKilo'");
    target.orderKilo = (TextView) finder.castView(view, R.id.order_kilo, "field 'orderKilo'");
    view = (View) finder.findRequiredView(source, R.id.ll_route_detail, "field 'Route_detail'");
    target.Route_detail = (LinearLayout) finder.castView(view, R.id.ll_route_detail, "field 'Route_detail'");
    // complaint_tv is looked up only to attach its listener; there is no field for it, so unbind
    // has nothing of its to clear.
    view = (View) finder.findRequiredView(source, R.id.complaint_tv, "method 'onClick'");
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
   * Nulls the fifteen fields that bind set, in the same order; the listeners attached in bind stay
   * on their views.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.cab_view_avatar = null;
    target.carTypeInfo = null;
    target.driverName = null;
    target.driverNumber = null;
    target.carColor = null;
    target.driverPhone = null;
    target.orderFrom = null;
    target.orderTo = null;
    target.orderStartTime = null;
    target.orderToTime = null;
    target.orderFee = null;
    target.orderDuration = null;
    target.orderKilo = null;
    target.Route_detail = null;
  }
}
