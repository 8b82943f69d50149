/*
 * Shows the member's current number and lets them pick how to prove who they are before changing
 * it. Both init and onClick read the member record from GlobalContext each time they run, so they
 * see whatever the app holds at that moment, and no presenter is created. Each accepted choice
 * starts UpdatePhoneForMethodActivity with one of its type constants. A missing emergency contact
 * or email only shows a toast.
 */
package com.fendatix.changan.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.MemberInfoBean;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.base.BasePresenter;

/**
 * 更换手机号：选择验证身份的方式（原手机号、紧急联系人手机号或绑定邮箱），
 * 验证通过后在 UpdateNewPhoneActivity 填写新手机号
 */
public class UpdateUserPhoneActivity extends DkBaseActivity implements View.OnClickListener {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.tvUserNowPhone)
    TextView tvUserNowPhone;

    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), UpdateUserPhoneActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_user_phone;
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
                // Back reports RESULT_OK to a caller that started this screen for a result, then
                // closes it.
                setResult(RESULT_OK);
                finish();
            }
        });
        mTitle.setTitle("更换手机号");
        MemberInfoBean memberInfo = GlobalContext.getInstance().getMemberInfo();
        // Without a stored member or mobile number, the prompt keeps the text set in the layout.
        if (memberInfo != null && !TextUtils.isEmpty(memberInfo.getMobile())) {
            tvUserNowPhone.setText("当前手机号：" + memberInfo.getMobile() + "，请选择验证方式");
        }
    }

    @OnClick({R.id.tvByOldPhone, R.id.tvByEmergencyPhone, R.id.tvByMailBox})
    @Override
    public void onClick(View v) {
        MemberInfoBean memberInfo = GlobalContext.getInstance().getMemberInfo();
        // With no member record, every tap is ignored silently, without a toast.
        if (memberInfo == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tvByOldPhone:
                // The old-phone route checks nothing here, unlike the other two, which first check
                // that the contact or email exists.
                startActivity(UpdatePhoneForMethodActivity.newIntent(UpdatePhoneForMethodActivity.OLD_TYPE));
                break;
            case R.id.tvByEmergencyPhone:
                // TextUtils.isEmpty treats null and "" alike, so either one blocks this route with
                // a toast.
                if (TextUtils.isEmpty(memberInfo.getContact())) {
                    toastS("您还未设置紧急联系人");
                } else {
                    startActivity(UpdatePhoneForMethodActivity.newIntent(UpdatePhoneForMethodActivity.EMERGENCY_TYPE));
                }
                break;
            case R.id.tvByMailBox:
                if (TextUtils.isEmpty(memberInfo.getEmail())) {
                    toastS("您还未绑定邮箱");
                } else {
                    startActivity(UpdatePhoneForMethodActivity.newIntent(UpdatePhoneForMethodActivity.MAILBOX_TYPE));
                }
                break;
            default:
                break;
        }
    }
}
