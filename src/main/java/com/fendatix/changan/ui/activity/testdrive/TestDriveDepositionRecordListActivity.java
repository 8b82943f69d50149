/*
 * Lists test-drive deposit records of one kind, freezes (type 1) or pre-authorizations (other
 * types), and opens the detail screen for a tapped record. The type comes from the intent and
 * steers the title, which presenter call loads the data, and how the adapter renders rows. The
 * list base class drives loading through loadData and builds the adapter through getAdapter.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.DepositionOnlineBean;
import com.fendatix.changan.presenter.testdrive.TestDriveOnlineDepositionRecordListPresenter;
import com.fendatix.changan.rxapp.RxLceeListActivity;
import com.fendatix.changan.ui.adapter.TestDriveOnlineDepositionRecordListAdapter;
import com.fendatix.changan.view.testdrive.TestDriveOnlineDepositionRecordListView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.adapter.SuperAdapter;

import java.util.List;

/**
 * @desc: 试驾冻结Or预授权记录
 */

public class TestDriveDepositionRecordListActivity
        extends RxLceeListActivity<DepositionOnlineBean, TestDriveOnlineDepositionRecordListView, TestDriveOnlineDepositionRecordListPresenter>
        implements TestDriveOnlineDepositionRecordListView {

    /**
     * The extra key here must match the one read in init and getAdapter.
     */
    public static Intent newIntent(int type) {
        Intent intent = new Intent(GlobalContext.getInstance(), TestDriveDepositionRecordListActivity.class);
        intent.putExtra("type", type);

        return intent;
    }

    @Bind(R.id.view_title)
    CustomTitleView mTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_onlylist;
    }


    @Override
    protected TestDriveOnlineDepositionRecordListPresenter createPresenter() {
        return new TestDriveOnlineDepositionRecordListPresenter();
    }

    private int type = 1; //1 冻结  2 预授权

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        type = getIntent().getIntExtra("type", 1);
        getEmptyMessage();
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        if (type == 1) {
            mTitle.setTitle("冻结记录");
        } else {
            mTitle.setTitle("预授权记录");
        }
        firstLoad();
        enableLoadMore(false);
    }

    @Override
    public void loadData(boolean pullToRefresh) {

        // Type 1 asks for the freeze list with its type. Any other type asks for the
        // pre-authorization list with a literal 2, so type 3, for example, still requests 2.
        if (type == 1) {
            presenter.getDepositList(pullToRefresh, type);
        } else {
            presenter.getUnionpayList(pullToRefresh, 2);
        }

    }

    @Override
    public SuperAdapter<DepositionOnlineBean> getAdapter(List<DepositionOnlineBean> pagers) {
        // Reads the same extra with the same default as init, so the adapter gets the type init
        // stores even if this runs first.
        type = getIntent().getIntExtra("type", 1);
        return new TestDriveOnlineDepositionRecordListAdapter(this, pagers, R.layout.recyclerview_item_test_drive_record, type);
    }

    @Override
    public void onItemClick(View itemView, int viewType, int position) {
        super.onItemClick(itemView, viewType, position);
        // The tapped record and this screen's type go to the detail screen, so its title and
        // labels match the list.
        startActivity(TestDriveDepositionRecordDetailActivity.newIntent(adapter.getItem(position), type));
    }

    @Override
    public String getEmptyMessage() {
        return "暂无记录";
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.icon_no_data;
    }

}
