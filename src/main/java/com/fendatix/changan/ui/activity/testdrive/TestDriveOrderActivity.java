/*
 * Shows test-drive orders as two swipeable pages, experience orders first and deep orders second,
 * with a tab strip kept in step with the pager. init sets the tab titles, builds or reuses one
 * fragment per page, and hands both lists to the pager adapter. It then moves to the second page
 * when the intent asks for deep orders. There is no presenter.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.rxapp.DkBaseFragmentActivity;
import com.fendatix.changan.ui.adapter.FragmentViewPagerAdapter;
import com.fendatix.changan.ui.fragment.DeepTestDriveOrderFragment;
import com.fendatix.changan.ui.fragment.ExperienceTestDriveOrderFragment;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 试驾订单
 */

public class TestDriveOrderActivity extends DkBaseFragmentActivity {

    /**
     * With no extra, init reads the default true and stays on the experience page.
     */
    public static Intent newIntent() {
        Intent intent = new Intent(GlobalContext.getInstance(), TestDriveOrderActivity.class);
        return intent;
    }

    //参数为可定位到体验试驾或深度试驾的订单列表
    public static Intent newIntent(boolean isExperienceTest) { //true为体验试驾，false为深度试驾
        // false opens on the deep page; true, or a missing extra, opens on the experience page.
        Intent intent = new Intent(GlobalContext.getInstance(), TestDriveOrderActivity.class);
        intent.putExtra("isExperienceTest",isExperienceTest);
        return intent;
    }

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_drive_order;
    }

    @Override
    protected BasePresenter createPresenter() {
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
        mTitle.setTitle("试驾订单");

        // Title order must match the fragment order below: index 0 is experience and index 1 is
        // deep.
        List<String> titles = new ArrayList<>();
        titles.add("体验试驾");
        titles.add("深度试驾");

        // setupWithViewPager below rebuilds the tabs from the adapter's titles, so these texts and
        // the titles must agree.
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(1)));

        List<Fragment> fragments = new ArrayList<>();
        // The page index is passed as each fragment's type.
        fragments.add(getTestDriveOrderFragment(0));
        fragments.add(getDeepTestDriveOrderFragment(1));

        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments, titles);

        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);

        // The default true keeps page 0; only an explicit false selects page 1.
        if (!getIntent().getBooleanExtra("isExperienceTest",true)) {//根据参数ExperienceTest定位页面
            mViewPager.setCurrentItem(1);
        }

    }

    /**
     * Reuses an experience fragment the fragment manager already holds under its class-name tag,
     * for example after the activity is recreated. Otherwise it creates one, so the type argument
     * applies only to a new instance.
     */
    public ExperienceTestDriveOrderFragment getTestDriveOrderFragment(int type) {
        ExperienceTestDriveOrderFragment fragment = (ExperienceTestDriveOrderFragment) getSupportFragmentManager()
                .findFragmentByTag(ExperienceTestDriveOrderFragment.class.getName());
        if (fragment == null) {
            fragment = ExperienceTestDriveOrderFragment.newInstance(type);
        }
        return fragment;
    }

    /**
     * Same lookup for the deep page, under the deep fragment's own class-name tag.
     */
    public DeepTestDriveOrderFragment getDeepTestDriveOrderFragment(int type) {
        DeepTestDriveOrderFragment fragment = (DeepTestDriveOrderFragment) getSupportFragmentManager()
                .findFragmentByTag(DeepTestDriveOrderFragment.class.getName());
        if (fragment == null) {
            fragment = DeepTestDriveOrderFragment.newInstance(type);
        }
        return fragment;
    }


}
