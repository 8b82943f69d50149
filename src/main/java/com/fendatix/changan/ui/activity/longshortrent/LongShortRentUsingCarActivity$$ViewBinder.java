/*
 * Binds the activity's view fields and click handling, in the form of a ButterKnife generated
 * binder. bind finds each required view in the source, casts it to the field's type and stores it
 * on the target. Four views get a DebouncingOnClickListener that forwards to the target's single
 * onClick, which tells them apart by id. unbind clears the eight view fields but does not remove
 * the click listeners from the views.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class LongShortRentUsingCarActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.longshortrent.LongShortRentUsingCarActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One View variable is reused for every lookup; the description string passed with each id
        // names the field or method in the error ButterKnife reports when that id is missing from
        // the layout.
        View view;
        view = finder.findRequiredView(source, R.id.imgCarImage, "field 'imgCarImage'");
        target.imgCarImage = finder.castView(view, R.id.imgCarImage, "field 'imgCarImage'");
        view = finder.findRequiredView(source, R.id.tvLongShoreRentOrderCarNo, "field 'tvLongShoreRentOrderCarNo'");
        target.tvLongShoreRentOrderCarNo = finder.castView(view, R.id.tvLongShoreRentOrderCarNo, "field 'tvLongShoreRentOrderCarNo'");
        view = finder.findRequiredView(source, R.id.tvCarModelName, "field 'tvCarModelName'");
        target.tvCarModelName = finder.castView(view, R.id.tvCarModelName, "field 'tvCarModelName'");
        view = finder.findRequiredView(source, R.id.tvLongShortRentOrderCarPower, "field 'tvLongShortRentOrderCarPower'");
        target.tvLongShortRentOrderCarPower = finder.castView(view, R.id.tvLongShortRentOrderCarPower, "field 'tvLongShortRentOrderCarPower'");
        view = finder.findRequiredView(source, R.id.tvLongShortRentOrderCarChargingTxt, "field 'tvLongShortRentOrderCarChargingTxt'");
        target.tvLongShortRentOrderCarChargingTxt = finder.castView(view, R.id.tvLongShortRentOrderCarChargingTxt, "field 'tvLongShortRentOrderCarChargingTxt'");
        view = finder.findRequiredView(source, R.id.tvCanRunDistant, "field 'tvCanRunDistant'");
        target.tvCanRunDistant = finder.castView(view, R.id.tvCanRunDistant, "field 'tvCanRunDistant'");
        view = finder.findRequiredView(source, R.id.cbLongShortOperateBle, "field 'cbLongShortOperateBle'");
        target.cbLongShortOperateBle = finder.castView(view, R.id.cbLongShortOperateBle, "field 'cbLongShortOperateBle'");
        view = finder.findRequiredView(source, R.id.linearLongShortForBle, "field 'linearLongShortForBle'");
        target.linearLongShortForBle = finder.castView(view, R.id.linearLongShortForBle, "field 'linearLongShortForBle'");
        // From here on no field is stored: each of the four views only gets a listener, and all of
        // them call the same target.onClick.
        view = finder.findRequiredView(source, R.id.tvTopViewForLongShortRent, "method 'onClick'");
        // The debouncing listener drops a repeat click that arrives before ButterKnife has
        // re-enabled clicks after the previous one, so a double tap sends one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvOperateWhistle, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvOperateOpenCar, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvOperateCloseCar, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are nulled; the listeners set in bind stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.imgCarImage = null;
        target.tvLongShoreRentOrderCarNo = null;
        target.tvCarModelName = null;
        target.tvLongShortRentOrderCarPower = null;
        target.tvLongShortRentOrderCarChargingTxt = null;
        target.tvCanRunDistant = null;
        target.cbLongShortOperateBle = null;
        target.linearLongShortForBle = null;
    }
}
