/*
 * Shows either a web page or an HTML snippet passed through the launching Intent, and lets the
 * page start sharing through the Umeng share SDK. init reads the extras that newIntent writes and
 * loads the URL (with a JsBridge interface attached) or the raw content. It then installs a
 * WebViewClient that sends tel links to the dialer and share links to the presenter. The presenter
 * answers through shareAppMessageResult, which opens a ShareDialog, while a posted
 * ShareMessageBean event shares directly without the dialog. Both paths report through the shared
 * shareListener, and onActivityResult and onDestroy forward to UMShareAPI.
 */
package com.fendatix.changan.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.app.MyJsBridge;
import com.fendatix.changan.bean.ShareMessageBean;
import com.fendatix.changan.presenter.BaseWebPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.ui.activity.share.ShareDialog;
import com.fendatix.changan.view.BaseWebView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.ProgressWebView;
import com.fendatix.common.utils.android.PublicIntentUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 通用H5展示
 */
public class BaseWebActivity extends DkBaseActivity<BaseWebView, BaseWebPresenter> implements BaseWebView {
    /**
     * Set by the generated view binder and set back to null by its unbind.
     */
    @Bind(R.id.baseWebView)
    protected ProgressWebView mWebView;
    @Bind(R.id.view_title)
    CustomTitleView mTitle;

    /**
     * Builds the launch Intent against the application context from GlobalContext. init gives a
     * non-empty url priority over content, and an empty title hides the title bar.
     */
    public static Intent newIntent(String title, String url, String content) {
        Intent intent = new Intent(GlobalContext.getInstance(), BaseWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("content", content);
        return intent;
    }

    /**
     * EventBus handler run on the main thread: a posted ShareMessageBean is shared straight to the
     * platform the bean names, skipping the dialog. A null bean is ignored, and any exception
     * while building or sending prints the trace and finishes this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThisActivity(ShareMessageBean shareMessageBean) {
        if (shareMessageBean != null)
            try {
                //设置分享的内容
                ShareAction shareAction = new ShareAction(BaseWebActivity.this).setCallback(shareListener);
                UMWeb web = new UMWeb(shareMessageBean.getShare_url());
                web.setTitle(shareMessageBean.getTitle());
                web.setThumb(new UMImage(this, shareMessageBean.getImage()));
                web.setDescription(shareMessageBean.getDescribe());
                shareAction.withMedia(web);
                // Unlike the dialog path, the platform comes from the bean itself, and a
                // description is set as well.
                shareAction.setPlatform(shareMessageBean.getPlatform());
                shareAction.share();
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_web;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Intent intent = getIntent();
        // JavaScript and DOM storage are switched on before anything loads, so the page's scripts
        // and the JsBridge interface can run.
        WebSettings webSettings = mWebView.getSettings();
        //实现网页解码并加载
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file:")) {
                url = "http://" + url;
            }
            // The WebView debugging call exists only from KITKAT on, so it is guarded by the SDK
            // level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ProgressWebView.setWebContentsDebuggingEnabled(true);
            }
            // The bridge is attached only on the URL path. Content loaded from the content extra
            // gets no JsBridge.
            MyJsBridge jsBridge = new MyJsBridge(this);
            //添加js监听 这一点很关键
            this.mWebView.addJavascriptInterface(jsBridge, "JsBridge");
            //加载客户端
            mWebView.loadUrl(url);
        } else {
            if (!TextUtils.isEmpty(content)) {
                StringBuilder data = new StringBuilder(content);
                // Newer SDKs scale text by percentage, so 300 means three times the normal size.
                // Older ones fall back to the largest fixed size.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                    mWebView.getSettings().setTextZoom(300);
                } else {
                    mWebView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                }
                // The snippet is loaded as UTF-8 HTML with an empty base URL and an empty history
                // URL.
                mWebView.loadDataWithBaseURL("", data.toString(), "text/html", "UTF-8", "");
            } else {
                // With neither url nor content, init returns early. No WebViewClient is installed,
                // and the title bar stays as the layout defines it.
                return;
            }
        }
        // The client handles every navigation itself and always returns true, so the WebView never
        // follows a link on its own.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs are trimmed before matching. A URL starting with "tel" opens the dialer,
                // one ending in "sharebtnclick" asks the presenter for share content (the answer
                // arrives in shareAppMessageResult), and any other URL loads in this same view.
                if (url.trim().startsWith("tel")) {
                    PublicIntentUtils.startActionIntent(getRxContext(), Intent.ACTION_DIAL, url);
                } else if (url.trim().endsWith("sharebtnclick")) {
                    //获取后台分享内容
                    presenter.getShareMessage();
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        // The title bar is shown only for a non-empty title, and its back icon finishes the
        // activity.
        if (TextUtils.isEmpty(title)) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            mTitle.setTitle(title);
        }
    }

    @Override
    protected BaseWebPresenter createPresenter() {
        // The presenter created here is the one that getShareMessage is called on when the page
        // sends a share link.
        return new BaseWebPresenter();
    }

    @Override
    public void shareAppMessageResult(ShareMessageBean shareMessageBean) {
        // Presenter callback carrying the share content fetched after a "sharebtnclick" link.
        showShareDialog(shareMessageBean);
    }

    private void showShareDialog(final ShareMessageBean shareMessageBean) {
        // A new dialog is built on each call. Cancel only dismisses it.
        final ShareDialog mShareDialog = new ShareDialog(this);
        mShareDialog.setCancelButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialog.dismiss();
            }
        });

        mShareDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Each dialog item is a HashMap, and its "ItemText" label selects the SHARE_MEDIA
                // target. A label matching none of the five branches sets no platform.
                HashMap<String, Object> map = (HashMap<String, Object>) arg0.getItemAtPosition(arg2);
                try {
                    ShareAction shareAction = new ShareAction(BaseWebActivity.this)
                            .setCallback(shareListener);
                    if (map.get("ItemText").equals("微信")) {
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                    } else if (map.get("ItemText").equals("朋友圈")) {
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    } else if (map.get("ItemText").equals("QQ")) {
                        shareAction.setPlatform(SHARE_MEDIA.QQ);
                    } else if (map.get("ItemText").equals("空间")) {
                        shareAction.setPlatform(SHARE_MEDIA.QZONE);
                    } else if (map.get("ItemText").equals("微博")) {
                        shareAction.setPlatform(SHARE_MEDIA.SINA);
                    }
                    // This path sets no description, and the thumbnail is built from the bean's
                    // image.
                    UMWeb web = new UMWeb(shareMessageBean.getShare_url());
                    web.setTitle(shareMessageBean.getTitle());
                    web.setThumb(new UMImage(BaseWebActivity.this, shareMessageBean.getImage()));
                    shareAction.withMedia(web);
                    shareAction.share();
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseWebActivity.this.finish();
                }
                // The dialog is dismissed after the share is sent and also after a failure, when
                // finish has already been called.
                mShareDialog.dismiss();
            }
        });
    }

    //定义监听
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Shows a modal loader while a share is in progress. onResult, onError and onCancel
            // each close it again.
            showModalLoading();
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(BaseWebActivity.this, "分享成功",
                    Toast.LENGTH_LONG).show();
            closeModalLoading();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            closeModalLoading();
            // The SDK's error message is appended straight to the failure text.
            Toast.makeText(BaseWebActivity.this, "分享失败" + t.getMessage(),
                    Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            closeModalLoading();
            Toast.makeText(BaseWebActivity.this, "取消了分享",
                    Toast.LENGTH_LONG).show();
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Umeng share resources held for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result so the Umeng SDK can process results of activities
        // started during sharing.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
