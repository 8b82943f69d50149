/*
 * Lets the user pick a pickup day and time, then a return day and time, on a calendar. Both times
 * come back as epoch-millisecond extras "takeCalendar" and "returnCalendar" with RESULT_OK.
 * Callers build the launch intent through newIntent with opening hours, comma-separated daily
 * prices and yyyyMMdd dates on which return is not allowed. onCreate turns these into label data
 * for a per-day info callback. A tap goes through onDateSelected, which sorts it into one of four
 * cases. setCarTime then stores the day at midnight, and showHourDialog checks the chosen time
 * against opening hours before updating the selected-date fields. Fast-check buttons skip the
 * return dialog and add a fixed number of days to the pickup time.
 */
package com.fendatix.changan.ui.activity.longshortrent;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.changan.widget.TimePickerForHour;
import com.fendatix.changan.widget.TimePickerForYearAndMonth;
import com.fendatix.changan.widget.materialcalendarview.CalendarDay;
import com.fendatix.changan.widget.materialcalendarview.CalendarPagerView;
import com.fendatix.changan.widget.materialcalendarview.MaterialCalendarView;
import com.fendatix.changan.widget.materialcalendarview.MyRecentInfo;
import com.fendatix.changan.widget.materialcalendarview.OnDateSelectedListener;
import com.fendatix.changan.widget.materialcalendarview.OnMonthChangedListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 通过日历选择取车和还车时间，结果通过setResult返回
 */
