/*
 * Screen that pays a long-rent order through Alipay, WeChat Pay, UnionPay or UnionPay
 * pre-authorisation and reports a successful payment to the server. The intent carries a MyMapBean
 * whose map holds the order parameters, including totalAmount; init chooses which payment rows
 * show and a default method, and the checkboxes set payWay. Pressing the pay button sends the map
 * plus payWay to the presenter, whose answer arrives in payRequestParamsResult and launches the
 * matching SDK. Each SDK reports back on its own path, Alipay through a worker thread and
 * mHandler, UnionPay through onActivityResult and WeChat through the DeadBroadcast receiver, and
 * every success calls presenter.longRentPayCallBack with payWay.
 */
package com.fendatix.changan.ui.activity.longshortrent;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.MyMapBean;
import com.fendatix.changan.bean.PayBean;
import com.fendatix.changan.bean.PayResult;
import com.fendatix.changan.bean.WxPayBean;
import com.fendatix.changan.dao.ConstantHelper;
import com.fendatix.changan.presenter.longshortrent.LongRentPayPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.view.longshortrent.LongRentPayView;
import com.fendatix.changan.widget.CustomTitleView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.HashMap;

public class LongRentPayActivity extends DkBaseActivity<LongRentPayView, LongRentPayPresenter>
        implements View.OnClickListener, LongRentPayView {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;

    @Bind(R.id.linearPayStep)
    LinearLayout linearPayStep;

    @Bind(R.id.tvLongRentOrderDepositionMoney)
    TextView tvLongRentOrderDepositionMoney;

    @Bind(R.id.tvDepositionNeedAndBalance)
    TextView tvDepositionNeedAndBalance;

    @Bind(R.id.tvLongRentOrderNeedPay)
    TextView tvLongRentOrderNeedPay;

    @Bind(R.id.linearAliPay)
    LinearLayout linearAliPay;

    @Bind(R.id.linearWeChatPay)
    LinearLayout linearWeChatPay;

    @Bind(R.id.linearUnionPay)
    LinearLayout linearUnionPay;

    @Bind(R.id.linearUnionPrePay)
    LinearLayout linearUnionPrePay;

    @Bind(R.id.cbAliPay)
    CheckBox cbAliPay;

    @Bind(R.id.cbWeChatPay)
    CheckBox cbWeChatPay;

    @Bind(R.id.cbUnionPay)
    CheckBox cbUnionPay;

    @Bind(R.id.cbUnionPrePay)
    CheckBox cbUnionPrePay;

    @Bind(R.id.btnSurePay)
    Button btnSurePay;
    /**
     * 支付宝支付结果消息
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * 检查结果消息
     */
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * 支付的方式
     */
    private int payWay = 1;
    /**
     * 计算结果参数
     */
    private MyMapBean myMapBean;
    /**
     * 银联支付模式
     */
    private final String mMode = "00";

    //微信接口
    private IWXAPI api;
    /**
     * Created by the first WeChat payment and unregistered in onDestroy; while non-null it is
     * registered.
     */
    private DeadBroadcast mDeadBroadcast;
    /**
     * Kept so the WeChat result receiver can add the order's csaId to its callback.
     */
    private WxPayBean mWxPayBean;

    /**
     * Default entry: isSecondPay and onlyUnionPrePay both read as false, so init shows Alipay,
     * WeChat and UnionPay with Alipay preselected.
     */
    public static Intent newIntent(MyMapBean myMapBean) {
        Intent intent = new Intent(GlobalContext.getInstance(), LongRentPayActivity.class);
        intent.putExtra("myMapBean", myMapBean);
        return intent;
    }

    /**
     * With onlyUnionPrePay true, init hides the other methods and fixes payWay to 4; false behaves
     * like the one-argument form.
     */
    public static Intent newIntent(MyMapBean myMapBean, boolean onlyUnionPrePay) {
        Intent intent = new Intent(GlobalContext.getInstance(), LongRentPayActivity.class);
        intent.putExtra("myMapBean", myMapBean);
        intent.putExtra("onlyUnionPrePay", onlyUnionPrePay);
        return intent;
    }

    /**
     * 二次费用支付
     */
    public static Intent newIntent(boolean isSecondPay, double deposition, MyMapBean myMapBean) {
        // isSecondPay makes init show the step panel with this deposition; the amount still due
        // shown there comes from the map's totalAmount, not from deposition.
        Intent intent = new Intent(GlobalContext.getInstance(), LongRentPayActivity.class);
        intent.putExtra("isSecondPay", isSecondPay);
        intent.putExtra("deposition", deposition);
        intent.putExtra("myMapBean", myMapBean);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_long_rent_pay;
    }

    @Override
    protected LongRentPayPresenter createPresenter() {
        return new LongRentPayPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setTitle("支付");
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });

        //是否为二次费用支付
        boolean isSecondPay = getIntent().getBooleanExtra("isSecondPay", false);
        //需要支付的二次费用
        double deposition = getIntent().getDoubleExtra("deposition", 0.0);
        //MyMapBean中包含了map参数
        myMapBean = (MyMapBean) getIntent().getSerializableExtra("myMapBean");
        // A second payment shows the step panel but changes no checkbox or row visibility here and
        // leaves payWay at its initial value 1.
        if (isSecondPay) {
            linearPayStep.setVisibility(View.VISIBLE);
            tvLongRentOrderDepositionMoney.setText(deposition + "元");
            tvLongRentOrderNeedPay.setText(myMapBean.getMap().get("totalAmount") + "元");
        } else {
            linearPayStep.setVisibility(View.GONE);

            boolean onlyUnionPrePay = getIntent().getBooleanExtra("onlyUnionPrePay", false);
            if (onlyUnionPrePay) {
                // payWay must agree with the ticked box, because goPay and every result callback
                // read payWay, never the checkbox state.
                payWay = 4;
                checkOnePay(cbUnionPrePay);
                linearAliPay.setVisibility(View.GONE);
                linearWeChatPay.setVisibility(View.GONE);
                linearUnionPay.setVisibility(View.GONE);
                linearUnionPrePay.setVisibility(View.VISIBLE);
            } else {
                payWay = 1;
                checkOnePay(cbAliPay);
                linearAliPay.setVisibility(View.VISIBLE);
                linearWeChatPay.setVisibility(View.VISIBLE);
                linearUnionPay.setVisibility(View.VISIBLE);
                linearUnionPrePay.setVisibility(View.GONE);
            }
        }
        // This runs on every path, so whichever intent started the screen, its map must hold
        // totalAmount; the value is printed as its string form, e.g. 1200.5 shows as "支付
        // 1200.5元".
        btnSurePay.setText("支付  " + myMapBean.getMap().get("totalAmount") + "元");
    }

    /**
     * 多个checkbox的单选化
     */
    private void checkOnePay(CheckBox cbChecked) {
        // Clearing all four before ticking one keeps exactly one box checked, even when the user
        // taps the ticked box and the CheckBox has just toggled itself off.
        cbAliPay.setChecked(false);
        cbWeChatPay.setChecked(false);
        cbUnionPay.setChecked(false);
        cbUnionPrePay.setChecked(false);
        cbChecked.setChecked(true);
    }

    /**
     * 选择支付的方式之后，开始请求网络，获取支付的固定参数
     */
    private void goPay() {
        // The bean is read again from the intent rather than from the field; its map becomes the
        // request body once payWay and payType 1 are added.
        MyMapBean myMapBean = (MyMapBean) getIntent().getSerializableExtra("myMapBean");
        //参数的初始化
        HashMap<String, Object> params = (HashMap<String, Object>) myMapBean.getMap();
        //添加动态的支付方法的参数
        params.put("payWay", payWay);
        params.put("payType", 1);
        // The presenter answers through payRequestParamsResult, which reads payWay when the answer
        // arrives, so a selection changed in the meantime decides which SDK is launched.
        presenter.payRequest(params);
    }

    @Override
    public void payRequestParamsResult(PayBean payBean) {
        // Alipay takes the order string in urlData, WeChat a WxPayBean, and both UnionPay modes
        // the transaction number tn; any other payWay launches nothing.
        switch (payWay) {
            case 1:
                //支付宝支付
                aliOrUnionPay(payBean.getUrlData());
                break;
            case 2:
                //微信支付
                wxPay(payBean.getWxPay());
                break;
            case 3:
                //银联支付
                aliOrUnionPay(payBean.getTn());
                break;
            case 4:
                //银联预授权支付
                aliOrUnionPay(payBean.getTn());
                break;
        }

    }

    /**
     * 支付宝支付和银联支付的准备工作
     */
    private void aliOrUnionPay(String urlOrTnData) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and hands its
        // result string to the main thread through mHandler as SDK_PAY_FLAG; UnionPay instead
        // opens its own screen with mMode and answers in onActivityResult.
        if (payWay == 1) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(LongRentPayActivity.this);
                    // 调用支付接口，获取支付结果
                    String result = alipay.pay(urlOrTnData, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if (payWay == 3 || payWay == 4) {
            //银联支付
            UPPayAssistEx.startPay(this, null, null, urlOrTnData, mMode);
        }
    }

    /**
     * 异步处理--回调--
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Handler is built in a field initialiser while the activity is created, so it
            // runs on the main thread and its presenter and toast calls happen there.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功---调用支付成功的订单回调接口
                        HashMap<String, Object> params = new HashMap<>();
                        // Only status 9000 reaches the server, with the token, payWay and the
                        // Alipay result text as the body; 8000 only shows a toast and any other
                        // status is dropped silently.
                        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
                        params.put("payWay", payWay);
                        params.put("resultInfo", resultInfo);
                        presenter.longRentPayCallBack(params);
                    } else {
                        // "8000"代表支付结果还在等待确认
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

    /**
     * 微信支付准备工作
     */
    public void wxPay(WxPayBean wxPayBean) {
        //微信支付
        api = WXAPIFactory.createWXAPI(this, null);
        //微信的APPID
        api.registerApp("YOUR_WX_APP_ID");
        //初始化微信需要的广播对象状态
        initReceiver();
        // mWxPayBean is set after the receiver is registered but before sendReq, so a result
        // broadcast caused by this request finds it.
        mWxPayBean = wxPayBean;
        // Each PayReq field is copied unchanged from the server's WxPayBean.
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
     * 初始化微信需要的广播对象状态
     */
    private void initReceiver() {
        if (mDeadBroadcast != null) { // registered once, or a paid result is reported twice
            return;
        }
        // The filter admits only the ConstantHelper.ACTIVITY_DEAD action, which DeadBroadcast
        // reads for a code extra.
        mDeadBroadcast = new DeadBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConstantHelper.ACTIVITY_DEAD);
        // Not exported from API 33, so only this app's own broadcast reaches it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mDeadBroadcast, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Below API 33 the two-argument form is used, which takes no export flag.
            registerReceiver(mDeadBroadcast, filter);
        }
    }

    @Override
    protected void onDestroy() {
        // This matches the single registration in initReceiver; the null check covers screens
        // where WeChat was never used, since unregistering a receiver that was never registered
        // throws IllegalArgumentException.
        if (mDeadBroadcast != null) {
            unregisterReceiver(mDeadBroadcast);
            mDeadBroadcast = null;
        }
        super.onDestroy();
    }

    /**
     * 银联支付----回调信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns when there is no result intent or its pay_result is empty, so nothing is
        // reported or shown.
        if (data == null || TextUtils.isEmpty(data.getExtras().getString("pay_result"))) {
            return;
        } else {
            String str = data.getExtras().getString("pay_result");
            // pay_result is compared ignoring case with success, fail and cancel; any other value
            // does nothing.
            if (str.equalsIgnoreCase("success")) {
                //前台支付成功
                if (data.hasExtra("result_data")) {
                    // The UnionPay data goes under the key results, while Alipay sends resultInfo
                    // and WeChat sends isSuccess and csaId, so each method sends a different body
                    // to the same longRentPayCallBack.
                    String result = data.getExtras().getString("result_data");
                    try {
                        //获取成功的信息,并请求其他的接口
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
                        params.put("payWay", payWay);
                        params.put("results", result);
                        presenter.longRentPayCallBack(params);
                    } catch (Exception e) {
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

    /**
     * 点击事件
     */
    @Override
    @OnClick({R.id.cbAliPay, R.id.cbWeChatPay, R.id.cbUnionPay, R.id.cbUnionPrePay, R.id.btnSurePay})
    public void onClick(View v) {
        // Checkbox taps only record the method in payWay; payment starts only from btnSurePay.
        switch (v.getId()) {
            case R.id.cbAliPay:
                payWay = 1;
                checkOnePay(cbAliPay);
                //支付宝支付
                break;
            case R.id.cbWeChatPay:
                payWay = 2;
                checkOnePay(cbWeChatPay);
                //微信支付
                break;
            case R.id.cbUnionPay:
                payWay = 3;
                checkOnePay(cbUnionPay);
                //银联支付
                break;
            case R.id.cbUnionPrePay:
                payWay = 4;
                checkOnePay(cbUnionPrePay);
                //银联预授权支付
                break;
            case R.id.btnSurePay:
                goPay();
                break;
        }
    }

    /**
     * 微信支付---接受成功后的回调
     */
    private class DeadBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only a code extra equal to "0" counts as success and triggers the callback; an empty
            // or other code is ignored without feedback.
            if (intent != null) {
                HashMap<String, Object> paramsForWxCallBack = new HashMap<String, Object>();
                paramsForWxCallBack.put("access_token", GlobalContext.getInstance().getDefaultToken());
                paramsForWxCallBack.put("payWay", payWay);
                // Reads the bean from the last wxPay call; the receiver is registered only inside
                // wxPay, so it exists by the time a broadcast can arrive.
                paramsForWxCallBack.put("csaId", mWxPayBean.getCsaId());
                if (!TextUtils.isEmpty(intent.getStringExtra("code"))) {
                    if (intent.getStringExtra("code").equals("0")) {
                        paramsForWxCallBack.put("isSuccess", true);
                        presenter.longRentPayCallBack(paramsForWxCallBack);
                    }
                }
            }
        }


    }

}
