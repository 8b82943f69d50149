/*
 * Binds car store rows: thumbnail, name, address and distance, with the price views always hidden.
 * When the adapter is built with type 1, each row also shows a call button and a route link. The
 * call button opens a confirm dialog that leads to the phone dialer. The route link opens
 * RouteMapEntryActivity with the store as a PoiItem. Other types leave those views as their layout
 * sets them.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CarStoreInfoBean;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.changan.ui.activity.order.RouteMapEntryActivity;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.utils.android.PublicIntentUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CarStoreAdapter extends SuperAdapter<CarStoreInfoBean> {

    private int type = 2;  // 1 shows the call and route buttons
    private Context mContext;

    public CarStoreAdapter(Context context, List<CarStoreInfoBean> data, int layoutResId) {
        super(context, data, layoutResId);
        this.mContext = context;
    }

    public CarStoreAdapter(Context context, List<CarStoreInfoBean> data, int layoutResId,int type) {
        super(context, data, layoutResId);
        this.mContext = context;
        this.type = type;
    }

    @Override
    public void onBind(SuperViewHolder superViewHolder, int viewType, int layoutPosition, final CarStoreInfoBean carStoreInfoBean) {
        //预览图片
        ImageView carImage = superViewHolder.getView(R.id.img_car_small_image);
        // With an empty thumbnail nothing is loaded, and the view shows the default image.
        if (!TextUtils.isEmpty(carStoreInfoBean.getThumbnail())) {
            // fit and centerCrop fill the measured view and crop the overflow, keeping the
            // thumbnail's aspect ratio.
            Picasso.with(GlobalContext.getInstance())
                    .load(carStoreInfoBean.getThumbnail())
                    .fit()
                    .centerCrop()
                    .placeholder(R.mipmap.icon_car_image_smal_normal)
                    .error(R.mipmap.icon_car_image_smal_normal)
                    .tag(GlobalContext.getInstance())
                    .into(carImage);
        } else {
            // Cancelling stops an earlier load for this recycled view from replacing the default
            // image.
            Picasso.with(GlobalContext.getInstance()).cancelRequest(carImage);
            carImage.setImageResource(R.mipmap.icon_car_image_smal_normal);
        }

        //门店名称
        superViewHolder.setText(R.id.tvOrderProfileTime, carStoreInfoBean.getName());

        //地址
        superViewHolder.setText(R.id.tv_car_introduce, carStoreInfoBean.getAddress());

        //距离
        TextView tvDistance = superViewHolder.getView(R.id.tv_store_distance);
        // Every bind makes the distance visible and hides the price with its tv_qi label, so a
        // recycled row never keeps another row's state.
        tvDistance.setVisibility(View.VISIBLE);
        superViewHolder.setText(R.id.tv_store_distance, carStoreInfoBean.getDistance());

        //价格
        TextView carPrice = superViewHolder.getView(R.id.tv_car_price);
        TextView tvQi = superViewHolder.getView(R.id.tv_qi);
        carPrice.setVisibility(View.GONE);
        tvQi.setVisibility(View.GONE);

        if(type ==1){
            //打电话
            ImageView imgCallCarStore = superViewHolder.getView(R.id.img_call_car_store);
            imgCallCarStore.setVisibility(View.VISIBLE);
            // Each bind sets a new listener that replaces the old one, so a click always uses the
            // store now bound to this row.
            imgCallCarStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCallWokerDialog(carStoreInfoBean);
                }
            });

            //查看路线
            TextView tvLookRoute = superViewHolder.getView(R.id.tv_look_route);
            tvLookRoute.setVisibility(View.VISIBLE);
            tvLookRoute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Lat and lon are strings parsed here, so a null or non-numeric value throws
                    // NumberFormatException when the link is tapped. LatLonPoint takes latitude
                    // first, then longitude.
                    PoiItem item = new PoiItem("1", new LatLonPoint(Double.parseDouble(carStoreInfoBean.getLat()), Double.parseDouble(carStoreInfoBean.getLon())), carStoreInfoBean.getName(), carStoreInfoBean.getAddress());
                    mContext.startActivity(RouteMapEntryActivity.newIntent(item, carStoreInfoBean.getAddress()));
                }
            });
        }

    }

    /**
     * Shows a two-button dialog with the store's phone number. The confirm button opens the dialer
     * through ACTION_DIAL, which fills in the number but does not place the call, and then closes
     * the dialog through DialogUtil.
     */
    private void showCallWokerDialog(final CarStoreInfoBean carStoreInfoBean) {
        DialogUtil.createTwoButtonMessageDialog(mContext, "提示", "拨打门店电话：：" + carStoreInfoBean.getTelphone(), "立即拨打", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拨打电话
                PublicIntentUtils.startActionIntent(mContext, Intent.ACTION_DIAL, "tel:" + carStoreInfoBean.getTelphone());
                DialogUtil.dimissDialog();
            }
        });
    }
}
