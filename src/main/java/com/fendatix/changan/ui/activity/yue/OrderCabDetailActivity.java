/*
 * Shows one cab order with its driver, car, route, start and finish times, duration, distance and
 * fee, and lets the user dial the driver or the service line. A caller builds the launch intent
 * with newIntent, which packs the order as a parcelable extra. init finds the order in saved state
 * or in that extra, sets up the title bar, and then buildLayout writes the order into the bound
 * views. onClick receives taps from the complaint text and from the driver phone button and tells
 * them apart by view id.
 */
package com.fendatix.changan.ui.activity.yue;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class OrderCabDetailActivity extends DkBaseActivity implements View.OnClickListener {
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    /**
     * The order on display; init sets it, buildLayout reads every shown value from it, and onClick
     * takes the driver's mobile from it.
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
    @Bind(R.id.cab_driverPhone)
    ImageButton driverPhone;

    @Bind(R.id.order_from)
    TextView orderFrom;
    @Bind(R.id.order_to)
    TextView orderTo;
    @Bind(R.id.order_startTime)
    TextView orderStartTime;
    @Bind(R.id.order_toTime)
    TextView orderToTime;
    @Bind(R.id.order_fee)
    TextView orderFee;
    @Bind(R.id.order_duration)
    TextView orderDuration;
    @Bind(R.id.order_kilo)
    TextView orderKilo;
    @Bind(R.id.ll_route_detail)
    LinearLayout Route_detail;

    private final static int MSG_RESIZE = 1;
    private static final int BIGGER = 1;
    private static final int SMALLER = 2;

    /**
     * Uses the application context from GlobalContext so it can be called without an Activity; the
     * key "specialsOrderBean" must match the one init reads.
     */
    public static Intent newIntent(SpecialsOrderBean specialsOrderBean) {
        Intent intent = new Intent(GlobalContext.getInstance(), OrderCabDetailActivity.class);
        intent.putExtra("specialsOrderBean", specialsOrderBean);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_order_cab_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the screen only displays data already in the order and starts dial
        // intents.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Saved state is tried first; when it is absent or yields null under the key, the intent
        // extra written by newIntent is used instead.
        if (savedInstanceState != null){
            specialsOrderBean = savedInstanceState.getParcelable("specialsOrderBean");
        }
        if (specialsOrderBean == null) {
            specialsOrderBean = getIntent().getParcelableExtra("specialsOrderBean");

        }

        // The back icon just finishes the activity.
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        mTitle.setTitle("我的行程");

        // Runs last because it dereferences specialsOrderBean and the bound views without null
        // checks, so both must be set by this point.
        buildLayout();
    }

    private void buildLayout() {

        driverName.setText(specialsOrderBean.getDriverName() + "  ·  ");
        driverNumber.setText(specialsOrderBean.getDriverCarNumber());
        carColor.setText(specialsOrderBean.getDriverCarColor());
        carTypeInfo.setText(specialsOrderBean.getCarTypeInfo());

        // The avatar is requested only for a non-empty image URL; otherwise the image view keeps
        // what the layout gives it. Picasso shows the placeholder while loading, scales the image
        // to the view's size with centre cropping, then applies CircleTransform.
        if (!TextUtils.isEmpty(specialsOrderBean.getDriverImage())) {
            Picasso.with(this).load(specialsOrderBean.getDriverImage()).
                    placeholder(R.mipmap.icon_temp_driver).fit().centerCrop()
                    .transform(new CircleTransform())
                    .into(cab_view_avatar);

        }
        orderFrom.setText(specialsOrderBean.getFromAddr());
        orderTo.setText(specialsOrderBean.getToAddr());
        // Start and finish times are read as milliseconds since the epoch and formatted as month,
        // day, hour and minute; a time that falls on 5 March at 14:07 local time shows as "03月05日
        // 14:07".
        orderStartTime.setText(DateTimeUtils.formatDate(new Date(specialsOrderBean.getStartTime()),"MM月dd日 HH:mm"));
        orderToTime.setText(DateTimeUtils.formatDate(new Date(specialsOrderBean.getFinishTime()),"MM月dd日 HH:mm"));
        // Duration and distance are printed as plain numbers with a minutes (分钟) or kilometres
        // (公里) suffix, so 25 becomes "25分钟".
        orderDuration.setText(specialsOrderBean.getDuration()+"分钟");
        orderKilo.setText(specialsOrderBean.getKilo()+"公里");
        // The fee text is a string resource used as a format template, with the third fee as its
        // single argument.
        orderFee.setText(String.format(getResources().getString(R.string.cab_total_fee_detail),specialsOrderBean.getThirdFee()));




    }

    @OnClick({R.id.complaint_tv, R.id.cab_driverPhone})
    public void onClick(View v) {
        // Both cases pass Intent.ACTION_DIAL and a "tel:" string to
        // PublicIntentUtils.startActionIntent; only the source of the number differs.
        switch (v.getId()) {
            case R.id.complaint_tv:
                // The service number comes from a string resource, not from the order.
                PublicIntentUtils.startActionIntent(getViewContext(), Intent.ACTION_DIAL, "tel:" + getResources().getString(R.string.app_config_tel_service));
                break;
            case R.id.cab_driverPhone:
                // The driver's number comes from the order itself.
                PublicIntentUtils.startActionIntent(getViewContext(), Intent.ACTION_DIAL, "tel:" +specialsOrderBean.getDriverMobile());
                break;
        }
    }


}
