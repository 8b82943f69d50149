/*
 * Wires the account screen's views to its fields and click handling. bind looks up each view in
 * source by its resource id and stores five of them in the target's fields. It gives seven views a
 * click listener that forwards to target.onClick. unbind nulls those same five fields, so after it
 * runs they read null until bind runs again.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class UserMoneyCouponRedPacketsActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.usermoney.UserMoneyCouponRedPacketsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description in its message when the layout lacks the
        // id, so a missing view stops binding at once instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.tvCouponMoney, "field 'tvCouponMoney' and method 'onClick'");
        target.tvCouponMoney = finder.castView(view, R.id.tvCouponMoney, "field 'tvCouponMoney'");
        // The debouncing listener ignores repeat clicks that arrive before ButterKnife re-enables
        // clicking, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvRedPacketsNum, "field 'tvRedPacketsNum' and method 'onClick'");
        target.tvRedPacketsNum = finder.castView(view, R.id.tvRedPacketsNum, "field 'tvRedPacketsNum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvUserLeftMoney, "field 'tvUserLeftMoney' and method 'onClick'");
        target.tvUserLeftMoney = finder.castView(view, R.id.tvUserLeftMoney, "field 'tvUserLeftMoney'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvGoZhiMa, "field 'tvGoZhiMa' and method 'onClick'");
        target.tvGoZhiMa = finder.castView(view, R.id.tvGoZhiMa, "field 'tvGoZhiMa'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last three views only get a click listener and are stored in no field; onClick tells
        // them apart by view id alone.
        view = finder.findRequiredView(source, R.id.tvGoDeposition, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvGoUserBank, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvGoInvoice, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the five fields assigned in bind are cleared here; the three listener-only views
        // never had a field to reset.
        target.mTitle = null;
        target.tvCouponMoney = null;
        target.tvRedPacketsNum = null;
        target.tvUserLeftMoney = null;
        target.tvGoZhiMa = null;
    }
}
