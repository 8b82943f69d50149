/*
 * Lists address history rows in two layouts, chosen per item. MultiItemViewTye returns TYPE_ITEM2
 * when the description is empty, giving a row with the address alone, and TYPE_ITEM otherwise,
 * giving address and description. getLayoutId turns that type into the row layout, and onBind
 * fills only the views that layout has.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.AddressHistoryBean;
import com.fendatix.common.adapter.IMulItemViewType;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.List;

public class AddressHistoryAdapter extends SuperAdapter<AddressHistoryBean> {

    /**
     * getItemViewType, getLayoutId and onBind all share TYPE_ITEM and TYPE_ITEM2, and
     * TYPE_MAX_COUNT must cover both.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_ITEM2 = 1;
    private static final int TYPE_MAX_COUNT = 2;

    public AddressHistoryAdapter(Context context, List<AddressHistoryBean> data, IMulItemViewType<AddressHistoryBean> mulItemViewType) {
        super(context, data, mulItemViewType);
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, AddressHistoryBean item) {
        switch (viewType) {
            case TYPE_ITEM:
                viewHolder.setText(R.id.poi_name, item.getAddress());
                viewHolder.setText(R.id.poi_address, item.getDescription());
                break;

            case TYPE_ITEM2:
                viewHolder.setText(R.id.poi_name, item.getAddress());
                break;

            default:
                break;
        }
    }

    public static class MultiItemViewTye implements IMulItemViewType<AddressHistoryBean> {

        @Override
        public int getViewTypeCount() {
            return TYPE_MAX_COUNT;
        }

        @Override
        public int getItemViewType(int position, AddressHistoryBean item) {
            // TextUtils.isEmpty counts null and an empty string alike, so either one gives the
            // one-line row.
            return TextUtils.isEmpty(item.getDescription()) ? TYPE_ITEM2 : TYPE_ITEM;
        }

        @Override
        public int getLayoutId(int viewType) {
            int layoutId = R.layout.activity_cab_search_poi_list_item;
            switch (viewType) {
                // default sits with TYPE_ITEM, so an unexpected type still gets the two-line
                // layout.
                default:
                case TYPE_ITEM:
                    layoutId = R.layout.activity_cab_search_poi_list_item;
                    break;
                case TYPE_ITEM2:
                    layoutId = R.layout.activity_cab_search_poi_list_item2;
                    break;
            }
            return layoutId;
        }
    }
}
