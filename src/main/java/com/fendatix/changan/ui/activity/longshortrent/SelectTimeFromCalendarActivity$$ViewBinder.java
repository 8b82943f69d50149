/*
 * Looks up the calendar view and the quick-pick container in the activity's layout, assigns them
 * to the target's fields, and sends clicks from the five fast-check views to the target's onClick.
 * unbind clears only the two fields. The click listeners stay attached to their views.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.materialcalendarview.MaterialCalendarView;

public class SelectTimeFromCalendarActivity$$ViewBinder<T extends SelectTimeFromCalendarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted description
    // names the field in that error. A layout without any of these seven ids fails at bind time,
    // not later.
    view = finder.findRequiredView(source, R.id.calendarView, "field 'widget'");
    target.widget = (MaterialCalendarView) finder.castView(view, R.id.calendarView, "field 'widget'");
    view = finder.findRequiredView(source, R.id.linearForFastCheckDate, "field 'linearForFastCheckDate'");
    target.linearForFastCheckDate = (LinearLayout) finder.castView(view, R.id.linearForFastCheckDate, "field 'linearForFastCheckDate'");
    view = finder.findRequiredView(source, R.id.tvForFastCheck30, "method 'onClick'");
    // The debouncing listener collapses rapid repeated taps into one onClick call. Without it, a
    // double tap could finish the activity twice with fast-check results.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvForFastCheck60, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvForFastCheck90, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvForFastCheck180, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvForFastCheck365, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. Views and their listeners are left as they are.
   */
  @Override public void unbind(T target) {
    target.widget = null;
    target.linearForFastCheckDate = null;
  }
}
