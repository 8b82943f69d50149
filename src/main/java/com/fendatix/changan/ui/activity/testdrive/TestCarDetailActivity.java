/*
 * Shows one test-drive car model: banner images, specs, review tags and a short list of nearby
 * stores, with links to all reviews, more stores and booking. init fires two presenter requests
 * with the model ID from the intent. carModelDetailResult fills the banner, text fields and tags,
 * while carStoreResult fills the store list and only then sets up the scroll listener. That
 * listener fades the title bar in as the page scrolls over the banner, using the banner height
 * captured after layout. The model bean saved in the first callback is what goAppointTestCar
 * passes to the booking screen.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BannerImageBean;
import com.fendatix.changan.bean.CarStoreInfoBean;
import com.fendatix.changan.bean.TestCarDetailImgs;
import com.fendatix.changan.bean.TestCarEvaluateReviewsBean;
import com.fendatix.changan.bean.TestDriveCarModelBean;
import com.fendatix.changan.presenter.testdrive.TestCarDetailPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.CheckUserMessageUtil;
import com.fendatix.changan.ui.adapter.CarStoreAdapter;
import com.fendatix.changan.view.testdrive.TestCarDetailView;
import com.fendatix.changan.widget.FlowRadioGroup;
import com.fendatix.changan.widget.GradationScrollView;
import com.fendatix.changan.widget.SlideShowView;

import java.util.ArrayList;
import java.util.List;

public class TestCarDetailActivity extends DkBaseActivity<TestCarDetailView, TestCarDetailPresenter> implements TestCarDetailView, GradationScrollView.ScrollViewListener {
    @Bind(R.id.tvCarTitle)
    TextView tvCarTitle;
    @Bind(R.id.linearTitle)
    LinearLayout linearTitle;
    @Bind(R.id.gradationScrollView)
    GradationScrollView gradationScrollView;
    @Bind(R.id.slide)
    SlideShowView slideView;
    @Bind(R.id.tv_car_type)
    TextView tvCarType;
    @Bind(R.id.tv_test_car_price)
    TextView tvTestCarPrice;
    @Bind(R.id.tv_carlevel)
    TextView tvCarLevel;
    @Bind(R.id.tvCarPowerType)
    TextView tvCarPowerType;
    @Bind(R.id.tv_car_consume)
    TextView tvCarConsume;
    @Bind(R.id.tv_car_geartype)
    TextView tvCarGeartype;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.flow_evaluate)
    FlowRadioGroup flowEvaluate;

    /**
     * Banner height in pixels, recorded once after layout. It is the scroll distance over which
     * the title fades in, and it stays 0 until that layout pass.
     */
    private int imageHeight; //控件大图层的高度
    private TestDriveCarModelBean testDriveCarModelBean;

    public static Intent newIntent(long testDriveCarModelId) {
        Intent intent = new Intent(GlobalContext.getInstance(), TestCarDetailActivity.class);
        intent.putExtra("testDriveCarModelId", testDriveCarModelId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_car_detail;
    }

    @Override
    protected TestCarDetailPresenter createPresenter() {
        return new TestCarDetailPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // A fixed title shows until carModelDetailResult replaces it with the model name.
        tvCarTitle.setText("试驾");
        // Both requests use the same model ID, which falls back to 0 when the extra is absent.
        presenter.getCarModelDetail(getIntent().getLongExtra("testDriveCarModelId", 0));
        presenter.get3CarStoreDistance(getIntent().getLongExtra("testDriveCarModelId", 0));
    }

    /**
     * The height is only known after layout, so a one-shot global-layout listener removes itself,
     * records it and then attaches the scroll listener. While imageHeight is still 0, any positive
     * scroll falls into the fully opaque band.
     */
    private void initScrollListeners() {
        ViewTreeObserver vto = slideView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                slideView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = slideView.getHeight();
                gradationScrollView.setScrollViewListener(TestCarDetailActivity.this);
            }
        });
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // There are three bands. At or above the top, the title is fully transparent. Within the
        // banner height, alpha is proportional to the scroll. Past the banner, the background and
        // the title text are both set opaque.
        if (y <= 0) {
            //顶部隐藏标题栏
            tvCarTitle.setTextColor(Color.argb(0, 250, 250, 250));
            linearTitle.setBackgroundColor(Color.argb(0, 144, 151, 166));
        } else if (y > 0 && y <= imageHeight) {
            //渐渐显示标题栏
            float scale = (float) y / imageHeight;
            // Example: with a 600 px banner and y = 150, scale is 0.25, alpha is 63.75, and the
            // cast gives 63 for both the text and the background.
            float alpha = (255 * scale);
            tvCarTitle.setTextColor(Color.argb((int) alpha, 28, 28, 25));
            linearTitle.setBackgroundColor(Color.argb((int) alpha, 144, 151, 166));
        } else {
            //显示标题栏
            tvCarTitle.setTextColor(Color.argb(255, 28, 28, 25));
            // Past the banner the background uses a near-white colour that differs from the grey
            // of the fading band, at full opacity.
            linearTitle.setBackgroundColor(Color.argb(255, 255, 250, 250));
        }
    }


    @Override
    public void carModelDetailResult(TestDriveCarModelBean testDriveCarModelBean) {
        this.testDriveCarModelBean = testDriveCarModelBean;
        // Each image is wrapped in a BannerImageBean for the slideshow. The loop expects getImages
        // to return a non-null list.
        List<TestCarDetailImgs> testDriveAdsList = testDriveCarModelBean.getImages();
        List<BannerImageBean> bannerImageBeanList = new ArrayList<>();
        for (TestCarDetailImgs testCarDetailImgs : testDriveAdsList) {
            BannerImageBean bannerImageBean = new BannerImageBean(testCarDetailImgs.getImage());
            bannerImageBeanList.add(bannerImageBean);
        }
        slideView.getInstance(getViewContext(), bannerImageBeanList, true, false);
        tvCarType.setText(testDriveCarModelBean.getName());
        tvCarTitle.setText(testDriveCarModelBean.getName());
        tvTestCarPrice.setText(testDriveCarModelBean.getPrice());
        tvCarLevel.setText(testDriveCarModelBean.getCarlevel());
        // Power type 0 labels the figure as electricity use and 1 as fuel use. Any other value
        // leaves the label as the layout set it.
        if (testDriveCarModelBean.getPowertype() == 0) {
            tvCarPowerType.setText("电耗");
        } else if (testDriveCarModelBean.getPowertype() == 1) {
            tvCarPowerType.setText("油耗");
        }

        tvCarConsume.setText(testDriveCarModelBean.getConsume());
        tvCarGeartype.setText(testDriveCarModelBean.getGeartype());
        List<TestCarEvaluateReviewsBean> testCarEvaluateReviewsBeanList = testDriveCarModelBean.getReviews();
        // Tags are added only when reviews exist. Each call appends to flowEvaluate without
        // clearing it first.
        if (testCarEvaluateReviewsBeanList != null && testCarEvaluateReviewsBeanList.size() > 0) {
            flowEvaluate.setVisibility(View.VISIBLE);
            for (int i = 0; i < testCarEvaluateReviewsBeanList.size(); i++) {
                TestCarEvaluateReviewsBean testCarEvaluateReviewsBean = testCarEvaluateReviewsBeanList.get(i);
                TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.tv_car_bad_tex, flowEvaluate, false);
                tv.setText(testCarEvaluateReviewsBean.getNameAndCount());
                // The review ID, narrowed to int, becomes the view ID of its tag.
                tv.setId((int) testCarEvaluateReviewsBean.getId());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                flowEvaluate.addView(tv);
            }
        }

    }

    @Override
    public void carStoreResult(List<CarStoreInfoBean> carStoreList) {
        // Vertical scrolling is turned off on the list's layout manager, so the list moves with
        // the outer GradationScrollView instead of scrolling on its own.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The fourth argument 1 matches the form GoCarStoreExperienceActivity uses outside mode 2.
        CarStoreAdapter carStoreAdapter = new CarStoreAdapter(this, carStoreList, R.layout.recycler_item_test_drive_hotcar, 1);
        mRecyclerView.setAdapter(carStoreAdapter);
        carStoreAdapter.setOnItemClickListener((holder, viewType, position) -> {
        });
        initScrollListeners();
    }

    @OnClick(R.id.btnBack)
    protected void goBack() {
        finish();
    }

    /**
     * 查看所有评价
     */
    @OnClick(R.id.tv_go_look_all_evaluate)
    protected void goLookAllEvaluate() {
        startActivity(AllTestCarEvaluateActivity.newIntent(getIntent().getLongExtra("testDriveCarModelId", 0)));
    }

    /**
     * 查看更多车店
     */
    @OnClick(R.id.tv_go_look_more_shop)
    protected void goLookMoreShop() {
        // No type is passed, so the store list opens in browse mode and returns no pick.
        startActivity(GoCarStoreExperienceActivity.newIntent(getIntent().getLongExtra("testDriveCarModelId", 0)));
    }

    /**
     * 预约试驾
     */
    @OnClick(R.id.btnSure)
    protected void goAppointTestCar() {
        // Booking opens only when checkLogin returns true. It passes the loaded model bean, the
        // model ID and the name currently shown in tvCarType.
        if (CheckUserMessageUtil.checkLogin(this)) {
            startActivity(SubmitTestDriveActivity.newIntent(testDriveCarModelBean, getIntent().getLongExtra("testDriveCarModelId", 0), tvCarType.getText().toString()));
        }

    }

}
