/*
 * Lists test-drive orders page by page for the drive type passed to newInstance, using
 * TestDriveOrderFragmentPresenter for data and TestDriveOrderFragmentAdapter for rows. loadData
 * re-reads the "type" argument each time and sends it with the default access token and the
 * current page. The stored type then decides which detail activity a tapped row opens. Posting
 * "autoRefreshTestDriveList" on EventBus, or any started activity returning result code -1, resets
 * paging to page 0 and reloads.
 */
package com.fendatix.changan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.TestDriveOrderBean;
import com.fendatix.changan.presenter.testdrive.TestDriveOrderFragmentPresenter;
import com.fendatix.changan.rxapp.RxLceeListFragment;
import com.fendatix.changan.ui.activity.testdrive.TestDriveDeepOrderDetailActivity;
import com.fendatix.changan.ui.activity.testdrive.TestDriveOrderDetailActivity;
import com.fendatix.changan.ui.adapter.TestDriveOrderFragmentAdapter;
import com.fendatix.changan.view.testdrive.TestDriveOrderFragmentView;
import com.fendatix.common.adapter.SuperAdapter;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExperienceTestDriveOrderFragment extends RxLceeListFragment<TestDriveOrderBean, TestDriveOrderFragmentView, TestDriveOrderFragmentPresenter> implements TestDriveOrderFragmentView {
    /**
     * Holds 0 until loadData copies the argument in; onItemClick branches on it.
     */
    private int type = 0;

    /**
     * The value saved under "type" becomes the driveType request parameter. For example,
     * newInstance(0) lists type-0 orders whose rows open TestDriveOrderDetailActivity.
     */
    public static ExperienceTestDriveOrderFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ExperienceTestDriveOrderFragment fragment = new ExperienceTestDriveOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoRefreshTestDriveList(String msg) {
        // Every String event reaches this method on the main thread. The empty check and exact
        // match leave all other strings without effect.
        if (!TextUtils.isEmpty(msg) && msg.equals("autoRefreshTestDriveList")) {
            currentPage = 0;
            loadData(false);
        }
    }

    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    protected boolean isBindEventBusHere() {
        return true;
    }

    protected TestDriveOrderFragmentPresenter createPresenter() {
        return new TestDriveOrderFragmentPresenter();
    }

    protected void init() {
        super.init();
        this.firstLoad();
    }


    public void loadData(boolean isPullToRefresh) {
        // A fragment created without newInstance has null arguments and cannot load.
        this.type = this.getArguments().getInt("type");
        HashMap<String, Object> params = new HashMap();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("driveType", this.type);
        // Autoboxed Integer values. The page is whatever currentPage holds at call time, 0 after
        // either refresh path below.
        params.put("page", this.currentPage);
        this.presenter.getOrderList(isPullToRefresh, params);
    }

    public SuperAdapter<TestDriveOrderBean> getAdapter(List<TestDriveOrderBean> orderBeanList) {
        return new TestDriveOrderFragmentAdapter(this.getContext(), orderBeanList, R.layout.recyclerview_item_test_drive_order);
    }

    public void onItemClick(View view, int viewType, int position) {
        super.onItemClick(view, viewType, position);
        // Only type 0 goes to TestDriveOrderDetailActivity; other types go to
        // TestDriveDeepOrderDetailActivity. Request code 101 is used in both cases, though
        // onActivityResult ignores it.
        if (this.type == 0) {
            this.startActivityForResult(TestDriveOrderDetailActivity.newIntent(adapter.getItem(position)), 101);
        } else {
            this.startActivityForResult(TestDriveDeepOrderDetailActivity.newIntent(adapter.getItem(position)), 101);
        }

    }

    /**
     * Hands the total page count to the base list through setMaxPage.
     */
    public void setTotalPage(int totalPage) {
        setMaxPage(totalPage);
    }

    public String getEmptyMessage() {
        return "暂无试驾订单";
    }

    public int getEmptyImage() {
        return R.mipmap.icon_no_data;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getRxContext();
        // Result code -1 (Activity.RESULT_OK) from any started activity triggers a reload from
        // page 0.
        if (resultCode == -1) {
            currentPage = 0;
            this.loadData(false);
        }
    }
}
