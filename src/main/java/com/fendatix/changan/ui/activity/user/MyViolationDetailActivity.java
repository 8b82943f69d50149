/*
 * Shows one traffic violation's status, time, address, fine, points and description. The data
 * comes either from a ViolationBean passed in the intent or, failing that, from a presenter lookup
 * by "csvId". Both paths end in violationDetailResult, which fills the views and stores the bean.
 * goOrderDetail then uses that stored bean to open the order screen that matches its business
 * type. Callers build the intent with one of the two newIntent overloads, which set exactly the
 * extra keys that init reads.
 */
package com.fendatix.changan.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.ViolationBean;
import com.fendatix.changan.presenter.user.MyViolationDetailPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.ui.activity.instant.InstantOrderDetailActivity;
import com.fendatix.changan.ui.activity.longshortrent.LongRentOrderDetailActivity;
import com.fendatix.changan.ui.activity.testdrive.TestDriveOrderDetailActivity;
import com.fendatix.changan.view.user.MyViolationDetailView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.utils.java.DateTimeUtils;

import java.util.Calendar;

/**
 * 违章详情
 */
public class MyViolationDetailActivity extends DkBaseActivity<MyViolationDetailView, MyViolationDetailPresenter> implements MyViolationDetailView {

    /**
     * 标题头
     */
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    /**
     * 状态
     */
    @Bind(R.id.tvViolationStatus)
    TextView tvViolationStatus;
    /**
     * 时间
     */
    @Bind(R.id.tvViolationTime)
    TextView tvViolationTime;
    /**
     * 地址
     */
    @Bind(R.id.tvViolationAddress)
    TextView tvViolationAddress;
    /**
     * 罚金
     */
    @Bind(R.id.tvViolationMoney)
    TextView tvViolationMoney;
    /**
     * 扣分
     */
    @Bind(R.id.tvViolationScore)
    TextView tvViolationScore;
    /**
     * 描述
     */
    @Bind(R.id.tvViolationDescription)
    TextView tvViolationDescription;
    /**
     * 违章
     */
    private ViolationBean violationBean;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setTitle("违章详情");
        // A parcelable bean in the intent takes priority and needs no request. Only when it is
        // absent is the "csvId" string handed to the presenter, and if neither extra was set that
        // id is null.
        if (getIntent().getParcelableExtra("violationBean") != null) {
            violationDetailResult((ViolationBean) getIntent().getParcelableExtra("violationBean"));
        } else {
            presenter.getViolatById(getIntent().getStringExtra("csvId"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_violation_detail;
    }

    @Override
    public void violationDetailResult(ViolationBean object) {
        // Stored so goOrderDetail can read bizType and orderId later. In the csvId path it stays
        // null until the presenter answers, and a tap before then shows a toast.
        violationBean = object;
        tvViolationStatus.setText(object.getStatusStr());
        Calendar calendar = Calendar.getInstance();
        // getTime is read as epoch milliseconds, and the pattern "yyyy-MM-dd HH:mm" below shows it
        // to the minute, dropping seconds.
        calendar.setTimeInMillis(object.getTime());
        tvViolationTime.setText(DateTimeUtils.formatDate(calendar.getTime(), "yyyy-MM-dd HH:mm"));

        tvViolationAddress.setText(object.getAddress());
        // Units are appended as text, so a fine printing as 200 shows as "200元" and a score of 3
        // as "3分".
        tvViolationMoney.setText(object.getMoney() + "元");
        tvViolationScore.setText(object.getScore() + "分");
        tvViolationDescription.setText(object.getDecipt());
    }

    @Override
    protected MyViolationDetailPresenter createPresenter() {
        return new MyViolationDetailPresenter();
    }

    //启动该Activity的intent
    public static Intent newIntent(String csvId) {
        // Built on the application context from GlobalContext, so callers need no Activity. The
        // key "csvId" must match the one init reads.
        Intent intent = new Intent(GlobalContext.getInstance(), MyViolationDetailActivity.class);
        intent.putExtra("csvId", csvId);
        return intent;
    }

    /**
     * The bean travels as a Parcelable, so init can show it at once without a request.
     */
    public static Intent newIntent(ViolationBean violationBean) {
        Intent intent = new Intent(GlobalContext.getInstance(), MyViolationDetailActivity.class);
        intent.putExtra("violationBean", violationBean);
        return intent;
    }

    @OnClick(R.id.tvViolationGoOrderDetail)
    public void goOrderDetail() {
        // The bean is null when the screen was opened by id and the lookup has not yet delivered a
        // result.
        if (violationBean == null) {
            toastS("暂无法查看详情");
        } else {
            // Business types 1, 2 and 3 open the instant, test-drive and long-rent order detail
            // screens, each with the bean's orderId. Any other value falls through and does
            // nothing, without a message.
            switch (violationBean.getBizType()) {
                case 1:
                    startActivity(InstantOrderDetailActivity.newIntent(violationBean.getOrderId()));
                    break;
                case 2:
                    startActivity(TestDriveOrderDetailActivity.newIntent(violationBean.getOrderId()));
                    break;
                case 3:
                    startActivity(LongRentOrderDetailActivity.newIntent(violationBean.getOrderId()));
                    break;
            }
        }
    }

}
