/*
 * City picker for the rental flow. It decodes the city bean passed as JSON, flattens the hot
 * cities and the grouped cities into one list, and hands that list to a RecyclerView adapter. Each
 * entry gets a section title before it is added: "热门城市" for hot cities, and the group's map key
 * for the rest. Tapping a row returns the city at that position in the combined list as the
 * "selectHost" result and closes the screen.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.LongOrShortHostBean;
import com.fendatix.changan.bean.LongShortRentCityBean;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.ui.adapter.CityAndPingYingAdapter;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.adapter.OnItemClickListener;
import com.fendatix.common.base.BasePresenter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LongShortSelectCityActivity extends DkBaseActivity {
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.tvLongRentCitySelect)
    TextView tvLongRentCitySelect;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private CityAndPingYingAdapter cityAndPingYingAdapter;
    private LongShortRentCityBean longShortRentCityBean;
    private List<LongOrShortHostBean> hotAndAllHostList;

    public static Intent newIntent(LongShortRentCityBean longShortRentCityBean) {
        Intent intent = new Intent(GlobalContext.getInstance(), LongShortSelectCityActivity.class);
        intent.putExtra("longShortRentCityBean", new Gson().toJson(longShortRentCityBean));
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_long_short_select_city;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; everything this screen shows comes from the launch intent.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setTitle("选择城市");
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        mTitle.setViewLineTitleBottomVisibility(View.GONE);
            tvLongRentCitySelect.setText("当前定位城市：" + GlobalContext.getInstance().getLocationCity());
        String longShortRentCityBeanStr = getIntent().getStringExtra("longShortRentCityBean");
        // The bean must be non-null, because getHot and getAll are called on it directly; the
        // store screen only opens this picker after checking that.
        longShortRentCityBean = new Gson().fromJson(longShortRentCityBeanStr, LongShortRentCityBean.class);

        hotAndAllHostList = new ArrayList<>();
        // Hot cities are added first, so positions in the combined list start with them.
        List<LongOrShortHostBean> hotHostList = longShortRentCityBean.getHot();
        if (hotHostList != null && hotHostList.size() > 0) {
            for (int i = 0; i < hotHostList.size(); i++) {
                LongOrShortHostBean longOrShortHostBean = hotHostList.get(i);
                longOrShortHostBean.setTopTitle("热门城市");
                hotAndAllHostList.add(longOrShortHostBean);
            }
        }

        Map<String, List<LongOrShortHostBean>> all = longShortRentCityBean.getAll();
        // Groups are appended in the map's iteration order, and each city is titled with its group
        // key; null or empty groups add nothing.
        for (Map.Entry<String, List<LongOrShortHostBean>> entry : all.entrySet()) {
            System.out.println("key= " + entry.getKey() + " and value= " + String.valueOf(entry.getValue()));
            String key = entry.getKey();
            List<LongOrShortHostBean> tempLongHostList = entry.getValue();
            if (tempLongHostList != null && tempLongHostList.size() > 0) {
                for (int j = 0; j < tempLongHostList.size(); j++) {
                    LongOrShortHostBean tempLongHost = tempLongHostList.get(j);
                    tempLongHost.setTopTitle(key);
                    hotAndAllHostList.add(tempLongHost);
                }
            }
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The casts require both lists to be ArrayList instances. hotAndAllHostList is built as
        // one, and a null hot list passes the cast as null.
        cityAndPingYingAdapter = new CityAndPingYingAdapter(this, (ArrayList<LongOrShortHostBean>) hotHostList,
                (ArrayList<LongOrShortHostBean>) hotAndAllHostList, R.layout.recycler_long_short_city_item);
        mRecyclerView.setAdapter(cityAndPingYingAdapter);

        cityAndPingYingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                Intent intent = new Intent();
                // position is used as an index into hotAndAllHostList, so the adapter's rows must
                // follow that same combined order.
                intent.putExtra("selectHost",  hotAndAllHostList.get(position));
                setResult(RESULT_OK, intent);
                finish();

            }
        });
    }
}
