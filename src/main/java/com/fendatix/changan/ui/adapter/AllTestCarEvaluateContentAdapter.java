/*
 * Binds test-drive reviews. Each row shows the reviewer's avatar cropped to a circle, a masked
 * mobile number, a star rating, the review time and the review text.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.TestCarEvaluateContentBean;
import com.fendatix.changan.widget.CircleTransform;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AllTestCarEvaluateContentAdapter extends SuperAdapter<TestCarEvaluateContentBean> {

    public AllTestCarEvaluateContentAdapter(Context mContext, List<TestCarEvaluateContentBean> data, int layoutResId) {
        super(mContext, data, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, TestCarEvaluateContentBean item) {
        //头像
        ImageView imgUserSmallImage = holder.getView(R.id.img_user_small_image);
        // An empty header URL shows the default avatar. Loading crops to a circle and
        // shows the default avatar on failure.
        if (!TextUtils.isEmpty(item.getHeader())) {
            // centerCrop fills the measured view before CircleTransform cuts the circle, so the
            // avatar keeps its proportions.
            Picasso.with(GlobalContext.getInstance())
                    .load(item.getHeader())
                    .fit()
                    .centerCrop()
                    .transform(new CircleTransform())
                    .error(R.mipmap.icon_user_avatar_normal)
                    .into(imgUserSmallImage);
        } else {
            // Cancelling keeps an earlier load for this recycled view from replacing the default
            // avatar.
            Picasso.with(GlobalContext.getInstance()).cancelRequest(imgUserSmallImage);
            imgUserSmallImage.setImageResource(R.mipmap.icon_user_avatar_normal);
        }

        //用户账号
        String mMobile = item.getMobile().substring(0, 3) + "\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7" +item.getMobile().substring(10);
        // mMobile keeps the first three characters and everything from index 10 on, with seven
        // dots in between, so 13812345678 becomes 138·······8. The mobile must be non-null and
        // have at least 10 characters, or substring throws.
        holder.setText(R.id.tv_user_mobile, mMobile);

        //评论等级
        RatingBar ratingBar = holder.getView(R.id.rbStar_level);
        ratingBar.setRating(item.getLevel());

        //时间
        holder.setText(R.id.tv_evaluate_time, item.getAddtime());

        //评论内容
        holder.setText(R.id.tv_evaluate_content, item.getContent());

    }
}
