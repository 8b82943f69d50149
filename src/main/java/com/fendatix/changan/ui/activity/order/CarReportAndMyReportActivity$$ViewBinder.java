/*
 * Connects CarReportAndMyReportActivity's title, both report lists and their empty-state labels to
 * the inflated layout, and routes taps on the new-report button to goNewReport.
 */
package com.fendatix.changan.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class CarReportAndMyReportActivity$$ViewBinder<T extends CarReportAndMyReportActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws if its id is absent, so the layout must hold all six ids: the five
        // fields plus the button.
        view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.linearMyReport, "field 'linearMyReport'");
        target.linearMyReport = finder.castView(view, R.id.linearMyReport, "field 'linearMyReport'");
        view = finder.findRequiredView(source, R.id.tvMyReportEmpty, "field 'tvMyReportEmpty'");
        target.tvMyReportEmpty = finder.castView(view, R.id.tvMyReportEmpty, "field 'tvMyReportEmpty'");
        view = finder.findRequiredView(source, R.id.linearCarReport, "field 'linearCarReport'");
        target.linearCarReport = finder.castView(view, R.id.linearCarReport, "field 'linearCarReport'");
        view = finder.findRequiredView(source, R.id.tvCarReportEmpty, "field 'tvCarReportEmpty'");
        target.tvCarReportEmpty = finder.castView(view, R.id.tvCarReportEmpty, "field 'tvCarReportEmpty'");
        // The button is looked up only to attach its listener and is not stored on the target, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btnNewReport, "method 'goNewReport'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goNewReport();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views; touching them after
        // unbind throws a NullPointerException.
        target.mTitle = null;
        target.linearMyReport = null;
        target.tvMyReportEmpty = null;
        target.linearCarReport = null;
        target.tvCarReportEmpty = null;
    }
}
