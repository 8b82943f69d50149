/*
 * Wires CarFilterFragment's layout to its fields and its click handler. bind looks up each view in
 * source and assigns imgForMoreBrands and the three FlowRadioGroup fields. It also routes clicks
 * on the arrow, reset and confirm views to the fragment's onClick, and unbind clears the four
 * fields.
 */
package com.fendatix.changan.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.FlowRadioGroup;

public class CarFilterFragment$$ViewBinder<T extends com.fendatix.changan.ui.fragment.CarFilterFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the layout. The text names the field
        // and method for that error message.
        view = finder.findRequiredView(source, R.id.imgForMoreBrands, "field 'imgForMoreBrands' and method 'onClick'");
        target.imgForMoreBrands = finder.castView(view, R.id.imgForMoreBrands, "field 'imgForMoreBrands'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so rapid taps do not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.flowRgPingPai, "field 'flowRgPingPai'");
        target.flowRgPingPai = finder.castView(view, R.id.flowRgPingPai, "field 'flowRgPingPai'");
        view = finder.findRequiredView(source, R.id.flowRgDengJi, "field 'flowRgDengJi'");
        target.flowRgDengJi = finder.castView(view, R.id.flowRgDengJi, "field 'flowRgDengJi'");
        view = finder.findRequiredView(source, R.id.flowRgOilType, "field 'flowRgOilType'");
        target.flowRgOilType = finder.castView(view, R.id.flowRgOilType, "field 'flowRgOilType'");
        // btnReset and btnSure need no field, only the click hookup.
        view = finder.findRequiredView(source, R.id.btnReset, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnSure, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the click listeners stay set on the views.
        target.imgForMoreBrands = null;
        target.flowRgPingPai = null;
        target.flowRgDengJi = null;
        target.flowRgOilType = null;
    }
}
