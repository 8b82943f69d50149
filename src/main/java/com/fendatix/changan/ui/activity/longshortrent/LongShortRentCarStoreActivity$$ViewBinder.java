/*
 * Generated ButterKnife binder that assigns the store-selection screen's views to the activity's
 * fields. It sends clicks on the city label and on the search row to the activity's onClick. bind
 * has to run against an inflated layout, because every lookup requires its view to be present.
 * unbind clears the same seven fields so the activity stops holding view references.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;
import com.fendatix.changan.widget.CustomTitleView;

public class LongShortRentCarStoreActivity$$ViewBinder<T extends LongShortRentCarStoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target,final Object source) {
        View view;
        // findRequiredView throws when the id is missing from the layout, naming the quoted field,
        // and castView does the same for a view of the wrong type, so a layout mismatch shows up
        // at bind time instead of as a later null field.
        view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.tvLongRentCitySelect, "field 'tvLongRentCitySelect' and method 'onClick'");
        target.tvLongRentCitySelect = finder.castView(view, R.id.tvLongRentCitySelect, "field 'tvLongRentCitySelect'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a double tap does not open the city picker twice. Both listeners forward to
        // the same onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.linearGoSearchLongRentStore, "field 'linearGoSearchLongRentStore' and method 'onClick'");
        target.linearGoSearchLongRentStore = finder.castView(view, R.id.linearGoSearchLongRentStore, "field 'linearGoSearchLongRentStore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.lvArea, "field 'lvArea'");
        target.lvArea = finder.castView(view, R.id.lvArea, "field 'lvArea'");
        view = finder.findRequiredView(source, R.id.lvStore, "field 'lvStore'");
        target.lvStore = finder.castView(view, R.id.lvStore, "field 'lvStore'");
        view = finder.findRequiredView(source, R.id.tvAreaAndStoreNoDataMessage, "field 'tvAreaAndStoreNoDataMessage'");
        target.tvAreaAndStoreNoDataMessage = finder.castView(view, R.id.tvAreaAndStoreNoDataMessage, "field 'tvAreaAndStoreNoDataMessage'");
        view = finder.findRequiredView(source, R.id.tvStoreNoDataMessage, "field 'tvStoreNoDataMessage'");
        target.tvStoreNoDataMessage = finder.castView(view, R.id.tvStoreNoDataMessage, "field 'tvStoreNoDataMessage'");
    }

    /**
     * Nulls exactly the fields assigned in bind; the click listeners set on the views are left in
     * place here.
     */
    @Override public void unbind(T target) {
        target.mTitle = null;
        target.tvLongRentCitySelect = null;
        target.linearGoSearchLongRentStore = null;
        target.lvArea = null;
        target.lvStore = null;
        target.tvAreaAndStoreNoDataMessage = null;
        target.tvStoreNoDataMessage = null;
    }
}
