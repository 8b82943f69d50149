/*
 * Receives the result intent from the WeChat SDK and passes it through IWXAPI.handleIntent, which
 * calls onResp. onResp rebroadcasts the pay error code inside this app only and then closes the
 * screen.
 */
package com.fendatix.changan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fendatix.changan.dao.ConstantHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调页（微信 SDK 按包名.wxapi.WXPayEntryActivity 打开）。
 * 支付结果以广播 ConstantHelper.ACTIVITY_DEAD 发出，String extra "code" 为 errCode（"0" 成功），
 * 由发起支付的页面接收后再向服务器确认。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id is null because this instance only reads incoming intents.
        api = WXAPIFactory.createWXAPI(this, null);
        // False means the intent could not be handled, so there is nothing to process and the
        // screen closes.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This instance may be reused, so getIntent is updated to the newest result before it is
        // handled.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent(ConstantHelper.ACTIVITY_DEAD);
            // Limits delivery to receivers inside this app's package.
            intent.setPackage(getPackageName());
            // The integer is sent as a string; for example, errCode 0 becomes "0".
            intent.putExtra("code", String.valueOf(resp.errCode));
            sendBroadcast(intent);
        }
        finish();
    }
}
