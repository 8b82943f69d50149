/*
 * Connects the report activity's layout to its fields and its submit handler. bind looks up the
 * title, problem-type group and photo grid by id and casts each one into the target's field. It
 * then attaches a click listener to the submit button that calls submitCarBad, and unbind clears
 * the three view fields.
 */
package com.fendatix.changan.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.FlowRadioGroup;
import com.fendatix.changan.widget.GridViewForScrollView;

public class SubmitMyReportActivity$$ViewBinder<T extends SubmitMyReportActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // View fields
        view = (View) finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.mTitle = (CustomTitleView) finder.castView(view, R.id.view_title, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.rgCarBadType, "field 'rgCarBadType'");
        target.rgCarBadType = (FlowRadioGroup) finder.castView(view, R.id.rgCarBadType, "field 'rgCarBadType'");
        view = (View) finder.findRequiredView(source, R.id.noScrollGridView, "field 'noScrollGridView'");
        target.noScrollGridView = (GridViewForScrollView) finder.castView(view, R.id.noScrollGridView, "field 'noScrollGridView'");

        // Method bindings
        view = (View) finder.findRequiredView(source, R.id.btnSubmit, "method 'submitCarBad'");
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to
        // submitCarBad.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.submitCarBad();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are released; the listener stays on the button view.
        target.mTitle = null;
        target.rgCarBadType = null;
        target.noScrollGridView = null;
    }
}
