/*
 * Shows an instant order's fee breakdown and lets the user stack deductions onto the total: a
 * promotion package, red packets, a coupon balance and an account balance. Whatever is left is
 * paid through Alipay, WeChat or UnionPay, or the order is paid directly when nothing is left.
 * init reads the order id and calls loadPayData, and payDetail zeroes every deduction and rebuilds
 * the views from the reply. Deductions apply in a fixed order (package, red packets, coupon,
 * balance), so changing an earlier one clears or re-sizes the later ones, and each change ends in
 * setViewMoneyData, which derives thirdPay. Paying goes from goPay through payOrder to the
 * presenter, then payResultDataSuccess starts the chosen SDK. Each SDK outcome (handler message,
 * broadcast or activity result) is either reported through getCallbackPayment, which ends in
 * callBackResult, or reloads the order.
 */
package com.fendatix.changan.ui.activity.instant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.InstantOrderFeeDetailBean;
import com.fendatix.changan.bean.InstantPayDetailBean;
import com.fendatix.changan.bean.PayBean;
import com.fendatix.changan.bean.PayCallBackBean;
import com.fendatix.changan.bean.PayResult;
import com.fendatix.changan.bean.RedPacketsBean;
import com.fendatix.changan.dao.ConstantHelper;
import com.fendatix.changan.presenter.instant.InstantOrderPayPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.changan.support.DrawSourceUtil;
import com.fendatix.changan.ui.activity.order.PayedItemPayActivity;
import com.fendatix.changan.view.instant.InstantOrderPayView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.FlowRadioGroup;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class InstantOrderPayActivity extends DkBaseActivity<InstantOrderPayView, InstantOrderPayPresenter> implements View.OnClickListener, InstantOrderPayView {
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.tvInstantOrderAllFee)
    TextView tvInstantOrderAllFee;
    @Bind(R.id.rgInstantCarFeeDetail)
    FlowRadioGroup rgInstantCarFeeDetail;
    @Bind(R.id.linearForHasRebate)
    LinearLayout linearForHasRebate;
    @Bind(R.id.tvRebateTip)
    TextView tvRebateTip;
    @Bind(R.id.rgInstantCarRebatePackage)
    FlowRadioGroup rgInstantCarRebatePackage;
    @Bind(R.id.tvSelectRedPacketsForPay)
    TextView tvSelectRedPacketsForPay;
    @Bind(R.id.tvCanUseCouponCount)
    TextView tvCanUseCouponCount;
    @Bind(R.id.cbCheckCouponForPay)
    CheckBox cbCheckCouponForPay;
    @Bind(R.id.tvCommissionLeftMoney)
    TextView tvCommissionLeftMoney;
    @Bind(R.id.cbCheckCommissionLeftMoney)
    CheckBox cbCheckCommissionLeftMoney;
    @Bind(R.id.tvInstantOrderNeedPayMoney)
    TextView tvInstantOrderNeedPayMoney;
    @Bind(R.id.tvInstantOrderCutDownMoney)
    TextView tvInstantOrderCutDownMoney;
    /**
     * Read from the intent with a default of 0, and sent as orderId with every request this page
     * makes.
     */
    private long instantOrderId;
    /**
     * Passed unchanged as the mode argument of UPPayAssistEx.startPay.
     */
    private final String mMode = "00";
    /**
     * Stays true unless the caller used the two-argument newIntent with false; it is read only in
     * callBackResult.
     */
    private boolean needEvaluate = true;
    private IWXAPI api;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    private static final int CHECK_ONE_PAY_WAY = 2000;
    private PayBean mWxPayBean;
    /**
     * Created and registered lazily by initReceiver and unregistered in onDestroy; non-null means
     * it is currently registered.
     */
    private DeadBroadcast mDeadBroadcast;
    //支付方式
    private int payWay = 0;
    /**
     * Which ways the pay-way picker offers; payDetail overwrites them with the order's flags on
     * every load.
     */
    private boolean aliPay = true, wechatPay = true, unionPay = true;

    //订单基本信息
    private InstantPayDetailBean instantPayDetailBean;
    /**
     * Selected package ids, with the same string as key and value; it holds at most one entry
     * after any tap, and it is null when the order has no packages.
     */
    private Map<String, Object> rebateCutMap;
    /**
     * Maps each package id to its check label, so the icon of the previously chosen card can be
     * reset when another is picked.
     */
    private Map<String, TextView> rebateCutCheckViewMap;
    //需要支付的总额,套餐抵扣金额,红包抵扣金额,即行券抵扣金额,余额抵扣金额,第三方金额
    private double totalNeedPay = 0, rebateCut = 0.0, redPacketsPay = 0, couponPay = 0, commissionPay = 0, thirdPay = 0;
    /**
     * Ids of the red packets in use, sent as useCoins; set back to null whenever redPacketsPay is
     * reset to 0.
     */
    private long[] redPacketsPayIdArray = null;
    /**
     * Sent with usePromotion only when rebateCut is above 0; becomes "" once the last package is
     * deselected.
     */
    private String packageId;

    /**
     * needEvaluate matters only in callBackResult when the returned order state is not 7; false
     * then closes the page without opening the evaluation screen.
     */
    public static Intent newIntent(long instantOrderId, boolean needEvaluate) {
        Intent it = new Intent(GlobalContext.getInstance(), InstantOrderPayActivity.class);
        it.putExtra("instantOrderId", instantOrderId);
        it.putExtra("needEvaluate", needEvaluate);
        return it;
    }

    /**
     * Leaves needEvaluate out, so init falls back to true.
     */
    public static Intent newIntent(long instantOrderId) {
        Intent it = new Intent(GlobalContext.getInstance(), InstantOrderPayActivity.class);
        it.putExtra("instantOrderId", instantOrderId);
        return it;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_instant_order_pay;
    }

    @Override
    protected InstantOrderPayPresenter createPresenter() {
        return new InstantOrderPayPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        //初始化标题
        mTitle.setTitle("订单支付");
        // Back just finishes the page; no selection or payment state is kept.
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        //更新页面数据
        instantOrderId = getIntent().getLongExtra("instantOrderId", 0);
        // The default of true matches the field's initial value.
        needEvaluate = getIntent().getBooleanExtra("needEvaluate", true);
        // The same reload runs after failed, cancelled or unconfirmed payments, so the page is
        // redrawn from server state each time.
        loadPayData();
    }

    private void loadPayData() {
        // Only the token and order id are sent; the detail reply comes in through payDetail of the
        // view interface.
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("orderId", instantOrderId);
        presenter.getInstantOrderPayDetail(params);
    }

    /**
     * Rounds to whole cents and back: Math.round(fee * 100) * 0.01 turns 3.456 into about 3.46,
     * which is then formatted with the resource pattern and parsed again to drop float noise.
     * Locale.US keeps '.' as the decimal mark, which Double.parseDouble needs; a comma there would
     * make the parse throw.
     */
    private double getTwoDoubleFee(double fee) {
        return Double.parseDouble(String.format(Locale.US, getResources().getString(R.string.order_money_only_double), Math.round(fee * 100) * 0.01));
    }

    //保留两位小数格式化字符串
    private String twoDotStr(double tempFee) {
        // Always shows two decimals and a leading zero: 5 gives "5.00" and 0.5 gives "0.50". The
        // result is used only for display.
        return new DecimalFormat("0.00").format(tempFee);
    }

    @Override
    public void payDetail(final InstantPayDetailBean instantPayDetailBean) {
        // Kept so that the listeners and every later recomputation read the latest order; each
        // load starts all deductions again from zero.
        this.instantPayDetailBean = instantPayDetailBean;
        //清空支付数据
        rebateCut = 0.0;
        // Nulled so that a reload without packages leaves no old selection; setRebateData
        // recreates both maps only when packages exist.
        rebateCutMap = null;
        rebateCutCheckViewMap = null;
        redPacketsPayIdArray = null;
        redPacketsPay = 0.0;
        couponPay = 0.0;
        commissionPay = 0.0;
        // The boxes are unchecked with them, so a box does not stay checked over a deduction of 0.
        // Each fires its old listener, which clears its label.
        cbCheckCouponForPay.setChecked(false);
        cbCheckCommissionLeftMoney.setChecked(false);
        //总额
        totalNeedPay = getTwoDoubleFee(instantPayDetailBean.getTotal());
        //判断费用明细
        tvInstantOrderAllFee.setText(twoDotStr(instantPayDetailBean.getTotal()) + "元");
        // This first refresh shows the full total with nothing deducted, before the package and
        // red-packet steps below change it.
        setViewMoneyData();
        // The list is rebuilt from scratch on every load, so reloads do not add duplicate rows.
        rgInstantCarFeeDetail.removeAllViews();
        if (instantPayDetailBean.getPriceList() != null && instantPayDetailBean.getPriceList().size() > 0) {
            for (InstantOrderFeeDetailBean instantOrderFeeDetailBean : instantPayDetailBean.getPriceList()) {
                // Inflating with the parent but without attaching gives the row the group's layout
                // params; the row is added explicitly at the end of the loop.
                View instantFeeDetailView = LayoutInflater.from(this).inflate(R.layout.layout_instant_fee_detail, rgInstantCarFeeDetail, false);
                TextView tvInstantOrderDetailFeeTitle = (TextView) instantFeeDetailView.findViewById(R.id.tvInstantOrderDetailFeeTitle);
                TextView tvInstantOrderDetailFeeMoney = (TextView) instantFeeDetailView.findViewById(R.id.tvInstantOrderDetailFeeMoney);
                TextView tvInstantOrderDetailFeeTxt = (TextView) instantFeeDetailView.findViewById(R.id.tvInstantOrderDetailFeeTxt);
                //设置详单各项内容
                tvInstantOrderDetailFeeTitle.setText(instantOrderFeeDetailBean.getName());
                // A count is appended in parentheses unless it is empty or "0"; a count of "3"
                // shows as the name followed by "(3)".
                tvInstantOrderDetailFeeTitle.append((TextUtils.isEmpty(instantOrderFeeDetailBean.getCount()) || instantOrderFeeDetailBean.getCount().equals("0")) ? "" : "(" + instantOrderFeeDetailBean.getCount() + ")");
                tvInstantOrderDetailFeeMoney.setText(twoDotStr(instantOrderFeeDetailBean.getTotalFee()) + "元");
                // Negative line totals get the highlight colour; each row is freshly inflated, so
                // nothing needs resetting.
                if (instantOrderFeeDetailBean.getTotalFee() < 0) {
                    tvInstantOrderDetailFeeMoney.setTextColor(Color.parseColor("#F7941C"));
                }
                // The explanatory line is hidden when the item has no text.
                if (TextUtils.isEmpty(instantOrderFeeDetailBean.getText())) {
                    tvInstantOrderDetailFeeTxt.setVisibility(View.GONE);
                } else {
                    tvInstantOrderDetailFeeTxt.setText(instantOrderFeeDetailBean.getText());
                    tvInstantOrderDetailFeeTxt.setVisibility(View.VISIBLE);
                }
                //添加费用单项
                rgInstantCarFeeDetail.addView(instantFeeDetailView);
            }
        }
        //初始化有无套餐可选
        setRebateData(instantPayDetailBean);
        //设置红包数据
        if (!instantPayDetailBean.isCoinPay()) {
            // A disabled label ignores taps, and in this branch no listener is attached at all.
            tvSelectRedPacketsForPay.setText("暂无可用红包");
            tvSelectRedPacketsForPay.setEnabled(false);
        } else {
            if (instantPayDetailBean.getUsableCoins() != null && instantPayDetailBean.getUsableCoins().size() > 0) {
                // This runs after setRebateData, so rebateCut already holds the first package's
                // deduction; a red packet is applied only while something is still left to pay.
                if (instantPayDetailBean.getTotal() > 0 && instantPayDetailBean.getTotal() - rebateCut > 0) {
                    // The first usable packet is preselected and capped at what is left. With
                    // total 30, rebateCut 20 and a remaining 15, the packet covers 10.00; a
                    // remaining 6 stays 6, unrounded.
                    redPacketsPay = instantPayDetailBean.getUsableCoins().get(0).getCscRemain();
                    redPacketsPay = redPacketsPay > (instantPayDetailBean.getTotal() - rebateCut) ? getTwoDoubleFee(instantPayDetailBean.getTotal() - rebateCut) : redPacketsPay;
                    redPacketsPayIdArray = new long[]{instantPayDetailBean.getUsableCoins().get(0).getCoinId()};
                    tvSelectRedPacketsForPay.setText("-" + twoDotStr(redPacketsPay) + "元");
                    tvSelectRedPacketsForPay.setEnabled(true);
                } else {
                    // Packets exist but the package already covers the total, so the label only
                    // says packets are available and stays disabled.
                    redPacketsPay = 0.0;
                    tvSelectRedPacketsForPay.setText("有红包可用");
                    tvSelectRedPacketsForPay.setEnabled(false);
                }
                // The chosen packets come back in onActivityResult under request code 101; a
                // disabled label never reaches this listener.
                tvSelectRedPacketsForPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (instantPayDetailBean.getUsableCoins() != null && instantPayDetailBean.getUsableCoins().size() > 0) {
                            // Passing the current ids lets the picker show the existing choice;
                            // when no packet is in use, only the list is passed.
                            if (redPacketsPay > 0 && redPacketsPayIdArray != null && redPacketsPayIdArray.length > 0) {
                                //重新选择红包
                                startActivityForResult(SelectRedPacketsForPayActivity.newIntent((ArrayList<RedPacketsBean>) instantPayDetailBean.getUsableCoins(), redPacketsPayIdArray), 101);
                            } else {
                                //直接列表没有
                                startActivityForResult(SelectRedPacketsForPayActivity.newIntent((ArrayList<RedPacketsBean>) instantPayDetailBean.getUsableCoins()), 101);
                            }
                        }
                    }
                });
                //设置费用数据
                setViewMoneyData();
            } else {
                tvSelectRedPacketsForPay.setText("暂无可用红包");
                tvSelectRedPacketsForPay.setEnabled(false);
            }
        }
        //设置即行券数据
        tvCanUseCouponCount.setText("即行券（余额" + twoDotStr(getTwoDoubleFee(instantPayDetailBean.getCoupon())) + "元）");
        // The coupon box works only when the order has a positive coupon balance; its listener is
        // replaced on every load, so it reads the newest bean.
        if (instantPayDetailBean.getCoupon() > 0) {
            cbCheckCouponForPay.setEnabled(true);
            cbCheckCouponForPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // After the coupon share changes, the balance share is recomputed, because the
                    // balance fills only what the coupon leaves.
                    if (isChecked) {
                        // The coupon covers whatever package and red packets leave, up to its
                        // balance. With total 50, red packets 10 and a coupon of 100, couponPay is
                        // 40.00; a coupon of 25 gives 25.00.
                        if (instantPayDetailBean.getCoupon() >= totalNeedPay - redPacketsPay - rebateCut) {
                            couponPay = getTwoDoubleFee(totalNeedPay - redPacketsPay - rebateCut);
                            cbCheckCouponForPay.setText("-" + twoDotStr(couponPay) + "元");
                        } else {
                            couponPay = getTwoDoubleFee(instantPayDetailBean.getCoupon());
                            cbCheckCouponForPay.setText("-" + twoDotStr(couponPay) + "元");
                        }
                    } else {
                        couponPay = 0.0;
                        cbCheckCouponForPay.setText("");
                    }
                    //重新计算及刷新余额
                    calculateCommissionMoney(cbCheckCommissionLeftMoney.isChecked());
                    //重新刷新钱
                    setViewMoneyData();
                }
            });
        } else {
            // The label is cleared so no amount from an earlier load stays visible.
            cbCheckCouponForPay.setEnabled(false);
            cbCheckCouponForPay.setText("");
        }
        //设置佣金数据
        tvCommissionLeftMoney.setText("余额" + twoDotStr(getTwoDoubleFee(instantPayDetailBean.getBalance())) + "元");
        // Mirrors the coupon box: it is enabled only for a positive balance, and its listener is
        // replaced on every load.
        if (instantPayDetailBean.getBalance() > 0) {
            cbCheckCommissionLeftMoney.setEnabled(true);
            // The new checked state is passed straight in, and calculateCommissionMoney sizes the
            // balance share from the other three deductions.
            cbCheckCommissionLeftMoney.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //计算余额可用
                    calculateCommissionMoney(isChecked);
                    //重新刷新钱
                    setViewMoneyData();
                }
            });
        } else {
            cbCheckCommissionLeftMoney.setEnabled(false);
            cbCheckCommissionLeftMoney.setText("");
        }
        //支付方式判断
        aliPay = instantPayDetailBean.isAliPay();
        // These flags are later passed to the pay-way picker in goPay.
        wechatPay = instantPayDetailBean.isWechatPay();
        unionPay = instantPayDetailBean.isUnionPay();

        // When package plus red packets reach the total, both boxes are disabled, overriding the
        // enables above. With total 30, rebateCut 20 and red packets 10, 30 is not below 30, so
        // both are disabled.
        if ((rebateCut + redPacketsPay) < totalNeedPay) {
            if (instantPayDetailBean.getCoupon() > 0) {
                cbCheckCouponForPay.setEnabled(true);
            }
            if (instantPayDetailBean.getBalance() > 0) {
                cbCheckCommissionLeftMoney.setEnabled(true);
            }
        } else {
            cbCheckCouponForPay.setEnabled(false);
            cbCheckCommissionLeftMoney.setEnabled(false);
        }
    }

    //计算佣金金额
    private void calculateCommissionMoney(boolean cbCommissionCheckState) {
        //判断此时钱是否花完了
        double hasDeductible = getTwoDoubleFee(rebateCut + redPacketsPay + couponPay);
        // Both sides are rounded to cents, so an exact comparison works here. setChecked(false)
        // can fire the balance listener, which re-enters this method; the box is then already
        // unchecked, so the nested call changes nothing further.
        if (hasDeductible == totalNeedPay) {
            commissionPay = 0.0;
            cbCheckCommissionLeftMoney.setChecked(false);
            cbCheckCommissionLeftMoney.setText("");
            cbCheckCommissionLeftMoney.setEnabled(false);
            setViewMoneyData();
        } else {
            // With a positive balance and the box checked, the balance covers the rest, up to its
            // size. With total 50 and 45 already deducted, a balance of 20 gives 5.00 and a
            // balance of 3 gives 3.
            if (instantPayDetailBean.getBalance() > 0) {
                cbCheckCommissionLeftMoney.setEnabled(true);
                if (cbCommissionCheckState) {
                    //判断是否需要比较
                    if (instantPayDetailBean.getBalance() >= (totalNeedPay - hasDeductible)) {
                        commissionPay = getTwoDoubleFee(totalNeedPay - hasDeductible);
                        cbCheckCommissionLeftMoney.setText("-" + twoDotStr(commissionPay) + "元");
                    } else {
                        // The whole balance is used as given, without rounding to cents.
                        commissionPay = instantPayDetailBean.getBalance();
                        cbCheckCommissionLeftMoney.setText("-" + twoDotStr(commissionPay) + "元");
                    }
                } else {
                    commissionPay = 0.0;
                    cbCheckCommissionLeftMoney.setText("");
                }
            } else {
                // With no balance, the box is forced unchecked and disabled, whatever state the
                // caller passed.
                commissionPay = 0.0;
                cbCheckCommissionLeftMoney.setChecked(false);
                cbCheckCommissionLeftMoney.setText("");
                cbCheckCommissionLeftMoney.setEnabled(false);
            }
        }
    }

    //设置费用数据
    private void setViewMoneyData() {
        //最后支付的实际金额,与实际显示,已抵扣显示
        thirdPay = getTwoDoubleFee(totalNeedPay - couponPay - redPacketsPay - rebateCut - commissionPay);
        // thirdPay is total minus package, red packets, coupon and balance, rounded to cents. With
        // total 50, rebate 20, red packets 10, coupon 15 and balance 5, it is 0.00, and goPay then
        // pays without a picker.
        tvInstantOrderNeedPayMoney.setText(twoDotStr(thirdPay) + "元");
        // The deducted amount is derived as total minus thirdPay, so it always agrees with the two
        // figures shown.
        tvInstantOrderCutDownMoney.setText("已抵扣" + twoDotStr(getTwoDoubleFee(totalNeedPay - thirdPay)) + "元");
    }

    /**
     * Builds one selectable card per package. The first card is marked recommended and preselected
     * and sets rebateCut, capped at the order total. A tap toggles a card so that at most one
     * stays selected, then calculateRebateMoney recomputes; with no packages the whole section is
     * hidden.
     */
    private void setRebateData(final InstantPayDetailBean instantPayDetailBean) {
        //初始化有无套餐可选
        if (instantPayDetailBean.getPackageList() != null && instantPayDetailBean.getPackageList().size() > 0) {
            linearForHasRebate.setVisibility(View.VISIBLE);
            rebateCutMap = new HashMap<>();
            rebateCutCheckViewMap = new HashMap<>();
            //清空套餐信息,并添加新的套餐信息
            rgInstantCarRebatePackage.removeAllViews();
            for (int i = 0; i < instantPayDetailBean.getPackageList().size(); i++) {
                final InstantPayDetailBean.InstantPayPackageBean instantPayPackageBean = instantPayDetailBean.getPackageList().get(i);
                View instantFeeDetailView = LayoutInflater.from(this).inflate(R.layout.layout_instant_pay_package_detail, rgInstantCarFeeDetail, false);
                ImageView imgRebateBg = (ImageView) instantFeeDetailView.findViewById(R.id.imgRebateBg);
                final TextView tvRebateForCheck = (TextView) instantFeeDetailView.findViewById(R.id.tvRebateForCheck);
                TextView tvRebateName = (TextView) instantFeeDetailView.findViewById(R.id.tvRebateName);
                TextView tvRebateDetail = (TextView) instantFeeDetailView.findViewById(R.id.tvRebateDetail);
                TextView tvRebateDiscountMoney = (TextView) instantFeeDetailView.findViewById(R.id.tvRebateDiscountMoney);
                //设置推荐背景
                if (i == 0) {
                    imgRebateBg.setImageResource(R.mipmap.icon_pay_package_recommond_item_bg);
                } else {
                    imgRebateBg.setImageResource(R.mipmap.icon_pay_package_item_bg);
                }
                tvRebateName.setText(instantPayPackageBean.getPackageName());
                tvRebateDiscountMoney.setText(twoDotStr(getTwoDoubleFee(Double.parseDouble(instantPayPackageBean.getRebateAmount()))) + "");
                // Each usable promotion is added on its own line as name:fee, so the text starts
                // with a newline; a non-numeric rebate amount above makes parseDouble throw.
                String usablePromoteStr = "";
                for (InstantPayDetailBean.InstantPayRebateBean instantPayRebateBean1 : instantPayPackageBean.getUsablePromote()) {
                    usablePromoteStr += "\n" + instantPayRebateBean1.getName() + ":" + instantPayRebateBean1.getTotalFee();
                }
                //给TextView 添加Tag,当然也可以手动传递
                tvRebateDetail.setText(usablePromoteStr);
                // The tag carries the package id, which the click handler uses as the key into
                // both maps.
                tvRebateForCheck.setTag(instantPayPackageBean.getPackageId());
                rebateCutCheckViewMap.put(instantPayPackageBean.getPackageId() + "", tvRebateForCheck);
                // Only the first card starts selected, and packageId and rebateCut are taken from
                // it.
                if (i == 0) {
                    rebateCutMap.put(instantPayPackageBean.getPackageId(), instantPayPackageBean.getPackageId());
                    DrawSourceUtil.setViewDraw(InstantOrderPayActivity.this, tvRebateForCheck, R.mipmap.icon_check_pay, 3);
                    packageId = instantPayPackageBean.getPackageId();
                    // The deduction is capped at the order total: an amount of 40 on a total of 30
                    // gives rebateCut 30, and an amount of 20 gives 20, unrounded.
                    if ((Double.parseDouble(instantPayPackageBean.getRebateAmount()) < instantPayDetailBean.getTotal())) {
                        rebateCut = Double.parseDouble(instantPayPackageBean.getRebateAmount());
                    } else {
                        rebateCut = instantPayDetailBean.getTotal();
                    }
                    //当套餐不为空时,就根据套餐数据更新详单数据;
                    setViewMoneyData();
                }
                tvRebateForCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String clickTag = tvRebateForCheck.getTag().toString();
                        // Tapping an unselected card clears every other selection and its icon,
                        // then selects the tapped card; tapping the selected card deselects it and
                        // leaves nothing selected.
                        if (!rebateCutMap.containsKey(clickTag)) {   //是否包含在内
                            //将原来的清楚
                            Iterator it1 = rebateCutMap.entrySet().iterator();
                            while (it1.hasNext()) {
                                Map.Entry<String, Object> entry = (Map.Entry) it1.next();
                                String hasCheckKey = entry.getKey();
                                rebateCutMap.remove(hasCheckKey);
                                DrawSourceUtil.setViewDraw(InstantOrderPayActivity.this, rebateCutCheckViewMap.get(hasCheckKey), R.mipmap.icon_no_check_pay, 3);
                            }
                            //添加现在的
                            rebateCutMap.put(clickTag, clickTag);
                            DrawSourceUtil.setViewDraw(InstantOrderPayActivity.this, rebateCutCheckViewMap.get(clickTag), R.mipmap.icon_check_pay, 3);
                        } else {
                            Iterator it1 = rebateCutMap.entrySet().iterator();
                            while (it1.hasNext()) {
                                Map.Entry<String, Object> entry = (Map.Entry) it1.next();
                                String hasCheckKey = entry.getKey();
                                if (hasCheckKey.equals(clickTag)) {
                                    rebateCutMap.remove(hasCheckKey);
                                    DrawSourceUtil.setViewDraw(InstantOrderPayActivity.this, rebateCutCheckViewMap.get(clickTag), R.mipmap.icon_no_check_pay, 3);
                                }
                            }
                        }
                        //根据点击角标计算套餐金额
                        calculateRebateMoney();
                    }
                });
                // The card is added only after its listener is set.
                rgInstantCarRebatePackage.addView(instantFeeDetailView);
            }
            //说明点击事件
            tvRebateTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRebateInstructDialog();
                }
            });
        } else {
            // rebateCutMap stays null here, and calculateRebateMoney is reached only from card
            // taps, which exist only when packages do.
            linearForHasRebate.setVisibility(View.GONE);
        }
    }

    //计算套餐金额
    private void calculateRebateMoney() {
        // With a selection, this walks the package list for the selected id, and on a match it
        // sets packageId and the capped rebateCut; with no selection, both are cleared.
        if (rebateCutMap.size() > 0) {
            Iterator it1 = rebateCutMap.entrySet().iterator();
            while (it1.hasNext()) {
                Map.Entry<String, Object> entry = (Map.Entry) it1.next();
                String checkId = entry.getKey().toString();
                for (InstantPayDetailBean.InstantPayPackageBean instantPayPackageBean : instantPayDetailBean.getPackageList()) {
                    if (checkId == instantPayPackageBean.getPackageId()) {
                        packageId = checkId;
                        if ((Double.parseDouble(instantPayPackageBean.getRebateAmount()) < instantPayDetailBean.getTotal())) {
                            rebateCut = Double.parseDouble(instantPayPackageBean.getRebateAmount());
                        } else {
                            rebateCut = instantPayDetailBean.getTotal();
                        }
                        break;
                    }
                }
            }
            //判断不抵充
            if ((instantPayDetailBean.getTotal() - rebateCut) <= 0) {
                // When the package covers the whole total, the red-packet label is disabled so no
                // packet can be added.
                tvSelectRedPacketsForPay.setEnabled(false);
            }
        } else {
            // Deselecting the package re-enables the red-packet label and makes payOrder drop
            // usePromotion.
            packageId = "";
            rebateCut = 0.0;
            tvSelectRedPacketsForPay.setEnabled(true);
        }
        //更新红包金额
        if (redPacketsPay > 0.0) {
            // A package change resets red packets, coupon and balance instead of re-sizing them,
            // because each was sized against the old rebateCut. Unchecking the coupon fires its
            // listener, which also recomputes the balance share; the balance block below then
            // zeroes it if it is still positive.
            redPacketsPay = 0.0;
            redPacketsPayIdArray = null;
            tvSelectRedPacketsForPay.setText("有红包可用");
        }
        //更新即行券金额
        if (couponPay > 0.0) {
            couponPay = 0.0;
            cbCheckCouponForPay.setText(" ");
            cbCheckCouponForPay.setChecked(false);
        }
        //更新余额金额
        if (commissionPay > 0.0) {
            commissionPay = 0.0;
            cbCheckCommissionLeftMoney.setText(" ");
            cbCheckCommissionLeftMoney.setChecked(false);
        }
        //比较判断券能不能用
        if ((rebateCut + redPacketsPay) < totalNeedPay) {
            // Coupon and balance are enabled again only if package plus red packets leave
            // something to pay and the order's coupon or balance is positive; otherwise both are
            // disabled, as at the end of payDetail.
            if (instantPayDetailBean.getCoupon() > 0) {
                cbCheckCouponForPay.setEnabled(true);
            }
            if (instantPayDetailBean.getBalance() > 0) {
                cbCheckCommissionLeftMoney.setEnabled(true);
            }
        } else {
            cbCheckCouponForPay.setEnabled(false);
            cbCheckCommissionLeftMoney.setEnabled(false);
        }
        setViewMoneyData();
    }

    /**
     * A one-button message dialog; its button only dismisses the dialog through DialogUtil.
     */
    private void showRebateInstructDialog() {
        DialogUtil.createOneBtnMessageDialog(InstantOrderPayActivity.this, "说明",
                "促销包包含抵扣里程及抵扣时长（抵扣时长优先抵扣非闲时时间段），超出促销包产生的时长费及里程费按照标准时长费及里程费计价，可与其他活动叠加使用。"
                , "我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dimissDialog();
                    }
                });
    }

    /**
     * Receives taps from the two views the binder wires: the total toggles the fee list, and the
     * pay button starts payment.
     */
    @OnClick({R.id.tvInstantOrderAllFee, R.id.tvPayOrderMoney})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvInstantOrderAllFee:
                // Toggles the breakdown's visibility and flips the arrow icon to match.
                if (rgInstantCarFeeDetail.getVisibility() == View.VISIBLE) {
                    rgInstantCarFeeDetail.setVisibility(View.GONE);
                    DrawSourceUtil.setViewDraw(InstantOrderPayActivity.this, tvInstantOrderAllFee, R.mipmap.icon_instant_order_down, 3);
                } else {
                    rgInstantCarFeeDetail.setVisibility(View.VISIBLE);
                    DrawSourceUtil.setViewDraw(InstantOrderPayActivity.this, tvInstantOrderAllFee, R.mipmap.icon_instant_order_up, 3);
                }
                break;
            case R.id.tvPayOrderMoney:
                goPay();
                break;
        }
    }

    /**
     * When a third party must pay, the picker is opened with the allowed ways and its choice comes
     * back under CHECK_ONE_PAY_WAY; otherwise the deductions cover everything and the order is
     * paid at once.
     */
    private void goPay() {
        if (thirdPay > 0) {
            startActivityForResult(PayedItemPayActivity.newIntent(aliPay, wechatPay, unionPay), CHECK_ONE_PAY_WAY);
        } else {
            payOrder();
        }
    }

    /**
     * Builds the request from the current deductions. Package and red packets are sent only when
     * above 0, while useCoupon and useBalance are always sent as booleans.
     */
    private void payOrder() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("orderId", instantOrderId);
        // bankType is added only when a third party pays and a way has been picked; payDetail does
        // not reset payWay, so it keeps the last pick.
        if (thirdPay > 0 && payWay > 0) {
            //是否选择了支付
            params.put("bankType", payWay);
        }
        // The package is reported only when rebateCut is above 0, even if packageId is set.
        if (rebateCut > 0) {
            //是否使用套餐
            params.put("usePromotion", true);
            params.put("packageId", packageId);
        }
        // The ids array is sent as-is under useCoins.
        if (redPacketsPay > 0) {
            //是否使用了红包
            params.put("useCoins", redPacketsPayIdArray);
        }
        if (couponPay > 0) {
            //是否使用了即行券
            params.put("useCoupon", true);
        } else {
            params.put("useCoupon", false);
        }
        if (commissionPay > 0) {
            //是否使用了余额
            params.put("useBalance", true);
        } else {
            params.put("useBalance", false);
        }
        //请求支付参数
        presenter.getPayRequestData(params);
    }

    /**
     * 支付请求
     */
    @Override
    public void payResultDataSuccess(final BaseResult<PayBean> commonResultBean) {
        //需要第三方支付时调起对应支付
        if (thirdPay > 0 && payWay > 0) {
            PayBean payBean = commonResultBean.getData();
            // Alipay gets the URL data, WeChat the whole bean, and UnionPay the tn; any other
            // payWay starts nothing and leaves the page open.
            switch (payWay) {
                //-- 支付宝 --
                case 1:
                    aliOrUnionPay(payBean.getUrlData());
                    break;
                //-- 微信 --
                case 2:
                    wxPay(payBean);
                    break;
                //-- 银联 --
                case 3:
                    aliOrUnionPay(payBean.getTn());
                    break;
            }
        } else {
            // With no third-party share, this goes straight to evaluation and closes; needEvaluate
            // and callBackResult are not involved on this path.
            startActivity(InstantOrderEvaluateActivity.newIntent(instantOrderId, true));
            finish();
        }
    }

    /**
     * Created with the activity, so its messages run on the main thread; the Alipay worker posts
     * its result here so that the UI work and the presenter call happen there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult splits the raw string from PayTask into a status and the result
                    // text that is forwarded.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付回调
                        HashMap<String, Object> aliPayParams = new HashMap<>();
                        // Reports the raw result text, payWay and order id back through the
                        // presenter, and callBackResult handles the answer.
                        aliPayParams.put("access_token", GlobalContext.getInstance().getDefaultToken());
                        aliPayParams.put("results", resultInfo);
                        aliPayParams.put("bankType", payWay);
                        aliPayParams.put("orderId", instantOrderId);
                        aliPayParams.put("tradeType", 3);
                        presenter.getCallbackPayment(aliPayParams);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果还在等待确认
                        loadPayData();
                        // Any other status reloads the order, which also resets every deduction;
                        // only the pending status shows a toast.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            toastS("支付结果确认中");
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    toastS("检查结果为：" + msg.obj);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 银联,支付宝支付
     */
    private void aliOrUnionPay(final String urlOrTnData) {
        // An empty payload shows a toast and starts no payment.
        if (TextUtils.isEmpty(urlOrTnData)) {
            toastL("支付参数获取异常");
            return;
        }
        // payWay 1 runs Alipay on a worker thread, and payWay 3 hands the tn to UnionPay, whose
        // outcome arrives as pay_result at the end of onActivityResult; other values do nothing.
        if (payWay == 1) {
            // PayTask.pay returns the raw result string when the user leaves the Alipay flow, and
            // the string is posted to mHandler as SDK_PAY_FLAG.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    //阿里支付
                    PayTask alipay = new PayTask(InstantOrderPayActivity.this);
                    String result = alipay.pay(urlOrTnData, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if (payWay == 3){
            //银联支付
            UPPayAssistEx.startPay(InstantOrderPayActivity.this, null, null, urlOrTnData, mMode);
        }
    }

    /**
     * 微信支付
     *
     * @param wxPayBean
     */
    public void wxPay(PayBean wxPayBean) {
        // A null bean shows a toast and sends no request.
        if (wxPayBean == null) {
            toastL("支付参数获取异常");
            return;
        }
        // The receiver is registered before sendReq, so the result broadcast already has a
        // listener when the payment finishes.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WX_APP_ID");
        initReceiver();
        mWxPayBean = wxPayBean;
        // Every request field is copied from the server's prepay data, including the signature.
        PayReq req = new PayReq();
        req.appId = mWxPayBean.getAppid();
        req.partnerId = mWxPayBean.getPartnerid();
        req.prepayId = mWxPayBean.getPrepayid();
        req.nonceStr = mWxPayBean.getNoncestr();
        req.timeStamp = mWxPayBean.getTimestamp();
        req.packageValue = mWxPayBean.getPackageStr();
        req.sign = mWxPayBean.getSign();
        toastS("正在调起微信支付...");
        api.sendReq(req);
    }

    private void initReceiver() {
        if (mDeadBroadcast != null) { // registered once, or a paid result is reported twice
            return;
        }
        mDeadBroadcast = new DeadBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConstantHelper.ACTIVITY_DEAD);
        // RECEIVER_NOT_EXPORTED stops broadcasts from other apps from reaching the receiver; the
        // flag argument exists only from TIRAMISU on, so older releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mDeadBroadcast, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mDeadBroadcast, filter);
        }
    }

    /**
     * Unregistering only a receiver that is registered avoids the IllegalArgumentException thrown
     * for an unknown receiver.
     */
    @Override
    protected void onDestroy() {
        if (mDeadBroadcast != null) {
            unregisterReceiver(mDeadBroadcast);
            mDeadBroadcast = null;
        }
        super.onDestroy();
    }

    /**
     * Listens for the ACTIVITY_DEAD action while WeChat pays. A code extra of "0" reports success
     * to the server, and any other or missing code reloads the order.
     */
    private class DeadBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // code为"0"表示微信支付成功
                if (!TextUtils.isEmpty(intent.getStringExtra("code")) && intent.getStringExtra("code").equals("0")) {
                    //支付回调
                    HashMap<String, Object> wxPayParams = new HashMap<>();
                    wxPayParams.put("access_token", GlobalContext.getInstance().getDefaultToken());
                    // Unlike Alipay and UnionPay, WeChat sends a plain true as the result instead
                    // of a result string.
                    wxPayParams.put("results", true);
                    wxPayParams.put("bankType", payWay);
                    wxPayParams.put("orderId", instantOrderId);
                    wxPayParams.put("tradeType", 3);
                    presenter.getCallbackPayment(wxPayParams);
                } else { //未支付成功,刷新支付数据
                    loadPayData();
                }
            }
        }
    }

    /**
     * 支付回调
     *
     * @param commonResultBean
     */
    @Override
    public void callBackResult(BaseResult<PayCallBackBean> commonResultBean) {
        // Order state 7 opens the order detail page; any other state, or missing data, opens
        // evaluation only when needEvaluate is set. The page finishes in every case.
        PayCallBackBean payCallBackBean = commonResultBean.getData();
        if (payCallBackBean != null && payCallBackBean.getOrderState() == 7) {
            startActivity(InstantOrderDetailActivity.newIntent(instantOrderId));
        } else {
            if (needEvaluate) {
                startActivity(InstantOrderEvaluateActivity.newIntent(instantOrderId, true));
            }
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three separate checks follow, each with its own condition: red-packet picker (101),
        // pay-way picker (CHECK_ONE_PAY_WAY), then a pay_result extra such as the one UnionPay
        // returns.
        super.onActivityResult(requestCode, resultCode, data);
        //重新选择红包
        if (resultCode == RESULT_OK && requestCode == 101) {
            // An OK result without data means the picker cleared the choice, so red packets drop
            // to 0 and the coupon and balance are re-sized.
            if (data == null) {
                redPacketsPay = 0.0;
                redPacketsPayIdArray = null;
                tvSelectRedPacketsForPay.setText("有红包可用");
                //重新判断即行券可用
                if (instantPayDetailBean.getCoupon() > 0) {
                    cbCheckCouponForPay.setEnabled(true);
                    if (cbCheckCouponForPay.isChecked()) {
                        // redPacketsPay is now 0, so a checked coupon covers total minus package,
                        // up to its balance.
                        if (instantPayDetailBean.getCoupon() >= (totalNeedPay - redPacketsPay - rebateCut)) {
                            couponPay = getTwoDoubleFee(totalNeedPay - redPacketsPay - rebateCut);
                            cbCheckCouponForPay.setText("-" + twoDotStr(couponPay) + "元");
                            //重新计算及刷新余额
                            calculateCommissionMoney(cbCheckCommissionLeftMoney.isChecked());
                            //重新刷新钱
                            setViewMoneyData();
                        } else {
                            couponPay = getTwoDoubleFee(instantPayDetailBean.getCoupon());
                            cbCheckCouponForPay.setText("-" + twoDotStr(couponPay) + "元");
                            //重新计算及刷新余额
                            calculateCommissionMoney(cbCheckCommissionLeftMoney.isChecked());
                            //重新刷新钱
                            setViewMoneyData();
                        }
                    } else {
                        couponPay = 0;
                        cbCheckCouponForPay.setText("");
                        //重新计算及刷新余额
                        calculateCommissionMoney(cbCheckCommissionLeftMoney.isChecked());
                        //重新刷新钱
                        setViewMoneyData();
                    }
                } else {
                    couponPay = 0;
                    cbCheckCouponForPay.setText("");
                    cbCheckCouponForPay.setEnabled(false);
                    //重新计算及刷新余额
                    calculateCommissionMoney(cbCheckCommissionLeftMoney.isChecked());
                    //重新刷新钱
                    setViewMoneyData();
                }
            } else {
                // The chosen amount is rounded, then capped at what the package leaves: with total
                // 40, rebateCut 10 and 35 chosen, it becomes 30.00.
                redPacketsPay = getTwoDoubleFee(data.getDoubleExtra("redPacketsPay", 0.0));
                redPacketsPay = redPacketsPay >= (totalNeedPay - rebateCut) ? getTwoDoubleFee(totalNeedPay - rebateCut) : redPacketsPay;
                //刷新红包余额
                tvSelectRedPacketsForPay.setText("-" + twoDotStr(redPacketsPay) + "元");
                // The picker's ids are kept only when the capped amount is positive.
                if (redPacketsPay > 0) {
                    redPacketsPayIdArray = data.getLongArrayExtra("redPacketsPayIdArray");
                    //判断是否已经用花了
                    if (redPacketsPay >= (totalNeedPay - rebateCut)) {
                        //把钱用光
                        couponPay = 0;
                        // Red packets cover everything after the package, so the coupon is zeroed,
                        // unchecked and disabled. Unchecking fires its listener, and
                        // calculateCommissionMoney then finds the total fully deducted and
                        // disables the balance box.
                        cbCheckCouponForPay.setText("");
                        cbCheckCouponForPay.setChecked(false);
                        cbCheckCouponForPay.setEnabled(false);
                        //重新计算及刷新余额
                        calculateCommissionMoney(cbCheckCommissionLeftMoney.isChecked());
                        //重新刷新钱
                        setViewMoneyData();
                    } else if (instantPayDetailBean.getCoupon() > 0) {
                        // Something is still left, so the coupon box is enabled and, if it is
                        // checked, re-sized against the new remainder.
                        cbCheckCouponForPay.setEnabled(true);
                        if (cbCheckCouponForPay.isChecked()) {
                            if (instantPayDetailBean.getCoupon() >= (totalNeedPay - redPacketsPay - rebateCut)) {
                                couponPay = getTwoDoubleFee(totalNeedPay - redPacketsPay - rebateCut);
                                cbCheckCouponForPay.setText("-" + twoDotStr(couponPay) + "元");
                                //重新计算及刷新余额
                                calculateCommissionMoney(cbCheckCommissionLeftMoney.isChecked());
                                //重新刷新钱
                                setViewMoneyData();
                            } else {
                                couponPay = instantPayDetailBean.getCoupon();
                                cbCheckCouponForPay.setText("-" + twoDotStr(couponPay) + "元");
                                //重新计算及刷新余额
                                calculateCommissionMoney(cbCheckCommissionLeftMoney.isChecked());
                                //重新刷新钱
                                setViewMoneyData();
                            }
                        } else {
                            couponPay = 0;
                            cbCheckCouponForPay.setText("");
                            //重新计算及刷新余额
                            calculateCommissionMoney(cbCheckCommissionLeftMoney.isChecked());
                            //重新刷新钱
                            setViewMoneyData();
                        }
                    } else {
                        couponPay = 0;
                        cbCheckCouponForPay.setEnabled(false);
                        cbCheckCouponForPay.setText("");
                        //重新计算及刷新余额
                        calculateCommissionMoney(cbCheckCommissionLeftMoney.isChecked());
                        //重新刷新钱
                        setViewMoneyData();
                    }
                } else {
                    // A zero amount is handled like a cleared choice: no ids, and the coupon and
                    // balance re-sized without red packets.
                    redPacketsPay = 0;
                    redPacketsPayIdArray = null;
                    tvSelectRedPacketsForPay.setText("有红包可用");
                    //重新判断即行券可用
                    if (instantPayDetailBean.getCoupon() > 0) {
                        cbCheckCouponForPay.setEnabled(true);
                        if (cbCheckCouponForPay.isChecked()) {
                            if (instantPayDetailBean.getCoupon() >= (totalNeedPay - redPacketsPay - rebateCut)) {
                                couponPay = getTwoDoubleFee(totalNeedPay - redPacketsPay - rebateCut);
                                cbCheckCouponForPay.setText("-" + twoDotStr(couponPay) + "元");
                                //重新计算及刷新余额
                                calculateCommissionMoney(cbCheckCommissionLeftMoney.isChecked());
                                //重新刷新钱
                                setViewMoneyData();
                            } else {
                                couponPay = instantPayDetailBean.getCoupon();
                                cbCheckCouponForPay.setText("-" + twoDotStr(couponPay) + "元");
                                //重新计算及刷新余额
                                calculateCommissionMoney(cbCheckCommissionLeftMoney.isChecked());
                                //重新刷新钱
                                setViewMoneyData();
                            }
                        } else {
                            couponPay = 0;
                            cbCheckCouponForPay.setText("");
                            //重新计算及刷新余额
                            calculateCommissionMoney(cbCheckCommissionLeftMoney.isChecked());
                            //重新刷新钱
                            setViewMoneyData();
                        }
                    } else {
                        couponPay = 0;
                        cbCheckCouponForPay.setText("");
                        cbCheckCouponForPay.setEnabled(false);
                        //重新计算及刷新余额
                        calculateCommissionMoney(cbCheckCommissionLeftMoney.isChecked());
                        //重新刷新钱
                        setViewMoneyData();
                    }
                }
            }
        }
        //选择支付方式后发起支付
        if (resultCode == RESULT_OK && requestCode == CHECK_ONE_PAY_WAY && data != null) {
            // Falls back to 1 when the picker omits bankType; payOrder then sends this value as
            // bankType.
            payWay = data.getIntExtra("bankType", 1);
            payOrder();
        }
        // Only results that carry a non-empty pay_result string go on; any result without one
        // returns here.
        if (data == null || TextUtils.isEmpty(data.getExtras().getString("pay_result")))
            return;
        String payResultStatus = data.getExtras().getString("pay_result");
        // Statuses are compared case-insensitively. Success with result_data is reported; success
        // without it, fail and cancel all reload the order; any other status is ignored.
        if (payResultStatus.equalsIgnoreCase("success")) {
            // 支付成功后，extra中如果存在result_data，取出校验
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    HashMap<String, Object> unionPayParams = new HashMap<>();
                    unionPayParams.put("access_token", GlobalContext.getInstance().getDefaultToken());
                    //银联返回Json字符串数据
                    unionPayParams.put("results", result);
                    unionPayParams.put("bankType", payWay);
                    unionPayParams.put("orderId", instantOrderId);
                    unionPayParams.put("tradeType", 3);
                    presenter.getCallbackPayment(unionPayParams);
                } catch (Exception e) {
                }
            } else {
                // 未收到签名信息,重新获取支付数据
                toastS("未收到支付信息，建议确认是否支付成功");
                // Reloading redraws the page from server state, so the user can see whether the
                // order still needs paying.
                loadPayData();
            }
        } else if (payResultStatus.equalsIgnoreCase("fail")) {
            loadPayData();
            toastS("支付失败");
        } else if (payResultStatus.equalsIgnoreCase("cancel")) {
            loadPayData();
            toastS("您取消了支付");
        }
    }
}
