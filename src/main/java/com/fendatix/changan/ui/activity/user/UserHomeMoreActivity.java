/*
 * A settings menu whose rows either start other screens directly or, for the user terms, go
 * through UserHomeMorePresenter. The two UserHomeMoreView callbacks, userTermsInfo and
 * charginRule, both hand their map to openWebPage. openWebPage picks a title and opens
 * BaseWebActivity. Logging out needs a confirmation from a two-button dialog before loginOut
 * clears any state.
 */
package com.fendatix.changan.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.presenter.user.UserHomeMorePresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.changan.support.JPushHelper;
import com.fendatix.changan.ui.activity.BaseWebActivity;
import com.fendatix.changan.ui.activity.HomeActivity;
import com.fendatix.changan.view.user.UserHomeMoreView;
import com.fendatix.changan.widget.CustomTitleView;

import java.util.HashMap;

/**
 * 设置（更多）：用户条款、协议与规则、意见反馈、关于我们、退出登录
 */
public class UserHomeMoreActivity extends DkBaseActivity<UserHomeMoreView, UserHomeMorePresenter>
        implements UserHomeMoreView, View.OnClickListener {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.btnLoginOut)
    Button btnLoginOut;

    public static Intent newIntent() {
        Intent intent = new Intent(GlobalContext.getInstance(), UserHomeMoreActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_home_more;
    }

    @Override
    protected UserHomeMorePresenter createPresenter() {
        // The presenter is used only for the user-terms row; the other rows start their activities
        // directly.
        return new UserHomeMorePresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setTitle("更多");
        // Logging out is offered only to a logged-in user.
        btnLoginOut.setVisibility(GlobalContext.getInstance().isLogining() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tvUserTerms, R.id.tvAllRuleAndSecret, R.id.tvFeedback, R.id.tvAboutUs, R.id.btnLoginOut})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvUserTerms://用户条款
                // This is the only row that goes through the presenter, and it passes the default
                // token. The terms page itself is opened in userTermsInfo.
                presenter.getUserTermsInfo(GlobalContext.getInstance().getDefaultToken());
                break;
            case R.id.tvAllRuleAndSecret://协议与规则
                startActivity(AllRuleAndSecretActivity.newIntent("协议与规则"));
                break;
            case R.id.tvFeedback://意见反馈
                startActivity(FeedbackActivity.newIntent());
                break;
            case R.id.tvAboutUs://关于我们
                startActivity(AboutUsActivity.newIntent());
                break;
            case R.id.btnLoginOut://退出登录
                // Logout waits for confirmation; only the listener passed here runs loginOut.
                DialogUtil.createTwoButtonMessageDialog(this, "提示", "确定要退出登录吗？", "退出", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed before loginOut finishes this activity, so it is
                        // not left on a closing screen.
                        DialogUtil.dimissDialog();
                        loginOut();
                    }
                });
                break;
        }
    }

    /**
     * Same steps as the token-expiry logout in ResponseSubscriber, then back to the home screen.
     */
    private void loginOut() {
        // The token is removed first and then the cached member, so the home screen started
        // afterwards sees a logged-out state.
        GlobalContext.getInstance().removeToken();
        GlobalContext.getInstance().setMemberInfo(null);
        JPushHelper.setTag("");
        HomeActivity.setUserTag(false);
        // finish after starting home takes this screen off the back stack, so Back cannot return
        // to a logged-in settings page.
        startActivity(HomeActivity.newIntent());
        finish();
    }

    @Override
    public void charginRule(HashMap<String, String> bean) {
        // Both callbacks share openWebPage and differ only in the fallback title.
        openWebPage("计费规则", bean);
    }

    @Override
    public void userTermsInfo(HashMap<String, String> bean) {
        openWebPage("用户条款", bean);
    }

    /**
     * The entry holds "title" and either a page "url" or html "content"; BaseWebActivity shows
     * whichever is given.
     */
    private void openWebPage(String defaultTitle, HashMap<String, String> bean) {
        // A null map shows a toast and opens nothing.
        if (bean == null) {
            toastS("暂无内容");
            return;
        }
        // A missing or empty "title" falls back to the caller's title. For example, {url=...,
        // title=""} arriving through userTermsInfo is shown as 用户条款.
        String title = TextUtils.isEmpty(bean.get("title")) ? defaultTitle : bean.get("title");
        // url and content are passed on as found, and either may be null.
        startActivity(BaseWebActivity.newIntent(title, bean.get("url"), bean.get("content")));
    }
}
