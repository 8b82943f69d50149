/*
 * Shows the instalments of one long-rent order taken from the intent and lets the user pick
 * instalments to pay. init reads the order, fills the summary and button visibility through
 * initData and hideBtn, and builds the rows. Row taps in the inner adapter add ids to payCycleIds
 * or remove them; checkIdsForBtnTxt reads that string to set the button label, and goPrePay turns
 * it into a total and a request map for the pay screen. onRestart rebuilds the rows and clears the
 * selection, and a matching String event closes the screen.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.LongRentInstalmentDetailBean;
import com.fendatix.changan.bean.LongRentOrderDetailBean;
import com.fendatix.changan.bean.MyMapBean;
import com.fendatix.changan.presenter.longshortrent.LongRentPayPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分期明细页面（长租）
 */
public class LongRentOrderPaymentCycleDetailActivity extends DkBaseActivity {
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.tvLongRentOrderTotalAmount)
    TextView tvLongRentOrderTotalAmount;
    @Bind(R.id.tvLongRentPaidAmount)
    TextView tvLongRentPaidAmount;
    @Bind(R.id.tvLongRentUnpaidAmount)
    TextView tvLongRentUnpaidAmount;
    @Bind(R.id.tvPaymentCycleType)
    TextView tvPaymentCycleType;
    @Bind(R.id.tvPaymentCycleNum)
    TextView tvPaymentCycleNum;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.btnSurePay)
    Button btnSurePay;
    /**
     * The same list object is given to the adapter, so amount lookups and the row rules read one
     * source.
     */
    private List<LongRentInstalmentDetailBean> longRentInstalmentDetailList;
    private LongRentOrderDetailBean longRentOrderDetailBean;
    /**
     * Posting this String as an event closes this screen through finishThisActivity.
     */
    public static final String FINISH_LONG_RENT_ORDER_PAYMENT_CYCLE_DETAIL_ACTIVITY = "LongRentOrderPaymentCycleDetailActivity";
    /**
     * Receives String events on the main thread; only a value equal to the constant finishes the
     * activity, and empty or other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThisActivity(String finishActivityName) {
        if (!TextUtils.isEmpty(finishActivityName)) {
            if (finishActivityName.equals(FINISH_LONG_RENT_ORDER_PAYMENT_CYCLE_DETAIL_ACTIVITY)) {
                finish();
            }
        }
    }
    public static Intent newIntent(LongRentOrderDetailBean longRentOrderDetailBean) {
        Intent intent = new Intent(GlobalContext.getInstance(), LongRentOrderPaymentCycleDetailActivity.class);
        intent.putExtra("longRentOrderDetailBean", longRentOrderDetailBean);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_long_rent_order_payment_cycle_detail;
    }

    /**
     * No presenter is created; the screen works only from the order passed in the intent.
     */
    @Override
    protected LongRentPayPresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitle.setViewLineTitleBottomVisibility(View.GONE);
        mTitle.setTitle("分期明细");
        // The bean must be in the intent: the next line and initData use it without a null check.
        longRentOrderDetailBean = getIntent().getParcelableExtra("longRentOrderDetailBean");
        longRentInstalmentDetailList = longRentOrderDetailBean.getInstalmentList();
        initData();
        initRecycleViewData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // goPrePay may have left payCycleIds trimmed, as in "12,13". Setting it back to ","
        // restores the wrapped form that row taps append to, and the rebuilt rows are drawn with
        // nothing selected.
        initRecycleViewData();
        payCycleIds = ",";
        prePayMoney = 0.0;
    }

    private void initData() {
        // Concatenating with "" uses Java's default double format, so 1500 shows as "1500.0".
        tvLongRentOrderTotalAmount.setText("" + longRentOrderDetailBean.getTotalAmount());
        tvLongRentPaidAmount.setText("" + longRentOrderDetailBean.getPaidAmount());
        tvLongRentUnpaidAmount.setText("" + longRentOrderDetailBean.getUnpaidAmount());
        tvPaymentCycleType.setText(longRentOrderDetailBean.getPayCycleStr());
        // With no list or only one instalment there is nothing to choose ahead, so the count and
        // the pay button are hidden.
        if (longRentOrderDetailBean.getInstalmentList() == null || longRentOrderDetailBean.getInstalmentList().size() <= 1) {
            tvPaymentCycleNum.setVisibility(View.GONE);
            btnSurePay.setVisibility(View.GONE);
        } else {
            tvPaymentCycleNum.setText("(共"
                    + longRentOrderDetailBean.getInstalmentList().size() + "期)");
            // The button is also hidden when the first instalment has status 0 or the last has
            // status 1; rows only offer selection when the first instalment has status 1.
            if (longRentOrderDetailBean.getInstalmentList().get(0).getDetailPayStatus() == 0) {
                btnSurePay.setVisibility(View.GONE);
            }
            if (longRentOrderDetailBean.getInstalmentList().get(longRentOrderDetailBean.getInstalmentList().size() - 1).getDetailPayStatus() == 1) {
                btnSurePay.setVisibility(View.GONE);
            }
        }
        // hideBtn runs last, so order status 8 or 9 hides the button whatever the instalment
        // checks decided.
        hideBtn();
    }

    private void hideBtn() {
        if (longRentOrderDetailBean.getOrderStatus() == 8
                || longRentOrderDetailBean.getOrderStatus() == 9) {
            btnSurePay.setVisibility(View.GONE);
        }
    }

    private void initRecycleViewData() {
        // Each call builds a new adapter over the shared list, so every row is bound again against
        // the current payCycleIds.
        LongRentPaymentRecycleAdapter longRentPaymentRecycleAdapter = new LongRentPaymentRecycleAdapter(this
                , longRentInstalmentDetailList, R.layout.recycler_item_long_rent_payment_cycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(longRentPaymentRecycleAdapter);
    }

    @OnClick(R.id.tvLongRentOrderTotalAmount)
    public void goMoneyDetail() {
        // The cast needs the expense list to be an ArrayList at run time, otherwise it throws
        // ClassCastException.
        startActivity(LongRentAllFeeDetailActivity.newIntent((ArrayList) longRentOrderDetailBean.getExpenseDetailList()));
    }

    @OnClick(R.id.tvLongRentPaidAmount)
    public void goHasPayMoneyDetail() {
        startActivity(LongRentPayedDetailActivity.newIntent(longRentOrderDetailBean.getOrderId()));
    }

    /**
     * The selected ids, each followed by a comma, behind a leading comma: ",12,13,". "," means
     * none. Membership tests look for ",id,", so id 1 does not match 12.
     */
    private String payCycleIds = ",";
    private double prePayMoney = 0;

    @OnClick(R.id.btnSurePay)
    public void goPrePay() {
        // This guard matters: with no selection getIdsStrArray returns one empty string, and
        // Long.parseLong would throw on it.
        if (!payCycleIds.equals(",")) {
            // The sum is taken before trimming; getIdsStrArray trims its own copy of the string.
            prePayMoney = calculatePayMoney(getIdsStrArray(payCycleIds));
            // Trimmed for the request, so ",12,13," becomes "12,13". The field stays in this form
            // until onRestart resets it.
            if (payCycleIds.startsWith(",")) {
                payCycleIds = payCycleIds.substring(1);
            }
            if (payCycleIds.endsWith(",")) {
                payCycleIds = payCycleIds.substring(0, payCycleIds.lastIndexOf(","));
            }
            // Rounds to cents, so 300.456 becomes 30046 * 0.01 ≈ 300.46. The value then goes
            // through the string resource format and is parsed back, so the request carries the
            // formatted amount.
            prePayMoney = Double.parseDouble(String.format(Locale.US, getResources().getString(R.string.order_money_only_double), Math.round(prePayMoney * 100) * 0.01));
            System.out.println("payCycleIds:" + payCycleIds + "---prePayMoney:" + prePayMoney + "");
            HashMap<String, Object> mRequestMap = new HashMap<>();
            mRequestMap.put("access_token", GlobalContext.getInstance().getDefaultToken());
            mRequestMap.put("orderId", longRentOrderDetailBean.getOrderId());
            mRequestMap.put("instalmentIds", payCycleIds);
            mRequestMap.put("totalAmount", prePayMoney);
            // The request map goes to the pay screen wrapped in MyMapBean.
            startActivity(LongRentPayActivity.newIntent(new MyMapBean(mRequestMap)));
        } else {
            toastS("请先选择提前付的期数");
        }
    }

    /**
     * Removes one leading and one trailing comma, then splits the rest. ",12,13," gives
     * ["12","13"] and ",12," gives ["12"]. The empty selection "," gives [""], so the result
     * always has at least one element.
     */
    private String[] getIdsStrArray(String payCycleIds) {
        if (payCycleIds.startsWith(",")) {
            payCycleIds = payCycleIds.substring(1);
        }
        if (payCycleIds.endsWith(",")) {
            payCycleIds = payCycleIds.substring(0, payCycleIds.lastIndexOf(","));
        }
        String[] payCycleId = null;
        if (payCycleIds.indexOf(",") == -1) {
            payCycleId = new String[]{payCycleIds};
        } else {
            payCycleId = payCycleIds.split(",");
        }
        return payCycleId;
    }

    /**
     * For each id it scans the instalment list and adds the amount of the first matching entry.
     * Ids not in the list add nothing. With ids 12 and 13 at 100.5 and 200 the total is 300.5.
     * Only detailAmount is summed, without the extra fees shown on the first row.
     */
    private double calculatePayMoney(String[] payCycleId) {
        double money = 0;
        for (int i = 0; i < payCycleId.length; i++) {
            long curId = Long.parseLong(payCycleId[i]);
            for (int j = 0; j < longRentInstalmentDetailList.size(); j++) {
                if (curId == longRentInstalmentDetailList.get(j).getDetailId()) {
                    money += longRentInstalmentDetailList.get(j).getDetailAmount();
                    break;
                }
            }
        }
        return money;
    }

    /**
     * One selected id gives the label "支付" and more than one gives "提前支付". An empty selection
     * still counts as one element, the empty string, so it also gives "支付".
     */
    private void checkIdsForBtnTxt() {
        if (getIdsStrArray(payCycleIds).length == 1) {
            btnSurePay.setText("支付");
        } else if (getIdsStrArray(payCycleIds).length > 1) {
            btnSurePay.setText("提前支付");
        }
    }

    /**
     * Binds one row per instalment and keeps its own reference to the list it was given, the same
     * object as the activity's list. Its click handlers change the activity's payCycleIds.
     */
    private class LongRentPaymentRecycleAdapter extends SuperAdapter<LongRentInstalmentDetailBean> {
        private List<LongRentInstalmentDetailBean> longRentInstalmentDetailList;

        public LongRentPaymentRecycleAdapter(Context context, List<LongRentInstalmentDetailBean> items, int layoutResId) {
            super(context, items, layoutResId);
            longRentInstalmentDetailList = items;
        }

        @Override
        public void onBind(final SuperViewHolder holder, final int viewType, final int position, final LongRentInstalmentDetailBean item) {
            holder.setText(R.id.tvLongRentInstalmentStage, "" + (position + 1));
            // An end of the range that is missing or empty shows as nothing on its side of "～".
            holder.setText(R.id.tvInstalmentTimeDur, ("" + (TextUtils.isEmpty(item.getInstalmentStartTime()) ? "" : item.getInstalmentStartTime())
                    + "～" + (TextUtils.isEmpty(item.getInstalmentEndTime()) ? "" : item.getInstalmentEndTime())));
            double firstPayMoney = 0;
            // Only the first row adds the order-level fees: positive deductible, remote-return,
            // local-return and basic-risk fares, plus the home-delivery fare when sendVisit is 1.
            // Amount 1000 with basic risks 50 and deductible 20.5 shows ¥1070.5.
            if (position == 0) {
                if (longRentOrderDetailBean.getDeductibleFare() > 0) {
                    firstPayMoney += longRentOrderDetailBean.getDeductibleFare();
                }
                if (longRentOrderDetailBean.getRemoteReturnFare() > 0) {
                    firstPayMoney += longRentOrderDetailBean.getRemoteReturnFare();//远程还车费
                }
                if (longRentOrderDetailBean.getLocalReturnFare() > 0) {
                    firstPayMoney += longRentOrderDetailBean.getLocalReturnFare(); //现场还车费
                }
                if (longRentOrderDetailBean.getBasicRisks() > 0) {
                    firstPayMoney += longRentOrderDetailBean.getBasicRisks();   //基本险
                }
                if (longRentOrderDetailBean.getSendVisit() == 1) {
                    firstPayMoney += longRentOrderDetailBean.getHomeDeliveryFare();  //上门费
                }
                firstPayMoney += item.getDetailAmount();
                // Rounded to cents in the same way as in goPrePay.
                firstPayMoney = Double.parseDouble(String.format(Locale.US, getResources().getString(R.string.order_money_only_double), Math.round(firstPayMoney * 100) * 0.01));
                holder.setText(R.id.tvLongRentDetailAmount, "¥" + firstPayMoney);
            } else {
                holder.setText(R.id.tvLongRentDetailAmount, "¥" + item.getDetailAmount());
            }
            // Rows with status 0 get a selector, checked when ",id," is in payCycleIds. Rows with
            // any other status get the paid marker instead.
            if (item.getDetailPayStatus() == 0) {
                holder.setVisibility(R.id.tvCheckThisCyclePay, View.VISIBLE);
                holder.setVisibility(R.id.tvLongRentInstalmentHasPayed, View.GONE);
                holder.setBackgroundResource(R.id.tvCheckThisCyclePay,
                        payCycleIds.indexOf("," + item.getDetailId() + ",") != -1 ? R.mipmap.icon_check_pay : R.mipmap.icon_no_check_pay);
                // Selection is only wired when the first instalment has status 1. Otherwise both
                // the selector and the marker are hidden for status-0 rows.
                if (longRentInstalmentDetailList.get(0).getDetailPayStatus() == 1) {
                    holder.setOnClickListener(R.id.tvCheckThisCyclePay, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A row can be toggled only if it is the first row, the row before it
                            // is selected, or the row before it has status 1. This keeps the
                            // selection a run of rows that follows straight after the status-1
                            // ones.
                            if (position == 0
                                    || payCycleIds.indexOf("," + longRentInstalmentDetailList.get(position - 1).getDetailId() + ",") != -1
                                    || longRentInstalmentDetailList.get(position - 1).getDetailPayStatus() == 1) {
                                if (longRentInstalmentDetailList.get(position).getDetailPayStatus() == 0) {
                                    if (payCycleIds.indexOf("," + item.getDetailId() + ",") != -1
                                            && !payCycleIds.equals(",")) {
                                        // Only the id at the end of the string can be removed.
                                        // With ",12,13,", ",13," starts at 3 and 3+4 equals the
                                        // length 7, so 13 is removed and ",12," is left; a tap on
                                        // 12 is ignored.
                                        if (payCycleIds.indexOf("," + item.getDetailId() + ",") + ("," + item.getDetailId() + ",").length() == payCycleIds.length()) {
                                            payCycleIds = payCycleIds.replace("," + item.getDetailId() + "," , ",");
                                            holder.setBackgroundResource(R.id.tvCheckThisCyclePay, R.mipmap.icon_no_check_pay);
                                            checkIdsForBtnTxt();
                                        }
                                    } else {
                                        // Adding depends on the string ending in a comma: ",12,"
                                        // becomes ",12,13,".
                                        payCycleIds += item.getDetailId() + ",";
                                        holder.setBackgroundResource(R.id.tvCheckThisCyclePay, R.mipmap.icon_check_pay);
                                        checkIdsForBtnTxt();
                                    }
                                }
                            }
                        }
                    });
                } else {
                    holder.setVisibility(R.id.tvLongRentInstalmentHasPayed, View.GONE);
                    holder.setVisibility(R.id.tvCheckThisCyclePay, View.GONE);
                }
            } else {
                // A row with status other than 0 shows the paid marker and has no selector.
                holder.setVisibility(R.id.tvLongRentInstalmentHasPayed, View.VISIBLE);
                holder.setVisibility(R.id.tvCheckThisCyclePay, View.GONE);
            }
            //只有第一个期数才加上"首期"字样
            if (position == 0) {
                holder.setVisibility(R.id.tvFirstCycleTxt, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.tvFirstCycleTxt, View.GONE);
            }
        }
    }
}
