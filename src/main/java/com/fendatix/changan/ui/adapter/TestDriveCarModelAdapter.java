/*
 * Binds one test-drive car model to a row: a thumbnail loaded with Picasso, plus the name, price
 * and introduction text. A row with no thumbnail URL gets a local default image instead of a
 * network load.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.TestDriveCarModelBean;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TestDriveCarModelAdapter extends SuperAdapter<TestDriveCarModelBean> {

    public TestDriveCarModelAdapter(Context context, List<TestDriveCarModelBean> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder superViewHolder, int viewType, final int layoutPosition, TestDriveCarModelBean testDriveCarModelBean) {
        final ImageView carImage = (ImageView) superViewHolder.getView(R.id.img_car_small_image);
        // A non-empty URL is loaded and scaled with fit() to the ImageView's size. The same
        // default car image is shown while it loads and if the load fails. Tagging with the
        // application context groups these requests so they can be paused or cancelled together by
        // that tag.
        if (!TextUtils.isEmpty(testDriveCarModelBean.getThumbnail())) {
            Picasso.with(GlobalContext.getInstance())
                    .load(testDriveCarModelBean.getThumbnail())
                    .fit()
                    .placeholder(R.mipmap.icon_car_image_smal_normal)
                    .error(R.mipmap.icon_car_image_smal_normal)
                    .tag(GlobalContext.getInstance())
                    .into(carImage);
        } else {
            // Any pending Picasso load on this recycled ImageView is cancelled first. Otherwise a
            // late load from a previous item could overwrite the default image set on the next
            // line.
            Picasso.with(GlobalContext.getInstance()).cancelRequest(carImage);
            carImage.setImageResource(R.mipmap.icon_car_image_smal_normal);
        }

        // The model name goes into the view whose id is tvOrderProfileTime, since this row layout
        // reuses that id.
        superViewHolder.setText(R.id.tvOrderProfileTime, testDriveCarModelBean.getName());
        superViewHolder.setText(R.id.tv_car_price, testDriveCarModelBean.getPrice());
        superViewHolder.setText(R.id.tv_car_introduce, testDriveCarModelBean.getIntroduce());
    }
}
