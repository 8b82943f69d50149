/*
 * Long-rent order confirmation screen. It shows the prices for each payment cycle on offer, lets
 * the user pick one cycle and optional services, then sends the order. newIntent packs a
 * payment-cycle bean and a request-parameter map bean, and init reads them back and fills the
 * views through three setup methods. Clicks on the cycle title rows set paymentCycleType and
 * expand that cycle's detail. The send-car checkbox goes through an address picker that fills
 * sendAddress. The submit button writes these choices and a fee total into the map before handing
 * it to the presenter.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.LongRentDeductibleBean;
import com.fendatix.changan.bean.LongRentInstalmentDetailBean;
import com.fendatix.changan.bean.LongRentPayDiscountBean;
import com.fendatix.changan.bean.LongRentPaymentCycleTypeBean;
import com.fendatix.changan.bean.MyMapBean;
import com.fendatix.changan.bean.ShortRentDayAndPriceBean;
import com.fendatix.changan.presenter.longshortrent.SubmitLongRentOrderPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.changan.view.longshortrent.SubmitLongRentOrderView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.FlowRadioGroup;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：长租提交订单页面
 */

public class SubmitLongRentOrderActivity
        extends DkBaseActivity<SubmitLongRentOrderView, SubmitLongRentOrderPresenter>
        implements View.OnClickListener, SubmitLongRentOrderView {
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.tvSelectRentPayCycle)
    TextView tvSelectRentPayCycle;
    @Bind(R.id.linearPayAllForOnce)
    LinearLayout linearPayAllForOnce;//一次性缴费的layout
    @Bind(R.id.cbPayAllForOnce)
    CheckBox cbPayAllForOnce;
    @Bind(R.id.tvPayAllForOnceDiscount)   //一次性付款的折扣
            TextView tvPayAllForOnceDiscount;
    @Bind(R.id.tvPayAllForOnceBeforeMoney)  //一次性付款折扣前的原价
            TextView tvPayAllForOnceBeforeMoney;
    @Bind(R.id.tvPayAllForOnceDiscountMoney) //一次性付款折扣后的价钱
            TextView tvPayAllForOnceDiscountMoney;
    @Bind(R.id.linearPayAllForOnceDetail) //一次性付款展开的detail
            LinearLayout linearPayAllForOnceDetail;
    @Bind(R.id.tvAllPayForOnceMoney)
    TextView tvAllPayForOnceMoney;  //一次性付款总价钱
    @Bind(R.id.tvOncePayDay)
    TextView tvOncePayDay;  //一次性付租金时的天数
    @Bind(R.id.linearForAllFeeDetailPay)  //全费用多期项layout
            LinearLayout linearForAllFeeDetailPay;
    @Bind(R.id.linearForAllFeeOncePay)   //全费用一次性缴费layout
            LinearLayout linearForAllFeeOncePay;
    @Bind(R.id.tvLongRentDeposition)   //长租押金
            TextView tvLongRentDeposition;
    /**
     * Filled only in the full-fee case (type 1), with one inflated text row per daily price entry
     * from the once-pay bean.
     */
    @Bind(R.id.rgShortRentDetail)
    FlowRadioGroup rgShortRentDetail;  //租金组合
    @Bind(R.id.viewOncePayLine)
    View viewOncePayLine;  //一次付款下面的横线
    @Bind(R.id.linearPayAllForOneYear)
    LinearLayout linearPayAllForOneYear;
    @Bind(R.id.cbPayAllForOneYear)
    CheckBox cbPayAllForOneYear;
    @Bind(R.id.tvPayAllForOneYearDiscount)
    TextView tvPayAllForOneYearDiscount;
    @Bind(R.id.tvPayAllForOneYearBeforeMoney)
    TextView tvPayAllForOneYearBeforeMoney;
    @Bind(R.id.tvPayAllForOneYearDiscountMoney)
    TextView tvPayAllForOneYearDiscountMoney;
    @Bind(R.id.linearPayAllForOneYearDetail)
    LinearLayout linearPayAllForOneYearDetail;
    @Bind(R.id.tvAllPayForOneYearMoney)
    TextView tvAllPayForOneYearMoney;
    @Bind(R.id.recyclerViewForOneYearPay) //年付
    RecyclerView recyclerViewForOneYearPay;
    @Bind(R.id.linearPayAllForHalfYear)
    LinearLayout linearPayAllForHalfYear;
    @Bind(R.id.cbPayAllForHalfYear)
    CheckBox cbPayAllForHalfYear;
    @Bind(R.id.tvPayAllForHalfYearDiscount)
    TextView tvPayAllForHalfYearDiscount;
    @Bind(R.id.tvPayAllForHalfYearBeforeMoney)
    TextView tvPayAllForHalfYearBeforeMoney;
    @Bind(R.id.tvPayAllForHalfYearDiscountMoney)
    TextView tvPayAllForHalfYearDiscountMoney;
    @Bind(R.id.linearPayAllForHalfYearDetail)
    LinearLayout linearPayAllForHalfYearDetail;
    @Bind(R.id.tvAllPayForHalfYearMoney)
    TextView tvAllPayForHalfYearMoney;
    @Bind(R.id.recyclerViewForHalfYearPay)   //半年付
    RecyclerView recyclerViewForHalfYearPay;
    @Bind(R.id.linearPayAllForThreeMonth)
    LinearLayout linearPayAllForThreeMonth;
    @Bind(R.id.cbPayAllForThreeMonth)
    CheckBox cbPayAllForThreeMonth;
    @Bind(R.id.tvPayAllForThreeMonthDiscount)
    TextView tvPayAllForThreeMonthDiscount;
    @Bind(R.id.tvPayAllForThreeMonthBeforeMoney)
    TextView tvPayAllForThreeMonthBeforeMoney;
    @Bind(R.id.tvPayAllForThreeMonthDiscountMoney)
    TextView tvPayAllForThreeMonthDiscountMoney;
    @Bind(R.id.linearPayAllForThreeMonthDetail)
    LinearLayout linearPayAllForThreeMonthDetail;
    @Bind(R.id.tvAllPayForThreeMonthMoney)
    TextView tvAllPayForThreeMonthMoney;
    @Bind(R.id.recyclerViewForThreeMonthPay) //季度付
    RecyclerView recyclerViewForThreeMonthPay;
    @Bind(R.id.linearPayAllForOneMonth)
    LinearLayout linearPayAllForOneMonth;
    @Bind(R.id.cbPayAllForOneMonth)
    CheckBox cbPayAllForOneMonth;
    @Bind(R.id.tvPayAllForOneMonthDiscount)
    TextView tvPayAllForOneMonthDiscount;
    @Bind(R.id.tvPayAllForOneMonthBeforeMoney)
    TextView tvPayAllForOneMonthBeforeMoney;
    @Bind(R.id.tvPayAllForOneMonthDiscountMoney)
    TextView tvPayAllForOneMonthDiscountMoney;
    @Bind(R.id.linearPayAllForOneMonthDetail)
    LinearLayout linearPayAllForOneMonthDetail;
    @Bind(R.id.tvAllPayForOneMonthMoney)
    TextView tvAllPayForOneMonthMoney;
    @Bind(R.id.recyclerViewForOneMonthPay) //月付
    RecyclerView recyclerViewForOneMonthPay;
    @Bind(R.id.tvLongRentInsurance)
    TextView tvLongRentInsurance;  //长租保险费
    @Bind(R.id.tvLongRentWithNotWrong)  //长租免赔服务
            TextView tvLongRentWithNotWrong;
    @Bind(R.id.tvLongRentWithNotWrongMoneyAndDay) //免赔服务的天数和费用
            TextView tvLongRentWithNotWrongMoneyAndDay;
    @Bind(R.id.cbLongRentWithNotWrong)
    CheckBox cbLongRentWithNotWrong;
    @Bind(R.id.linearLongRentSendCarToHome)  //长租送车上门
            LinearLayout linearLongRentSendCarToHome;
    @Bind(R.id.tvLongRentSendCarToHomeMoney)   //送车上门费用
            TextView tvLongRentSendCarToHomeMoney;
    @Bind(R.id.cbLongRentSendCarToHome)
    CheckBox cbLongRentSendCarToHome;
    @Bind(R.id.tvLongRentSendCarToHomeAddress)
    TextView tvLongRentSendCarToHomeAddress;
    @Bind(R.id.linearAnotherReturnStoreMoney)  //异地还车费或者同城还车
            LinearLayout linearAnotherReturnStoreMoney;
    @Bind(R.id.linearAnotherReturnStore)  //异地还车或者同城还车
            LinearLayout linearAnotherReturnStore;
    @Bind(R.id.tvAnotherReturnStoreTxt)  //同城还车或者异地还车
            TextView tvAnotherReturnStoreTxt;
    @Bind(R.id.tvLongRentReturnCarAnotherMoney) //去另外的车站还车需要付的钱
            TextView tvLongRentReturnCarAnotherMoney;
    @Bind(R.id.cbUserAgreement)
    CheckBox cbUserAgreement;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Received through the intent in init. Every init method and submitCreateOrder read prices and
     * flags from it, so it must be set before any of them runs.
     */
    private LongRentPaymentCycleTypeBean longRentPaymentCycleTypeBean;
    /**
     * Its map is the request body. submitCreateOrder adds and removes keys on it in place before
     * calling the presenter.
     */
    private MyMapBean myMapBean;//请求参数的map
    /**
     * Set by the five title-row cases in onClick and read by the switch in submitCreateOrder.
     * Because it starts at 1, submitting without tapping any row uses the once-pay rental.
     */
    private int paymentCycleType = 1;//付款周期，1.全费用 2.每年3.半年4.季度5.月
    /**
     * Taken from the once-pay bean and reused as the day count in every cycle's total line. It
     * also gates the once-pay original-price label in onClick.
     */
    private int rentDays; //租金天数
    /**
     * Reset to 0 at the start of each submit and rebuilt from scratch, so repeated taps on submit
     * do not add on top of an earlier total.
     */
    private double totalAmount; //总价钱
    /**
     * Written only by onActivityResult after a non-empty address comes back. It is sent as
     * sendAddr only while the send-car checkbox is checked.
     */
    private String sendAddress;//长租送车上门的地址
    /**
     * Request code for the address picker, matched in onActivityResult to recognise its result.
     */
    private static final int SEND_CAR_ADDRESS_REQUEST = 101;

    /**
     * Builds the start intent on the application context from GlobalContext. The extra keys must
     * match the ones init reads: longRentPaymentCycleTypeBean as a Parcelable and myMapBean as a
     * Serializable.
     */
    public static Intent newIntent(LongRentPaymentCycleTypeBean longRentPaymentCycleTypeBean,
                                   MyMapBean myMapBean) {
        Intent intent = new Intent(GlobalContext.getInstance(), SubmitLongRentOrderActivity.class);
        intent.putExtra("longRentPaymentCycleTypeBean", longRentPaymentCycleTypeBean);
        intent.putExtra("myMapBean", myMapBean);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_long_rent_order;
    }

    @Override
    protected SubmitLongRentOrderPresenter createPresenter() {
        return new SubmitLongRentOrderPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setTitle("提交订单");
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        // Both extras are read before initLongRentPaymentCycleData, because every setup step
        // dereferences longRentPaymentCycleTypeBean. A missing extra would fail there.
        myMapBean = (MyMapBean) getIntent().getSerializableExtra("myMapBean");
        longRentPaymentCycleTypeBean = getIntent().getParcelableExtra("longRentPaymentCycleTypeBean");
        initLongRentPaymentCycleData();
    }

    /**
     * Fills the views in three steps: the cycle prices, then the value-added services, then the
     * send-car listeners. The last step only wires listeners, so its place in the order does not
     * affect the displayed values.
     */
    public void initLongRentPaymentCycleData() {
        initPaymentCycleData();
        initIncreaseServiceData();
        initSendCarToHomeData();
    }

    //付款周期的信息
    private void initPaymentCycleData() {
        // The once-pay bean is used in both branches without a null check, so it must always be
        // present. rentDays comes from it even when other cycles are shown.
        LongRentPayDiscountBean oncePayDiscountBean = longRentPaymentCycleTypeBean.getOncePay();
        rentDays = oncePayDiscountBean.getRentDays();
        // Type 1 is the full-fee layout: a single fixed price with a per-day breakdown, no cycle
        // choice, and the discount and original-price labels hidden.
        if (longRentPaymentCycleTypeBean.getType() == 1) {  //全费用支付
            tvSelectRentPayCycle.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the space these labels take, so the price text next
            // to them does not shift.
            tvPayAllForOnceDiscount.setVisibility(View.INVISIBLE);
            tvPayAllForOnceBeforeMoney.setVisibility(View.INVISIBLE);
            // Shows the rental as given by the bean, followed by the yuan unit; no discount is
            // applied here.
            tvPayAllForOnceDiscountMoney.setText(oncePayDiscountBean.getRental() + "元");
            tvOncePayDay.setVisibility(View.GONE);
            linearForAllFeeDetailPay.setVisibility(View.VISIBLE);
            linearForAllFeeOncePay.setVisibility(View.GONE);
            viewOncePayLine.setVisibility(View.GONE);
            if (oncePayDiscountBean.getList() != null && oncePayDiscountBean.getList().size() > 0) {//有折扣和租金详细
                // Clears earlier rows first, so calling this method again does not duplicate the
                // breakdown.
                rgShortRentDetail.removeAllViews();
                for (ShortRentDayAndPriceBean shortRentDayAndPriceBean : oncePayDiscountBean
                        .getList()) {
                    View instantFeeDetailView = LayoutInflater.from(this).inflate(
                            R.layout.layout_short_rent_detail_item, rgShortRentDetail, false);
                    TextView tvShortPayPriceAndDay = (TextView) instantFeeDetailView.findViewById(R.id.tvShortPayPriceAndDay);
                    // Each row reads as price × days = rental; for example 100, 3 and 300 give
                    // "100元*3天=300元". The rental is printed from the bean, not recomputed.
                    tvShortPayPriceAndDay.setText(shortRentDayAndPriceBean.getOriginalPrice() + "元*" +
                            shortRentDayAndPriceBean.getRentDays() + "天=" + shortRentDayAndPriceBean
                            .getRental() + "元");
                    rgShortRentDetail.addView(instantFeeDetailView);
                }
            }
        } else {//可选付款周期
            // Any other type shows the cycle picker. The once-pay row always appears, and the four
            // instalment cycles each appear only if their bean is non-null.
            tvSelectRentPayCycle.setVisibility(View.VISIBLE);
            // The discount string is parsed as a number, so it must be numeric and non-null. A
            // value of 10 means no discount and shows "(无折扣)"; "9.5" shows "(9.5折)".
            tvPayAllForOnceDiscount.setText(Double.parseDouble(oncePayDiscountBean.getCycleDiscount
                    ()) == 10 ? "(无折扣)" : "(" + oncePayDiscountBean.getCycleDiscount() + "折)");
            tvPayAllForOnceBeforeMoney.setText("原价:" + oncePayDiscountBean.getOriginalPrice() +
                    "元/天");
            tvPayAllForOnceDiscountMoney.setText(oncePayDiscountBean.getPreferentialPrice() + "元");
            // The total line combines the discounted daily price, the shared rentDays and the
            // bean's rental. For example 80, 30 and 2400 give "80元*30天=2400元".
            tvAllPayForOnceMoney.setText(oncePayDiscountBean.getPreferentialPrice() + "元*"
                    + rentDays + "天=" + oncePayDiscountBean.getRental() + "元");
            linearForAllFeeDetailPay.setVisibility(View.GONE);
            linearForAllFeeOncePay.setVisibility(View.VISIBLE);
            LongRentPayDiscountBean oneYearPayDiscountBean = longRentPaymentCycleTypeBean.getYearPay();
            // A missing year-pay bean hides the whole one-year row, so onClick can never select
            // cycle 2 and submitCreateOrder never reads a null year bean.
            if (oneYearPayDiscountBean != null) { //年付
                linearPayAllForOneYear.setVisibility(View.VISIBLE);
                tvPayAllForOneYearDiscount.setText(Double.parseDouble(oneYearPayDiscountBean
                        .getCycleDiscount()) == 10 ? "(无折扣)" : "(" + oneYearPayDiscountBean
                        .getCycleDiscount() + "折)");
                tvPayAllForOneYearBeforeMoney.setText("原价:" + oneYearPayDiscountBean
                        .getOriginalPrice() + "元/天");
                tvPayAllForOneYearDiscountMoney.setText(oneYearPayDiscountBean
                        .getPreferentialPrice() + "元");
                tvAllPayForOneYearMoney.setText(oneYearPayDiscountBean.getPreferentialPrice()
                        + "元*" + rentDays + "天=" + oneYearPayDiscountBean.getRental() + "元");
                // Each cycle gets its own adapter over that bean's instalment list, and the
                // recycler shows one row per instalment.
                LongRentDiscountCycleAdapter longRentDiscountCycleAdapter = new
                        LongRentDiscountCycleAdapter(this, oneYearPayDiscountBean.getInstalmentList()
                        , R.layout.recycler_item_pay_rent_discount_cycle);
                recyclerViewForOneYearPay.setLayoutManager(new LinearLayoutManager(this));
                recyclerViewForOneYearPay.setAdapter(longRentDiscountCycleAdapter);
            } else {
                linearPayAllForOneYear.setVisibility(View.GONE);
            }
            // The half-year, three-month and one-month blocks below repeat the one-year logic
            // field for field, each with its own views and bean.
            LongRentPayDiscountBean halfYearPayDiscountBean = longRentPaymentCycleTypeBean
                    .getHalfYearPay();
            if (halfYearPayDiscountBean != null) {  //半年付
                linearPayAllForHalfYear.setVisibility(View.VISIBLE);
                tvPayAllForHalfYearDiscount.setText(Double.parseDouble(halfYearPayDiscountBean
                        .getCycleDiscount()) == 10 ? "(无折扣)" : "(" + halfYearPayDiscountBean
                        .getCycleDiscount() + "折)");
                tvPayAllForHalfYearBeforeMoney.setText("原价:" + halfYearPayDiscountBean
                        .getOriginalPrice() + "元/天");
                tvPayAllForHalfYearDiscountMoney.setText(halfYearPayDiscountBean
                        .getPreferentialPrice() + "元");
                tvAllPayForHalfYearMoney.setText(halfYearPayDiscountBean.getPreferentialPrice()
                        + "元*" + rentDays + "天=" + halfYearPayDiscountBean.getRental() + "元");
                LongRentDiscountCycleAdapter longRentDiscountCycleAdapter = new
                        LongRentDiscountCycleAdapter(this, halfYearPayDiscountBean
                        .getInstalmentList(), R.layout.recycler_item_pay_rent_discount_cycle);
                recyclerViewForHalfYearPay.setLayoutManager(new LinearLayoutManager(this));
                recyclerViewForHalfYearPay.setAdapter(longRentDiscountCycleAdapter);
            } else {
                linearPayAllForHalfYear.setVisibility(View.GONE);
            }
            LongRentPayDiscountBean seasonPayDiscountBean = longRentPaymentCycleTypeBean
                    .getSeasonPay();
            if (seasonPayDiscountBean != null) {  //季度付
                linearPayAllForThreeMonth.setVisibility(View.VISIBLE);
                tvPayAllForThreeMonthDiscount.setText(Double.parseDouble(seasonPayDiscountBean
                        .getCycleDiscount()) == 10 ? "(无折扣)" : "(" + seasonPayDiscountBean
                        .getCycleDiscount() + "折)");
                tvPayAllForThreeMonthBeforeMoney.setText("原价:" + seasonPayDiscountBean
                        .getOriginalPrice() + "元/天");
                tvPayAllForThreeMonthDiscountMoney.setText(seasonPayDiscountBean
                        .getPreferentialPrice() + "元");
                tvAllPayForThreeMonthMoney.setText(seasonPayDiscountBean.getPreferentialPrice()
                        + "元*" + rentDays + "天=" + seasonPayDiscountBean.getRental() + "元");
                LongRentDiscountCycleAdapter longRentDiscountCycleAdapter = new
                        LongRentDiscountCycleAdapter(this, seasonPayDiscountBean
                        .getInstalmentList(), R.layout.recycler_item_pay_rent_discount_cycle);
                recyclerViewForThreeMonthPay.setLayoutManager(new LinearLayoutManager(this));
                recyclerViewForThreeMonthPay.setAdapter(longRentDiscountCycleAdapter);
            } else {
                linearPayAllForThreeMonth.setVisibility(View.GONE);
            }
            // The month-pay bean is optional like the others. Its absence hides the row that would
            // set paymentCycleType to 5.
            LongRentPayDiscountBean monthPayDiscountBean = longRentPaymentCycleTypeBean
                    .getMonthPay();
            if (monthPayDiscountBean != null) { //月付
                linearPayAllForOneMonth.setVisibility(View.VISIBLE);
                tvPayAllForOneMonthDiscount.setText(Double.parseDouble(monthPayDiscountBean
                        .getCycleDiscount()) == 10 ? "(无折扣)" : "(" + monthPayDiscountBean
                        .getCycleDiscount() + "折)");
                tvPayAllForOneMonthBeforeMoney.setText("原价:" + monthPayDiscountBean
                        .getOriginalPrice() + "元/天");
                tvPayAllForOneMonthDiscountMoney.setText(monthPayDiscountBean
                        .getPreferentialPrice() + "元");
                tvAllPayForOneMonthMoney.setText(monthPayDiscountBean.getPreferentialPrice()
                        + "元*" + rentDays + "天=" + monthPayDiscountBean.getRental() + "元");
                LongRentDiscountCycleAdapter longRentDiscountCycleAdapter = new
                        LongRentDiscountCycleAdapter(this, monthPayDiscountBean
                        .getInstalmentList(), R.layout.recycler_item_pay_rent_discount_cycle);
                recyclerViewForOneMonthPay.setLayoutManager(new LinearLayoutManager(this));
                recyclerViewForOneMonthPay.setAdapter(longRentDiscountCycleAdapter);
            } else {
                linearPayAllForOneMonth.setVisibility(View.GONE);
            }
        }
    }

    //增值服务信息（免赔、送车上门、还车费）
    private void initIncreaseServiceData() {
        // The deductible bean is used without a null check, so it must be present. Its line reads
        // fare per day × days = sum, for example "20元/天*7天=140元".
        LongRentDeductibleBean longRentDeductibleBean = longRentPaymentCycleTypeBean.getDeductible();
        tvLongRentWithNotWrongMoneyAndDay.setText(longRentDeductibleBean.getDeductibleFare() + "元/天*"
                + longRentDeductibleBean.getDeductibleDays() + "天=" + longRentDeductibleBean
                .getDeductibleSum() + "元");
        // Only a flag value of 1 shows the send-car option. Any other value hides the row, so its
        // checkbox can never be checked.
        if (longRentPaymentCycleTypeBean.getStoreDeliverCar() == 1) {
            linearLongRentSendCarToHome.setVisibility(View.VISIBLE);
            tvLongRentSendCarToHomeMoney.setText("(" + longRentPaymentCycleTypeBean.getHomeDeliveryFare() + "元/次)");
        } else {
            linearLongRentSendCarToHome.setVisibility(View.GONE);
        }
        // The same-city fare is checked first, so when it is positive the label names it even if
        // the remote fare is also positive. When both are 0 or less, the whole return row is
        // hidden.
        if (longRentPaymentCycleTypeBean.getLocalReturnFare() > 0) { //同城还车
            tvAnotherReturnStoreTxt.setText("同城还车费");
            tvLongRentReturnCarAnotherMoney.setText(longRentPaymentCycleTypeBean.getLocalReturnFare
                    () + "元");
        } else if (longRentPaymentCycleTypeBean.getRemoteReturnFare() > 0) {
            tvAnotherReturnStoreTxt.setText("异地还车费");
            tvLongRentReturnCarAnotherMoney.setText(longRentPaymentCycleTypeBean.getRemoteReturnFare
                    () + "元");
        } else {
            linearAnotherReturnStore.setVisibility(View.GONE);
        }
    }

    //点击租金支付周期
    private void checkThePayDiscountCycle(CheckBox checkBox, LinearLayout discountDetail) {
        // Makes the five checkboxes and details act like a radio group. Everything is cleared
        // first and then only the chosen pair is turned on, so exactly one cycle ends up checked
        // and expanded.
        cbPayAllForOnce.setChecked(false);
        cbPayAllForOneYear.setChecked(false);
        cbPayAllForHalfYear.setChecked(false);
        cbPayAllForThreeMonth.setChecked(false);
        cbPayAllForOneMonth.setChecked(false);
        linearPayAllForOnceDetail.setVisibility(View.GONE);
        linearPayAllForOneYearDetail.setVisibility(View.GONE);
        linearPayAllForHalfYearDetail.setVisibility(View.GONE);
        linearPayAllForThreeMonthDetail.setVisibility(View.GONE);
        linearPayAllForOneMonthDetail.setVisibility(View.GONE);
        checkBox.setChecked(true);
        discountDetail.setVisibility(View.VISIBLE);
    }

    //长租送车上门的信息
    private void initSendCarToHomeData() {
        // Checking the box opens the address picker right away. Unchecking only hides the address
        // label, and submitCreateOrder then leaves out the delivery keys.
        cbLongRentSendCarToHome.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The picker receives the store's fence list and the pickup store's coordinates,
                // and returns its result to onActivityResult under SEND_CAR_ADDRESS_REQUEST.
                if (isChecked) { //长租送车上门的地址选择页面
                    startActivityForResult(SelectAddressFromMapInLimitingActivity.newIntent(1,
                            (ArrayList) longRentPaymentCycleTypeBean
                                    .getStoreElectricFence(), longRentPaymentCycleTypeBean
                                    .getTakeStoreLat(), longRentPaymentCycleTypeBean
                                    .getTakeStoreLon()), SEND_CAR_ADDRESS_REQUEST);
                } else {
                    tvLongRentSendCarToHomeAddress.setVisibility(View.GONE);
                }
            }
        });
        // Tapping the shown address reopens the same picker with the same arguments, so the user
        // can change an address already chosen.
        tvLongRentSendCarToHomeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //去选择长租送车上门的地址页面
                startActivityForResult(SelectAddressFromMapInLimitingActivity.newIntent(1,
                        (ArrayList) longRentPaymentCycleTypeBean
                                .getStoreElectricFence(), longRentPaymentCycleTypeBean.getTakeStoreLat
                                (), longRentPaymentCycleTypeBean.getTakeStoreLon()),
                        SEND_CAR_ADDRESS_REQUEST);
            }
        });
    }

    //提交订单
    private void submitCreateOrder() {
        // The map is edited in place. The remove calls clear keys that a previous submit may have
        // put into this map when an option has since been unchecked.
        HashMap<String, Object> map = (HashMap<String, Object>) myMapBean.getMap();
        totalAmount = 0;
        // Base rental for the chosen cycle. Cycles 2–5 can only be chosen when their bean was
        // non-null, because their rows are hidden otherwise.
        switch (paymentCycleType) { //租金
            case 1:
                totalAmount = longRentPaymentCycleTypeBean.getOncePay().getRental();
                break;
            case 2:
                totalAmount = longRentPaymentCycleTypeBean.getYearPay().getRental();
                break;
            case 3:
                totalAmount = longRentPaymentCycleTypeBean.getHalfYearPay().getRental();
                break;
            case 4:
                totalAmount = longRentPaymentCycleTypeBean.getSeasonPay().getRental();
                break;
            case 5:
                totalAmount = longRentPaymentCycleTypeBean.getMonthPay().getRental();
                break;
            default:
                break;
        }
        // basicRisks and deposit are written into the map but are not added to totalAmount. The
        // total is the rental plus only the optional fees added below.
        map.put("basicRisks", longRentPaymentCycleTypeBean.getBasicRisks());  //保险费
        // For example, a rental of 2400 with the deductible checked at 140 gives 2540 so far.
        if (cbLongRentWithNotWrong.isChecked()) { //免赔服务费
            totalAmount += longRentPaymentCycleTypeBean.getDeductible().getDeductibleSum();
            map.put("deductible", longRentPaymentCycleTypeBean.getDeductible().getDeductibleSum());
        } else {
            map.remove("deductible");
        }
        map.put("deposit", longRentPaymentCycleTypeBean.getDeposit());  //押金
        // The delivery fee and sendAddr travel together. Both are added only while the box is
        // checked, and sendAddr is whatever the picker last returned.
        if (cbLongRentSendCarToHome.isChecked()) { //长租送车上门费
            totalAmount += longRentPaymentCycleTypeBean.getHomeDeliveryFare();
            map.put("homeDelivery", longRentPaymentCycleTypeBean.getHomeDeliveryFare());
            map.put("sendAddr", sendAddress); //提交长租送车上门的地址
        } else {
            map.remove("homeDelivery");
            map.remove("sendAddr");
        }
        // Each positive return fare is added to the total and to the map, the same-city one here
        // and the remote one below.
        if (longRentPaymentCycleTypeBean.getLocalReturnFare() > 0) { //同城还车费
            totalAmount += longRentPaymentCycleTypeBean.getLocalReturnFare();
            map.put("localReturnFare", longRentPaymentCycleTypeBean.getLocalReturnFare());
        }
        map.put("paymentCycleType", paymentCycleType);
        if (longRentPaymentCycleTypeBean.getRemoteReturnFare() > 0) {
            totalAmount += longRentPaymentCycleTypeBean.getRemoteReturnFare(); //异地还车费
            map.put("remoteReturnFare", longRentPaymentCycleTypeBean.getRemoteReturnFare());
        }
        // The map sent to the presenter holds the summed total under totalAmount.
        map.put("totalAmount", totalAmount);
        presenter.createOrder(map);
    }

    /**
     * Handles every click source set up by the binder. Each case is picked by view id, and an id
     * without a case does nothing.
     */
    @Override
    @OnClick({R.id.btnSubmit, R.id.tvUserAgreement, R.id.tvSelectRentPayCycle, R.id
            .linearForOncePayTitle, R.id.linearForOneYearPayTitle, R.id.linearForHalfYearPayTitle,
            R.id.linearForThreeMonthPayTitle, R.id.linearForOneMonthPayTitle, R.id
            .tvLongRentInsurance, R.id.tvLongRentWithNotWrong})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit: //提交订单
                // Submitting is blocked until the agreement box is checked: the method shows a
                // toast and returns without building the map.
                if (!cbUserAgreement.isChecked()) {
                    toastS("请同意并勾选协议");
                    return;
                }
                submitCreateOrder();
                break;
            case R.id.tvUserAgreement: //点击用户协议
                // Only asks the presenter for the protocol; the agreement checkbox is not changed
                // here.
                presenter.getProtocol();
                break;
            case R.id.tvSelectRentPayCycle: //选择支持周期和详情
                // Shows a fixed note that instalments cover rent only, and that the deposit and
                // other service fees are paid in the first period.
                DialogUtil.createDialogWithOnlyOneButton(SubmitLongRentOrderActivity.this, "", "\n1" +
                        ".分期支付仅针对租金；保证金及其他增值服务费用均需在第1期支付；" +
                        "\n\n2.不同的付款周期可享受一定折扣。", "知道了");
                break;
            case R.id.linearForOncePayTitle: //一次付款
                paymentCycleType = 1;
                checkThePayDiscountCycle(cbPayAllForOnce, linearPayAllForOnceDetail);
                // The once-pay original price is shown only for 30 or more days. With 29 or fewer,
                // no before-price label changes visibility on this tap.
                if (rentDays > 29) {
                    showBeforeMoneyTxt(tvPayAllForOnceBeforeMoney);
                }
                break;
            case R.id.linearForOneYearPayTitle: //年付
                paymentCycleType = 2;
                checkThePayDiscountCycle(cbPayAllForOneYear, linearPayAllForOneYearDetail);
                // For instalment cycles the original-price label is always shown, and the other
                // four labels are hidden.
                showBeforeMoneyTxt(tvPayAllForOneYearBeforeMoney);
                break;
            case R.id.linearForHalfYearPayTitle: //半年付
                paymentCycleType = 3;
                checkThePayDiscountCycle(cbPayAllForHalfYear, linearPayAllForHalfYearDetail);
                showBeforeMoneyTxt(tvPayAllForHalfYearBeforeMoney);
                break;
            case R.id.linearForThreeMonthPayTitle: //季度付
                paymentCycleType = 4;
                checkThePayDiscountCycle(cbPayAllForThreeMonth, linearPayAllForThreeMonthDetail);
                showBeforeMoneyTxt(tvPayAllForThreeMonthBeforeMoney);
                break;
            case R.id.linearForOneMonthPayTitle: //月付
                paymentCycleType = 5;
                checkThePayDiscountCycle(cbPayAllForOneMonth, linearPayAllForOneMonthDetail);
                showBeforeMoneyTxt(tvPayAllForOneMonthBeforeMoney);
                break;
            case R.id.tvLongRentInsurance: //保险费
                // Fixed explanatory dialogs for insurance and the deductible service; neither
                // changes any selection or total.
                DialogUtil.createDialogWithOnlyOneButton(this, "基本保险费", "必选部分，客户只需承担1500元以内的" +
                        "车辆损失费", "知道了");
                break;
            case R.id.tvLongRentWithNotWrong: //不计免赔费
                DialogUtil.createDialogWithOnlyOneButton(this, "不计免赔服务", "1、购买后客户不必" +
                        "承担保险范围内的任何赔偿\n\n2、按天收取费用，每月（30天）最多收取7天", "知道了");
                break;
            default:
                break;
        }
    }

    /**
     * Hides all five original-price labels and then shows only the one passed in. INVISIBLE keeps
     * each label's space in the row.
     */
    private void showBeforeMoneyTxt(TextView beforeMoneyShow) {
        tvPayAllForOnceBeforeMoney.setVisibility(View.INVISIBLE);
        tvPayAllForOneYearBeforeMoney.setVisibility(View.INVISIBLE);
        tvPayAllForHalfYearBeforeMoney.setVisibility(View.INVISIBLE);
        tvPayAllForThreeMonthBeforeMoney.setVisibility(View.INVISIBLE);
        tvPayAllForOneMonthBeforeMoney.setVisibility(View.INVISIBLE);
        beforeMoneyShow.setVisibility(View.VISIBLE);
    }

    //送车上门地址选择的返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results with the matching request code are handled; any other result
        // leaves the checkbox and label as they were.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SEND_CAR_ADDRESS_REQUEST:
                    // A null intent or an empty address unchecks the box. That fires the change
                    // listener with false, which hides the label again.
                    if (data == null) {
                        cbLongRentSendCarToHome.setChecked(false);
                        tvLongRentSendCarToHomeAddress.setVisibility(View.GONE);
                        return;
                    }
                    // The picker returns the chosen address under the extra key "address".
                    sendAddress = data.getStringExtra("address");
                    if (TextUtils.isEmpty(sendAddress)) {
                        cbLongRentSendCarToHome.setChecked(false);
                        tvLongRentSendCarToHomeAddress.setVisibility(View.GONE);
                        return;
                    }
                    // The box is already checked at this point, so setChecked(true) changes
                    // nothing and does not fire the listener or reopen the picker.
                    cbLongRentSendCarToHome.setChecked(true);
                    tvLongRentSendCarToHomeAddress.setVisibility(View.VISIBLE);
                    tvLongRentSendCarToHomeAddress.setText(sendAddress);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Adapter for one cycle's instalment list. Each row shows the item's cost name and the amount
     * to pay.
     */
    private class LongRentDiscountCycleAdapter extends SuperAdapter<LongRentInstalmentDetailBean> {

        public LongRentDiscountCycleAdapter(Context context, List<LongRentInstalmentDetailBean> items
                , int layoutResId) {
            super(context, items, layoutResId);
        }

        /**
         * Fills one row: the name goes to tvDiscountCycleTxt and the amount is written as "支付" +
         * amount + "元", for example "支付800元".
         */
        @Override
        public void onBind(SuperViewHolder holder,int viewType,int position, LongRentInstalmentDetailBean item) {
            holder.setText(R.id.tvDiscountCycleTxt,item.getDetailCostName());
            holder.setText(R.id.tvDiscountCycleMoney,"支付"+item.getDetailAmount()+"元");
        }
    }
}
