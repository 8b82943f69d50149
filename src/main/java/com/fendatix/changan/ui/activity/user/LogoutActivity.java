/*
 * Shows the signed-in account and, after a confirmation dialog, signs the user out and returns to
 * the home screen. The confirm button only opens the dialog; its positive button dismisses the
 * dialog and runs loginOut, which clears the stored session before starting the home screen and
 * closing this one.
 */
package com.fendatix.changan.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.MemberInfoBean;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.changan.support.JPushHelper;
import com.fendatix.changan.ui.activity.HomeActivity;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.base.BasePresenter;

/**
 * 退出登录：显示当前登录的账号，确认后清除登录信息并回到首页
 */
public class LogoutActivity extends DkBaseActivity {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.tvLogoutAccount)
    TextView tvLogoutAccount;
    @Bind(R.id.btnSureLogout)
    Button btnSureLogout;

    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), LogoutActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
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
        mTitle.setTitle("退出登录");
        MemberInfoBean memberInfo = GlobalContext.getInstance().getMemberInfo();
        // With no member info or an empty mobile number, the label keeps the text set by the
        // layout.
        if (memberInfo != null && !TextUtils.isEmpty(memberInfo.getMobile())) {
            tvLogoutAccount.setText("当前账号：" + memberInfo.getMobile());
        }
    }

    @OnClick(R.id.btnSureLogout)
    public void sureLogout() {
        DialogUtil.createTwoButtonMessageDialog(this, "提示", "确定要退出登录吗？", "退出", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first so it is not left showing over an activity that is
                // finishing.
                DialogUtil.dimissDialog();
                loginOut();
            }
        });
    }

    /**
     * 与登录失效时的处理相同：清除 token、会员信息和推送标签，再回到首页
     */
    private void loginOut() {
        // The session is cleared before the home screen starts, so the home screen is built in a
        // signed-out state.
        GlobalContext.getInstance().removeToken();
        GlobalContext.getInstance().setMemberInfo(null);
        JPushHelper.setTag("");
        HomeActivity.setUserTag(false);
        startActivity(HomeActivity.newIntent());
        // Finishing removes this screen, so going back from home does not return to a logout page
        // for an account that is no longer signed in.
        finish();
    }
}
