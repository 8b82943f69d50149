/*
 * Binds the activity's title view by running the parent binder first and then storing the required
 * view_title view in mTitle. Unbind clears mTitle after the parent's unbind.
 */
package com.fendatix.changan.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;
import com.fendatix.changan.rxapp.RxLceeListActivity$$ViewBinder;
import com.fendatix.changan.widget.CustomTitleView;

public class MyNewReportActivity$$ViewBinder<T extends MyNewReportActivity>
        extends RxLceeListActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with a message naming field 'mTitle' if the layout lacks
        // view_title.
        view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.mTitle = finder.<CustomTitleView>castView(view, R.id.view_title, "field 'mTitle'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mTitle = null;
    }
}
