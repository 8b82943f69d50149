/*
 * Binds the accident list screen's title view into mTitle after the parent binder fills the common
 * list views, and on unbind clears mTitle after the parent clears its own fields. Both overrides
 * call super first, so the base list fields are bound as well.
 */
package com.fendatix.changan.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;
import com.fendatix.changan.rxapp.RxLceeListActivity$$ViewBinder;
import com.fendatix.changan.widget.CustomTitleView;

public class MyAccidentListActivity$$ViewBinder<T extends MyAccidentListActivity> extends RxLceeListActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = (View) finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mTitle = null;
    }
}
