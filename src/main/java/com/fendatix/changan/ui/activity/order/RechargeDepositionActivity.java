/*
 * Lets the user top up a deposit: pick a preset amount or type one, optionally spend part of the
 * existing balance, choose Alipay, WeChat or UnionPay, and confirm. The amount handlers keep
 * rechargeMoney, leftMoneyPay and thirdPay in step through calculateMoney, and surePay checks the
 * range before sending a pay request through the presenter. Its answer, payResultDataSuccess,
 * either finishes at once when the balance covers everything or opens the chosen payment SDK. Each
 * SDK's outcome comes back by its own route (mHandler for Alipay, DeadBroadcast for WeChat,
 * onActivityResult for UnionPay). Successful outcomes are reported through
 * presenter.getCallbackPayment with the same payWay.
 */
package com.fendatix.changan.ui.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.PayBean;
import com.fendatix.changan.bean.PayResult;
import com.fendatix.changan.dao.ConstantHelper;
import com.fendatix.changan.presenter.order.ReChargePresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.view.order.ReChargeView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.FlowRadioGroup;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.HashMap;

/**
 * Implements ReChargeView so the presenter can hand back the pay order via payResultDataSuccess,
 * which reads payWay and thirdPay as they stand at that moment.
 */
public class RechargeDepositionActivity extends DkBaseActivity<ReChargeView, ReChargePresenter> implements ReChargeView {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.flowRgDeposition)
    FlowRadioGroup flowRgDeposition;
    @Bind(R.id.etRechargeDeposition)
    EditText etRechargeDeposition;
    @Bind(R.id.tvCommissionLeftMoney)
    TextView tvCommissionLeftMoney;
    @Bind(R.id.cbCheckCommissionLeftMoney)
    CheckBox cbCheckCommissionLeftMoney;
    @Bind(R.id.linearForThirdPay)
    LinearLayout linearForThirdPay;
    @Bind(R.id.cbAliPay)
    CheckBox cbAliPay;
    @Bind(R.id.cbWeChatPay)
    CheckBox cbWeChatPay;
    @Bind(R.id.cbUnionPay)
    CheckBox cbUnionPay;


    private double userLeftMoney;//总共拥有的余额
    private double rechargeMoney = 1000;//充值的金额
    private double leftMoneyPay = 0;//需要用余额支付的金额
    private int payWay = 1;//1:支付宝 2:微信 3：银联
    private double thirdPay = 0;//不够用余额支付需要的第三方支付的钱数


    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    private static final String mMode = "00";//银联正式环境
    /**
     * Built on the thread that creates the activity, so messages posted from the Alipay worker
     * thread are handled on the UI thread, where toasts and the presenter can be used.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {//支付宝支付
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Sends the raw Alipay result string to the server via the presenter,
                        // together with the chosen channel, so the server can confirm the
                        // recharge.
                        HashMap<String, Object> aliPayParams = new HashMap<>();
                        aliPayParams.put("access_token", GlobalContext.getInstance().getDefaultToken());
                        aliPayParams.put("results", resultInfo);
                        aliPayParams.put("bankType", payWay);
                        presenter.getCallbackPayment(aliPayParams);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            toastL("支付结果确认中");

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误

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

        ;
    };

    private IWXAPI api;

    /**
     * The context only names the target class; the caller passes the balance, which
     * initDepositionMoney reads back with 0 as its default.
     */
    public static Intent newIntent(double userLeftMoney) {
        Intent intent = new Intent(GlobalContext.getInstance(), RechargeDepositionActivity.class);
        intent.putExtra("userLeftMoney", userLeftMoney);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_re_charge_deposition;
    }

    @Override
    protected ReChargePresenter createPresenter() {
        return new ReChargePresenter();
    }

    /**
     * Makes the three checkboxes act as one choice: all are cleared and the clicked one is set
     * again, so even tapping an already checked box leaves it checked.
     */
    private void checkOnePay(CheckBox cbChecked){
        cbAliPay.setChecked(false);
        cbWeChatPay.setChecked(false);
        cbUnionPay.setChecked(false);
        cbChecked.setChecked(true);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        mTitle.setTitle("充值");
        // Listeners are attached before the presets are built, so the first preset selection made
        // at the end of initDepositionMoney already runs through the text watcher.
        initListener();
        initDepositionMoney();
    }

    private void initDepositionMoney() {
        userLeftMoney = getIntent().getDoubleExtra("userLeftMoney", 0);
        tvCommissionLeftMoney.setText("余额￥" + userLeftMoney);

        // With no positive balance the checkbox stays disabled and gets no listener, so
        // leftMoneyPay stays 0 and the whole amount goes to a third-party channel.
        if (userLeftMoney > 0) {
            cbCheckCommissionLeftMoney.setEnabled(true);
            cbCheckCommissionLeftMoney.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {//选择余额按钮状态
                    calculateMoney(isChecked);
                }
            });
        } else {
            cbCheckCommissionLeftMoney.setEnabled(false);
        }

        // Each amount doubles as its radio button's view id, so the checked id is the amount
        // itself; the last entry, 3, is a hidden button that marks a typed custom amount rather
        // than a preset.
        int[] depositionMoney = {
                1000, 2000, 3000, 5000, 8000, 10000, 3
        };
        for (int i = 0; i < depositionMoney.length; i++) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.rb_coupon, flowRgDeposition, false);
            radioButton.setText("￥" + depositionMoney[i]);
            radioButton.setId(depositionMoney[i]);
            // Index 6 is the hidden custom-amount button; afterTextChanged toggles it by the same
            // index, so it must stay last in the array.
            if (i == 6)
                radioButton.setVisibility(View.GONE);
            flowRgDeposition.addView(radioButton);
        }
        flowRgDeposition.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    // Selecting the hidden id 3 changes nothing here; rechargeMoney is then owned
                    // by the text watcher.
                    case 3:
                        break;
                    default:
                        // Clearing the text first matters: it fires afterTextChanged, which sets
                        // rechargeMoney to 0, and only then is the preset assigned, so the preset
                        // wins. Example: tapping ￥2000 ends with rechargeMoney 2000 and an empty
                        // field.
                        etRechargeDeposition.setText("");
                        rechargeMoney = checkedId;
                        thirdPay = rechargeMoney - leftMoneyPay;
                        calculateMoney(cbCheckCommissionLeftMoney.isChecked());
                        break;
                }
            }
        });
        ((RadioButton) flowRgDeposition.getChildAt(0)).toggle();

    }

    /**
     * Splits rechargeMoney between balance and third-party pay and shows the third-party choices
     * only when some is needed. Example with balance 1500: amount 2000 and box checked give
     * leftMoneyPay 1500, thirdPay 500, choices visible; amount 1000 gives leftMoneyPay 1000,
     * thirdPay 0, choices hidden; unchecked gives leftMoneyPay 0, thirdPay equal to the amount.
     */
    private void calculateMoney(boolean isChecked) {
        if (isChecked) {
            if (userLeftMoney >= rechargeMoney) {
                leftMoneyPay = rechargeMoney;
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
        thirdPay = rechargeMoney - leftMoneyPay;
    }

    private void initListener() {
        etRechargeDeposition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing any amount selects the hidden custom button so no preset stays checked;
                // RadioButton.toggle does nothing when the button is already checked, so further
                // typing does not fire the group listener again.
                if (!TextUtils.isEmpty(etRechargeDeposition.getText().toString().trim())) {

                    ((RadioButton) flowRgDeposition.getChildAt(6)).toggle();
                    try {
                        // The typed amount is not bounded here; surePay enforces the 1 to 10000
                        // range only at submit time.
                        rechargeMoney = Double.parseDouble(etRechargeDeposition.getText().toString().trim());
                    } catch (NumberFormatException e) { // a lone "." is no amount yet
                        rechargeMoney = 0;
                    }
                    calculateMoney(cbCheckCommissionLeftMoney.isChecked());
                } else {
                    // An emptied field leaves an amount of 0, which surePay refuses until a preset
                    // or a new value is entered.
                    rechargeMoney = 0;
                    calculateMoney(cbCheckCommissionLeftMoney.isChecked());
                }
            }
        });

        cbAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // payWay decides both the bankType sent to the server and which SDK
                // payResultDataSuccess opens, so it must follow the checked box.
                payWay = 1;
                checkOnePay((CheckBox) v);
            }
        });
        cbWeChatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWay = 2;
                checkOnePay((CheckBox) v);
            }
        });
        cbUnionPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWay = 3;
                checkOnePay((CheckBox) v);
            }
        });
    }

    /**
     * The full rechargeMoney is sent, and useBalance tells the server whether the balance covers
     * part of it; the presenter answers through payResultDataSuccess.
     */
    private void goRechargeDepositionMoney() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("app", "android" + GlobalContext.getInstance().getCurrentVersion());
        if (thirdPay > 0)
            params.put("bankType", payWay);//第三方支付才需要添加这个参数
        params.put("useBalance", cbCheckCommissionLeftMoney.isChecked());//判断是否勾选了余额支付
        params.put("bizType", 4);//充值保证金的type标识是4
        params.put("money", rechargeMoney);
        params.put("payType", 2);
        presenter.getPayRequestData(params);
    }

    @Override
    public void payResultDataSuccess(PayBean payBean) {
        // thirdPay is read now, not when the request was sent, so changing the amount in between
        // changes this branch; at 0 the balance alone paid and the screen closes with RESULT_OK.
        if (thirdPay > 0) {
            // Alipay takes the order string from getUrlData and UnionPay a transaction number from
            // getTn; both go to aliOrUnionPay, which branches on payWay again.
            switch (payWay) {
                case 1://支付宝
                    aliOrUnionPay(payBean.getUrlData());
                    break;
                case 2://微信
                    wxPay(payBean);
                    break;
                case 3://银联
                    aliOrUnionPay(payBean.getTn());
                    break;
            }
        } else {//余额支付
            toastS("充值成功");
            setResult(RESULT_OK);
            finish();
        }
    }

    private void aliOrUnionPay(final String urlOrTnData) {
        if (payWay == 1) {//支付宝
            // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and hands
            // its result string back through mHandler as SDK_PAY_FLAG.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(RechargeDepositionActivity.this);
                    String result = alipay.pay(urlOrTnData, true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if (payWay == 3) {//银联
            // UnionPay opens its own screen and returns its outcome through onActivityResult.
            UPPayAssistEx.startPay(this, null, null, urlOrTnData, mMode);
        }
    }

    /**
     * The receiver is registered before the request is sent so the outcome is caught; the PayReq
     * fields are copied one by one from the server's pay order, and the result arrives later
     * through DeadBroadcast.
     */
    public void wxPay(PayBean wxPayBean) {
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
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

    private PayBean mWxPayBean;
    private DeadBroadcast mDeadBroadcast;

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

    @Override
    protected void onDestroy() {
        // Unregisters the WeChat result receiver only if wxPay registered it, and clears the field
        // so initReceiver could register again.
        if (mDeadBroadcast != null) {
            unregisterReceiver(mDeadBroadcast);
            mDeadBroadcast = null;
        }
        super.onDestroy();
    }

    /**
     * Listens for ACTIVITY_DEAD broadcasts carrying a code extra; only code "0" leads to the
     * payment callback, and any other or missing code is ignored.
     */
    private class DeadBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("code"))) {
                String code = intent.getStringExtra("code");
                if (code.equals("0")) {
                    HashMap<String, Object> wxPayParams = new HashMap<>();
                    wxPayParams.put("access_token", GlobalContext.getInstance().getDefaultToken());
                    wxPayParams.put("results", true);
                    wxPayParams.put("bankType", payWay);
                    presenter.getCallbackPayment(wxPayParams);
                }
            }
        }
    }

    @OnClick(R.id.btnSurePay)
    protected void surePay() {
        // Both bounds are inclusive: 1 and 10000 pass, while 0.5 or 10000.01 are refused with a
        // toast; an empty or "." custom field leaves 0 and fails the first check.
        if (rechargeMoney < 1) {
            toastL("请至少充值1元");
        } else if (rechargeMoney > 10000) {
            toastL("最多一次充值10000元");
        } else {
            goRechargeDepositionMoney();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when no result intent or no pay_result extra comes back.
        if (data == null || TextUtils.isEmpty(data.getExtras().getString("pay_result"))) {
            return;
        }

        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {//支付成功
            // On success the result_data string goes to the server just as the Alipay and WeChat
            // outcomes do; without it the user is only warned to check the payment.
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    HashMap<String, Object> unionPayParams = new HashMap<>();
                    unionPayParams.put("access_token", GlobalContext.getInstance().getDefaultToken());
                    unionPayParams.put("results", result);
                    unionPayParams.put("bankType", payWay);
                    presenter.getCallbackPayment(unionPayParams);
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
