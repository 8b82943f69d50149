/*
 * Lets the user pay for a test-drive order or top up the test-drive deposit, using account
 * balance, Alipay, WeChat Pay or UnionPay. init reads the order id, amount and type from the
 * Intent. Type 2 shows the passed amount as a deposit top-up; any other type asks the presenter
 * for the order price, which comes back through orderPrice. The checkboxes set payType, and
 * submitPay sends that channel's request through the presenter, whose answers return to
 * payUrlResult, wxParamsResult or unionPayTn. Each channel's outcome then goes back to the
 * presenter: Alipay through mHandler, WeChat through DeadBroadcast, UnionPay through
 * onActivityResult.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.app.Activity;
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.DeepOrderPriceBean;
import com.fendatix.changan.bean.PayResult;
import com.fendatix.changan.bean.WxPayBean;
import com.fendatix.changan.dao.ConstantHelper;
import com.fendatix.changan.presenter.testdrive.TestDriveRechargeOrOrderPayPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.view.testdrive.TestDriveRechargeOrOrderPayView;
import com.fendatix.changan.widget.CustomTitleView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

/***
 * 试驾充值、订单支付;
 */

public class TestDriveRechargeOrOrderPayActivity extends DkBaseActivity<TestDriveRechargeOrOrderPayView, TestDriveRechargeOrOrderPayPresenter>
        implements View.OnClickListener, TestDriveRechargeOrOrderPayView {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;

    @Bind(R.id.tvRechargeTxt)
    TextView tvRechargeTxt;

    @Bind(R.id.tvNeedRecharge)
    TextView tvNeedRecharge;

    @Bind(R.id.linearLeftMoneyPayOrder)
    LinearLayout linearLeftMoneyPayOrder;

    @Bind(R.id.viewLeftMoneyLine)
    View viewLeftMoneyLine;

    @Bind(R.id.cbLeftMoney)
    CheckBox cbLeftMoney;

    @Bind(R.id.cbAliPay)
    CheckBox cbAplipay;

    @Bind(R.id.cbWeChat)
    CheckBox cbWeChat;

    @Bind(R.id.cbUnion)
    CheckBox cbUnion;

    /**
     * Changed only by init, orderPrice and onClick. submitPay dispatches on it, and a value
     * outside 0 to 3 sends nothing.
     */
    private int payType = 0;//支付方式 0:余额  1:支付宝  2:微信  3:银联

    /**
     * Order id from the Intent, 0 when the extra is missing. It is sent as orderId for the price
     * lookup and as id in payment requests.
     */
    private Long testDriveOrderBeanId;

    /**
     * For type 2 this is the amount passed in; otherwise orderPrice replaces it with the computed
     * total. It is sent as amount in the third-party payment requests.
     */
    private double amount;

    /**
     * 2 means deposit top-up, and init treats any other value as order payment. It is also
     * forwarded to the server with the payment request and with each result callback.
     */
    private int type;

    /**
     * Kept after wxParamsResult so that DeadBroadcast can later read its csaId.
     */
    private WxPayBean mWxPayBean;

    /**
     * Message codes for mHandler; an SDK_PAY_FLAG message carries the Alipay result string in obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Passed unchanged as the mode argument of UPPayAssistEx.startPay.
     */
    private final String mMode = "00";
    /**
     * Created and registered only when WeChat is chosen in submitPay, and wxParamsResult depends
     * on that having happened first.
     */
    private IWXAPI api;

    /**
     * Non-null only while registered; initReceiver and onDestroy use it as the registration flag.
     */
    private DeadBroadcast mDeadBroadcast;

    /***
     *  直接跳转到试驾充值
     * @return
     */
    public static Intent newIntent(Long testDriveOrderBeanId,double amount,int type) {
        // Built from the application context, so callers need no activity at hand to create it.
        Intent intent = new Intent(GlobalContext.getInstance(),TestDriveRechargeOrOrderPayActivity.class);
        intent.putExtra("testDriveOrderBeanId",testDriveOrderBeanId);
        intent.putExtra("amount",amount);
        intent.putExtra("type",type);
        return intent;
    }

    /***
     * 跳转到订单支付
     * @param testDriveOrderBeanId
     * @param type
     * @return
     */
    public static Intent newIntent(Long testDriveOrderBeanId,int type) {
        // Leaves out amount, so init reads 0 until orderPrice fills it in.
        Intent intent = new Intent(GlobalContext.getInstance(),TestDriveRechargeOrOrderPayActivity.class);
        intent.putExtra("testDriveOrderBeanId",testDriveOrderBeanId);
        intent.putExtra("type",type);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_drive_recharge_or_order_pay;
    }

    @Override
    protected TestDriveRechargeOrOrderPayPresenter createPresenter() {
        return new TestDriveRechargeOrOrderPayPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Missing extras default to 0, and a type of 0 falls into the order-payment branch below.
        testDriveOrderBeanId = getIntent().getLongExtra("testDriveOrderBeanId",0);
        amount = getIntent().getDoubleExtra("amount",0);
        type = getIntent().getIntExtra("type",0);

        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });

        // Deposit top-up: the balance row is hidden and Alipay is preselected, so payType 0 cannot
        // be chosen from the visible rows.
        if (type == 2){
            mTitle.setTitle("保证金充值");
            tvRechargeTxt.setText("充值金额");
            tvNeedRecharge.setText(amount + "元");

            linearLeftMoneyPayOrder.setVisibility(View.GONE);
            payType = 1;
            cbAplipay.setChecked(true);

        }else {
            mTitle.setTitle("订单支付");
            tvRechargeTxt.setText("支付金额");

            // The price is not known yet; tvNeedRecharge keeps its layout text until orderPrice
            // runs.
            HashMap<String, Object> params = new HashMap<>();
            params.put("access_token", GlobalContext.getInstance().getDefaultToken());
            params.put("orderId",testDriveOrderBeanId);
            presenter.getOrderPrice(params);//获取当前试驾订单的当前价钱;
        }
    }

    /***
     * 获取订单价格成功
     * @param deepOrderPriceBean
     */
    @Override
    public void orderPrice(DeepOrderPriceBean deepOrderPriceBean) {
        // Adds the three price parts in BigDecimal and rounds to cents half-up. BigDecimal.valueOf
        // uses each double's shortest decimal form, so 0.1 + 0.2 gives 0.3, not
        // 0.30000000000000004. For example, 99.995 + 0 + 0 rounds to 100.00, which becomes 100.0
        // as a double.
        amount = BigDecimal.valueOf(deepOrderPriceBean.getPayRent())
                .add(BigDecimal.valueOf(deepOrderPriceBean.getPayDeductible()))
                .add(BigDecimal.valueOf(deepOrderPriceBean.getPayTimeou()))
                .setScale(2, RoundingMode.HALF_UP).doubleValue();
        // Uses double's toString, so a total of 100.00 shows as 100.0元.
        tvNeedRecharge.setText(amount + "元");
        // The balance must be strictly greater than the total; an equal balance hides the balance
        // row and preselects Alipay.
        if (GlobalContext.getInstance().getMemberInfo().getCanUseMoney() > amount){//如果当前余额大于订单总价;
            linearLeftMoneyPayOrder.setVisibility(View.VISIBLE);
            payType = 0;
            cbLeftMoney.setChecked(true);
        }else {
            linearLeftMoneyPayOrder.setVisibility(View.GONE);
            payType = 1;
            cbAplipay.setChecked(true);
        }
    }

    /**
     * Clears all four boxes so the caller can check exactly one, which makes the checkboxes act as
     * a single-choice group.
     */
    private void unCheckCB(){
        cbLeftMoney.setChecked(false);
        cbAplipay.setChecked(false);
        cbWeChat.setChecked(false);
        cbUnion.setChecked(false);
    }

    /***
     * 立即支付/充值
     */
    private void submitPay(){
        // Used by the three third-party channels; the balance path sends only the order id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("amount", amount);
        params.put("app", "android" + GlobalContext.getCurrentVersion());
        params.put("id",testDriveOrderBeanId);
        params.put("type",type);

        switch (payType) {
            case 0:{
                presenter.rechargeDepositionUseLeftMoney(testDriveOrderBeanId);
                break;
            }
            case 1:{
                presenter.getApilyPayUrl(params);
                break;
            }
            case 2:{
                // The API object and receiver must exist before the params request, because
                // wxParamsResult uses api and the WeChat result arrives as a broadcast.
                api = WXAPIFactory.createWXAPI(this, null);
                api.registerApp("WECHAT_APP_ID");

                initReceiver();

                presenter.getWxParams(params);
                break;
            }
            case 3:{
                presenter.getUnionPayTn(params);
                break;
            }
        }
    }

    @Override
    public void payUrlResult(final String urlData) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. The raw
        // result string goes back to the main thread through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(TestDriveRechargeOrOrderPayActivity.this);
                String result = alipay.pay(urlData, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /***
     * 获取微信支付参数成功
     * @param wxPayBean
     */
    @Override
    public void wxParamsResult(WxPayBean wxPayBean) {
        this.mWxPayBean = wxPayBean;

        // Copies each server-supplied field into the WeChat request unchanged.
        PayReq req = new PayReq();
        req.appId = mWxPayBean.getAppid();
        req.partnerId = mWxPayBean.getPartnerid();
        req.prepayId = mWxPayBean.getPrepayid();
        req.nonceStr = mWxPayBean.getNoncestr();
        req.timeStamp = mWxPayBean.getTimestamp();
        req.packageValue = mWxPayBean.getPackageStr();
        req.sign = mWxPayBean.getSign();

        toastS("正在调起微信支付...");
        // The outcome does not come back here; it arrives later as the ACTIVITY_DEAD broadcast
        // that DeadBroadcast handles.
        api.sendReq(req);
    }

    /***
     * 支付完成后的回调
     */
    private Handler mHandler = new Handler() {
        // Runs on the main thread, because the Handler is created with the activity's field
        // initialisers and takes that thread's looper.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // Only the success status reports to the server, with the result text and
                    // type. Statuses other than success and pending show nothing.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        presenter.getCallbackPayment(GlobalContext.getInstance().getDefaultToken(),resultInfo,type);
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            toastL("支付结果确认中");
                        }
                    }
                    break;
                case SDK_CHECK_FLAG:
                    toastS("检查结果为：" + msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Listens for ConstantHelper.ACTIVITY_DEAD, which carries the WeChat result as a code extra;
     * it is called on each WeChat submit.
     */
    private void initReceiver(){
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
        // Unregisters only if initReceiver ran, because unregistering a receiver that was never
        // registered throws.
        if (mDeadBroadcast != null) {
            unregisterReceiver(mDeadBroadcast);
            mDeadBroadcast = null;
        }
        super.onDestroy();
    }

    /**
     * Receives the WeChat result. A code extra of "0" is reported to the server as success, with
     * the saved csaId and type; any other code sends nothing.
     */
    private class DeadBroadcast extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null){
                HashMap<String, Object> paramsForWxCallBack = new HashMap<>();
                paramsForWxCallBack.put("access_token", GlobalContext.getInstance().getDefaultToken());
                paramsForWxCallBack.put("csaId",mWxPayBean.getCsaId());

                if (!TextUtils.isEmpty(intent.getStringExtra("code")) && intent.getStringExtra("code").equals("0")){//支付成功
                    paramsForWxCallBack.put("isSuccess", true);
                    presenter.callbackByWeChat(paramsForWxCallBack, type);
                }
            }
        }
    }

    @Override
    public void unionPayTn(String tn) {
        // Starts the UnionPay plugin with the transaction number from the server; its result
        // returns through onActivityResult.
        doStartUnionPayPlugin(this, tn, mMode);
    }

    public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
        UPPayAssistEx.startPay(activity, null, null, tn, mode);
    }

    @OnClick({R.id.btnSubmit,R.id.cbLeftMoney,R.id.cbAliPay,R.id.cbWeChat,R.id.cbUnion})
    @Override
    public void onClick(View v) {
        // A checkbox click resets all four boxes and checks the clicked one again, so even a click
        // that would uncheck a box leaves it checked.
        switch (v.getId()){
            case R.id.btnSubmit:{
                submitPay();
                break;
            }
            case R.id.cbLeftMoney:{
                unCheckCB();
                cbLeftMoney.setChecked(true);
                payType = 0;
                break;
            }
            case R.id.cbAliPay:{
                unCheckCB();
                cbAplipay.setChecked(true);
                payType = 1;
                break;
            }
            case R.id.cbWeChat:{
                unCheckCB();
                cbWeChat.setChecked(true);
                payType = 2;
                break;
            }
            case R.id.cbUnion:{
                unCheckCB();
                cbUnion.setChecked(true);
                payType = 3;
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only intents carrying a non-empty pay_result are handled here; all others return early.
        super.onActivityResult(requestCode, resultCode, data);

        /*************************************************
         * 处理银联手机支付控件返回的支付结果
         ************************************************/
        if (data == null || TextUtils.isEmpty(data.getExtras().getString("pay_result"))) {
            return;
        }

        /* 银联支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消 */
        String str = data.getExtras().getString("pay_result");
        // The comparisons ignore case, and a value other than success, fail or cancel shows
        // nothing.
        if (str.equalsIgnoreCase("success")) {
            // 支付成功，将返回结果交给服务端校验
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    presenter.unionVertify(GlobalContext.getInstance().getDefaultToken(),result,type);
                } catch (Exception e) {
                }
            }else {
                toastS("未收到支付信息，建议确认是否支付成功");
            }
        } else if (str.equalsIgnoreCase("fail")) {
            toastS("支付失败");
        } else if (str.equalsIgnoreCase("cancel")) {
            // 交易取消
            toastS("您取消了支付");
        }
    }
}
