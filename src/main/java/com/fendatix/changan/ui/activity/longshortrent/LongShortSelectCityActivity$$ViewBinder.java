/*
 * Generated ButterKnife binder that assigns the city picker's title bar, location label and city
 * list to the activity's fields. It registers no click handlers, because city taps go through the
 * adapter's listener. unbind clears the same three fields.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;

public class LongShortSelectCityActivity$$ViewBinder<T extends LongShortSelectCityActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target,final Object source) {
        View view;
        // Each lookup throws if the id is absent or the view has another type, and the message
        // names the field.
        view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.tvLongRentCitySelect, "field 'tvLongRentCitySelect'");
        target.tvLongRentCitySelect = finder.castView(view, R.id.tvLongRentCitySelect, "field 'tvLongRentCitySelect'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    }

    @Override public void unbind(T target) {
        target.mTitle = null;
        target.tvLongRentCitySelect = null;
        target.mRecyclerView = null;
    }
}
