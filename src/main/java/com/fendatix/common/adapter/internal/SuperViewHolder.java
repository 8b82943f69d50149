/*
 * Wraps one row view and caches its child views by id in a SparseArray. Every setter finds its
 * child through getView and returns the holder, so calls can be chained.
 */
package com.fendatix.common.adapter.internal;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder of SuperAdapter, for RecyclerView and ListView alike. Views are looked up by id once
 * and cached.
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> childViews = new SparseArray<>();

    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked, so asking for the wrong type fails with ClassCastException where the
     * caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = childViews.get(id);
        // An id that is missing from the row stores null, so it is searched again on each call and
        // every setter throws NullPointerException.
        if (view == null) {
            view = itemView.findViewById(id);
            childViews.put(id, view);
        }
        return (T) view;
    }

    public SuperViewHolder setText(int viewId, CharSequence text) {
        // viewId must name a TextView or one of its subclasses.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public SuperViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public SuperViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public SuperViewHolder setImageResource(int viewId, int imgResId) {
        // viewId must name an ImageView.
        ImageView view = getView(viewId);
        view.setImageResource(imgResId);
        return this;
    }

    public SuperViewHolder setBackgroundResource(int viewId, int bgResId) {
        getView(viewId).setBackgroundResource(bgResId);
        return this;
    }

    public SuperViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public SuperViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
