/*
 * Binds the test-drive booking screen's views from its layout onto the activity's fields and sends
 * clicks from eight views to the activity's single onClick. bind finds each view by resource id
 * through the ButterKnife Finder, casts it to the field's type and assigns it. Where the view also
 * has a click handler, a debouncing listener is attached. Three views (tvUserAgreement,
 * tvInstructionQuestion, tvAllFeeQuestion) get a listener but no field. unbind nulls the fourteen
 * fields and leaves the listeners in place.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;

/**
 * The type bound lets this binder write the activity's package-private fields directly, which
 * works because both classes share a package.
 */
public class SubmitTestDriveActivity$$ViewBinder<T extends SubmitTestDriveActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the source view tree; the description
        // string names the member in that error, so it reads "field ... and method ..." when both
        // are bound.
        view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        // castView reports a type mismatch using the same description, so a layout change that
        // swaps the widget class fails here at bind time rather than later.
        target.mTitle = (CustomTitleView) finder.castView(view, R.id.view_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.tv_car_type, "field 'tvCarType'");
        target.tvCarType = (TextView) finder.castView(view, R.id.tv_car_type, "field 'tvCarType'");
        view = finder.findRequiredView(source, R.id.tv_go_where, "field 'tvGoWhere' and method 'onClick'");
        target.tvGoWhere = (TextView) finder.castView(view, R.id.tv_go_where, "field 'tvGoWhere'");
        // The debouncing listener drops a second click until the main thread has run the reset it
        // posts, so a fast double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards to the same target.onClick, which tells the views apart
                // by id; a new clickable view needs both a listener here and a case there.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_test_start_time, "field 'tvTestStartTime' and method 'onClick'");
        target.tvTestStartTime = (TextView) finder.castView(view, R.id.tv_test_start_time, "field 'tvTestStartTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_test_drive_type, "field 'tvTestDriveType' and method 'onClick'");
        target.tvTestDriveType = (TextView) finder.castView(view, R.id.tv_test_drive_type, "field 'tvTestDriveType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_test_deep_time, "field 'tvTestDeepTime' and method 'onClick'");
        target.tvTestDeepTime = (TextView) finder.castView(view, R.id.tv_test_deep_time, "field 'tvTestDeepTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.linearDeepTestDriveFee, "field 'linearDeepTestDriveFee'");
        target.linearDeepTestDriveFee = (LinearLayout) finder.castView(view, R.id.linearDeepTestDriveFee, "field 'linearDeepTestDriveFee'");
        view = finder.findRequiredView(source, R.id.tvTestDriveDepositionNum, "field 'tvTestDriveDepositionNum'");
        target.tvTestDriveDepositionNum = (TextView) finder.castView(view, R.id.tvTestDriveDepositionNum, "field 'tvTestDriveDepositionNum'");
        view = finder.findRequiredView(source, R.id.tvTestDriveOrderFeeEstimate, "field 'tvTestDriveOrderFeeEstimate'");
        target.tvTestDriveOrderFeeEstimate = (TextView) finder.castView(view, R.id.tvTestDriveOrderFeeEstimate, "field 'tvTestDriveOrderFeeEstimate'");
        view = finder.findRequiredView(source, R.id.tvTestDriveInsurance, "field 'tvTestDriveInsurance'");
        target.tvTestDriveInsurance = (TextView) finder.castView(view, R.id.tvTestDriveInsurance, "field 'tvTestDriveInsurance'");
        view = finder.findRequiredView(source, R.id.tvTestDriveAllFeeInsurance, "field 'tvTestDriveAllFeeInsurance'");
        target.tvTestDriveAllFeeInsurance = (TextView) finder.castView(view, R.id.tvTestDriveAllFeeInsurance, "field 'tvTestDriveAllFeeInsurance'");
        view = finder.findRequiredView(source, R.id.cbTestDriveInsurance, "field 'cbTestDriveInsurance'");
        target.cbTestDriveInsurance = (CheckBox) finder.castView(view, R.id.cbTestDriveInsurance, "field 'cbTestDriveInsurance'");
        view = finder.findRequiredView(source, R.id.cbUserAgreement, "field 'cbUserAgreement'");
        target.cbUserAgreement = (CheckBox) finder.castView(view, R.id.cbUserAgreement, "field 'cbUserAgreement'");
        view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = (Button) finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Click-only binding: no field is assigned, so unbind has nothing to clear for this view.
        view = finder.findRequiredView(source, R.id.tvUserAgreement, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvInstructionQuestion, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvAllFeeQuestion, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views; the click listeners set
        // in bind are not removed.
        target.mTitle = null;
        target.tvCarType = null;
        target.tvGoWhere = null;
        target.tvTestStartTime = null;
        target.tvTestDriveType = null;
        target.tvTestDeepTime = null;
        target.linearDeepTestDriveFee = null;
        target.tvTestDriveDepositionNum = null;
        target.tvTestDriveOrderFeeEstimate = null;
        target.tvTestDriveInsurance = null;
        target.tvTestDriveAllFeeInsurance = null;
        target.cbTestDriveInsurance = null;
        target.cbUserAgreement = null;
        target.btnSubmit = null;

    }
}
