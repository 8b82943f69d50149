/*
 * Lists paid items in two tabs and pays for an item chosen in them. A radio group and a ViewPager
 * mirror each other through two listeners. An EventBus event supplies the item and bankType, and
 * goPayItem asks the presenter for payment data. payResultDataSuccess hands that data to Alipay
 * (1), WeChat (2) or UnionPay (3). A successful outcome arrives through the handler message, the
 * broadcast receiver or onActivityResult, and reaches payResultForCallBack. That method reports to
 * the presenter, whose success callback posts an event to refresh the list.
 */
package com.fendatix.changan.ui.activity.order;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.PayBean;
import com.fendatix.changan.bean.PayItemBankTypeAndMessageForEventBus;
import com.fendatix.changan.bean.PayItemBean;
import com.fendatix.changan.bean.PayResult;
import com.fendatix.changan.dao.ConstantHelper;
import com.fendatix.changan.presenter.order.PayItemActivityPresenter;
import com.fendatix.changan.rxapp.DkBaseFragmentActivity;
import com.fendatix.changan.ui.adapter.CommonPagerAdapter;
import com.fendatix.changan.ui.fragment.PayItemFragment;
import com.fendatix.changan.view.order.PayItemActivityView;
import com.fendatix.common.support.EventBusHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayedItemActivity extends DkBaseFragmentActivity<PayItemActivityView, PayItemActivityPresenter> implements PayItemActivityView {

    @Bind(R.id.rgMainTab)
    RadioGroup rgMainTab;
    @Bind(R.id.rbNotCompleteOrder)
    RadioButton rbNotCompleteOrder;
    @Bind(R.id.rbCompletedOrder)
    RadioButton rbCompletedOrder;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;


    /**
     * Message codes mHandler switches on; SDK_PAY_FLAG carries the raw Alipay result string as
     * msg.obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Shared by the request, its reply and the result callback; whichever value the most recent
     * event set is the one all three use.
     */
    private int bankType = 1;

    /**
     * Mode string passed unchanged to UPPayAssistEx.startPay.
     */
    private final String mMode = "00";

    private PayItemBean currentPayItemBean;

    private IWXAPI api;

    private PayBean mWxPayBean;
    private DeadBroadcast mDeadBroadcast;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // TextUtils.equals treats a null status as no match, so an unparsable result
                    // falls into the else branch.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        payResultForCallBack(resultInfo);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // Status codes other than 9000 and 8000 produce no message at all.
                            getRxContext().toastL("支付结果确认中");
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    getRxContext().toastL("检查结果为：" + msg.obj);

                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Targets this activity using the app-wide context from GlobalContext rather than a caller's
     * context.
     */
    public static Intent newIntent() {
        Intent intent = new Intent(GlobalContext.getInstance(), PayedItemActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payed_item;
    }

    @Override
    protected PayItemActivityPresenter createPresenter() {
        return new PayItemActivityPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Order is fixed: index 0 holds the not-completed list and index 1 the completed list, and
        // both listeners below map positions to buttons by that order.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(getPayItemNotCompleteStatusFragment());
        fragments.add(getPayItemCompletedStatusFragment());
        CommonPagerAdapter pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 checks the completed button.
                if (position == 0) {
                    rbNotCompleteOrder.setChecked(true);
                } else {
                    rbCompletedOrder.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Selecting a page here fires onPageSelected, which re-checks the same button.
        // CompoundButton.setChecked returns early when the state is unchanged, so the two
        // listeners do not loop.
        rgMainTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rbNotCompleteOrder.getId()) {
                    mViewPager.setCurrentItem(0);
                } else if (checkedId == rbCompletedOrder.getId()) {
                    mViewPager.setCurrentItem(1);
                }
            }
        });
        // 初始状态
        ((RadioButton) rgMainTab.getChildAt(0)).toggle();

    }

    /**
     * Reuses a fragment tagged with PayItemFragment's class name if the manager has one, otherwise
     * creates one with status 1.
     */
    public PayItemFragment getPayItemNotCompleteStatusFragment() {
        PayItemFragment fragment = (PayItemFragment) getSupportFragmentManager().findFragmentByTag(PayItemFragment.class.getName());
        if (fragment == null) {
            fragment = PayItemFragment.newInstance(1);
        }
        return fragment;
    }

    /**
     * Same lookup as above, but a new fragment gets status 2.
     */
    public PayItemFragment getPayItemCompletedStatusFragment() {
        PayItemFragment fragment = (PayItemFragment) getSupportFragmentManager().findFragmentByTag(PayItemFragment.class.getName());
        if (fragment == null) {
            fragment = PayItemFragment.newInstance(2);
        }
        return fragment;
    }

    @OnClick(R.id.btnLeftBack)
    public void goBack() {
        finish();
    }

    /**
     * Runs on the main thread. Events that are null or lack an item are ignored; otherwise item
     * and bankType are stored first because goPayItem reads them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThisActivity(PayItemBankTypeAndMessageForEventBus payItemBankTypeAndMessageForEventBus) {
        if (payItemBankTypeAndMessageForEventBus != null && payItemBankTypeAndMessageForEventBus.getPayItemBean() != null) {
            currentPayItemBean = payItemBankTypeAndMessageForEventBus.getPayItemBean();
            bankType = payItemBankTypeAndMessageForEventBus.getBankType();
            goPayItem();
        }
    }

    private void goPayItem() {
        // The presenter answers in payResultDataSuccess; payType is fixed at 7, and extendData
        // carries the item's record id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());

        params.put("app", "android" + GlobalContext.getCurrentVersion());
        params.put("bankType", bankType);
        params.put("bizType", currentPayItemBean.getBizType());
        params.put("money", currentPayItemBean.getAmount());
        params.put("payType", 7);
        params.put("extendData", currentPayItemBean.getRecordId());


        presenter.getPayRequestData(params);

    }


    @Override
    public void payResultDataSuccess(PayBean payBean) {
        // A bankType outside 1 to 3 does nothing. Alipay uses the URL data and UnionPay the tn
        // field.
        switch (bankType) {
            case 1: // 阿里接口
                aliOrUnionPay(payBean.getUrlData());
                break;
            case 2: // 微信接口
                wxPay(payBean);
                break;
            case 3: // 银联接口
                aliOrUnionPay(payBean.getTn());
                break;
        }
    }

    /**
     * 阿里或银联支付接口
     */
    private void aliOrUnionPay(final String urlOrTnData) {
        // Alipay's PayTask.pay blocks, so it runs on its own thread, and its result returns to the
        // UI thread through mHandler.
        if (bankType == 1) {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(PayedItemActivity.this);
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
        } else if (bankType == 3) {
            // Launches UnionPay's own screen; its outcome comes back through onActivityResult.
            UPPayAssistEx.startPay(this, null, null, urlOrTnData, mMode);
        }
    }

    /**
     * 微信接口
     */
    public void wxPay(PayBean wxPayBean) {
        // The API object is created and registered on every call. The receiver is registered
        // before sendReq so the result broadcast cannot arrive first.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WX_APP_ID");

        initReceiver();
        // Kept in a field; each PayReq field is copied from it.
        mWxPayBean = wxPayBean;
        PayReq req = new PayReq();
        req.appId = mWxPayBean.getAppid();
        req.partnerId = mWxPayBean.getPartnerid();
        req.prepayId = mWxPayBean.getPrepayid();
        req.nonceStr = mWxPayBean.getNoncestr();
        req.timeStamp = mWxPayBean.getTimestamp();
        req.packageValue = mWxPayBean.getPackageStr();
        req.sign = mWxPayBean.getSign();
        getRxContext().toastL("正在调起微信支付...");
        api.sendReq(req);

    }

    private void initReceiver() {
        if (mDeadBroadcast != null) { // registered once, or a paid result is reported twice
            return;
        }
        // Created once and kept until onDestroy, where the null check below decides whether to
        // unregister.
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
        // Unregistering a receiver that was never registered throws, so only a registered one is
        // removed; nulling it lets initReceiver register again.
        if (mDeadBroadcast != null) {
            unregisterReceiver(mDeadBroadcast);
            mDeadBroadcast = null;
        }
        super.onDestroy();
    }


    /**
     * 微信接口接收结果的广播
     */
    private class DeadBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing intents and empty codes are ignored. Only code "0" reports success, with the
            // fixed result "true"; any other code is silent.
            if (intent == null || TextUtils.isEmpty(intent.getStringExtra("code"))) {
                return;
            }
            if (intent.getStringExtra("code").equals("0")) {
                payResultForCallBack("true");
            }

        }
    }

    /**
     * 支付之后的回调接口
     */
    private void payResultForCallBack(String result) {
        // The result string depends on the channel: Alipay's result info, "true" for WeChat, or
        // UnionPay's result_data. bankType tells the server which one it is.
        HashMap<String, Object> wxPayParams = new HashMap<>();
        wxPayParams.put("access_token", GlobalContext.getInstance().getDefaultToken());

        wxPayParams.put("results", result);
        wxPayParams.put("bankType", bankType);
        presenter.getCallbackPayment(wxPayParams);

    }

    @Override
    public void payCallBackSuccess() {
        // 通知刷新支付条目
        EventBusHelper.post("refreshPayItemFragment");
    }


    /**
     * 银联支付后执行的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an intent there is nothing to read, for example when the UnionPay screen closes
        // with no data.
        if (data == null) {
            return;
        }
        if (TextUtils.isEmpty(data.getExtras().getString("pay_result"))) {
            return;
        }

        String str = data.getExtras().getString("pay_result");
        // Compared ignoring case, so "SUCCESS" also counts; any other value besides fail and
        // cancel is silently ignored.
        if (str.equalsIgnoreCase("success")) {
            // 支付成功后，extra中如果存在result_data，取出校验
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    payResultForCallBack(result);
                } catch (Exception e) {
                }
            } else {
                // 未收到签名信息
                // 建议通过商户后台查询支付结果
                getRxContext().toastL("未收到支付信息，建议确认是否支付成功");
            }
        } else if (str.equalsIgnoreCase("fail")) {
            getRxContext().toastL("支付失败");
        } else if (str.equalsIgnoreCase("cancel")) {
            getRxContext().toastL("您取消了支付");
        }

    }

}
