/*
 * Collects a vehicle rental request and submits it through the presenter as one of three order
 * kinds, chosen by the createInstantCarType extra. The request covers the pick-up point, pick-up
 * and return times, return point and usage. init reads the launch extras, sets the title and
 * visible sections through initData, then asks the presenter for usage options, which arrive in
 * unitUsageResult. Popup time pickers write takeCalendar and returnCalendar, and each confirmed
 * pick calls calculateFee, whose answer returns through calculateFeeResult. The map screen
 * supplies the return point through onActivityResult. submitUnitOrder validates the fields in
 * order before the matching presenter call.
 */
package com.fendatix.changan.ui.activity.instant;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.InstantUnitTypeBean;
import com.fendatix.changan.presenter.instant.InstantCarAskForPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.view.instant.InstantCarAskForView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.FlowRadioGroup;
import com.fendatix.changan.widget.TimePicker6;
import com.fendatix.common.utils.java.DateTimeUtils;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts both as the presenter's view, receiving usage and fee results, and as the click handler
 * wired by the view binder. All form state lives in the private fields below and is read back when
 * the order is submitted.
 */
public class InstantCarAskForActivity extends DkBaseActivity<InstantCarAskForView, InstantCarAskForPresenter> implements View.OnClickListener, InstantCarAskForView {

