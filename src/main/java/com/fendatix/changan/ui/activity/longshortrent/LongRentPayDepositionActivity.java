/*
 * Shows how much deposit a long-rent order still needs, lets the user pick one of four payment
 * ways held in payWay, and starts that payment through the presenter and the matching payment SDK.
 * Tapping a check box in onClick sets payWay and redraws the amounts, and btnSurePay runs goPay,
 * which sends one of two request shapes to the presenter. When payResultDataSuccess delivers a
 * PayBean, it dispatches on payWay to the Alipay thread, to a WeChat request with its broadcast
 * receiver, or to the UnionPay activity. The results come back through mHandler, DeadBroadcast or
 * onActivityResult, and each of them reads payWay again before calling the presenter. When
 * callBackResult runs, it opens the next screen and closes this one.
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
import com.fendatix.changan.dao.ConstantHelper;
import com.fendatix.changan.presenter.longshortrent.LongRentPayDepositionPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.view.longshortrent.LongRentPayDepositionView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.support.EventBusHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.math.BigDecimal;
import java.util.HashMap;

public class LongRentPayDepositionActivity extends DkBaseActivity<LongRentPayDepositionView, LongRentPayDepositionPresenter> implements View.OnClickListener, LongRentPayDepositionView {

    /**
     * These are the message codes that mHandler switches on. SDK_PAY_FLAG carries the raw Alipay
     * result string from the payment thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.tvLongRentOrderDepositionMoney)
    TextView tvLongRentOrderDepositionMoney;
    @Bind(R.id.tvDepositionNeedAndBalance)
    TextView tvDepositionNeedAndBalance;
    @Bind(R.id.tvLongRentOrderNeedPay)
    TextView tvLongRentOrderNeedPay;
    @Bind(R.id.cbAliPay)
    CheckBox cbAliPay;
    @Bind(R.id.cbWeChatPay)
    CheckBox cbWeChatPay;
    @Bind(R.id.cbUnionPay)
    CheckBox cbUnionPay;
    @Bind(R.id.linearUnionPrePay)
    LinearLayout linearUnionPrePay;
    @Bind(R.id.cbUnionPrePay)
    CheckBox cbUnionPrePay;
    @Bind(R.id.tvLongRentPreUnionTip)
    TextView tvLongRentPreUnionTip;
    @Bind(R.id.btnSurePay)
    Button btnSurePay;

    /**
     * 1, 2, 3 and 4 select Alipay, WeChat, UnionPay and the cbUnionPrePay path. The value is read
     * again when a payment result arrives, so the result is reported under whatever is selected at
     * that moment.
     */
    private int payWay = 1;//默认支付宝

    /**
     * The full deposit required; it defaults to 0.0 when the extra is missing.
     */
    private double deposition;

    /**
     * The account balance already applied against the deposit. It is subtracted in
     * depositionToPay.
     */
    private double depositAvailable;

    private long longRentOrderId;

    private int rentDays;

    private MyMapBean myMapBean;

    private IWXAPI api;

    /**
     * myMapBean travels as a Serializable extra and is read back with getSerializableExtra in
     * init.
     */
    public static Intent newIntent(double deposition, double depositAvailable, long longRentOrderId,
                                   MyMapBean myMapBean, int rentDays) {
        final Intent intent = new Intent(GlobalContext.getInstance(), LongRentPayDepositionActivity.class);
        intent.putExtra("deposition", deposition);
        intent.putExtra("depositAvailable", depositAvailable);
        intent.putExtra("longRentOrderId", longRentOrderId);
        intent.putExtra("myMapBean", myMapBean);
        intent.putExtra("rentDays", rentDays);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_long_rent_pay_deposition;
    }

    @Override
    protected LongRentPayDepositionPresenter createPresenter() {
        return new LongRentPayDepositionPresenter();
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
        deposition = getIntent().getDoubleExtra("deposition", 0.0);
        depositAvailable = getIntent().getDoubleExtra("depositAvailable", 0.0);
        longRentOrderId = getIntent().getLongExtra("longRentOrderId", 0L);
        rentDays = getIntent().getIntExtra("rentDays", 0);
        // initData dereferences myMapBean right away, so callers must always pass a non-null bean.
        myMapBean= (MyMapBean) getIntent().getSerializableExtra("myMapBean");
        initData();
    }

    private void initData() {
        checkMoneyPay();
        // If the map has no "totalAmount" entry, string concatenation renders "null元".
        tvLongRentOrderNeedPay.setText(myMapBean.getMap().get("totalAmount")+"元");
        //租期不超过29天时显示预授权
        if (rentDays <= 29) {
            linearUnionPrePay.setVisibility(View.VISIBLE);
        } else {
            linearUnionPrePay.setVisibility(View.GONE);
        }
    }

    /**
     * BigDecimal.valueOf goes through each double's shortest decimal text, so the result has no
     * binary rounding noise. For example, deposit 0.3 with balance 0.1 gives 0.2, not
     * 0.19999999999999998, and 5000.0 with 1200.0 gives 3800.0.
     */
    private double depositionToPay() {
        return BigDecimal.valueOf(deposition).subtract(BigDecimal.valueOf(depositAvailable)).doubleValue();
    }

    /**
     * Used for payWay 1, 2 and 3: it shows the net amount and the breakdown line, and hides the
     * pre-authorisation tip. It also runs once from initData for the default Alipay selection.
     */
    private void checkMoneyPay() {
        tvLongRentOrderDepositionMoney.setText(depositionToPay()+"元");
        tvDepositionNeedAndBalance.setText("需缴纳保证金" + deposition + "元" +
                "，余额已抵扣" + depositAvailable + "元");
        tvDepositionNeedAndBalance.setVisibility(View.VISIBLE);
        tvLongRentPreUnionTip.setVisibility(View.GONE);
        btnSurePay.setText("支付  " + depositionToPay() + "元");
    }

    /**
     * Used for payWay 4: it shows the full deposit, because goPay sends deposition there and not
     * the net amount. INVISIBLE hides the breakdown line but keeps its space, so the layout does
     * not shift when switching back.
     */
    private void checkPreUnion() {
        tvLongRentOrderDepositionMoney.setText(deposition+"元");
        tvDepositionNeedAndBalance.setVisibility(View.INVISIBLE);
        btnSurePay.setText("支付  " + deposition + "元");
        tvLongRentPreUnionTip.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing all four boxes and then checking one makes them act like a radio group. Passing a
     * box already checked leaves it checked.
     */
    private void checkOnePay(CheckBox cbChecked) {
        cbAliPay.setChecked(false);
        cbWeChatPay.setChecked(false);
        cbUnionPay.setChecked(false);
        cbUnionPrePay.setChecked(false);
        cbChecked.setChecked(true);
    }

    /**
     * payWay 4 sends the full deposit and longRentOrderId to preUnionPayRequest. Every other value
     * sends the net depositionToPay() as money, with bankType set to payWay, to getPayRequestData.
     */
    private void goPay() {
        if (payWay == 4) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("access_token", GlobalContext.getInstance().getDefaultToken());
            params.put("deposit", deposition);
            params.put("payType", 3);
            params.put("payWay", payWay);
            params.put("orderId", longRentOrderId);
            presenter.preUnionPayRequest(params);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("access_token", GlobalContext.getInstance().getDefaultToken());
            params.put("app", "android" + GlobalContext.getCurrentVersion());
            params.put("bankType", payWay);
            params.put("bizType", 3);
            params.put("money", depositionToPay());
            params.put("payType", 2);
            presenter.getPayRequestData(params);
        }
    }

    /**
     * 长租预授权问题
     *
     * @param tn
     */
    private void preUnionPay(String tn) {
        // The pre-authorisation result returns through onActivityResult, where payWay 4 routes it
        // to preUnionPayCallBack.
        UPPayAssistEx.startPay(this, null, null, tn, mMode);
    }


    /**
     * Only payWay 1 and 3 act here. For Alipay, the blocking pay call runs on its own thread and
     * its result string is posted to mHandler. For UnionPay, the SDK activity is started and its
     * result arrives in onActivityResult.
     */
    private void aliOrUnionPay(final String urlOrTnData) {
        if (payWay == 1) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(LongRentPayDepositionActivity.this);
                    // 调用支付接口，获取支付结果
                    String result = alipay.pay(urlOrTnData, true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    // The message is sent to mHandler so that PayResult parsing, toasts and the
                    // presenter call run on the main thread, not on the payment thread.
                    mHandler.sendMessage(msg);
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if (payWay == 3) {
            String mMode = "00";
            UPPayAssistEx.startPay(this, null, null, urlOrTnData, mMode);
        }
    }

    private final String mMode = "00";


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread. That is where the pay thread's messages get handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult splits the raw Alipay string into a result part and a resultStatus
                    // part.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("access_token", GlobalContext.getInstance().getDefaultToken());
                        map.put("results", resultInfo);
                        map.put("bankType", payWay);
                        // bankType is the current payWay, normally 1 on this path.
                        presenter.getCallbackPayment(map);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            toastS("支付结果确认中");
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // This branch only toasts msg.obj.
                    toastS("检查结果为：" + msg.obj);
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * initReceiver runs before sendReq so the result broadcast handled by DeadBroadcast is already
     * listened for when WeChat answers. The bean is also kept in mWxPayBean.
     */
    public void wxPay(PayBean wxPayBean) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, null);
