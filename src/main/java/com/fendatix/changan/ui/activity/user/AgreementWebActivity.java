/*
 * Shows an agreement's HTML content and enables the agree button when a five-second countdown
 * finishes. init reads a title and an AgreementListBean from the launch intent, wraps the content
 * in a page and loads it into the web view. It then starts the countdown that relabels the button
 * each tick. Accepting sends the ids of the bean's items to the presenter as one comma-joined
 * string. Pressing back calls CheckUserMessageUtil.loginOut before closing.
 */
package com.fendatix.changan.ui.activity.user;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.AgreemenItemBean;
import com.fendatix.changan.bean.AgreementListBean;
import com.fendatix.changan.presenter.user.AgreementWebPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.CheckUserMessageUtil;
import com.fendatix.changan.support.RxCountDown;
import com.fendatix.changan.view.user.AgreementWebView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.ProgressWebView;
import com.fendatix.common.utils.android.PublicIntentUtils;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

//协议列表

public class AgreementWebActivity extends DkBaseActivity<AgreementWebView, AgreementWebPresenter>
    implements AgreementWebView {
  @Bind(R.id.baseWebView) protected ProgressWebView mWebView;
  @Bind(R.id.view_title) CustomTitleView mTitle;
  @Bind(R.id.btnLogin) Button btnLogin;

  /**
   * Kept so that onDestroy can stop the countdown if the activity closes before the countdown
   * completes.
   */
  private Subscription mSubscription;
  private AgreementListBean agreementListBean;


  /**
   * The bean is put in as an extra, and init reads it back with getParcelableExtra under the same
   * key.
   */
  public static Intent newIntent(String title, AgreementListBean agreementListBean) {
    Intent intent = new Intent(GlobalContext.getInstance(), AgreementWebActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("agreementListBean", agreementListBean);
    return intent;
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_agreement_web;
  }

  @Override protected AgreementWebPresenter createPresenter() {
    return new AgreementWebPresenter();
  }

  @Override protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    Intent intent = getIntent();
    mWebView.getSettings().setJavaScriptEnabled(true);
    mWebView.getSettings().setDomStorageEnabled(true);
    String title = intent.getStringExtra("title");
    agreementListBean = intent.getParcelableExtra("agreementListBean");
    String content = agreementListBean.getContent();
    // With null or empty content nothing is loaded, the title is not set and no countdown starts,
    // so the agree button keeps its layout state.
    if (!TextUtils.isEmpty(content)) {
      StringBuilder data = new StringBuilder("<html><body bgcolor=\"#F8F8F9\">");
      data.append(content);
      data.append("</body></html>");
      // API levels above 13 get a 300 percent text zoom; older levels fall back to the largest
      // preset text size.
      if (Build.VERSION.SDK_INT > 13) {
        mWebView.getSettings().setTextZoom(300);
      } else {
        mWebView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
      }
      mWebView.loadDataWithBaseURL("", data.toString(), "text/html", "UTF-8", "");
      //设置不用系统浏览器打开,直接显示在当前Webview
      mWebView.setWebViewClient(new WebViewClient() {

        // A link that starts with tel after trimming opens the dialer with that URL; any other
        // link loads inside this web view. Returning true tells the web view that the URL has
        // already been handled here.
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
          if (url.trim().startsWith("tel")) {
            PublicIntentUtils.startActionIntent(getRxContext(), Intent.ACTION_DIAL, url);
          } else {
            view.loadUrl(url);
          }
          return true;
        }
      });
      mTitle.setTitle(title);
      // Each emitted number relabels the button with the remaining seconds, for example "我同意（3s）".
      // onCompleted then enables the button and sets the plain label.
      mSubscription = RxCountDown.countDown(5)
          .doOnSubscribe(new Action0() {
            @Override public void call() {
            }
          })
          .subscribe(new Subscriber<Integer>() {
            @Override public void onCompleted() {
              btnLogin.setEnabled(true);
              btnLogin.setText(TextUtils.concat("我同意"));
            }

            @Override public void onError(Throwable e) {
            }

            @Override public void onNext(Integer integer) {

              btnLogin.setText(TextUtils.concat("我同意（" + integer + "s）"));
            }
          });
    }
  }

  //同意 保存协议
  @OnClick(R.id.btnLogin) public void agreement() {
    // Nothing is saved when the item list is null or empty. A single item sends its id alone.
    // Several items are joined with commas and the trailing comma is removed, so ids 3, 7 and 9
    // give "3,7,9".
    List<AgreemenItemBean> agreemenItemBeanList = agreementListBean.getList();
    if (agreementListBean.getList() != null && agreemenItemBeanList.size() > 0) {
      String ids = "";
      if (agreemenItemBeanList.size() == 1) {
        ids = ids + agreemenItemBeanList.get(0).getId();
        presenter.saveAgreement(ids);
      } else {
        for (AgreemenItemBean item : agreemenItemBeanList) {
          ids = ids + item.getId() + ",";
        }
        if (ids.endsWith(",")) {
          ids = ids.substring(0, ids.length() - 1);
        }
        presenter.saveAgreement(ids);
      }
    }
  }

  private void stopSubscription() {
    if (mSubscription != null && !mSubscription.isUnsubscribed()) {
      mSubscription.unsubscribe();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    stopSubscription();
  }

  @Override public void onBackPressed() {
    CheckUserMessageUtil.loginOut();
    finish();
  }
}
