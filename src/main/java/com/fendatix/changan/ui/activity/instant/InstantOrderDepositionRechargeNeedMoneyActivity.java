/*
 * Lets the user pay a deposit amount through one of three payment SDKs and then reports the
 * outcome to the server. One of two newIntent factories sets the extras, and init reads eventTag
 * to choose between top-up mode and make-up payment mode. goPay asks the presenter for pay data,
 * payResultDataSuccess passes it to the SDK chosen by payWay, and each SDK's result (a handler
 * message, a broadcast or an activity result) is reported through getCallbackPayment. When the
 * view callback rechargeSuccess fires, top-up mode freezes the deposit and, after a five-second
 * delay, requests the order id, while make-up mode returns RESULT_OK.
 */
package com.fendatix.changan.ui.activity.instant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.PayBean;
import com.fendatix.changan.bean.PayResult;
import com.fendatix.changan.dao.ConstantHelper;
import com.fendatix.changan.presenter.order.InstantDepositionRechargeAndFreezePresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.view.order.InstantDepositionRechargeAndFreezeView;
import com.fendatix.changan.widget.CustomTitleView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.HashMap;

/**
 * Serves as its own presenter view: the presenter calls payResultDataSuccess, rechargeSuccess and
 * freezeLeftMoneySuccess back on this activity.
 */
