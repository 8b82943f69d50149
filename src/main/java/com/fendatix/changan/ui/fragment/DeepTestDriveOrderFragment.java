/*
 * Shows a paged list of test-drive orders for one drive type, fetched through
 * TestDriveOrderFragmentPresenter and rendered by DeepTestDriveOrderFragmentAdapter. The type
 * given to newInstance travels in the arguments Bundle and is read back on every loadData call. It
 * is then used both as the request's driveType and to pick the detail screen when a row is tapped.
 * The list restarts from page 0 when the EventBus string "autoRefreshTestDriveList" arrives, or
 * when a started screen returns result code -1.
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
import com.fendatix.changan.ui.adapter.DeepTestDriveOrderFragmentAdapter;
import com.fendatix.changan.view.testdrive.TestDriveOrderFragmentView;
import com.fendatix.common.adapter.SuperAdapter;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeepTestDriveOrderFragment extends RxLceeListFragment<TestDriveOrderBean, TestDriveOrderFragmentView, TestDriveOrderFragmentPresenter> implements TestDriveOrderFragmentView {
    /**
     * Cached copy of the "type" argument, refreshed by loadData; onItemClick compares it with 0 to
     * choose a detail activity.
     */
    private int type = 0;

    /**
     * Stores type under the "type" key that loadData reads back. For example, newInstance(1)
     * requests driveType 1 and opens TestDriveDeepOrderDetailActivity on tap.
     */
    public static DeepTestDriveOrderFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        DeepTestDriveOrderFragment fragment = new DeepTestDriveOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Receives String events on the main thread. Only the exact text "autoRefreshTestDriveList"
     * resets currentPage to 0 and reloads with pullToRefresh false; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoRefreshTestDriveList(String command) {
        if (!TextUtils.isEmpty(command) && command.equals("autoRefreshTestDriveList")) {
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
        // The initial load is started only after the base init has run.
        firstLoad();
    }

    public void loadData(boolean pullToRefresh) {
        // The argument is re-read on each call, so getArguments must not be null; a fragment built
        // without newInstance has no Bundle here.
        this.type = getArguments().getInt("type");
        HashMap<String, Object> map = new HashMap();
        map.put("access_token", GlobalContext.getInstance().getDefaultToken());
        map.put("driveType", Integer.valueOf(this.type));
        // currentPage is the page counter this fragment shares with its base list. Both refresh
        // paths set it to 0 before calling here, and the value is sent as-is.
        map.put("page", Integer.valueOf(this.currentPage));
        this.presenter.getOrderList(pullToRefresh, map);
    }

    public SuperAdapter<TestDriveOrderBean> getAdapter(List<TestDriveOrderBean> list) {
        return new DeepTestDriveOrderFragmentAdapter(getContext(), list, R.layout.recyclerview_item_test_drive_order);
    }

    public void onItemClick(View view, int viewType, int position) {
        super.onItemClick(view, viewType, position);
        // Type 0 opens TestDriveOrderDetailActivity; any other value opens the deep detail screen.
        // Both use request code 101.
        if (this.type == 0) {
            startActivityForResult(TestDriveOrderDetailActivity.newIntent(this.adapter.getItem(position)), 101);
        } else {
            startActivityForResult(TestDriveDeepOrderDetailActivity.newIntent(this.adapter.getItem(position)), 101);
        }
    }

    /**
     * Forwards the total page count to setMaxPage.
     */
    public void setTotalPage(int page) {
        setMaxPage(page);
    }

    public String getEmptyMessage() {
        return "暂无试驾订单";
    }

    public int getEmptyImage() {
        return R.mipmap.icon_no_data;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getRxContext();
        // -1 is Activity.RESULT_OK. requestCode is not checked, so any screen started from here
        // that returns OK resets paging to 0 and reloads.
        if (resultCode == -1) {
            currentPage = 0;
            loadData(false);
        }
    }
}
