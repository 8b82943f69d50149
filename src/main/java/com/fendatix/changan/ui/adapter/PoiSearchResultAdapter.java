/*
 * Binds map POI search results into a list that uses two row layouts. The nested view-type policy
 * gives a result with an address snippet type 0 and a result without one type 1, and maps each
 * type to its layout. onBind then writes the title, plus the snippet for type 0 only.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.fendatix.changan.R;
import com.fendatix.common.adapter.IMulItemViewType;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.List;

/**
 * @desction poi搜索列表适配器
 */

public class PoiSearchResultAdapter extends SuperAdapter<PoiItem> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_ITEM2 = 1;
    /**
     * One past the highest type id, so types 0 and 1 both fall within the declared count of 2.
     */
    private static final int TYPE_MAX_COUNT = TYPE_ITEM2 + 1;

    public PoiSearchResultAdapter(Context context, List<PoiItem> items, IMulItemViewType<PoiItem> mulItemViewType) {
        super(context, items, mulItemViewType);
    }

    public static class MultiItemViewTye implements IMulItemViewType<PoiItem> {
        @Override
        public int getViewTypeCount() {
            return TYPE_MAX_COUNT;
        }

        @Override
        public int getItemViewType(int position, PoiItem poiItem) {
            int type = TYPE_ITEM;
            // TextUtils.isEmpty treats null and "" alike. A result whose snippet is null or empty
            // gets type 1.
            if (TextUtils.isEmpty(poiItem.getSnippet())) {
                type = TYPE_ITEM2;
            }
            return type;
        }

        @Override
        public int getLayoutId(int viewType) {
            // Any type other than 1 falls back to the first layout.
            int layoutRes = R.layout.activity_cab_search_poi_list_item;
            switch (viewType) {
                case TYPE_ITEM2:
                    layoutRes = R.layout.activity_cab_search_poi_list_item2;
                    break;
            }
            return layoutRes;
        }
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, PoiItem item) {
        // The viewType comes from getItemViewType. A type 1 row has no snippet, so only its title
        // is set.
        switch (viewType) {
            case TYPE_ITEM:
                viewHolder.setText(R.id.poi_name, item.getTitle());
                viewHolder.setText(R.id.poi_address, item.getSnippet());
                break;
            case TYPE_ITEM2:
                viewHolder.setText(R.id.poi_name, item.getTitle());
                break;
        }
    }
}
