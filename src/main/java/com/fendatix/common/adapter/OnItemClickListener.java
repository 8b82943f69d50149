package com.fendatix.common.adapter;

import android.view.View;

/**
 * Click on a SuperAdapter row.
 */
public interface OnItemClickListener {

    /**
     * @param itemView the row's view
     * @param viewType the row's view type (0 for single-layout adapters)
     * @param position the row's position in the adapter's list
     */
    void onItemClick(View itemView, int viewType, int position);
}
