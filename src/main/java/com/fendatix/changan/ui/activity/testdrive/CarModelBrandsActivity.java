/*
 * Shows the car models of one brand, grouped by model type in an expandable list, and opens the
 * test-car detail screen for a tapped model. init reads the CarBrandsBean passed in the Intent,
 * titles the screen with its name and asks the presenter for the brand's models by id.
 * carModelResult then either reveals the empty view, or builds parallel lists of group names and
 * child models, hands them to the adapter and expands every group.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CarBrandsBean;
import com.fendatix.changan.bean.CarModelTypeBean;
import com.fendatix.changan.bean.TestDriveCarModelBean;
import com.fendatix.changan.presenter.testdrive.CarModelBrandsPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.ui.adapter.CarModelExpandableAdapter;
import com.fendatix.changan.view.testdrive.CarModelBrandsView;
import com.fendatix.changan.widget.CustomTitleView;

import java.util.ArrayList;
import java.util.List;

public class CarModelBrandsActivity extends DkBaseActivity<CarModelBrandsView,CarModelBrandsPresenter> implements CarModelBrandsView{

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.elist_car_model)
    ExpandableListView mElistCarModel;
    @Bind(R.id.emptyView)
    View mEmptyView;

    /**
     * parentList and childList are parallel. Index i of each comes from the same CarModelTypeBean,
     * so a group position reported by the list indexes both.
     */
    private ArrayList<String> parentList;
    private ArrayList<ArrayList<TestDriveCarModelBean>> childList;

    CarBrandsBean carBrandsBean;

    public static Intent newIntent(CarBrandsBean carBrandsBean){
        Intent intent = new Intent(GlobalContext.getInstance(), CarModelBrandsActivity.class);
        intent.putExtra("carBrandsBean",carBrandsBean);
        return intent;
    }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_car_model_brands;
    }

    @Override
    protected CarModelBrandsPresenter createPresenter(){
        return new CarModelBrandsPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Must run before the title and the request below, which both read it. An Intent without
        // this extra leaves it null.
        carBrandsBean = getIntent().getParcelableExtra("carBrandsBean");
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back,new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        mTitle.setTitle(carBrandsBean.getName());
        presenter.getCarModels(carBrandsBean.getId());
    }

    //显示所有品牌车型
    @Override
    public void carModelResult(List<CarModelTypeBean> carModels){
        // An empty result only reveals mEmptyView, and the list gets no adapter.
        if(carModels.size() <= 0){
            mEmptyView.setVisibility(View.VISIBLE);
        }else {
            parentList = new ArrayList<>();//父list
            childList = new ArrayList<>();//子list
            for (CarModelTypeBean carModelTypeBean : carModels){
                parentList.add(carModelTypeBean.getName());
                childList.add(carModelTypeBean.getModels());
            }
            // Both lists are rebuilt on each result, so a second call replaces the adapter's data
            // rather than adding to it.
            CarModelExpandableAdapter carModelExpandableAdapter = new CarModelExpandableAdapter(this,parentList,childList);
            mElistCarModel.setAdapter(carModelExpandableAdapter);
            mElistCarModel.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // Looks the model up in childList by the group and child positions the list
                    // reports, and passes on only its id. Returning true marks the click as
                    // handled.
                    startActivity(TestCarDetailActivity.newIntent(childList.get(groupPosition).get(childPosition).getId()));
                    return true;
                }
            });
            // Every group is opened up front, so all models show without tapping their headers.
            for(int i=0;i<parentList.size();i++){
                mElistCarModel.expandGroup(i);
            }
            // null removes the default expand and collapse arrow beside each group header.
            mElistCarModel.setGroupIndicator(null);
        }
    }
}
