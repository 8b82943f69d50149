/*
 * Drives a verification-code screen that checks the user's old phone, emergency contact or login
 * email, chosen by the integer type passed through newIntent. init reads that type once into a
 * field and sets the title and the target shown to the user. The code button then starts a
 * countdown on itself and asks the presenter to send a code, and the confirm button sends the
 * typed code back for checking. The countdown's subscription is held in a static field and
 * cancelled in onDestroy.
 */
package com.fendatix.changan.ui.activity.user;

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
import com.fendatix.changan.presenter.user.UpdatePhoneForMethodPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.RxCountDown;
import com.fendatix.changan.view.user.UpdatePhoneForMethodView;
import com.fendatix.changan.widget.CustomTitleView;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

public class UpdatePhoneForMethodActivity extends DkBaseActivity<UpdatePhoneForMethodView, UpdatePhoneForMethodPresenter>
        implements UpdatePhoneForMethodView {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.tvTellUserOldPhone)
    TextView tvTellUserOldPhone;
    @Bind(R.id.etGetCodeForOldPhone)
    EditText etGetCodeForOldPhone;
    @Bind(R.id.tvGetCode)
    TextView tvGetCode;
    /**
     * Static, so it is shared by all instances of this screen; cutDownMessage replaces it on each
     * start and stopSubscription cancels and clears it.
     */
    private static Subscription mSubscription;
    private int type;
    public static final int OLD_TYPE = 1;   //原手机号填写
    public static final int EMERGENCY_TYPE = 2;   //紧急联系人手机号填写
    public static final int MAILBOX_TYPE = 3;   //登陆帐号邮箱

    /**
     * The extra key "type" must match the key read in init; pass OLD_TYPE, EMERGENCY_TYPE or
     * MAILBOX_TYPE.
     */
    public static Intent newIntent(int type) {
        Intent intent = new Intent(GlobalContext.getInstance(), UpdatePhoneForMethodActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_phone_for_method;
    }

    @Override
    protected UpdatePhoneForMethodPresenter createPresenter() {
        return new UpdatePhoneForMethodPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, button -> {
            // Back always returns RESULT_OK to the calling screen before closing it.
            setResult(RESULT_OK);
            finish();
        });
        // A missing extra falls back to 1, which is OLD_TYPE; any value other than 1, 2 or 3
        // matches no case, leaving the title and hint text as the layout sets them.
        type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case OLD_TYPE:
                mTitle.setTitle("旧手机号验证");
                tvTellUserOldPhone.setText("验证码将发送到" + GlobalContext.getInstance().getMemberInfo().getMobile());
                break;
            case EMERGENCY_TYPE:
                mTitle.setTitle("紧急联系人验证");
                tvTellUserOldPhone.setText("验证码将发送到" + GlobalContext.getInstance().getMemberInfo().getContact());
                break;
            case MAILBOX_TYPE:
                mTitle.setTitle("邮箱验证");
                tvTellUserOldPhone.setText("验证码将发送到" + GlobalContext.getInstance().getMemberInfo().getEmail());
                break;
        }
    }

    /**
     * Counts down from 59 on the code button: each emitted value is shown with an "s" suffix, so
     * 12 displays as "12s", and the button is disabled and greyed. On completion the label, color
     * and enabled state are restored so a new code can be requested. Errors are ignored, leaving
     * the button as it was.
     */
    private static void cutDownMessage(TextView tvGetCode) {
        mSubscription = RxCountDown.countDown(59)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        tvGetCode.setText("获取验证码");
                        tvGetCode.setTextColor(Color.parseColor("#26B7BC"));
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

    @OnClick(R.id.tvGetCode)//获取验证码
    public void getMsmCode() {
        // The countdown starts before the request is built, so the button is locked as soon as it
        // is tapped, whichever branch runs after it.
        cutDownMessage(tvGetCode);
        switch (type) {
            case OLD_TYPE:
                Map<String, Object> oldParams = new HashMap<>();
                oldParams.put("access_token", GlobalContext.getInstance().getDefaultToken());
                // Phone flows send a numeric type (2 for the old phone, 3 for the emergency
                // contact) that must match the value sent again with the code in goNextForPhone.
                oldParams.put("type", 2);
                presenter.getValidationCode(oldParams);
                break;
            case EMERGENCY_TYPE:
                Map<String, Object> emergencyParams = new HashMap<>();
                emergencyParams.put("access_token", GlobalContext.getInstance().getDefaultToken());
                emergencyParams.put("type", 3);
                presenter.getValidationCode(emergencyParams);
                break;
            case MAILBOX_TYPE:
                Map<String, Object> emailParams = new HashMap<>();
                emailParams.put("access_token", GlobalContext.getInstance().getDefaultToken());
                // The email flow uses its own presenter call and sends no type.
                presenter.sendEmailVerifyCode(emailParams);
                break;
        }
    }

    @OnClick(R.id.btnSure)
    public void goNextForPhone() {
        String code = etGetCodeForOldPhone.getText().toString().trim();//验证码
        // The code is trimmed first, so input of only spaces counts as empty and only raises a
        // toast, sending nothing.
        if (TextUtils.isEmpty(code))
            toastS("请填写验证码");
        else
            switch (type) {
                case OLD_TYPE:
                    Map<String, Object> oldParams = new HashMap<>();
                    oldParams.put("access_token", GlobalContext.getInstance().getDefaultToken());
                    oldParams.put("code", code);
                    oldParams.put("type", 2);
                    presenter.vertifyCode(oldParams);
                    break;
                case EMERGENCY_TYPE:
                    Map<String, Object> emergencyParams = new HashMap<>();
                    emergencyParams.put("access_token", GlobalContext.getInstance().getDefaultToken());
                    emergencyParams.put("code", code);
                    emergencyParams.put("type", 3);
                    presenter.vertifyCode(emergencyParams);
                    break;
                // Email codes are checked through verifyEmail rather than vertifyCode, again
                // without a type.
                case MAILBOX_TYPE:
                    Map<String, Object> emailParams = new HashMap<>();
                    emailParams.put("access_token", GlobalContext.getInstance().getDefaultToken());
                    emailParams.put("code", code);
                    presenter.verifyEmail(emailParams);
                    break;
            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a countdown still running so its subscriber stops writing to this screen's
        // button after it is destroyed.
        stopSubscription();
    }

    private void stopSubscription() {
        // Guarded so a null or already finished subscription is left alone; the field is cleared
        // either way.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = null;
    }
}
