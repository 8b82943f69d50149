/*
 * Binds the title bar and the seven fee-detail TextViews of DeepTestDriveFeeInstructionActivity to
 * their views, and sets all eight fields back to null on unbind. Each lookup is required, so a
 * layout missing any id makes bind fail with a message naming the field. The activity would
 * otherwise dereference a null field later. It calls no superclass binder, so these eight fields
 * are all it handles.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;

public class DeepTestDriveFeeInstructionActivity$$ViewBinder<T extends DeepTestDriveFeeInstructionActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
        // The store and car-type views are filled from Intent extras in init. The five views bound
        // after them wait for the price-cost result.
        view = finder.findRequiredView(source, R.id.tvTestDriveStore, "field 'tvTestDriveStore'");
        target.tvTestDriveStore = finder.castView(view, R.id.tvTestDriveStore, "field 'tvTestDriveStore'");
        view = finder.findRequiredView(source, R.id.tvTestDriveCarType, "field 'tvTestDriveCarType'");
        target.tvTestDriveCarType = finder.castView(view, R.id.tvTestDriveCarType, "field 'tvTestDriveCarType'");
        // The hour, day, time-out, deposit and insurance views bound from here on are the ones
        // deepTestDrivePriceCost writes to.
        view = finder.findRequiredView(source, R.id.tvTestDriveHourFee, "field 'tvTestDriveHourFee'");
        target.tvTestDriveHourFee = finder.castView(view, R.id.tvTestDriveHourFee, "field 'tvTestDriveHourFee'");
        view = finder.findRequiredView(source, R.id.tvTestDriveDayFee, "field 'tvTestDriveDayFee'");
        target.tvTestDriveDayFee = finder.castView(view, R.id.tvTestDriveDayFee, "field 'tvTestDriveDayFee'");
        view = finder.findRequiredView(source, R.id.tvTestDriveTimeOutFee, "field 'tvTestDriveTimeOutFee'");
        target.tvTestDriveTimeOutFee = finder.castView(view, R.id.tvTestDriveTimeOutFee, "field 'tvTestDriveTimeOutFee'");
        view = finder.findRequiredView(source, R.id.tvTestDriveDeposition, "field 'tvTestDriveDeposition'");
        target.tvTestDriveDeposition = finder.castView(view, R.id.tvTestDriveDeposition, "field 'tvTestDriveDeposition'");
        view = finder.findRequiredView(source, R.id.tvTestDriveInsurance, "field 'tvTestDriveInsurance'");
        target.tvTestDriveInsurance = finder.castView(view, R.id.tvTestDriveInsurance, "field 'tvTestDriveInsurance'");
    }

    /**
     * unbind clears the same eight fields bind set, in the same order. A field added to bind needs
     * its null here too.
     */
    @Override public void unbind(T target) {
        target.mTitle = null;
        target.tvTestDriveStore = null;
        target.tvTestDriveCarType = null;
        target.tvTestDriveHourFee = null;
        target.tvTestDriveDayFee = null;
        target.tvTestDriveTimeOutFee = null;
        target.tvTestDriveDeposition = null;
        target.tvTestDriveInsurance = null;
    }
}
