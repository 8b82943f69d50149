/*
 * Shows every car brand in one list with no paging, and opens the brand's model screen when a row
 * is tapped. The list base class drives the screen. init sets up the title bar, calls firstLoad
 * and turns load-more off. loadData hands each request to the presenter. The adapter, empty
 * message and empty image supply what the base needs to draw the rows or the empty state.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CarBrandsBean;
import com.fendatix.changan.presenter.testdrive.AllBrandsPresenter;
import com.fendatix.changan.rxapp.RxLceeListActivity;
import com.fendatix.changan.ui.adapter.AllBrandsAdapter;
import com.fendatix.changan.view.testdrive.AllBrandsView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.adapter.SuperAdapter;

import java.util.List;

public class AllBrandsActivity extends RxLceeListActivity<CarBrandsBean,AllBrandsView,AllBrandsPresenter> implements AllBrandsView{

    @Bind(R.id.view_title)
    CustomTitleView mTitle;

    /**
     * The Intent carries no extras because the brand list needs no input to load.
     */
    public static Intent newIntent(){
        Intent intent = new Intent(GlobalContext.getInstance(), AllBrandsActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_common_onlylist;
    }

    @Override
    protected AllBrandsPresenter createPresenter(){
        return new AllBrandsPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back,new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        mTitle.setTitle("全部品牌");
        firstLoad();
        // Turned off after firstLoad so that reaching the end of the list asks for no more pages;
        // loadData takes no page argument anyway.
        enableLoadMore(false);
    }

    @Override
    public void loadData(boolean force) {
        // force is passed straight through, and the presenter decides what it changes.
        presenter.getAllBrands(force);
    }

    @Override
    public SuperAdapter<CarBrandsBean> getAdapter(List<CarBrandsBean> data) {
        return new AllBrandsAdapter(this,data,R.layout.recycel_item_all_brands);
    }

    @Override
    public String getEmptyMessage(){
        return "暂无品牌";
    }

    @Override
    public int getEmptyImage(){
        return R.mipmap.icon_no_data;
    }

    @Override
    public void onItemClick(View view,int viewType,int position){
        super.onItemClick(view,viewType,position);
        // position indexes the adapter, so the tapped CarBrandsBean goes whole into the next
        // screen's Intent, where it is read back as a Parcelable.
        startActivity(CarModelBrandsActivity.newIntent(adapter.getItem(position)));
    }
}
