/*
 * Binds the title widget of an AllBrandsActivity and clears it on unbind, each time after calling
 * the superclass binder first so the list base's own fields are handled before this one.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;
import com.fendatix.changan.rxapp.RxLceeListActivity$$ViewBinder;
import com.fendatix.changan.widget.CustomTitleView;

public class AllBrandsActivity$$ViewBinder<T extends AllBrandsActivity> extends RxLceeListActivity$$ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws if the layout lacks R.id.view_title, and the quoted text names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mTitle = null;
    }
}
