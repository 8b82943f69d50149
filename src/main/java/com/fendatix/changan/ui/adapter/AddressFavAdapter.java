/*
 * Lists favorite addresses in two row layouts and lets each one be deleted. MultiItemViewTye picks
 * the view type from the description: an empty one gives TYPE_ITEM2, a row with only the name, and
 * any other gives TYPE_ITEM, with name and description. getLayoutId maps that type to its layout,
 * and onBind fills the matching fields. Both row types wire their delete view to a DeleteListener,
 * which drops the item from the adapter and then from the database.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.AddressFavBean;
import com.fendatix.changan.database.AddressFavDBTask;
import com.fendatix.common.adapter.IMulItemViewType;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.List;

public class AddressFavAdapter extends SuperAdapter<AddressFavBean> {

    /**
     * These values must match what getItemViewType returns and what onBind switches on, since both
     * sides compare against them.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_ITEM2 = 1;
    private static final int TYPE_MAX_COUNT = 2;

    public AddressFavAdapter(Context context, List<AddressFavBean> data, IMulItemViewType<AddressFavBean> mulItemViewType) {
        super(context, data, mulItemViewType);
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, AddressFavBean item) {
        switch (viewType) {
            case TYPE_ITEM:
                viewHolder.setText(R.id.poi_name, item.getCsfaAddress());
                viewHolder.setText(R.id.poi_address, item.getCsfaDescription());
                viewHolder.setOnClickListener(R.id.poi_delete, new DeleteListener(item));
                break;

            case TYPE_ITEM2:
                viewHolder.setText(R.id.poi_name, item.getCsfaAddress());
                viewHolder.setOnClickListener(R.id.poi_delete, new DeleteListener(item));
                break;

            default:
                break;
        }
    }

    public static class MultiItemViewTye implements IMulItemViewType<AddressFavBean> {

        @Override
        public int getViewTypeCount() {
            return TYPE_MAX_COUNT;
        }

        @Override
        public int getItemViewType(int position, AddressFavBean addressFavBean) {
            // TextUtils.isEmpty treats null and an empty string alike, so either one chooses the
            // single-line layout.
            return TextUtils.isEmpty(addressFavBean.getCsfaDescription()) ? TYPE_ITEM2 : TYPE_ITEM;
        }

        @Override
        public int getLayoutId(int viewType) {
            int layoutId = R.layout.activity_cab_fav_poi_list_item;
            switch (viewType) {
                // Any unknown view type falls through to the two-line layout.
                default:
                case TYPE_ITEM:
                    layoutId = R.layout.activity_cab_fav_poi_list_item;
                    break;
                case TYPE_ITEM2:
                    layoutId = R.layout.activity_cab_fav_poi_list_item2;
                    break;
            }
            return layoutId;
        }
    }

    /**
     * A new listener is built on each bind, so it holds the item now shown in that recycled row.
     * As an inner class it can reach the adapter's remove.
     */
    class DeleteListener implements View.OnClickListener {

        AddressFavBean item;

        DeleteListener(AddressFavBean item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The row leaves the list at once, and the database delete runs asynchronously
            // afterwards.
            AddressFavAdapter.this.remove(item);
            AddressFavDBTask.asyncDeleteAddressFav(item);
        }
    }
}
