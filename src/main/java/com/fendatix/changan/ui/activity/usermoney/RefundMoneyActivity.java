/*
 * Shows a pending refund request. On start it asks the presenter for the refund details, and
 * refundMessageData fills in the remaining days, a progress ring, the request time, the amount and
 * the expected duration. The user can dial customer service or cancel the request. Cancelling
 * needs a confirmation dialog, and the presenter's answer arrives in cancelRefundResult. The back
 * button and a successful cancel both finish with RESULT_OK, so the caller gets the same result
 * either way.
 */
package com.fendatix.changan.ui.activity.usermoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.RefoundBean;
import com.fendatix.changan.presenter.usermoney.RefoundMoneyPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.changan.view.usermoney.RefoundMoneyView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.RefundDepositionProgressRing;
import com.fendatix.common.utils.android.PublicIntentUtils;
import com.fendatix.common.utils.java.DateTimeUtils;

import java.util.Date;
import java.util.Locale;

/**
 * Desction:退款申请
 */
public class RefundMoneyActivity extends DkBaseActivity<RefoundMoneyView, RefoundMoneyPresenter> implements RefoundMoneyView {
    @Bind(R.id.progressRefundLeftDay)
    RefundDepositionProgressRing progressRefundLeftDay;//剩余百分比

    @Bind(R.id.tvRefundLeftDay)
    TextView tvRefundLeftDay;//剩余天数

    @Bind(R.id.view_title)
    CustomTitleView mTitle;

    @Bind(R.id.tvRefundMoney)
    TextView tvRefundMoney;//退款金额

    @Bind(R.id.tvAddTime)
    TextView tvAddTime;//发起时间

    @Bind(R.id.tvRefundNeedTotalDay)
    TextView tvRefundNeedTotalDay;

    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), RefundMoneyActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refound_money;
    }

    @Override
    protected RefoundMoneyPresenter createPresenter() {
        return new RefoundMoneyPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Back reports RESULT_OK even when nothing changed, so a caller that reloads on that
        // result will reload.
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, view -> {
            setResult(RESULT_OK);
            finish();
        });
        mTitle.setTitle("退款申请");
        mTitle.setViewLineTitleBottomVisibility(View.GONE);
        // The views are filled only when the presenter calls refundMessageData with the details.
        presenter.getRefundMessage();
    }


    @Override
    public void refundMessageData(RefoundBean refoundBean) {
        tvRefundLeftDay.setText("剩余" + refoundBean.getRemainDays() + "天");

        // Multiplying by 1.0 makes this a floating-point division, so integer counts are not
        // truncated to 0. For example, 3 remaining of 7 total gives 0.4285….
        double progressLeftValue = refoundBean.getRemainDays() * 1.0 / (refoundBean.getTotalDays() * 1.0);
        // Rounds to two decimals: 0.4285… times 100 rounds to 43, and times 0.01 gives about 0.43.
        progressLeftValue = Math.round(progressLeftValue * 100) * 0.01;
        // Formatting with Locale.US keeps the decimal separator a dot, which Double.parseDouble
        // requires; a comma-decimal locale would make the parse throw.
        progressLeftValue = Double.parseDouble(String.format(Locale.US,
                getResources().getString(R.string.order_money_only_double), progressLeftValue));
        // The fraction is scaled back to a whole percent for the ring, so 0.43 becomes 43.
        progressRefundLeftDay.setProgress((int) Math.round(progressLeftValue * 100));

        // Date reads addTime as milliseconds since the epoch, and only month, day, hour and minute
        // are shown.
        tvAddTime.setText(DateTimeUtils.formatDate(new Date(refoundBean.getAddTime()), "MM-dd HH:mm"));
        tvRefundMoney.setText("您申请的退款金额为 ￥" + refoundBean.getAmount());
        tvRefundNeedTotalDay.setText("预计" + refoundBean.getTotalDays() + "个工作日之内完成。");
    }

    //联系客服
    @OnClick(R.id.tvCallWorker)
    public void callWorker() {
        // ACTION_DIAL opens the dialer with the service number already entered instead of placing
        // the call.
        PublicIntentUtils.startActionIntent(getRxContext(), Intent.ACTION_DIAL, "tel:" + getResources().getString(R.string.app_config_tel_service));
    }

    //取消申请
    @OnClick(R.id.tvCancelRefundMoney)
    public void cancelRefound() {
        // The cancel is not sent at once; the user must first confirm it in a dialog.
        showCallRefoundDialog();
    }

    /**
     * 拨打电话
     */
    private void showCallWokerDialog() {
        DialogUtil.createTwoButtonMessageDialog(
                this,
                "提示",
                "客服电话：" + getResources().getString(R.string.app_config_tel_service),
                "拨打", "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PublicIntentUtils.startActionIntent(getRxContext(), Intent.ACTION_DIAL,
                                "tel:" + getResources().getString(R.string.app_config_tel_service));
                        DialogUtil.dimissDialog();
                    }
                });
    }

    /**
     * 取消申请
     */
    private void showCallRefoundDialog() {
        DialogUtil.createTwoButtonMessageDialog(
                this,
                "取消申请",
                "取消退款申请后，如需再次提交退款申请，需要重新计算退款周期。\n您确认取消退款申请吗？",
                "确定", "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed once the request is sent, and the outcome is
                        // handled in cancelRefundResult, not here.
                        presenter.cancelRefund();
                        DialogUtil.dimissDialog();
                    }
                });
    }

    @Override
    public void cancelRefundResult(CommonResultBean commonResultBean) {
        // On success the screen closes with RESULT_OK so the caller can reload. On failure it
        // stays open so the user can try again.
        if (commonResultBean.getSuccess()) {
            toastL("您的退款申请已取消成功！");
            setResult(RESULT_OK);
            finish();
        } else {
            toastL("退款申请取消失败，请重试！");
        }
    }
}
