/*
 * Binds store rows for choosing another store: name, daily price range, address and business
 * hours, each read straight from LongRentStoreBean.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.LongRentStoreBean;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.List;

public class LongRentExchangeStoreAdapter extends SuperAdapter<LongRentStoreBean> {
    private Context context;

    public LongRentExchangeStoreAdapter(Context context, List<LongRentStoreBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.context = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, LongRentStoreBean longRentStoreBean) {
        holder.setText(R.id.tvLongRentStoreName, longRentStoreBean.getStoreName());
        // Min and max are joined with a hyphen, so 80 and 150 give 80-150元/天.
        holder.setText(R.id.tvCarTypePriceDur, longRentStoreBean.getMinPrice() + "-" + longRentStoreBean.getMaxPrice() + "元/天");
        holder.setText(R.id.tvLongRentStoreAddress, longRentStoreBean.getStoreAddress());
        // Hours read 营业时间:start～end, with the times as the bean returns them.
        holder.setText(R.id.tvStoreBusinessTime, "营业时间:" + longRentStoreBean.getStoreTradeStartTime() + "～" + longRentStoreBean.getStoreTradeEndTime());

    }
}
