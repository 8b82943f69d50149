/*
 * ButterKnife binder for the typed message list. bind first lets the parent binder attach the
 * shared list views, then finds the title view and stores it in mTitle. unbind undoes the work in
 * the same layered way and leaves mTitle null.
 */
package com.fendatix.changan.ui.activity.messagecenter;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;
import com.fendatix.changan.rxapp.RxLceeListActivity$$ViewBinder;

/**
 * Binds the list views of RxLceeListActivity first, then the title.
 */
public class MessageTypeActivity$$ViewBinder<T extends MessageTypeActivity> extends RxLceeListActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws if view_title is absent from the layout. castView then casts the
        // view to the field's type, CustomTitleView.
        view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mTitle = null;
    }
}
