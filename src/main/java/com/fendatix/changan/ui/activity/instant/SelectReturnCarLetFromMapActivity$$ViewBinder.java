/*
 * ButterKnife's view binding for the return-point map screen, run on the activity. bind looks up
 * each required view by id, stores six of them in the activity's fields, and sends clicks on the
 * search field, the back button and the confirm button to the activity's single onClick. unbind
 * clears only those six fields.
 */
package com.fendatix.changan.ui.activity.instant;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fendatix.changan.R;

public class SelectReturnCarLetFromMapActivity$$ViewBinder<T extends SelectReturnCarLetFromMapActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the given description if the layout
        // lacks the id, so a renamed view id shows up here.
        view = finder.findRequiredView(source, R.id.linearAddressForLet, "field 'linearAddressForLet'");
        target.linearAddressForLet = finder.castView(view, R.id.linearAddressForLet, "field 'linearAddressForLet'");
        view = finder.findRequiredView(source, R.id.tvReturnLetName, "field 'tvReturnLetName'");
        target.tvReturnLetName = finder.castView(view, R.id.tvReturnLetName, "field 'tvReturnLetName'");
        view = finder.findRequiredView(source, R.id.tvReturnLetAddress, "field 'tvReturnLetAddress'");
        target.tvReturnLetAddress = finder.castView(view, R.id.tvReturnLetAddress, "field 'tvReturnLetAddress'");
        view = finder.findRequiredView(source, R.id.tvInstantLongClickTip, "field 'tvInstantLongClickTip'");
        target.tvInstantLongClickTip = finder.castView(view, R.id.tvInstantLongClickTip, "field 'tvInstantLongClickTip'");
        view = finder.findRequiredView(source, R.id.tvSearchLocation, "field 'tvSearchLocation' and method 'onClick'");
        target.tvSearchLocation = finder.castView(view, R.id.tvSearchLocation, "field 'tvSearchLocation'");
        // DebouncingOnClickListener drops a second tap that lands before the first has been
        // handled. This stops a double tap from opening the search screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
        target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
        // btnGoBack and tvSure get listeners but no fields. unbind therefore has nothing to clear
        // for them, and their listeners stay on the views.
        view = finder.findRequiredView(source, R.id.btnGoBack, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvSure, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls the bound fields so the activity no longer holds its views. Any code that reads these
     * fields after unbind will see null.
     */
    @Override
    public void unbind(T target) {
        target.linearAddressForLet = null;
        target.tvReturnLetName = null;
        target.tvReturnLetAddress = null;
        target.tvInstantLongClickTip = null;
        target.tvSearchLocation = null;
        target.mapView = null;
    }
}
