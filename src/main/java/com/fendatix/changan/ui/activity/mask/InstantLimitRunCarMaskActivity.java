/*
 * Full-screen overlay that waits for a single tap. The layout comes from getLayoutId, there is no
 * presenter, and both the backdrop and the button close the activity through onClick.
 */
package com.fendatix.changan.ui.activity.mask;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.common.base.BasePresenter;

/**
 * 限号车辆首次提示蒙层
 * CarInfoFragment opens it once (preference instantLimitRunCarFirst) when a limited car card shows.
 * A tap anywhere closes it.
 */
public class InstantLimitRunCarMaskActivity extends DkBaseActivity implements View.OnClickListener {

    public static Intent newIntent() {
        // Carries no extras, since the screen needs no input.
        Intent intent = new Intent(GlobalContext.getInstance(), InstantLimitRunCarMaskActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_instant_limit_run_car_mask;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter, since the screen loads no data.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    /**
     * The listed ids are wired by the generated ViewBinder. Both ids lead to the same finish call.
     */
    @OnClick({R.id.flLimitRunCarMask, R.id.btnLimitRunCarKnow})
    @Override
    public void onClick(View v) {
        finish();
    }
}
