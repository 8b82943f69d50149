/*
 * Extends the list screen's binding. super.bind fills the base list fields first, then mTitle is
 * added, and unbind clears the base fields before nulling mTitle.
 */
package com.fendatix.changan.ui.activity.yue;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;
import com.fendatix.changan.rxapp.RxLceeListActivity$$ViewBinder;

public class YueOrderlistActivity$$ViewBinder<T extends YueOrderlistActivity> extends RxLceeListActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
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
