/*
 * Shows a non-paged list of banner items and opens whatever each item links to when tapped. init
 * loads the first page and then turns load-more off, loadData asks ActiveForUserPresenter for the
 * banners, and getAdapter wraps the results in ActiveForUserAdapter. A tap does one of two things:
 * it opens an http or https link in BaseWebActivity, or it reads linkUrl as JSON whose android
 * field names an Activity class to start.
 */
package com.fendatix.changan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.BannerImageBean;
import com.fendatix.changan.presenter.user.ActiveForUserPresenter;
import com.fendatix.changan.rxapp.RxLceeListFragment;
import com.fendatix.changan.ui.activity.BaseWebActivity;
import com.fendatix.changan.ui.adapter.ActiveForUserAdapter;
import com.fendatix.changan.view.user.ActiveForUserView;
import com.fendatix.common.adapter.SuperAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 先不做分页啦
 */

public class ActiveFragment extends RxLceeListFragment<BannerImageBean, ActiveForUserView, ActiveForUserPresenter> implements ActiveForUserView {

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ActiveFragment.
     */
    public static ActiveFragment newInstance() {
        // The argument Bundle is empty, but setting it means getArguments() returns a Bundle
        // rather than null for this fragment.
        Bundle args = new Bundle();
        ActiveFragment fragment = new ActiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public ActiveFragment() {
        // Required empty public constructor
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_complete_status;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected ActiveForUserPresenter createPresenter() {
        return new ActiveForUserPresenter();
    }

    @Override
    protected void init() {
        // Load-more is disabled right after the first load because the banner list is not paged.
        super.init();
        //不需要分页啦
        firstLoad();
        enableLoadMore(false);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Called for both the first load and pull-to-refresh, and the flag goes to the presenter
        // unchanged.
        presenter.loadActiveBanner(pullToRefresh, 3);
    }

    @Override
    public SuperAdapter<BannerImageBean> getAdapter(List<BannerImageBean> items) {
        return new ActiveForUserAdapter(getActivity(), items, R.layout.recycler_item_user_active);
    }

    @Override
    public void onItemClick(View view, int viewType, int position) {
        super.onItemClick(view, viewType, position);
        // An item with a null or empty linkUrl does nothing when tapped.
        if (!TextUtils.isEmpty(adapter.getItem(position).getLinkUrl())) {
            if (adapter.getItem(position).getLinkUrl().startsWith("http://") || adapter.getItem(position).getLinkUrl().startsWith("https://")) {
                startActivity(BaseWebActivity.newIntent(adapter.getItem(position).getTitle(), adapter.getItem(position).getLinkUrl(), ""));
            } else {
                //解析linkUrl  得出应跳转的Activity
                try {
                    // A linkUrl that is not a web link must be a JSON object such as
                    // {"android":"some.package.SomeActivity"}. Malformed JSON, or a missing
                    // android key, throws JSONException, which is only logged.
                    JSONObject jsonObject = new JSONObject(adapter.getItem(position).getLinkUrl());
                    if (jsonObject != null && !TextUtils.isEmpty(jsonObject.getString("android"))) {
                        String url = jsonObject.getString("android");
                        Class entryClass = null;
                        try {
                            // Class.forName needs the fully qualified class name. An unknown class
                            // is logged and no screen opens.
                            entryClass = Class.forName(url);
                            Intent starter = new Intent(getActivity(), entryClass);
                            startActivity(starter);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public String getEmptyMessage() {
        return "暂无活动";
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.icon_no_data;
    }

}
