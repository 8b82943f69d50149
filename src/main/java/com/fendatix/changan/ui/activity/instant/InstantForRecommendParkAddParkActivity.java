/*
 * Screen for recommending a parking location. It starts with an address and coordinates from its
 * launch intent and shows the address. The user may pick another spot on a map, whose result
 * replaces the address and coordinates. Submitting sends the token, coordinates, address and an
 * optional description to the presenter.
 */
package com.fendatix.changan.ui.activity.instant;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.presenter.instant.InstantForRecommendParkPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.view.instant.InstantForRecommendParkView;
import com.fendatix.changan.widget.CustomTitleView;

import java.util.HashMap;

public class InstantForRecommendParkAddParkActivity extends DkBaseActivity<InstantForRecommendParkView, InstantForRecommendParkPresenter>implements InstantForRecommendParkView {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.tvShareParkTitle)
    TextView tvShareParkTitle;
    @Bind(R.id.tvShareParkAddress)
    TextView tvShareParkAddress;
    @Bind(R.id.etShareParkReason)
    EditText etShareParkReason;
    /**
     * Current recommendation: set from the launch extras in init and replaced by each successful
     * map pick; submitRecommendPark sends whatever these hold.
     */
    private String recommendParkAddress;
    private double recommendParkLat;
    private double recommendParkLon;

    /**
     * The extra keys written here must match those read in init.
     */
    public static Intent newIntent(String address, double lat, double lon){
        Intent intent = new Intent(GlobalContext.getInstance(),InstantForRecommendParkAddParkActivity.class);
        intent.putExtra("recommendParkAddress",address);
        intent.putExtra("recommendParkLat",lat);
        intent.putExtra("recommendParkLon",lon);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_instant_for_recommend_park_add_park;
    }

    @Override
    protected InstantForRecommendParkPresenter createPresenter() {
        return new InstantForRecommendParkPresenter();
    }
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setTitle("推荐建点");
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recommendParkAddress = getIntent().getStringExtra("recommendParkAddress");
        // A missing coordinate extra defaults to 0, so the request would carry 0 for that value.
        recommendParkLat = getIntent().getDoubleExtra("recommendParkLat",0);
        recommendParkLon = getIntent().getDoubleExtra("recommendParkLon",0);
        tvShareParkAddress.setText(recommendParkAddress);
    }

    @OnClick(R.id.tvGoSelectSharePark)
    public void goSelectSharePark(){
        //推荐车位置
        Intent intent = SelectReturnCarLetFromMapActivity.newIntent();
        // Request code 101 is passed, but onActivityResult does not check it, so any OK result
        // carrying data is treated as a map pick.
        startActivityForResult(intent, 101);

    }

    //推荐建点
    @OnClick(R.id.btnSubmit)
    public void submitRecommendPark(){
        // Request parameters keyed by the names the presenter sends on, including "longtitude" as
        // spelled.
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("access_token", GlobalContext.getInstance().getDefaultToken());
        stringObjectHashMap.put("latitude",recommendParkLat);
        stringObjectHashMap.put("longtitude",recommendParkLon);
        stringObjectHashMap.put("position",recommendParkAddress);
        // The description is trimmed and added only if something remains; a reason of "  " leaves
        // the "describe" key out entirely.
        if (!TextUtils.isEmpty(etShareParkReason.getText().toString().trim())){
            stringObjectHashMap.put("describe",etShareParkReason.getText().toString().trim());
        }
        presenter.recommonendedPoint(stringObjectHashMap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK&&data!=null) {
            // A result without "estiRetAddr" sets the address to null, and missing "lat" or "lon"
            // set that coordinate to 0.
            recommendParkAddress = data.getStringExtra("estiRetAddr");
            recommendParkLat = data.getDoubleExtra("lat",0);
            recommendParkLon = data.getDoubleExtra("lon",0);
            tvShareParkAddress.setText(recommendParkAddress);
            // The label changes only after a map pick, showing the address now comes from the
            // user's choice.
            tvShareParkTitle.setText("推荐位置：");
        }

    }
}
