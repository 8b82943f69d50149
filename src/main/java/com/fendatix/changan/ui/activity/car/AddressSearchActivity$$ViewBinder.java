/*
 * Binds the search button, search box and result list of AddressSearchActivity's layout to the
 * activity's fields through ButterKnife's Finder, and clears those fields again on unbind.
 */
package com.fendatix.changan.ui.activity.car;

import android.support.v7.widget.ListViewCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.fendatix.changan.R;

@SuppressWarnings("unchecked")
public class AddressSearchActivity$$ViewBinder<T extends AddressSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the source, and the quoted field name
        // appears in that error; castView then checks the view type before it is assigned.
        view = (View) finder.findRequiredView(source, R.id.btnGoBack, "field 'btnGoBack'");
        target.btnGoBack = (Button) finder.castView(view, R.id.btnGoBack, "field 'btnGoBack'");
        view = (View) finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
        target.etSearch = (EditText) finder.castView(view, R.id.etSearch, "field 'etSearch'");
        view = (View) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
        target.mListView = (ListViewCompat) finder.castView(view, R.id.mListView, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the activity drop its view references once it is unbound.
        target.btnGoBack = null;
        target.etSearch = null;
        target.mListView = null;
    }
}
