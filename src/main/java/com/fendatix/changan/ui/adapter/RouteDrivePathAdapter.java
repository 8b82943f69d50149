/*
 * Binds one map-service DrivePath to a route summary row. The row shows its road description from
 * AdapterHelper, its duration via DateTimeHelper and its distance in kilometres. It hides the
 * walking-length field and the trailing separator that this layout also holds.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.view.View;

import com.amap.api.services.route.DrivePath;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.support.AdapterHelper;
import com.fendatix.changan.support.DateTimeHelper;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.List;

public class RouteDrivePathAdapter extends SuperAdapter<DrivePath> {

    public RouteDrivePathAdapter(Context context, List<DrivePath> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, DrivePath item) {
        // AdapterHelper.getDrivePathRoad builds the road text from the whole path object.
        viewHolder.setText(R.id.road, AdapterHelper.getDrivePathRoad(item));
        viewHolder.setText(R.id.time, DateTimeHelper.getTimeDesc(item.getDuration()));
        // getDistance() is divided by 1000f to turn metres into kilometres as a float. For
        // example, 12500 becomes 12.5 before it goes into the route_item_miles format.
        viewHolder.setText(R.id.length, String.format(GlobalContext.getInstance()
                .getResources().getString(R.string.route_item_miles), item.getDistance() / 1000f));
        // This shared row layout also serves other route types, so the walking distance and the
        // last separator are hidden outright for drive paths.
        viewHolder.setVisibility(R.id.walkLength, View.GONE);
        viewHolder.setVisibility(R.id.lastSeparator, View.GONE);
    }
}
