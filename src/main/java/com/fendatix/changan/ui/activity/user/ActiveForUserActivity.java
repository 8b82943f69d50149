/*
 * Hosts two pages, an activity list and a message list, in a view pager that stays in step with a
 * two-button tab group. init builds the adapter from the two fragments and then links the two
 * controls in both directions. Selecting a page checks the matching button, and checking a button
 * moves the pager. The closing toggle of the group's first child starts the screen on the first
 * tab, and the back button just finishes the activity.
 */
package com.fendatix.changan.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.rxapp.DkBaseFragmentActivity;
import com.fendatix.changan.ui.adapter.CommonPagerAdapter;
import com.fendatix.changan.ui.fragment.ActiveFragment;
import com.fendatix.changan.ui.fragment.MessageCenterFragment;
import com.fendatix.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

//活动中心与消息中心
public class ActiveForUserActivity extends DkBaseFragmentActivity {
  @Bind(R.id.view_pager) ViewPager mViewPager;
  @Bind(R.id.rgMainTab) RadioGroup rgMainTab;
  @Bind(R.id.rbActiveCenter) RadioButton rbActiveCenter;
  @Bind(R.id.rbMessageCenter) RadioButton rbMessageCenter;
  private SparseArray<Fragment> holderFragments = new SparseArray<>();

  public static Intent newIntent() {
    Intent intent = new Intent(GlobalContext.getInstance(), ActiveForUserActivity.class);
    return intent;
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_active_message_center;
  }

  @Override protected BasePresenter createPresenter() {
    return null;
  }

  @Override protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    // The list order sets the page indices: 0 is the activity fragment and 1 is the message
    // fragment. These are the same indices that both listeners below rely on.
    List<Fragment> fragments = new ArrayList<>();
    fragments.add(getActiveCenterFragment());
    fragments.add(getMessageCenterFragment());
    CommonPagerAdapter pagerAdapter =
        new CommonPagerAdapter(getSupportFragmentManager(), fragments);
    mViewPager.setAdapter(pagerAdapter);
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {

        // Checking a button here also fires the group listener below, which sets the same page
        // again. With two pages, any position other than 0 means page 1.
        if (position == 0) {
          rbActiveCenter.setChecked(true);
        } else {
          rbMessageCenter.setChecked(true);
        }
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
    rgMainTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(RadioGroup group, int checkedId) {

        // A checked id that matches neither button leaves the pager where it is.
        if (checkedId == rbActiveCenter.getId()) {
          mViewPager.setCurrentItem(0);
        } else if (checkedId == rbMessageCenter.getId()) {
          mViewPager.setCurrentItem(1);
        }
      }
    });
    ((RadioButton) rgMainTab.getChildAt(0)).toggle();
  }

  //活动中心
  public ActiveFragment getActiveCenterFragment() {

    // Looks for a fragment already held by the fragment manager under this class name as its tag.
    // A new instance is created only when that lookup returns null.
    ActiveFragment activeFragment =
        (ActiveFragment) getSupportFragmentManager().findFragmentByTag(ActiveFragment.class.getName());
    if (activeFragment == null) {
      activeFragment = ActiveFragment.newInstance();
    }
    return activeFragment;
  }

  //消息中心
  public MessageCenterFragment getMessageCenterFragment() {
    // Uses the same reuse-or-create lookup as the activity fragment, keyed by
    // MessageCenterFragment's class name.
    MessageCenterFragment messageCenterFragment =
        (MessageCenterFragment) getSupportFragmentManager().findFragmentByTag(
            MessageCenterFragment.class.getName());
    if (messageCenterFragment == null) {
      messageCenterFragment = MessageCenterFragment.newInstance();
    }
    return messageCenterFragment;
  }

  @OnClick(R.id.btnLeftBack) public void goBack() {
    finish();
  }
}
