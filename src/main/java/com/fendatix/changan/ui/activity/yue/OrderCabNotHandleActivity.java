/*
 * Shows a cab order's driver, car, route and start and finish times under a "待处理" title, and lets
 * the user dial the driver or the service line. newIntent packs the order as a parcelable extra.
 * init takes the order from saved state or from that extra, sets up the title bar, and then
 * buildLayout writes the order into the bound views. Unlike the detail screen, it shows no fee,
 * duration or distance, and its complaint and route views use ids ending in _nothandle.
 */
package com.fendatix.changan.ui.activity.yue;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.SpecialsOrderBean;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.widget.CircleTransform;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.utils.android.PublicIntentUtils;
import com.fendatix.common.utils.java.DateTimeUtils;
import com.squareup.picasso.Picasso;

import java.util.Date;

public class OrderCabNotHandleActivity extends DkBaseActivity implements View.OnClickListener {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    /**
     * Set in init, then read by buildLayout and by onClick for the driver's mobile.
     */
    SpecialsOrderBean specialsOrderBean;
    @Bind(R.id.cab_view_avatar)
    ImageView cab_view_avatar;
    @Bind(R.id.cab_carTypeInfo)
    TextView carTypeInfo;
    @Bind(R.id.cab_driverName)
    TextView driverName;
    @Bind(R.id.cab_driverNumber)
    TextView driverNumber;
    @Bind(R.id.cab_carColor)
    TextView carColor;

    @Bind(R.id.order_from_nothandle)
    TextView orderFrom;
    @Bind(R.id.order_to_nothandle)
    TextView orderTo;
    @Bind(R.id.order_startTime_nothandle)
    TextView orderStartTime;
    @Bind(R.id.order_toTime_nothandle)
    TextView orderToTime;


    /**
     * Uses the application context so callers need no Activity; the extra key must match the one
     * init reads.
     */
    public static Intent newIntent(SpecialsOrderBean specialsOrderBean) {
        Intent intent = new Intent(GlobalContext.getInstance(), OrderCabNotHandleActivity.class);
        intent.putExtra("specialsOrderBean", specialsOrderBean);
        return intent;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_cab_not_handle;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Here the choice depends on the key being present, not on its value: if saved state holds
        // the key, that value is used even when it is null, and the intent extra is not read.
        if (savedInstanceState != null && savedInstanceState.containsKey("specialsOrderBean")){
            specialsOrderBean = savedInstanceState.getParcelable("specialsOrderBean");
        }else {
            specialsOrderBean = getIntent().getParcelableExtra("specialsOrderBean");

        }

        // The back icon just finishes the activity.
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        mTitle.setTitle("待处理");

        // Must follow the order lookup, since buildLayout dereferences specialsOrderBean without a
        // null check.
        buildLayout();


    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the screen shows only the order it was given.
        return null;
    }
    private void buildLayout() {

        driverName.setText(specialsOrderBean.getDriverName() + "  ·  ");
        driverNumber.setText(specialsOrderBean.getDriverCarNumber());
        carColor.setText(specialsOrderBean.getDriverCarColor());
        carTypeInfo.setText(specialsOrderBean.getCarTypeInfo());

        // The avatar is requested only for a non-empty URL; Picasso shows the placeholder while
        // loading, fits and centre-crops the image to the view, then applies CircleTransform.
        if (!TextUtils.isEmpty(specialsOrderBean.getDriverImage())) {
            Picasso.with(this).load(specialsOrderBean.getDriverImage()).
                    placeholder(R.mipmap.icon_temp_driver).fit().centerCrop()
                    .transform(new CircleTransform())
                    .into(cab_view_avatar);

        }
        orderFrom.setText(specialsOrderBean.getFromAddr());
        orderTo.setText(specialsOrderBean.getToAddr());
        // Times are read as epoch milliseconds and formatted as month, day, hour and minute; 5
        // March at 14:07 local time shows as "03月05日 14:07".
        orderStartTime.setText(DateTimeUtils.formatDate(new Date(specialsOrderBean.getStartTime()),"MM月dd日 HH:mm"));
        orderToTime.setText(DateTimeUtils.formatDate(new Date(specialsOrderBean.getFinishTime()),"MM月dd日 HH:mm"));

    }

    @OnClick({R.id.complaint_nothandle, R.id.cab_driverPhone})
    public void onClick(View v) {
        // Both cases pass Intent.ACTION_DIAL and a "tel:" string to
        // PublicIntentUtils.startActionIntent; only the number's source differs.
        switch (v.getId()) {
            case R.id.complaint_nothandle:
                PublicIntentUtils.startActionIntent(getViewContext(), Intent.ACTION_DIAL, "tel:" + getResources().getString(R.string.app_config_tel_service));
                break;
            // cab_driverPhone has the same id as on the detail screen and, as there, uses the
            // mobile stored on the order.
            case R.id.cab_driverPhone:
                PublicIntentUtils.startActionIntent(getViewContext(), Intent.ACTION_DIAL, "tel:" +specialsOrderBean.getDriverMobile());
                break;
        }
    }

}
