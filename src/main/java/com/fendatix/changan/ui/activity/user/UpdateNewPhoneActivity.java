/*
 * Checks and saves a new mobile number for the account behind the default access token. The user
 * types a number and requests a code, which starts a countdown on the code button and asks the
 * presenter to send the code. The user then enters the code and confirms, which passes the number,
 * the code and the token to the presenter. The countdown's subscription lives in a static field
 * and is cancelled in onDestroy.
 */
package com.fendatix.changan.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.presenter.user.UpdateNewPhonePresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.RxCountDown;
import com.fendatix.changan.support.SomeNumberUtil;
import com.fendatix.changan.view.user.UpdateNewPhoneView;
import com.fendatix.changan.widget.CustomTitleView;

import java.util.HashMap;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

public class UpdateNewPhoneActivity extends DkBaseActivity<UpdateNewPhoneView,UpdateNewPhonePresenter> implements UpdateNewPhoneView {
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.etNewPhone)
    EditText etNewPhone;
    @Bind(R.id.etCodeForNewPhone)
    EditText etCodeForNewPhone;
    @Bind(R.id.tvGetCode)
    TextView tvGetCode;
    /**
     * Because it is static, one countdown subscription is shared by every instance of this
     * activity; stopSubscription unsubscribes it and resets it to null.
     */
    private static Subscription mSubscription;
    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), UpdateNewPhoneActivity.class);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_new_phone;
    }

    @Override
    protected UpdateNewPhonePresenter createPresenter() {
        return new UpdateNewPhonePresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View view) {
                // The back button reports RESULT_OK to the starting activity before finishing.
                UpdateNewPhoneActivity.this.setResult( Activity.RESULT_OK);
                UpdateNewPhoneActivity.this.finish();
            }
        });
        mTitle.setTitle("新手机号验证");
    }

    /**
     * Returns true only for a non-empty number that SomeNumberUtil.isMobileNO accepts. Each
     * failure shows its own toast, and empty input is caught first, so it never reaches
     * isMobileNO.
     */
    private boolean checkPhoneNum(String phoneNum) {
        boolean isTrue = false;
        if (TextUtils.isEmpty(phoneNum)) {
            toastS("请输入手机号");
        } else if (!SomeNumberUtil.isMobileNO(phoneNum)) {
            toastS("请输入正确的手机号");
        } else {
            isTrue = true;
        }
        return isTrue;
    }

    // 59-second countdown during which the code button stays disabled
    private void cutDownMessage(final TextView tvGetCode) {
        // Each emitted integer is shown with an "s" suffix (30 shows as "30s") while the button is
        // disabled and grey. On completion the label text, the colour 0xFF26B7BC and clickability
        // are restored.
        mSubscription = RxCountDown.countDown(59)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        tvGetCode.setText("获取验证码");
                        tvGetCode.setTextColor(0xFF26B7BC);
                        tvGetCode.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        tvGetCode.setText(TextUtils.concat(integer + "s"));
                        tvGetCode.setEnabled(false);
                        tvGetCode.setTextColor(Color.parseColor("#9DA7AB"));
                    }
                });
    }

    @OnClick({R.id.tvGetCode})
    public void getMsmCode() {

        // The countdown starts before the request is sent, so the button is disabled whatever the
        // request's outcome. The code goes to the number typed here.
        if (checkPhoneNum(etNewPhone.getText().toString().trim())) {
            cutDownMessage(tvGetCode);
            // The mobile value is the trimmed number, so the code is requested for exactly the
            // string that checkPhoneNum approved; type is sent as the number 4.
            HashMap<String, Object> params = new HashMap<>();
            params.put("mobile", etNewPhone.getText().toString().trim());
            params.put("access_token", GlobalContext.getInstance().getDefaultToken());
            params.put("type", 4);
            presenter.getValidationCode(params);
        }
    }

    /**
     * Only the code field is checked here. newMobile is read again from etNewPhone at confirm time
     * and is not passed through checkPhoneNum.
     */
    @OnClick(R.id.btnSure)
    public void sureUpdate(){
        if (TextUtils.isEmpty(etCodeForNewPhone.getText().toString().trim())){
            toastS("请输入验证码");
        }else{
            HashMap<String,Object> params = new HashMap<>();
            params.put("access_token",GlobalContext.getInstance().getDefaultToken());
            params.put("newMobile",etNewPhone.getText().toString().trim());
            params.put("code",etCodeForNewPhone.getText().toString().trim());
            presenter.updateMobile(params);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopSubscription();
    }

    /**
     * Unsubscribing stops further ticks, so no callback touches tvGetCode after the activity is
     * destroyed. The null and isUnsubscribed checks make a second call do nothing.
     */
    private void stopSubscription() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) mSubscription.unsubscribe();
        mSubscription = null;
    }
}
