/*
 * Shows banner images in a list. Each row's image view is filled from the bean's picture URL
 * through Picasso, with rounded corners from PicassoFilletTransform. A small default car image
 * shows while the image loads, when loading fails, or when the URL is empty.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BannerImageBean;
import com.fendatix.changan.widget.PicassoFilletTransform;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ActiveForUserAdapter extends SuperAdapter<BannerImageBean> {

    private Context context;

    public ActiveForUserAdapter(Context context, List<BannerImageBean> data, int layoutResId) {
        super(context, data, layoutResId);
        this.context = context;
    }

    @Override
    public void onBind(SuperViewHolder superViewHolder, int viewType, int layoutPosition, BannerImageBean bannerImageBean) {
        //活动
        ImageView imgActive = superViewHolder.getView(R.id.img_active_url);

        // An empty URL loads nothing, so the image view shows the default image. Tagging
        // with the application context lets all these requests be paused or cancelled together by
        // that one tag.
        if (!TextUtils.isEmpty(bannerImageBean.getPicUrl())) {
            // fit() scales the download to the image view's measured size, so the request waits
            // until the view has been laid out.
            Picasso.with(GlobalContext.getInstance())
                    .load(bannerImageBean.getPicUrl())
                    .fit()
                    .transform(new PicassoFilletTransform())
                    .placeholder(R.mipmap.icon_car_image_smal_normal)
                    .error(R.mipmap.icon_car_image_smal_normal)
                    .tag(GlobalContext.getInstance())
                    .into(imgActive);
        } else {
            // Cancelling first stops a pending load, started for an earlier row of this recycled
            // view, from later replacing the default image.
            Picasso.with(GlobalContext.getInstance()).cancelRequest(imgActive);
            imgActive.setImageResource(R.mipmap.icon_car_image_smal_normal);
        }
    }
}
