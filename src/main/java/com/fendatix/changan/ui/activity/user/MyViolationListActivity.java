/*
 * Lists the user's violations, either current ones or historical ones depending on a boolean
 * extra, with a summary strip of count, points and fine above the list. init sets type and the
 * title before firstLoad, because loadData sends type and the user's default token to the
 * presenter. The presenter then fills the list through the base list activity and reports totals
 * through violationSummary. Tapping an item passes that item's bean to the detail screen, so the
 * detail screen needs no extra request.
 */
package com.fendatix.changan.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.ViolationBean;
import com.fendatix.changan.bean.ViolationSummaryBean;
import com.fendatix.changan.presenter.user.MyViolationListPresenter;
import com.fendatix.changan.rxapp.RxLceeListActivity;
import com.fendatix.changan.ui.adapter.MyViolationListAdapter;
import com.fendatix.changan.view.user.MyViolationListView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.adapter.SuperAdapter;

import java.util.List;

/**
 * 我的违章
 * 我的违章列表
 */
public class MyViolationListActivity extends RxLceeListActivity<ViolationBean, MyViolationListView, MyViolationListPresenter> implements MyViolationListView {

    /**
     * 标题头
     */
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    /**
     * 顶部违章汇总
     */
    @Bind(R.id.linear_violation_top)
    LinearLayout mLinearViolationTop;
    /**
     * 违章总数
     */
    @Bind(R.id.tv_violation_count)
    TextView mTvViolationCount;
    /**
     * 扣分总数
     */
    @Bind(R.id.tvViolationScore)
    TextView mTvViolationScore;
    /**
     * 罚款总数
     */
    @Bind(R.id.tvViolationMoney)
    TextView mTvViolationMoney;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An absent extra means false, so the plain newIntent() opens the current list. Only that
        // list gets a "历史违章" title button, which opens this same activity in history mode, so
        // history screens never nest.
        if (getIntent().getBooleanExtra("isHistoryViolation", false)) {
            type = 2;
            mTitle.setTitle("历史违章");
        } else {
            type = 1;
            mTitle.setTitle("我的违章");
            mTitle.setRightButton("历史违章", new CustomTitleView.OnRightButtonClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(MyViolationListActivity.newIntent(true));
                }
            });
        }
        mTitle.setViewLineTitleBottomVisibility(View.GONE);
        // Loading starts only after type is set. Load-more is turned off, so the whole list
        // arrives from one request per refresh.
        firstLoad();
        enableLoadMore(false);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getViolation(pullToRefresh, GlobalContext.getInstance().getDefaultToken(), type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_violation_list;
    }

    @Override
    protected MyViolationListPresenter createPresenter() {
        return new MyViolationListPresenter();
    }

    @Override
    public SuperAdapter<ViolationBean> getAdapter(List<ViolationBean> mlists) {
        return new MyViolationListAdapter(this, mlists, R.layout.recyclerview_item_violation);
    }

    @Override
    public void onItemClick(View view, int viewType, int position) {
        super.onItemClick(view, viewType, position);
        // The adapter's item at the clicked position is passed as a Parcelable, so the detail
        // screen takes the bean path rather than the csvId path.
        startActivity(MyViolationDetailActivity.newIntent(adapter.getItem(position)));
    }

    @Override
    public void violationSummary(List<ViolationBean> violationBeanList, ViolationSummaryBean violationSummaryBean) {
        // The strip is shown only for a non-empty list, and its totals come from the summary bean
        // rather than being summed from the list. A null or empty list hides it without touching
        // the summary bean.
        if (null != violationBeanList && violationBeanList.size() > 0) {
            mLinearViolationTop.setVisibility(View.VISIBLE);

            // Appending "" turns each total into a string, so setText never treats a number as a
            // resource id.
            mTvViolationCount.setText(violationSummaryBean.getCount() + "");
            mTvViolationScore.setText(violationSummaryBean.getScore() + "");
            mTvViolationMoney.setText(violationSummaryBean.getMoney() + "");
        } else {
            mLinearViolationTop.setVisibility(View.GONE);
        }
    }

    /**
     * No extra is set, so init reads false and shows current violations.
     */
    public static Intent newIntent() {
        Intent intent = new Intent(GlobalContext.getInstance(), MyViolationListActivity.class);
        return intent;
    }

    //是否是历史违章
    public static Intent newIntent(boolean ishistory) {
        Intent intent = new Intent(GlobalContext.getInstance(), MyViolationListActivity.class);
        intent.putExtra("isHistoryViolation", ishistory);
        return intent;
    }

    /**
     * The starting value 4 is replaced in init before any load, so only 1 or 2 ever reaches the
     * presenter.
     */
    private int type = 4;//违章类型 1为非历史违章 2为历史违章

    @Override
    public String getEmptyMessage() {
        return "暂无违章记录";
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.icon_no_data;
    }
}
