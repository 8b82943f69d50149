/*
 * Binds IntelligentTravelFragment's views. bind looks up each required view in source, assigns the
 * title view to mTitle, and wires both clickable entries to the fragment's single onClick, which
 * tells them apart by view id. unbind clears only the field it set.
 */
package com.fendatix.changan.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class IntelligentTravelFragment$$ViewBinder<T extends com.fendatix.changan.ui.fragment.IntelligentTravelFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
        // DebouncingOnClickListener drops rapid repeat taps before doClick forwards the view to
        // target.onClick.
        view = finder.findRequiredView(source, R.id.linearYueCar, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.linearYueOrder, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only mTitle is cleared. The click listeners stay attached to the views themselves.
        target.mTitle = null;
    }
}
