/*
 * Shows the test-drive personal-centre screen, with a back button that finishes it and a single
 * entry that opens TestDriveDepositionActivity. It has no presenter, so all of its work happens in
 * init and the click handler.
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

/***
 * 试驾个人中心
 */
@SuppressWarnings("ALL")
public class TestDrivieUserInfoActivity extends DkBaseActivity {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;

    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(),TestDrivieUserInfoActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_drivie_user_info;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used, and nothing in this class calls one.
        return null;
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
        mTitle.setTitle("个人中心");
    }

    @OnClick({R.id.tvTestDriveUserDeposition})
    public void goTestDriveDeposition(){
        // Opens the deposit screen without finishing this one, reaching its intent through
        // TestDriveDepositionActivity.newIntent.
        startActivity(TestDriveDepositionActivity.newIntent());
    }

}
