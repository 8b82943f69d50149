/*
 * Lets the user pick which red packets pay for an order and returns that choice to the screen that
 * launched it. newIntent builds the launch intent with the usable packets, and optionally with ids
 * chosen earlier. init sets up the title bar and then builds one row per packet inside the flow
 * radio group. The selection lives in redPacketsMap, keyed by id strings, while
 * redPacketCheckViewMap lets any row's check box be redrawn from its id. Click handling keeps
 * exclusive packets from sharing the selection, and confirm turns the selected keys into an id
 * array plus a rounded total.
 */
package com.fendatix.changan.ui.activity.instant;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.RedPacketsBean;
import com.fendatix.changan.presenter.usermoney.RedPacketsPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.DrawSourceUtil;
import com.fendatix.changan.view.usermoney.RedPacketsView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.FlowRadioGroup;
import com.fendatix.common.utils.java.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 功能：选择哪些红包参与支付
 */

public class SelectRedPacketsForPayActivity extends DkBaseActivity<RedPacketsView, RedPacketsPresenter> {


    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.rgUsableCoins)
    FlowRadioGroup rgUsableCoins;

    /**
     * Filled in finishForCheckRedPackets from the selected keys and then copied into the returned
     * id array.
     */
    private ArrayList<Long> redPacketsIdList = new ArrayList<>();
    /**
     * Read from the launching intent; the click handler and result builder also search it by id
     * for a packet's exclusive flag and remaining value.
     */
    private ArrayList<RedPacketsBean> usableCoinsList;
    /**
     * Only the keys matter: they are decimal strings of coin ids, and a key's presence marks that
     * packet as selected.
     */
    private Map<String, Object> redPacketsMap;//key为红包的id，value也是id
    /**
     * Filled once per row so that click handling can redraw any row's box by id, not just the
     * clicked one.
     */
    private Map<String, TextView> redPacketCheckViewMap;//红包的Map，key为红包的id，value为勾选框
    private double redPacketsPay = 0;//所选红包值总共是多少
    private long[] redPacketsPayIdArray = null;//所选红包的id集合
    private long[] redPacketsPayIdArrayBefore = null;//之前所选红包


    /**
     * With no before-array extra, initUsableRedPackets reads null and checkThisRedIsBeforeSelect
     * returns false, so every row opens unchecked.
     */
    public static Intent newIntent(

            ArrayList<RedPacketsBean> usableCoinsList) {
        Intent intent = new Intent(GlobalContext.getInstance(), SelectRedPacketsForPayActivity.class);
        intent.putExtra("usableCoins", usableCoinsList);
        return intent;
    }

    /**
     * Passes the ids chosen on a previous visit so those rows open already checked.
     */
    public static Intent newIntent(
            ArrayList<RedPacketsBean> usableCoinsList,
            long[] redPacketsPayIdArrayBefore) {
        Intent intent = new Intent(GlobalContext.getInstance(), SelectRedPacketsForPayActivity.class);
        intent.putExtra("usableCoins", usableCoinsList);
        intent.putExtra("redPacketsPayIdArrayBefore", redPacketsPayIdArrayBefore);
        return intent;
    }

    @Override
    protected RedPacketsPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_red_packets_for_pay;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Back finishes without calling setResult, so the caller receives RESULT_CANCELED and no
        // extras.
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, view -> finish());
        mTitle.setTitle("红包");
        // Confirm is the only path that builds a result carrying the selected ids and their total.
        mTitle.setRightButton("确定", new CustomTitleView.OnRightButtonClickListener() {
            @Override
            public void onClick(View v) {
                finishForCheckRedPackets();
            }
        });

        initUsableRedPackets();
    }

    /*****************************************显示可用红包**********************************************/
    private void initUsableRedPackets() {
        // The row listeners read these fields rather than captured copies, so replacing
        // redPacketsMap from one row's handler is seen by every row.
        redPacketsMap = new HashMap<>();
        redPacketCheckViewMap = new HashMap<>();
        // A null or empty list leaves the group without rows; confirm then returns RESULT_OK with
        // no extras.
        usableCoinsList = getIntent().getParcelableArrayListExtra("usableCoins");
        // Null when the intent came from the one-argument newIntent.
        redPacketsPayIdArrayBefore = getIntent().getLongArrayExtra("redPacketsPayIdArrayBefore");
        if (usableCoinsList != null && usableCoinsList.size() > 0) {
            for (int i = 0; i < usableCoinsList.size(); i++) {
                final RedPacketsBean redPacketsBean = usableCoinsList.get(i);
                // Inflated with the group as parent but not attached, so the group's layout params
                // apply; the row is added at the end of the loop body.
                final View personContactView = LayoutInflater.from(this).inflate(R.layout.recyclerview_item_select_redpackets, rgUsableCoins, false);
                //显示是否为推荐红包
                ImageView imgRecommendRedPackets = (ImageView) personContactView.findViewById(R.id.imgRecommendRedPackets);
                // Only the packet at index 0 gets the recommended badge, so the order of the
                // caller's list decides which one is shown as recommended.
                if (i == 0) {
                    imgRecommendRedPackets.setVisibility(View.VISIBLE);
                } else {
                    imgRecommendRedPackets.setVisibility(View.GONE);
                }
                //显示金额
                TextView tvRedPacketsCount = (TextView) personContactView.findViewById(R.id.tvRedPacketsCount);
                // The packet's remaining value fills the placeholder of the money_redPackets_price
                // string.
                String redPacketsValue = String.format(GlobalContext.getInstance().getResources().getString(R.string.money_redPackets_price), redPacketsBean.getCscRemain());
                tvRedPacketsCount.setText(redPacketsValue);
                //红包类型
                TextView tvRedPacketsBizTypeTxt = (TextView) personContactView.findViewById(R.id.tvRedPacketsBizTypeTxt);
                tvRedPacketsBizTypeTxt.setText(redPacketsBean.getBizTypeText() + "");
                //可用条件以及是否可叠加
                TextView tvStartFee = (TextView) personContactView.findViewById(R.id.tvStartFee);
                String canUseMoreTxt = "";
                // The same exclusive flag that picks this label also drives the selection rules in
                // the click handler.
                if (redPacketsBean.isExclude()) {
                    canUseMoreTxt = "  不可叠加使用";
                } else {
                    canUseMoreTxt = "  可叠加使用";
                }
                tvStartFee.setText("满" + redPacketsBean.getStartFee() + "元可用" + canUseMoreTxt);
                //红包可用时间
                Calendar calendarStartTime = Calendar.getInstance();
                calendarStartTime.setTimeInMillis(redPacketsBean.getCscStartTime());
                Calendar calendarEndTime = Calendar.getInstance();
                calendarEndTime.setTimeInMillis(redPacketsBean.getCscEndTime());
                TextView tvUseDurTime = (TextView) personContactView.findViewById(R.id.tvUseDurTime);
                tvUseDurTime.setText(DateTimeUtils.formatDate(calendarStartTime.getTime(), "yyyy-MM-dd")
                        + "至" + DateTimeUtils.formatDate(calendarEndTime.getTime(), "yyyy-MM-dd")
                        + "有效");
                //是否可以分次使用
                TextView tvOnceUse = (TextView) personContactView.findViewById(R.id.tvOnceUse);
                // Single-use packets are labelled as giving no change; the rest are labelled as
                // usable over several payments.
                if (redPacketsBean.isOnece()) {
                    tvOnceUse.setText("仅限单次使用，不找零");
                } else {
                    tvOnceUse.setText("可分次使用");
                }
                //是否可用于限制固定网点
                LinearLayout linearCanUseHost = (LinearLayout) personContactView.findViewById(R.id.linearCanUseHost);
                TextView tvUseHost = (TextView) personContactView.findViewById(R.id.tvUseHost);
                // TextUtils.isEmpty is true for both null and empty, and either case hides the
                // whole outlet row.
                if (TextUtils.isEmpty(redPacketsBean.getUseHost())) {
                    linearCanUseHost.setVisibility(View.GONE);
                } else {
                    tvUseHost.setText(redPacketsBean.getUseHost());
                    linearCanUseHost.setVisibility(View.VISIBLE);
                }
                /*************************************查看细则**************************************/
                final TextView tvLookLets = (TextView) personContactView.findViewById(R.id.tvLookLets);
                final LinearLayout linearDetail = (LinearLayout) personContactView.findViewById(R.id.linearDetail);
                // Each row toggles only its own detail block. The arrow icon points up while the
                // block is visible and down while it is hidden.
                tvLookLets.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (linearDetail.getVisibility() == View.VISIBLE) {
                            linearDetail.setVisibility(View.GONE);
                            DrawSourceUtil.setViewDraw(SelectRedPacketsForPayActivity.this, tvLookLets, R.mipmap.icon_instant_order_down, 3);
                        } else {
                            linearDetail.setVisibility(View.VISIBLE);
                            DrawSourceUtil.setViewDraw(SelectRedPacketsForPayActivity.this, tvLookLets, R.mipmap.icon_instant_order_up, 3);
                        }
                    }
                });

                //勾选框
                final TextView tvCheckThisRedPacketsForPay = (TextView) personContactView.findViewById(R.id.tvCheckThisRedPacketsForPay);
                //判断之前是否勾选过
                if (checkThisRedIsBeforeSelect(redPacketsBean.getCoinId())) {
                    redPacketsMap.put(String.valueOf(redPacketsBean.getCoinId()), redPacketsBean.getCoinId());
                    DrawSourceUtil.setViewDraw(SelectRedPacketsForPayActivity.this, tvCheckThisRedPacketsForPay, R.mipmap.icon_check_pay, 3);
                }
                // The coin id stored as the tag becomes, through toString, the key used in both
                // maps.
                tvCheckThisRedPacketsForPay.setTag(redPacketsBean.getCoinId());
                redPacketCheckViewMap.put(redPacketsBean.getCoinId() + "", tvCheckThisRedPacketsForPay);
                tvCheckThisRedPacketsForPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id comes from the tag rather than the loop variable, and this string
                        // is the key for every map operation below.
                        final String clickTag = tvCheckThisRedPacketsForPay.getTag().toString();
                        // When nothing is selected, the clicked packet is taken whatever its
                        // exclusive flag.
                        if (redPacketsMap.size() == 0) {
                            redPacketsMap.put(clickTag, clickTag);
                            DrawSourceUtil.setViewDraw(SelectRedPacketsForPayActivity.this, redPacketCheckViewMap.get(clickTag), R.mipmap.icon_check_pay, 3);
                        } else if (redPacketsMap.containsKey(clickTag)) {
                            //此时要取消选择
                            redPacketsMap.remove(clickTag);
                            DrawSourceUtil.setViewDraw(SelectRedPacketsForPayActivity.this, redPacketCheckViewMap.get(clickTag), R.mipmap.icon_no_check_pay, 3);
                        } else {
                            // Clicking a row that is already selected unselects it above. From
                            // here the clicked packet is new to a non-empty selection, and with
                            // two or more already selected, only the clicked packet's own
                            // exclusive flag is checked.
                            if (redPacketsMap.size() != 1) {
                                //查看将要勾选的红包是否可叠加
                                boolean isExclude = false;
                                // An id not found in the list leaves isExclude false, so the
                                // packet is treated as stackable.
                                for (RedPacketsBean redPacketsBean : usableCoinsList) {
                                    if (String.valueOf(redPacketsBean.getCoinId()).equals(clickTag)) {
                                        isExclude = redPacketsBean.isExclude();
                                        break;
                                    }
                                }
                                // Example: stackable A and B are selected; clicking exclusive C
                                // unchecks A and B and leaves C as the only selection.
                                if (isExclude) {
                                    //将所有勾选的取消掉
                                    for (Map.Entry<String, Object> mapEntry : redPacketsMap.entrySet()) {
                                        DrawSourceUtil.setViewDraw(SelectRedPacketsForPayActivity.this, redPacketCheckViewMap.get(mapEntry.getKey()), R.mipmap.icon_no_check_pay, 3);
                                    }
                                    // A new map replaces the old one only after all its boxes have
                                    // been redrawn, so nothing is removed while its entries are
                                    // being iterated.
                                    redPacketsMap = new HashMap<>();
                                    //勾选将要勾选的
                                    redPacketsMap.put(clickTag, clickTag);
                                    DrawSourceUtil.setViewDraw(SelectRedPacketsForPayActivity.this, redPacketCheckViewMap.get(clickTag), R.mipmap.icon_check_pay, 3);
                                } else {
                                    redPacketsMap.put(clickTag, clickTag);
                                    DrawSourceUtil.setViewDraw(SelectRedPacketsForPayActivity.this, redPacketCheckViewMap.get(clickTag), R.mipmap.icon_check_pay, 3);
                                }
                            } else {
                                // Exactly one packet is selected in this branch, so the loop body
                                // runs once, for that packet.
                                for (Map.Entry<String, Object> mapEntry : redPacketsMap.entrySet()) {
                                    String hasCheckKey = mapEntry.getKey();
                                    boolean isExclude = false;
                                    //查看已经勾选的红包是否可叠加
                                    for (RedPacketsBean redPacketsBean : usableCoinsList) {
                                        if (String.valueOf(redPacketsBean.getCoinId()).equals(hasCheckKey)) {
                                            isExclude = redPacketsBean.isExclude();
                                            break;
                                        }
                                    }
                                    // A held exclusive packet gives way. Example: exclusive A is
                                    // selected, and clicking stackable B leaves only B.
                                    if (isExclude) {
                                        //取消这个勾选
                                        redPacketsMap.remove(hasCheckKey);
                                        DrawSourceUtil.setViewDraw(SelectRedPacketsForPayActivity.this, redPacketCheckViewMap.get(hasCheckKey), R.mipmap.icon_no_check_pay, 3);
                                        //勾选将要勾选的
                                        redPacketsMap.put(clickTag, clickTag);
                                        DrawSourceUtil.setViewDraw(SelectRedPacketsForPayActivity.this, redPacketCheckViewMap.get(clickTag), R.mipmap.icon_check_pay, 3);
                                    } else {
                                        //查看将要勾选的红包是否可叠加
                                        boolean isExclude2 = false;
                                        for (RedPacketsBean redPacketsBean : usableCoinsList) {
                                            if (String.valueOf(redPacketsBean.getCoinId()).equals(clickTag)) {
                                                isExclude2 = redPacketsBean.isExclude();
                                                break;
                                            }
                                        }
                                        // If the held packet is stackable but the clicked one is
                                        // exclusive, the clicked one replaces it. If both are
                                        // stackable, the clicked one joins, giving two selected.
                                        if (isExclude2) {
                                            //取消这个勾选
                                            redPacketsMap.remove(hasCheckKey);
                                            DrawSourceUtil.setViewDraw(SelectRedPacketsForPayActivity.this, redPacketCheckViewMap.get(hasCheckKey), R.mipmap.icon_no_check_pay, 3);
                                            //勾选将要勾选的
                                            redPacketsMap.put(clickTag, clickTag);
                                            DrawSourceUtil.setViewDraw(SelectRedPacketsForPayActivity.this, redPacketCheckViewMap.get(clickTag), R.mipmap.icon_check_pay, 3);
                                        } else {
                                            redPacketsMap.put(clickTag, clickTag);
                                            DrawSourceUtil.setViewDraw(SelectRedPacketsForPayActivity.this, redPacketCheckViewMap.get(clickTag), R.mipmap.icon_check_pay, 3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
                // Rows are added in list order, which matches the index used for the recommended
                // badge.
                rgUsableCoins.addView(personContactView);
            }
        }
    }


    /**
     * 功能：查看是否是之前选择过的，是则返回true
     */
    private boolean checkThisRedIsBeforeSelect(long id) {
        // Scans the earlier ids linearly; a null or empty array means nothing was chosen before,
        // so the answer is false.
        if (redPacketsPayIdArrayBefore != null && redPacketsPayIdArrayBefore.length > 0) {
            for (int i = 0; i < redPacketsPayIdArrayBefore.length; i++) {
                if (redPacketsPayIdArrayBefore[i] == id) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * 功能：结束页面，并返回结果
     */
    private void finishForCheckRedPackets() {
        Intent data = new Intent();
        // With at least one key selected, the result carries ids and a total; otherwise only
        // RESULT_OK is set.
        if (redPacketsMap.size() > 0) {
            redPacketsPayIdArray = new long[redPacketsMap.size()];
            for (Map.Entry<String, Object> mapEntry : redPacketsMap.entrySet()) {
                // Keys are decimal strings of coin ids, so parseLong recovers each id.
                long id = Long.parseLong(mapEntry.getKey().toString());
                redPacketsIdList.add(id);//id集合
                //算出所选红包的价值
                for (RedPacketsBean redPacketsBean : usableCoinsList) {
                    if (id == redPacketsBean.getCoinId()) {
                        redPacketsPay = redPacketsPay + redPacketsBean.getCscRemain();
                        break;
                    }
                }
            }
            // Sized from redPacketsIdList and filled in the map's iteration order.
            redPacketsPayIdArray = new long[redPacketsIdList.size()];
            for (int i = 0; i < redPacketsIdList.size(); i++) {
                redPacketsPayIdArray[i] = redPacketsIdList.get(i).longValue();
            }
            //将使用红包金额带到上一级界面
            redPacketsPay = Double.parseDouble(String.format(Locale.US, getResources().getString(R.string.order_money_only_double), Math.round(redPacketsPay * 100) * 0.01));
            data.putExtra("redPacketsPay", redPacketsPay);
            data.putExtra("redPacketsPayIdArray", redPacketsPayIdArray);
            setResult(RESULT_OK, data);
        } else {
            // No extras are attached here, so the caller sees RESULT_OK with no selection data.
            setResult(RESULT_OK);
        }
        finish();
    }

}
