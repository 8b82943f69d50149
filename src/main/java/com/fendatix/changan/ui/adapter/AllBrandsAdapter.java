/*
 * Binds car brands into a list. Each row shows the brand's logo, loaded from its image URL through
 * Picasso, and its name. A default image shows while the logo loads, when loading fails, or when
 * the URL is empty.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CarBrandsBean;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AllBrandsAdapter extends SuperAdapter<CarBrandsBean> {

    public AllBrandsAdapter(Context mContext, List<CarBrandsBean> data, int layoutResId) {
        super(mContext, data, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, CarBrandsBean item) {
        ImageView imgBrand = holder.getView(R.id.img_brand_img);
        // With an empty image URL nothing is loaded, and the view shows the default image. The
        // name is set in every case.
        if (!TextUtils.isEmpty(item.getImage())) {
            // fit() sizes the image to the view once the view is measured. The application-context
            // tag is the same one the other adapters here use for their loads.
            Picasso.with(GlobalContext.getInstance())
                    .load(item.getImage())
                    .fit()
                    .placeholder(R.mipmap.icon_user_avatar_normal)
                    .error(R.mipmap.icon_user_avatar_normal)
                    .tag(GlobalContext.getInstance())
                    .into(imgBrand);
        } else {
            // Cancelling stops an earlier load for this recycled view from overwriting the default
            // image.
            Picasso.with(GlobalContext.getInstance()).cancelRequest(imgBrand);
            imgBrand.setImageResource(R.mipmap.icon_user_avatar_normal);
        }
        TextView txtView = holder.getView(R.id.tv_brand_name);
        txtView.setText(item.getName());

    }
}
