/*
 * Wires InstantForRecommendParkAddParkActivity to its layout: bind looks up four required views
 * into the target's fields and attaches debounced click listeners that call goSelectSharePark and
 * submitRecommendPark; unbind clears the four view fields.
 */
package com.fendatix.changan.ui.activity.instant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class InstantForRecommendParkAddParkActivity$$ViewBinder<T extends InstantForRecommendParkAddParkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, using the quoted text to name the field in the
    // error.
    view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tvShareParkTitle, "field 'tvShareParkTitle'");
    target.tvShareParkTitle = finder.castView(view, R.id.tvShareParkTitle, "field 'tvShareParkTitle'");
    view = finder.findRequiredView(source, R.id.tvShareParkAddress, "field 'tvShareParkAddress'");
    target.tvShareParkAddress = finder.castView(view, R.id.tvShareParkAddress, "field 'tvShareParkAddress'");
    view = finder.findRequiredView(source, R.id.etShareParkReason, "field 'etShareParkReason'");
    target.etShareParkReason = finder.castView(view, R.id.etShareParkReason, "field 'etShareParkReason'");
    view = finder.findRequiredView(source, R.id.tvGoSelectSharePark, "method 'goSelectSharePark'");
    // DebouncingOnClickListener ignores further clicks until the next frame, so a double tap opens
    // the map picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSelectSharePark();
      }
    });
    // The submit button is looked up only to receive a listener; it is not stored on the target.
    view = finder.findRequiredView(source, R.id.btnSubmit, "method 'submitRecommendPark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitRecommendPark();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only view fields are nulled; the click listeners stay attached to their views.
    target.mTitle = null;
    target.tvShareParkTitle = null;
    target.tvShareParkAddress = null;
    target.etShareParkReason = null;
  }
}
