/*
 * Collects a booking request made of start time, start and end address, expected mileage,
 * passenger phone, checked options and a share flag, then sends it through YuePresenter. init
 * wires the title bar and the share toggle, then asks the presenter for the rent configuration;
 * rentConfigResult stores its per-mile price for the fee and balance figures. The time dialog
 * writes startCalendar and posts to uiHandler to display it. The address pickers return through
 * onActivityResult into itemFrom and showItem, and the mileage dialog sets miles and recomputes
 * the fee. The submit click checks these fields in a fixed order and passes them to rentSubmit;
 * its result either opens the order list and finishes or shows the server's text.
 */
package com.fendatix.changan.ui.activity.yue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.services.core.PoiItem;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.MemberInfoBean;
import com.fendatix.changan.bean.SimpleWheelViewData;
import com.fendatix.changan.bean.YueAddressBean;
import com.fendatix.changan.debug.AppLogger;
import com.fendatix.changan.presenter.yue.YuePresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.SomeNumberUtil;
import com.fendatix.changan.view.yue.YueView;
import com.fendatix.changan.widget.BaseWheelView;
import com.fendatix.changan.widget.BaseWheelViewData;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.TimePicker4;
import com.fendatix.changan.widget.ToggleButton;
import com.fendatix.common.utils.java.DateTimeUtils;
import com.fendatix.common.utils.java.FloatUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class YueActivity extends DkBaseActivity<YueView, YuePresenter> implements YueView, View.OnClickListener {
    /**
     * These request codes tell the start-address and destination picker results apart in
     * onActivityResult; REQUEST_CODE selects the profile case there.
     */
    private static final int REQUEST_CODE_FROM = 1001;
    private static final int REQUEST_CODE_TO = 1002;
    private static final int REQUEST_CODE = 1000;
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    /**
     * Kept in a field because the dialog's change listeners and its sure button read and rebuild
     * the wheels after showDateTimePicker has returned.
     */
    TimePicker4 timepicker;
    /*****************时间控件****************************/
    @Bind(R.id.booking_btn_show_time_picker)
    RelativeLayout layoutTimePickerDefaultLayout;
    @Bind(R.id.booking_layout_time_picked)
    LinearLayout layoutTimePickerPickedLayout;
    @Bind(R.id.booking_txt_time_day)
    TextView txtDay;//"E"
    @Bind(R.id.booking_txt_time_date)
    TextView txtDate;//"MM月dd日"
    @Bind(R.id.booking_txt_time_hour_minute)
    TextView txtHour;//"HH:mm"
    /**
     * Stays null until the time dialog is confirmed. Submit refuses to continue while it is null,
     * and the dialog reopens on it once it is set.
     */
    private Calendar startCalendar = null;
    //*******************出发地点********************//
    @Bind(R.id.booking_btn_start_address_picker)
    TextView txtStartAddress;
    /**
     * Filled from the start picker's result; its title is shown and its coordinates are sent at
     * submit.
     */
    private PoiItem itemFrom = null;
    /*****************到达地点****************************/
    @Bind(R.id.booking_btn_end_address_picker)
    TextView txtEndAddress;
    /**
     * areaText and showItem both come from the destination picker; areaText is shown directly in
     * front of showItem's name.
     */
    private String areaText = null;
    private YueAddressBean showItem = null;
    @Bind(R.id.booking_btn_show_profile)
    TextView txtProfile;
    @Bind(R.id.booking_layout_show_city)
    TextView txtCity;
    @Bind(R.id.toggleButton)
    ToggleButton toggleButton;
    @Bind(R.id.order_checkboxs)
    LinearLayout checkBoxLayout;
    @Bind(R.id.order_miles)
    TextView txtMiles;
    @Bind(R.id.order_mobile)
    TextView txtMobile;
    @Bind(R.id.order_totol)
    TextView txtTotal;
    @Bind(R.id.account_banlance)
    TextView txtAccountBanlance;
    @Bind(R.id.account_miles)
    TextView txtAccountMiles;
    /**
     * The per-mile price from the rent config. It stays 0 until rentConfigResult parses it, so any
     * fee computed before then comes out as 0.
     */
    private float price = 0;
    private boolean isShare = false;
    /**
     * Holds the committed mileage value. The placeholder "请选择" also marks the not-yet-chosen state
     * that submit checks for.
     */
    private String miles = "请选择";
    /**
     * The last value scrolled to in the mileage wheel. It survives a cancelled dialog, so the next
     * opening starts from it.
     */
    private String milesTemp = null;
    private String carLevel = "1";
    /**
     * Message 0 is posted by the time dialog's sure button after startCalendar has been set. It
     * hides the default time layout, shows the picked one and fills its three labels.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    layoutTimePickerDefaultLayout.setVisibility(View.GONE);
                    layoutTimePickerPickedLayout.setVisibility(View.VISIBLE);
                    Calendar today = Calendar.getInstance();
                    // Only the month-day strings are compared. When they match today's, the day
                    // label is formatted with "今  天" instead of the weekday pattern "E".
                    if (DateTimeUtils.formatDate(startCalendar.getTime(), "MM月dd日").equals(DateTimeUtils.formatDate(today.getTime(), "MM月dd日"))) {
                        txtDay.setText(DateTimeUtils.formatDate(startCalendar.getTime(), "今  天"));
                    } else {
                        txtDay.setText(DateTimeUtils.formatDate(startCalendar.getTime(), "E"));
                    }
                    txtDate.setText(DateTimeUtils.formatDate(startCalendar.getTime(), "MM月dd日"));
                    txtHour.setText(DateTimeUtils.formatDate(startCalendar.getTime(), "HH:mm"));
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Built from the application context held by GlobalContext rather than from an activity
     * instance.
     */
    public static Intent newIntent() {
        Intent in = new Intent(GlobalContext.getInstance(), YueActivity.class);
        return in;
    }

    /**
     * city is the home screen's chosen city, used by the address pickers and submit.
     */
    public static Intent newIntent(String city) {
        return newIntent().putExtra("city", city);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yue_call;
    }

    @Override
    protected YuePresenter createPresenter() {
        return new YuePresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        mTitle.setTitle("VIP预约租车");
        // Flipping the toggle rescales the fee already on screen. The text of txtTotal is reparsed
        // and passed with share true, so switching on halves it and switching off doubles it
        // again, e.g. 80 becomes 40 and then 80. Nothing happens while txtTotal is empty.
        toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                isShare = on;
                if (!TextUtils.isEmpty(txtTotal.getText().toString())) {
                    resetTotalFee(txtTotal.getText().toString(), true);
                }
            }
        });
        loadDataTask();
    }

    @Override
    public void rentConfigResult(CommonResultBean commonResultBean) {
        try {
            price = Float.parseFloat(commonResultBean.getData().get("mileagePrice").toString());
            MemberInfoBean info = GlobalContext.getInstance().getMemberInfo();
            double total = info.getCanUseMoney() + info.getCanUseCoupon();
            txtAccountBanlance.setText(String.format(getString(R.string.cab_total_fee_detail), FloatUtils.formatFloat(total)));
            txtAccountMiles.setText(String.format(getString(R.string.cab_total_fee_detail), FloatUtils.formatFloat(total / price)));

        } catch (Exception e) {
        }
    }

    @Override
    public void rentSubmitResult(CommonResultBean resultBean) {
        try {
            // On success the order list is opened and this form is finished, so Back does not
            // return to the submitted form.
            if (resultBean.getSuccess()) {
                toastL("约租车订单提交成功");
                startActivity(YueOrderlistActivity.newIntent());
                finish();
            } else {
                toastS(resultBean.getText());
            }
        } catch (Exception e) {
            AppLogger.e(e.getMessage());
        }
    }

    /**
     * isShare is checked before share. Toggle on gives half the fee; toggle just switched off
     * (share true) gives double, undoing the earlier halving; otherwise the fee is shown as is.
     * The mileage dialog passes share false, so a new base fee is halved only while sharing is on.
     * fee must parse as a double.
     */
    private void resetTotalFee(String fee, boolean share) {
        double total = Double.parseDouble(fee);
        if (isShare) {
            txtTotal.setText(String.format(getString(R.string.cab_total_fee_detail), FloatUtils.formatFloat(total / 2.0)));
        } else if (share) {
            txtTotal.setText(String.format(getString(R.string.cab_total_fee_detail), FloatUtils.formatFloat(total * 2.0f)));
        } else {
            txtTotal.setText(String.format(getString(R.string.cab_total_fee_detail), FloatUtils.formatFloat(total)));
        }
    }

    private void loadDataTask() {
        // The chosen city is passed both to the address pickers and to submit.
        txtCity.setText(getIntent().getStringExtra("city"));
        String access_token = GlobalContext.getInstance().getDefaultToken();
        // The reply arrives in rentConfigResult, which fills price; a mileage chosen before that
        // reply is priced at 0.
        presenter.getRentConfig(access_token);

    }


    /**
     * 显示时间选择对话框
     */
    private void showDateTimePicker() {
        // The dialog opens on the confirmed start time, or on the calendar from
        // DateTimeUtils.getFormatCalendar(10) while none is confirmed.
        Calendar initCalendar = startCalendar;
        if (initCalendar == null) {
            initCalendar = DateTimeUtils.getFormatCalendar(10);
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        final MaterialDialog dialog = builder.customView(R.layout.dialog_datetime_layout4, true).build();
        View view = dialog.getCustomView();
        dialog.setTitle("预约时间");
         timepicker = (TimePicker4) view.findViewById(R.id.timePicker);
        TextView title = (TextView) view.findViewById(R.id.txt_dialogTitle);
        title.setText("预约时间");
        // After a date change, the hour and minute ranges are rebuilt for the newly selected
        // moment. If getDiff from the bound calendar to that moment is negative, the ranges and
        // the selection are rebuilt from the bound instead.
        timepicker.setonDateChangeListener(new TimePicker4.onDateChangeListener() {
            @Override
            public void onDateChange() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The selection is assembled as the date item's value, a space, then hour
                        // ":" minute, and is parsed by DateTimeUtils.getDateTime.
                        Date selectDate = DateTimeUtils.getDateTime(timepicker.getmDate().itemValue + " " + timepicker.getmHour().itemValue + ":" + timepicker.getmMin().itemValue);
                        Calendar cal = DateTimeUtils.getFormatCalendar(10);

                        Calendar calSelected = Calendar.getInstance();
                        calSelected.setTime(selectDate);

                        timepicker.getmWheelHour().resetData(timepicker.getHourData(calSelected));
                        timepicker.getmWheelMin().resetData(timepicker.getMinData(calSelected));

                        if (DateTimeUtils.getDiff(cal.getTime(), selectDate, DateTimeUtils.TIME_UNIT.MINS) < 0) {
                            timepicker.getmWheelHour().resetData(timepicker.getHourData(cal));
                            timepicker.getmWheelMin().resetData(timepicker.getMinData(cal));

                            timepicker.initSelected(cal);

                            timepicker.getmWheelHour().setDefault(timepicker.getHourInex(cal));
                            timepicker.getmWheelMin().setDefault(timepicker.getMinInex(cal));

                        } else {
                            // For the "现在" item only the hour and minute wheels are re-selected.
                            // For other dates the date wheel is also set back to the item's id, so
                            // it stays on the chosen day after the ranges change.
                            if (timepicker.getmDate().itemText.equals("现在")) {
                                timepicker.getmWheelHour().setDefault(timepicker.getHourInex(calSelected));
                                timepicker.getmWheelMin().setDefault(timepicker.getMinInex(calSelected));
                            } else {
                                timepicker.getmWheelDate().setDefault(timepicker.getmDate().id);
                                timepicker.getmWheelHour().setDefault(timepicker.getHourInex(calSelected));
                                timepicker.getmWheelMin().setDefault(timepicker.getMinInex(calSelected));
                            }
                        }
                    }
                });
            }
        });
        // A change of hour only rebuilds the minute wheel. It starts from the bound calendar when
        // getDiff to the selection is negative, and from the selection otherwise.
        timepicker.setonHourChangeListener(new TimePicker4.onHourChangeListener() {
            @Override
            public void onHourChange() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Calendar cal = DateTimeUtils.getFormatCalendar(10);

                        Date selectDate = DateTimeUtils.getDateTime(timepicker.getmDate().itemValue + " " + timepicker.getmHour().itemValue + ":" + timepicker.getmMin().itemValue);
                        Calendar calSelected = Calendar.getInstance();
                        calSelected.setTime(selectDate);

                        if (DateTimeUtils.getDiff(cal.getTime(), selectDate, DateTimeUtils.TIME_UNIT.MINS) < 0) {
                            timepicker.getmWheelMin().resetData(timepicker.getMinData(cal));
                            timepicker.getmWheelMin().setDefault(timepicker.getMinInex(cal));
                        } else {
                            timepicker.getmWheelMin().resetData(timepicker.getMinData(calSelected));
                            timepicker.getmWheelMin().setDefault(timepicker.getMinInex(calSelected));
                        }
                    }
                });
            }
        });

        // Ranges are built from startCalendar, or the default while none is confirmed, before
        // initSelected, so reopening the dialog shows the last confirmed time.
        timepicker.getmWheelHour().resetData(timepicker.getHourData(initCalendar));
        timepicker.getmWheelMin().resetData(timepicker.getMinData(initCalendar));

        timepicker.initSelected(initCalendar);

        Button btn_sure = (Button) view.findViewById(R.id.btnDialogSure);
        Button btn_cancel = (Button) view.findViewById(R.id.btnDialogCancel);

        // Choosing "现在" confirms the bound calendar itself rather than the wheel values. A fresh
        // Calendar is stored, message 0 refreshes the labels, and the dialog closes.
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Date selectDate;
                if (timepicker.getmDate().itemText.equals("现在")) {
                    Calendar calNow = DateTimeUtils.getFormatCalendar(10);
                    selectDate = calNow.getTime();
                } else {
                    selectDate =DateTimeUtils.getDateTime(timepicker.getmDate().itemValue + " " + timepicker.getmHour().itemValue + ":" + timepicker.getmMin().itemValue);
                }
                startCalendar = Calendar.getInstance();
                startCalendar.setTime(selectDate);
                Message msg = new Message();
                msg.what = 0;
                uiHandler.sendMessage(msg);
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @OnClick({R.id.btnSubmit, R.id.booking_btn_show_time_picker, R.id.booking_layout_time_picked, R.id.booking_btn_start_address_picker, R.id.order_miles, R.id.booking_btn_end_address_picker, R.id.booking_btn_show_profile})
    public void onClick(View v) {
        // One handler serves every id listed in @OnClick; ids without a case fall through to
        // default and do nothing.
        switch (v.getId()) {
            case R.id.btnSubmit:
                // Checks run in this order and stop at the first failure with a toast: time, start
                // point, destination text, mileage, then phone.
                if (startCalendar == null) {
                    toastL("请选择出发时间");
                    return;
                }
                if (itemFrom == null) {
                    toastL("请选择从哪里出发");
                    return;
                }
                if (TextUtils.isEmpty(txtEndAddress.getText().toString())) {
                    toastL("请选择到哪里去");
                    return;
                }
                if (miles.equals("请选择")) {
                    toastL("请选择预计里程");
                    return;
                }
                // The phone must be non-empty after trimming, exactly 11 characters long and
                // accepted by SomeNumberUtil.isMobileNO.
                if (TextUtils.isEmpty(txtMobile.getText().toString().trim()) || txtMobile.getText().toString().trim().length() != 11 || !SomeNumberUtil.isMobileNO(txtMobile.getText().toString().trim())) {
                    toastL("请输入正确的乘车人电话");
                    return;
                }
                Calendar now = Calendar.getInstance();
                // Start times whose getDiff from now is below -2 minutes are rejected, which
                // leaves two minutes of slack around the current time.
                if(DateTimeUtils.getDiff(now,startCalendar,DateTimeUtils.TIME_UNIT.MINS)<-2){
                    toastL("请选择一个当前时间往后的时间");
                    return;
                }
                String access_token = GlobalContext.getInstance().getDefaultToken();
                String startTime = DateTimeUtils.formatDate(new Date(startCalendar.getTimeInMillis()), "yyyy-MM-dd HH:mm:ss");
                // finishTime is formatted from the same startCalendar, so it carries the same
                // value as startTime.
                String finishTime = DateTimeUtils.formatDate(new Date(startCalendar.getTimeInMillis()), "yyyy-MM-dd HH:mm:ss");
                String fromLatitude = itemFrom.getLatLonPoint().getLatitude() + "";
                String fromLongitude = itemFrom.getLatLonPoint().getLongitude() + "";
                String fromAddr = txtStartAddress.getText().toString();
                String toAddr = txtEndAddress.getText().toString();
                // The destination coordinates come from showItem, which onActivityResult sets only
                // when the end picker returns one.
                String toLatitude = showItem.getLatitude() + "";
                String toLongitude = showItem.getLngitude() + "";

                String type = "1";
                String milage = txtMiles.getText().toString().trim();
                String s = isShare ? "1" : "0";//是否允许拼租：0-不允许、1-允许。默认不允许
                String mobile = txtMobile.getText().toString().trim();
                // The checked option labels, joined by commas.
                String profile = getCheckBoxValues();
                String city = txtCity.getText().toString();
                presenter.rentSubmit(access_token, startTime, finishTime, fromLatitude, fromLongitude, toLatitude, toLongitude, fromAddr, toAddr, city, type, milage, s, mobile, profile);
                break;
            //时间选择
            case R.id.booking_btn_show_time_picker:
            case R.id.booking_layout_time_picked:
                showDateTimePicker();
                break;

            //起点位置
            case R.id.booking_btn_start_address_picker:
                // The shown city is passed to the picker along with its title and hint text.
                startActivityForResult(SelectAddressActivity.newIntent("出发地点", "从哪里出发", txtCity.getText().toString().trim()), REQUEST_CODE_FROM);
                break;
            //终点位置
            case R.id.booking_btn_end_address_picker:
                startActivityForResult(YueEndAddressActivity.newIntent("目的地", "到哪里去", txtCity.getText().toString().trim()), REQUEST_CODE_TO);
                break;
            case R.id.order_miles:
                getMilesData();
                break;
            default:
        }
    }

    /**
     * Joins the labels of the checked CheckBox children, ignoring any other views. With "A" and
     * "B" checked the loop builds "A,B,", and the trailing comma is cut to give "A,B"; with none
     * checked the result is "".
     */
    private String getCheckBoxValues() {
        String result = "";
        //获得布局下的View总数
        int count = checkBoxLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            //只取其中的CheckBox
            View view = checkBoxLayout.getChildAt(i);
            if (view instanceof CheckBox) {
                CheckBox chb = (CheckBox) view;
                result = result + (chb.isChecked() ? chb.getText().toString() + "," : "");
            }
        }
        if (result.length() > 0) {
            result = (String) result.subSequence(0, result.length() - 1);
        }
        return result;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies that carry data are applied, so a cancelled picker keeps the
        // previous choice.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE:
                    String profile = data.getStringExtra("profileTpye");
                    txtProfile.setText(profile);
                    break;
                case REQUEST_CODE_FROM:
                    itemFrom = data.getParcelableExtra("PoiItem");
                    txtStartAddress.setText(itemFrom.getTitle());
                    break;
                case REQUEST_CODE_TO:
                    areaText = data.getStringExtra("areaText");
                    showItem = data.getParcelableExtra("showItem");
                    if (showItem != null) {
                        // The shown destination is areaText followed directly by the item's name,
                        // with no separator; with no showItem the text is left unchanged.
                        txtEndAddress.setText(areaText + showItem.getName());
                    }
                    break;
            }
        }
    }


    /**
     * Shows the mileage wheel in a bottom dialog. Scrolling only records milesTemp; the sure
     * button commits the value to miles, colours the label and reprices the fee.
     */
    private void getMilesData() {
        final Dialog dialog = new Dialog(this, R.style.DialogStyleBottom);
        dialog.setTitle("预计里程");
        View view = LayoutInflater.from(GlobalContext.getInstance()).inflate(R.layout.dialog_outlets_layout, null);
        final BaseWheelView wv = (BaseWheelView) view.findViewById(R.id.timePicker);

        wv.setItems(getData());
        if (TextUtils.isEmpty(milesTemp)) {
            // The first opening starts at index 2; later openings start at the last scrolled
            // value.
            wv.setSeletion(2);
        } else {
            wv.setSeletion(milesTemp);
        }
        wv.setOnWheelViewListener(new BaseWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, BaseWheelViewData item) {
                milesTemp = item.getValue();
            }
        });

        TextView txtTitle = (TextView) view.findViewById(R.id.txt_dialogTitle);
        txtTitle.setText("预计里程");
        Button btn_sure = (Button) view.findViewById(R.id.btnDialogSure);
        Button btn_cancel = (Button) view.findViewById(R.id.btnDialogCancel);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty milesTemp means the wheel was never scrolled, so the wheel's current
                // selection is committed. Otherwise the fee is recomputed only when the value
                // differs from the committed one.
                if (TextUtils.isEmpty(milesTemp)) {
                    miles = wv.getSeletedItem().getValue();
                    txtMiles.setText(miles);
                    txtMiles.setTextColor(getResources().getColor(R.color.Text_red));
                    // The base fee is parseInt(miles) times price, turned into a string, e.g. "30"
                    // at 2.5 gives "75.0", which resetTotalFee then shows whole or halved.
                    resetTotalFee((Integer.parseInt(miles) * price) + "", false);
                    dialog.dismiss();
                } else {
                    if (!milesTemp.equals(miles)) {
                        miles = milesTemp;
                        txtMiles.setText(miles);
                        txtMiles.setTextColor(getResources().getColor(R.color.Text_red));
                        resetTotalFee((Integer.parseInt(miles) * price) + "", false);
                    }
                    dialog.dismiss();
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Each entry of R.array.miles becomes a wheel item showing the value followed by "公里" and
     * carrying the bare value. That bare value becomes miles and is read with Integer.parseInt, so
     * the entries must be integers.
     */
    private List<SimpleWheelViewData> getData() {
        List<SimpleWheelViewData> list = new ArrayList<>();
        String[] arr = getResources().getStringArray(R.array.miles);
        for (int i = 0; i < arr.length; i++) {
            SimpleWheelViewData item = new SimpleWheelViewData(arr[i] + "公里", arr[i]);
            list.add(item);
        }
        return list;
    }


}
