/*
 * Shows a charging station's details in a full-width dialog pinned to the bottom of the screen.
 * show(station) opens the dialog and collapses the detail section. It fills the views at once from
 * the given bean through swap, then asks InstantCarDao for fuller detail and runs swap again with
 * the reply. sourceLocation, set through updateSourceLocation, is the origin for the distance
 * text. subscription holds the pending detail request; it is cancelled when a new fetch starts and
 * when the dialog stops. Tapping the distance text passes the dialog, the tapped view and the bean
 * given to show to the registered listener.
 */
package com.fendatix.changan.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.BaseResult;
import com.fendatix.changan.bean.ChargeStationBean;
import com.fendatix.changan.dao.ConstantHelper;
import com.fendatix.changan.dao.InstantCarDao;
import com.fendatix.changan.support.CheckUserMessageUtil;
import com.fendatix.changan.widget.FlowRadioGroup;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.utils.java.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChargeStationDialog extends Dialog {

    private final Context mContext;

    @Bind(R.id.station_name)
    TextView stationName;
    @Bind(R.id.station_address)
    TextView stationAddress;
    @Bind(R.id.id_txt_addr_distance)
    TextView distance;
    @Bind(R.id.station_fast_charge_state)
    TextView stationFastChargeState;
    @Bind(R.id.station_slow_charge_state)
    TextView stationSlowChargeState;
    @Bind(R.id.station_charge_price)
    TextView chargePrice;
    @Bind(R.id.tvPriceForChargeEnd)
    TextView tvPriceForChargeEnd;
    @Bind(R.id.viewForOpenLine)
    View viewForOpenLine;
    @Bind(R.id.tvInstantChargeNoNeedMoney)
    TextView tvInstantChargeNoNeedMoney;
    @Bind(R.id.rgInstantCarFeeDetail)
    FlowRadioGroup rgInstantCarFeeDetail;
    @Bind(R.id.linear_open_view)
    LinearLayout linearOpenView;
    @Bind(R.id.station_parking_price)
    TextView parkingPrice;
    @Bind(R.id.station_pay_type)
    TextView stationPayType;
    @Bind(R.id.station_mobile)
    TextView stationMobile;
    @Bind(R.id.station_working_time)
    TextView workingTime;
    @Bind(R.id.tvGoLookCarDetail)
    TextView tvGoLookCarDetail;
    @Bind(R.id.tvHideDetail)
    TextView tvHideDetail;

    /**
     * Until updateSourceLocation is called, distances are measured from latitude 0, longitude 0.
     * The origin must therefore be set before show for a meaningful distance.
     */
    private LatLng sourceLocation = new LatLng(0, 0);

    private OnItemViewClickListener listener;

    /**
     * The detail request in flight, kept so a later fetch or onStop can cancel it.
     */
    private Subscription subscription;

    /**
     * setContentView must come before ButterKnife.bind, because binding looks the ids up in the
     * content view. The window attributes then make the dialog span the full width, size to its
     * content and sit at the bottom.
     */
    public ChargeStationDialog(@NonNull Context context) {
        super(context, R.style.DialogStyleBottom);
        mContext = context;

        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_charge_state_detail_pop);
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    /**
     * hideDetail runs on every show, so a dialog reopened after being expanded starts collapsed
     * again. The distance listener is replaced on each call and keeps the bean passed here, not
     * the one returned by the detail fetch.
     */
    public void show(@NonNull final ChargeStationBean station) {
        super.show();
        hideDetail();
        swap(station);

        fetchChargeStationDetail(station.getStationId(), station.getCurrentCityStr());

        distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemViewClick(ChargeStationDialog.this, v, station);
                }
            }
        });
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only affects distances worked out by later swap calls. Text already on screen is not
     * recomputed.
     */
    public void updateSourceLocation(@NonNull LatLng location) {
        this.sourceLocation = location;
    }

    /**
     * The collapsed state: the tag group and the expand link are visible, while the extra section,
     * its divider line and the collapse link are hidden.
     */
    private void hideDetail() {
        linearOpenView.setVisibility(View.GONE);
        viewForOpenLine.setVisibility(View.GONE);
        rgInstantCarFeeDetail.setVisibility(View.VISIBLE);
        tvGoLookCarDetail.setVisibility(View.VISIBLE);
        tvHideDetail.setVisibility(View.GONE);
    }

    /**
     * Writes one bean into the views. It runs first with the bean given to show and again with the
     * fetched detail. With null it clears only the station name, address, distance, both charge
     * counts, charge price, parking price and working hours. Tags, pay type, phone, price styling
     * and click listeners keep their previous values.
     */
    private void swap(@Nullable ChargeStationBean station) {
        if (station == null) {
            stationName.setText(null);
            stationAddress.setText(null);
            distance.setText(null);

            stationFastChargeState.setText(null);
            stationSlowChargeState.setText(null);

            chargePrice.setText(null);

            parkingPrice.setText(null);

            workingTime.setText(null);
        } else {
            stationName.setText(station.getStationName());
            stationAddress.setText(station.getAddress());

            //计算距离
            distance.setText(distance(new LatLng(station.getLat(), station.getLon())));

            // For example, 3 spare fast chargers out of 10 gives "空闲3/共10" (3 idle out of 10 in
            // total). Locale.US keeps the digits ASCII whatever the device locale.
            stationFastChargeState.setText(String.format(Locale.US, "空闲%d/共%d", station.getFastSpare(), station.getFastTotal()));
            stationSlowChargeState.setText(String.format(Locale.US, "空闲%d/共%d", station.getSlowSpare(), station.getSlowTotal()));

            chargePrice.setText(station.getElectricityFee());

            // Because views persist across calls, both branches set the colour, the strike-through
            // flag and the notice visibility. Otherwise the style from a previous station with
            // iconType 1 or 3 would remain.
            if (station.getIconType() == 1 || station.getIconType() == 3) {//如果显示需要免费充电的
                chargePrice.setTextColor(0xff9da7ab);
                chargePrice.setPaintFlags(chargePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvInstantChargeNoNeedMoney.setVisibility(View.VISIBLE);
            } else {

                //设置充电价格
                chargePrice.setTextColor(0xfff7941c);
                chargePrice.setPaintFlags(chargePrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                tvInstantChargeNoNeedMoney.setVisibility(View.GONE);
            }
            // When StringUtils.isContainNumber reports true, the fee shows followed by the unit
            // "元/度" (yuan per kWh). Otherwise the fee text itself goes into the unit view and
            // chargePrice is hidden.
            if(StringUtils.isContainNumber(station.getElectricityFee())){
                tvPriceForChargeEnd.setText("元/度");
                chargePrice.setVisibility(View.VISIBLE);
            }else{
                tvPriceForChargeEnd.setText(station.getElectricityFee());
                chargePrice.setVisibility(View.GONE);
            }
            // swap runs at least twice per show, so old tags are removed first to avoid
            // duplicates.
            if (rgInstantCarFeeDetail.getChildCount() > 0) {
                rgInstantCarFeeDetail.removeAllViews();
            }
            List<String> tagList = new ArrayList<>();
            // Tag order: the station type if it is non-empty, then the operator name, then "停车免费"
            // (free parking) for iconType 1 or 3, then the business-hours tags.
            if (!TextUtils.isEmpty(station.getStationTypeStr())) {
                tagList.add(station.getStationTypeStr());
            }
            tagList.add(station.getOperatorName());
            if (station.getIconType() == 1 || station.getIconType() == 3) {
                tagList.add("停车免费");
            }
            //营业时间标签，可能以逗号分隔多个
            if (!TextUtils.isEmpty(station.getBusineHoursTag())) {
                // A comma must appear after index 0 to split the string. "A,B" becomes two tags,
                // "A" and "B", while ",A" has its first comma at index 0 and is added whole as one
                // tag.
                if (station.getBusineHoursTag().indexOf(",") > 0) {
                    String tempTagStr[] = station.getBusineHoursTag().split(",");
                    for (String str : tempTagStr) {
                        tagList.add(str);
                    }
                } else {
                    tagList.add(station.getBusineHoursTag());
                }
            }

            for (String tagStr : tagList) {
                // Inflating with the group as parent but attachToRoot false gives the tag layout
                // params from the group. The view is then added explicitly below.
                TextView stationTagView = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.tv_charge_station_tag, rgInstantCarFeeDetail, false);
                stationTagView.setText(tagStr);
                // Styling is chosen by comparing text. Any tag whose text equals "停车免费", whatever
                // its source, gets the blue style, and all others get yellow.
                if (tagStr.equals("停车免费")) {
                    stationTagView.setTextColor(0xff0b84d3);
                    stationTagView.setBackgroundResource(R.drawable.bg_item_charge_station_tag_blue);
                } else {
                    stationTagView.setTextColor(0xfff7941c);
                    stationTagView.setBackgroundResource(R.drawable.bg_item_charge_station_tag_yellow);
                }
                rgInstantCarFeeDetail.addView(stationTagView);
            }
            //停车费
            String parkFeeExplain = "";
            // The explanation is wrapped in parentheses and appended to the fee. A fee X with
            // explanation Y shows "X(Y)", and an empty explanation shows just X.
            if (TextUtils.isEmpty(station.getParkFeeExplain())) {
                parkFeeExplain = "";
            } else {
                parkFeeExplain = "(" + station.getParkFeeExplain() + ")";
            }
            parkingPrice.setText(station.getParkFee() + parkFeeExplain);

            stationPayType.setText(station.getPaymentExplain());
            // "暂无" (none available) replaces an empty or missing service phone number.
            stationMobile.setText(TextUtils.isEmpty(station.getServiceCall()) ? "暂无" : station.getServiceCall());
            workingTime.setText(station.getBusineHours());

            // Expanding is the reverse of hideDetail. Both listeners are set again on every
            // non-null swap.
            tvGoLookCarDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    linearOpenView.setVisibility(View.VISIBLE);
                    viewForOpenLine.setVisibility(View.VISIBLE);
                    rgInstantCarFeeDetail.setVisibility(View.GONE);
                    tvGoLookCarDetail.setVisibility(View.GONE);
                    tvHideDetail.setVisibility(View.VISIBLE);
                }
            });
            tvHideDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideDetail();
                }
            });
        }
    }

    /**
     * Unsubscribing the previous request first means a slow reply for an earlier station cannot
     * overwrite the current one. Work runs on the io scheduler, and results arrive on the main
     * thread so that swap and the Toast touch views on the UI thread.
     */
    private void fetchChargeStationDetail(int stationId, String city) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("stationId", stationId);
        params.put("city", city);
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = ManagerFactory.getFactory().getManager(InstantCarDao.class)
                .getChargeStationDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<ChargeStationBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors are ignored, so after a failed request the content from the bean
                    // given to show stays on screen without any message.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseResult<ChargeStationBean> resultBean) {
                        // On success the detail replaces the displayed data. The
                        // authorization-failed code shows a re-login toast and calls
                        // CheckUserMessageUtil.loginOut(). Any other failure shows the server's
                        // text as a toast.
                        if (resultBean.getSuccess()) {
                            swap(resultBean.getData());
                        } else if (!TextUtils.isEmpty(resultBean.getCode()) && resultBean.getCode().equals(ConstantHelper.AUTHORIZATION_FAILED_CODE)) {//如果是登陆过期
                            Toast.makeText(mContext, "登录失效，请重新登录!", Toast.LENGTH_LONG).show();
                            CheckUserMessageUtil.loginOut();
                        } else {
                            Toast.makeText(mContext, resultBean.getText(), Toast.LENGTH_LONG).show();
                        }

                    }
                });
    }

    /**
     * Cancelling here stops a reply from arriving after the dialog is dismissed and updating its
     * views or showing a toast.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Gives the straight-line distance in metres from sourceLocation. Above 1000 it shows
     * kilometres to one decimal, so 2345.6 becomes "2.3km". Otherwise it shows truncated metres,
     * so 999.9 becomes "999m" and exactly 1000 becomes "1000m".
     */
    private String distance(@NonNull LatLng a) {
        float distance = AMapUtils.calculateLineDistance(sourceLocation, a);
        if (distance > 1000) {
            return String.format(Locale.US, "%.01fkm", distance / 1000f);
        } else {
            return String.format(Locale.US, "%dm", (int) distance);
        }
    }


    /**
     * Receives a distance-text tap: the dialog, the tapped view, and the station bean that was
     * passed to show.
     */
    public interface OnItemViewClickListener {

        void onItemViewClick(Dialog dialog, View view, ChargeStationBean station);

    }

}
