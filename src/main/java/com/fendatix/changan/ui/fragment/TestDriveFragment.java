/*
 * Shows the test-drive home screen: a banner carousel, up to four brand shortcuts and a list of
 * popular car models, all filled from one presenter result. init runs from onVisible when the
 * base-class flags isPrepared and isVisible are set and isFirstLoad is still true. It sets up the
 * title bar, caches the brand views found inside headView, then asks the presenter for data. The
 * presenter answers through testDriveMainResult, which builds the banner list, calls showBrand1 to
 * showBrand4 according to the brand count, and attaches an adapter to the RecyclerView. Taps open
 * the user info, all brands, per-brand model or car detail screens.
 */
package com.fendatix.changan.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BannerImageBean;
import com.fendatix.changan.bean.CarBrandsBean;
import com.fendatix.changan.bean.TestDriveAdsBean;
import com.fendatix.changan.bean.TestDriveCarModelBean;
import com.fendatix.changan.bean.TestDriveMainResultBean;
import com.fendatix.changan.presenter.fragment.TestDrivePresenter;
import com.fendatix.changan.rxapp.DkBaseFragment;
import com.fendatix.changan.ui.activity.testdrive.AllBrandsActivity;
import com.fendatix.changan.ui.activity.testdrive.CarModelBrandsActivity;
import com.fendatix.changan.ui.activity.testdrive.TestCarDetailActivity;
import com.fendatix.changan.ui.activity.testdrive.TestDrivieUserInfoActivity;
import com.fendatix.changan.ui.adapter.TestDriveCarModelAdapter;
import com.fendatix.changan.view.fragment.TestDriveView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.SlideShowView;
import com.fendatix.common.adapter.OnItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TestDriveFragment extends DkBaseFragment<TestDriveView, TestDrivePresenter> implements TestDriveView {
    //<editor-fold desc="字段">
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Looked up inside headView when a result arrives, not in initView.
     */
    private SlideShowView slideView;

    private TextView mTvGoLookAllBrand;

    private TextView mTvBrand1;
    private TextView mTvBrand2;
    private TextView mTvBrand3;
    private TextView mTvBrand4;

    private ImageView mImgBrand1;
    private ImageView mImgBrand2;
    private ImageView mImgBrand3;
    private ImageView mImgBrand4;

    /**
     * Each LinearLayout wraps one brand's text and image. It is made visible only when the result
     * holds a brand for that slot.
     */
    private LinearLayout mLinearBrand1;
    private LinearLayout mLinearBrand2;
    private LinearLayout mLinearBrand3;
    private LinearLayout mLinearBrand4;
    /**
     * Container for the banner and brand slots. initView and testDriveMainResult search for their
     * child views within it, not in the whole fragment layout.
     */
    @Bind(R.id.headView)
    View headView;

    //</editor-fold>

    //<editor-fold desc="极简模版">
    public static TestDriveFragment newInstance() {
        Bundle args = new Bundle();
        TestDriveFragment instance = new TestDriveFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test_drive_main;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected TestDrivePresenter createPresenter() {
        return new TestDrivePresenter();
    }

    @Override
    protected void init() {
        super.init();
        mTitle.setTitle("试驾");
        mTitle.setRightImgButton(R.mipmap.icon_user_home_person, new CustomTitleView.OnRightButtonClickListener() {
            @Override
            public void onClick(View button) {
                startActivity(TestDrivieUserInfoActivity.newIntent());
            }
        });
        // Hides the divider under the title bar.
        mTitle.setViewLineTitleBottomVisibility(View.GONE);
        initView();
        loadDriveTestIndex();
    }
    //</editor-fold>

    /**
     * 初始化控件
     */
    private void initView() {
        mTvGoLookAllBrand = (TextView) headView.findViewById(R.id.tv_go_look_all_brand);
        mTvBrand1 = (TextView) headView.findViewById(R.id.tv_brand1);
        mTvBrand2 = (TextView)headView.findViewById(R.id.tv_brand2);
        mTvBrand3 = (TextView) headView.findViewById(R.id.tv_brand3);
        mTvBrand4 = (TextView)headView.findViewById(R.id.tv_brand4);
        mImgBrand1 = (ImageView) headView.findViewById(R.id.img_brand1);
        mImgBrand2 = (ImageView) headView.findViewById(R.id.img_brand2);
        mImgBrand3 = (ImageView) headView.findViewById(R.id.img_brand3);
        mImgBrand4 = (ImageView) headView.findViewById(R.id.img_brand4);

        mLinearBrand1 = (LinearLayout) headView.findViewById(R.id.linear_brand1);
        mLinearBrand2 = (LinearLayout) headView.findViewById(R.id.linear_brand2);
        mLinearBrand3 = (LinearLayout) headView.findViewById(R.id.linear_brand3);
        mLinearBrand4 = (LinearLayout) headView.findViewById(R.id.linear_brand4);

    }

    //<editor-fold desc="自定义方法">

    /**
     * 获取试驾主页信息
     */
    private void loadDriveTestIndex() {
        presenter.getTestdriveMainData();
    }

    @Override
    protected void onVisible() {
        if (isPrepared && isVisible && isFirstLoad) {
            isFirstLoad = false;
            init();
        }
    }

    @Override
    public void testDriveMainResult(TestDriveMainResultBean testDriveMainResultBean) {
        //轮播图数据集
        slideView = (SlideShowView) headView.findViewById(R.id.slide);
        List<TestDriveAdsBean> testDriveAdsList = testDriveMainResultBean.getAds();
        List<BannerImageBean> bannerImageBeanList = new ArrayList<>();
        // Each ad maps one-to-one to a BannerImageBean of title, url and image, in list order. An
        // empty ad list gives an empty banner list.
        for (TestDriveAdsBean testDriveAdsListTemp : testDriveAdsList) {
            BannerImageBean bannerImageBean = new BannerImageBean(testDriveAdsListTemp.getTitle(), testDriveAdsListTemp.getUrl(), testDriveAdsListTemp.getImage());
            bannerImageBeanList.add(bannerImageBean);
        }
        slideView.getInstance(getViewContext(), bannerImageBeanList, true, false);

        //获取品牌列表信息，最多显示前四个品牌
        final List<CarBrandsBean> carBrandsBeanList = testDriveMainResultBean.getBrands();
        // Only the first four brands are shown. For example, six brands run all four showBrand
        // methods, two brands run showBrand1 and showBrand2, and an empty list runs none, leaving
        // every brand row as the layout defines it.
        if ( carBrandsBeanList.size()>=4) {
            showBrand1(carBrandsBeanList);
            showBrand2(carBrandsBeanList);
            showBrand3(carBrandsBeanList);
            showBrand4(carBrandsBeanList);
        }else if (carBrandsBeanList.size()==3){
            showBrand1(carBrandsBeanList);
            showBrand2(carBrandsBeanList);
            showBrand3(carBrandsBeanList);
        }else if (carBrandsBeanList.size()==2){
            showBrand1(carBrandsBeanList);
            showBrand2(carBrandsBeanList);
        }else if (carBrandsBeanList.size()==1){
            showBrand1(carBrandsBeanList);
        }
        // Set on every result regardless of brand count, so the all-brands link works even with no
        // brands shown.
        mTvGoLookAllBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().startActivity(AllBrandsActivity.newIntent());
            }
        });

        //获取热门推荐列表信息
        final List<TestDriveCarModelBean> testDriveCarModelBeanList = testDriveMainResultBean.getModels();
        //创建适配器
        TestDriveCarModelAdapter testDriveCarModelAdapter = new TestDriveCarModelAdapter(getActivity(), testDriveCarModelBeanList, R.layout.recycler_item_test_drive_hotcar);
        //先设置管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        //再赋值适配器
        mRecyclerView.setAdapter(testDriveCarModelAdapter);
        // position indexes the same list the adapter was built from. A tap on row 2 opens the
        // detail screen for the id of the model at index 2.
        testDriveCarModelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                startActivity(TestCarDetailActivity.newIntent(testDriveCarModelBeanList.get(position).getId()));
            }
        });
    }
    /**
     * Fills slot 1 from index 0, so the caller must pass at least one brand. The name is always
     * set and the row always made visible. The image load and the tap listener are both skipped
     * when the image string is empty, so such a brand has no tap action.
     */
    private void showBrand1(final List<CarBrandsBean> carBrandsBean) {
        mTvBrand1.setText(carBrandsBean.get(0).getName());
        if (!TextUtils.isEmpty(carBrandsBean.get(0).getImage())) {
            // Loads through the application-wide context with the avatar icon as placeholder and
            // error image. Tagging with that context lets Picasso pause or cancel these requests
            // as a group.
            Picasso.with(GlobalContext.getInstance())
                    .load(carBrandsBean.get(0).getImage())
                    .fit()
                    .placeholder(R.mipmap.icon_user_avatar_normal)
                    .error(R.mipmap.icon_user_avatar_normal)
                    .tag(GlobalContext.getInstance())
                    .into(mImgBrand1);
            mImgBrand1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(CarModelBrandsActivity.newIntent(carBrandsBean.get(0)));
                }
            });
        }
        mLinearBrand1.setVisibility(View.VISIBLE);
    }
    /**
     * Same steps as showBrand1 for slot 2 using index 1, so it needs at least two brands in the
     * list.
     */
    private void showBrand2(final List<CarBrandsBean> carBrandsBean) {
        mTvBrand2.setText(carBrandsBean.get(1).getName());
        if (!TextUtils.isEmpty(carBrandsBean.get(1).getImage())) {
            Picasso.with(GlobalContext.getInstance())
                    .load(carBrandsBean.get(1).getImage())
                    .fit()
                    .placeholder(R.mipmap.icon_user_avatar_normal)
                    .error(R.mipmap.icon_user_avatar_normal)
                    .tag(GlobalContext.getInstance())
                    .into(mImgBrand2);
            mImgBrand2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener holds the list and reads index 1 at tap time, not when it was
                    // set.
                    startActivity(CarModelBrandsActivity.newIntent(carBrandsBean.get(1)));
                }
            });
        }
        mLinearBrand2.setVisibility(View.VISIBLE);
    }
    /**
     * Same steps for slot 3 using index 2, so it needs at least three brands.
     */
    private void showBrand3(final List<CarBrandsBean> carBrandsBean) {
        mTvBrand3.setText(carBrandsBean.get(2).getName());
        if (!TextUtils.isEmpty(carBrandsBean.get(2).getImage())) {
            Picasso.with(GlobalContext.getInstance())
                    .load(carBrandsBean.get(2).getImage())
                    .fit()
                    .placeholder(R.mipmap.icon_user_avatar_normal)
                    .error(R.mipmap.icon_user_avatar_normal)
                    .tag(GlobalContext.getInstance())
                    .into(mImgBrand3);
            mImgBrand3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(CarModelBrandsActivity.newIntent(carBrandsBean.get(2)));
                }
            });
        }
        mLinearBrand3.setVisibility(View.VISIBLE);
    }
    /**
     * Same steps for slot 4 using index 3, so it needs at least four brands. Brands past index 3
     * are never shown here.
     */
    private void showBrand4(final List<CarBrandsBean> carBrandsBean) {
        mTvBrand4.setText(carBrandsBean.get(3).getName());
        if (!TextUtils.isEmpty(carBrandsBean.get(3).getImage())) {
            Picasso.with(GlobalContext.getInstance())
                    .load(carBrandsBean.get(3).getImage())
                    .fit()
                    .placeholder(R.mipmap.icon_user_avatar_normal)
                    .error(R.mipmap.icon_user_avatar_normal)
                    .tag(GlobalContext.getInstance())
                    .into(mImgBrand4);
            mImgBrand4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(CarModelBrandsActivity.newIntent(carBrandsBean.get(3)));
                }
            });

        }
        // Visibility is set even when the image is skipped, so a brand with no image shows its
        // name without a picture.
        mLinearBrand4.setVisibility(View.VISIBLE);
    }
    //</editor-fold>

}
