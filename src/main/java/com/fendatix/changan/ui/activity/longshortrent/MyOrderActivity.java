/*
 * Shows orders on two swipeable pages, not completed and completed, each backed by a
 * LongOrderFragment created with status 1 or 2. init hands both fragments to a CommonPagerAdapter
 * and then keeps the pager and the radio tab group in step in both directions. Selecting a page
 * checks the matching button, and checking a button moves the pager. The back button finishes the
 * activity.
 */
package com.fendatix.changan.ui.activity.longshortrent;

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
import com.fendatix.changan.ui.fragment.LongOrderFragment;
import com.fendatix.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends DkBaseFragmentActivity {


    @Bind(R.id.rgMainTab)
    RadioGroup rgMainTab;
    @Bind(R.id.rbNotCompleteOrder)
    RadioButton rbNotCompleteOrder;
    @Bind(R.id.rbCompletedOrder)
    RadioButton rbCompletedOrder;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;


    /**
     * Uses the context from GlobalContext.getInstance(), so callers do not need to supply a
     * Context of their own.
     */
    public static Intent newIntent() {
        Intent intent = new Intent(GlobalContext.getInstance(), MyOrderActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_order;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter, so null is returned to the base class.
        return null;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Page order matters: index 0 is the not-completed list and index 1 is the completed list.
        // Both listeners below rely on these indices.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(getOrderNotCompleteStatusFragment());
        fragments.add(getOrderCompletedStatusFragment());

        CommonPagerAdapter pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 checks the completed button. With two pages, that can
                // only be position 1.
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


        // Checking a button calls setCurrentItem, which can fire onPageSelected and re-check the
        // same button. Re-checking a button that is already checked changes nothing, so the two
        // listeners settle instead of looping.
        rgMainTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rbNotCompleteOrder.getId()) {
                    mViewPager.setCurrentItem(0);
                } else if (checkedId == rbCompletedOrder.getId()) {
                    mViewPager.setCurrentItem(1);
                }
            }
        });
        ((RadioButton) rgMainTab.getChildAt(0)).toggle();

    }

    /**
     * Reuses a fragment the fragment manager already holds under the LongOrderFragment class name
     * as its tag. If none is found, it creates a new one with status 1.
     */
    public LongOrderFragment getOrderNotCompleteStatusFragment() {
        LongOrderFragment fragment = (LongOrderFragment) getSupportFragmentManager().findFragmentByTag(LongOrderFragment.class.getName());
        if (fragment == null) {
            fragment = LongOrderFragment.newInstance(1);
        }
        return fragment;
    }

    /**
     * Looks up the same tag as getOrderNotCompleteStatusFragment, so when such a fragment exists
     * both methods return that one instance. A new fragment with status 2 is created only when the
     * lookup finds nothing.
     */
    public LongOrderFragment getOrderCompletedStatusFragment() {
        LongOrderFragment fragment = (LongOrderFragment) getSupportFragmentManager().findFragmentByTag(LongOrderFragment.class.getName());
        if (fragment == null) {
            fragment = LongOrderFragment.newInstance(2);
        }
        return fragment;
    }


    /**
     * The generated view binder calls this method from its debounced click listener on
     * btnLeftBack.
     */
    @OnClick({R.id.btnLeftBack})
    public void goBack() {
        finish();
    }

}