public class SelectTimeFromCalendarActivity extends AppCompatActivity
    implements OnDateSelectedListener, OnMonthChangedListener, View.OnClickListener {
  @Bind(R.id.calendarView) MaterialCalendarView widget;
  @Bind(R.id.linearForFastCheckDate) LinearLayout linearForFastCheckDate;
  private static final DateFormat FORMATTER = SimpleDateFormat.getDateInstance();
  /**
   * Set to midnight of the tapped day in setCarTime before the hour dialog opens, then given hour
   * and minute on confirm. Cancelling the pickup dialog sets it back to null.
   */
  private Calendar takeCalendar;//下单起始
  /**
   * Null until a return day is tapped or a fast-check is used. The back-press prompt treats
   * "pickup set, return null" as unfinished.
   */
  private Calendar returnCalendar;//下单截止
  /**
   * Captured once per activity instance and used as the start of the price window. The per-cell
   * "today" label still uses CalendarDay.today().
   */
  private CalendarDay today;
  /**
   * Last day of the price window, 29 days after today, so the window spans 30 days counting today.
   */
  private CalendarDay todayAfter30;
  /**
   * Pickup day confirmed in the hour dialog. The info callback labels it as the pickup day.
   */
  private CalendarDay takeCarDate;
  private CalendarDay returnCarDate;

  private CalendarDay tempTakeCarDate;
  /**
   * A previous pickup day that is also a no-return day. It is kept selected so the callback can
   * show it disabled again.
   */
  private CalendarDay beforeTakeCarDateCanNotReturn;
  private CalendarDay currentSelectedTakeDateIsCanNotReturn;

  /**
   * Price labels indexed by day offset: index 0 is today, index 1 tomorrow, and so on.
   */
  List<String> recents;

  /**
   * Stays null when no disabled dates are passed. Every reader checks for null.
   */
  private ArrayList<CalendarDay> canNotReturnDayList;

  /**
   * Overwritten in onCreate by the intent extras. Each value must be "H:mm", because
   * showHourDialog splits on ':' and parses both parts.
   */
  private String takeOpenTime = "8:00";
  private String takeCloseTime = "19:00";
  private String returnOpenTime = "8:00";
  private String returnCloseTime = "19:00";

  //日均价格
  private String dailyPrice;

  /**
   * Builds the launch intent on the application context. The extra keys must match the
   * getStringExtra keys in onCreate.
   */
  public static Intent newIntent(String takeOpenTime, String takeCloseTime,
                                 String returnOpenTime, String returnCloseTime, String dailyPrice,String disabledDate) {
    Intent intent = new Intent(GlobalContext.getInstance(), SelectTimeFromCalendarActivity.class);
    intent.putExtra("takeOpenTime", takeOpenTime);
    intent.putExtra("takeCloseTime", takeCloseTime);
    intent.putExtra("returnOpenTime", returnOpenTime);
    intent.putExtra("returnCloseTime", returnCloseTime);
    intent.putExtra("dailyPrice", dailyPrice);
    intent.putExtra("disabledDate", disabledDate);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_time_from_calendar);
    ButterKnife.bind(this);
    linearForFastCheckDate.setVisibility(View.VISIBLE);

    takeOpenTime = getIntent().getStringExtra("takeOpenTime");
    takeCloseTime = getIntent().getStringExtra("takeCloseTime");
    returnOpenTime = getIntent().getStringExtra("returnOpenTime");
    returnCloseTime = getIntent().getStringExtra("returnCloseTime");
    dailyPrice = getIntent().getStringExtra("dailyPrice");
    String disabledDate = getIntent().getStringExtra("disabledDate");
    if (!TextUtils.isEmpty(disabledDate)) {
      canNotReturnDayList = new ArrayList<>();
      if (disabledDate.indexOf(",") != 1){
        String[] disableDateArray = disabledDate.split(",");
        for (int i = 0; i < disableDateArray.length; i++) {//多个日期
          try {
            // An entry that fails to parse is printed and skipped, so one bad entry does not drop
            // the rest.
            Date canNotReturnDate = new SimpleDateFormat("yyyyMMdd").parse(disableDateArray[i]);
            Calendar canNotReturnCalendar = Calendar.getInstance();
            canNotReturnCalendar.setTime(canNotReturnDate);
            CalendarDay canNotReturnDay = CalendarDay.from(canNotReturnCalendar);
            if (!CalendarDay.today().equals(canNotReturnDay)){//如果不能还车的日期是今天，那就不算禁止还车的日期。
              canNotReturnDayList.add(canNotReturnDay);
            }
          } catch (ParseException e) {
            e.printStackTrace();
          }
        }
      }else{//只有一个日期
        try {
          Date canNotReturnDate = new SimpleDateFormat("yyyyMMdd").parse(disabledDate);
          Calendar canNotReturnCalendar = Calendar.getInstance();
          canNotReturnCalendar.setTime(canNotReturnDate);
          CalendarDay canNotReturnDay = CalendarDay.from(canNotReturnCalendar);
          if (!CalendarDay.today().equals(canNotReturnDay)){//如果不能还车的日期是今天，那就不算禁止还车的日期。
            canNotReturnDayList.add(canNotReturnDay);
          }
        } catch (ParseException e) {
          e.printStackTrace();
        }
      }
    }
    if (today == null) {
      today = CalendarDay.today();
    }
    // Moves today forward 29 days. For example, today plus 29 days gives the last day that can
    // show a price.
    todayAfter30 = CalendarDay.from(today.getCalendar());
    Calendar calendar = todayAfter30.getCalendar();
    calendar.add(Calendar.DAY_OF_MONTH, 29);
    todayAfter30 = CalendarDay.from(calendar);

    recents = new ArrayList<>();
    if (!TextUtils.isEmpty(dailyPrice)) {
      // For example, "100,120" becomes ["¥100","¥120"], so today shows ¥100 and tomorrow ¥120.
      String[] tempPrice = dailyPrice.split(",");
      if (tempPrice != null && tempPrice.length > 0) {
        for (int i = 0; i < tempPrice.length; i++) {
          recents.add("¥" + tempPrice[i]);
        }
      }
    }
    widget.setOnDateChangedListener(this);
    widget.setOnMonthChangedListener(this);
    // Called per calendar cell. It returns null for a plain day, otherwise an info object whose
    // fields later checks overwrite. The order is: disabled, today, pickup, return, price.
    widget.setRecentInfoListener(new CalendarPagerView.ResetInfoListener() {
      @Override
      public MyRecentInfo recentInfo(CalendarDay day) {
        MyRecentInfo myRecentInfo = null;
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

        if (beforeTakeCarDateCanNotReturn != null && beforeTakeCarDateCanNotReturn.equals(day)) {
          if (myRecentInfo == null) {
            myRecentInfo = new MyRecentInfo();
          }
          myRecentInfo.enAble = false;
          myRecentInfo.topInfo = " ";
          myRecentInfo.topInfoTextColor = R.color.light_black;
        }

        // A fresh object replaces anything set above, so today never shows as disabled even if
        // listed.
        if (CalendarDay.today().equals(day)) {
          myRecentInfo = new MyRecentInfo();
          myRecentInfo.topInfo = "今天";
          myRecentInfo.topInfoTextColor = R.color.light_black;
        }
        // Pickup and return labels force enAble to true, so a confirmed day stays tappable even if
        // it is also a no-return day.
        if (takeCarDate != null && takeCarDate.equals(day)) {
          if (myRecentInfo == null) {
            myRecentInfo = new MyRecentInfo();
          }
          myRecentInfo.enAble = true;
          myRecentInfo.topInfo = "取车";
          myRecentInfo.topInfoTextColor = R.color.green_main_color;
        }
        if (returnCarDate != null && returnCarDate.equals(day)) {
          if (myRecentInfo == null) {
            myRecentInfo = new MyRecentInfo();
          }
          myRecentInfo.enAble = true;
          myRecentInfo.topInfo = "还车";
          myRecentInfo.topInfoTextColor = R.color.green_main_color;
        }

        if (day.isInRange(today, todayAfter30)) {
          if (myRecentInfo == null) {
            myRecentInfo = new MyRecentInfo();
          }

          Calendar fromCalendar = Calendar.getInstance();
          fromCalendar.setTime(today.getDate());
          fromCalendar.set(Calendar.HOUR_OF_DAY, 0);// 设置时
          fromCalendar.set(Calendar.MINUTE, 0); // 设置分
          fromCalendar.set(Calendar.SECOND, 0);// 设置秒
          fromCalendar.set(Calendar.MILLISECOND, 0);// 设置毫秒

          Calendar toCalendar = Calendar.getInstance();
          toCalendar.setTime(day.getDate());
          toCalendar.set(Calendar.HOUR_OF_DAY, 0);// 设置时
          toCalendar.set(Calendar.MINUTE, 0); // 设置分
          toCalendar.set(Calendar.SECOND, 0);// 设置秒
          toCalendar.set(Calendar.MILLISECOND, 0);// 设置毫秒

          long fromTime = fromCalendar.getTimeInMillis();
          long toTime = toCalendar.getTimeInMillis();
          // Both calendars are at midnight, and rounding absorbs 23- or 25-hour days. For example,
          // a cell two days after today gives 2 and shows recents.get(2).
          int days = (int) Math.round((toTime - fromTime) / (double) (1000 * 3600 * 24));
          // Days past the end of the price list, or before today, get no price label.
          if (recents != null && recents.size() > 0 && days >= 0 && days < recents.size()) {
            myRecentInfo.bottomInfo = recents.get(days);
          }
        }
        return myRecentInfo;
      }
    });
    widget.setOnTitleClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        CalendarDay currentCalendarDay = widget.getCurrentDate();
        showYearAndMonthDialog(currentCalendarDay);
      }
    });
    widget.initAdapter();
    widget.setRecentPrice(recents);
    // After 400 ms, marks each no-return day as selected on the calendar.
    widget.postDelayed(new Runnable() {
      @Override
      public void run() {
        //这里是设置不可还车的状态
        if (canNotReturnDayList != null && canNotReturnDayList.size() > 0) {
          for (int i = 0; i < canNotReturnDayList.size(); i++) {
            widget.setSelection(canNotReturnDayList.get(i), true);
          }
        }
      }
    }, 400);

    // Routed through the same prompt as the hardware back key.
    findViewById(R.id.btnGoBack).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        goBackShowDialog();
      }
    });
  }

  /**
   * 先点击取车时间再点击返回 没有选择 还车时间进行提示
   */
  private void goBackShowDialog() {
    // Prompts only when a pickup is chosen but no return. The first button keeps the user here.
    // The second leaves without setResult, so the caller gets the default cancelled result.
    if (takeCalendar != null && returnCalendar == null) {
      DialogUtil.createTwoButtonMessageDialog(SelectTimeFromCalendarActivity.this, "",
              "您还没有选择还车时间，请选择了还车时间再走！",
              "好的",
              "拒绝",
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  DialogUtil.dimissDialog();
                }
              },
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  DialogUtil.dimissDialog();
                  finish();
                }
              });
    } else {
      finish();
    }
  }

  @Override
  public void onBackPressed() {
    goBackShowDialog();
  }

  private void showYearAndMonthDialog(CalendarDay currentCalendarDay) {

    final MaterialDialog yearMonthDialog = new MaterialDialog.Builder(this)
        .customView(R.layout.dialog_year_month_layout, true)
        .build();

    View view = yearMonthDialog.getCustomView();

    final TimePickerForYearAndMonth timePickerForYearAndMonth = (TimePickerForYearAndMonth) view.findViewById(R.id.timePicker);

    timePickerForYearAndMonth.initSelected(currentCalendarDay);

    Button btn_sure = (Button) view.findViewById(R.id.btnDialogSure);
    Button btn_cancel = (Button) view.findViewById(R.id.btnDialogCancel);
    btn_sure.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        //  判断当前的选择时间是否在可选择的时间范围内
        int selectYear = Integer.parseInt(timePickerForYearAndMonth.getmYear().itemValue);
        int selectMonth = Integer.parseInt(timePickerForYearAndMonth.getmMonth().itemValue);
        //满足条件的直接跳转
        CalendarDay maxYM = widget.getMaximumDate();
        CalendarDay minYm = widget.getMinimumDate();

        if (selectYear == minYm.getYear() && selectMonth < CalendarDay.today().getMonth() || (selectYear < minYm.getYear())) {
          showMessage("不能选择小于当前月份的时间");
          return;

        } else if (selectYear == maxYM.getYear() && selectMonth > maxYM.getMonth() || (selectYear > maxYM.getYear())) {
          showMessage("选择月份过大，至多选择到" + maxYM.getYear() + "年" + (maxYM.getMonth() + 1) + "月");
          return;
        }

        CalendarDay calendarDay = new CalendarDay(selectYear, selectMonth, 0);
        widget.setCurrentDate(calendarDay);

        yearMonthDialog.dismiss();
      }
    });

    btn_cancel.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        yearMonthDialog.dismiss();
      }
    });

    yearMonthDialog.show();
  }

  public void showMessage(String message) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
  }

  @Override public boolean onDateSelected(@NonNull MaterialCalendarView widget, @Nullable CalendarDay date,
                                          boolean selected) {
    //如果当前选择了今天之前的日期那就什么都不做
    if (date.isBefore(CalendarDay.today())) {
      return false;
    }

    int type;
    // Type 0 means no pickup yet, type 1 sets the return, type 2 replaces a pickup that has no
    // return, and type 3 restarts after both are set. For example, tapping the pickup day itself
    // is not after it, so it gives type 2.
    if (takeCarDate == null) {
      type = 0;//这是第一次点击
    } else {
      if (returnCarDate == null) {
        // takeCalendar is null after the pickup dialog is cancelled even though takeCarDate may
        // remain. In that case a later tap is treated as a new pickup (type 2), not a return.
        if (date.isAfter(takeCarDate) && takeCalendar != null) {
          type = 1;//取车时间不为空，还车时间为空，表示这次要设置为还车时间
        } else {
          type = 2;//取车时间不为空，还车时间为空,并且当前选择时间小于已经设置的取车时间，表示这次要重新设置取车时间，之前的取车时间取消掉
        }
      } else {//取车和还车时间都不为空，表示要重新选择取车时间
        type = 3;
      }
    }

    //选择还车的时候先判断是否是不可还车的日期
    if (type == 1 && checkTheSelectedDayIsInCanNotReturnDays(date)) {
      Toast.makeText(SelectTimeFromCalendarActivity.this, "此时间不可还车", Toast.LENGTH_LONG).show();
      return false;
    }

    setCarTime(type, date, widget);

    return false;
  }

  /**
   * 根据类型设置取车或还车日期，并弹出时间选择框
   */
  public void setCarTime(int type, @Nullable CalendarDay date, @Nullable MaterialCalendarView widget) {
    // Any type outside 0–3 does nothing.
    if (type == 0
        || type == 1
        || type == 2
        || type == 3) {
      if (type == 0 || type == 2 || type == 3) {//表示本次要选择取车时间
        takeCalendar = Calendar.getInstance();
        // Hour, minute and second are zeroed here. Milliseconds are left from getInstance until
        // the confirm handler zeroes them.
        takeCalendar.set(date.getYear(), date.getMonth(), date.getDay(), 0, 0, 0);
        // Choosing a new pickup drops any pending return time.
        returnCalendar = null;
        showHourDialog(takeCalendar, date, takeOpenTime, takeCloseTime, type);
      } else {//表示本次要选择还车时间
        returnCalendar = Calendar.getInstance();
        returnCalendar.set(date.getYear(), date.getMonth(), date.getDay(), 0, 0, 0);
        showHourDialog(returnCalendar, date, returnOpenTime, returnCloseTime, type);
      }
    }
  }

  /**
   * The dialog cannot be dismissed by back or outside taps, so one of its two buttons always runs.
   * selectCalendar is the same object as takeCalendar or returnCalendar, so writes to those fields
   * show through it.
   */
  private void showHourDialog(final Calendar selectCalendar, final CalendarDay date, final String openTime, final String closeTime, final int type) {
    final MaterialDialog timeHourDialog = new MaterialDialog.Builder(this)
        .customView(R.layout.dialog_hour_minute_layout, true)
        .cancelable(false)
        .build();

    View view = timeHourDialog.getCustomView();
    final TimePickerForHour timePicker = (TimePickerForHour) view.findViewById(R.id.timePicker);
    timePicker.setDur(15);
    TextView tvTimeTitle = ((TextView) view.findViewById(R.id.tvTimeTitle));
    if (type == 0 || type == 2 || type == 3) {
      tvTimeTitle.setText("取车时间");
      timePicker.initSelected(selectCalendar, openTime, closeTime, null);
    } else {
      tvTimeTitle.setText("还车时间");
      timePicker.initSelected(selectCalendar, openTime, closeTime, takeCalendar);
    }
    Button btn_sure = (Button) view.findViewById(R.id.btnDialogSure);
    Button btn_cancel = (Button) view.findViewById(R.id.btnDialogCancel);
    btn_sure.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // 每次选择都进行判断，
        String hourAndMinute = timePicker.getmHour().itemValue;
        String openHour = openTime.split(":")[0];
        String openMinute = openTime.split(":")[1];
        String closeHour = closeTime.split(":")[0];
        String closeMinute = closeTime.split(":")[1];
        //当前时间
        Calendar current = Calendar.getInstance();
        current.set(Calendar.SECOND, 0);
        current.set(Calendar.MILLISECOND, 0);
        //  获取营业起始时间段
        Calendar openCalendar = Calendar.getInstance();
        openCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(openHour));
        openCalendar.set(Calendar.MINUTE, Integer.parseInt(openMinute));
        openCalendar.set(Calendar.SECOND, 0);
        openCalendar.set(Calendar.MILLISECOND, 0);
        //  获取营业截至时间段
        Calendar closeCalendar = Calendar.getInstance();
        closeCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(closeHour));
        closeCalendar.set(Calendar.MINUTE, Integer.parseInt(closeMinute));
        closeCalendar.set(Calendar.SECOND, 0);
        closeCalendar.set(Calendar.MILLISECOND, 0);

        if (type == 0 || type == 2 || type == 3) {//表示本次要选择取车时间
          // Setting takeCalendar also sets selectCalendar, so the comparison below uses the chosen
          // pickup moment.
          takeCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourAndMinute.split(":")[0]));
          takeCalendar.set(Calendar.MINUTE, Integer.parseInt(hourAndMinute.split(":")[1]));
          takeCalendar.set(Calendar.SECOND, 0);
          takeCalendar.set(Calendar.MILLISECOND, 0);

          // For a future pickup, only opening hours are checked. For example, with hours
          // 8:00–19:00, picking 19:15 tomorrow is rejected with the opening-hours message.
          if (selectCalendar.getTimeInMillis() > current.getTimeInMillis()) {//选择的时间大于当前时间
            openCalendar.set(takeCalendar.get(Calendar.YEAR), takeCalendar.get(Calendar.MONTH), takeCalendar.get(Calendar.DAY_OF_MONTH), Integer.parseInt(openHour), Integer.parseInt(openMinute), 0);
            closeCalendar.set(takeCalendar.get(Calendar.YEAR), takeCalendar.get(Calendar.MONTH), takeCalendar.get(Calendar.DAY_OF_MONTH), Integer.parseInt(closeHour), Integer.parseInt(closeMinute), 0);
            if (takeCalendar.getTimeInMillis() < openCalendar.getTimeInMillis()
                || takeCalendar.getTimeInMillis() > closeCalendar.getTimeInMillis()) {
              showMessage("营业时间为：" + openTime + "到" + closeTime);
              // Returning here skips the dismiss at the end, so the dialog stays open for another
              // try.
              return;
            }
          } else {
            // The pickup is not after now, so opening hours are checked on today's date. Then
            // anything before the current minute is rejected. For example, at 10:07 a pickup at
            // 10:00 today gets the "not earlier than now" message.
            if (takeCalendar.getTimeInMillis() < openCalendar.getTimeInMillis()
                || takeCalendar.getTimeInMillis() > closeCalendar.getTimeInMillis()) {
              showMessage("营业时间为：" + openTime + "到" + closeTime);
              return;
            } else if (takeCalendar.getTimeInMillis() < current.getTimeInMillis()) {
              showMessage("取车时间不能早于当前时间");
              return;
            }
          }

          if (type == 0) {
            returnCarDate = null;
            takeCarDate = null;

            //日历上的无效的日子的日期选择状态未去掉。这里手动去掉。
            if (checkTheSelectedDayIsInCanNotReturnDays(date)) {
              widget.setSelection(date, false);
            }
            takeCarDate = date;
            widget.setSelection(takeCarDate, true);
          } else if (type == 2) {//选择的日期早于已选的取车日期，去掉还车时间和上次选择的取车时间，然后设置当前选择的日期为取车时间
            //还车时间置空
            returnCarDate = null;
            //暂存上次已经设置的取车时间
            tempTakeCarDate = takeCarDate;
            takeCarDate = null;
            // A no-return day that was the old pickup stays selected and is stored, so the info
            // callback marks it disabled again. Any other old pickup is simply unselected.
            if (checkTheSelectedDayIsInCanNotReturnDays(tempTakeCarDate)) {
              beforeTakeCarDateCanNotReturn = tempTakeCarDate;
              widget.setSelection(beforeTakeCarDateCanNotReturn, true);
            } else {
              beforeTakeCarDateCanNotReturn = null;//为空的时候去除掉该label
              widget.setSelection(tempTakeCarDate, false);
            }

            if (checkTheSelectedDayIsInCanNotReturnDays(date)) {
              widget.setSelection(date, false);
            }

            takeCarDate = date;
            widget.setSelection(takeCarDate, true);
          } else {//重新设置了取车时间
            //还车时间置空
            widget.setSelection(returnCarDate, false);
            widget.setSelection(takeCarDate, false);
            returnCarDate = null;
            //暂存上次已经设置的取车时间
            tempTakeCarDate = takeCarDate;
            takeCarDate = null;
            if (checkTheSelectedDayIsInCanNotReturnDays(tempTakeCarDate)) {
              beforeTakeCarDateCanNotReturn = tempTakeCarDate;
              widget.setSelection(beforeTakeCarDateCanNotReturn, true);
            } else {
              beforeTakeCarDateCanNotReturn = null;//为空的时候去除掉该label
              widget.setSelection(tempTakeCarDate, false);
            }

            if (checkTheSelectedDayIsInCanNotReturnDays(date)) {
              widget.setSelection(date, false);
            }

            takeCarDate = date;
            widget.setSelection(takeCarDate, true);
          }
        } else {//表示本次要选择还车时间
          //选的还车时间点如果早于营业起始时间或者晚于营业截至时间就不能选。

          returnCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourAndMinute.split(":")[0]));
          returnCalendar.set(Calendar.MINUTE, Integer.parseInt(hourAndMinute.split(":")[1]));
          returnCalendar.set(Calendar.SECOND, 0);
          returnCalendar.set(Calendar.MILLISECOND, 0);

          openCalendar.set(returnCalendar.get(Calendar.YEAR), returnCalendar.get(Calendar.MONTH), returnCalendar.get(Calendar.DAY_OF_MONTH), Integer.parseInt(openHour), Integer.parseInt(openMinute), 0);
          closeCalendar.set(returnCalendar.get(Calendar.YEAR), returnCalendar.get(Calendar.MONTH), returnCalendar.get(Calendar.DAY_OF_MONTH), Integer.parseInt(closeHour), Integer.parseInt(closeMinute), 0);
          if (returnCalendar.getTimeInMillis() < openCalendar.getTimeInMillis()
              || returnCalendar.getTimeInMillis() > closeCalendar.getTimeInMillis()) {
            showMessage("营业时间为：" + openTime + "到" + closeTime);
            return;
          }
          // A valid return ends the flow: both times go back as epoch milliseconds and the
          // activity finishes.
          returnCarDate = date;
          widget.setSelection(returnCarDate, true);
          Intent intent = new Intent();
          intent.putExtra("takeCalendar", takeCalendar.getTimeInMillis());
          intent.putExtra("returnCalendar", returnCalendar.getTimeInMillis());
          setResult(RESULT_OK, intent);
          finish();
        }
        timeHourDialog.dismiss();
      }
    });

    btn_cancel.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Cancelling a pickup clears both calendars but keeps takeCarDate, so the next tap becomes
        // type 2 or 3. Cancelling a return clears only the return calendar.
        if (type == 0 || type == 2 || type == 3) {//说明取车时间的弹窗点击了取消
          takeCalendar = null;
          returnCalendar = null;
        } else {//说明是还车时间的弹窗点击了取消
          returnCalendar = null;
        }
        timeHourDialog.dismiss();
      }
    });
    timeHourDialog.show();
  }

  /**
   * 检测选择的日子有没有在不可还车日子设置里
   *
   * @param selectDay 当前选择的需要判断的日子
   */
  private boolean checkTheSelectedDayIsInCanNotReturnDays(CalendarDay selectDay) {
    // Compares days by their toString text. A null or empty list always gives false.
    boolean result = false;
    if (canNotReturnDayList != null && canNotReturnDayList.size() > 0) {
      for (int i = 0; i < canNotReturnDayList.size(); i++) {
        if (selectDay.toString().equals(canNotReturnDayList.get(i).toString())) {
          result = true;
          break;
        }
      }
    }
    return result;
  }

  @Override public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {

  }

  private String getSelectedDatesString() {
    CalendarDay date = widget.getSelectedDate();
    if (date == null) {
      return "No Selection";
    }
    return FORMATTER.format(date.getDate());
  }

  /**
   * 校验是否还没有选择取车日期，未选择时提示并返回true
   */
  private boolean isCanCheckEndDate() {
    // Returns true when no pickup time exists yet, and callers go on only when it returns false.
    boolean blocked = false;
    if (takeCalendar == null) {
      Toast.makeText(this, "请先选择取车日期", Toast.LENGTH_LONG).show();
      blocked = true;
    }
    return blocked;
  }

  /**
   * 快捷设置还车日期
   *
   * @param day 间隔日期
   */
  private void fastCheckEndDate(int day) {
    // Keeps the pickup hour and minute. For example, a pickup at 9:30 plus 30 gives a return at
    // 9:30 thirty days later, rolling over month ends.
    returnCalendar = Calendar.getInstance();
    returnCalendar.setTimeInMillis(takeCalendar.getTimeInMillis());
    returnCalendar.add(Calendar.DAY_OF_MONTH, day);
    Intent intent = new Intent();
    intent.putExtra("takeCalendar", takeCalendar.getTimeInMillis());
    intent.putExtra("returnCalendar", returnCalendar.getTimeInMillis());
    setResult(RESULT_OK, intent);
    finish();
  }

  @OnClick({ R.id.tvForFastCheck30, R.id.tvForFastCheck60, R.id.tvForFastCheck90, R.id.tvForFastCheck180, R.id.tvForFastCheck365 })
  @Override public void onClick(View v) {
    // Each fast-check view maps to a fixed day count, and each runs only when a pickup time
    // exists.
    switch (v.getId()) {
      case R.id.tvForFastCheck30:
        if (!isCanCheckEndDate()) {
          fastCheckEndDate(30);
        }
        break;

      case R.id.tvForFastCheck60:
        if (!isCanCheckEndDate()) {
          fastCheckEndDate(60);
        }
        break;

      case R.id.tvForFastCheck90:
        if (!isCanCheckEndDate()) {
          fastCheckEndDate(90);
        }
        break;

      case R.id.tvForFastCheck180:
        if (!isCanCheckEndDate()) {
          fastCheckEndDate(180);
        }
        break;

      case R.id.tvForFastCheck365:
        if (!isCanCheckEndDate()) {
          fastCheckEndDate(365);
        }
        break;
    }
  }
}
