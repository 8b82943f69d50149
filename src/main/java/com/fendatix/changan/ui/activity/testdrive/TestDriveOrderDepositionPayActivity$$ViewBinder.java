/*
 * Wires the deposit payment screen's fields to views in its layout and sends clicks on four of
 * those views to the activity's onClick. bind looks up each view by resource id with
 * findRequiredView, which fails when the view is absent, casts it to the field's type and stores
 * it on the target. Every click listener is a DebouncingOnClickListener, so a second tap that
 * arrives right after another is dropped before onClick runs. unbind clears the six stored fields.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;

public class TestDriveOrderDepositionPayActivity$$ViewBinder<T extends TestDriveOrderDepositionPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.tvOrderFreezeNeed, "field 'tvOrderFreezeNeed'");
        target.tvOrderFreezeNeed = finder.castView(view, R.id.tvOrderFreezeNeed, "field 'tvOrderFreezeNeed'");
        view = finder.findRequiredView(source, R.id.tvUserLeftMoney, "field 'tvUserLeftMoney'");
        target.tvUserLeftMoney = finder.castView(view, R.id.tvUserLeftMoney, "field 'tvUserLeftMoney'");
        // The recharge text, both checkboxes and the submit button all share the target's single
        // onClick, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.tvForReCharge, "field 'tvForReCharge' and method 'onClick'");
        target.tvForReCharge = finder.castView(view, R.id.tvForReCharge, "field 'tvForReCharge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cbLeftMoney, "field 'cbLeftMoney' and method 'onClick'");
        target.cbLeftMoney = finder.castView(view, R.id.cbLeftMoney, "field 'cbLeftMoney'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cbUnion, "field 'cbUnion' and method 'onClick'");
        target.cbUnion = finder.castView(view, R.id.cbUnion, "field 'cbUnion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The submit button only gets a listener and has no field on the target, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null until bind runs again, so view code that runs in
        // between would throw.
        target.mTitle = null;
        target.tvOrderFreezeNeed = null;
        target.tvUserLeftMoney = null;
        target.tvForReCharge = null;
        target.cbLeftMoney = null;
        target.cbUnion = null;
    }
}
