/*
 * Binds the search screen's text box and result list into the activity's fields and hooks the back
 * and confirm-search buttons to its goBack and goSearch methods through debounced click listeners.
 * unbind later clears the two view fields but leaves the listeners on the views.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class LongRentStoreOrCarTypeSearchActivity$$ViewBinder<T extends LongRentStoreOrCarTypeSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the layout lacks this id, so a
        // renamed id is caught when the screen opens.
        view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.btnGoBack, "method 'goBack'");
        // DebouncingOnClickListener ignores rapid repeat taps, so one double tap cannot finish the
        // activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.goBack();
            }
        });
        view = finder.findRequiredView(source, R.id.tvOkSearch, "method 'goSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.goSearch();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared; the anonymous listeners still hold the target through
        // the views until those views are released.
        target.etSearch = null;
        target.recyclerView = null;
    }
}
