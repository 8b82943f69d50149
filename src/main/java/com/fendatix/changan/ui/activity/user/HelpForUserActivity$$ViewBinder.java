/*
 * Copies HelpForUserActivity's title bar, empty-state view and recycler view from the layout
 * source into its fields; unbind sets all three back to null.
 */
package com.fendatix.changan.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.fendatix.changan.R;

public class HelpForUserActivity$$ViewBinder<T extends HelpForUserActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.view_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
        // No cast is made here because mEmptyView is declared as a plain View.
        target.mEmptyView = view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.mEmptyView = null;
        target.mRecyclerView = null;
    }
}
