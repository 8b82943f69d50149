/*
 * Hosts two invoice-history lists in a ViewPager and keeps a two-button radio group in step with
 * it in both directions. init builds the two fragments and gives them to the pager through
 * CommonPagerAdapter. It then registers a page listener that checks the matching button and a
 * check listener that moves the pager. Last, it toggles the first button so the screen opens on
 * page 0.
 */
package com.fendatix.changan.ui.activity.usermoney;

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
import com.fendatix.changan.ui.fragment.InvoiceHistoryFragment;
import com.fendatix.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class InvoiceHistoryActivity extends DkBaseFragmentActivity {

    public static Intent newIntent() {
        Intent intent = new Intent(GlobalContext.getInstance(), InvoiceHistoryActivity.class);
        return intent;
    }

    @Bind(R.id.rgMainTab)
    RadioGroup rgMainTab;
    @Bind(R.id.rbNotCompleteOrder)
    RadioButton rbNotCompleteOrder;
    @Bind(R.id.rbCompletedOrder)
    RadioButton rbCompletedOrder;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_history;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter, so null is returned.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // The order matters: index 0 is the status-1 list and index 1 the status-2 list, matching
        // the positions both listeners use.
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
                // Checking a button that is already checked fires no new change event, so the
                // round trip from onCheckedChanged to setCurrentItem and back ends here.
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
                // Only the two known buttons move the pager; any other id leaves the current page
                // as it is.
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
     * Reuses a fragment found under the class-name tag, or else creates one with status argument
     * 1.
     */
    public InvoiceHistoryFragment getOrderNotCompleteStatusFragment() {
        InvoiceHistoryFragment invoiceNotCompleteStatusFragment = (InvoiceHistoryFragment) getSupportFragmentManager()
                .findFragmentByTag(
                        InvoiceHistoryFragment.class.getName());
        if (invoiceNotCompleteStatusFragment == null) {
            invoiceNotCompleteStatusFragment = InvoiceHistoryFragment.newInstance(1);
        }
        return invoiceNotCompleteStatusFragment;
    }

    /**
     * Looks up the same class-name tag as the getter above, or else creates a fragment with status
     * argument 2.
     */
    public InvoiceHistoryFragment getOrderCompletedStatusFragment() {
        InvoiceHistoryFragment invoiceCompletedStatusFragment = (InvoiceHistoryFragment) getSupportFragmentManager()
                .findFragmentByTag(
                        InvoiceHistoryFragment.class.getName());
        if (invoiceCompletedStatusFragment == null) {
            invoiceCompletedStatusFragment = InvoiceHistoryFragment.newInstance(2);
        }
        return invoiceCompletedStatusFragment;
    }

    @OnClick(R.id.btnLeftBack)
    public void goBack(){
        finish();
    }
}
