/*
 * Fills the title bar and expandable address picker fields of the destination screen from source
 * by resource id, casting each to its field type. unbind nulls both fields so the activity drops
 * its view references.
 */
package com.fendatix.changan.ui.activity.yue;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;

public class YueEndAddressActivity$$ViewBinder<T extends YueEndAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.expandtab_view, "field 'mExpandView'");
        target.mExpandView = finder.castView(view, R.id.expandtab_view, "field 'mExpandView'");
    }

    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.mExpandView = null;
    }
}
