/*
 * Binds one map-service WalkPath to a route summary row, in the same way the drive-path adapter
 * does. The row shows its road text, its duration and its distance in kilometres, and hides the
 * walking-length field and the trailing separator.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.view.View;

import com.amap.api.services.route.WalkPath;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.support.AdapterHelper;
import com.fendatix.changan.support.DateTimeHelper;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.List;

public class RouteWalkPathAdapter extends SuperAdapter<WalkPath> {

    public RouteWalkPathAdapter(Context context, List<WalkPath> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, WalkPath item) {
        // AdapterHelper.getWalkPathRoad derives the road description from the walk path.
        viewHolder.setText(R.id.road, AdapterHelper.getWalkPathRoad(item));
        viewHolder.setText(R.id.time, DateTimeHelper.getTimeDesc(item.getDuration()));
        // Metres become kilometres through a float division, so 800 m is passed as 0.8 to the
        // route_item_miles format.
        viewHolder.setText(R.id.length, String.format(GlobalContext.getInstance().getResources()
                .getString(R.string.route_item_miles), item.getDistance() / 1000f));
        // The walking-length field stays hidden even here. The row shows distance only through the
        // length field above.
        viewHolder.setVisibility(R.id.walkLength, View.GONE);
        viewHolder.setVisibility(R.id.lastSeparator, View.GONE);
    }
}
