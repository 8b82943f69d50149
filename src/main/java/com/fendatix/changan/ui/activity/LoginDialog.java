/*
 * Shows a modal login form where the user enters a phone number, asks for an SMS code and signs in
 * with it, all through static methods and static fields shared across calls. showLoginDialog
 * builds the dialog and initDialog wires its views. Tapping the code label starts a countdown and
 * a code request. The login button checks the input, sends the login request, saves the returned
 * token, member id and user tag, then fetches the user agreement to choose the next screen.
 * dismissDialog stops the countdown and closes the dialog, so a show call must come before it.
 */
package com.fendatix.changan.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.AgreementListBean;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.dao.LoginDao;
import com.fendatix.changan.support.JPushHelper;
import com.fendatix.changan.support.RxCountDown;
import com.fendatix.changan.support.SPUtils;
import com.fendatix.changan.support.SomeNumberUtil;
import com.fendatix.changan.ui.activity.user.AgreementWebActivity;
import com.fendatix.common.api.ManagerFactory;

import java.util.HashMap;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class LoginDialog {
    /**
     * Countdown subscription from cutDownMessage, kept so dismissDialog can stop it before closing
     * the dialog.
     */
    private static Subscription mSubscription;
    /**
     * Context from the most recent show call; every toast, preference read and activity start in
     * this class uses it.
     */
    private static Context context;
    /**
     * Holds only the latest dialog: each show call that builds one replaces it, and dismissDialog
     * and loginDialogIsShowing act on whichever is stored.
     */
    private static Dialog loginDialog;
    /**
     * Views of the current dialog, reassigned by initDialog each time a dialog is built, so they
     * always point at the latest layout.
     */
    private static Button btnLogin;
    private static EditText etPhoneCode;
    /**
     * Set only by the two-argument show call when no dialog is showing; the one-argument call
     * leaves whatever was stored before.
     */
    private static LoginSuccessCallBack loginSuccessCallBack;

    public interface LoginSuccessCallBack {
        void loginSuccess();
    }

    /**
     * Builds and shows a dialog with no showing check, replacing any stored one, and keeps the
     * previously stored callback. Unlike the callback overload, it also makes a tap on the
     * dialog's background hide the soft keyboard.
     */
    public static void showLoginDialog(Context mContext) {
        context = mContext;
        loginDialog = new Dialog(context, R.style.commonDialogStyle);
        // Inflated from GlobalContext.getInstance() with no parent, while the dialog itself is
        // built on the passed context with the common dialog style.
        final View view = LayoutInflater.from(GlobalContext.getInstance()).inflate(R.layout.login_dialog, null);
        Animation scaleToSmallAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in_from_top);
        view.startAnimation(scaleToSmallAnimation);
        initDialog(view);
        loginDialog.setContentView(view);
        loginDialog.show();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //实例化一个InputMethodManager
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                //关闭软件盘
                if (view.getWindowToken() != null) {
                    // The window token is null once the view is detached, so the check avoids
                    // asking to hide the keyboard for a window that is gone; HIDE_NOT_ALWAYS
                    // leaves a keyboard that was shown with SHOW_FORCED open.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

    }

    public static boolean loginDialogIsShowing() {
        return loginDialog != null && loginDialog.isShowing();
    }

    /**
     * loginDialogIsShowing treats a dialog that was never created as not showing.
     * While one is showing, nothing changes and the first caller's callback stays in place.
     */
    public static void showLoginDialog(Context mContext, LoginSuccessCallBack mLoginSuccessCallBack) {
        if (!loginDialogIsShowing()) {
            context = mContext;
            loginSuccessCallBack = mLoginSuccessCallBack;
            loginDialog = new Dialog(context, R.style.commonDialogStyle);
            final View view = LayoutInflater.from(GlobalContext.getInstance()).inflate(R.layout.login_dialog, null);
            Animation scaleToSmallAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in_from_top);
            view.startAnimation(scaleToSmallAnimation);
            initDialog(view);
            loginDialog.setContentView(view);
            loginDialog.show();
        }
    }

    /**
     * Reads the saved number through context, so context must already be set, which both show
     * methods do before calling this.
     */
    private static void initDialog(final View view) {
        Button btnCloseDialog = (Button) view.findViewById(R.id.btnCloseDialog);
        final EditText etPhone = (EditText) view.findViewById(R.id.etPhone);
        etPhoneCode = (EditText) view.findViewById(R.id.etPhoneCode);
        // Prefills the number saved under "userName" after the last successful login and puts the
        // cursor at its end so typing appends.
        etPhone.setText(SPUtils.get(context, "userName", "").toString());
        if (!TextUtils.isEmpty(etPhone.getText().toString())) {
            etPhone.setSelection(etPhone.getText().toString().length());
        }
        final TextView tvGetCode = (TextView) view.findViewById(R.id.tvGetCode);
        btnLogin = (Button) view.findViewById(R.id.btnLogin);
        btnCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 400 ms delay lets the fade-out play before dismissDialog removes the view;
                // going through dismissDialog also stops a running countdown.
                Handler handler = new Handler();
                Animation scaleToSmallAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out_go_bottom);

                view.startAnimation(scaleToSmallAnimation);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                }, 400);


            }
        });
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the trimmed number as typed; getMsmCode does not check it, so an empty or
                // malformed number still starts the countdown and the request.
                getMsmCode(etPhone.getText().toString().trim(), tvGetCode);
            }
        });
        // The watchers are added after the prefill, so that setText does not run them and the
        // button keeps its layout state until either field changes.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables login only when the trimmed number is exactly 11 characters and the
                // trimmed code has at least 4; "13800000000" with "123" disables it, with "1234"
                // enables it. A 5-character code also enables it, and checkMessageCode then turns
                // it down on click.
                if (!TextUtils.isEmpty(etPhone.getText().toString().trim()) && etPhone.getText().toString().trim().length() == 11 && !TextUtils.isEmpty(etPhoneCode.getText().toString().trim()) && etPhoneCode.getText().toString().trim().length() >= 4) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            }
        });
        etPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the phone watcher, so editing either field re-evaluates the button
                // against both.
                if (!TextUtils.isEmpty(etPhone.getText().toString().trim()) && etPhone.getText().toString().trim().length() == 11 && !TextUtils.isEmpty(etPhoneCode.getText().toString().trim()) && etPhoneCode.getText().toString().trim().length() >= 4) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            }
        });
        // Passes trimmed values; goLogining runs the stricter checks and shows their toasts.
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登录
                goLogining(etPhone.getText().toString().trim(), etPhoneCode.getText().toString().trim());
            }
        });

    }

    /**
     * 倒计时
     */
    private static void cutDownMessage(final TextView tvGetCode) {
        // Each value emitted by RxCountDown.countDown(59) is shown as a seconds label, so 42
        // becomes "42s", with the label disabled and greyed to block a new request; on completion
        // the original text, enabled state and accent colour come back. Storing the subscription
        // lets dismissDialog stop the updates.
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
                        tvGetCode.setEnabled(true);
                        tvGetCode.setTextColor(Color.parseColor("#dc4a23"));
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

    //获取验证码
    private static void getMsmCode(String phoneNum, final TextView tvGetCode) {
        // The countdown starts before the request is sent, so it runs whether or not the code is
        // delivered.
        cutDownMessage(tvGetCode);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", phoneNum);
        map.put("type", 1);
        // Runs on the io scheduler and is observed on the main thread, where the toasts are shown:
        // a short one on success, the server's text on a refusal, and a fixed message on a
        // transport error.
        ManagerFactory.getFactory().getManager(LoginDao.class).getValidationCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, "验证码发送失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(CommonResultBean resultBean) {
                        //成功
                        if (resultBean.getSuccess()) {
                            Toast.makeText(context, "验证码已发送", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, resultBean.getText(), Toast.LENGTH_LONG).show();
                        }
                    }

                });

    }

    //验证码登录
    private static void goLogining(final String phoneNum, String messageCode) {
        // Nothing is sent unless the number and the code pass their checks, which show their own
        // toasts when they fail.
        if (checkPhoneNum(phoneNum) && checkMessageCode(messageCode)) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("mobile", phoneNum);
            map.put("code", messageCode);
            // Same scheduler pattern as the code request; only an onNext carrying the success flag
            // logs the user in.
            ManagerFactory.getFactory().getManager(LoginDao.class).doLoginForCode(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CommonResultBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(context, "登录失败，请检查网络", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onNext(CommonResultBean commonResultBean) {
                            if (commonResultBean.getSuccess()) {
                                String access_token = commonResultBean.getData().get("access_token").toString();
                                // Numeric fields arrive as values whose text parses as a double,
                                // so they are parsed and truncated: "1024.0" becomes the member id
                                // "1024".
                                String memberId = (int) (Double.parseDouble(commonResultBean.getData().get("memberId").toString())) + "";
                                String userTagStr = commonResultBean.getData().get("userTag").toString();
                                int userTag = (int) Double.parseDouble(userTagStr);
                                // Bit value 4 of the tag sets the flag: a tag of 6 gives true, a
                                // tag of 3 gives false.
                                boolean tagFlag = (userTag & 4) == 4;
                                // The push tag becomes the member id, the token and uid are stored
                                // globally, and the number is saved so the next dialog prefills
                                // it.
                                JPushHelper.setTag(memberId);
                                GlobalContext.getInstance().setDefaultToken(access_token);
                                GlobalContext.getInstance().setDefaultUid(memberId);
                                SPUtils.put(context, "userName", phoneNum);
                                HomeActivity.setUserTag(tagFlag);
                                // The agreement request is asynchronous and its result is observed
                                // on the main thread, so the dismissDialog below runs before that
                                // result arrives.
                                loaAgreement(access_token);
                                // Closes the dialog and stops the countdown once the login has
                                // succeeded. A refused code or a failed request leaves it open to
                                // try again.
                                dismissDialog();
                            } else {
                                Toast.makeText(context, commonResultBean.getText(), Toast.LENGTH_LONG).show();
                            }
                        }

                    });
            if (loginSuccessCallBack != null) {
            }
        }

    }

    /**
     * Empty input and a number refused by SomeNumberUtil.isMobileNO get separate toasts; only a
     * value passing both returns true.
     */
    private static boolean checkPhoneNum(String phoneNum) {
        boolean isValid = false;
        if (TextUtils.isEmpty(phoneNum)) {
            Toast.makeText(context, "请输入手机号", Toast.LENGTH_LONG).show();
        } else if (!SomeNumberUtil.isMobileNO(phoneNum)) {
            Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_LONG).show();
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Accepts only a non-empty code of exactly 4 characters. It shows a toast on failure.
     */
    private static boolean checkMessageCode(String messageCode) {
        if (TextUtils.isEmpty(messageCode) || messageCode.length() != 4) {
            Toast.makeText(context, "请输入正确的验证码", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    //获取用户协议列表
    private static void loaAgreement(String access_token) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("access_token", access_token);
        // With the success flag, non-empty agreement content opens AgreementWebActivity with that
        // bean and a fixed title, and empty content goes straight to HomeActivity. A refusal
        // toasts the server text, and every onNext ends by dismissing the dialog; a transport
        // error only shows a toast.
        ManagerFactory.getFactory().getManager(LoginDao.class).getAgreementList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<AgreementListBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, "获取用户协议失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(BaseResult<AgreementListBean> resultBean) {
                        if (resultBean.getSuccess()) {
                            AgreementListBean agreementListBean = resultBean.getData();
                            if (!TextUtils.isEmpty(agreementListBean.getContent())) {
                                context.startActivity(AgreementWebActivity.newIntent("用户协议", agreementListBean));
                            } else {
                                context.startActivity(HomeActivity.newIntent());
                            }
                        } else {
                            Toast.makeText(context, resultBean.getText(), Toast.LENGTH_LONG).show();
                        }
                        dismissDialog();
                    }

                });
    }

    /**
     * Unsubscribing stops countdown callbacks from touching the discarded label, and onCompleted
     * does not run for it. loginDialog is used without a null check, so a show call must come
     * first.
     */
    public static void dismissDialog() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        loginDialog.dismiss();
    }

}
