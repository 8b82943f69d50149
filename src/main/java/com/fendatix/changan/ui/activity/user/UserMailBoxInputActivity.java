/*
 * Lets the user enter an email address and submit it for binding through the presenter. init fills
 * the field from the cached member info; when an email already exists the field is locked and the
 * confirm button hidden until the title bar's right button unlocks editing.
 * saveEmergencyContactMessage checks the format and, only if it passes, sends the address with the
 * access token.
 */
package com.fendatix.changan.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.MemberInfoBean;
import com.fendatix.changan.presenter.user.UserMailBoxInputPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.SomeNumberUtil;
import com.fendatix.changan.view.user.UserMailBoxInputView;
import com.fendatix.changan.widget.CustomTitleView;

import java.util.HashMap;
import java.util.Map;

public class UserMailBoxInputActivity extends DkBaseActivity<UserMailBoxInputView, UserMailBoxInputPresenter>
        implements UserMailBoxInputView {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.etMailBoxName)
    EditText etMailBoxName;
    @Bind(R.id.btnSure)
    Button btnSure;

    public static Intent newIntent() {
        Intent intent = new Intent(GlobalContext.getInstance(), UserMailBoxInputActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_mail_box_input;
    }

    @Override
    protected UserMailBoxInputPresenter createPresenter() {
        return new UserMailBoxInputPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, button -> {
            finish();
        });
        mTitle.setTitle("邮箱绑定");
        MemberInfoBean memberInfoBean = GlobalContext.getInstance().getMemberInfo();
        initData(memberInfoBean);
    }

    /**
     * A null member or empty email leaves the field editable and the confirm button as the layout
     * shows it, so a first-time user can type directly.
     */
    private void initData(final MemberInfoBean memberInfo) {
        if (null != memberInfo) {
            if (!TextUtils.isEmpty(memberInfo.getEmail())) {
                etMailBoxName.setText(memberInfo.getEmail());
                // Turning off focus in touch mode and clearing focus keeps the existing address
                // read-only until the right button is tapped.
                etMailBoxName.setFocusableInTouchMode(false);
                etMailBoxName.clearFocus();
                btnSure.setVisibility(View.GONE);
                mTitle.setRightButton("修改", new CustomTitleView.OnRightButtonClickListener() {
                    @Override
                    public void onClick(View button) {
                        etMailBoxName.setFocusableInTouchMode(true);
                        etMailBoxName.requestFocus();
                        // The cursor goes to the end of the stored address, which is still the
                        // field's text since the field could not be edited before this tap.
                        etMailBoxName.setSelection(memberInfo.getEmail().length());
                        btnSure.setVisibility(View.VISIBLE);
                        // Hiding the right button makes the unlock a one-way step for this screen.
                        mTitle.hiddenRightButton();
                    }
                });
            }
        }
    }

    @OnClick(R.id.btnSure)
    public void saveEmergencyContactMessage() {
        String mailBoxStr = etMailBoxName.getText().toString().trim();
        // The trimmed text is checked with SomeNumberUtil.isEmail; input it rejects only shows a
        // toast and nothing is sent.
        if (!SomeNumberUtil.isEmail(mailBoxStr)) {
            toastL("请输入正确的邮箱");
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("access_token", GlobalContext.getInstance().getDefaultToken());
            params.put("email", mailBoxStr);
            presenter.bindEmailVerifyCode(params);
        }
    }
}
