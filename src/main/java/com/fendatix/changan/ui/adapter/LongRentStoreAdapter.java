/*
 * Binds long-rent store rows with name, distance, address, business hours and phone. Up to two
 * icons are placed on tvTakeOrRent, chosen from getStoreDeliverCar and getStoreTakeCar. Tapping
 * that view opens a one-button dialog that shows an inflated service layout.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.LongRentStoreBean;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.List;

public class LongRentStoreAdapter extends SuperAdapter<LongRentStoreBean> {
    private Context context;

    public LongRentStoreAdapter(Context context, List<LongRentStoreBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.context = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final LongRentStoreBean longRentStoreBean) {
        holder.setText(R.id.tvLongRentStoreName, longRentStoreBean.getStoreName());

        // The drawables are fetched again on each bind. setBounds to their minimum size is
        // required because setCompoundDrawables, unlike the IntrinsicBounds variant, draws with
        // whatever bounds are set.
        Drawable drawableQu = context.getResources().getDrawable(R.mipmap.icon_long_rent_can_qu);
        drawableQu.setBounds(0, 0, drawableQu.getMinimumWidth(), drawableQu.getMinimumHeight());
        Drawable drawableSong = context.getResources().getDrawable(R.mipmap.icon_long_rent_can_song);
        drawableSong.setBounds(0, 0, drawableSong.getMinimumWidth(), drawableSong.getMinimumHeight());

        //根据状态设置送取标识和按钮
        TextView tvTakeOrRent = (TextView) holder.getView(R.id.tvTakeOrRent);
        // A flag counts only when it equals 1. With both flags set, drawableQu goes on the left
        // and drawableSong on the right; deliver alone shows only the right icon, take alone shows
        // only the left, and neither clears both.
        if (longRentStoreBean.getStoreDeliverCar() == 1 && longRentStoreBean.getStoreTakeCar() == 1) {
            tvTakeOrRent.setCompoundDrawables(drawableQu, null, drawableSong, null);
        } else if (longRentStoreBean.getStoreDeliverCar() == 1) {
            tvTakeOrRent.setCompoundDrawables(null, null, drawableSong, null);
        } else if (longRentStoreBean.getStoreTakeCar() == 1) {
            tvTakeOrRent.setCompoundDrawables(drawableQu, null, null, null);
        } else {
            tvTakeOrRent.setCompoundDrawables(null, null, null, null);
        }

        // A new listener is set on each bind, replacing the one from the recycled holder's
        // previous item; the dialog layout is inflated again on each tap.
        tvTakeOrRent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取添加的 布局 实例化
                View totalView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_store_send_take, null);

                DialogUtil.createCustomViewDialogWithOnlyOneButton(context, "支持服务", totalView, "确定");
            }
        });

        // The distance goes through String.format with the units_car_distance resource as the
        // pattern, so the pattern must accept the type that getDistance returns.
        holder.setText(R.id.tvLongRentStoreDistance, String.format(context.getResources().getString(R.string.units_car_distance), longRentStoreBean.getDistance()));
        holder.setText(R.id.tvLongRentStoreAddress, longRentStoreBean.getStoreAddress());
        holder.setText(R.id.tvStoreBusinessTime, "营业时间:" + longRentStoreBean.getStoreTradeStartTime() + "～" + longRentStoreBean.getStoreTradeEndTime());
        holder.setText(R.id.tvInstantStorePhone, "客服电话:" + longRentStoreBean.getStorePhone());

    }
}
