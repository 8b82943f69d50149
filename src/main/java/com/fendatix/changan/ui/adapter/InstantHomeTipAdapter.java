/*
 * Binds home-page tip messages. Each row shows its text, and for types other than 1 and 7 it also
 * shows an arrow icon and gets a click handler that opens a screen chosen by the tip type. Most
 * targets receive the tip's object id, and violation details get it as a string. Types 2, 24, 25
 * and 26 open screens that take no id. Types 1 and 7 hide the icon and clear the row's click
 * listener, and any type without a case, such as 9, shows the icon but does nothing on click.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.view.View;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.HomeTipBean;
import com.fendatix.changan.ui.activity.approval.OrderApprovalDetailActivity;
import com.fendatix.changan.ui.activity.instant.InstantCarUsingActivity;
import com.fendatix.changan.ui.activity.instant.InstantOrderDetailActivity;
import com.fendatix.changan.ui.activity.instant.InstantOrderPayActivity;
import com.fendatix.changan.ui.activity.longshortrent.LongRentOrderDetailActivity;
import com.fendatix.changan.ui.activity.order.AllOrderActivity;
import com.fendatix.changan.ui.activity.user.MyViolationDetailActivity;
import com.fendatix.changan.ui.activity.user.MyViolationListActivity;
import com.fendatix.changan.ui.activity.user.UserInfoActivity;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.List;

/**
 * 首页提示消息
 */
public class InstantHomeTipAdapter extends SuperAdapter<HomeTipBean> {
    /**
     * Kept so that the click handler can start activities.
     */
    private Context context;

    public InstantHomeTipAdapter(Context context, List<HomeTipBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.context = context;
    }

    @Override
    public void onBind(SuperViewHolder superViewHolder, int i, int i1, final HomeTipBean homeTipBean) {
        superViewHolder.setText(R.id.tvSomeNeedPayMessageTxt, homeTipBean.getMessage());

        //类型 1 和 7 不显示图标 也不可点击
        if (homeTipBean.getType() != 1 && homeTipBean.getType() != 7) {
            //右侧小图标显示
            superViewHolder.setVisibility(R.id.tvHomeGoDoSomeThingIcon, View.VISIBLE);

            //点击
            superViewHolder.setOnClickListener(R.id.linearSomeImportMessage, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type is read at click time from the bean captured when the row was
                    // bound.
                    switch (homeTipBean.getType()) {
                        case 2://跳转个人信息

                            context.startActivity(UserInfoActivity.newIntent());

                            break;
                        case 3://跳转用车中
                            context.startActivity(InstantCarUsingActivity.newIntent(homeTipBean.getObjectId()));


                            break;
                        case 4://跳转订单支付
                            context.startActivity(InstantOrderPayActivity.newIntent(homeTipBean.getObjectId()));

                            break;
                        case 5://违章  跳转违章详情
                            // The violation detail screen takes a String, so the id is
                            // concatenated with an empty string.
                            context.startActivity(MyViolationDetailActivity.newIntent(homeTipBean.getObjectId() + ""));

                            break;
                        case 6://审批单 跳转审批单详情

                            context.startActivity(OrderApprovalDetailActivity.newIntent(homeTipBean.getObjectId()));

                            break;
                        case 8:
                            context.startActivity(InstantOrderDetailActivity.newIntent(homeTipBean.getObjectId()));
                            break;
                        // Types 21 and 22 both open the long-rent order detail, and 24 and 25 both
                        // open the all-orders screen.
                        case 21:
                            context.startActivity(LongRentOrderDetailActivity.newIntent(homeTipBean.getObjectId()));
                            break;
                        case 22:
                            context.startActivity(LongRentOrderDetailActivity.newIntent(homeTipBean.getObjectId()));
                            break;
                        case 23:
                            context.startActivity(MyViolationDetailActivity.newIntent(homeTipBean.getObjectId() + ""));
                            break;
                        case 24:
                            context.startActivity(AllOrderActivity.newIntent());
                            break;
                        case 25:
                            context.startActivity(AllOrderActivity.newIntent());
                            break;
                        case 26:
                            context.startActivity(MyViolationListActivity.newIntent());
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            //右侧小图标隐藏
            superViewHolder.setVisibility(R.id.tvHomeGoDoSomeThingIcon, View.GONE);
            // Clearing the listener keeps a holder that was bound earlier to a clickable tip from
            // opening its screen.
            superViewHolder.setOnClickListener(R.id.linearSomeImportMessage, null);
        }

    }
}
