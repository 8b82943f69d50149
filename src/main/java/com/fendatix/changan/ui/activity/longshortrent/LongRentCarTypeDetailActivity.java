/*
 * Shows one car type handed in through the intent: its name, price range, a description line, an
 * image slideshow and a grid of configuration items. newIntent packs the pickup store id, the
 * selected host and the car type bean, and init reads them back under the same keys before filling
 * the views and then the grid. When isOwnStore is true, the bottom button returns the car type to
 * the caller as an activity result. Otherwise it opens the store-change screen with the same three
 * values. The activity also closes itself when an EventBus String equal to
 * FINISH_CAR_TYPE_DETAIL_ACTIVITY arrives.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.LongOrShortHostBean;
import com.fendatix.changan.bean.LongRentCarTypeBaseConfigBean;
import com.fendatix.changan.bean.LongRentCarTypeDetailBean;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.widget.CircleTransform;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.SlideShowView;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.base.BasePresenter;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：查看车型详情界面
 */
public class LongRentCarTypeDetailActivity extends DkBaseActivity {

    /**
     * String posted on EventBus to close this screen; finishThisActivity compares each incoming
     * String against it.
     */
    public static final String FINISH_CAR_TYPE_DETAIL_ACTIVITY = "FinishLongRentCarTypeDetailActivity";
    @Bind(R.id.view_title) CustomTitleView mTitle;
    @Bind(R.id.svLongRentCarTypeDetail) ScrollView svLongRentCarTypeDetail;
    @Bind(R.id.slide) SlideShowView slide;
    @Bind(R.id.tvLongRentCarType) TextView tvLongRentCarType;
    @Bind(R.id.tvCarTypePriceDur) TextView tvCarTypePriceDur;
    @Bind(R.id.tvCarTypeDescribe) TextView tvCarTypeDescribe;
    @Bind(R.id.recyclerView) RecyclerView recyclerView;
    @Bind(R.id.btnSubmit) Button btnSubmit;
    /** 取车门店**/
    private long selectTakeStoreId;
    /** 当前选中所属主体**/
    private LongOrShortHostBean selectHost;
    /** 选中的车型详情**/
    private LongRentCarTypeDetailBean longRentCarTypeDetailBean;

