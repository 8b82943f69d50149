/*
 * Lets the user pick a new return date and time that extends a long-term rental order. init reads
 * the order id, pickup and return times, business hours, daily prices and disabled dates from the
 * intent that newIntent builds. It then sets up the calendar widget: a per-day callback labels
 * today, the pickup, return, extension and disabled days, and shows prices for the 30 days from
 * today. A tapped day goes to onDateSelected, which turns away days outside the allowed window and
 * disabled days, then opens showHourDialog. Confirming in that dialog checks business hours, moves
 * the extension mark and sends the request through the presenter. continueCalendar is shared by
 * that tap handler and the dialog.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.presenter.longshortrent.LongRentOrderContinuePresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.view.longshortrent.LongRentOrderContinueView;
import com.fendatix.changan.widget.TimePickerForHour;
import com.fendatix.changan.widget.materialcalendarview.CalendarDay;
import com.fendatix.changan.widget.materialcalendarview.CalendarPagerView;
import com.fendatix.changan.widget.materialcalendarview.CalendarUtils;
import com.fendatix.changan.widget.materialcalendarview.MaterialCalendarView;
import com.fendatix.changan.widget.materialcalendarview.MyRecentInfo;
import com.fendatix.changan.widget.materialcalendarview.OnDateSelectedListener;
import com.fendatix.changan.widget.materialcalendarview.OnMonthChangedListener;
import com.fendatix.common.utils.java.DateTimeUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 续租操作：日历控件
 */
