/*
 * Shows one level of a help menu tree as a list. Started with only a title, it asks the presenter
 * for the top-level menu and gets the list back through helpMenuResult. Started with a title and a
 * list, it shows that list at once. Tapping an item with ctype 0 opens a new instance of this
 * screen for that item's children; any other ctype opens the item's url in BaseWebActivity.
 */
package com.fendatix.changan.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.HelpForUserBean;
import com.fendatix.changan.presenter.user.HelpForUserPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.ui.activity.BaseWebActivity;
import com.fendatix.changan.ui.adapter.HelpForUserAdapter;
import com.fendatix.changan.view.user.HelpForUserView;
import com.fendatix.changan.widget.CustomTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助与反馈Activity
 */

public class HelpForUserActivity extends DkBaseActivity<HelpForUserView, HelpForUserPresenter> implements HelpForUserView {

    @Bind(R.id.emptyView)
    View mEmptyView;
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Without a list extra, init falls through to presenter.getHelpMenu.
     */
    public static Intent newIntent(String title) {
        Intent intent = new Intent(GlobalContext.getInstance(), HelpForUserActivity.class);
        intent.putExtra("title",title);
        return intent;
    }
    /**
     * Used when opening a child level; init reads the list back under the same key.
     */
    public static Intent newIntent(String title, ArrayList<HelpForUserBean> helpForUserBeanArrayList) {
        Intent intent = new Intent(GlobalContext.getInstance(), HelpForUserActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("helpForUserBeanArrayList",helpForUserBeanArrayList);
        return intent;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_for_user;
    }

    @Override
    protected HelpForUserPresenter createPresenter() {
        return new HelpForUserPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        mTitle.setTitle(getIntent().getStringExtra("title"));
        ArrayList<HelpForUserBean> helpForUserBeanArrayList=getIntent().getParcelableArrayListExtra("helpForUserBeanArrayList");
        // A null or empty list also falls back to the presenter, so an item whose children list is
        // empty loads the menu from the presenter.
        if (helpForUserBeanArrayList != null &&helpForUserBeanArrayList.size()>0) {
            initRecycel(helpForUserBeanArrayList);
        }else{
            presenter.getHelpMenu();
        }
    }

    //接口获取帮助与反馈列表结果
    @Override
    public void helpMenuResult(List<HelpForUserBean> helpMenu) {
        // A null or empty result makes the empty view visible and leaves the recycler view without
        // an adapter.
        if (helpMenu != null && helpMenu.size() != 0) {
            initRecycel((ArrayList<HelpForUserBean>) helpMenu);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The click handler looks up the tapped item by position in the same list that was given to
     * the adapter, so positions and list indexes match.
     */
    private void initRecycel( ArrayList<HelpForUserBean> helpMenu ) {
        HelpForUserAdapter helpForUserAdapter = new HelpForUserAdapter(HelpForUserActivity.this, helpMenu, R.layout.recycler_item_car_report_part);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(HelpForUserActivity.this));
        mRecyclerView.setAdapter(helpForUserAdapter);
        helpForUserAdapter.setOnItemClickListener((itemView, viewType, position) -> {
            HelpForUserBean helpForUserBean = helpMenu.get(position);
            // With ctype 0 the item's name becomes the next screen's title and its children become
            // the next list; with any other value the name and url go to the web screen, with an
            // empty string as the third argument.
            if (helpForUserBean.getCtype() == 0) {
                startActivity(newIntent(helpForUserBean.getCname(), helpForUserBean.getChildrens()));
            } else {
                startActivity(BaseWebActivity.newIntent(helpForUserBean.getCname(), helpForUserBean.getCurl(), ""));
            }
        });
    }
}
