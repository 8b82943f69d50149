/*
 * Binds the route map screen's views to its fields and wires its two buttons, following
 * ButterKnife's binder contract. bind looks up each required view by id and casts it into the
 * matching activity field, then routes back and locate clicks to the activity's onClick. unbind
 * clears only the view fields and leaves the click listeners on their views.
 */
package com.fendatix.changan.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class RouteMapActivity$$ViewBinder<T extends RouteMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the given description if the id is missing, so
    // every listed field is non-null once bind returns. castView converts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.road, "field 'txtRoad'");
    target.txtRoad = finder.castView(view, R.id.road, "field 'txtRoad'");
    view = finder.findRequiredView(source, R.id.time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.time, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.length, "field 'txtLength'");
    target.txtLength = finder.castView(view, R.id.length, "field 'txtLength'");
    view = finder.findRequiredView(source, R.id.sliding, "field 'slidingDrawer'");
    target.slidingDrawer = finder.castView(view, R.id.sliding, "field 'slidingDrawer'");
    view = finder.findRequiredView(source, R.id.above_arror, "field 'imgViewAbove'");
    target.imgViewAbove = finder.castView(view, R.id.above_arror, "field 'imgViewAbove'");
    view = finder.findRequiredView(source, R.id.below_arror, "field 'imgViewBelow'");
    target.imgViewBelow = finder.castView(view, R.id.below_arror, "field 'imgViewBelow'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    // The debouncing wrapper drops further clicks until the main thread has run again, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.txtRoad = null;
    target.txtTime = null;
    target.txtLength = null;
    target.slidingDrawer = null;
    target.imgViewAbove = null;
    target.imgViewBelow = null;
    target.listView = null;
  }
}