public class SelectContinueTimeFromCalendarActivity extends DkBaseActivity<LongRentOrderContinueView, LongRentOrderContinuePresenter>
        implements OnDateSelectedListener, OnMonthChangedListener, LongRentOrderContinueView {

    /**
     * Set by the generated view binder from R.id.calendarView; every widget call in init goes
     * through this field.
     */
    @Bind(R.id.calendarView)
    MaterialCalendarView widget;

    /**
     * Read from the intent with a default of 0 when the extra is absent, and sent as orderId in
     * the extension request.
     */
    private long longRentOrderId;

    /**
     * Pickup and return times as text; init parses both with the pattern yyyy-MM-dd hh:mm:ss to
     * find the pickup and return days.
     */
    private String takeTime;

    private String returnTime;

    /**
     * Business hours as H:mm text; init replaces these defaults with the intent extras, and the
     * dialog splits them on the colon into hour and minute.
     */
    private String returnOpenTime = "8:00";
    private String returnCloseTime = "19:00";

    /**
     * Pickup and return days are set in init, while the extension day is set only after a time is
     * confirmed in the hour dialog; the per-day callback reads all three to label cells.
     */
    private CalendarDay getCarDate;
    private CalendarDay returnCarDate;
    private CalendarDay continueCarDate;

    /**
     * Stays null when the intent carries no disabled dates, so every reader checks for null first.
     */
    private ArrayList<CalendarDay> canNotReturnDayList;

    /**
     * Default-locale date format, used only by getSelectedDatesString.
     */
    private static final DateFormat FORMATTER = SimpleDateFormat.getDateInstance();
    /**
     * Start of the priced window and the base for each day's price offset.
     */
    private CalendarDay today;

    /**
     * Last day of the priced window, counted inclusively: today plus 29 days.
     */
    private CalendarDay todayAfter30;

    /**
     * Chosen extension moment: onDateSelected sets it to midnight of the tapped day, confirm adds
     * the picked hour and minute, and cancel resets it to null.
     */
    private Calendar continueCalendar;

    /**
     * Price labels indexed by days from today, so index 0 is today's price.
     */
    List<String> recents;

    private String dailyPrice;



    /**
     * The extra keys must match the ones init reads; disabledDate is comma-separated yyyyMMdd
     * dates, and dailyPrice is comma-separated prices, one per day starting today.
     */
    public static Intent newIntent(long longRentOrderId, String takeTime, String returnTime,
                                   String returnOpenTime, String returnCloseTime, String dailyPrice, String disabledDate) {
        Intent intent = new Intent(GlobalContext.getInstance(), SelectContinueTimeFromCalendarActivity.class);
        intent.putExtra("longRentOrderId", longRentOrderId);
        intent.putExtra("takeTime", takeTime);
        intent.putExtra("returnTime", returnTime);
        intent.putExtra("returnOpenTime", returnOpenTime);
        intent.putExtra("returnCloseTime", returnCloseTime);
        intent.putExtra("dailyPrice", dailyPrice);
        intent.putExtra("disabledDate", disabledDate);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_time_from_calendar;
    }

    @Override
    protected LongRentOrderContinuePresenter createPresenter() {
        return new LongRentOrderContinuePresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        longRentOrderId = getIntent().getLongExtra("longRentOrderId", 0);
        takeTime = getIntent().getStringExtra("takeTime");
        returnTime = getIntent().getStringExtra("returnTime");
        returnOpenTime = getIntent().getStringExtra("returnOpenTime");
        returnCloseTime = getIntent().getStringExtra("returnCloseTime");
        dailyPrice = getIntent().getStringExtra("dailyPrice");
        String disabledDate = getIntent().getStringExtra("disabledDate");
        // A null or empty extra leaves canNotReturnDayList null.
        if (!TextUtils.isEmpty(disabledDate)) {
            canNotReturnDayList = new ArrayList<>();
            // When the first comma is not at index 1, which includes text with no comma, the text
            // is split on commas and each piece is parsed; otherwise the whole text is parsed as
            // one date.
            if (!(disabledDate.indexOf(",") == 1)) {
                String[] disableDateArray = disabledDate.split(",");
                for (int i = 0; i < disableDateArray.length; i++) {
                    try {
                        // A piece that fails to parse is logged and skipped, and a day equal to
                        // today is not added, so today stays selectable.
                        Date canNotReturnDate = new SimpleDateFormat("yyyyMMdd").parse(disableDateArray[i]);
                        Calendar canNotReturnCalendar = Calendar.getInstance();
                        canNotReturnCalendar.setTime(canNotReturnDate);
                        CalendarDay canNotReturnDay = CalendarDay.from(canNotReturnCalendar);
                        if (!CalendarDay.today().equals(canNotReturnDay)) {
                            canNotReturnDayList.add(canNotReturnDay);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    Date canNotReturnDate = new SimpleDateFormat("yyyyMMdd").parse(disabledDate);
                    Calendar canNotReturnCalendar = Calendar.getInstance();
                    canNotReturnCalendar.setTime(canNotReturnDate);
                    CalendarDay canNotReturnDay = CalendarDay.from(canNotReturnCalendar);
                    if (!CalendarDay.today().equals(canNotReturnDay)) {
                        canNotReturnDayList.add(canNotReturnDay);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }


        // Only filled when null, so a value that is already set is kept.
        if (today == null) {
            today = CalendarDay.today();
        }

        // Copies today and moves it 29 days forward. From the 1st of a 31-day month this gives the
        // 30th, a 30-day window that counts today.
        todayAfter30 = CalendarDay.from(today.getCalendar());
        Calendar calendar = todayAfter30.getCalendar();
        //从今天算起30天的日期范围
        calendar.add(Calendar.DAY_OF_MONTH, 30 - 1);
        todayAfter30 = CalendarDay.from(calendar);

        // For example, dailyPrice "100,120" gives recents ["¥100", "¥120"], the labels for today
        // and tomorrow.
        recents = new ArrayList<>();
        if (!TextUtils.isEmpty(dailyPrice)) {
            String[] tempPrice = dailyPrice.split(",");
            if (tempPrice != null && tempPrice.length > 0) {
                for (int i = 0; i < tempPrice.length; i++) {
                    recents.add("¥" + tempPrice[i]);
                }
            }
        }

        widget.setOnDateChangedListener(this);
        widget.setOnMonthChangedListener(this);

        // Called for each day cell; it returns null when the day needs no mark, otherwise a
        // MyRecentInfo carrying top text, colour, enablement and price.
        widget.setRecentInfoListener(new CalendarPagerView.ResetInfoListener() {
            @Override
            public MyRecentInfo recentInfo(CalendarDay day) {

                MyRecentInfo myRecentInfo = null;

                //不可还车日期
                if (canNotReturnDayList != null && canNotReturnDayList.size() > 0) {
                    for (int i = 0; i < canNotReturnDayList.size(); i++) {
                        if (canNotReturnDayList.get(i).equals(day)) {
                            if (myRecentInfo == null) {
                                myRecentInfo = new MyRecentInfo();
                            }
                            myRecentInfo.enAble = false;
                            myRecentInfo.topInfo = " ";
                            myRecentInfo.topInfoTextColor = R.color.light_black;
                        }
                    }
                }

                //今天
                if (CalendarDay.today().equals(day)) {
                    myRecentInfo = new MyRecentInfo();
                    myRecentInfo.topInfo = "今天";
                    myRecentInfo.topInfoTextColor = R.color.light_black;
                }

                //取车日期
                if (getCarDate != null && getCarDate.equals(day)) {
                    if (myRecentInfo == null) {
                        myRecentInfo = new MyRecentInfo();
                    }
                    myRecentInfo.enAble = false;
                    myRecentInfo.topInfo = "取车";
                    myRecentInfo.topInfoTextColor = R.color.light_black;
                }

                //还车日期
                if (returnCarDate != null && returnCarDate.equals(day)) {
                    if (myRecentInfo == null) {
                        myRecentInfo = new MyRecentInfo();
                    }
                    myRecentInfo.enAble = false;
                    myRecentInfo.topInfo = "还车";
                    myRecentInfo.topInfoTextColor = R.color.light_black;
                }

                //续期时间
                if (continueCarDate != null && continueCarDate.equals(day)) {
                    if (myRecentInfo == null) {
                        myRecentInfo = new MyRecentInfo();
                    }
                    myRecentInfo.topInfo = "续租";
                    myRecentInfo.topInfoTextColor = R.color.green_main_color;
                }

                // Days inside the 30-day window get a price label chosen by their offset from
                // today.
                if (day.isInRange(today, todayAfter30)) {
                    if (myRecentInfo == null) {
                        myRecentInfo = new MyRecentInfo();
                    }
                    // Both ends are cut to midnight so the difference is whole days, and
                    // Math.round absorbs a 23- or 25-hour daylight-saving day. For example, a day
                    // two days after today gives offset 2 and the label recents.get(2).
                    Calendar fromCalendar = Calendar.getInstance();
                    fromCalendar.setTime(today.getDate());
                    fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    fromCalendar.set(Calendar.MINUTE, 0);
                    fromCalendar.set(Calendar.SECOND, 0);
                    fromCalendar.set(Calendar.MILLISECOND, 0);

                    Calendar toCalendar = Calendar.getInstance();
                    toCalendar.setTime(day.getDate());
                    toCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    toCalendar.set(Calendar.MINUTE, 0);
                    toCalendar.set(Calendar.SECOND, 0);
                    toCalendar.set(Calendar.MILLISECOND, 0);

                    long startTime = fromCalendar.getTimeInMillis();
                    long endTime = toCalendar.getTimeInMillis();

                    int numberOfDays = (int) Math.round((endTime - startTime) / (double) (1000 * 60 * 60 * 24));

                    // Offsets past the supplied prices leave bottomInfo unset; with two prices, a
                    // day five days out shows no price.
                    if (numberOfDays >= 0 && numberOfDays < recents.size()) {
                        myRecentInfo.bottomInfo = recents.get(numberOfDays);
                    }
                }

                return myRecentInfo;
            }
        });

        widget.setOnTitleClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {

                widget.getCurrentDate();

            }
        });

        widget.initAdapter();
        widget.setRecentPrice(recents);

        // The visible range runs from the first day of the month before the current one to the
        // first day three months after that start.
        Calendar currentMonth = Calendar.getInstance();
        currentMonth.add(Calendar.MONTH, -1);
        int minYear = CalendarUtils.getYear(currentMonth);
        int minMonth = CalendarUtils.getMonth(currentMonth);
        CalendarDay minCalendarDay = CalendarDay.from(minYear, minMonth, 1);

        CalendarDay maxCalendarDay = CalendarDay.from(minYear, minMonth, 1);
        // Adds three months, then rebuilds the day from that calendar.
        maxCalendarDay.getCalendar().add(Calendar.MONTH, 3);
        maxCalendarDay = CalendarDay.from(maxCalendarDay.getCalendar());

        widget.setRangeDates(minCalendarDay, maxCalendarDay);

        //显示出取还车时间

        Date takeDate = null;
        Date returnDate = null;
        // Both times must match yyyy-MM-dd hh:mm:ss, where hh is the 12-hour field, and a parse
        // failure is only logged.
        try {
            takeDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(takeTime);
            returnDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(returnTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar takeCalendar = Calendar.getInstance();
        takeCalendar.setTime(takeDate);
        Calendar returnCalendar = Calendar.getInstance();
        returnCalendar.setTime(returnDate);

        // Only year, month and day are kept, so these marks equal the cells' days whatever the
        // time of day.
        getCarDate = CalendarDay.from(takeCalendar.get(Calendar.YEAR), takeCalendar.get(Calendar.MONTH), takeCalendar.get(Calendar.DAY_OF_MONTH));
        returnCarDate = CalendarDay.from(returnCalendar.get(Calendar.YEAR), returnCalendar.get(Calendar.MONTH), returnCalendar.get(Calendar.DAY_OF_MONTH));

        // After 400 ms, the pickup, return and disabled days are set as selected on the widget.
        widget.postDelayed(new Runnable() {
            @Override
            public void run() {
                widget.setSelection(getCarDate, true);
                widget.setSelection(returnCarDate, true);
                if (canNotReturnDayList != null && canNotReturnDayList.size() > 0) {
                    for (int i = 0; i < canNotReturnDayList.size(); i++) {
                        widget.setSelection(canNotReturnDayList.get(i), true);
                    }
                }
            }
        }, 400);


        //返回
        findViewById(R.id.btnGoBack).setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                // Closes the screen without setting a result.
                finish();
            }
        });
    }


    /**
     * Shows the text as a short toast on the application context.
     */
    public void showMessage(String s) {
        Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Always returns false. The checks run in order and the first one that fails shows its toast.
     * For example, with pickup on the 1st and return on the 10th, only the 11th through the 30th
     * are accepted, minus any disabled days.
     */
    @Override
    public boolean onDateSelected(@NonNull MaterialCalendarView widget, @Nullable CalendarDay date, boolean selected) {
        // Latest allowed extension day: the pickup day plus 29 days.
        CalendarDay getCarAfter29Date = CalendarDay.from(getCarDate.getDate());
        getCarAfter29Date.getCalendar().add(Calendar.DAY_OF_MONTH, 30 - 1);
        getCarAfter29Date = CalendarDay.from(getCarAfter29Date.getCalendar());
        // Turns away days before today and any day not after the return day, so the return day
        // itself is refused.
        if (date.isBefore(CalendarDay.today()) || !date.isAfter(returnCarDate)) {
            showMessage("续约时间应不合理");
        } else if (date.isAfter(getCarAfter29Date)) {
            // Adds one to the month for display, matching the zero-based month that Calendar.set
            // receives below.
            Toast.makeText(getApplicationContext(), "最多可续租到的日期为:" + (getCarAfter29Date.getMonth() + 1) + "月" + getCarAfter29Date.getDay() + "日", Toast.LENGTH_SHORT).show();
        } else if (checkTheSelectedDayIsInCanNotReturnDays(date)) {
            Toast.makeText(this, "此时间不可还车", Toast.LENGTH_LONG).show();
        } else {
            // Midnight of the tapped day; milliseconds keep their current value until confirm
            // zeroes them. This same object is passed to the dialog as selectCalendar.
            continueCalendar = Calendar.getInstance();
            continueCalendar.set(date.getYear(), date.getMonth(), date.getDay(), 0, 0, 0);
            showHourDialog(continueCalendar, date, returnOpenTime, returnCloseTime);

        }
        return false;
    }

    /**
     * Month changes need no action here.
     */
    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {

    }

    /*
    检查点击的日期是否为不可还车日期
     */
    private boolean checkTheSelectedDayIsInCanNotReturnDays(CalendarDay selectDay) {
        // Matches on toString text rather than equals; a null or empty list means no day is
        // blocked.
        if (canNotReturnDayList != null && canNotReturnDayList.size() > 0) {
            for (int i = 0; i < canNotReturnDayList.size(); i++) {
                if (selectDay.toString().equals(canNotReturnDayList.get(i).toString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Formats the widget's selected day with FORMATTER, or returns "No Selection" when no day is
     * selected.
     */
    private String getSelectedDatesString() {
        CalendarDay date = widget.getSelectedDate();
        if (date == null) {
            return "No Selection";
        }
        return FORMATTER.format(date.getDate());
    }

    private void showHourDialog(final Calendar selectCalendar, final CalendarDay date, final String openTime, final String closeTime) {
        // Not cancelable, so it closes only through the sure and cancel buttons below.
        final MaterialDialog timeHourDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_hour_minute_layout, true)
                .cancelable(false)
                .build();
        View view = timeHourDialog.getCustomView();

        final TimePickerForHour timePicker = (TimePickerForHour) view.findViewById(R.id.timePicker);
        timePicker.setDur(15);
        // Seeds the picker with the chosen day and the opening and closing times.
        timePicker.initSelected(selectCalendar, openTime, closeTime, null);

        TextView tvTimeTitle = (TextView) view.findViewById(R.id.tvTimeTitle);
        Button btn_sure = (Button) view.findViewById(R.id.btnDialogSure);
        Button btn_cancel = (Button) view.findViewById(R.id.btnDialogCancel);
        tvTimeTitle.setText("续订时间");
        btn_sure.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The picked value is H:mm text, which is split on the colon below to set
                // continueCalendar's hour and minute.
                String hourAndMinute = timePicker.getmHour().itemValue;
                String openHour = openTime.split(":")[0];
                String openMinute = openTime.split(":")[1];
                String closeHour = closeTime.split(":")[0];
                String closeMinute = closeTime.split(":")[1];
                // current is now, cut to the minute; the opening and closing calendars start on
                // today's date.
                Calendar current = Calendar.getInstance();
                current.set(Calendar.SECOND, 0);
                current.set(Calendar.MILLISECOND, 0);
                Calendar openCalendar = Calendar.getInstance();
                openCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt((openHour)));
                openCalendar.set(Calendar.MINUTE, Integer.parseInt(openMinute));
                openCalendar.set(Calendar.SECOND, 0);
                openCalendar.set(Calendar.MILLISECOND, 0);

                Calendar closeCalendar = Calendar.getInstance();
                closeCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt((closeHour)));
                closeCalendar.set(Calendar.MINUTE, Integer.parseInt(closeMinute));
                closeCalendar.set(Calendar.SECOND, 0);
                closeCalendar.set(Calendar.MILLISECOND, 0);

                continueCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourAndMinute.split(":")[0]));
                continueCalendar.set(Calendar.MINUTE, Integer.parseInt(hourAndMinute.split(":")[1]));
                continueCalendar.set(Calendar.SECOND, 0);
                continueCalendar.set(Calendar.MILLISECOND, 0);

                /*
                （1）选择的是以后的日期：续订时间须在当天营业时间范围内
                （2）选择的是今天：续订时间须在营业时间范围内，且不能早于当前时间
                续订时间取整分钟
                 */
                if (selectCalendar.getTimeInMillis() > current.getTimeInMillis()) {
                    openCalendar.set(continueCalendar.get(Calendar.YEAR), continueCalendar.get(Calendar.MONTH), continueCalendar.get(Calendar.DAY_OF_MONTH), Integer.parseInt((openHour)), Integer.parseInt(openMinute), 0);
                    closeCalendar.set(continueCalendar.get(Calendar.YEAR), continueCalendar.get(Calendar.MONTH), continueCalendar.get(Calendar.DAY_OF_MONTH), Integer.parseInt((closeHour)), Integer.parseInt(closeMinute), 0);
                    if (continueCalendar.getTimeInMillis() < openCalendar.getTimeInMillis() || continueCalendar.getTimeInMillis() > closeCalendar.getTimeInMillis()) {
                        showMessage("营业时间为：" + openTime + "到" + closeTime);
                        return;
                    }
                } else {
                    // Otherwise the picked moment is not after now: the hours stay on today's
                    // date, and a time within hours but before the current minute is also refused.
                    if (continueCalendar.getTimeInMillis() < openCalendar.getTimeInMillis() || continueCalendar.getTimeInMillis() > closeCalendar.getTimeInMillis()) {
                        showMessage("营业时间为：" + openTime + "到" + closeTime);
                        return;
                    } else if (continueCalendar.getTimeInMillis() < current.getTimeInMillis()) {
                        showMessage("续订时间不能早于当前时间");
                        return;
                    }
                }
                // The old extension day is unselected first, so only one extension day stays
                // selected.
                if (continueCarDate == null) {
                    continueCarDate = date;
                    widget.setSelection(continueCarDate, true);
                } else {
                    widget.setSelection(continueCarDate, false);
                    continueCarDate = date;
                    widget.setSelection(continueCarDate, true);
                }

                // Sends the token, order id and continue time as 24-hour yyyy-MM-dd HH:mm:ss; the
                // dialog closes only after every check passes.
                HashMap<String, Object> map = new HashMap<>();
                map.put("access_token", GlobalContext.getInstance().getDefaultToken());
                map.put("orderId", longRentOrderId);
                map.put("continueTime", DateTimeUtils.formatDate(continueCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"));
                presenter.continueLongRentOrder(map);
                timeHourDialog.dismiss();
            }
        });

        btn_cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Resetting to null means a new extension must start with a fresh tap through
                // onDateSelected.
                continueCalendar = null;
                timeHourDialog.dismiss();
            }
        });
        timeHourDialog.show();
    }
}
