/*
 * Wires the deposit payment activity's views and click handling. `bind` looks up each of ten
 * required views by ID in `source`, casts it into the matching activity field, and gives four of
 * them a click listener that forwards to the activity's `onClick`. `unbind` clears the same ten
 * fields, so `bind` must run before the fields are read and `unbind` after the views are no longer
 * used.
 */
package com.fendatix.changan.ui.activity.instant;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;

public class InstantOrderFreezeFreezeDepositionActivity$$ViewBinder<T extends InstantOrderFreezeFreezeDepositionActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Order matters only within each pair of lines: the view must be found before it is cast and
     * assigned. A layout that lacks any of these IDs fails here, with the quoted description
     * naming the field that could not be filled.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.tvCanFreezeLeftTime, "field 'tvCanFreezeLeftTime'");
        target.tvCanFreezeLeftTime = finder.castView(view, R.id.tvCanFreezeLeftTime, "field 'tvCanFreezeLeftTime'");
        view = finder.findRequiredView(source, R.id.tvInstantOrderMoneyDepositionTotal, "field 'tvInstantOrderMoneyDepositionTotal'");
        target.tvInstantOrderMoneyDepositionTotal = finder.castView(view, R.id.tvInstantOrderMoneyDepositionTotal, "field 'tvInstantOrderMoneyDepositionTotal'");
        view = finder.findRequiredView(source, R.id.tvInstantOrderUnionDepositionTotal, "field 'tvInstantOrderUnionDepositionTotal'");
        target.tvInstantOrderUnionDepositionTotal = finder.castView(view, R.id.tvInstantOrderUnionDepositionTotal, "field 'tvInstantOrderUnionDepositionTotal'");
        view = finder.findRequiredView(source, R.id.tvInstantOrderDepositionBalance, "field 'tvInstantOrderDepositionBalance'");
        target.tvInstantOrderDepositionBalance = finder.castView(view, R.id.tvInstantOrderDepositionBalance, "field 'tvInstantOrderDepositionBalance'");
        view = finder.findRequiredView(source, R.id.tvInstantOrderDepositionNeed, "field 'tvInstantOrderDepositionNeed'");
        target.tvInstantOrderDepositionNeed = finder.castView(view, R.id.tvInstantOrderDepositionNeed, "field 'tvInstantOrderDepositionNeed'");
        // The description names both the field and the method because this view is also wired for
        // clicks below. It is only used when the lookup fails.
        view = finder.findRequiredView(source, R.id.tvInstantOrderGoRechargeDeposition, "field 'tvInstantOrderGoRechargeDeposition' and method 'onClick'");
        target.tvInstantOrderGoRechargeDeposition = finder.castView(view, R.id.tvInstantOrderGoRechargeDeposition, "field 'tvInstantOrderGoRechargeDeposition'");
        // The debouncing listener drops a click that comes before the previous one has been reset,
        // so a fast double tap calls `onClick` once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // `target` is declared final in the signature so these anonymous listeners can
                // capture it. All four listeners share one `onClick`, which tells the views apart
                // by ID.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cbInstantLeftMoneyFreeze, "field 'cbInstantLeftMoneyFreeze' and method 'onClick'");
        target.cbInstantLeftMoneyFreeze = finder.castView(view, R.id.cbInstantLeftMoneyFreeze, "field 'cbInstantLeftMoneyFreeze'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cbInstantUnionFreeze, "field 'cbInstantUnionFreeze' and method 'onClick'");
        target.cbInstantUnionFreeze = finder.castView(view, R.id.cbInstantUnionFreeze, "field 'cbInstantUnionFreeze'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnSurePay, "field 'btnSurePay' and method 'onClick'");
        target.btnSurePay = finder.castView(view, R.id.btnSurePay, "field 'btnSurePay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared. The click listeners stay on the views, which still hold a
     * reference to `target` until the views themselves are released.
     */
    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.tvCanFreezeLeftTime = null;
        target.tvInstantOrderMoneyDepositionTotal = null;
        target.tvInstantOrderUnionDepositionTotal = null;
        target.tvInstantOrderDepositionBalance = null;
        target.tvInstantOrderDepositionNeed = null;
        target.tvInstantOrderGoRechargeDeposition = null;
        target.cbInstantLeftMoneyFreeze = null;
        target.cbInstantUnionFreeze = null;
        target.btnSurePay = null;
    }
}
