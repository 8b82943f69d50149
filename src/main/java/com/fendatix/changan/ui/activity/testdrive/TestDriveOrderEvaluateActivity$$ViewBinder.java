/*
 * Wires the evaluation screen's seven fields to views in its layout and sends submit-button clicks
 * to commitEvaluate. bind finds each view by resource id with findRequiredView, which fails when
 * the view is absent, then casts it and assigns it to the target. The submit listener is a
 * DebouncingOnClickListener, so a quick second tap is dropped. unbind clears all seven fields.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.FlowRadioGroup;

public class TestDriveOrderEvaluateActivity$$ViewBinder<T extends TestDriveOrderEvaluateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.tvTestDriveTopEvaluateTip, "field 'tvTestDriveTopEvaluateTip'");
        target.tvTestDriveTopEvaluateTip = finder.castView(view, R.id.tvTestDriveTopEvaluateTip, "field 'tvTestDriveTopEvaluateTip'");
        view = finder.findRequiredView(source, R.id.rbTestOrderEvaluate, "field 'rbTestOrderEvaluate'");
        target.rbTestOrderEvaluate = finder.castView(view, R.id.rbTestOrderEvaluate, "field 'rbTestOrderEvaluate'");
        view = finder.findRequiredView(source, R.id.flowRgTestDriveOrderEvaluate, "field 'flowRgTestDriveOrderEvaluate'");
        target.flowRgTestDriveOrderEvaluate = finder.castView(view, R.id.flowRgTestDriveOrderEvaluate, "field 'flowRgTestDriveOrderEvaluate'");
        view = finder.findRequiredView(source, R.id.etTestDriveEvaluate, "field 'etTestDriveEvaluate'");
        target.etTestDriveEvaluate = finder.castView(view, R.id.etTestDriveEvaluate, "field 'etTestDriveEvaluate'");
        view = finder.findRequiredView(source, R.id.tvEvaluateContent, "field 'tvEvaluateContent'");
        target.tvEvaluateContent = finder.castView(view, R.id.tvEvaluateContent, "field 'tvEvaluateContent'");
        // The submit button is both stored and given the click listener; commitEvaluate takes no
        // argument, so the clicked view is not passed on.
        view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btn_submit' and method 'commitEvaluate'");
        target.btn_submit = finder.castView(view, R.id.btnSubmit, "field 'btn_submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commitEvaluate();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind, including the submit button.
        target.mTitle = null;
        target.tvTestDriveTopEvaluateTip = null;
        target.rbTestOrderEvaluate = null;
        target.flowRgTestDriveOrderEvaluate = null;
        target.etTestDriveEvaluate = null;
        target.tvEvaluateContent = null;
        target.btn_submit = null;
    }
}
