/*
 * Drives the long-term rental booking form. The host activity's city leads to a rental host, the
 * host to a nearby store, and the store's trading hours to a default pick-up time. Once take
 * store, return store and car type are all chosen, the fragment asks for per-day prices and
 * enables submission. Requests go out through the presenter, and the LongOrShortRentView callbacks
 * below take in the results and update the selection fields and views. Store, car-type and date
 * pickers are separate activities whose results arrive in onActivityResult, keyed by request code.
 * Three static fields (the tip list, a reload flag and a selected host) are shared with other code
 * and steer onResume and the submit button.
 */
package com.fendatix.changan.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.HomeTipBean;
import com.fendatix.changan.bean.LongOrShortHostBean;
import com.fendatix.changan.bean.LongOrShortUsingOrderBean;
import com.fendatix.changan.bean.LongRentCarTypeDetailBean;
import com.fendatix.changan.bean.LongRentDailyPriceBean;
import com.fendatix.changan.bean.LongRentPaymentCycleTypeBean;
import com.fendatix.changan.bean.LongRentStoreBean;
import com.fendatix.changan.bean.LongShortRentCityBean;
import com.fendatix.changan.bean.MyMapBean;
import com.fendatix.changan.event.CarTypeAndStoreEvent;
import com.fendatix.changan.presenter.fragment.LongOrShortRentPresenter;
import com.fendatix.changan.rxapp.DkBaseFragment;
import com.fendatix.changan.support.CheckUserMessageUtil;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.changan.support.DrawSourceUtil;
import com.fendatix.changan.support.RxCountDown;
import com.fendatix.changan.ui.activity.HomeActivity;
import com.fendatix.changan.ui.activity.longshortrent.LongRentCarTypeListActivity;
import com.fendatix.changan.ui.activity.longshortrent.LongRentOrderDetailActivity;
import com.fendatix.changan.ui.activity.longshortrent.LongShortRentCarStoreActivity;
import com.fendatix.changan.ui.activity.longshortrent.LongShortRentUsingCarActivity;
import com.fendatix.changan.ui.activity.longshortrent.SelectTimeFromCalendarActivity;
import com.fendatix.changan.ui.activity.longshortrent.SubmitLongRentOrderActivity;
import com.fendatix.changan.ui.adapter.InstantHomeTipAdapter;
import com.fendatix.changan.view.fragment.LongOrShortRentView;
import com.fendatix.common.utils.android.PublicIntentUtils;
import com.fendatix.common.utils.java.DateTimeUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

/**
 * The fragment is both the MVP view for LongOrShortRentPresenter and the one click listener for
 * every bound control, so all click routing passes through onClick's switch on view id.
 */
public class LongOrShortRentFragment extends DkBaseFragment<LongOrShortRentView,LongOrShortRentPresenter> implements LongOrShortRentView, View.OnClickListener {


