/*
 * Binds the title bar, the expandable model list and the empty-state view for
 * CarModelBrandsActivity, and nulls them on unbind. There is no superclass binder to call, so it
 * binds and clears all three fields itself.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;

public class CarModelBrandsActivity$$ViewBinder<T extends CarModelBrandsActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
        // Required like the others: bind throws if the layout lacks elist_car_model or emptyView.
        view = finder.findRequiredView(source, R.id.elist_car_model, "field 'mElistCarModel'");
        target.mElistCarModel = finder.castView(view, R.id.elist_car_model, "field 'mElistCarModel'");
        view = finder.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
        // No cast is needed because mEmptyView is declared as a plain View.
        target.mEmptyView = view;
    }

    @Override public void unbind(T target) {
        target.mTitle = null;
        target.mElistCarModel = null;
        target.mEmptyView = null;
    }
}
