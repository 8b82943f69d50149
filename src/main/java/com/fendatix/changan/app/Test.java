/*
 * A scratch main program that prints sample results of the hour-to-day rental rounding in getDay,
 * and of a few Calendar and SimpleDateFormat operations such as parsing, formatting and rounding
 * the current time up to a quarter hour.
 */
package com.fendatix.changan.app;

import com.fendatix.common.utils.java.DateTimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Test {
    // 按小时数折算天数：不足4小时的零头不另计一天，最少1天
    public static int getDay(int time) {
        int day = time / (24);
        int ten = time % (24);
        if (ten < 4) {
            if (day == 0) {
                day = 1;
            }
        } else {
            day = 1 + day;
        }
        return day;
    }

    public static void main(String[] args) throws ParseException {
        // Both calendars start at now, but endClaendar is reset from stratClaendar's millis below,
        // so each span is exact.
        Calendar stratClaendar = Calendar.getInstance();
        Calendar endClaendar = Calendar.getInstance();
//        10小时
        long timeInMillis1 = 10 * (60 * 60 * 1000);
//        28小时
        long timeInMillis3 = 28 * (60 * 60 * 1000);

        //        48小时后再加10小时
        endClaendar.setTimeInMillis(stratClaendar.getTimeInMillis() + 48 * (60 * 60 * 1000) + timeInMillis1);
        // Long division drops the leftover minutes, so 26 h 59 min counts as 26 hours; the string
        // round trip turns the long into an int.
        int rentHour1 = Integer.parseInt((endClaendar.getTimeInMillis() - stratClaendar.getTimeInMillis()) / (60 * 60 * 1000) + "");
        System.out.println("rentHour1=" + rentHour1 + "--" + getDay(rentHour1));

        //        26小时后59分
        endClaendar.setTimeInMillis(stratClaendar.getTimeInMillis() + 26 * (60 * 60 * 1000) + 59 * (60 * 1000));
        int rentHour2 = Integer.parseInt((endClaendar.getTimeInMillis() - stratClaendar.getTimeInMillis()) / (60 * 60 * 1000) + "");
        System.out.println("rentHour2=" + rentHour2 + "--" + getDay(rentHour2));

        //        28小时后25分
        endClaendar.setTimeInMillis(stratClaendar.getTimeInMillis() + timeInMillis3 + 25 * (60 * 1000));
        int rentHour3 = Integer.parseInt((endClaendar.getTimeInMillis() - stratClaendar.getTimeInMillis()) / (60 * 60 * 1000) + "");
        System.out.println("rentHour3=" + rentHour3 + "--" + getDay(rentHour3));

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date d3 = df.parse("2017-10-3 15:13:23");
        Calendar calendar3 = Calendar.getInstance();
        calendar3.setTime(d3);
        // Calendar.MONTH is zero-based, so this October date prints 9.
        System.out.println(calendar3.get(Calendar.YEAR) + "--" + calendar3.get(Calendar.MONTH) + "--" + calendar3.get(Calendar.DAY_OF_MONTH));

        Calendar calendar4 = Calendar.getInstance();
        // Month 9 here is October, again zero-based.
        calendar4.set(2018, 9, 3, 16, 32, 10);
        System.out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(calendar4.getTime()));

        Calendar startDateTime = Calendar.getInstance();
        // Divides the minute value by 15, rounds up and multiplies back: 7 gives ceil(7/15)=1, so
        // minute 15; 46 gives 4, so minute 60, which the lenient default Calendar carries into the
        // next hour.
        int startTimeCeil = (int) Math.ceil((double) DateTimeUtils.getMinute(startDateTime.getTime()) / 15);
        int startMinute = startTimeCeil * (15);
        startDateTime.set(Calendar.MINUTE, startMinute);
        // Adds one hour through set; an hour value of 24 rolls into the next day the same lenient
        // way.
        startDateTime.set(Calendar.HOUR_OF_DAY, startDateTime.get(Calendar.HOUR_OF_DAY) + 1);
        System.out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(startDateTime.getTime()));

        System.out.println(0 == 0);
    }
}