    /**
     * These fields are filled by the binder and nulled in its unbind; reading any of them outside
     * that window gives null.
     */
    @Bind(R.id.linearAppointOrderMessage)
    LinearLayout linearAppointOrderMessage;
    @Bind(R.id.tvAppointOrderMessageTxt)
    TextView tvAppointOrderMessageTxt;
    @Bind(R.id.tvAppointOrderGoDoSomeThingIcon)
    TextView tvAppointOrderGoDoSomeThingIcon;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerViewForTip;
    @Bind(R.id.linearSelectTakeCarStore)
    LinearLayout linearSelectTakeCarStore;
    @Bind(R.id.tvTakeLongRentCity)
    TextView tvTakeLongRentCity;
    @Bind(R.id.tvTakeLongRentStore)
    TextView tvTakeLongRentStore;
    @Bind(R.id.linearSelectReturnCarStore)
    LinearLayout linearSelectReturnCarStore;
    @Bind(R.id.tvReturnLongRentCity)
    TextView tvReturnLongRentCity;
    @Bind(R.id.tvReturnLongRentStore)
    TextView tvReturnLongRentStore;
    @Bind(R.id.linearLongRentCarType)
    LinearLayout linearLongRentCarType;
    @Bind(R.id.tvLongRentCarType)
    TextView tvLongRentCarType;
    @Bind(R.id.tvTakeLongCarDay)
    TextView tvTakeLongCarDay;
    @Bind(R.id.tvLongRentDayCount)
    TextView tvLongRentDayCount;
    @Bind(R.id.tvReturnLongCarDay)
    TextView tvReturnLongCarDay;
    @Bind(R.id.linearUserMoney)
    LinearLayout linearUserMoney;
    @Bind(R.id.tvLongDayMoneyTip)
    TextView tvLongDayMoneyTip;
    @Bind(R.id.tvAbortShortFee)
    TextView tvAbortShortFee;
    @Bind(R.id.tvLongRentDayMoney)
    TextView tvLongRentDayMoney;
    @Bind(R.id.tvDayForGetMoreMoney)
    TextView tvDayForGetMoreMoney;
    @Bind(R.id.linearDayMoreMoney)
    LinearLayout linearDayMoreMoney;
    @Bind(R.id.linearDayMoneyForOneMonth)
    LinearLayout linearDayMoneyForOneMonth;
    @Bind(R.id.tvDayMoneyForOneMonth)
    TextView tvDayMoneyForOneMonth;
    @Bind(R.id.linearDayMoneyForThreeMonth)
    LinearLayout linearDayMoneyForThreeMonth;
    @Bind(R.id.tvDayMoneyForThreeMonth)
    TextView tvDayMoneyForThreeMonth;
    @Bind(R.id.linearDayMoneyForSixMonth)
    LinearLayout linearDayMoneyForSixMonth;
    @Bind(R.id.tvDayMoneyForSixMonth)
    TextView tvDayMoneyForSixMonth;
    @Bind(R.id.linearDayMoneyForTwelveMonth)
    LinearLayout linearDayMoneyForTwelveMonth;
    @Bind(R.id.tvDayMoneyForTwelveMonth)
    TextView tvDayMoneyForTwelveMonth;
    @Bind(R.id.linearDayMoneyForMoreYear)
    LinearLayout linearDayMoneyForMoreYear;
    @Bind(R.id.tvDayMoneyForMoreYear)
    TextView tvDayMoneyForMoreYear;
    @Bind(R.id.tvLongRentCall)
    TextView tvLongRentCall;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    @Bind(R.id.btnUseLongShortRentCar)
    Button btnUseLongShortRentCar;

    /**
     * The arguments bundle is empty. The fragment rebuilds all of its state from the host
     * activity's city in initViewData.
     */
    public static LongOrShortRentFragment newInstance() {
        LongOrShortRentFragment longOrShortRentFragment = new LongOrShortRentFragment();
        Bundle bundle = new Bundle();
        longOrShortRentFragment.setArguments(bundle);
        return longOrShortRentFragment;
    }
    /**
     * This list is static, so it outlives the instance. It is non-null only while there is at
     * least one tip, and while it is non-null checkBtnCanClick keeps submit disabled.
     */
    public static ArrayList<HomeTipBean> homeTipBeanArrayList;
    /**
     * A one-shot flag that this class only ever clears. The next onResume that sees it true resets
     * it and runs a full initViewData instead of only refreshing tips.
     */
    public static boolean loadLongShortRentFragmentData;

