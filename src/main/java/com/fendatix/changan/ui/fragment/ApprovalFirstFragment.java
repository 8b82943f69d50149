/*
 * Shows a paged list of unit orders awaiting approval for one type filter and reloads it after an
 * approval. loadData passes type and currentPage to ApprovalFirstPresenter, and the page count
 * returns through setTotalPage. Besides pull-to-refresh, the list reloads when a String event
 * carries REFRESH_COMMAND or when a launched detail screen returns RESULT_OK. Two other String
 * commands show or close a modal loading view.
 */
package com.fendatix.changan.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.InstantUnitOrderBean;
import com.fendatix.changan.presenter.fragment.ApprovalFirstPresenter;
import com.fendatix.changan.rxapp.RxLceeListFragment;
import com.fendatix.changan.ui.activity.approval.OrderApprovalDetailActivity;
import com.fendatix.changan.ui.adapter.ApprovalFirstAdapter;
import com.fendatix.changan.view.fragment.ApprovalFirstView;
import com.fendatix.common.adapter.SuperAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待审批的Fragment
 * 做了一个type参数，作为请求参数传入
 */

public class ApprovalFirstFragment extends RxLceeListFragment<InstantUnitOrderBean, ApprovalFirstView, ApprovalFirstPresenter> implements ApprovalFirstView {

    /**
     * Approval list filter taken from the arguments. It is set in init before firstLoad, because
     * the request needs it.
     */
    private int type;
    public static final String REFRESH_COMMAND = "REFRESH_COMMAND";
    public static final String SHOW_COMMAND_LOGGING = "SHOW_COMMAND_LOGGING";
    public static final String CLOSE_COMMAND_LOGGING = "CLOSE_COMMAND_LOGGING";

    public static ApprovalFirstFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        ApprovalFirstFragment fragment = new ApprovalFirstFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any String posted on the event bus arrives here. Commands are matched exactly, and empty or
     * unknown strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCommand(String command) {
        if (!TextUtils.isEmpty(command)) {
            if (command.equals(REFRESH_COMMAND)) {
                loadData(true);
            }
            if (command.equals(SHOW_COMMAND_LOGGING)) {
                presenter.getView().showModalLoading();
            }
            if (command.equals(CLOSE_COMMAND_LOGGING)) {
                presenter.getView().closeModalLoading();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_complete_status;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns true here, unlike the other list fragments, because refreshCommand has to
        // receive the posted String commands.
        return true;
    }

    @Override
    protected ApprovalFirstPresenter createPresenter() {
        return new ApprovalFirstPresenter();
    }

    @Override
    protected void init() {
        super.init();
        type = getArguments().getInt("type");
        firstLoad();
    }

    @Override
    public void onItemClick(View view, int viewType, int position) {
        super.onItemClick(view, viewType, position);
        // Opened for a result with request code 101 so that onActivityResult can reload the list
        // after an approval.
        startActivityForResult(OrderApprovalDetailActivity.newIntent(adapter.getItem(position).getUnitBookId()), 101);

    }

    @Override
    public SuperAdapter<InstantUnitOrderBean> getAdapter(List<InstantUnitOrderBean> items) {
        return new ApprovalFirstAdapter(getActivity(), items, R.layout.recycler_item_approval);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getApprovalList(pullToRefresh, type, currentPage);
    }

    @Override
    public void setTotalPage(int totalPage) {
        setMaxPage(totalPage);
    }

    @Override
    public String getEmptyMessage() {
        return "暂无数据";
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.icon_no_data;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked, so RESULT_OK from any activity this fragment started
        // for a result reloads the list. Cancelled returns leave the list as it is.
        switch (resultCode) {
            //审批之后需要跟新界面
            case Activity.RESULT_OK:
                loadData(true);
                break;
            default:
                break;
        }
    }
}
