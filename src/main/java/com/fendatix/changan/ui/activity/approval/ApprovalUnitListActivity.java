/*
 * Shows approval records in two swipeable pages, each an ApprovalFirstFragment, under a two-button
 * radio tab bar that stays in step with the pager. init builds the adapter from the two fragment
 * getters. It then links page changes to radio checks and radio checks to page changes, and
 * finally checks the first tab. No presenter is created, and the back button only finishes the
 * activity.
 */
package com.fendatix.changan.ui.activity.approval;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.rxapp.DkBaseFragmentActivity;
import com.fendatix.changan.ui.adapter.CommonPagerAdapter;
import com.fendatix.changan.ui.fragment.ApprovalFirstFragment;
import com.fendatix.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批查询界面
 */
public class ApprovalUnitListActivity extends DkBaseFragmentActivity {
    @Bind(R.id.rgMainTab)
    RadioGroup rgMainTab;
    @Bind(R.id.rbNotHandleApproval)
    RadioButton rbNotHandleApproval;
    @Bind(R.id.rbHandledApproval)
    RadioButton rbHandledApproval;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Takes no extras, so callers need only pass this intent to startActivity.
     */
    public static Intent newIntent() {
        Intent i = new Intent(GlobalContext.getInstance(), ApprovalUnitListActivity.class);
        return i;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval_list_activity;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // List order fixes the page indices: index 0 is the not-handled fragment and index 1 the
        // handled one, matching the radio mapping below.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(getApprovalNotHandleFragment());
        fragments.add(getApprovalHasHandledFragment());
        CommonPagerAdapter pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 checks the handled tab, so with two pages position 1
                // selects it.
                if (position == 0) {
                    rbNotHandleApproval.setChecked(true);
                } else {
                    rbHandledApproval.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Checking a tab moves the pager, and onPageSelected then re-checks the same button;
        // RadioGroup treats that as no change, so the two listeners do not loop. This listener is
        // installed before the toggle at the end of init, so if the first tab starts unchecked,
        // that toggle already drives the pager to page 0.
        rgMainTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rbNotHandleApproval.getId()) {
                    mViewPager.setCurrentItem(0);
                } else if(checkedId == rbHandledApproval.getId()) {
                    mViewPager.setCurrentItem(1);
                }
            }
        });
        ((RadioButton)rgMainTab.getChildAt(0)).toggle();
    }
    public ApprovalFirstFragment getApprovalNotHandleFragment() {
        // Reuses a fragment already registered under the class-name tag, as after the activity is
        // recreated; otherwise it creates one with argument 1.
        ApprovalFirstFragment fragment = (ApprovalFirstFragment) getSupportFragmentManager().findFragmentByTag(ApprovalFirstFragment.class.getName());
        if (fragment == null){
            fragment = ApprovalFirstFragment.newInstance(1);
        }
        return fragment;
    }
    public ApprovalFirstFragment getApprovalHasHandledFragment() {
        // Creates a fragment with argument 2 when none is found under the class-name tag.
        ApprovalFirstFragment fragment = (ApprovalFirstFragment) getSupportFragmentManager().findFragmentByTag(ApprovalFirstFragment.class.getName());
        if (fragment == null){
            fragment = ApprovalFirstFragment.newInstance(2);
        }
        return fragment;
    }
    @OnClick(R.id.btnLeftBack)
    public void goBack(){
        finish();
    }
}
