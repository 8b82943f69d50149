/*
 * Creates the view bindings for the map address-picker activity with Butter Knife's finder. It
 * stores the title view and the two text views in the target's fields and forwards submit-button
 * clicks to the target's onClick. A view missing from the layout fails through findRequiredView,
 * quoting the field or method name given; unbind clears only the three stored view fields.
 */
package com.fendatix.changan.ui.activity.order;

import android.view.View;

import com.fendatix.changan.R;

public class SelectAddressFromMapActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.order.SelectAddressFromMapActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.poi_name, "field 'poiName'");
        target.poiName = finder.castView(view, R.id.poi_name, "field 'poiName'");
        view = finder.findRequiredView(source, R.id.poi_address, "field 'poiAddress'");
        target.poiAddress = finder.castView(view, R.id.poi_address, "field 'poiAddress'");
        // The submit button is only looked up to attach a listener and is never stored on the
        // target, which is why unbind has no field to clear for it.
        view = finder.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
        // Clicks go through Butter Knife's debouncing listener before reaching the activity's
        // single onClick handler, which switches on the view id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.poiName = null;
        target.poiAddress = null;
    }
}
