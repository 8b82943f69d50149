/*
 * Binds the user-info screen's views and clicks to fields and methods of a UserInfoActivity. bind
 * looks up each required view by id, casts it into the matching activity field, and attaches click
 * listeners that call goIdCardIdentify, goDriveCardIdentify or the shared onClick. unbind only
 * clears the fields that bind set, so bind must run first, and the fields are null again after
 * unbind.
 */
package com.fendatix.changan.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.mTitle = finder.<CustomTitleView>castView(view, R.id.view_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.imgUserAvatar, "field 'mImgUserAvatar'");
        target.mImgUserAvatar = finder.<ImageView>castView(view, R.id.imgUserAvatar, "field 'mImgUserAvatar'");
        // The two verification rows get dedicated handlers instead of onClick, which matches their
        // absence from the activity's onClick id list.
        view = finder.findRequiredView(source, R.id.tvUserIdCardIdentify, "field 'tvUserIdCardIdentify' and method 'goIdCardIdentify'");
        target.tvUserIdCardIdentify = finder.<TextView>castView(view, R.id.tvUserIdCardIdentify, "field 'tvUserIdCardIdentify'");
        // ButterKnife's debouncing listener suppresses rapid repeat clicks, so one double tap does
        // not start two identity flows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goIdCardIdentify();
            }
        });
        view = finder.findRequiredView(source, R.id.tvUserDriveCardIdentify, "field 'tvUserDriveCardIdentify' and method 'goDriveCardIdentify'");
        target.tvUserDriveCardIdentify = finder.<TextView>castView(view, R.id.tvUserDriveCardIdentify, "field 'tvUserDriveCardIdentify'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goDriveCardIdentify();
            }
        });
        // The unit, phone, contact and mailbox rows all go to target.onClick, which tells them
        // apart by the clicked view's id.
        view = finder.findRequiredView(source, R.id.tvUserUnitName, "field 'mTvUserUnitName' and method 'onClick'");
        target.mTvUserUnitName = finder.<TextView>castView(view, R.id.tvUserUnitName, "field 'mTvUserUnitName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvUserPhone, "field 'mTvUserPhone' and method 'onClick'");
        target.mTvUserPhone = finder.<TextView>castView(view, R.id.tvUserPhone, "field 'mTvUserPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvUserUrgent, "field 'tvUserUrgent' and method 'onClick'");
        target.tvUserUrgent = finder.<TextView>castView(view, R.id.tvUserUrgent, "field 'tvUserUrgent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvUserMailBox, "field 'tvUserMailBox' and method 'onClick'");
        target.tvUserMailBox = finder.<TextView>castView(view, R.id.tvUserMailBox, "field 'tvUserMailBox'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The avatar container and logout button only get listeners; the activity has no field for
        // them, so nothing is assigned or cleared.
        view = finder.findRequiredView(source, R.id.linear_headview_avatar, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnLoginOut, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.mImgUserAvatar = null;
        target.tvUserIdCardIdentify = null;
        target.tvUserDriveCardIdentify = null;
        target.mTvUserUnitName = null;
        target.mTvUserPhone = null;
        target.tvUserUrgent = null;
        target.tvUserMailBox = null;
    }
}
