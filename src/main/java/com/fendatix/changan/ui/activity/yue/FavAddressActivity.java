/*
 * Lists the user's favourite addresses and hands a chosen one back to the caller. init reads the
 * optional city and sets up the title bar with back and add buttons. It then disables load-more
 * and calls firstLoad; loadData asks the presenter for the list using the default token. Tapping a
 * row returns that address as a PoiItem with RESULT_OK. The add button opens an address picker,
 * and its result goes to the presenter's addressResult.
 */
package com.fendatix.changan.ui.activity.yue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.AddressFavBean;
import com.fendatix.changan.presenter.yue.FavAddressPresenter;
import com.fendatix.changan.rxapp.RxLceeListActivity;
import com.fendatix.changan.ui.adapter.AddressFavAdapter;
import com.fendatix.changan.view.yue.FavAddressListView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.adapter.SuperAdapter;

import java.util.List;

public class FavAddressActivity extends RxLceeListActivity<AddressFavBean, FavAddressListView, FavAddressPresenter> implements FavAddressListView {
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    /**
     * onActivityResult matches this code to recognise results coming from the add-address picker.
     */
    private static final int REQUEST_CODE = 1000;
    private String city = "";

    public static Intent newIntent() {
        Intent intent = new Intent(GlobalContext.getInstance(), FavAddressActivity.class);
        return intent;
    }

    public static Intent newIntent(String city) {
        Intent intent = newIntent();
        intent.putExtra("city", city);
        return intent;
    }

    @Override
    public void finishApplication() {
        super.finishApplication();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_onlylist;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // When the screen is launched through the no-argument newIntent there is no "city" extra,
        // so getStringExtra yields null and replaces the "" default. That value is then passed to
        // the picker.
        city = getIntent().getStringExtra("city");
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, button -> finish());
        mTitle.setRightImgButton(R.mipmap.icon_add, button -> {
            //跳转到增加常用地址
            startActivityForResult(SelectAddressActivity.newIntent("添加常用地址", "输入名称或地址", city), REQUEST_CODE);
        });
        mTitle.setTitle("常用地址");
        // Load-more is switched off before firstLoad, so the list fetches no further pages after
        // the first load.
        enableLoadMore(false);
        firstLoad();
    }

    @Override
    protected FavAddressPresenter createPresenter() {
        return new FavAddressPresenter();
    }

    @Override
    public void onItemClick(View itemView, int viewType, int position) {
        super.onItemClick(itemView, viewType, position);
        AddressFavBean bean = adapter.getItem(position);
        Intent mIntent = new Intent();
        // LatLonPoint takes latitude first and longitude second; swapping them would place the
        // point elsewhere on the map.
        LatLonPoint point = new LatLonPoint(bean.getCsfaLatitude(), bean.getCsfaLongitude());
        // The PoiItem carries a fixed id "1", the saved address as its title and the description
        // as its snippet. The caller reads it from the "PoiItem" extra.
        PoiItem item = new PoiItem("1", point, bean.getCsfaAddress(), bean.getCsfaDescription());
        mIntent.putExtra("PoiItem", item);
        setResult(RESULT_OK, mIntent);
        finish();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        //获取常用地址
        presenter.loadData(pullToRefresh, GlobalContext.getInstance().getDefaultToken());
    }

    @Override
    public String getEmptyMessage() {
        return "暂无常用地址";
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.icon_no_data;
    }

    @Override
    public SuperAdapter<AddressFavBean> getAdapter(List<AddressFavBean> beans) {
        return new AddressFavAdapter(FavAddressActivity.this, beans, new AddressFavAdapter.MultiItemViewTye());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, ends here, so nothing is passed to the
        // presenter.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE:
                //返回后进行添加
                PoiItem item = data.getParcelableExtra("PoiItem");
                String access_token = GlobalContext.getInstance().getDefaultToken();
                presenter.addressResult(access_token, item);
                break;
        }
    }
}
