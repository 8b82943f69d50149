/*
 * Shows how much of a user's deposit is frozen in each of three rental kinds, split into cash and
 * UnionPay amounts. Callers build the launch intent with newIntent, which stores a
 * UserDepositionBean as a parcelable extra. init sets up the title bar and reads the bean back. It
 * fills the six amount labels, then asks the presenter about the instant-rental case. If the
 * presenter calls instantDepositionNotThawMessage, the instant-rental block changes its background
 * and shows the message. Two labels open TestDriveDepositionRecordListActivity, passing 1 or 2.
 */
package com.fendatix.changan.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.UserDepositionBean;
import com.fendatix.changan.presenter.user.AllDepositionFreezePresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.ui.activity.testdrive.TestDriveDepositionRecordListActivity;
import com.fendatix.changan.view.user.AllDepositionFreezeView;
import com.fendatix.changan.widget.CustomTitleView;

/**
 * 描述：所有冻结明细
 */

public class AllDepositionFreezeActivity extends DkBaseActivity<AllDepositionFreezeView, AllDepositionFreezePresenter> implements AllDepositionFreezeView {

    /**
     * These fields are filled by the view binder after the layout is set, so they are only usable
     * from init onward.
     */
    @Bind(R.id.view_title)
    CustomTitleView mTitle;

    @Bind(R.id.tvInstantDepositionMoney)
    TextView tvInstantDepositionMoney;
    @Bind(R.id.tvInstantDepositionUnion)
    TextView tvInstantDepositionUnion;

    @Bind(R.id.tvTestDriveDepositionMoney)
    TextView tvTestDriveDepositionMoney;
    @Bind(R.id.tvTestDriveDepositionUnion)
    TextView tvTestDriveDepositionUnion;

    @Bind(R.id.tvLongRentDepositionMoney)
    TextView tvLongRentDepositionMoney;
    @Bind(R.id.tvLongRentDepositionUnion)
    TextView tvLongRentDepositionUnion;
    /**
     * Its background is replaced only when the not-thawed message arrives.
     */
    @Bind(R.id.linearForInstantDepositionFreeze)
    LinearLayout linearForInstantDepositionFreeze;
    @Bind(R.id.tvInstantDepositionNotThawTxt)
    TextView tvInstantDepositionNotThawTxt;

    /**
     * The base activity calls this to obtain the presenter that init later uses as presenter.
     */
    @Override
    protected AllDepositionFreezePresenter createPresenter() {
        return new AllDepositionFreezePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_deposition_freeze;
    }

    /**
     * The extra key here must match the key init uses in getParcelableExtra, or the bean read back
     * is null.
     */
    public static Intent newIntent(UserDepositionBean userDepositionBean) {
        Intent intent = new Intent(GlobalContext.getInstance(), AllDepositionFreezeActivity.class);
        intent.putExtra("userDepositionBean", userDepositionBean);
        return intent;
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
        mTitle.setTitle("冻结明细");

        // The bean is required: without this extra, initData fails on its first getter, so start
        // the activity through newIntent.
        UserDepositionBean userDepositionBean = getIntent().getParcelableExtra("userDepositionBean");
        // The amounts are filled before the presenter request, so they show even if the not-thawed
        // message never arrives.
        initData(userDepositionBean);
        // 即时冻结解冻需显示多出来的text
        presenter.getInstantNoThawCase();
    }

    /**
     * Concatenating with an empty string turns each amount into text, so a cash value of 500 is
     * shown as "500". Each of getCarShare, getTestDrive and getCarRent must be non-null.
     */
    private void initData(UserDepositionBean userDepositionBean) {
        // 即时租赁
        tvInstantDepositionMoney.setText(userDepositionBean.getCarShare().getCash() + "");
        tvInstantDepositionUnion.setText(userDepositionBean.getCarShare().getUnionpay() + "");
        // 试驾车租赁
        tvTestDriveDepositionMoney.setText(userDepositionBean.getTestDrive().getCash() + "");
        tvTestDriveDepositionUnion.setText(userDepositionBean.getTestDrive().getUnionpay() + "");
        // 长租车租赁
        tvLongRentDepositionMoney.setText(userDepositionBean.getCarRent().getCash() + "");
        tvLongRentDepositionUnion.setText(userDepositionBean.getCarRent().getUnionpay() + "");
    }

    /**
     * The cash detail label passes 1 and the UnionPay label passes 2; this number is the only
     * argument the record list receives.
     */
    @OnClick(R.id.tvTestDriveDepositionMoneyDetail)
    public void goTestDriveDepositionMoneyDetail() {
        startActivity(TestDriveDepositionRecordListActivity.newIntent(1));
    }

    @OnClick(R.id.tvTestDriveDepositionUnionDetail)
    public void goTestDriveDepositionUnionDetail() {
        // Same screen as the cash detail, opened with 2 instead of 1.
        startActivity(TestDriveDepositionRecordListActivity.newIntent(2));
    }

    // 即时冻结解冻需显示多出来的text
    @Override
    public void instantDepositionNotThawMessage(String message) {
        // Until the presenter calls this, the block keeps the background from the layout and the
        // text view keeps its initial visibility.
        linearForInstantDepositionFreeze.setBackgroundResource(R.mipmap.icon_instant_deposition_freeze_not_thaw_bg);
        tvInstantDepositionNotThawTxt.setVisibility(View.VISIBLE);
        tvInstantDepositionNotThawTxt.setText(message);
    }
}
