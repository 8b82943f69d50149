/*
 * Binds one step of a map-service walking route to a row, with a fixed walk icon and the step's
 * instruction text.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;

import com.amap.api.services.route.WalkStep;
import com.fendatix.changan.R;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.List;

public class RouteWalkStepAdapter extends SuperAdapter<WalkStep> {

    public RouteWalkStepAdapter(Context context, List<WalkStep> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, WalkStep item) {
        // A constant icon means the instruction string is the only per-step content in the row.
        viewHolder.setImageResource(R.id.image, R.mipmap.map_ic_map_route_type_walk);
        viewHolder.setText(R.id.text, item.getInstruction());
    }
}
