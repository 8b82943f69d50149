/*
 * Binds car model rows for a long-rent store picker. Rows from the current store show a price
 * range and a confirm button, and rows from other stores show a switch-store button. Both buttons
 * post the row's bean through EventBusHelper when clicked. A header text above a row marks the
 * start of the current-store or other-store group; this is tracked through the hasAddOther flag
 * and otherStoreFirstCarTypeIndex, which are shared across onBind calls.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.LongRentCarTypeDetailBean;
import com.fendatix.changan.support.DrawSourceUtil;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.support.EventBusHelper;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LongRentCarTypeAdapter extends SuperAdapter<LongRentCarTypeDetailBean> {
    /**
     * 当前门店的名字
     */
    private String currentStoreName;
    private Context context;

    /**
     * currentStoreName is shown inside the header of the current-store group at position 0.
     */
    public LongRentCarTypeAdapter(Context context, List<LongRentCarTypeDetailBean> longRentCarTypeDetailBeanList, int layoutResId, String currentStoreName) {
        super(context, longRentCarTypeDetailBeanList, layoutResId);
        this.context = context;
        this.currentStoreName = currentStoreName;
    }

    /**
     * 注意索引问题
     */
    //当前顶部标识的内容
    private int topTipType = 0;
    //当前门店第一个车型的位置(-1表示没有)
    private int currentFirstCarTypeIndex = -1;
    //其他门店第一个车型的位置
    private int otherStoreFirstCarTypeIndex = -1;
    private List<LongRentCarTypeDetailBean> longRentCarTypeDetailBeanList;

    @Override
    public void onBind(final SuperViewHolder superViewHolder, int viewType, final int position, final LongRentCarTypeDetailBean longRentCarTypeDetailBean) {
        // Header rules: at position 0, an own-store row gets the current-store header and any
        // other row gets the recommendation notice. After position 0, only the first other-store row
        // gets the "other stores" header.
        TextView tvItemTopTip = (TextView) superViewHolder.getView(R.id.tvItemTopTip);

        //判断当前及其他门店车型的位置，放在最上面
        //当前门店
        if (position == 0 && longRentCarTypeDetailBean.isOwnStore()) {
            tvItemTopTip.setText("当前门店车型(" + currentStoreName + ")");
            tvItemTopTip.setVisibility(View.VISIBLE);
            tvItemTopTip.setTextColor(Color.parseColor("#9DA7AB"));
            tvItemTopTip.setBackgroundColor(Color.parseColor("#F4F4F4"));
        }
        //不是本店
        else if (position == 0 && !longRentCarTypeDetailBean.isOwnStore()) {
            //记录已经添加过其他门店
            hasAddOther = true;
            // Because hasAddOther is set here while otherStoreFirstCarTypeIndex stays -1, no later
            // position passes the third condition, so no row gets the other-stores header.
            tvItemTopTip.setText("当前门店暂无可用车型已为您推荐其他门店车型");
            DrawSourceUtil.setViewDraw(context, tvItemTopTip, R.mipmap.icon_common_tip_notice, 1);
            tvItemTopTip.setVisibility(View.VISIBLE);
            tvItemTopTip.setTextColor(Color.parseColor("#C6810F"));
            tvItemTopTip.setBackgroundColor(Color.parseColor("#FDEDD4"));
        }
        //添加其他头
        else if (position > 0 && !longRentCarTypeDetailBean.isOwnStore() && (!hasAddOther || position == otherStoreFirstCarTypeIndex)) {
            // Example for rows own, own, other, other: position 0 gets the current-store header
            // and position 1 gets none. Position 2 sets the flag and records index 2, and position
            // 3 is hidden since 3 ≠ 2. Recording the index lets position 2 show the header again
            // when it is rebound after scrolling.
            hasAddOther = true;
            otherStoreFirstCarTypeIndex = position;
            tvItemTopTip.setText("其他门店车型");
            tvItemTopTip.setVisibility(View.VISIBLE);
            tvItemTopTip.setTextColor(Color.parseColor("#9DA7AB"));
            tvItemTopTip.setBackgroundColor(Color.parseColor("#F4F4F4"));
        } else {
            // Hiding is needed on every non-header row because holders are recycled from rows that
            // had a header.
            tvItemTopTip.setVisibility(View.GONE);
        }

        //加载车型图片
        if (!TextUtils.isEmpty(longRentCarTypeDetailBean.getCscmThumb())) {
            ImageView imgCarType = (ImageView) superViewHolder.getView(R.id.imgCarType);
            Picasso.with(GlobalContext.getInstance())
                    .load(longRentCarTypeDetailBean.getCscmThumb())
                    .fit()
                    .placeholder(R.mipmap.icon_car_image_smal_normal)
                    .error(R.mipmap.icon_car_image_smal_normal)
                    .tag(GlobalContext.getInstance())
                    .into(imgCarType);
        }

        superViewHolder.setText(R.id.tvLongRentCarType, longRentCarTypeDetailBean.getCscmName());
        // A getCscmFile value of 1 gives 手动档 and any other value gives 自动档; it is joined after
        // getCtclName and getCspName with " | " separators.
        String carTypeDescribe = longRentCarTypeDetailBean.getCtclName() + " | " + longRentCarTypeDetailBean.getCspName() + " | " + (longRentCarTypeDetailBean.getCscmFile() == 1 ? "手动档" : "自动档");
        superViewHolder.setText(R.id.tvCarTypeDescribe, carTypeDescribe);
        TextView tvSureCheck = (TextView) superViewHolder.getView(R.id.tvSureCheck);
        TextView tvGoExchangeStore = (TextView) superViewHolder.getView(R.id.tvGoExchangeStore);
        //价格
        if (longRentCarTypeDetailBean.isOwnStore()) {
            superViewHolder.setTextColor(R.id.tvLongRentCarType, Color.parseColor("#243B48"));
            // The price range reads min-max per day, for example 99-199元/天.
            superViewHolder.setText(R.id.tvCarTypePriceDur, longRentCarTypeDetailBean.getMinPrice() + "-" + longRentCarTypeDetailBean.getMaxPrice() + "元/天");
            superViewHolder.setTextColor(R.id.tvCarTypePriceDur, Color.parseColor("#ff9100"));
            superViewHolder.setVisibility(R.id.tvCarTypePriceDur, View.VISIBLE);
            tvSureCheck.setVisibility(View.VISIBLE);
            tvGoExchangeStore.setVisibility(View.GONE);
            tvSureCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBusHelper.post(longRentCarTypeDetailBean);
                }
            });
        } else {
            superViewHolder.setTextColor(R.id.tvLongRentCarType, Color.parseColor("#9DA7AB"));
            superViewHolder.setVisibility(R.id.tvCarTypePriceDur, View.GONE);
            tvGoExchangeStore.setVisibility(View.VISIBLE);
            tvSureCheck.setVisibility(View.GONE);
            // Both buttons post the same bean object, so the event carries nothing but the bean's
            // own data, such as isOwnStore, to tell which button was pressed.
            tvGoExchangeStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBusHelper.post(longRentCarTypeDetailBean);
                }
            });
        }
    }

    /**
     * Package-private flag set in onBind and not cleared in this class; once it is true, later
     * rows get the other-stores header only at the recorded index.
     */
    boolean hasAddOther = false;
}