    /**
     * Delivered on the main thread because it updates views directly. Take and return store both
     * become the event's store, but the hosts keep their old values. When the event's car type is
     * set, checkBtnCanClick goes on to the price request, which reads selectTakeHost.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void carTypeFilter(CarTypeAndStoreEvent carTypeAndStoreEvent) {
        if (carTypeAndStoreEvent != null) {
            selectTakeStore = carTypeAndStoreEvent.getLongRentStoreBean();
            selectReturnStore = selectTakeStore;
            tvTakeLongRentStore.setText(selectTakeStore.getStoreName());
            tvReturnLongRentStore.setText(selectReturnStore.getStoreName());
            selectCarType = carTypeAndStoreEvent.getLongRentCarTypeDetailBean();
            tvLongRentCarType.setText(selectCarType.getCscmName());
            checkBtnCanClick();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_long_or_short_rent;
    }

    /**
     * carTypeFilter is an EventBus subscriber and receives events only while the fragment is
     * registered. Returning true is how this fragment asks the base class to bind the event bus.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected LongOrShortRentPresenter createPresenter() {
        return new LongOrShortRentPresenter();
    }

    /**
     * Each time the base class reports the fragment visible, the whole form starts over:
     * selections, times and the store lookup.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        initViewData();
    }

    /**
     * Chooses between a full reset and a tip refresh. A static host with a name, or the static
     * reload flag, triggers initViewData and is then cleared so it acts once. Otherwise only the
     * tips reload and the user's current selections stay.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (currentSelectHost != null && !TextUtils.isEmpty(currentSelectHost.getShName())) {
            initViewData();
            currentSelectHost = null;
        } else {
            if (loadLongShortRentFragmentData) {
                loadLongShortRentFragmentData = false;
                initViewData();
            } else {
                getLongRentTipData();
            }
        }
    }

    /**
     * Tips need an access token, so they are requested only while logged in. When logged out, the
     * static list is cleared, which also stops it from holding submit disabled.
     */
    private void getLongRentTipData() {
        if (GlobalContext.getInstance().isLogining()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("access_token", GlobalContext.getInstance().getDefaultToken());
            presenter.getHomeTip(map);
        } else {
            homeTipBeanArrayList = null;
            recyclerViewForTip.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the result to the static field, then turns an empty list into null, so that null means
     * "no tips" for checkBtnCanClick. A non-empty result gets a fresh adapter and layout manager.
     * checkBtnCanClick runs last so that submit follows the new tip state.
     */
    @Override
    public void longRentTipDataResult(ArrayList<HomeTipBean> homeTipBeanArrayList) {
        LongOrShortRentFragment.homeTipBeanArrayList = homeTipBeanArrayList;
        if (homeTipBeanArrayList != null && homeTipBeanArrayList.size() > 0) {
            recyclerViewForTip.setVisibility(View.VISIBLE);
            InstantHomeTipAdapter instantHomeTipAdapter = new InstantHomeTipAdapter(getActivity(), homeTipBeanArrayList, R.layout.layout_long_short_rent_tip);
            recyclerViewForTip.setLayoutManager(new LinearLayoutManager((getActivity())));
            recyclerViewForTip.setAdapter(instantHomeTipAdapter);
        } else {
            LongOrShortRentFragment.homeTipBeanArrayList = null;
            recyclerViewForTip.setVisibility(View.GONE);
        }
        checkBtnCanClick();
    }

    /**
     * Order passed to the in-use screen. Only hasLongOrderUsingCar sets it, and nothing here
     * clears it.
     */
    private LongOrShortUsingOrderBean longOrShortUsingOrderBean;

    @Override
    public void hasLongOrderUsingCar(LongOrShortUsingOrderBean longOrShortUsingOrderBean) {
        btnSubmit.setVisibility(View.GONE);
        btnUseLongShortRentCar.setVisibility(View.VISIBLE);
        this.longOrShortUsingOrderBean = longOrShortUsingOrderBean;
    }

    /**
     * The previous countdown is stopped first, so two timers never write to the same label.
     */
    @Override
    public void hasAnAppointOrder(boolean hasAppoint, final HomeTipBean homeTipBean) {
        stopSubscription();
        if (hasAppoint) {
            linearAppointOrderMessage.setVisibility(View.VISIBLE);
            tvAppointOrderMessageTxt.setText(homeTipBean.getMessage());
            // Remaining whole seconds until the tip's delay timestamp, which is in milliseconds.
            // For example, a delay 125500 ms ahead gives 125.
            int secondNum = (int) ((homeTipBean.getDelayTime() - System.currentTimeMillis()) / 1000L);
            // Already expired: the label is blanked and the banner no longer responds to taps.
            if (secondNum <= 0) {
                tvAppointOrderGoDoSomeThingIcon.setText(" ");
                linearAppointOrderMessage.setOnClickListener(null);
            } else {
                // Each value from RxCountDown is read as remaining seconds. On completion the
                // label is blanked and the tips are requested again, so the banner is rebuilt from
                // fresh data.
                mSubscription = RxCountDown.countDown(secondNum).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        tvAppointOrderGoDoSomeThingIcon.setText("  ");
                        //倒计时为0，调首页数据
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("access_token", GlobalContext.getInstance().getDefaultToken());
                        presenter.getHomeTip(map);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Splits the remaining seconds into zero-padded minutes and seconds. 125
                        // gives 02:05, and 3725 gives 62:05, because minutes are not capped at 59.
                        int minOnt = integer / 60;
                        int secondNum = integer % 60;
                        tvAppointOrderGoDoSomeThingIcon.setText(new DecimalFormat("00").format(minOnt) + ":" + new DecimalFormat("00").format(secondNum));
                    }
                });

                linearAppointOrderMessage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(LongRentOrderDetailActivity.newIntent(homeTipBean.getObjectId()));
                    }
                });
            }
        } else {
            linearAppointOrderMessage.setVisibility(View.GONE);
        }
    }

    private Subscription mSubscription;

    /**
     * Skips a null or already unsubscribed subscription, so it can run from both hasAnAppointOrder
     * and onDestroy.
     */
    private void stopSubscription() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSubscription();
    }

    /**
     * Resets the form. Tips refresh and the banner hides. Both city labels take the host
     * activity's city, and the car type clears. Pick-up becomes now rounded up to a quarter hour,
     * with return two days later. Then the city lookup starts the host-to-store chain. The host
     * activity must be a HomeActivity, since it is cast directly.
     */
    private void initViewData() {
        getLongRentTipData();
        linearAppointOrderMessage.setVisibility(View.GONE);
        tvTakeLongRentCity.setText(((HomeActivity) getActivity()).getCityName());
        tvReturnLongRentCity.setText(((HomeActivity) getActivity()).getCityName());
        selectCarType = null;
        tvLongRentCarType.setText("");
        tvLongRentCarType.setHint("请选择车型");
        currCalendar = Calendar.getInstance();
        // With m taken from DateTimeUtils.getMinute, the new minute is ceil(m/15)*15: 7 gives 15,
        // 30 stays 30, 46 gives 60. Calendar is lenient by default, so a MINUTE of 60 rolls over
        // to the next hour at :00.
        int minute = (int) Math.ceil((DateTimeUtils.getMinute(currCalendar.getTime()) / 15.0)) * 15;

        currCalendar.set(Calendar.MINUTE, minute);
        currCalendar.set(Calendar.SECOND, 0);
        currCalendar.set(Calendar.MILLISECOND, 0);
        // takeCalendar and currCalendar are the same object here, so a later setTimeInMillis on
        // takeCalendar also moves currCalendar. This lasts until reSetTakeTime assigns a new
        // Calendar.
        takeCalendar = currCalendar;
        returnCalendar = Calendar.getInstance();
        // The two-day offset is 172800000 ms, which fits in an int. With pick-up at 10:15, return
        // falls at 10:15 two days later, and getDay counts that as 2.
        returnCalendar.setTimeInMillis(currCalendar.getTimeInMillis() + (24 * 60 * 60 * 1000) * 2);
        updateTakeAndRentTime();
        // longOrShortHostResult then asks for nearby stores, and longRentNearByStore moves pick-up
        // into the store's hours through reSetTakeTime.
        presenter.getLongShortRentCity(((HomeActivity) getActivity()).getCityName());
        btnSubmit.setVisibility(View.VISIBLE);
        btnUseLongShortRentCar.setVisibility(View.GONE);
    }

    private Calendar currCalendar;

    /**
     * Moves pick-up into the take store's trading hours, today or tomorrow, and sets return two
     * days after it. selectTakeStore and returnCalendar must be non-null. Trading times that are
     * empty or have no colon fall back to 9:00 and 18:00.
     */
    private void reSetTakeTime() {
        String storeTradeStartTime;
        if (!TextUtils.isEmpty(selectTakeStore.getStoreTradeStartTime()) && selectTakeStore.getStoreTradeStartTime().indexOf(":") != -1) {
            storeTradeStartTime = selectTakeStore.getStoreTradeStartTime();
        } else {
            storeTradeStartTime = "9:00";
        }
        String storeTradeEndTime;
        if (!TextUtils.isEmpty(selectTakeStore.getStoreTradeEndTime()) && selectTakeStore.getStoreTradeEndTime().indexOf(":") != -1) {
            storeTradeEndTime = selectTakeStore.getStoreTradeEndTime();
        } else {
            storeTradeEndTime = "18:00";
        }
        // A value such as 9:30 splits into hour 9 and minute 30; only the first two parts are
        // read.
        String startHour = storeTradeStartTime.split(":")[0];
        String startMinute = storeTradeStartTime.split(":")[1];
        String endHour = storeTradeEndTime.split(":")[0];
        String endMinute = storeTradeEndTime.split(":")[1];
        Calendar calendarCurrent = Calendar.getInstance();
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startHour));
        calendarStart.set(Calendar.MINUTE, Integer.parseInt(startMinute));
        calendarStart.set(Calendar.SECOND, 0);
        calendarStart.set(Calendar.MILLISECOND, 0);
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endHour));
        calendarEnd.set(Calendar.MINUTE, Integer.parseInt(endMinute));
        calendarEnd.set(Calendar.SECOND, 0);
        calendarEnd.set(Calendar.MILLISECOND, 0);
        // At or before opening: take at today's opening time.
        if (calendarCurrent.getTimeInMillis() <= calendarStart.getTimeInMillis()) {
            takeCalendar = calendarStart;
        } else if (calendarCurrent.getTimeInMillis() > calendarStart.getTimeInMillis() && calendarCurrent.getTimeInMillis() < calendarEnd.getTimeInMillis()) {
            int minuteInt = (int) Math.ceil((DateTimeUtils.getMinute(calendarCurrent.getTime()) / 15.0)) * 15;
            calendarCurrent.set(Calendar.MINUTE, minuteInt);
            calendarCurrent.set(Calendar.SECOND, 0);
            calendarCurrent.set(Calendar.MILLISECOND, 0);
            takeCalendar = calendarCurrent;
        } else {
            // At or after closing, pick-up moves to the next day's opening time. With 9:00–18:00
            // and now 19:00, that is 9:00 tomorrow. Calendar leniency carries a date past month
            // end into the next month.
            calendarStart.set(Calendar.DATE, calendarStart.get(Calendar.DATE) + 1);
            takeCalendar = calendarStart;
        }
        returnCalendar.setTimeInMillis(takeCalendar.getTimeInMillis() + (24 * 60 * 60 * 1000) * 2);
        updateTakeAndRentTime();
    }

    /**
     * Refreshes both time labels and the day count. A new price is requested only when take store,
     * return store and car type are all set, because getDailyPriceByTerm reads them.
     */
    private void updateTakeAndRentTime() {
        tvTakeLongCarDay.setText(new SimpleDateFormat("yyyy.MM.dd HH:mm").format(takeCalendar.getTime()));
        tvReturnLongCarDay.setText(new SimpleDateFormat("yyyy.MM.dd HH:mm").format(returnCalendar.getTime()));
        rentDay = getDay();
        tvLongRentDayCount.setText("共" + rentDay + "天");
        if (selectTakeStore != null && selectReturnStore != null && selectCarType != null) {
            getDailyPriceByTerm();
        }
    }

    private Calendar takeCalendar;
    private Calendar returnCalendar;

    /**
     * Counts rental days from the whole hours between pick-up and return, with a 4-hour grace. A
     * remainder under 4 hours is dropped, a remainder of 4 or more adds a day, and any span under
     * 24 hours counts as 1. So 48 h gives 2, 50 h gives 2, 53 h gives 3 and 2 h gives 1.
     */
    public int getDay() {
        int i = Integer.parseInt((returnCalendar.getTimeInMillis() - takeCalendar.getTimeInMillis()) / (60 * 60 * 1000) + "");
        return i % 24 < 4 ? (i / 24 == 0 ? 1 : (i / 24)) : (i / 24 + 1);
    }

    /**
     * City lookup result. It is null until the first longOrShortHostResult, and while it is null
     * the take-store picker shows a toast instead of opening.
     */
    private LongShortRentCityBean longShortRentCityBean;


    /**
     * If the city has an available host, both sides use it and the nearby-store lookup starts with
     * its id. Otherwise all four host and store selections are cleared, and the store labels show
     * a no-store message.
     */
    @Override
    public void longOrShortHostResult(LongShortRentCityBean longShortRentCityBean) {
        this.longShortRentCityBean = longShortRentCityBean;
        if (longShortRentCityBean.isMyAble()) {
            selectTakeHost = longShortRentCityBean.getMy();
            selectReturnHost = longShortRentCityBean.getMy();
            presenter.getStoresNearBy(selectTakeHost.getShId());
        } else {
            tvTakeLongRentStore.setText("该城市暂无门店");
            tvReturnLongRentStore.setText("该城市暂无门店");
            selectTakeHost = null;
            selectReturnHost = null;
            selectTakeStore = null;
            selectReturnStore = null;
        }
    }

    /**
     * Chosen car model. While it is null, submit stays disabled and the time picker asks for a car
     * type first.
     */
    private LongRentCarTypeDetailBean selectCarType;

    /**
     * A null store clears both store selections. Otherwise the single nearby store becomes both
     * the take and the return store, and pick-up moves into its hours. checkBtnCanClick runs in
     * both cases so that the submit state matches.
     */
    @Override
    public void longRentNearByStore(LongRentStoreBean longRentStoreBean) {
        if (longRentStoreBean == null) {
            tvTakeLongRentStore.setText("该城市暂无门店");
            tvReturnLongRentStore.setText("该城市暂无门店");
            selectTakeStore = null;
            selectReturnStore = null;
        } else {
            selectTakeStore = longRentStoreBean;
            tvTakeLongRentStore.setText(selectTakeStore.getStoreName());
            selectReturnStore = longRentStoreBean;
            tvReturnLongRentStore.setText(selectReturnStore.getStoreName());
            reSetTakeTime();
        }
        checkBtnCanClick();
    }

    /**
     * Shows the price panel. The short-rent note appears for 29 days or fewer, which matches the
     * 0–29 day tier. Each value is shown as returned, with the currency unit appended.
     */
    @Override
    public void dailyPriceByTermResult(LongRentDailyPriceBean longRentDailyPriceBean) {
        linearUserMoney.setVisibility(View.VISIBLE);
        if (rentDay <= 29) {
            tvAbortShortFee.setVisibility(View.VISIBLE);
        } else {
            tvAbortShortFee.setVisibility(View.GONE);
        }
        tvLongRentDayMoney.setText(longRentDailyPriceBean.getDaysAvg() + "元");
        tvDayMoneyForOneMonth.setText(longRentDailyPriceBean.getDays0to29() + "元");
        tvDayMoneyForThreeMonth.setText(longRentDailyPriceBean.getDays30to89() + "元");
        tvDayMoneyForSixMonth.setText(longRentDailyPriceBean.getDays90to179() + "元");
        tvDayMoneyForTwelveMonth.setText(longRentDailyPriceBean.getDays180to359() + "元");
        tvDayMoneyForMoreYear.setText(longRentDailyPriceBean.getDays360() + "元");
    }

    /**
     * Picking a take store sets the return side to the same host and store. The return picker then
     * changes only the return side.
     */
    private LongOrShortHostBean selectTakeHost;
    private LongOrShortHostBean selectReturnHost;
    private LongRentStoreBean selectTakeStore;
    private LongRentStoreBean selectReturnStore;

    /**
     * Submit needs take store, return store and car type. Once all three are set, a price is
     * requested, and submit stays disabled while the static tip list is non-null.
     */
    private void checkBtnCanClick() {
        if (selectTakeStore == null) {
            btnSubmit.setEnabled(false);
        } else if (selectReturnStore == null) {
            btnSubmit.setEnabled(false);
        } else if (selectCarType == null) {
            btnSubmit.setEnabled(false);
        } else {
            getDailyPriceByTerm();
            if (homeTipBeanArrayList != null) {
                btnSubmit.setEnabled(false);
            } else {
                btnSubmit.setEnabled(true);
            }
        }
    }

    /**
     * Builds the price query from the current selections, so selectTakeHost, selectTakeStore and
     * selectCarType must be non-null. Only the take side's city and store are sent, and times use
     * the yyyy-MM-dd HH:mm:ss pattern.
     */
    private void getDailyPriceByTerm() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cityId", selectTakeHost.getShId());
        map.put("storeId", selectTakeStore.getStoreId());
        map.put("modelId", selectCarType.getCscmId());
        map.put("takeTime", DateTimeUtils.formatDate(takeCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"));
        map.put("returnTime", DateTimeUtils.formatDate(returnCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"));
        map.put("accountType", 1);
        presenter.getDailyPriceByTerm(map);
    }

    /**
     * Opening the date picker takes two steps. This asks the presenter for daily prices with
     * currCalendar as today, and dailyPriceResult then starts the calendar activity. Stores must
     * come before a car type, and a car type before dates; each missing step shows a toast
     * instead.
     */
    private void seletTimeForCalendar() {
        if (selectTakeStore != null && selectReturnStore != null) {
            if (selectCarType == null) {
                getRxContext().toastS("请先选择车型");
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("cityId", selectTakeHost.getShId());
                map.put("storeId", selectTakeStore.getStoreId());
                map.put("modelId", selectCarType.getCscmId());
                map.put("today", DateTimeUtils.formatDate(currCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"));
                map.put("accountType", 1);
                presenter.getDailyPrice(map);
            }
        } else {
            getRxContext().toastS("请先选择门店");
        }
    }

    /**
     * Passes both stores' trading hours and the price and disabled-date strings to the calendar.
     * Its result returns under TAKE_RETURN_TIME.
     */
    @Override
    public void dailyPriceResult(String dailyStr, String disabledDates) {
        startActivityForResult(SelectTimeFromCalendarActivity.newIntent(selectTakeStore.getStoreTradeStartTime(), selectTakeStore.getStoreTradeEndTime(), selectReturnStore.getStoreTradeStartTime(), selectReturnStore.getStoreTradeEndTime(), dailyStr, disabledDates), TAKE_RETURN_TIME);
    }

    private void showPriceInstructionDialog() {
        DialogUtil.createDialogWithOnlyOneButton(getActivity(), "", "1.租期越长，天租价格越低" + "\n\n" + "2.≤29天的天租价格随着日期变动而上下浮动。", "知道了");
    }

    /**
     * Starts at 2 to match the default two-day span from initViewData. updateTakeAndRentTime
     * updates it, and submit sends it as rentDays.
     */
    private int rentDay = 2;

    /**
     * Request codes for the picker activities. onActivityResult switches on them, so each must
     * stay distinct.
     */
    private static final int TAKE_STORE = 101;
    private static final int RETURN_STORE = 102;
    private static final int CAR_TYPE = 103;
    private static final int TAKE_RETURN_TIME = 104;

    @Override
    @OnClick({R.id.btnSubmit, R.id.linearSelectTakeCarStore, R.id.linearSelectReturnCarStore, R.id.linearLongRentCarType, R.id.linearLongRentSelectTime, R.id.tvLongDayMoneyTip, R.id.tvDayForGetMoreMoney, R.id.tvLongRentCall, R.id.btnUseLongShortRentCar})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnSubmit:
                // The order is computed only when CheckUserMessageUtil accepts the user. The map
                // reads car type and both hosts and stores, so it relies on submit being enabled
                // only once those are set.
                if (CheckUserMessageUtil.checkUserMessage(getActivity())) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("access_token", GlobalContext.getInstance().getDefaultToken());
                    map.put("modelsId", selectCarType.getCscmId());
                    map.put("rentDays", rentDay);
                    map.put("returnCity", selectReturnHost.getShId());
                    map.put("returnStore", selectReturnStore.getStoreId());
                    map.put("returnTime", DateTimeUtils.formatDate(returnCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"));
                    map.put("takeCity", selectTakeHost.getShId());
                    map.put("takeStore", selectTakeStore.getStoreId());
                    map.put("takeTime", DateTimeUtils.formatDate(takeCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"));
                    presenter.calcOrder(map);
                }
                break;
            case R.id.linearSelectTakeCarStore:
                if (longShortRentCityBean == null) {
                    getRxContext().toastS("暂无开通城市");
                    break;
                }
                startActivityForResult(LongShortRentCarStoreActivity.newIntent(selectTakeHost, tvTakeLongRentCity.getText().toString(), longShortRentCityBean), TAKE_STORE);
                break;
            case R.id.linearSelectReturnCarStore:
                if (selectTakeStore == null) {
                    getRxContext().toastS("请先选择取车门店");
                    break;
                }
                // The return picker receives the take store's id together with the take host and
                // the city data.
                startActivityForResult(LongShortRentCarStoreActivity.newIntent(selectTakeStore.getStoreId(), selectTakeHost, longShortRentCityBean), RETURN_STORE);
                break;
            case R.id.linearLongRentCarType:
                if (selectTakeStore == null || selectReturnStore == null) {
                    getRxContext().toastS("请先选择门店");
                    break;
                }
                // Car types are listed for the take store and host, so a store has to be chosen
                // first.
                startActivityForResult(LongRentCarTypeListActivity.newIntent(selectTakeStore, selectTakeHost), CAR_TYPE);
                break;
            case R.id.linearLongRentSelectTime:
                seletTimeForCalendar();
                break;
            case R.id.tvLongDayMoneyTip:
                showPriceInstructionDialog();
                break;
            case R.id.tvDayForGetMoreMoney:
                // Toggles the tier panel and swaps the arrow icon to match: down when hidden, up
                // when shown.
                if (linearDayMoreMoney.getVisibility() == View.VISIBLE) {
                    DrawSourceUtil.setViewDraw(getActivity(), tvDayForGetMoreMoney, R.mipmap.icon_instant_order_down, 3);
                    linearDayMoreMoney.setVisibility(View.GONE);
                } else {
                    DrawSourceUtil.setViewDraw(getActivity(), tvDayForGetMoreMoney, R.mipmap.icon_instant_order_up, 3);
                    linearDayMoreMoney.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tvLongRentCall:
                PublicIntentUtils.startActionIntent(getRxContext(), Intent.ACTION_DIAL, "tel:" + getString(R.string.app_config_tel_service));
                break;
            case R.id.btnUseLongShortRentCar:
                // Uses the order saved by hasLongOrderUsingCar, which is also the only place this
                // button is made visible.
                startActivity(LongShortRentUsingCarActivity.newIntent(longOrShortUsingOrderBean));
                break;
        }

    }

    /**
     * Wraps the map in MyMapBean and passes it, with the payment cycle type, to the order
     * submission screen.
     */
    @Override
    public void longRentPaymentCycleResult(LongRentPaymentCycleTypeBean longRentPaymentCycleTypeBean, HashMap<String, Object> map) {
        MyMapBean myMapBean = new MyMapBean(map);
        startActivity(SubmitLongRentOrderActivity.newIntent(longRentPaymentCycleTypeBean, myMapBean));
    }


    /**
     * Set from outside through setCurrentSelectHost. onResume treats a host with a name as a
     * request to reset the form, then clears it.
     */
    private static LongOrShortHostBean currentSelectHost;

    public static LongOrShortHostBean getCurrentSelectHost() {
        return currentSelectHost;
    }

    public static void setCurrentSelectHost(LongOrShortHostBean currentSelectHost) {
        LongOrShortRentFragment.currentSelectHost = currentSelectHost;
    }

    /**
     * Only successful results that carry data are handled; a cancelled picker leaves every
     * selection as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_STORE:
                    // A new take store also resets the return side to it, clears the car type and
                    // hides the price panels, since the old price no longer applies.
                    // checkBtnCanClick runs first and, with no car type, only disables submit;
                    // reSetTakeTime then moves pick-up into the new store's hours.
                    selectTakeHost = data.getParcelableExtra("selectHost");
                    selectReturnHost = selectTakeHost;
                    selectTakeStore = data.getParcelableExtra("selectStore");
                    selectReturnStore = selectTakeStore;
                    tvTakeLongRentCity.setText(selectTakeHost.getShName());
                    tvReturnLongRentCity.setText(selectReturnHost.getShName());
                    tvTakeLongRentStore.setText(selectTakeStore.getStoreName());
                    tvReturnLongRentStore.setText(selectReturnStore.getStoreName());
                    selectCarType = null;
                    tvLongRentCarType.setText("");
                    tvLongRentCarType.setHint("请选择车型");
                    linearUserMoney.setVisibility(View.GONE);
                    linearDayMoreMoney.setVisibility(View.GONE);
                    checkBtnCanClick();
                    reSetTakeTime();
                    break;
                case RETURN_STORE:
                    selectReturnHost = data.getParcelableExtra("selectHost");
                    selectReturnStore = data.getParcelableExtra("selectStore");
                    tvReturnLongRentCity.setText(selectReturnHost.getShName());
                    tvReturnLongRentStore.setText(selectReturnStore.getStoreName());
                    checkBtnCanClick();
                    break;
                case CAR_TYPE:
                    // With the car type set, the form is complete in the usual order, so
                    // checkBtnCanClick requests a price and may enable submit.
                    selectCarType = data.getParcelableExtra("selectCarType");
                    tvLongRentCarType.setText(selectCarType.getCscmName());
                    checkBtnCanClick();
                    break;
                case TAKE_RETURN_TIME:
                    // Missing extras fall back to currCalendar's time. updateTakeAndRentTime then
                    // recounts the days and refreshes the price.
                    takeCalendar.setTimeInMillis(data.getLongExtra("takeCalendar", currCalendar.getTimeInMillis()));
                    returnCalendar.setTimeInMillis(data.getLongExtra("returnCalendar", currCalendar.getTimeInMillis()));
                    updateTakeAndRentTime();
                    break;
            }
        }
    }
}
