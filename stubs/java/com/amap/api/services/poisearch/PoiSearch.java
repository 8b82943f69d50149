// Stand-in for the AMap search SDK's PoiSearch (the real one asks the vendor's servers): keyword search
// over the stand-in POI data (PoiStore). A POI matches when its name or address holds the keyword, its type
// the category (if any) and, with a city, it lies in that city (or that city's come first when the query is
// not limited to the city). The page (page number from 0) goes to the listener on the main looper with
// code 1000 (AMapException.CODE_AMAP_SUCCESS).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiStore;

import java.util.ArrayList;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final OnPoiSearchListener l = listener;
        final ArrayList<PoiItem> found = PoiStore.search(q.keyword, q.category, q.city, q.cityLimit);
        final ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = q.pageNum * q.pageSize; i < found.size() && page.size() < q.pageSize; i++) {
            page.add(found.get(i));
        }
        handler.post(() -> {
            if (l != null) {
                l.onPoiSearched(new PoiResult(q, page), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private boolean cityLimit;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = Math.max(0, pageNum);
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }
}
