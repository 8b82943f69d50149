/*
 * Binds each test-drive booking bean to one list row. The row shows a model picture loaded with
 * Picasso or a default image, the brand and model name, a status label with its colour, the
 * booking time, the store name and the drive type. Missing text fields fall back to "未知"
 * (unknown). The booking time is shortened by dropping everything up to the first "年".
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.fendatix.changan.BuildConfig;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.TestDrivingListBean;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 预约试驾列表适配器
 */
public class TestDrivingListAdapter extends SuperAdapter<TestDrivingListBean> {

    /**
     * Kept from the constructor for the Picasso calls and the resource lookup in onBind.
     */
    private Context mContext;
    private static final String TAG = TestDrivingListAdapter.class.getSimpleName();

    public TestDrivingListAdapter(Context context, List<TestDrivingListBean> list, int layoutResId) {
        super(context, list, layoutResId);
        mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, TestDrivingListBean testDrivingListBean) {
        // Only debug builds log the id, status and review flag of each bound order, and they log
        // it at error level.
        if (BuildConfig.DEBUG) {
            Log.e(TAG, "订单信息:(id:" + testDrivingListBean.getId() + ",状态:" + testDrivingListBean.getStatus() + ",是否已评论:" + testDrivingListBean.getIsreview() + ")");
        }
        ImageView imageView = holder.getView(R.id.id_test_driving_list_item_img);
        // With no model image URL no load is started; any pending load is cancelled and the default
        // image is shown.
        if (!TextUtils.isEmpty(testDrivingListBean.getModelimage())) {
            // fit() resizes the image to the ImageView's measured size and centerCrop() fills it.
            // The default car icon shows both while loading and on failure. The tag lets every
            // request that shares the GlobalContext instance be paused or cancelled together.
            Picasso.with(mContext).load(testDrivingListBean.getModelimage()).fit().centerCrop()
                    .placeholder(R.mipmap.icon_default_test_car).error(R.mipmap.icon_default_test_car)
                    .tag(GlobalContext.getInstance()).into(imageView);
        } else {
            Picasso.with(mContext).cancelRequest(imageView);
            imageView.setImageResource(R.mipmap.icon_default_test_car);
        }
        // Both brand and model must be non-empty, or the whole name becomes "未知". When both are
        // present they are joined with two spaces.
        holder.setText(R.id.id_test_driving_list_item_car_name, TextUtils.isEmpty(testDrivingListBean.getBrandname()) || TextUtils.isEmpty(testDrivingListBean.getModelname()) ? "未知" : testDrivingListBean.getBrandname() + "  " + testDrivingListBean.getModelname());
        // Every branch sets both the text and the colour, so no value from an earlier bind of the
        // same holder survives. Status 2 sets one colour but splits on the review flag: isreview 1
        // gives "已完成" (completed) and any other value gives "待评价" (awaiting review). Any status
        // outside 0 to 3 shows "非法状态" in the grey colour resource.
        switch (testDrivingListBean.getStatus()) {
            case 0:
                holder.setText(R.id.id_test_driving_list_item_order_status, "已预约");
                holder.setTextColor(R.id.id_test_driving_list_item_order_status, Color.parseColor("#FF4B6AB0"));
                break;
            case 1:
                holder.setText(R.id.id_test_driving_list_item_order_status, "使用中");
                holder.setTextColor(R.id.id_test_driving_list_item_order_status, Color.parseColor("#FFFF6946"));
                break;
            case 2:
                holder.setTextColor(R.id.id_test_driving_list_item_order_status, Color.parseColor("#FF333333"));
                if (testDrivingListBean.getIsreview() == 1) {
                    holder.setText(R.id.id_test_driving_list_item_order_status, "已完成");
                } else {
                    holder.setText(R.id.id_test_driving_list_item_order_status, "待评价");
                }
                break;
            case 3:
                holder.setText(R.id.id_test_driving_list_item_order_status, "已取消");
                holder.setTextColor(R.id.id_test_driving_list_item_order_status, Color.parseColor("#FF4B6AB0"));
                break;
            default:
                holder.setText(R.id.id_test_driving_list_item_order_status, "非法状态");
                holder.setTextColor(R.id.id_test_driving_list_item_order_status, mContext.getResources().getColor(R.color.grey));
                break;
        }
        // A day count of 0 adds no suffix. For example, a non-empty time with day 3 becomes time +
        // "; 3天". An empty time becomes "未知" and gets no suffix at all.
        String time = testDrivingListBean.getBespeaktime();
        int day = testDrivingListBean.getBespeakday();
        if (TextUtils.isEmpty(time)) {
            time = "未知";
        } else {
            if (day != 0) {
                time = time + "; " + day + "天";
            }
        }

        // 去掉年份部分
        if (time.contains("年")) {
            // Only the first "年" counts, and all text after it is kept, so "A年B; 3天" becomes "B;
            // 3天" with the day suffix intact.
            int index = time.indexOf("年");
            if (time.length() >= index + 1) {
                time = time.substring(index + 1);
            }
        }

        holder.setText(R.id.id_test_driving_list_item_time, time);
        // An empty store name is shown as "未知".
        holder.setText(R.id.id_test_driving_list_item_address, TextUtils.isEmpty(testDrivingListBean.getStorename()) ? "未知" : testDrivingListBean.getStorename());
        // Drive type 1 shows "深度试驾" (in-depth drive). Every other value, 0 included, shows "体验试驾"
        // (experience drive).
        if (testDrivingListBean.getDrivetype() == 1) {
            holder.setText(R.id.id_test_driving_list_item_test, "深度试驾");
        } else {
            holder.setText(R.id.id_test_driving_list_item_test, "体验试驾");
        }

    }
}
