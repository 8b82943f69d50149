/*
 * Binds FavAddressActivity's title view on top of what the list base binder handles. Both bind and
 * unbind call the base binder first and then set or clear mTitle.
 */
package com.fendatix.changan.ui.activity.yue;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;

public class FavAddressActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.yue.FavAddressActivity> extends com.fendatix.changan.rxapp.RxLceeListActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mTitle = null;
    }
}
