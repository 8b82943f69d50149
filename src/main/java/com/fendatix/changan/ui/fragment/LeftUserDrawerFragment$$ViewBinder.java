/*
 * Connects LeftUserDrawerFragment to its inflated layout. bind looks up each view by id in the
 * source and stores eleven of them in the fragment's public fields. It also attaches a debounced
 * click listener to thirteen views, and every listener forwards to the fragment's single onClick.
 * Six clickable views (linearUserInfo, tvLongRentOrder, tvUserAccident, tvNeedPayedItem,
 * tvChargingMap, tvTakeMoneyForRecommend) get only a listener and no field. bind has to run before
 * the fragment reads any of these fields. unbind later clears the same eleven fields.
 */
package com.fendatix.changan.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

/**
 * The type parameter lets one binder serve the fragment and any subclass, since it only touches
 * fields and the onClick method declared on LeftUserDrawerFragment.
 */
public class LeftUserDrawerFragment$$ViewBinder<T extends LeftUserDrawerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup: each field is cast from it, and any listener is
        // attached to it, before the next lookup overwrites it.
        View view;
        // findRequiredView fails with this description instead of returning null when the id is
        // absent, so a layout missing any of these ids cannot be bound at all.
        view = finder.findRequiredView(source, R.id.imgUserAvatar, "field 'imgUserAvatar'");
        // castView converts the found view to the field's declared type, and a view of the wrong
        // kind fails with an error naming the field.
        target.imgUserAvatar = finder.castView(view, R.id.imgUserAvatar, "field 'imgUserAvatar'");
        view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tvUserCompany, "field 'tvUserCompany'");
        target.tvUserCompany = finder.castView(view, R.id.tvUserCompany, "field 'tvUserCompany'");
        view = finder.findRequiredView(source, R.id.tvUserIdentifyState, "field 'tvUserIdentifyState'");
        target.tvUserIdentifyState = finder.castView(view, R.id.tvUserIdentifyState, "field 'tvUserIdentifyState'");
        // The description names both the field and the method, so a failed lookup reports every
        // use of this id.
        view = finder.findRequiredView(source, R.id.tvUserApproval, "field 'tvUserApproval' and method 'onClick'");
        target.tvUserApproval = finder.castView(view, R.id.tvUserApproval, "field 'tvUserApproval'");
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it on the next main-thread pass, so a fast double tap on any of these items
        // reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the same onClick, which tells the items apart by the
                // clicked view's id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvUserAccount, "field 'tvUserAccount' and method 'onClick'");
        target.tvUserAccount = finder.castView(view, R.id.tvUserAccount, "field 'tvUserAccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvUserOrder, "field 'tvUserOrder' and method 'onClick'");
        target.tvUserOrder = finder.castView(view, R.id.tvUserOrder, "field 'tvUserOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvUserViolation, "field 'tvUserViolation' and method 'onClick'");
        target.tvUserViolation = finder.castView(view, R.id.tvUserViolation, "field 'tvUserViolation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvHelping, "field 'tvHelping' and method 'onClick'");
        target.tvHelping = finder.castView(view, R.id.tvHelping, "field 'tvHelping'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvSettings, "field 'tvSettings' and method 'onClick'");
        target.tvSettings = finder.castView(view, R.id.tvSettings, "field 'tvSettings'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvShareFriendForGreen, "field 'tvShareFriendForGreen' and method 'onClick'");
        target.tvShareFriendForGreen = finder.castView(view, R.id.tvShareFriendForGreen, "field 'tvShareFriendForGreen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views bound only for clicks keep no reference in the fragment, so unbind has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.linearUserInfo, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvLongRentOrder, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvUserAccident, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvNeedPayedItem, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvChargingMap, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvTakeMoneyForRecommend, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
    /**
     * Only the eleven fields are cleared; the listeners stay on the views and keep capturing the
     * target until those views are released.
     */
    @Override
    public void unbind(T target) {
        target.imgUserAvatar = null;
        target.tvUserName = null;
        target.tvUserCompany = null;
        target.tvUserIdentifyState = null;
        target.tvUserApproval = null;
        target.tvUserAccount = null;
        target.tvUserOrder = null;
        target.tvUserViolation = null;
        target.tvHelping = null;
        target.tvSettings = null;
        target.tvShareFriendForGreen = null;
    }
}
