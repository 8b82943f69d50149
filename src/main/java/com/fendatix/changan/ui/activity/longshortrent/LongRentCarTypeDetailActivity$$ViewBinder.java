/*
 * Binds the eight views of the car type detail screen to the activity's fields by id, and sets all
 * of them back to null on unbind. It implements ButterKnife.ViewBinder directly, so unlike the fee
 * detail binder there is no parent binder to call first. Each lookup uses findRequiredView, so a
 * layout missing any of these ids fails binding with a message naming the field. castView then
 * converts the found view to the declared type of that field.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.SlideShowView;

public class LongRentCarTypeDetailActivity$$ViewBinder<T extends LongRentCarTypeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.svLongRentCarTypeDetail, "field 'svLongRentCarTypeDetail'");
    target.svLongRentCarTypeDetail = finder.castView(view, R.id.svLongRentCarTypeDetail, "field 'svLongRentCarTypeDetail'");
    view = finder.findRequiredView(source, R.id.slide, "field 'slide'");
    target.slide = finder.castView(view, R.id.slide, "field 'slide'");
    view = finder.findRequiredView(source, R.id.tvLongRentCarType, "field 'tvLongRentCarType'");
    target.tvLongRentCarType = finder.castView(view, R.id.tvLongRentCarType, "field 'tvLongRentCarType'");
    view = finder.findRequiredView(source, R.id.tvCarTypePriceDur, "field 'tvCarTypePriceDur'");
    target.tvCarTypePriceDur = finder.castView(view, R.id.tvCarTypePriceDur, "field 'tvCarTypePriceDur'");
    view = finder.findRequiredView(source, R.id.tvCarTypeDescribe, "field 'tvCarTypeDescribe'");
    target.tvCarTypeDescribe = finder.castView(view, R.id.tvCarTypeDescribe, "field 'tvCarTypeDescribe'");
    // This lookup is required even when the car type has no config items, so the layout must
    // always contain recyclerView.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
  }

  /**
   * Clears every field set in bind so the activity keeps no view references after unbinding; a
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.svLongRentCarTypeDetail = null;
    target.slide = null;
    target.tvLongRentCarType = null;
    target.tvCarTypePriceDur = null;
    target.tvCarTypeDescribe = null;
    target.recyclerView = null;
    target.btnSubmit = null;
  }
}
