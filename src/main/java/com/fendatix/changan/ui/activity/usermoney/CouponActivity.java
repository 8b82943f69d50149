/*
 * Lets the user buy a coupon package, paying part or all of it from the account balance and the
 * rest through Alipay, WeChat Pay or UnionPay. init reads a UserAccountBean from the launch
 * intent, shows the balances and asks the presenter for the coupon list. CouponListResult builds
 * one radio button per coupon and preselects one, and calculateMoney recomputes the split into
 * leftMoneyPay and thirdPay whenever the coupon or the balance choice changes. goRecharge sends
 * the order, and payResultDataSuccess either closes the screen or hands off to the channel chosen
 * by bankType. Each channel reports back by its own path: mHandler for Alipay, DeadBroadcast for
 * WeChat and onActivityResult for UnionPay, where a success calls presenter.getCallbackPayment.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CouponItemBean;
import com.fendatix.changan.bean.PayBean;
import com.fendatix.changan.bean.PayResult;
import com.fendatix.changan.bean.UserAccountBean;
import com.fendatix.changan.dao.ConstantHelper;
import com.fendatix.changan.presenter.usermoney.CouponFragmentPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.SpannalbeStringUtils;
import com.fendatix.changan.ui.activity.BaseWebActivity;
import com.fendatix.changan.view.usermoney.CouponFragmentView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.FlowRadioGroup;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.HashMap;
import java.util.List;

public class CouponActivity extends DkBaseActivity<CouponFragmentView, CouponFragmentPresenter>
        implements CouponFragmentView, View.OnClickListener {

    @Bind(R.id.tvMoney)
    TextView tvMoney;
    @Bind(R.id.linearForThirdPay)
    LinearLayout linearForThirdPay;
    @Bind(R.id.cbCheckCommissionLeftMoney)
    CheckBox cbCheckCommissionLeftMoney;
    @Bind(R.id.flowRgCoupon)
    FlowRadioGroup flowRgCoupon;
    @Bind(R.id.tvCommissionLeftMoney)
    TextView tvCommissionLeftMoney;
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.cbWeChatPay)
    CheckBox cbWeChatPay;
    @Bind(R.id.cbUserAgreement)
    CheckBox mCbUserAgreement;
    @Bind(R.id.cbUnionPay)
    CheckBox cbUnionPay;
    @Bind(R.id.cbAliPay)
    CheckBox cbAliPay;
    /**
     * Currently selected coupon; it stays null until CouponListResult receives a non-empty list,
     * and calculateMoney and goRecharge both bail out on null.
     */
    private CouponItemBean couponItemBean;
    /**
     * Commission balance from the account, used as the displayed value and as the cap on
     * leftMoneyPay.
     */
    private double userLeftMoney;
    /**
     * Share of the coupon amount paid from the balance; it is 0 whenever the balance box is
     * unchecked.
     */
    private double leftMoneyPay = 0;
    /**
     * Message.what codes that mHandler switches on; SDK_PAY_FLAG carries the Alipay result string
     * in msg.obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Selected channel as set in onClick: 1 Alipay, 2 WeChat, 3 UnionPay; it stays at 1 until
     * another box is tapped.
     */
    private int bankType = 1;
    /**
     * Remainder a third-party channel must cover; goRecharge and payResultDataSuccess test
     * thirdPay > 0 to decide whether a channel is involved.
     */
    private double thirdPay = 0;
    private IWXAPI api;
    private PayBean mWxPayBean;
    /**
     * Passed unchanged as the mode argument of UPPayAssistEx.startPay.
     */
    private final String mMode = "00";

    /**
     * Non-null exactly while the receiver is registered, which initReceiver and onDestroy both
     * rely on.
     */
    private DeadBroadcast mDeadBroadcast;

    /**
     * init reads the account bean back under the same "userAccountBean" key, so callers start this
     * screen through this method.
     */
    public static Intent newIntent(UserAccountBean userAccountBean) {
        Intent intent = new Intent(GlobalContext.getInstance(), CouponActivity.class);
        intent.putExtra("userAccountBean", userAccountBean);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected CouponFragmentPresenter createPresenter() {
        return new CouponFragmentPresenter();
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
        mTitle.setTitle("即行券");
        mTitle.setViewLineTitleBottomVisibility(View.GONE);
        // Coupon and commission come from the intent, not the presenter, so they reflect the
        // account as it was when the screen opened.
        UserAccountBean userAccountBean = getIntent().getParcelableExtra("userAccountBean");
        tvMoney.setText(String.format(getResources().getString(R.string.order_money_only_double), userAccountBean.getCoupon()));
        userLeftMoney = userAccountBean.getCommission();
        tvCommissionLeftMoney.setText("余额￥" + userLeftMoney);
        // Only a positive balance enables the box and attaches the listener that reruns
        // calculateMoney on each toggle.
        if (userLeftMoney > 0) {
            cbCheckCommissionLeftMoney.setEnabled(true);
            cbCheckCommissionLeftMoney.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    calculateMoney(isChecked);
                }
            });
        }
        // The list arrives later through CouponListResult; until then couponItemBean is null and
        // submitting shows a toast instead of ordering.
        presenter.getPrefCouponList();
    }

    /**
     * Splits the selected coupon's amount into a balance part and a third-party part, and shows
     * the channel section only while something is left to pay. Example with amount 50 and balance
     * 30, checked: leftMoneyPay 30, thirdPay 20, section visible. With balance 80: leftMoneyPay
     * 50, thirdPay 0, section hidden. Unchecked: leftMoneyPay 0, thirdPay 50.
     */
    private void calculateMoney(boolean isChecked) {
        // No coupon loaded yet, nothing to calculate
        if (couponItemBean == null) {
            return;
        }
        if (isChecked) {
            // A balance exactly equal to the amount counts as full coverage, so the channel
            // section is hidden.
            if (userLeftMoney >= couponItemBean.getAmount()) {
                leftMoneyPay = couponItemBean.getAmount();
                linearForThirdPay.setVisibility(View.GONE);
            } else {
                leftMoneyPay = userLeftMoney;
                linearForThirdPay.setVisibility(View.VISIBLE);
            }
            cbCheckCommissionLeftMoney.setText("-￥" + leftMoneyPay);
        } else {
            leftMoneyPay = 0;
            cbCheckCommissionLeftMoney.setText(" ");
            linearForThirdPay.setVisibility(View.VISIBLE);
        }
        // Computed after both branches, so thirdPay always matches the leftMoneyPay just chosen.
        thirdPay = couponItemBean.getAmount() - leftMoneyPay;
    }

    /**
     * With two or more coupons the second is preselected, and with one coupon the first; an empty
     * list leaves the group empty and couponItemBean null. The direct assignment and
     * calculateMoney call set the state without depending on the group listener.
     */
    @Override
    public void CouponListResult(List<CouponItemBean> couponItemBeanList) {
        if (couponItemBeanList.size() >= 2) {
            initCouponValue(couponItemBeanList);
            ((RadioButton) flowRgCoupon.getChildAt(1)).toggle();
            couponItemBean = couponItemBeanList.get(1);
            calculateMoney(cbCheckCommissionLeftMoney.isChecked());
        } else if (couponItemBeanList.size() == 1) {
            initCouponValue(couponItemBeanList);
            ((RadioButton) flowRgCoupon.getChildAt(0)).toggle();
            couponItemBean = couponItemBeanList.get(0);
            calculateMoney(cbCheckCommissionLeftMoney.isChecked());
        }
    }

    /**
     * Adds one radio button per coupon in list order, labeled with the price plus a smaller second
     * line when the present amount is above 0. Each button's view id is the coupon's item id, so
     * the group listener can map a checked id back to its coupon.
     */
    private void initCouponValue(final List<CouponItemBean> couponItemBeanList) {
        for (int i = 0; i < couponItemBeanList.size(); i++) {
            CouponItemBean couponItemBean = couponItemBeanList.get(i);
            RadioButton rbCoupon = (RadioButton) LayoutInflater.from(this).
                    inflate(R.layout.rb_coupon, flowRgCoupon, false);

            rbCoupon.setText(couponItemBean.getPrice() + "元");
            if (couponItemBean.getPresent() > 0) {
                SpannableString ssTwo =
                        SpannalbeStringUtils.setTextSizePx("\n赠送" + couponItemBean.getPresent() + "元红包",
                                sp2px(this, 11f));
                rbCoupon.append(ssTwo);
            }
            // Item ids must differ from each other; if two coupons share an id, the loop in the
            // listener ends on the last match.
            rbCoupon.setId(couponItemBean.getItemId());
            flowRgCoupon.addView(rbCoupon);
        }
        // The listener captures this list, so selections resolve only against the coupons passed
        // in here.
        flowRgCoupon.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                for (int i = 0; i < couponItemBeanList.size(); i++) {
                    if (checkedId == couponItemBeanList.get(i).getItemId()) {
                        couponItemBean = couponItemBeanList.get(i);
                        calculateMoney(cbCheckCommissionLeftMoney.isChecked());
                    }
                }
            }
        });
    }

    /**
     * Converts sp to pixels with the font-scaled density and rounds to nearest; for example, 11 sp
     * at scaledDensity 3.0 gives 33.5, which truncates to 33.
     */
    public int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Listens for ConstantHelper.ACTIVITY_DEAD, the action whose "code" extra DeadBroadcast checks
     * for the WeChat result.
     */
    private void initReceiver() {
        if (mDeadBroadcast != null) { // registered once, or a paid result is reported twice
            return;
        }
        mDeadBroadcast = new DeadBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConstantHelper.ACTIVITY_DEAD);
        // Not exported from API 33, so only this app's own broadcast reaches it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mDeadBroadcast, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mDeadBroadcast, filter);
        }
    }

    /**
     * Unregisters only when registered, since unregistering a receiver that is not registered
     * throws; nulling the field keeps a repeat call harmless.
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
     * Opens a web page with the title and content from the map; both keys must be present because
     * toString is called on each lookup.
     */
    @Override
    public void userTermsInfo(HashMap<String, String> map) {
        startActivity(BaseWebActivity.newIntent(map.get("title").toString(), null, map.get("content").toString()));
    }

    /**
     * For the pay boxes the tap has already flipped the box before this runs; checkOnePay then
     * forces exactly that one box checked.
     */
    @OnClick({R.id.btnSubmit, R.id.cbAliPay, R.id.cbUnionPay, R.id.cbWeChatPay, R.id.tvUserAgreement,
            R.id.tvUserCouponDetail})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                goRecharge();
                break;
            case R.id.cbAliPay:
                checkOnePay(cbAliPay);
                bankType = 1;
                break;
            case R.id.cbUnionPay:
                checkOnePay(cbUnionPay);
                bankType = 3;
                break;
            case R.id.cbWeChatPay:
                checkOnePay(cbWeChatPay);
                bankType = 2;
                break;
            case R.id.tvUserAgreement:
                presenter.getUserTermsInfo();
                break;
            case R.id.tvUserCouponDetail:
                startActivity(CouponConsumerDetailActivity.newIntent());
                break;
        }
    }

    /**
     * Makes the three boxes behave like radio buttons, so tapping the checked box again leaves it
     * checked rather than clearing the choice.
     */
    private void checkOnePay(CheckBox cbChecked) {
        cbAliPay.setChecked(false);
        cbWeChatPay.setChecked(false);
        cbUnionPay.setChecked(false);
        cbChecked.setChecked(true);
    }

    /**
     * Sends bankType only when a channel must pay, so an order paid fully from the balance carries
     * no channel.
     */
    private void goRecharge() {
        if (couponItemBean == null) {
            toastS("没有现金券可购买");
            return;
        }
        if (!mCbUserAgreement.isChecked()) {
            toastS("请同意并勾选协议");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("app", "android" + GlobalContext.getInstance().getCurrentVersion());
        if (thirdPay > 0) {
            params.put("bankType", bankType);
        }
        params.put("useBalance", cbCheckCommissionLeftMoney.isChecked());
        params.put("bizType", 1);
        params.put("item", couponItemBean.getItemId());
        params.put("money", couponItemBean.getPrice());
        params.put("payType", 6);
        presenter.getPayRequestData(params);
    }

    @Override
    public void payResultDataSuccess(PayBean payBean) {
        // Reads thirdPay and bankType as they stand when the response arrives; when nothing
        // remains for a channel, the order is treated as complete and the screen closes.
        if (thirdPay > 0) {
            switch (bankType) {
                case 1:
                    // Alipay takes urlData and UnionPay takes tn; aliOrUnionPay branches on
                    // bankType again to pick the SDK.
                    aliOrUnionPay(payBean.getUrlData());
                    break;
                case 2:
                    wxPay(payBean);
                    break;
                case 3:
                    aliOrUnionPay(payBean.getTn());
                    break;
            }
        } else {
            finish();
        }
    }

    /**
     * PayTask.pay blocks, so Alipay runs on a new thread and posts its result string to mHandler
     * for handling on the handler's thread. UnionPay opens its own screen, whose outcome returns
     * through onActivityResult.
     */
    private void aliOrUnionPay(final String urlOrTnData) {
        if (bankType == 1) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(CouponActivity.this);
                    String result = alipay.pay(urlOrTnData, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if (bankType == 3) {
            UPPayAssistEx.startPay(this, null, null, urlOrTnData, mMode);
        }
    }

    public void wxPay(PayBean wxPayBean) {
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Registers the receiver before sendReq, so the result broadcast cannot arrive while
        // nothing is listening.
        initReceiver();
        mWxPayBean = wxPayBean;
        // Copies the order fields from the PayBean returned by the server one to one into the
        // WeChat request.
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

    /**
     * Treats only code "0" as success and then reports results=true to the server; any other code
     * is ignored without feedback to the user.
     */
    private class DeadBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("code")))
                if (intent.getStringExtra("code").equals("0")) {
                    HashMap<String, Object> wxPayParams = new HashMap<String, Object>();
                    wxPayParams.put("access_token", GlobalContext.getInstance().getDefaultToken());
                    wxPayParams.put("results", true);
                    wxPayParams.put("bankType", bankType);
                    presenter.getCallbackPayment(wxPayParams);
                }
        }
    }

    /**
     * Only status "9000" triggers the server callback with the result string, "8000" only shows a
     * toast, and other statuses are dropped.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        HashMap<String, Object> aliPayParams = new HashMap<String, Object>();
                        aliPayParams.put("access_token", GlobalContext.getInstance().getDefaultToken());
                        aliPayParams.put("results", resultInfo);
                        aliPayParams.put("bankType", bankType);
                        presenter.getCallbackPayment(aliPayParams);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        toastS("支付结果确认中");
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
     * Reads pay_result from the returned extras. A success with result_data is reported to the
     * server. A success without it, a failure or a cancel only shows a toast, and any other value
     * is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && !TextUtils.isEmpty(data.getExtras().getString("pay_result"))) {
            String str = data.getExtras().getString("pay_result");
            if (str.equalsIgnoreCase("success")) {
                if(data.hasExtra("result_data")) {
                    String result = data.getExtras().getString("result_data");
                    try {
                        HashMap<String, Object> unionPayParams = new HashMap<String, Object>();
                        unionPayParams.put("access_token", GlobalContext.getInstance().getDefaultToken());
                        unionPayParams.put("results", result);
                        unionPayParams.put("bankType", bankType);
                        presenter.getCallbackPayment(unionPayParams);
                    } catch (Exception e) {
                    }
                } else {
                    toastS("未收到支付信息，建议确认是否支付成功");
                }
            } else if (str.equalsIgnoreCase("fail")) {
                toastS("支付失败");
            } else if (str.equalsIgnoreCase("cancel")) {
                toastS("您取消了支付");
            }
        }
    }
}
