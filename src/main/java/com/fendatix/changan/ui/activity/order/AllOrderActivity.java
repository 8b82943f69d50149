/*
 * Hosts two order pages in a ViewPager under a two-button tab group and keeps the two in step.
 * init builds the fragments, installs the adapter, then wires each control to drive the other: a
 * page change checks the matching radio button, and a checked button moves the pager. The final
 * toggle of the group's first child fires the checked listener, so the first page is selected
 * through the same path a tap would take.
 */
package com.fendatix.changan.ui.activity.order;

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
import com.fendatix.changan.ui.fragment.AllOrderFragment;
import com.fendatix.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单：未完成（type 1）与已完成（type 2）两个页签，每页一个AllOrderFragment
 */
public class AllOrderActivity extends DkBaseFragmentActivity {

    @Bind(R.id.rgMainTab)
    RadioGroup rgMainTab;
    @Bind(R.id.rbNotCompleteOrder)
    RadioButton rbNotCompleteOrder;
    @Bind(R.id.rbCompletedOrder)
    RadioButton rbCompletedOrder;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Built from the application context with no extras, since the screen needs no input.
     */
    public static Intent newIntent() {
        Intent intent = new Intent(GlobalContext.getInstance(), AllOrderActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_order;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Index 0 is the not-completed page and index 1 the completed page; both listeners below
        // rely on that order.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(AllOrderFragment.newInstance(1));
        fragments.add(AllOrderFragment.newInstance(2));

        CommonPagerAdapter pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 checks the completed button; with exactly two pages
                // that means only position 1.
                if (position == 0) {
                    rbNotCompleteOrder.setChecked(true);
                } else {
                    rbCompletedOrder.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rgMainTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id matching neither button falls through both branches and leaves the pager
                // where it is. setCurrentItem triggers onPageSelected, which checks the button
                // that is already checked; a RadioGroup reports no new change for that, so the two
                // listeners do not loop.
                if (checkedId == rbNotCompleteOrder.getId()) {
                    mViewPager.setCurrentItem(0);
                } else if (checkedId == rbCompletedOrder.getId()) {
                    mViewPager.setCurrentItem(1);
                }
            }
        });
        ((RadioButton) rgMainTab.getChildAt(0)).toggle();
    }

    @OnClick({R.id.btnLeftBack})
    public void goBack() {
        // Closes only this screen, so whatever started it is shown again.
        finish();
    }
}
