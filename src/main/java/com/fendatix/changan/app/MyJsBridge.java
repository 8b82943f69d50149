package com.fendatix.changan.app;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.fendatix.changan.bean.ShareMessageBean;
import com.fendatix.common.support.EventBusHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 网页调用的 JS 对象，BaseWebActivity 以 "JsBridge" 的名字注入：
 * <pre>
 *   JsBridge.share('{"title":"..","describe":"..","image":"..","share_url":"..","platform":"WEIXIN"}');
 *   JsBridge.close();
 * </pre>
 * 方法在 WebView 的 JS 线程上被调用。
 */
public class MyJsBridge {
    private final Activity activity;
    private final Gson gson = new Gson();

    public MyJsBridge(Activity activity) {
        this.activity = activity;
    }

    /**
     * 网页发起分享：json 的字段与 ShareMessageBean 一致，platform 为 SHARE_MEDIA 的名字
     * （WEIXIN、WEIXIN_CIRCLE、QQ、QZONE、SINA）。通过 EventBus 交给页面所在的 BaseWebActivity 去分享。
     */
    @JavascriptInterface
    public void share(String json) {
        ShareMessageBean shareMessageBean;
        try {
            shareMessageBean = gson.fromJson(json, ShareMessageBean.class);
        } catch (JsonSyntaxException e) {
            // 页面传来的不是合法 JSON：不分享
            e.printStackTrace();
            return;
        }
        EventBusHelper.post(shareMessageBean);
    }

    /**
     * 网页要求关闭当前页面
     */
    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }
}
