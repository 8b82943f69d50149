/*
 * Shows the deposit entry screen with a back-enabled title and two choices. Each choice opens
 * TestDriveDepositionOnlineAndUnionActivity with a type code, 1 for the online cash account and 2
 * for UnionPay pre-authorization, and that screen uses the code to pick its texts and its data
 * request.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.base.BasePresenter;

/**
 * 功能：保证金充值
 */
public class TestDriveDepositionActivity extends DkBaseActivity {
    @Bind(R.id.view_title)
    CustomTitleView mTitle;

    /**
     * Built on the application context, so callers need no Context of their own; the intent
     * carries no extras.
     */
    public static Intent newIntent() {
        Intent intent = new Intent(GlobalContext.getInstance(), TestDriveDepositionActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_drive_deposition;
    }
    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, since this screen only navigates and makes no data requests.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                // The back icon closes this screen and returns to whatever is below it on the back
                // stack.
                TestDriveDepositionActivity.this.finish();
            }
        });
        mTitle.setTitle("保证金");
    }

    /**
     * 线上更改保证金
     */
    @OnClick(R.id.tvTestDriveDepositionOnLine)
    public void goTestDriveDepositionOnLine() {
        // Type 1 makes the next screen show its cash-account variant.
        TestDriveDepositionActivity.this.startActivity(TestDriveDepositionOnlineAndUnionActivity.newIntent(1));
    }

    /**
     * 银联预授权
     */
    @OnClick(R.id.tvTestDriveDepositionUnion)
    public void goTestDriveDepositionUnion() {
        TestDriveDepositionActivity.this.startActivity(TestDriveDepositionOnlineAndUnionActivity.newIntent(2));
    }
}
