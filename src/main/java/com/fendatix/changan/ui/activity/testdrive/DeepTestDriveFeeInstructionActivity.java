/*
 * Shows the fee terms of an in-depth test drive for one store and car model. newIntent packs the
 * store and car-type labels for display, plus the model and store ids. init shows the two labels
 * at once and asks the presenter for the price cost with a parameter map of access token, model id
 * and store id. deepTestDrivePriceCost then writes each price into its TextView with a unit
 * suffix.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.DeepTestDrivePriceCostBean;
import com.fendatix.changan.presenter.testdrive.DeepTestDriveFeeInstructionPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.view.testdrive.DeepTestDriveFeeInstructionView;
import com.fendatix.changan.widget.CustomTitleView;

import java.util.HashMap;

/**
 * 深度试驾费用说明页面
 */
public class DeepTestDriveFeeInstructionActivity extends DkBaseActivity<DeepTestDriveFeeInstructionView,DeepTestDriveFeeInstructionPresenter> implements DeepTestDriveFeeInstructionView {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.tvTestDriveStore)
    TextView tvTestDriveStore;
    @Bind(R.id.tvTestDriveCarType)
    TextView tvTestDriveCarType;
    @Bind(R.id.tvTestDriveHourFee)
    TextView tvTestDriveHourFee;
    @Bind(R.id.tvTestDriveDayFee)
    TextView tvTestDriveDayFee;
    @Bind(R.id.tvTestDriveTimeOutFee)
    TextView tvTestDriveTimeOutFee;
    @Bind(R.id.tvTestDriveDeposition)
    TextView tvTestDriveDeposition;
    @Bind(R.id.tvTestDriveInsurance)
    TextView tvTestDriveInsurance;

    /**
     * store and carType are display text only. testDriveCarModelId and mCarStoreId are the ids
     * sent in the price-cost request.
     */
    public static Intent newIntent(String store,String carType,long testDriveCarModelId,long mCarStoreId){
        Intent intent = new Intent(GlobalContext.getInstance(), DeepTestDriveFeeInstructionActivity.class);
        intent.putExtra("store",store);
        intent.putExtra("carType",carType);
        intent.putExtra("testDriveCarModelId",testDriveCarModelId);
        intent.putExtra("mCarStoreId",mCarStoreId);
        return intent;
    }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_deep_test_drive_fee_instruction;
    }

    @Override
    protected DeepTestDriveFeeInstructionPresenter createPresenter(){
        return new DeepTestDriveFeeInstructionPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setTitle("费用说明");
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back,new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        // These two labels come straight from the Intent, so they show before any price arrives.
        tvTestDriveStore.setText(getIntent().getStringExtra("store"));
        tvTestDriveCarType.setText(getIntent().getStringExtra("carType"));
        // getPriceCost receives the keys access_token, model and store. A missing id extra is sent
        // as 0.
        HashMap<String, Object> pararms = new HashMap<>();
        pararms.put("access_token", GlobalContext.getInstance().getDefaultToken());
        pararms.put("model", getIntent().getLongExtra("testDriveCarModelId", 0));
        pararms.put("store", getIntent().getLongExtra("mCarStoreId", 0));
        presenter.getPriceCost(pararms);
    }

    @Override
    public void deepTestDrivePriceCost(DeepTestDrivePriceCostBean deepTestDrivePriceCostBean){
        // Each value is joined to a unit suffix. For example, an hour price of 80 reads 80元/小时,
        // and the time-out fee also shows per hour.
        tvTestDriveHourFee.setText(deepTestDrivePriceCostBean.getHourPrice()+"元/小时");
        tvTestDriveDayFee.setText(deepTestDrivePriceCostBean.getDayPrice()+"元/天");
        tvTestDriveTimeOutFee.setText(deepTestDrivePriceCostBean.getTimeoutPrice()+"元/小时");
        tvTestDriveDeposition.setText(deepTestDrivePriceCostBean.getDeposit()+"元");
        // The deductible gets the /单 suffix and no 元, unlike the other four prices.
        tvTestDriveInsurance.setText(deepTestDrivePriceCostBean.getDeductible()+"/单");
    }
}
