/*
 * Pages show the views handed in, not new ones. instantiateItem attaches the list's own view and
 * returns it as the page key, and destroyItem detaches it again.
 */
package com.fendatix.changan.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of ready-made views (walk list, drive list); page order is the list order.
 */
public class MapRouteViewPagerAdapter extends PagerAdapter {

    private List<View> views;

    public MapRouteViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because the key returned by instantiateItem is the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent, so it must be detached, as destroyItem does, before it
        // is added again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
