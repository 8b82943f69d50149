/*
 * Connects TestCarDetailActivity's twelve view fields and four click handlers to the views of its
 * layout. Unlike the store binder, it implements ButterKnife.ViewBinder directly and has no parent
 * binder to call. bind looks up each required view by ID, casts it to the field's type and assigns
 * it. The back, all-reviews, more-stores and booking views get debounced listeners that call
 * goBack, goLookAllEvaluate, goLookMoreShop and goAppointTestCar. unbind nulls only the fields,
 * because the four click-only views are never stored on the target.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.FlowRadioGroup;
import com.fendatix.changan.widget.GradationScrollView;
import com.fendatix.changan.widget.SlideShowView;

public class TestCarDetailActivity$$ViewBinder<T extends TestCarDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last string argument names the field or method in the error that findRequiredView or
    // castView raises when a view is missing or has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.linearTitle, "field 'linearTitle'");
    target.linearTitle = (LinearLayout) finder.castView(view, R.id.linearTitle, "field 'linearTitle'");
    view = (View) finder.findRequiredView(source, R.id.tvCarTitle, "field 'tvCarTitle'");
    target.tvCarTitle = (TextView) finder.castView(view, R.id.tvCarTitle, "field 'tvCarTitle'");
    view = (View) finder.findRequiredView(source, R.id.gradationScrollView, "field 'gradationScrollView'");
    target.gradationScrollView = (GradationScrollView) finder.castView(view, R.id.gradationScrollView, "field 'gradationScrollView'");
    // The layout ID recyclerView is stored in the field mRecyclerView, so the ID and the field
    // name differ here.
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    // Likewise the ID slide fills the field slideView.
    view = (View) finder.findRequiredView(source, R.id.slide, "field 'slideView'");
    target.slideView = (SlideShowView) finder.castView(view, R.id.slide, "field 'slideView'");
    view = (View) finder.findRequiredView(source, R.id.tv_car_type, "field 'tvCarType'");
    target.tvCarType = (TextView) finder.castView(view, R.id.tv_car_type, "field 'tvCarType'");
    view = (View) finder.findRequiredView(source, R.id.tv_test_car_price, "field 'tvTestCarPrice'");
    target.tvTestCarPrice = (TextView) finder.castView(view, R.id.tv_test_car_price, "field 'tvTestCarPrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_carlevel, "field 'tvCarLevel'");
    target.tvCarLevel = (TextView) finder.castView(view, R.id.tv_carlevel, "field 'tvCarLevel'");
    view = (View) finder.findRequiredView(source, R.id.tvCarPowerType, "field 'tvCarPowerType'");
    target.tvCarPowerType = (TextView) finder.castView(view, R.id.tvCarPowerType, "field 'tvCarPowerType'");
    view = (View) finder.findRequiredView(source, R.id.tv_car_consume, "field 'tvCarConsume'");
    target.tvCarConsume = (TextView) finder.castView(view, R.id.tv_car_consume, "field 'tvCarConsume'");
    view = (View) finder.findRequiredView(source, R.id.tv_car_geartype, "field 'tvCarGeartype'");
    target.tvCarGeartype = (TextView) finder.castView(view, R.id.tv_car_geartype, "field 'tvCarGeartype'");
    view = (View) finder.findRequiredView(source, R.id.flow_evaluate, "field 'flowEvaluate'");
    target.flowEvaluate = (FlowRadioGroup) finder.castView(view, R.id.flow_evaluate, "field 'flowEvaluate'");
    // Click-only views are still looked up as required, so a layout without btnBack fails at bind
    // time even though no field keeps the view.
    view = (View) finder.findRequiredView(source, R.id.btnBack, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_go_look_all_evaluate, "method 'goLookAllEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goLookAllEvaluate();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_go_look_more_shop, "method 'goLookMoreShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goLookMoreShop();
      }
    });
    // btnSure is the booking button that leads to goAppointTestCar.
    view = (View) finder.findRequiredView(source, R.id.btnSure, "method 'goAppointTestCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goAppointTestCar();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.linearTitle = null;
    target.tvCarTitle = null;
    target.gradationScrollView = null;
    target.mRecyclerView = null;
    target.slideView = null;
    target.tvCarType = null;
    target.tvTestCarPrice = null;
    target.tvCarLevel = null;
    target.tvCarPowerType = null;
    target.tvCarConsume = null;
    target.tvCarGeartype = null;
    target.flowEvaluate = null;
  }
}
