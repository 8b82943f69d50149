/*
 * Binds the calendar view with id calendarView into the activity's widget field when bind runs and
 * sets that field back to null when unbind runs, so the activity can use the view without looking
 * it up.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;

public class SelectContinueTimeFromCalendarActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.longshortrent.SelectContinueTimeFromCalendarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.calendarView, "field 'widget'");
    target.widget = finder.castView(view, R.id.calendarView, "field 'widget'");
  }

  @Override
  public void unbind(T target) {
    target.widget = null;
  }
}