// 将该app注册到微信
        api.registerApp("YOUR_WX_APP_ID");
// 注册广播
        initReceiver();
// 将微信支付请求的几个重要参数放入mWxPayBean
        this.mWxPayBean = wxPayBean;
// 将微信支付请求的几个重要参数放入req
        PayReq req = new PayReq();
        req.appId = mWxPayBean.getAppid();
        req.partnerId = mWxPayBean.getPartnerid();
        req.prepayId = mWxPayBean.getPrepayid();
        req.nonceStr = mWxPayBean.getNoncestr();
        req.timeStamp = mWxPayBean.getTimestamp();
        req.packageValue = mWxPayBean.getPackageStr();
        req.sign = mWxPayBean.getSign();
        toastS("正在调起微信支付...");
// 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
        api.sendReq(req);
    }

    private PayBean mWxPayBean;

    private DeadBroadcast mDeadBroadcast;

    /**
     * 注册微信支付广播
     */
    private void initReceiver() {
        if (mDeadBroadcast != null) { // registered once, or a paid result is reported twice
            return;
        }
        mDeadBroadcast = new DeadBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConstantHelper.ACTIVITY_DEAD);
        // Not exported from API 33, so only this app's own broadcast reaches it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mDeadBroadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mDeadBroadcast, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy() and the field is set to null, so a
        // registration never outlives the activity.
        if (mDeadBroadcast != null) {
            unregisterReceiver(mDeadBroadcast);
            mDeadBroadcast = null;
        }
        super.onDestroy();
    }

    /**
     * Each payWay reads a different part of the bean: urlData for Alipay, the whole bean for
     * WeChat, and tn for both UnionPay paths. A payWay outside 1–4 matches no case and nothing
     * happens.
     */
    @Override
    public void payResultDataSuccess(PayBean bean) {
        switch (payWay) {
            case 1:
                aliOrUnionPay(bean.getUrlData());
                break;
            case 2:
                wxPay(bean);
                break;
            case 3:
                aliOrUnionPay(bean.getTn());
                break;
            case 4:
                preUnionPay(bean.getTn());
                break;
        }
    }

    @Override
    public void callBackResult() {
        EventBusHelper.post("finishLongRentOrderDetailActivity");
        startActivity(LongRentPayActivity.newIntent(true, deposition, myMapBean));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || TextUtils.isEmpty(data.getExtras().getString("pay_result"))) {
            return;
        }
        String status = data.getExtras().getString("pay_result");
        if (status.equalsIgnoreCase("success")) {
            // On success, the SDK's result_data is passed to the presenter for server-side
            // confirmation. Without it, the user is only told to check whether the payment went
            // through.
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    // payWay 4 reports through preUnionPayCallBack with payWay. payWay 3 uses the
                    // same getCallbackPayment call as Alipay and WeChat, with bankType 3. Any
                    // other payWay sends nothing.
                    if (payWay == 4) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
                        params.put("payWay", payWay);
                        params.put("results", result);
                        presenter.preUnionPayCallBack(params);
                    } else if (payWay == 3) {
                        HashMap<String, Object> camParams = new HashMap<>();
                        camParams.put("access_token", GlobalContext.getInstance().getDefaultToken());
                        camParams.put("results", result);
                        camParams.put("bankType", payWay);
                        presenter.getCallbackPayment(camParams);
                    }
                } catch (Exception e) {

                }
            } else {
                toastS("未收到支付信息，建议确认是否支付成功");
            }
        } else if (status.equalsIgnoreCase("fail")) {
            toastS("支付失败");
        } else if (status.equalsIgnoreCase("cancel")) {
            toastS("您取消了支付");
        }
    }

    @OnClick({R.id.btnSurePay, R.id.cbAliPay, R.id.cbWeChatPay, R.id.cbUnionPay, R.id.cbUnionPrePay})
    @Override
    public void onClick(View v) {
        // Each check-box case sets payWay first, then checks that box alone, then redraws the
        // amounts for that way. btnSurePay just pays with whatever selection is current.
        switch (v.getId()) {
            case R.id.cbAliPay:
                payWay = 1;//支付宝
                checkOnePay(cbAliPay);
                checkMoneyPay();
                break;
            case R.id.cbWeChatPay:
                payWay = 2;//微信
                checkOnePay(cbWeChatPay);
                checkMoneyPay();
                break;
            case R.id.cbUnionPay:
                payWay = 3;//银联
                checkOnePay(cbUnionPay);
                checkMoneyPay();
                break;
            case R.id.cbUnionPrePay:
                // Unlike the other three boxes, this one calls checkPreUnion, so the displayed
                // amount switches to the full deposit.
                payWay = 4;
                checkOnePay(cbUnionPrePay);
                checkPreUnion();
                break;
            case R.id.btnSurePay:
                goPay();
                break;
        }
    }

    //--------------------------------微信支付广播类-------------------------------------------//
    private class DeadBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (!TextUtils.isEmpty(intent.getStringExtra("code"))) {
                    if (intent.getStringExtra("code").equals("0")) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("access_token", GlobalContext.getInstance().getDefaultToken());
                        map.put("results", true);
                        map.put("bankType", payWay);
                        presenter.getCallbackPayment(map);
                    }
                }
            }
        }
    }

}