    /**
     * Delivered on the main thread because of ThreadMode.MAIN, so finish runs on the UI thread;
     * any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThisActivity(String resultStr) {
        if (!TextUtils.isEmpty(resultStr) && resultStr.equals(FINISH_CAR_TYPE_DETAIL_ACTIVITY)) {
            finish();
        }
    }

    public static Intent newIntent(long selectTakeStoreId, LongOrShortHostBean selectHost, LongRentCarTypeDetailBean
            longRentCarTypeDetailBean) {
        Intent intent = new Intent(GlobalContext.getInstance(), LongRentCarTypeDetailActivity.class);
        intent.putExtra("selectTakeStoreId", selectTakeStoreId);
        intent.putExtra("selectHost", selectHost);
        intent.putExtra("longRentCarTypeDetailBean", longRentCarTypeDetailBean);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_long_rent_car_type_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitle.setTitle("车型详情");
        mTitle.setViewLineTitleBottomVisibility(View.GONE);

        // Defaults to 0 when the extra is absent; the value is only passed on to the store-change
        // screen.
        selectTakeStoreId = getIntent().getLongExtra("selectTakeStoreId", 0);
        selectHost = getIntent().getParcelableExtra("selectHost");
        // Must be present, because iniData and initRecyclerView read from it without a null check.
        longRentCarTypeDetailBean = getIntent().getParcelableExtra("longRentCarTypeDetailBean");

        // Text, slideshow and button are set first; the config grid is built afterwards and may be
        // skipped.
        iniData();
        initRecyclerView();
    }

    private void iniData() {
        // Scrolls the page to 30 pixels below its top.
        svLongRentCarTypeDetail.smoothScrollTo(0, 30);
        tvLongRentCarType.setText(longRentCarTypeDetailBean.getCscmName());
        // Builds the price range, e.g. a minimum of 100 and a maximum of 200 give "100-200元/天".
        tvCarTypePriceDur.setText(longRentCarTypeDetailBean.getMinPrice() + "-" + longRentCarTypeDetailBean
                .getMaxPrice() + "元/天");
        // getCscmFile equal to 1 selects 手动档; any other value, including 0, selects 自动档.
        String carTypeDescribe = longRentCarTypeDetailBean.getCtclName() + " | " + longRentCarTypeDetailBean
                .getCspName() + " | " + (longRentCarTypeDetailBean.getCscmFile() == 1 ? "手动档" : "自动档");
        tvCarTypeDescribe.setText(carTypeDescribe);
        // Stays empty when the image string is null or empty, so the slideshow gets a zero-length
        // array.
        String[] imaUrls = {};
        if (!TextUtils.isEmpty(longRentCarTypeDetailBean.getCscmImage())) {
            // A string without ';' is used as a single URL. Otherwise it is split on ';', e.g.
            // "a.jpg;b.jpg" gives two entries, and split drops trailing empty strings, so "a.jpg;"
            // gives one.
            if (longRentCarTypeDetailBean.getCscmImage().indexOf(";") == -1) {
                imaUrls = new String[]{longRentCarTypeDetailBean.getCscmImage()};
            } else {
                imaUrls = longRentCarTypeDetailBean.getCscmImage().split(";");
            }
        }
        slide.getInstance(this, imaUrls, true);
        // isOwnStore decides both the button's label and what a tap does.
        if (longRentCarTypeDetailBean.isOwnStore()) {
            btnSubmit.setText("选择该车型");
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //选择该车型成功
                    Intent intent = new Intent();
                    intent.putExtra("selectCarType", longRentCarTypeDetailBean);
                    // The caller gets the bean under "selectCarType" with RESULT_OK, which Android
                    // delivers only if this screen was started for a result.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            btnSubmit.setText("更换门店");
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This screen stays open under the store-change screen, and it can later be
                    // closed by the FINISH_CAR_TYPE_DETAIL_ACTIVITY event.
                    startActivity(LongRentExchangeStoreActivity.newIntent(selectTakeStoreId, selectHost,
                            longRentCarTypeDetailBean));
                }
            });
        }
    }

    private void initRecyclerView() {
        // With a null or empty config list no adapter is set, and recyclerView keeps the
        // visibility given in the layout.
        if (longRentCarTypeDetailBean.getConfigList() == null || longRentCarTypeDetailBean.getConfigList().size()
                < 1) {
            return;
        }
        LongRentCarTypeConfigAdapter longRentCarTypeConfigAdapter = new LongRentCarTypeConfigAdapter(this,
                longRentCarTypeDetailBean.getConfigList(), R.layout.recycler_item_long_rent_car_config);
        // Four columns per row, with vertical scrolling disabled so the outer ScrollView handles
        // all vertical movement.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(longRentCarTypeConfigAdapter);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Fills one grid cell per config item with an icon loaded through Picasso and the item's name
     * and value text.
     */
    private class LongRentCarTypeConfigAdapter extends SuperAdapter<LongRentCarTypeBaseConfigBean> {

        public LongRentCarTypeConfigAdapter(Context context, List<LongRentCarTypeBaseConfigBean> data,
                                            int layoutResId) {
            super(context, data, layoutResId);
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int position, LongRentCarTypeBaseConfigBean item) {
            ImageView imageBaseConfig = holder.getView(R.id.imageBaseConfig);
            // No load is started when the URL is null or empty. Otherwise the image is fitted to
            // the view and transformed by CircleTransform, and icon_user_avatar_normal is shown if
            // loading fails.
            if (!TextUtils.isEmpty(item.getCscmcUrl())) {
                Picasso.with(GlobalContext.getInstance())
                        .load(item.getCscmcUrl())
                        .fit()
                        .transform(new CircleTransform())
                        .error(R.mipmap.icon_user_avatar_normal)
                        .into(imageBaseConfig);
            }
            holder.setText(R.id.tvBaseConfigName, item.getCscmcName());
            holder.setText(R.id.tvBaseConfigValue, item.getCscmcValue());
        }

    }

}
