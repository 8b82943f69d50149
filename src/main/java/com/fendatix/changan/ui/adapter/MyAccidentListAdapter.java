/*
 * Fills each row of an accident-report list from one record: the car's plate number, the date the
 * report was added, and a label naming the accident type. The base adapter is handed the row
 * layout at construction, and onBind writes the three fields into that layout's text views.
 */
package com.fendatix.changan.ui.adapter;

import android.content.Context;

import com.fendatix.changan.R;
import com.fendatix.changan.bean.CarReportTroubleBean;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.utils.java.DateTimeUtils;

import java.util.Calendar;
import java.util.List;

public class MyAccidentListAdapter extends SuperAdapter<CarReportTroubleBean> {

    private Context context;

    public MyAccidentListAdapter(Context context, List<CarReportTroubleBean> items, int layoutResId) {
        super(context, items, layoutResId);
        this.context = context;
    }

    @Override
    public void onBind(SuperViewHolder superViewHolder, int viewType, int layoutPosition, CarReportTroubleBean carReportTroubleBean) {
        superViewHolder.setText(R.id.tvAccidentCarNumber, carReportTroubleBean.getCarNumber());
        Calendar calendar = Calendar.getInstance();
        // The add time is read as epoch milliseconds and formatted as year-month-day in the
        // device's default time zone.
        calendar.setTimeInMillis(carReportTroubleBean.getAccidentAddTime());
        superViewHolder.setText(R.id.tvAccidentAddTime, DateTimeUtils.formatDate(calendar.getTime(), "yyyy-MM-dd"));
        // Only type code 1 shows "single-party accident". Every other value, including 0 or
        // unknown codes, shows "multi-vehicle accident".
        superViewHolder.setText(R.id.tvAccidentType, "事故类型:" + (carReportTroubleBean.getAccidentType() == 1 ? "单方事故" : "多车事故"));
    }
}