public class InstantOrderDepositionRechargeNeedMoneyActivity extends DkBaseActivity<InstantDepositionRechargeAndFreezeView, InstantDepositionRechargeAndFreezePresenter> implements InstantDepositionRechargeAndFreezeView, View.OnClickListener {
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.tvNeedDepositionTitleTip)
    TextView tvNeedDepositionTitleTip;
    @Bind(R.id.tvLeftDepositionMoney)
    TextView tvLeftDepositionMoney;
    @Bind(R.id.tvInstantOrderDepositionNeedRecharge)
    TextView tvInstantOrderDepositionNeedRecharge;
    @Bind(R.id.cbAliPay)
    CheckBox cbAliPay;
    @Bind(R.id.cbWeChatPay)
    CheckBox cbWeChatPay;
    @Bind(R.id.cbUnionPay)
    CheckBox cbUnionPay;
    @Bind(R.id.btnSurePay)
    Button btnSurePay;
    /**
     * Codes 1, 2 and 3 pick the SDK in payResultDataSuccess and are also sent to the server as
     * bankType; the value stays 1 if the user never taps a check box.
     */
    private int payWay = 1;//默认支付方式是支付宝
    private final String mMode = "00";
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    // 接收返回支付结果
    private Handler mHandler = new Handler() {
        // The handler is created during activity construction on the main thread, so this runs
        // there even though PayTask ran on a worker thread.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    // Only status 9000 is reported to the server; 8000 shows a pending toast, and
                    // any other status ends here with no message.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        HashMap<String, Object> aliPayParams = new HashMap<>();
                        aliPayParams.put("access_token", GlobalContext.getInstance().getDefaultToken());
                        aliPayParams.put("results", resultInfo);
                        aliPayParams.put("bankType", payWay);//支付方式
                        presenter.getCallbackPayment(aliPayParams);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            toastL("支付结果确认中");
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    toastL("检查结果为：" + msg.obj);
                    break;
                }
                default:
                    break;
            }
        }
    };
    private PayBean mWxPayBean;
    private IWXAPI api;
    /**
     * 1 means make-up payment; 0, the value when the extra is absent, means top-up followed by
     * freezing.
     */
    private int eventTag;
    private DeadBroadcast mDeadBroadcast;
    private long cstId;
    private double needRechargeMoney;
    private double freezeTotalDeposition;

    /**
     * 充值后冻结全额押金（调用下单接口）
     *
     * @param needRechargeMoney
     * @param cstId
     * @return
     */
    public static Intent newIntent(double needRechargeMoney, long cstId, double freezeTotalDeposition) {
        // Top-up entry: it puts no eventTag extra, so init reads 0 and rechargeSuccess goes on to
        // freeze freezeTotalDeposition.
        Intent intent = new Intent(GlobalContext.getInstance(), InstantOrderDepositionRechargeNeedMoneyActivity.class);
        intent.putExtra("needRechargeMoney", needRechargeMoney);
        intent.putExtra("cstId", cstId);
        intent.putExtra("freezeTotalDeposition", freezeTotalDeposition);
        return intent;
    }

    /**
     * 补缴押金
     *
     * @param eventTag 1：补缴押金
     * @return
     */
    public static Intent newIntent(double needRechargeMoney, double leftDepositionMoney, long cstId, int eventTag) {
        // Make-up entry: it supplies leftDepositionMoney for display but no freezeTotalDeposition,
        // which therefore reads 0; rechargeSuccess finishes in this mode and never sends it.
        Intent intent = new Intent(GlobalContext.getInstance(), InstantOrderDepositionRechargeNeedMoneyActivity.class);
        intent.putExtra("needRechargeMoney", needRechargeMoney);
        intent.putExtra("leftDepositionMoney", leftDepositionMoney);
        intent.putExtra("cstId", cstId);
        intent.putExtra("eventTag", eventTag);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_instant_order_deposition_recharge_need_money;
    }

    @Override
    protected InstantDepositionRechargeAndFreezePresenter createPresenter() {
        return new InstantDepositionRechargeAndFreezePresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        eventTag = getIntent().getIntExtra("eventTag", 0);
        if (eventTag == 1) {
            mTitle.setTitle("支付");
            btnSurePay.setText("立即支付");
            tvNeedDepositionTitleTip.setText("支付金额");
            // String concatenation uses Double's default form, so a balance of 12.5 shows as ￥12.5
            // and 100 shows as ￥100.0.
            tvLeftDepositionMoney.setText("(可用余额：￥" + getIntent().getDoubleExtra("leftDepositionMoney", 0) + ")");
            tvLeftDepositionMoney.setVisibility(View.VISIBLE);
        } else {
            mTitle.setTitle("充值");
            tvLeftDepositionMoney.setVisibility(View.GONE);
        }
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        // Missing extras fall back to 0, so a caller that omits cstId sends 0 as both extendData
        // and cstId.
        cstId = getIntent().getLongExtra("cstId", 0);
        needRechargeMoney = getIntent().getDoubleExtra("needRechargeMoney", 0);
        freezeTotalDeposition = getIntent().getDoubleExtra("freezeTotalDeposition", 0);
        tvInstantOrderDepositionNeedRecharge.setText("￥" + needRechargeMoney);
    }

    @OnClick({
            R.id.cbAliPay,
            R.id.cbWeChatPay,
            R.id.cbUnionPay,
            R.id.btnSurePay
    })
    @Override
    public void onClick(View v) {
        // Check box taps only record payWay and keep the choice exclusive; nothing is charged
        // until btnSurePay, which uses whichever payWay is current.
        switch (v.getId()) {
            case R.id.btnSurePay:
                goPay();
                break;
            case R.id.cbAliPay:
                payWay = 1;//支付方式：支付宝
                checkOnePay(cbAliPay);
                break;
            case R.id.cbWeChatPay:
                payWay = 2;//支付方式：微信
                checkOnePay(cbWeChatPay);
                break;
            case R.id.cbUnionPay:
                payWay = 3;//支付方式：银联
                checkOnePay(cbUnionPay);
                break;
        }
    }

    private void goPay() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("app", "android" + GlobalContext.getInstance().getCurrentVersion());
        params.put("bankType", payWay);
        // eventTag goes into the request only in make-up mode, so top-up requests leave the key
        // out instead of sending 0.
        params.put("bizType", 4);
        params.put("money", needRechargeMoney);
        params.put("payType", 2);//充值
        params.put("extendData", cstId);
        if (eventTag == 1) {
            params.put("eventTag", eventTag);
        }
        presenter.getPayRequestData(params);
    }

    @Override
    public void payResultDataSuccess(PayBean payBean) {
        // payWay is read when the response arrives. Alipay and UnionPay share aliOrUnionPay but
        // take different fields: getUrlData and getTn.
        switch (payWay) {
            case 1:
                aliOrUnionPay(payBean.getUrlData());
                break;
            case 2:
                wxPay(payBean);
                break;
            case 3:
                aliOrUnionPay(payBean.getTn());
                break;
            default:
                break;
        }
    }

    /**
     * Called only with payWay 1 or 3; any other value makes it do nothing.
     */
    private void aliOrUnionPay(final String urlOrTnData) {
        if (payWay == 1) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(InstantOrderDepositionRechargeNeedMoneyActivity.this);
                    // pay blocks until the Alipay flow ends, and its result string goes back to
                    // the main thread as an SDK_PAY_FLAG message to mHandler.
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
        } else if (payWay == 3) {
            // UnionPay sends its outcome back through onActivityResult rather than a callback,
            // using the tn from the server as the order token.
            UPPayAssistEx.startPay(this, null, null, urlOrTnData, mMode);
        }
    }

    // 微信支付
    public void wxPay(PayBean wxPayBean) {
        // The WeChat outcome does not return to this method; it arrives later as an ACTIVITY_DEAD
        // broadcast whose code extra DeadBroadcast reads.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The receiver is registered before sendReq, so it already exists when the result
        // broadcast can arrive.
        initReceiver();
        mWxPayBean = wxPayBean;
        PayReq req = new PayReq();
        req.appId = mWxPayBean.getAppid();
        req.partnerId = mWxPayBean.getPartnerid();
        req.prepayId = mWxPayBean.getPrepayid();
        req.nonceStr = mWxPayBean.getNoncestr();
        req.timeStamp = mWxPayBean.getTimestamp();
        req.packageValue = mWxPayBean.getPackageStr();
        req.sign = mWxPayBean.getSign();
        toastL("正在调起微信支付...");
        api.sendReq(req);
    }

    /**
     * 微信回调广播
     */
    private void initReceiver() {
        // 只注册一次，避免重复回调
        if (mDeadBroadcast != null) {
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

    @Override
    protected void onDestroy() {
        // The null check is needed because the receiver exists only after a WeChat payment was
        // started; unregistering one that was never registered would throw.
        if (mDeadBroadcast != null) {
            unregisterReceiver(mDeadBroadcast);
            mDeadBroadcast = null;
        }
        super.onDestroy();
    }

    private class DeadBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only code "0" is reported to the server, and it sends results as true rather than an
            // SDK result string; any other or missing code is ignored.
            if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("code")) && intent.getStringExtra("code").equals("0")) {
                HashMap<String, Object> wxPayParams = new HashMap<>();
                wxPayParams.put("access_token", GlobalContext.getInstance().getDefaultToken());
                wxPayParams.put("results", true);
                wxPayParams.put("bankType", payWay);//支付方式
                presenter.getCallbackPayment(wxPayParams);
            }
        }
    }

    /**
     * All three are cleared before the chosen one is checked, so exactly one stays checked. This
     * includes re-tapping a box that was already checked: its own toggle has just unchecked it,
     * and this line checks it again.
     */
    private void checkOnePay(CheckBox cbChecked) {
        cbAliPay.setChecked(false);
        cbWeChatPay.setChecked(false);
        cbUnionPay.setChecked(false);
        cbChecked.setChecked(true);
    }

    @Override
    public void rechargeSuccess() {//充值成功
        if (eventTag == 1) {//补缴押金
            setResult(RESULT_OK);
            finish();
        } else {//冻结押金
            // Top-up mode freezes the full freezeTotalDeposition, not just the needRechargeMoney
            // that was recharged.
            HashMap<String, Object> params = new HashMap<>();
            params.put("access_token", GlobalContext.getInstance().getDefaultToken());
            params.put("cstId", cstId);
            params.put("amount", freezeTotalDeposition);
            presenter.instantLeftMoneyFreezeDeposition(params);
        }
    }

    @Override
    public void freezeLeftMoneySuccess() {
        // The modal loader stays up for the 5000 ms delay and is closed just before getOrderId is
        // requested.
        showModalLoading();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = new HashMap<>();
                params.put("access_token", GlobalContext.getInstance().getDefaultToken());
                params.put("cstId", cstId);
                closeModalLoading();
                presenter.getOrderId(params);
            }
        }, 5000);
    }

    /**
     * 处理银联手机支付控件返回的支付结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when there is no result intent or its pay_result is missing or empty, so
        // such a result produces no toast.
        if (data == null || TextUtils.isEmpty(data.getExtras().getString("pay_result"))) {
            return;
        }
        String str = data.getExtras().getString("pay_result");
        // The comparisons ignore case, so "SUCCESS" and "success" both match; a pay_result outside
        // the three known values produces no toast.
        if (str.equalsIgnoreCase("success")) {
            // A success without result_data is not reported to the server; the user only gets a
            // toast asking them to confirm the payment.
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    HashMap<String, Object> unionPayParams = new HashMap<>();
                    unionPayParams.put("access_token", GlobalContext.getInstance().getDefaultToken());
                    unionPayParams.put("results", result);
                    unionPayParams.put("bankType", payWay);//支付方式
                    presenter.getCallbackPayment(unionPayParams);
                } catch (Exception e) {
                    return;
                }
            } else {
                toastL("未收到支付信息，建议确认是否支付成功");
            }
        } else if (str.equalsIgnoreCase("fail")) {
            toastL("支付失败");
        } else if (str.equalsIgnoreCase("cancel")) {
            toastL("您取消了支付");
        }

    }
}
