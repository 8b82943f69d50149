/*
 * Binds the rule list screen's views, after first letting the list activity's own binder bind the
 * base class fields. It then looks up the title bar, the empty-state view and the recycler by id.
 * The empty view is kept as a plain View without a cast. unbind also defers to the parent first,
 * then clears these three fields.
 */
package com.fendatix.changan.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;

public class AllRuleAndSecretActivity$$ViewBinder<T extends com.fendatix.changan.ui.activity.user.AllRuleAndSecretActivity>
        extends com.fendatix.changan.rxapp.RxLceeListActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
        // No cast is needed because the field is declared as View.
        target.mEmptyView = view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mTitle = null;
        target.mEmptyView = null;
        target.mRecyclerView = null;
    }
}
