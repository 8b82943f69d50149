/*
 * Shows one level of a car-part tree as a list and lets the user drill down through it. Intent
 * extras set the level (parentId, where -1 is the top), the business type and the ids, and
 * loadData asks the presenter for the parts under that parentId. Tapping a part that has children
 * opens another instance of this screen for that part. A leaf part opens SubmitMyReportActivity
 * instead.
 */
package com.fendatix.changan.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.ReportPartBean;
import com.fendatix.changan.presenter.order.MyNewReportPresent;
import com.fendatix.changan.rxapp.RxLceeListActivity;
import com.fendatix.changan.ui.adapter.MyNewReportAdapter;
import com.fendatix.changan.view.order.MyNewReportView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.adapter.SuperAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyNewReportActivity extends RxLceeListActivity<ReportPartBean, MyNewReportView, MyNewReportPresent>
        implements MyNewReportView {

    private long orderId;
    private int parentId = -1;//上级部位id，-1为第一级
    private int bizType = 1;//业务类型
    private long objectId;
    /**
     * Event string that makes finishThisActivity close this screen; the match is by string
     * equality.
     */
    public static final String FINISHTHISREPORT = "MyNewReportActivity";
    @Bind(R.id.view_title)
    CustomTitleView mTitle;


    /**
     * Packs the arguments under fixed keys that init reads back. carId is never copied to a field,
     * so onItemClick re-reads it from the intent.
     */
    public static Intent newIntent(int parentId, long orderId, long carId, int bizType, String title, long objectId) {
        Intent intent = new Intent(GlobalContext.getInstance(), MyNewReportActivity.class);
        intent.putExtra("parentId", parentId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("carId", carId);
        intent.putExtra("bizType", bizType);
        intent.putExtra("title", title);
        intent.putExtra("objectId", objectId);
        return intent;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在主线程中执行当前方法
    public void finishThisActivity(String event) {
        // Other String events are ignored.
        if (event.equals(FINISHTHISREPORT)) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_new_report;
    }

    @Override
    protected MyNewReportPresent createPresenter() {
        return new MyNewReportPresent();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setTitle(getIntent().getStringExtra("title"));
        // Each extra falls back to a default, so a missing parentId means the top level (-1) and a
        // missing bizType means 1.
        parentId = getIntent().getIntExtra("parentId", parentId);
        orderId = getIntent().getLongExtra("orderId", orderId);
        bizType = getIntent().getIntExtra("bizType", 1);
        objectId = getIntent().getLongExtra("objectId", 0);
        firstLoad();
        enableLoadMore(false);//无加载更多
    }


    @Override
    public void loadData(boolean pullToRefresh) {
        // Always requests the children of this screen's parentId, passing pullToRefresh through
        // unchanged.
        presenter.getCarParts(pullToRefresh, bizType, parentId);
    }


    @Override
    public void onItemClick(View v, int viewType, int position) {
        super.onItemClick(v, viewType, position);
        // A part with a non-empty child list is a branch. For example, tapping a part whose cscpId
        // is 12 opens a new screen with parentId 12, titled with its cscpName and carrying the
        // same order, car, business type and object ids. Otherwise the part is a leaf, and the
        // report form opens for it.
        if (adapter.getItem(position).getChild().size() > 0) {
            startActivity(newIntent(adapter.getItem(position).getCscpId(), orderId, getIntent().getLongExtra("carId", 0),
                    bizType, adapter.getItem(position).getCscpName(), objectId));
        } else {
            startActivity(SubmitMyReportActivity.newIntent(
                    getIntent().getLongExtra("carId", 0),
                    orderId,
                    bizType,
                    adapter.getItem(position),
                    objectId));
        }
    }

    @Override
    public SuperAdapter<ReportPartBean> getAdapter(List<ReportPartBean> items) {
        return new MyNewReportAdapter(this, items, R.layout.recycler_item_car_report_part);
    }

    @Override
    public String getEmptyMessage() {
        // Text shown when a level has no parts, paired with the image from getEmptyImage.
        return "暂无位置信息";
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.icon_no_data;
    }
}
