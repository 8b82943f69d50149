/*
 * Lists the stores where one test-drive car model can be tried, filtered by a chosen host ID, and
 * in mode 2 hands the tapped store back to the caller. init reads the mode and sets the title,
 * then resolves the host. It reuses the city bean held statically by CarInfoFragment, or asks the
 * presenter, whose callback instantHostResult enters the same initHostData path. initHostData
 * picks a host and calls firstLoad, and loadData queries the presenter with the intent's model ID
 * and the current host. Picking another host in LongShortSelectCityActivity reloads the list.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CarStoreInfoBean;
import com.fendatix.changan.bean.HostBean;
import com.fendatix.changan.bean.LongOrShortHostBean;
import com.fendatix.changan.bean.LongShortRentCityBean;
import com.fendatix.changan.presenter.testdrive.GoCarStoreExperiencePresenter;
import com.fendatix.changan.rxapp.RxLceeListActivity;
import com.fendatix.changan.ui.activity.longshortrent.LongShortSelectCityActivity;
import com.fendatix.changan.ui.adapter.CarStoreAdapter;
import com.fendatix.changan.ui.fragment.CarInfoFragment;
import com.fendatix.changan.view.testdrive.GoCarStoreExperienceView;
import com.fendatix.common.adapter.SuperAdapter;

import java.util.List;
import java.util.Map;

public class GoCarStoreExperienceActivity extends RxLceeListActivity<CarStoreInfoBean, GoCarStoreExperienceView, GoCarStoreExperiencePresenter> implements GoCarStoreExperienceView {

    @Bind(R.id.tv_left_store)
    TextView tvLeftStore;
    @Bind(R.id.tv_title_store)
    TextView tvTitleStore;
    @Bind(R.id.tv_right_host)
    TextView tvRightHost;

    //选择城市bean
    public LongShortRentCityBean longShortRentCityBean;
    private List<HostBean> hostList;
    /**
     * Host ID sent with every store query. It stays 0 until initHostData or a picker result sets
     * it, so any load run before then sends 0.
     */
    private long host = 0;

    /**
     * Mode taken from the "type" extra. A value of 2 means pick-and-return; any other value,
     * including the default 0, only browses.
     */
    private int type;

    /**
     * Leaves out the type extra, so init reads the default 0 and the screen opens in browse mode.
     */
    public static Intent newIntent(long testDriveCarModelId) {
        Intent intent = new Intent(GlobalContext.getInstance(), GoCarStoreExperienceActivity.class);
        intent.putExtra("testDriveCarModelId", testDriveCarModelId);
        return intent;
    }


    /**
     * @param testDriveCarModelId
     * @param type                默认0为体验那个跳转过来的，传2为4S店跳过来的
     */
    public static Intent newIntent(long testDriveCarModelId, int type) {
        Intent intent = new Intent(GlobalContext.getInstance(), GoCarStoreExperienceActivity.class);
        intent.putExtra("testDriveCarModelId", testDriveCarModelId);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_go_car_store_experience;
    }

    @Override
    protected GoCarStoreExperiencePresenter createPresenter() {
        return new GoCarStoreExperiencePresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        tvLeftStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Mode 2 shows the 4S-store title, and every other mode shows the in-store experience
        // title.
        if (type == 2) {
            tvTitleStore.setText("4S店");
        } else {
            tvTitleStore.setText("到店体验");
        }
        loadAllHost();
        enableLoadMore(false);

    }

    /**
     * The static bean in CarInfoFragment is used when present, which saves a request. When it is
     * null the presenter fetches the city data and replies through instantHostResult.
     */
    private void loadAllHost() {
        if (CarInfoFragment.longShortRentCityBean != null) {
            longShortRentCityBean = CarInfoFragment.longShortRentCityBean;
            initHostData();
        } else {
            presenter.getInstantCarRentCity();
        }

    }

    /**
     * The user's own city wins when isMyAble is true. Otherwise the first host list in getAll
     * supplies its entry 0. With an empty map host keeps its old value, and firstLoad runs in
     * every case.
     */
    private void initHostData() {
        if (longShortRentCityBean.isMyAble()) {
            host = longShortRentCityBean.getMy().getShId();
            tvRightHost.setText(longShortRentCityBean.getMy().getShName());
        } else if (longShortRentCityBean.getAll().size() > 0) {
            int i = 0;
            // The counter lets only the first entry through and then breaks, so the host comes
            // from whichever key the map yields first in its iteration order.
            for (Map.Entry<String, List<LongOrShortHostBean>> entry : longShortRentCityBean.getAll().entrySet()) {
                i++;
                if (i == 1) {
                    host = entry.getValue().get(0).getShId();
                    tvRightHost.setText(entry.getValue().get(0).getShName());
                    break;
                }
            }
        }
        firstLoad();
    }

    @Override
    public void instantHostResult(LongShortRentCityBean longShortRentCityBean) {
        this.longShortRentCityBean = longShortRentCityBean;
        initHostData();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Pull-to-refresh and the picker result both end up here. The model ID falls back to 0
        // when the extra is missing.
        presenter.getAllStoreDistance(pullToRefresh, getIntent().getLongExtra("testDriveCarModelId", 0), host);
    }

    @Override
    public SuperAdapter<CarStoreInfoBean> getAdapter(List<CarStoreInfoBean> carStoreList) {
        // Same test as the type field, read straight from the intent. Mode 2 uses the
        // three-argument adapter constructor, and other modes add a trailing 1.
        if (getIntent().getIntExtra("type", 0) == 2) {
            return new CarStoreAdapter(this, carStoreList, R.layout.recycler_item_test_drive_hotcar);
        } else {
            return new CarStoreAdapter(this, carStoreList, R.layout.recycler_item_test_drive_hotcar, 1);
        }

    }


    @Override
    public void onItemClick(View holder, int viewType, int postion) {
        super.onItemClick(holder, viewType, postion);
        if (type == 2) {  //这是4S看的
            Intent intent = new Intent();
            intent.putExtra("CarStoreInfoBean", adapter.getItem(postion));
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    @Override
    public String getEmptyMessage() {
        return "暂无体验店";
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.icon_no_data;
    }

    @OnClick(R.id.tv_right_host)
    protected void selectHost() {
        // Request code 101 is the code onActivityResult checks. The current city bean is passed to
        // the picker.
        startActivityForResult(LongShortSelectCityActivity.newIntent(longShortRentCityBean), 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, other request codes and null data are all ignored. An accepted host
        // replaces the ID and label, then a refresh load runs so the list matches the new host.
        if (resultCode == RESULT_OK && requestCode == 101 && data != null) {
            LongOrShortHostBean longOrShortHostBean = data.getParcelableExtra("selectHost");
            host = longOrShortHostBean.getShId();
            tvRightHost.setText(longOrShortHostBean.getShName());
            loadData(true);
        }
    }
}
