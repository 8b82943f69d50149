/*
 * Binds one red-packet (voucher) record to a list row. It fills in the remaining amount, the
 * business type, the minimum-spend and stacking rule, the validity date range, the single-use rule
 * and an optional city line. It also wires a toggle that expands or collapses a detail section.
 * All state lives in the row views, and the bean is only read.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.RedPacketsBean;
import com.fendatix.changan.support.DrawSourceUtil;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.utils.java.DateTimeUtils;

import java.util.Calendar;
import java.util.List;

/**
 * Describe 红包Adapter
 */
public class RedPacketsAdapter extends SuperAdapter<RedPacketsBean> {

    /**
     * The constructor's context, kept so the click listener can hand it to DrawSourceUtil when it
     * swaps the toggle icon.
     */
    private Context mContext;

    public RedPacketsAdapter(Context context, List<RedPacketsBean> items, int layoutResId) {
        super(context, items, layoutResId);
        mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder superViewHolder, int viewType, final int layoutPosition, RedPacketsBean redPacketsBean) {

        // Fills the money_redPackets_price format string with getCscRemain(), so the row shows the
        // remaining value in the resource's own layout.
        String redPacketsValue = String.format(GlobalContext.getInstance()
                .getResources().getString(R.string.money_redPackets_price), redPacketsBean.getCscRemain());
        superViewHolder.setText(R.id.tvRedPacketsCount, redPacketsValue);
        // Prepending an empty string turns the business-type value into a String, whatever its
        // type, before it is set as text.
        superViewHolder.setText(R.id.tvRedPacketsBizTypeTxt, "" + redPacketsBean.getBizTypeText());
        // Builds the stacking suffix: isExclude() true gives "cannot be combined", false gives
        // "can be combined". It is appended after the minimum-spend text, for example 满50元可用
        // 不可叠加使用.
        String canUseMoreTxt;
        if (redPacketsBean.isExclude()) {
            canUseMoreTxt = "  不可叠加使用";
        } else {
            canUseMoreTxt = "  可叠加使用";
        }
        superViewHolder.setText(R.id.tvStartFee, "满" + redPacketsBean.getStartFee() + "元可用" + canUseMoreTxt);

        // Start and end times are epoch milliseconds. Each is turned into a Calendar in the
        // device's default time zone, and only the date part is printed, giving e.g.
        // 2020-01-01至2020-03-31有效.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(redPacketsBean.getCscStartTime());
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(redPacketsBean.getCscEndTime());
        superViewHolder.setText(R.id.tvUseDurTime,
                DateTimeUtils.formatDate(startCalendar.getTime(), "yyyy-MM-dd")
                        + "至"
                        + DateTimeUtils.formatDate(endCalendar.getTime(), "yyyy-MM-dd")
                        + "有效");

        // isOnece() true gives "single use only, no change given". False gives "can be used in
        // several parts".
        if (redPacketsBean.isOnece()) {
            superViewHolder.setText(R.id.tvOnceUse, "仅限单次使用，不找零");
        } else {
            superViewHolder.setText(R.id.tvOnceUse, "可分次使用");
        }

        // An empty or null use-host hides the whole city row with GONE, so it takes no space.
        // Otherwise the row is shown again, which matters for a recycled row that was hidden
        // before, and filled.
        if (TextUtils.isEmpty(redPacketsBean.getUseHost())) {
            superViewHolder.setVisibility(R.id.linearCanUseCity, View.GONE);
        } else {
            superViewHolder.setVisibility(R.id.linearCanUseCity, View.VISIBLE);
            superViewHolder.setText(R.id.tvCanUseCity, redPacketsBean.getUseHost());
        }

        // Both views are final locals so the anonymous listener below can capture the views of
        // this row.
        final TextView tvLookLets = (TextView) superViewHolder.getView(R.id.tvLookLets);
        final LinearLayout linearDetail = (LinearLayout) superViewHolder.getView(R.id.linearDetail);
        // A new listener is set on every bind and replaces any earlier one, so a recycled row
        // always toggles its own detail section. Each click reads the section's current
        // visibility, flips it, and sets the down or up arrow on the toggle text to match.
        tvLookLets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linearDetail.getVisibility() == View.VISIBLE) {
                    linearDetail.setVisibility(View.GONE);
                    DrawSourceUtil.setViewDraw(mContext,
                            tvLookLets,
                            R.mipmap.icon_instant_order_down,
                            3);
                } else {
                    linearDetail.setVisibility(View.VISIBLE);
                    DrawSourceUtil.setViewDraw(mContext,
                            tvLookLets,
                            R.mipmap.icon_instant_order_up,
                            3);
                }
            }
        });
    }
}
