/*
 * A home-screen tab with a title bar and two entries. One entry opens YueActivity with the host
 * activity's city name, and the other opens YueOrderlistActivity. @Bind and @OnClick tie mTitle
 * and both entries to this class, and init sets the title text once the view exists. Every tap
 * goes through onClick, which checks login before it starts either activity. The tab creates no
 * presenter and does not register for the event bus.
 */
package com.fendatix.changan.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.rxapp.DkBaseFragment;
import com.fendatix.changan.support.CheckUserMessageUtil;
import com.fendatix.changan.ui.activity.HomeActivity;
import com.fendatix.changan.ui.activity.yue.YueActivity;
import com.fendatix.changan.ui.activity.yue.YueOrderlistActivity;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.base.BasePresenter;

/**
 * 智能出行：首页第三个页签，入口为VIP预约租车和约车订单
 * IntelligentTravelDao has no calls, so this tab has no presenter of its own.
 */
public class IntelligentTravelFragment extends DkBaseFragment implements View.OnClickListener {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;

    public static IntelligentTravelFragment newInstance() {
        // The arguments Bundle carries no values. newInstance only gives the fragment an arguments
        // object.
        Bundle args = new Bundle();
        IntelligentTravelFragment instance = new IntelligentTravelFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_intelligent_travel;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means this tab works without a presenter.
        return null;
    }

    @Override
    protected void init() {
        super.init();
        mTitle.setTitle("智能出行");
        // Hides the line under the title.
        mTitle.setViewLineTitleBottomVisibility(View.GONE);
    }

    /**
     * Both entries need a token, so each is gated by the login check first.
     */
    @OnClick({R.id.linearYueCar, R.id.linearYueOrder})
    @Override
    public void onClick(View v) {
        // When checkLogin returns false the tap is dropped, and neither activity opens.
        if (!CheckUserMessageUtil.checkLogin(getActivity())) {
            return;
        }
        switch (v.getId()) {
            case R.id.linearYueCar://VIP预约租车
                // The cast requires the host activity to be HomeActivity. Any other host throws
                // ClassCastException here.
                startActivity(YueActivity.newIntent(((HomeActivity) getActivity()).getCityName()));
                break;
            case R.id.linearYueOrder://约车订单
                startActivity(YueOrderlistActivity.newIntent());
                break;
        }
    }
}