    /**
     * The int arrives in the launch intent and decides the layout, whether a fee is estimated, and
     * which presenter call submitUnitOrder makes.
     */
    public final static int immediateCarType = 1;//即时租赁
    public final static int bookingCarType = 2;//预约租赁
    public final static int preContractCarType = 3;//预约包月

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.tvPreContractTxtTip)
    TextView tvPreContractTxtTip; //包月提示
    @Bind(R.id.linearCarMessageForBook)
    LinearLayout linearCarMessageForBook; //非包月时显示 车辆信息
    @Bind(R.id.tvInstantCarNum)
    TextView tvInstantCarNum;
    @Bind(R.id.tvInstantCarType)
    TextView tvInstantCarType;
    @Bind(R.id.tvInstantCarTakeLet)
    TextView tvInstantCarTakeLet; //取车点
    @Bind(R.id.flReturnCarLet)
    FrameLayout flReturnCarLet;
    @Bind(R.id.tvInstantCarReturnLet)
    TextView tvInstantCarReturnLet;
    @Bind(R.id.linearInstantTakeCarTime)
    LinearLayout linearInstantTakeCarTime;
    @Bind(R.id.tvInstantTakeCarTime)
    TextView tvInstantTakeCarTime;
    @Bind(R.id.linearInstantReturnCarTime)
    LinearLayout linearInstantReturnCarTime;
    @Bind(R.id.tvInstantReturnCarTime)
    TextView tvInstantReturnCarTime;
    @Bind(R.id.rgInstantCarProFile)
    FlowRadioGroup rgInstantCarProFile;//用途
    @Bind(R.id.etOtherProFile)
    EditText etOtherProFile;//其他用途
    @Bind(R.id.cbInstantNotResponsibilityForPreContract)
    CheckBox cbInstantNotResponsibilityForPreContract; //预约包月 不承担事故责任
    @Bind(R.id.linearForInstantMayBeMoney)
    LinearLayout linearForInstantMayBeMoney; //预约包月 不显示 预付金额
    @Bind(R.id.tvInstantMayBeMoney)
    TextView tvInstantMayBeMoney; //预估金额

    /**
     * Starts as immediate rental. init overwrites it from the intent, falling back to 1, the same
     * immediate kind, when the extra is absent.
     */
    private int createInstantCarType = immediateCarType; //创建订单的类别
    private long takeLetId; //取车点 （创建订单时选择的网点）
    private String takeLetName; //取车点的网点名称
    /**
     * Immediate orders get the current time here in initData and booking orders get startTime.
     * Monthly orders keep it null until the pick-up popup is confirmed. The return-time row and
     * submission both check it.
     */
    private Calendar takeCalendar; //取车时间
    private long returnLetId; //还车点 （取车订单还车时选择的网点）
    private String estiRetAddr;//还车网点名称
    private double selectLat;//还车点纬度 （取车订单还车时选择的网点）
    private double selectLon;//还车点经度 （取车订单还车时选择的网点）
    /**
     * Stays null until the return popup is confirmed, and goes back to null when a newer pick-up
     * time is not earlier than it. Fee estimation and submission both wait for it.
     */
    private Calendar returnCalendar; //还车时间
    /**
     * Holds the checked radio button id, which is the usage bean id narrowed to int. A value of 0
     * is treated as free-text usage and requires etOtherProFile.
     */
    private int usage; //用途
    private String carNum; //车牌号
    private String carType;//车型
    private long startTime; //预约开始时间 （毫秒）
    private boolean isInsure; //是否不承担事故责任
    private long car; //车辆id

    /**
     * 立即用车 与 预约包月
     * param int createInstantCarType 创建订单的类别
     * param long takeLetId 网点id
     * param String takeLetName 网点名称
     */
    public static Intent newIntent(int createInstantCarType, long takeLetId, String takeLetName) {
        // The intent is built on the application context from GlobalContext. Without the car
        // extras, init reads the car id and startTime as 0 and the plate and model as null.
        Intent intent = new Intent(GlobalContext.getInstance(), InstantCarAskForActivity.class);
        intent.putExtra("createInstantCarType", createInstantCarType);
        intent.putExtra("takeLetId", takeLetId);
        intent.putExtra("takeLetName", takeLetName);
        return intent;
    }

    /**
     * 预约用车
     * param int createInstantCarType 创建订单的类别
     * param long takeLetId 网点id
     * param String takeLetName 网点名称
     * param long startTime 预约开始时间 （毫秒）
     * param String carNum 车牌号
     * param String carType 车型
     */
    public static Intent newIntent(int createInstantCarType, long takeLetId, String takeLetName, long startTime, String carNum, String carType, boolean isInsure, long car) {
        // Only this overload passes startTime, which initData turns into the fixed pick-up time of
        // a booking order.
        Intent intent = new Intent(GlobalContext.getInstance(), InstantCarAskForActivity.class);
        intent.putExtra("createInstantCarType", createInstantCarType);
        intent.putExtra("takeLetId", takeLetId);
        intent.putExtra("takeLetName", takeLetName);
        intent.putExtra("startTime", startTime);
        intent.putExtra("carNum", carNum);
        intent.putExtra("carType", carType);
        intent.putExtra("isInsure", isInsure);
        intent.putExtra("car", car);
        return intent;
    }

    /**
     * 预约用车
     * param int createInstantCarType 创建订单的类别
     * param long takeLetId 网点id
     * param String takeLetName 网点名称
     * param String carNum 车牌号
     * param String carType 车型
     */
    public static Intent newIntent(int createInstantCarType, long takeLetId, String takeLetName, String carNum, String carType, boolean isInsure, long car) {
        // Same extras as the overload above except startTime, so init reads that one as 0.
        Intent intent = new Intent(GlobalContext.getInstance(), InstantCarAskForActivity.class);
        intent.putExtra("createInstantCarType", createInstantCarType);
        intent.putExtra("takeLetId", takeLetId);
        intent.putExtra("takeLetName", takeLetName);
        intent.putExtra("carNum", carNum);
        intent.putExtra("carType", carType);
        intent.putExtra("isInsure", isInsure);
        intent.putExtra("car", car);
        return intent;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_instant_car_ask_for;
    }

    @Override
    protected InstantCarAskForPresenter createPresenter() {
        return new InstantCarAskForPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Every read has a fallback, so a bare intent opens an immediate-rental form with point id
        // 0 and null texts.
        createInstantCarType = getIntent().getIntExtra("createInstantCarType", 1);
        takeLetId = getIntent().getLongExtra("takeLetId", 0);
        takeLetName = getIntent().getStringExtra("takeLetName");
        startTime = getIntent().getLongExtra("startTime", 0);
        carNum = getIntent().getStringExtra("carNum");
        carType = getIntent().getStringExtra("carType");
        car = getIntent().getLongExtra("car", 0);
        isInsure = getIntent().getBooleanExtra("isInsure", false);

        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, new CustomTitleView.OnLeftButtonClickListener() {
            @Override
            public void onClick(View button) {
                finish();
            }
        });
        // Monthly orders, and any kind other than the two named here, get the submit-application
        // title; immediate and booking orders get the car-use title.
        if (createInstantCarType != immediateCarType && createInstantCarType != bookingCarType) {
            mTitle.setTitle("提交申请");
        } else {
            mTitle.setTitle("用车申请");
        }

        // initData branches on createInstantCarType and shows carNum and carType, so it has to run
        // after all extras are read.
        initData();
        loadUnitUsageList();
    }

    private void initData() {
        // Monthly orders hide the car details and fee row, show the liability checkbox, and leave
        // the pick-up time for the user to choose.
        if (createInstantCarType == preContractCarType) {
            tvPreContractTxtTip.setVisibility(View.VISIBLE); //包月提示显示
            linearCarMessageForBook.setVisibility(View.GONE); //包月 | 预约 车辆信息
            cbInstantNotResponsibilityForPreContract.setVisibility(View.VISIBLE); //包月 不承担事故责任显示
            linearForInstantMayBeMoney.setVisibility(View.GONE); //包月 不显示预估金额
            tvInstantTakeCarTime.setText("请点击选择");
        } else {
            tvPreContractTxtTip.setVisibility(View.GONE);
            linearCarMessageForBook.setVisibility(View.VISIBLE);
            tvInstantCarNum.setText(carNum);
            tvInstantCarType.setText(carType);
            cbInstantNotResponsibilityForPreContract.setVisibility(View.GONE); //包月 不承担事故责任 隐藏
            linearForInstantMayBeMoney.setVisibility(View.VISIBLE); //非包月显示预估金额

            // Booking orders show the fixed pick-up time from startTime as MM-dd HH:mm. Immediate
            // orders start the clock at now and leave the label as laid out.
            if (createInstantCarType == 2) {
                takeCalendar = Calendar.getInstance();
                takeCalendar.setTimeInMillis(startTime);
                tvInstantTakeCarTime.setText(DateTimeUtils.formatDate(takeCalendar.getTime(), "MM-dd HH:mm"));
            } else if (createInstantCarType == immediateCarType) {
                takeCalendar = Calendar.getInstance();
            }
        }
        // Concatenating with an empty string turns a missing point name into the literal text
        // null.
        tvInstantCarTakeLet.setText("" + takeLetName);
    }

    private void loadUnitUsageList() {
        presenter.getUsageList();
    }

    @Override
    public void unitUsageResult(List<InstantUnitTypeBean> unitBeanList) {
        // A null or empty list hides the usage group and leaves usage at 0. submitUnitOrder treats
        // that as the free-text case.
        if (unitBeanList != null && unitBeanList.size() > 0) {
            rgInstantCarProFile.setVisibility(View.VISIBLE);
            for (final InstantUnitTypeBean instantUnitBean : unitBeanList) {
                RadioButton rbProFile = (RadioButton) LayoutInflater.from(this).inflate(R.layout.rb_instant_car_pro_file, rgInstantCarProFile, false);
                // Giving each button the bean id as its view id means the checked id handed to the
                // listener is the usage id sent to the server.
                rbProFile.setId((int) instantUnitBean.getId());
                rbProFile.setText(instantUnitBean.getText());
                rgInstantCarProFile.addView(rbProFile);
            }

            // The listener is registered before the first button is toggled below, so that default
            // selection already fires it and sets usage and the free-text field's visibility.
            rgInstantCarProFile.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    usage = checkedId;
                    if (usage == 0) {
                        etOtherProFile.setVisibility(View.VISIBLE);
                    } else {
                        etOtherProFile.setVisibility(View.GONE);
                    }
                }
            });

            //默认选中第一个标签
            ((RadioButton) rgInstantCarProFile.getChildAt(0)).toggle();

        } else {
            rgInstantCarProFile.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a bottom popup picker for the pick-up time; onClick calls it only for monthly orders.
     * The picker starts at now rounded up to the next ten-minute mark, and live changes earlier
     * than that mark snap back. Confirming recomputes the mark before accepting a time.
     */
    private void showTakeTime() {
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_datetime_layout_for_car_info, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_instant_car_ask_for, null);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        final TimePicker6 takeTimePicker = (TimePicker6) view.findViewById(R.id.timePicker);
        // Ten selectable days in ten-minute steps; the return picker allows thirty days.
        takeTimePicker.setmMaxDay(10); //可选天数
        takeTimePicker.setDur(10); //10 分钟一个单位
        final Calendar currCalendar = Calendar.getInstance();
        // Rounds the minute up to a multiple of ten. For example, 37 gives ceil(3.7)·10 = 40, and
        // 40 stays 40. A minute of 55 gives 60, which the lenient Calendar rolls into the next
        // hour at :00.
        int addMin = (int) Math.ceil(DateTimeUtils.getMinute(currCalendar.getTime()) / 10.0) * 10;
        currCalendar.set(Calendar.MINUTE, addMin);
        currCalendar.set(Calendar.SECOND, 0);
        currCalendar.set(Calendar.MILLISECOND, 0);
        takeTimePicker.initSelected(currCalendar);

        final TextView txtSure = (TextView) view.findViewById(R.id.id_txt_sure);
        TextView txtCancel = (TextView) view.findViewById(R.id.id_txt_cancel);

        takeTimePicker.setonDateChangeListener(new TimePicker6.onDateChangeListener() {
            @Override
            public void onDateChange() {
                // The callback moves to the UI thread before reading the wheels and showing a
                // toast.
                getRxContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The three wheel values are joined into a date-time string and parsed. A
                        // negative minute interval from the mark computed when the popup opened
                        // counts as too early, and the picker is reset to that mark.
                        String tempTakeCarTime = takeTimePicker.getmDate().itemValue + " " + takeTimePicker.getmHour().itemValue + ":" + takeTimePicker.getmMin().itemValue;
                        Date tempTakeDate = DateTimeUtils.getDateTime(tempTakeCarTime);
                        int interval = (int) Math.floor(DateTimeUtils.getDiff(currCalendar.getTime(), tempTakeDate, DateTimeUtils.TIME_UNIT.MINS));
                        if (interval < 0) {
                            getRxContext().toastL("取车时间不可早于当前时间");
                            takeTimePicker.initSelected(currCalendar);
                        }
                    }
                });
            }
        });

        txtSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String parten = "00";
                DecimalFormat decimal = new DecimalFormat(parten);

                String tempTakeCarTime = takeTimePicker.getmDate().itemValue + " " + takeTimePicker.getmHour().itemValue + ":" + takeTimePicker.getmMin().itemValue;
                Date tempTakeDate = DateTimeUtils.getDateTime(tempTakeCarTime);

                // The mark is recomputed at confirm time. A popup opened at 10:05 offers 10:10,
                // but confirming that choice at 10:12 compares it with 10:20 and rejects it.
                Calendar tempCurrCalendar = Calendar.getInstance();
                int addMinute = (int) Math.ceil(DateTimeUtils.getMinute(tempCurrCalendar.getTime()) / 10.0) * 10;
                tempCurrCalendar.set(Calendar.MINUTE, addMinute);
                tempCurrCalendar.set(Calendar.SECOND, 0);
                tempCurrCalendar.set(Calendar.MILLISECOND, 0);

                int interval = (int) Math.floor(DateTimeUtils.getDiff(tempCurrCalendar.getTime(), tempTakeDate, DateTimeUtils.TIME_UNIT.MINS));
                if (interval < 0) {
                    getRxContext().toastL("取车时间不可早于当前时间");
                } else {
                    takeCalendar = Calendar.getInstance();
                    takeCalendar.setTime(tempTakeDate);

                    tvInstantTakeCarTime.setText(DateTimeUtils.formatDate(takeCalendar.getTime(), "MM-dd HH:mm"));
                    //若还车时间不晚于取车时间 还车时间清空 显示为请点击选择
                    if (returnCalendar != null && returnCalendar.getTimeInMillis() <= takeCalendar.getTimeInMillis()) {
                        returnCalendar = null;
                        tvInstantReturnCarTime.setText("请点击选择");
                    }
                    calculateFee();
                    // The popup closes only on an accepted time; a rejected one leaves it open for
                    // another try.
                    popupWindow.dismiss();
                }
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Opens the return-time picker. For immediate orders the pick-up time is first reset to now,
     * so the return window is measured from the moment this popup opens.
     */
    private void showReturnTime() {
        if (createInstantCarType == immediateCarType) {
            takeCalendar = Calendar.getInstance();
        }
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_datetime_layout_for_car_info, null);
        final PopupWindow returnPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        returnPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        returnPopupWindow.setOutsideTouchable(true);
        returnPopupWindow.setFocusable(true);
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_instant_car_ask_for, null);
        returnPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        final TimePicker6 returnTimePicker = (TimePicker6) view.findViewById(R.id.timePicker);
        returnTimePicker.setmMaxDay(30); //可选天数
        returnTimePicker.setDur(10); //10 分钟一个单位
        final Calendar tempReturnCalendar = Calendar.getInstance(); //默认当前时间

        if (takeCalendar != null) {
            // For example, a pick-up at 10:20 presets the wheels to 10:30.
            tempReturnCalendar.setTimeInMillis(takeCalendar.getTimeInMillis() + 10 * 60 * 1000L); //默认之后10分钟
            returnTimePicker.initSelected(tempReturnCalendar);
        } else {
            // Without a pick-up time, the preset is now rounded up to ten minutes, the same rule
            // the pick-up picker uses.
            Calendar currCalendar = Calendar.getInstance(); //默认当前时间
            int addMin = (int) Math.ceil(DateTimeUtils.getMinute(currCalendar.getTime()) / 10.0) * 10;
            currCalendar.set(Calendar.MINUTE, addMin);
            currCalendar.set(Calendar.SECOND, 0);
            currCalendar.set(Calendar.MILLISECOND, 0);
            returnTimePicker.initSelected(currCalendar);
        }
        TextView txtSure = (TextView) view.findViewById(R.id.id_txt_sure);
        TextView txtCancel = (TextView) view.findViewById(R.id.id_txt_cancel);

        returnTimePicker.setonDateChangeListener(new TimePicker6.onDateChangeListener() {
            @Override
            public void onDateChange() {
                getRxContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String tempTakeCarTime = returnTimePicker.getmDate().itemValue + " " + returnTimePicker.getmHour().itemValue + ":" + returnTimePicker.getmMin().itemValue;
                        Date tempReturnDate = DateTimeUtils.getDateTime(tempTakeCarTime);

                        if (takeCalendar != null) {
                            // Live checks compare with the preset of pick-up plus ten minutes, so
                            // turning the wheels below it is undone at once.
                            int interval = (int) Math.floor(DateTimeUtils.getDiff(tempReturnCalendar.getTime(), tempReturnDate, DateTimeUtils.TIME_UNIT.MINS));
                            if (interval < 0) {
                                getRxContext().toastL("还车时间应晚于取车时间");
                                returnTimePicker.initSelected(tempReturnCalendar);
                            }
                        } else {
                            Calendar currCalendar = Calendar.getInstance(); //默认当前时间
                            int addMin1 = (int) Math.ceil(DateTimeUtils.getMinute(currCalendar.getTime()) / 10.0) * 10;
                            currCalendar.set(Calendar.MINUTE, addMin1);
                            currCalendar.set(Calendar.SECOND, 0);
                            currCalendar.set(Calendar.MILLISECOND, 0);

                            int interval2 = (int) Math.floor(DateTimeUtils.getDiff(currCalendar.getTime(), tempReturnDate, DateTimeUtils.TIME_UNIT.MINS));
                            if (interval2 < 0) {
                                getRxContext().toastL("还车时间不可早于当前时间");
                                returnTimePicker.initSelected(currCalendar);
                            }
                        }

                    }
                });
            }
        });

        txtSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String parten = "00";
                DecimalFormat decimal = new DecimalFormat(parten);

                String tempTakeCarTime = returnTimePicker.getmDate().itemValue + " " + returnTimePicker.getmHour().itemValue + ":" + returnTimePicker.getmMin().itemValue;
                Date tempReturnDate = DateTimeUtils.getDateTime(tempTakeCarTime);

                Calendar tempCurrCalendar = Calendar.getInstance();
                int addMinute = (int) Math.ceil(DateTimeUtils.getMinute(tempCurrCalendar.getTime()) / 10.0) * 10;
                tempCurrCalendar.set(Calendar.MINUTE, addMinute);
                tempCurrCalendar.set(Calendar.SECOND, 0);
                tempCurrCalendar.set(Calendar.MILLISECOND, 0);

                // On confirm the check is against the pick-up time itself, and a zero interval is
                // refused too, so a return equal to pick-up fails. Without a pick-up time, only
                // picks before the rounded current time are refused.
                if (takeCalendar != null) {
                    int interval = (int) Math.floor(DateTimeUtils.getDiff(takeCalendar.getTime(), tempReturnDate, DateTimeUtils.TIME_UNIT.MINS));
                    if (interval <= 0) {
                        getViewContext().toastL("还车时间应晚于取车时间");
                        return;
                    }
                } else {
                    int interval = (int) Math.floor(DateTimeUtils.getDiff(tempCurrCalendar.getTime(), tempReturnDate, DateTimeUtils.TIME_UNIT.MINS));
                    if (interval < 0) {
                        getViewContext().toastL("还车时间不可早于当前时间");
                        return;
                    }
                }
                // Reached only after validation passes; the fee estimate is then requested and the
                // popup closes.
                returnCalendar = Calendar.getInstance();
                returnCalendar.setTime(tempReturnDate);

                tvInstantReturnCarTime.setText(DateTimeUtils.formatDate(returnCalendar.getTime(), "MM-dd HH:mm"));

                calculateFee();
                returnPopupWindow.dismiss();
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnPopupWindow.dismiss();
            }
        });
    }

    /**
     * Asks the presenter for an estimate only once both times exist, and the result comes back
     * through calculateFeeResult. Monthly orders return at once, matching the fee row that
     * initData hides for them.
     */
    private void calculateFee() {
        if (createInstantCarType == preContractCarType) {
            return; //预约包月不需要计算费用
        }

        if (takeCalendar != null && returnCalendar != null) {

            HashMap<String, Object> params = new HashMap<>();
            params.put("access_token", GlobalContext.getInstance().getDefaultToken());

            if (createInstantCarType == immediateCarType) {
                // Immediate orders price from the current moment. This overwrites the stored
                // pick-up time, so submission also sends the time of the last estimate rather than
                // the time the form opened.
                takeCalendar = Calendar.getInstance(); //计算费用时的取车时间(立即用车 当前时间)
            }

            params.put("bookedTakeTime", DateTimeUtils.formatDate(takeCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"));
            params.put("estiRetTime", DateTimeUtils.formatDate(returnCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"));
            // The car id, pick-up point id and insurance flag come straight from the launch
            // extras.
            params.put("car", car);
            params.put("takeAddr", takeLetId);
            params.put("isInsure", isInsure);

            presenter.calculateUnitFee(params);
        }
    }

    @Override
    public void calculateFeeResult(String fee) {
        // Shows the presenter's fee text as given, with no formatting here.
        tvInstantMayBeMoney.setText(fee);
    }

    /**
     * Validates in a fixed order: pick-up time for monthly orders, then return time, return point
     * and typed usage. It stops at the first missing item with a toast, before any presenter call.
     */
    private void submitUnitOrder() {
        HashMap<String, Object> params = new HashMap<>();
        switch (createInstantCarType) {
            case InstantCarAskForActivity.immediateCarType: //即时租赁
                params.put("car", car);
                break;
            case InstantCarAskForActivity.bookingCarType: //预约
                params.put("car", car);
                break;
            case InstantCarAskForActivity.preContractCarType: //包月
                // Of the three kinds, only monthly orders can arrive here without a pick-up time,
                // because initData sets it for the other two. The formatDate call below relies on
                // that.
                if (takeCalendar == null) {
                    toastL("请选择取车时间");
                    return;
                }
                break;
        }
        params.put("bookedTakeTime", DateTimeUtils.formatDate(takeCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"));

        if (returnCalendar == null) {
            toastL("请选择还车时间");
            return;
        }

        // The point name from the map screen is the only return-point value this request requires.
        if (TextUtils.isEmpty(estiRetAddr)) {
            toastL("请选择预计还车网点");
            return;
        }
        params.put("estiRetAddr", estiRetAddr); //预计还车网点名称

        params.put("isInsure", isInsure);
        params.put("usage", usage);// 用途id

        // Usage 0 also covers an empty usage list, and in that case typed usage text is required
        // as well.
        if (usage == 0) {
            if (TextUtils.isEmpty(etOtherProFile.getText().toString().trim())) {
                toastL("请输入具体用途");
                return;
            }
            params.put("usageNote", etOtherProFile.getText().toString().trim());
        }
        params.put("access_token", GlobalContext.getInstance().getDefaultToken());
        params.put("takeAddr", takeLetId); //取车网点 | 预计取车网点
        params.put("estiRetTime", DateTimeUtils.formatDate(returnCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"));

        switch (createInstantCarType) {
            case InstantCarAskForActivity.immediateCarType: //创建立即租车订单
                presenter.unitImmediate(params);
                break;
            case InstantCarAskForActivity.bookingCarType: //创建预约租车订单
                presenter.unitBooking(params);
                break;
            case InstantCarAskForActivity.preContractCarType: //创建包月用车订单
                // Replaces the launch-time isInsure put earlier with the checkbox state, since
                // HashMap.put overwrites an existing key.
                params.put("isInsure", cbInstantNotResponsibilityForPreContract.isChecked()); //不承担事故责任(true： 不承担，false： 承担)
                presenter.unitPreContract(params);
                break;
        }
    }

    @OnClick({R.id.linearInstantTakeCarTime, R.id.linearInstantReturnCarTime, R.id.flReturnCarLet, R.id.btnSubmit})
    @Override
    public void onClick(View v) {
        // Opening the pick-up row does nothing outside monthly orders, whose pick-up time initData
        // already fixed. The return row first needs a pick-up time.
        switch (v.getId()) {
            case R.id.linearInstantTakeCarTime:
                if (createInstantCarType == preContractCarType) { //预约包月
                    showTakeTime();
                }
                break;
            case R.id.linearInstantReturnCarTime:
                if (takeCalendar == null) {
                    toastL("请先选择取车时间");
                    return;
                }
                showReturnTime();
                break;
            case R.id.flReturnCarLet: //选择还车点
                // Request code 101 is the only result request started here, and its answer lands
                // in onActivityResult.
                startActivityForResult(SelectReturnCarLetFromMapActivity.newIntent(takeLetId), 101);
                break;
            case R.id.btnSubmit:
                submitUnitOrder();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result carrying data is read as a return-point choice; a cancelled or empty
        // result leaves the previous choice untouched.
        if (resultCode == RESULT_OK && data != null) {
            estiRetAddr = data.getStringExtra("estiRetAddr");
            // Missing coordinates or point id fall back to 0.
            selectLat = data.getDoubleExtra("lat", 0);
            selectLon = data.getDoubleExtra("lon", 0);
            returnLetId = data.getLongExtra("returnLetId", 0);
            tvInstantCarReturnLet.setText(estiRetAddr);
        }
    }
}
