/*
 * Wires the title bar and the tag radio group of AllTestCarEvaluateActivity to views from its
 * layout after the list binder's own binding, and nulls both after the superclass unbind.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;
import com.fendatix.changan.rxapp.RxLceeListActivity$$ViewBinder;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.FlowRadioGroup;

public class AllTestCarEvaluateActivity$$ViewBinder<T extends AllTestCarEvaluateActivity> extends RxLceeListActivity$$ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
        // Required like the title: a layout without unit_option_radiogroup makes bind throw
        // instead of leaving the field null for reviewTagsResult to use later.
        view = finder.findRequiredView(source, R.id.unit_option_radiogroup, "field 'unitOptionRadioGroup'");
        target.unitOptionRadioGroup = finder.castView(view, R.id.unit_option_radiogroup, "field 'unitOptionRadioGroup'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // The fields are cleared in the same order they were bound, so any field added to bind
        // needs its null here too.
        target.mTitle = null;
        target.unitOptionRadioGroup = null;
    }
}
