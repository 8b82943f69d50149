/*
 * Butter Knife binder for AllOrderActivity. bind finds the tab radio group, its two radio buttons
 * and the view pager in the inflated layout and stores them in the activity's fields, then wires
 * the back button to goBack. unbind clears those fields again.
 */
package com.fendatix.changan.ui.activity.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

/**
 * Binds AllOrderActivity's fields and its back-button click to views in the inflated layout.
 */
public class AllOrderActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.order.AllOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView and castView fail with an exception naming the field when the id is
        // missing or has the wrong view type, so layout changes show up at bind time.
        view = finder.findRequiredView(source, R.id.rgMainTab, "field 'rgMainTab'");
        target.rgMainTab = finder.castView(view, R.id.rgMainTab, "field 'rgMainTab'");
        view = finder.findRequiredView(source, R.id.rbNotCompleteOrder, "field 'rbNotCompleteOrder'");
        target.rbNotCompleteOrder = finder.castView(view, R.id.rbNotCompleteOrder, "field 'rbNotCompleteOrder'");
        view = finder.findRequiredView(source, R.id.rbCompletedOrder, "field 'rbCompletedOrder'");
        target.rbCompletedOrder = finder.castView(view, R.id.rbCompletedOrder, "field 'rbCompletedOrder'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.btnLeftBack, "method 'goBack'");
        // The debouncing listener ignores taps that come in quickly after the first one, so a
        // double tap calls goBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                                android.view.View p0
            ) {
                target.goBack();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four fields are nulled here, and the activity must not touch them after unbind.
        target.rgMainTab = null;
        target.rbNotCompleteOrder = null;
        target.rbCompletedOrder = null;
        target.mViewPager = null;
    }
}
