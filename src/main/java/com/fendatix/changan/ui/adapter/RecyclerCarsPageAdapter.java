/*
 * Binds each rental car in the list to a row that shows its plate, battery, range, model, photo
 * and tariff, and lets the user either rent it now or book it for a later pick-up time. The row
 * buttons branch on the pay-type checkbox. Company pay opens InstantCarAskForActivity, while
 * personal pay calls immediateInstantCar or bookingCar, which send requests through InstantCarDao
 * on the io scheduler and handle results on the main thread. The insurance flag and the chosen
 * pick-up time are adapter fields shared by all rows: row listeners write them, and the click
 * handlers and request builders read them. Time selection is handed off through an EventBus event
 * whose InstantCarTime callback fills those fields, and a loading dialog is shown before each
 * request and closed when it completes or fails.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.InstantCarDetailBean;
import com.fendatix.changan.dao.CommonInfoDao;
import com.fendatix.changan.dao.InstantCarDao;
import com.fendatix.changan.event.InstantBookCarSelectTimeEvent;
import com.fendatix.changan.event.PayTypeChangedEvent;
import com.fendatix.changan.support.CheckUserMessageUtil;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.changan.ui.activity.BaseWebActivity;
import com.fendatix.changan.ui.activity.HomeActivity;
import com.fendatix.changan.ui.activity.instant.InstantCarAskForActivity;
import com.fendatix.changan.ui.activity.instant.InstantCarUsingActivity;
import com.fendatix.changan.ui.activity.instant.InstantOrderFreezeFreezeDepositionActivity;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.support.EventBusHelper;
import com.fendatix.common.utils.android.ToastUtils;
import com.fendatix.common.utils.java.DateTimeUtils;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecyclerCarsPageAdapter extends SuperAdapter<InstantCarDetailBean> {
    /**
     * Insurance choice sent as isInsure. It starts true and then holds whatever the last toggled
     * row checkbox set, so there is one value for the whole list rather than one per row.
     */
    private boolean isInsure = true;
    /**
     * Built on first use and then reused; each showLoadingDialog call builds a fresh dialog from
     * it.
     */
    private MaterialDialog.Builder mMaterialBuild;
    /**
     * Most recently built loading dialog; closeLoadingDialog only ever dismisses this one.
     */
    private MaterialDialog mMaterialLoadingDialog;
    /**
     * Context kept from the constructor and used to start activities and show toasts; other places
     * use the base adapter's mContext instead.
     */
    private Context context;

    public RecyclerCarsPageAdapter(Context context, List<InstantCarDetailBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.context = context;
    }

    /**
     * Called for each row as it is bound; listeners are assigned here so that they capture this
     * row's bean and views.
     */
    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, final InstantCarDetailBean instantCarDetailBean) {

        viewHolder.setText(R.id.id_txt_car_num, instantCarDetailBean.getCarno());
        // Power is shown with a percent sign, so "85" becomes 85%; a null or empty value shows 0%.
        if (!TextUtils.isEmpty(instantCarDetailBean.getPower())) {
            viewHolder.setText(R.id.id_txt_battery_electricity, instantCarDetailBean.getPower() + "%");
        } else {
            viewHolder.setText(R.id.id_txt_battery_electricity, "0%");
        }
        // The charging marker is visible only when the flag is exactly the string 1; null or any
        // other value hides it.
        viewHolder.setVisibility(R.id.id_txt_battery_charging, instantCarDetailBean.getIscharging() != null && instantCarDetailBean.getIscharging().equals("1") ? View.VISIBLE : View.GONE);//是否进行充电
        // Range gets a km suffix, or the text is cleared so that a recycled row does not keep an
        // old value.
        if (!TextUtils.isEmpty(instantCarDetailBean.getEndurance())) {
            viewHolder.setText(R.id.id_txt_endurance, instantCarDetailBean.getEndurance() + "km");
        } else {
            viewHolder.setText(R.id.id_txt_endurance, "");
        }
        viewHolder.setText(R.id.id_txt_car_model, instantCarDetailBean.getModelName());

        // The price question icon opens the tariff protocol page, which is the same for every row
        // and does not depend on this car.
        viewHolder.setOnClickListener(R.id.id_img_car_price_ask, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPriceDetail();
            }
        });
        ImageView imgCar = (ImageView) viewHolder.getView(R.id.id_img_car);
        // The image loads through the application context; the same drawable serves as the
        // placeholder while loading and as the fallback on error.
        Picasso.with(GlobalContext.getInstance())
                .load(instantCarDetailBean.getImage())
                .fit()
                .placeholder(R.mipmap.icon_car_for_car_info_item)
                .error(R.mipmap.icon_car_for_car_info_item)
                .into(imgCar);

        final RadioButton rbNow = (RadioButton) viewHolder.getView(R.id.id_cb_now);
        final RadioButton id_cb_pre_order = (RadioButton) viewHolder.getView(R.id.id_cb_pre_order);
        final LinearLayout llSelectTime = (LinearLayout) viewHolder.getView(R.id.id_ll_select_using_car_time);
        final Button btnStartRentCar = (Button) viewHolder.getView(R.id.id_btn_start_rent_car);
        final Button btnPreOrder = (Button) viewHolder.getView(R.id.id_btn_pre_order);
        // Checked shows the rent-now button; unchecked shows the time row and the pre-order
        // button, so the listener never leaves both buttons visible at once.
        rbNow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                llSelectTime.setVisibility(View.GONE);
                btnStartRentCar.setVisibility(View.VISIBLE);
                btnPreOrder.setVisibility(View.GONE);
            } else {
                llSelectTime.setVisibility(View.VISIBLE);
                btnStartRentCar.setVisibility(View.GONE);
                btnPreOrder.setVisibility(View.VISIBLE);
            }
        });
        CheckBox cbInstantNotResponsibility = (CheckBox) viewHolder.getView(R.id.cbInstantNotResponsibility);
        // Writes into the adapter-wide isInsure, which both request builders and the company-pay
        // intents read.
        cbInstantNotResponsibility.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isInsure = isChecked;
            }
        });

        final CheckBox cbPayType = (CheckBox) viewHolder.getView(R.id.cbPayType);//所属单位
        // The company-pay checkbox is shown only when HomeActivity reports the user tag; for other
        // users it is hidden.
        if (HomeActivity.isUserTag()) {
            cbPayType.setVisibility(View.VISIBLE);
            // The old listener is removed before setChecked, so restoring the bean's pay type
            // during binding does not post a PayTypeChangedEvent; the listener is attached again
            // afterwards.
            cbPayType.setOnCheckedChangeListener(null);
            if (instantCarDetailBean.getPayType() == 2) {
                cbPayType.setChecked(true);
            } else {//1 个人付款 2单位付款
                cbPayType.setChecked(false);
            }
            cbPayType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checked maps to 2 (company) and unchecked to 1 (personal). The change is
                    // only posted as an event carrying the car and pick-up point ids; the bean
                    // itself is not updated here.
                    int payType;
                    if (isChecked) {
                        payType = 2;
                    } else {
                        payType = 1;
                    }
                    long car = instantCarDetailBean.getCarId();
                    long pickUpPoint = instantCarDetailBean.getPklId();
                    EventBusHelper.post(new PayTypeChangedEvent(car,pickUpPoint,payType));
                }
            });
        } else {
            cbPayType.setVisibility(View.GONE);
        }

        //预约
        if (instantCarDetailBean.getBookTimeLimit() != null && instantCarDetailBean.getBookTimeLimit() >= 30) {//可以预约
            // Booking ahead is offered only when the limit is at least 30 minutes. For example, a
            // limit of 20 hides the pre-order option, and this bind attaches no click handler to
            // the time row.
            id_cb_pre_order.setVisibility(View.VISIBLE);
            llSelectTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the time row enables the pre-order button before any time is chosen;
                    // the pre-order handler still refuses while startCalendar is null.
                    btnPreOrder.setEnabled(true);
                    InstantBookCarSelectTimeEvent instantBookCarSelectTimeEvent = new InstantBookCarSelectTimeEvent();
                    id_cb_pre_order.setVisibility(View.VISIBLE);
                    // The event carries the limit in minutes and a callback. When selectTime is
                    // invoked, the pick-up time is stored adapter-wide and its text is shown in
                    // this row.
                    instantBookCarSelectTimeEvent.setCanSelectMinute(instantCarDetailBean.getBookTimeLimit());
                    instantBookCarSelectTimeEvent.setInstantCarTime(new InstantCarTime() {
                        @Override
                        public void selectTime(Calendar startCalendar, String startTimeStr) {
                            // The time is stored on the adapter, not on the bean, so a time chosen
                            // in one row is what the pre-order button of any row will book.
                            RecyclerCarsPageAdapter.this.startCalendar = startCalendar;
                            RecyclerCarsPageAdapter.this.startTimeStr = startTimeStr;
                            viewHolder.setText(R.id.id_txt_pre_order_time, startTimeStr);
                        }
                    });
                    EventBusHelper.post(instantBookCarSelectTimeEvent);
                }
            });
        } else {//不可以预约
            id_cb_pre_order.setVisibility(View.GONE);
        }

        btnStartRentCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rent-now proceeds only when both user checks pass; the pay-type box then chooses
                // between the company request screen and a direct personal order.
                if (CheckUserMessageUtil.checkUserMessage(mContext) && CheckUserMessageUtil.checkUserUsingCarInfo(mContext)) {
                    if (cbPayType.isChecked()) {
                        String takeAddress;
                        // The pick-up address text prefers the space field and falls back to the
                        // name when space is null or empty.
                        if (!TextUtils.isEmpty(instantCarDetailBean.getSpace())) {
                            takeAddress = instantCarDetailBean.getSpace();
                        } else {
                            takeAddress = instantCarDetailBean.getName();
                        }
                        // Mode 1 is rent-now, so no pick-up time is passed, unlike mode 2 in the
                        // pre-order handler.
                        context.startActivity(InstantCarAskForActivity.newIntent(
                                1, instantCarDetailBean.getPklId(), takeAddress
                                , instantCarDetailBean.getCarno(), instantCarDetailBean.getModelName(), isInsure,instantCarDetailBean.getCarId()));
                    } else {
                        immediateInstantCar(instantCarDetailBean.getCarId(), instantCarDetailBean.getPklId());
                    }
                }
            }
        });
        btnPreOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A time must be selected first; otherwise a toast asks for one and nothing is
                // sent.
                if (startCalendar == null) {
                    ToastUtils.showToast(mContext, "请先选择预订时间", Toast.LENGTH_SHORT);
                    return;
                }
                // Company pay runs the user checks and then opens the request screen with the
                // pick-up time in epoch milliseconds. Personal pay goes to bookingCar, which runs
                // the same checks only after the fee has been confirmed.
                if (cbPayType.isChecked()) {//单位
                    if (CheckUserMessageUtil.checkUserMessage(mContext) && CheckUserMessageUtil.checkUserUsingCarInfo(mContext)) {
                        String takeAddress;
                        if (!TextUtils.isEmpty(instantCarDetailBean.getSpace())) {
                            takeAddress = instantCarDetailBean.getSpace();
                        } else {
                            takeAddress = instantCarDetailBean.getName();
                        }
                        context.startActivity(InstantCarAskForActivity.newIntent(
                                2, instantCarDetailBean.getPklId(), takeAddress, startCalendar.getTimeInMillis()
                                , instantCarDetailBean.getCarno(), instantCarDetailBean.getModelName(), isInsure,instantCarDetailBean.getCarId()));
                    }

                } else {//个人
                    bookingCar(instantCarDetailBean.getCarId(), instantCarDetailBean.getPklId());
                }
            }
        });

        // Only the social tariff is shown, and exceptions raised while filling its texts are
        // caught and logged under the tag JP.
        InstantCarDetailBean.InstantCarPrice carPrice = instantCarDetailBean.getCarPrice().getSocialPrice();
        if (carPrice != null) {
            try {
                viewHolder.setText(R.id.id_txt_book_price, "¥ " + carPrice.getBookPrice());
                viewHolder.setText(R.id.id_txt_mileage_price, "¥" + carPrice.getMileagePrice());
                viewHolder.setText(R.id.id_txt_mim_price, "¥" + carPrice.getMinutePrice());
                viewHolder.setText(R.id.id_txt_no_duty_price, "¥ " + carPrice.getPremiumPrice());

                // At most two time-window prices are shown: index 0 in the first block and index 1
                // in the second. Entries past index 1 are ignored.
                List<InstantCarDetailBean.InstantTimeDurCarPrice> activityList = carPrice.getActivityList();
                if (activityList != null && activityList.size() != 0) {
                    InstantCarDetailBean.InstantTimeDurCarPrice timeDurCarPriceAM = activityList.get(0);
                    if (timeDurCarPriceAM != null) {
                        viewHolder.setVisibility(R.id.linearForActivity, View.VISIBLE);
                        viewHolder.setText(R.id.id_txt_time_am, timeDurCarPriceAM.getStartTime() + "-" + timeDurCarPriceAM.getEndTime());
                        viewHolder.setText(R.id.id_txt_price_am, "¥ " + timeDurCarPriceAM.getMinutePrice());
                    }

                    // With one entry the second block is hidden; with two or more it is shown and
                    // filled only if the second entry is non-null.
                    if (activityList.size() == 1) {
                        viewHolder.setVisibility(R.id.linearForSecondActivity, View.GONE);
                    } else {
                        InstantCarDetailBean.InstantTimeDurCarPrice timeDurCarPricePM = activityList.get(1);
                        if (timeDurCarPricePM != null) {
                            viewHolder.setVisibility(R.id.linearForSecondActivity, View.VISIBLE);
                            viewHolder.setText(R.id.id_txt_time_pm, timeDurCarPricePM.getStartTime() + "-" + timeDurCarPricePM.getEndTime());
                            viewHolder.setText(R.id.id_txt_price_pm, "¥ " + timeDurCarPricePM.getMinutePrice());
                        }
                    }
                } else {
                    // A null or empty list hides the first block.
                    viewHolder.setVisibility(R.id.linearForActivity, View.GONE);
                }
            } catch (Exception e) {
                Log.e("JP", "adapter exeption:" + e);
            }
        }
    }

    /**
     * Pick-up time chosen through the selection callback. It stays null until a time is picked,
     * and bookingCar formats it into the request.
     */
    Calendar startCalendar;//取车时间
    /**
     * Display form of the same time, exactly as the callback passed it.
     */
    String startTimeStr;

    /**
     * Callback used to report the chosen pick-up time; onBind implements it to store the time and
     * update the row.
     */
    public interface InstantCarTime {
        void selectTime(Calendar startCalendar, String startTimeStr);
    }

    /**
     * 即刻用车
     */
    private void immediateInstantCar(long car, long takeAddr) {
        // Places a personal rent-now order for the car at the given pick-up point; the dialog
        // shown here is closed by onCompleted or onError.
        showLoadingDialog("数据加载中....");
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("car", car);
        params.put("isInsure", isInsure);
        params.put("takeAddr", takeAddr);
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // views and activities can be touched.
        ManagerFactory.getFactory().getManager(InstantCarDao.class).personImmediate(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResultBean>() {
                    @Override
                    public void onCompleted() {
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeLoadingDialog();
                    }

                    @Override
                    public void onNext(CommonResultBean commonResultBean) {
                        if (commonResultBean.getSuccess()) {
                            // State may arrive as a decimal string, so it is parsed as a double
                            // and then truncated; for example, "2.0" gives 2. An empty value
                            // counts as 0, which means the order failed.
                            int status = (int) Double.parseDouble(TextUtils.isEmpty(commonResultBean.getData().get("state").toString()) ? "0" : commonResultBean.getData().get("state").toString());
                            if (status == 0) {//下单失败
                                Toast.makeText(context, "下单失败，请重新下单", Toast.LENGTH_LONG).show();
                            } else {
                                // Target is the order id handed to the next screen and is parsed
                                // the same way. State 1 opens the in-use screen, state 2 opens the
                                // deposit-freeze screen, and any other non-zero state starts
                                // nothing.
                                long rid = (long) Double.parseDouble(TextUtils.isEmpty(commonResultBean.getData().get("target").toString()) ? "0" : commonResultBean.getData().get("target").toString());
                                if (status == 1) {//成功
                                    mContext.startActivity(InstantCarUsingActivity.newIntent(rid));
                                } else if (status == 2) {//异常
                                    mContext.startActivity(InstantOrderFreezeFreezeDepositionActivity.newIntent(rid));
                                }
                            }
                        } else {
                            // When the result is not successful, the server's text is shown as is.
                            Toast.makeText(context, commonResultBean.getText(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /***
     * 即刻预订
     */
    private void bookingCar(long car, long takeAddr) {
        // Booking takes two steps. It first asks the server for the prepaid fee and shows it for
        // confirmation, and only then sends personBooking with the same params map.
        showLoadingDialog("数据加载中....");
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        // The pick-up time is formatted as yyyy-MM-dd HH:mm:ss; the pre-order handler ensures
        // startCalendar is non-null before this method is called.
        params.put("bookedTakeTime", DateTimeUtils.formatDate(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"));
        params.put("car", car);
        params.put("isInsure", isInsure);
        params.put("takeAddr", takeAddr);
        ManagerFactory.getFactory().getManager(InstantCarDao.class).getPersonPreBookingFee(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResultBean>() {
                    @Override
                    public void onCompleted() {
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeLoadingDialog();
                    }

                    @Override
                    public void onNext(CommonResultBean commonResultBean) {
                        if (commonResultBean.getSuccess()) {
                            // Count and total are parsed from strings, with empty meaning 0, and
                            // appear as doubles in the message, so 30 minutes reads as 30.0.
                            Double count = Double.parseDouble(TextUtils.isEmpty(commonResultBean.getData().get("count").toString()) ? "0" : commonResultBean.getData().get("count").toString());
                            Double total = Double.parseDouble(TextUtils.isEmpty(commonResultBean.getData().get("total").toString()) ? "0" : commonResultBean.getData().get("total").toString());

                            DialogUtil.createTwoButtonMessageDialog(
                                    mContext,
                                    "提示",
                                    "您提前预订" + count + "分钟需缴纳" + total + "元预订费用，在还车时结算。\n确认预订后费用不退。"
                                    , "确认预订", "返回", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The confirm dialog is dismissed before the user
                                            // checks run, so a failed check leaves no dialog open
                                            // and sends nothing.
                                            DialogUtil.dimissDialog();
                                            if (CheckUserMessageUtil.checkUserMessage(mContext) && CheckUserMessageUtil.checkUserUsingCarInfo(mContext)) {
                                                showLoadingDialog("数据加载中....");
                                                // Reuses the params built above, so the booked time
                                                // is the one formatted when the fee was requested,
                                                // even if another time is selected in the meantime.
                                                ManagerFactory.getFactory().getManager(InstantCarDao.class).personBooking(params)
                                                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Observer<CommonResultBean>() {
                                                            @Override
                                                            public void onCompleted() {
                                                                closeLoadingDialog();
                                                            }

                                                            @Override
                                                            public void onError(Throwable e) {
                                                                closeLoadingDialog();
                                                            }

                                                            @Override
                                                            public void onNext(CommonResultBean commonResultBean) {
                                                                if (commonResultBean.getSuccess()) {
                                                                    // Result handling matches immediateInstantCar: state
                                                                    // 0 shows the failure toast, 1 opens the in-use
                                                                    // screen and 2 the deposit-freeze screen, each with
                                                                    // the target id.
                                                                    int status = (int) Double.parseDouble(TextUtils.isEmpty(commonResultBean.getData().get("state").toString()) ? "0" : commonResultBean.getData().get("state").toString());
                                                                    if (status == 0) {//下单失败
                                                                        Toast.makeText(context, "下单失败，请重新下单", Toast.LENGTH_LONG).show();
                                                                    } else {
                                                                        long rid = (long) Double.parseDouble(TextUtils.isEmpty(commonResultBean.getData().get("target").toString()) ? "0" : commonResultBean.getData().get("target").toString());
                                                                        if (status == 1) {//成功
                                                                            mContext.startActivity(InstantCarUsingActivity.newIntent(rid));
                                                                        } else if (status == 2) {//异常
                                                                            mContext.startActivity(InstantOrderFreezeFreezeDepositionActivity.newIntent(rid));
                                                                        }
                                                                    }
                                                                } else {
                                                                    Toast.makeText(context, commonResultBean.getText(), Toast.LENGTH_LONG).show();
                                                                }
                                                            }
                                                        });
                                            }
                                        }
                                    }
                            );
                        } else {
                            Toast.makeText(context, commonResultBean.getText(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * 协议
     */
    private void goPriceDetail() {
        // Fetches protocol type 5 and opens its title and content in the web screen. No loading
        // dialog is shown here, so closeLoadingDialog in the callbacks dismisses whichever loading
        // dialog is still showing.
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("type", 5);
        ManagerFactory.getFactory().getManager(CommonInfoDao.class).getProtocol(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommonResultBean>() {
            @Override
            public void onCompleted() {
                closeLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeLoadingDialog();
            }

            @Override
            public void onNext(CommonResultBean commonResultBean) {
                if (commonResultBean.getSuccess()) {
                    context.startActivity(BaseWebActivity.newIntent(commonResultBean.getData().get("title").toString(), null, commonResultBean.getData().get("content").toString()));
                } else {
                    Toast.makeText(context, commonResultBean.getText(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Creates the builder on first use with an indeterminate, non-cancelable progress style, then
     * builds a new dialog with the given text on every call.
     */
    private void showLoadingDialog(String content) {
        if (mMaterialBuild == null) {
            mMaterialBuild = new MaterialDialog.Builder(mContext);
            mMaterialBuild.progress(true, 0).cancelable(false).progressIndeterminateStyle(false);
        }
        mMaterialBuild.content(content);
        mMaterialLoadingDialog = mMaterialBuild.build();
        // Any exception from show is printed and swallowed, so the caller goes on to send its
        // request.
        try {
            mMaterialLoadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void closeLoadingDialog() {
        // Does nothing when no dialog has been built or the latest one is no longer showing.
        if (mMaterialLoadingDialog != null && mMaterialLoadingDialog.isShowing()) {
            mMaterialLoadingDialog.dismiss();
        }
    }
}
