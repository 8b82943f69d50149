/*
 * Shows one ride booking's details and lets the user cancel it. The booking arrives as a
 * Parcelable under the key orderBean, from newIntent or, after recreation, from saved state. init
 * fills the views through buildButton and asks the presenter for the cancellation fee, which comes
 * back through setTotalFee. The button opens a confirmation dialog whose confirm action sends the
 * cancel request, and the presenter reports the outcome through dataTaskResult, which closes the
 * screen with RESULT_OK on success.
 */
package com.fendatix.changan.ui.activity.yue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.SpecialsOrderBean;
import com.fendatix.changan.presenter.yue.YueDetailPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.AdapterHelper;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.changan.view.yue.YueDetailView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.utils.java.DateTimeUtils;
import com.fendatix.common.utils.java.FloatUtils;

import java.util.Date;

/**
 * 约车详情
 */
public class YueDetailActivity extends DkBaseActivity<YueDetailView, YueDetailPresenter> implements YueDetailView, View.OnClickListener {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;

    @Bind(R.id.layout_common)
    LinearLayout layout;

    @Bind(R.id.order_id)
    TextView orderId;

    @Bind(R.id.order_state)
    TextView order_state;

    @Bind(R.id.order_mobile)
    TextView orderMobile;

    @Bind(R.id.order_startTime)
    TextView orderStartTime;

    @Bind(R.id.order_startAdd)
    TextView orderStartAdd;

    @Bind(R.id.order_toAdd)
    TextView orderToAdd;

    @Bind(R.id.order_miles)
    TextView orderMiles;

    @Bind(R.id.order_toal)
    TextView orderToal;

    @Bind(R.id.order_share)
    TextView orderShare;

    @Bind(R.id.order_habit)
    TextView orderHabit;

    @Bind(R.id.button)
    Button button;

    /**
     * The booking shown here; if neither saved state nor the intent carries one, init leaves the
     * views unfilled and requests no fee.
     */
    SpecialsOrderBean messageBean;


    /**
     * The key orderBean must match the key read in init and written in onSaveInstanceState.
     */
    public static Intent newIntent(SpecialsOrderBean orderBean) {
        Intent intent = new Intent(GlobalContext.getInstance(), YueDetailActivity.class);
        intent.putExtra("orderBean", orderBean);
        return intent;
    }

    //取消费用
    private String totalFee;
    private Dialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yue_order_detail;
    }

    @Override
    protected YueDetailPresenter createPresenter() {
        return new YueDetailPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        button.setOnClickListener(this);

        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                // Returns RESULT_OK even without a cancellation, so YueOrderlistActivity reloads
                // its list when the user goes back.
                Intent data = new Intent();
                setResult(RESULT_OK, data);
                finish();
            }
        });

        mTitle.setTitle("订单详情");

        // Saved state takes priority over the intent, so the same booking is restored when the
        // activity is recreated.
        if (null != savedInstanceState) {
            messageBean = savedInstanceState.getParcelable("orderBean");
        } else {
            messageBean = getIntent().getParcelableExtra("orderBean");
        }

        if (messageBean != null) {
            // The special id becomes a string by concatenation, for example 42 becomes "42"; until
            // setTotalFee runs, totalFee stays null and the dialog shows no fee line.
            presenter.calcCancelRentOrder(GlobalContext.getInstance().getDefaultToken(), "" + messageBean.getSpecialId());
            buildButton();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("orderBean", messageBean);
    }

    @Override
    public void dataTaskResult(CommonResultBean commonResultBean) {
        // On success the caller gets RESULT_OK and reloads; on failure the result's text is shown
        // and the screen stays open.
        if (commonResultBean.getSuccess()) {
            toastL("取消行程成功");
            setResult(RESULT_OK);
            finish();
        } else {
            toastL(commonResultBean.getText());
        }
    }

    @Override
    public void setTotalFee(String total) {
        // A null or empty fee is stored as "0", so once this has run the dialog always includes a
        // fee sentence.
        if (!TextUtils.isEmpty(total)) {
            totalFee = total;
        } else {
            totalFee = "0";
        }
    }

    /**
     * Fills every detail view from messageBean and makes layout visible; it requires messageBean
     * to be non-null and does not touch the cancel button.
     */
    private void buildButton() {
        layout.setVisibility(View.VISIBLE);
        orderId.setText(String.valueOf(messageBean.getSpecialId()));
        order_state.setText(AdapterHelper.getStatus(messageBean));
        orderMobile.setText(messageBean.getMobile());
        // The start time is used as epoch milliseconds by new Date, and the pattern prints month,
        // day, hour and minute, for example 03月05日 14:30.
        orderStartTime.setText(DateTimeUtils.formatDate(new Date(messageBean.getStartTime()), "MM月dd日 HH:mm"));
        orderStartAdd.setText(messageBean.getFromAddr());
        orderToAdd.setText(messageBean.getToAddr());
        orderMiles.setText(FloatUtils.formatFloat(messageBean.getMileage()) + "公里");
        // The pay amount is formatted by FloatUtils, parsed back to a Float, put into the
        // cab_total_fee_detail format string, and then the yuan unit is appended.
        orderToal.setText(String.format(getString(R.string.cab_total_fee_detail), Float.valueOf(FloatUtils.formatFloat(messageBean.getPayNeed()))) + "元");
        orderShare.setText(messageBean.getShare() == 1 ? "是" : "否");
        // The profile's comma-separated tags are shown joined with the Chinese enumeration comma,
        // for example "a,b" becomes "a、b".
        orderHabit.setText(messageBean.getProfile().replace(",", "、"));
    }

    private void showDialog() {
        // The fee sentence is added only when totalFee is non-null, meaning only after setTotalFee
        // has run.
        DialogUtil.createTwoButtonMessageDialog(this, "提示", "您确定要取消行程吗？"
                + (totalFee == null ? "" : Html.fromHtml("当前取消订单需要手续费<font color=#b6312f>" + totalFee + "</font>元")), "确认取消", "不取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String access_token = GlobalContext.getInstance().getDefaultToken();
                String specialId = "" + messageBean.getSpecialId();
                // These are fixed request values: a penalty is flagged, the reason code is 58, and
                // both free-text fields are empty.
                boolean penaltyExist = true;
                String reason = "58";
                String reasonOther = "";
                String reason_description = "";

                presenter.loadDataTask(access_token, specialId, penaltyExist, reason, reasonOther, reason_description);
                // The dialog closes right after the request is sent; the outcome is handled in
                // dataTaskResult.
                DialogUtil.dimissDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is registered with this listener, in init.
        switch (v.getId()) {
            //取消行程
            case R.id.button:
                showDialog();
                break;
        }
    }
}
