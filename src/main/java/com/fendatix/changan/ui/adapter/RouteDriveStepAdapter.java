/*
 * Binds one step of a map-service driving route to a row, with a fixed drive icon and the step's
 * turn-by-turn instruction text.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;

import com.amap.api.services.route.DriveStep;
import com.fendatix.changan.R;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.List;

public class RouteDriveStepAdapter extends SuperAdapter<DriveStep> {

    public RouteDriveStepAdapter(Context context, List<DriveStep> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, DriveStep item) {
        // The icon is the same for every step, so only the instruction text tells rows apart.
        viewHolder.setImageResource(R.id.image, R.mipmap.map_ic_map_route_type_drive);
        viewHolder.setText(R.id.text, item.getInstruction());
    }
}
