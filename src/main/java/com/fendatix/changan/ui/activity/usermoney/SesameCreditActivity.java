/*
 * Shows the user's Sesame Credit authorization state and starts authorization through Alipay. The
 * account bean arrives in the intent and is drawn by accountDataResult. On return to the screen,
 * loadAccount asks the presenter for the account again with the access token. Tapping the image
 * while the status is 2 asks the presenter for authorization parameters, whose result string
 * reaches zmReslutParams. doVerify then opens it either in an app that handles the alipays scheme
 * or, after a prompt, on the Alipay mobile site.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.UserAccountBean;
import com.fendatix.changan.presenter.usermoney.SesameCreditPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.CheckUserMessageUtil;
import com.fendatix.changan.view.usermoney.SesameCreditView;
import com.fendatix.changan.widget.CustomTitleView;

import java.util.HashMap;
import java.util.List;

/**
 * 芝麻信用授权页面
 */
public class SesameCreditActivity extends DkBaseActivity<SesameCreditView, SesameCreditPresenter>
        implements SesameCreditView {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;

    @Bind(R.id.linearSesameCreditBg)
    LinearLayout linearSesameCreditBg;

    @Bind(R.id.imgSesameCredit)
    ImageView imgSesameCredit;

    @Bind(R.id.tvSesameCreditState)
    TextView tvSesameCreditState;
    
    private UserAccountBean userAccountBean;

    public static Intent newIntent(UserAccountBean userAccountBean) {
        Intent intent = new Intent(GlobalContext.getInstance(), SesameCreditActivity.class);
        // The bean is read back with getParcelableExtra in init, which passes it straight to
        // accountDataResult, so this intent is the way to open the screen.
        intent.putExtra("userAccountBean", userAccountBean);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sesame_credit;
    }

    @Override
    protected SesameCreditPresenter createPresenter() {
        return new SesameCreditPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                // The title back button reports RESULT_OK to a caller that started this screen for
                // a result; other ways of leaving keep the default result.
                setResult(RESULT_OK);
                finish();
            }
        });
        mTitle.setTitle("芝麻信用授权");
        userAccountBean = getIntent().getParcelableExtra("userAccountBean");
        accountDataResult(userAccountBean);
    }

    private void doVerify(String zmOAuthUrl) {
        // The result string is opened as a URL with ACTION_VIEW only when some activity handles
        // alipays links; otherwise the user is offered the Alipay mobile site in a browser.
        if (hasApplication()) {
            //获取到zmOAuthUrl之后在用原生的浏览器打开就行了
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(zmOAuthUrl));
            startActivity(intent);

        } else {
            new AlertDialog.Builder(this).setMessage("是否下载并安装支付宝?")
            .setPositiveButton("好的", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://m.alipay.com"));
                    startActivity(intent);
                }
            }).setNegativeButton("算了", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * 判断是否安装支付宝，即是否有应用能处理alipays://
     * 
     * @return true为安装了支付宝，false为未安装
     */
    private boolean hasApplication() {
        // Resolves a view intent for the bare alipays scheme; any matching activity counts as
        // installed.
        PackageManager manager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action,
                PackageManager.GET_RESOLVED_FILTER);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void accountDataResult(UserAccountBean userAccountBean) {
        this.userAccountBean = userAccountBean;
        // Each case only sets what it needs and does not reset the others, so after a reload a
        // status of 0 or 2 keeps the background and image of an earlier status. Values outside 0
        // to 4 change nothing.
        switch (userAccountBean.getZmStatus()) {
            case 0:
                tvSesameCreditState.setText("未知状态");
                break;
            case 1:
                linearSesameCreditBg.setBackgroundResource(R.mipmap.icon_sesame_credit_not_use_bg);
                imgSesameCredit.setImageResource(R.mipmap.icon_sesame_not_use);
                tvSesameCreditState.setText("您已被禁用享受免保证金服务");
                break;
            case 2:
                //未授权、上面不用任何处理
                break;
            case 3:
                tvSesameCreditState.setText("您可享受免保证金服务");
                linearSesameCreditBg.setBackgroundResource(R.mipmap.icon_sesame_credit_success_bg);
                imgSesameCredit.setImageResource(R.mipmap.icon_sesame_success);
                break;
            case 4:
                linearSesameCreditBg.setBackgroundResource(R.mipmap.icon_sesame_credit_not_use_bg);
                imgSesameCredit.setImageResource(R.mipmap.icon_sesame_not_use);
                // Concatenating with an empty string turns a null status text into the word null.
                tvSesameCreditState.setText(userAccountBean.getZmStatusText()+"");
                break;
        }
    }

    @Override
    public void zmReslutParams(String result) {
        // The presenter's authorization result is treated as the URL to open.
        doVerify(result);
    }

    private void loadAccount() {
        HashMap<String, Object> params = new HashMap<>();
        // The only request parameter is the default access token from GlobalContext.
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        presenter.getAccount(params);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadAccount();
    }

    @OnClick(R.id.imgSesameCredit)
    protected void goSesameCredit() {
        // Authorization is requested only for status 2, when CheckUserMessageUtil.checkUserMessage
        // passes and the stored member info is not yet marked authorized; every other case ignores
        // the tap.
        if (userAccountBean.getZmStatus() == 2) {
            if (CheckUserMessageUtil.checkUserMessage(this)) {
                if (GlobalContext.getInstance().getMemberInfo().isZmAuthorized() == false) {
                    presenter.getZMParams();
                }
            }
        }
    }
}
