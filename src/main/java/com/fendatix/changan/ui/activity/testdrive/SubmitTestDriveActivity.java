/*
 * Collects and submits a test-drive booking for one car model: store, pick-up time, drive type
 * and, for a deep drive, a number of days. The model arrives in the Intent built by newIntent.
 * Choosing a store in onActivityResult sets mCarStoreId and requests that store's drive types,
 * which driveTypeResult turns into the list the type dialog shows. Each confirmed choice calls
 * checkUserCanClickSubmit, which enables or disables submit and, for a deep drive, requests a
 * price that orderPrice displays. The pickers hold a pending choice in mTemp fields and copy it to
 * the committed fields only on confirm. Submitting sends the committed values, and submitResult
 * handles the outcome.
 */
package com.fendatix.changan.ui.activity.testdrive;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CarStoreInfoBean;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.DeepOrderPriceBean;
import com.fendatix.changan.bean.LimitTimeBean;
import com.fendatix.changan.bean.OutletsBean;
import com.fendatix.changan.bean.TestDriveCarModelBean;
import com.fendatix.changan.presenter.testdrive.SubmitTestDrivePresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.CheckUserMessageUtil;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.changan.ui.activity.BaseWebActivity;
import com.fendatix.changan.ui.activity.order.AllOrderActivity;
import com.fendatix.changan.view.testdrive.SubmitTestDriveView;
import com.fendatix.changan.widget.BaseWheelView;
import com.fendatix.changan.widget.BaseWheelViewData;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.TimePicker5;
import com.fendatix.common.utils.java.DateTimeUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SubmitTestDriveActivity extends DkBaseActivity<SubmitTestDriveView, SubmitTestDrivePresenter>
        implements SubmitTestDriveView, View.OnClickListener {

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.tv_car_type)
    TextView tvCarType;

    /**
     * Null until a store is returned to onActivityResult; it supplies the store name for the
     * fee-instruction page.
     */
    private CarStoreInfoBean carStoreInfoBean;

    @Bind(R.id.tv_go_where)
    TextView tvGoWhere;
    @Bind(R.id.tv_test_start_time)
    TextView tvTestStartTime;
    @Bind(R.id.tv_test_drive_type)
    TextView tvTestDriveType;
    @Bind(R.id.tv_test_deep_time)
    TextView tvTestDeepTime;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    @Bind(R.id.linearDeepTestDriveFee)
    LinearLayout linearDeepTestDriveFee;
    @Bind(R.id.tvTestDriveDepositionNum)
    TextView tvTestDriveDepositionNum;
    @Bind(R.id.tvTestDriveOrderFeeEstimate)
    TextView tvTestDriveOrderFeeEstimate;
    @Bind(R.id.tvTestDriveInsurance)
    TextView tvTestDriveInsurance;
    @Bind(R.id.tvTestDriveAllFeeInsurance)
    TextView tvTestDriveAllFeeInsurance;
    @Bind(R.id.cbTestDriveInsurance)
    CheckBox cbTestDriveInsurance;
    @Bind(R.id.cbUserAgreement)
    CheckBox cbUserAgreement;

    /**
     * Zero means no store chosen yet, and checkUserCanClickSubmit keeps submit disabled while it
     * is zero.
     */
    private long mCarStoreId = 0;
    private LimitTimeBean limitTimeBean;
    private TimePicker5 startTimePicker;
    private DeepOrderPriceBean deepOrderPriceBean;
    private TestDriveCarModelBean testDriveCarModelBean;

    /**
     * @param testDriveCarModelBean 车型
     * @param testDriveCarModelId   车型id
     * @param carType               车型名称
     */
    public static Intent newIntent(TestDriveCarModelBean testDriveCarModelBean, long testDriveCarModelId, String carType) {
        // The model bean and car type are read back in init; the model id is read later with
        // getLongExtra defaulting to 0 for every request to the presenter.
        Intent intent = new Intent(GlobalContext.getInstance(), SubmitTestDriveActivity.class);
        intent.putExtra("testDriveCarModelBean", testDriveCarModelBean);
        intent.putExtra("testDriveCarModelId", testDriveCarModelId);
        intent.putExtra("carType", carType);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_test_drive;
    }

    @Override
    protected SubmitTestDrivePresenter createPresenter() {
        return new SubmitTestDrivePresenter();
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
        mTitle.setTitle("提交预约单");
        testDriveCarModelBean = getIntent().getParcelableExtra("testDriveCarModelBean");
        tvCarType.setText(getIntent().getStringExtra("carType"));
        // The global LimitTimeBean supplies the minute step used for rounding below and by the
        // time picker, so it must be loaded before those steps run.
        limitTimeBean = GlobalContext.getInstance().getLimitTimeBean();

        startCalendar = Calendar.getInstance();
        double minute = DateTimeUtils.getMinute(startCalendar.getTime());
        // Rounds the current minute up to the next multiple of the step: with a step of 15 and a
        // minute of 47, ceil(47/15)=4 gives 60.
        int addMinute = (int) Math.ceil(minute / limitTimeBean.getAppTimerSep()) * limitTimeBean.getAppTimerSep();
        // A minute of 60 is valid here because the default Calendar is lenient and rolls it into
        // the next hour, so 10:47 becomes 11:00.
        startCalendar.set(Calendar.MINUTE, addMinute);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);


        currCalendar = Calendar.getInstance();
        double min = DateTimeUtils.getMinute(currCalendar.getTime());
        int addMin = (int) Math.ceil(min / limitTimeBean.getAppTimerSep()) * limitTimeBean.getAppTimerSep();
        currCalendar.set(Calendar.MINUTE, addMin);
        currCalendar.set(Calendar.SECOND, 0);
        currCalendar.set(Calendar.MILLISECOND, 0);

        // Toggling the agreement re-runs the submit check, which enables or disables the button at
        // once.
        cbUserAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkUserCanClickSubmit();
            }
        });

        cbTestDriveInsurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Before the first price arrives there is nothing to total, so the checkbox
                // changes no text; afterwards the total is recomputed with or without the
                // deductible fee.
                if (deepOrderPriceBean != null) {
                    if (isChecked) {
                        tvTestDriveAllFeeInsurance.setText(deepOrderPriceBean.getPayDeposit() + deepOrderPriceBean.getPayRent() + deepOrderPriceBean.getPayDeductible() + "元");
                    } else {
                        tvTestDriveAllFeeInsurance.setText(deepOrderPriceBean.getPayDeposit() + deepOrderPriceBean.getPayRent() + "元");
                    }
                }
            }
        });

    }

    private void showTestDriveMessageDialog(String title, String message) {
        DialogUtil.createOneBtnMessageDialog(this, title, message, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dimissDialog();
            }
        });
    }

    /**
     * The chosen pick-up time: init seeds it with the rounded current time, the time dialog's
     * confirm overwrites it, and it feeds startTime, endTime and bespeak_time.
     */
    private Calendar startCalendar;
    private Calendar currCalendar;

    private void showStartTimeDialog() {
        MaterialDialog startTimeDialgo = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_datetime_layout, true).build();
        View view = startTimeDialgo.getCustomView();
        startTimeDialgo.setTitle("取车时间");
        // The picker offers seven days at the server's minute step and opens on startCalendar, so
        // reopening the dialog shows the last confirmed time.
        startTimePicker = (TimePicker5) view.findViewById(R.id.timePicker);
        TextView tv_title = (TextView) view.findViewById(R.id.txt_dialogTitle);
        tv_title.setText("取车时间");
        // 设置最大天数
        startTimePicker.setmMaxDay(7);

        // 设置时间间隔
        startTimePicker.setDur(limitTimeBean.getAppTimerSep());

        // 应用选择的时间
        startTimePicker.initSelected(startCalendar);


        Button btn_sure = (Button) view.findViewById(R.id.btnDialogSure);
        Button btn_cancel = (Button) view.findViewById(R.id.btnDialogCancel);

        startTimePicker.setonDateChangeListener(() -> {
            getRxContext().runOnUiThread(() -> {
                Date selectDate = DateTimeUtils.getDateTime(startTimePicker.getmDate().itemValue + " " + startTimePicker.getmHour().itemValue + ":" + startTimePicker.getmMin().itemValue);

            });

        });


        btn_sure.setOnClickListener(v -> {
            String parten = "00";
            DecimalFormat decimal = new DecimalFormat(parten);
            // Joins the picker's date, hour and minute item values as "date hour:min" and parses
            // that into the new pick-up time.
            Date selectDate = DateTimeUtils.getDateTime(startTimePicker.getmDate().itemValue + " " + startTimePicker.getmHour().itemValue + ":" + startTimePicker.getmMin().itemValue);

            startCalendar.setTime(selectDate);
            // The field shows only "MM-dd HH:mm"; the full date and time sent to the server come
            // from startCalendar, not from this text.
            tvTestStartTime.setText(DateTimeUtils.formatDate(startCalendar.getTime(), "MM-dd HH:mm"));
            startTimeDialgo.dismiss();
            checkUserCanClickSubmit();
        });
        btn_cancel.setOnClickListener(v -> {
            startTimeDialgo.dismiss();
        });

        startTimeDialgo.show();
    }

    /**
     * Drive types the chosen store offers; driveTypeResult replaces it and a store change empties
     * it, and onClick refuses to open the type dialog while it is empty.
     */
    List<OutletsBean> retList = new ArrayList<>();

    /**
     * Committed type, defaulting to experience drive with id "0"; the mTemp pair holds the wheel's
     * pending choice so that Cancel leaves the committed values unchanged.
     */
    private String mTestDriveType = "体验试驾";
    private String mTestDriveTypeId = "0";
    private String mTempTestDriveTypeId = "0";
    private String mTempTestDriveType = "体验试驾";

    private void showTestDriveDialog() {
        final Dialog testDriveTypeDialog = new Dialog(getRxContext(), R.style.DialogStyleBottom);
        testDriveTypeDialog.setTitle("试驾类型");
        View view = LayoutInflater.from(GlobalContext.getInstance()).inflate(R.layout.dialog_outlets_layout, null);
        ((TextView) view.findViewById(R.id.txt_dialogTitle)).setText("试驾类型");
        BaseWheelView wv = (BaseWheelView) view.findViewById(R.id.timePicker);
        wv.setItems(retList);
        // Starts from the first item, which onClick ensures exists, and switches to the item whose
        // value matches the committed id; with duplicates, the last match wins.
        OutletsBean initialType = retList.get(0);
        for (OutletsBean bean : retList) {
            if (mTestDriveTypeId.equals(bean.getValue())) {
                initialType = bean;
            }
        }
        // Seeding the pending pair from the committed choice means confirming without scrolling
        // keeps the current type.
        mTempTestDriveTypeId = initialType.getValue();
        mTempTestDriveType = initialType.getText();
        wv.setSeletion(String.valueOf(mTempTestDriveTypeId));
        wv.setOnWheelViewListener(new BaseWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, BaseWheelViewData item) {
                mTempTestDriveTypeId = item.getValue();
                mTempTestDriveType = item.getText();
            }
        });
        final Button btn_sure = (Button) view.findViewById(R.id.btnDialogSure);
        Button btn_cancel = (Button) view.findViewById(R.id.btnDialogCancel);
        btn_sure.setOnClickListener(v -> {
            mTestDriveType = mTempTestDriveType;
            mTestDriveTypeId = mTempTestDriveTypeId;
            // The fee panel is shown for any type other than experience drive, so it appears only
            // after a deep drive is confirmed.
            if (mTestDriveType.equals("体验试驾")) {
                linearDeepTestDriveFee.setVisibility(View.GONE);
            } else {
                linearDeepTestDriveFee.setVisibility(View.VISIBLE);
            }
            tvTestDriveType.setText(mTestDriveType);
            testDriveTypeDialog.dismiss();
            checkUserCanClickSubmit();
        });
        btn_cancel.setOnClickListener(v -> {
            testDriveTypeDialog.dismiss();
        });
        testDriveTypeDialog.setContentView(view);
        testDriveTypeDialog.show();
    }

    /**
     * Committed day count and its id, both "1" by default; the mTemp pair works as in the type
     * dialog.
     */
    private String mTestDriveDay = "1";
    private String mTestDriveDayId = "1";
    private String mTempTestDriveDayId = "1";
    private String mTempTestDriveDay = "1";

    private void showDeepTestDriveDay() {
        final Dialog deepTestDriveDialog = new Dialog(getRxContext(), R.style.DialogStyleBottom);
        deepTestDriveDialog.setTitle("试驾天数");
        View view = LayoutInflater.from(GlobalContext.getInstance()).inflate(R.layout.dialog_outlets_layout, null);
        ((TextView) view.findViewById(R.id.txt_dialogTitle)).setText("试驾天数");
        BaseWheelView wv = (BaseWheelView) view.findViewById(R.id.timePicker);
        // This local list shadows the store's type list; the loop builds exactly three choices, 1,
        // 2 and 3 days.
        List<OutletsBean> retList = new ArrayList<>();
        for (int i = 1; i < 4; i++) {
            OutletsBean outletsBean1 = new OutletsBean(i, i + "");
            retList.add(outletsBean1);
        }
        wv.setItems(retList);
        mTempTestDriveDayId = mTestDriveDayId;
        mTempTestDriveDay = mTestDriveDay;
        wv.setSeletion(String.valueOf(mTestDriveDayId));
        wv.setOnWheelViewListener(new BaseWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, BaseWheelViewData item) {
                mTempTestDriveDayId = item.getValue();
                mTempTestDriveDay = item.getText();
            }
        });
        final Button btn_sure = (Button) view.findViewById(R.id.btnDialogSure);
        Button btn_cancel = (Button) view.findViewById(R.id.btnDialogCancel);
        btn_sure.setOnClickListener(v -> {
            mTestDriveDay = mTempTestDriveDay;
            mTestDriveDayId = mTempTestDriveDayId;
            // Shows, for example, "2天"; checkUserCanClickSubmit compares this text with the bare
            // "天" suffix.
            tvTestDeepTime.setText(mTestDriveDay + "天");
            deepTestDriveDialog.dismiss();
            checkUserCanClickSubmit();
        });
        btn_cancel.setOnClickListener(v -> {
            deepTestDriveDialog.dismiss();
        });
        deepTestDriveDialog.setContentView(view);
        deepTestDriveDialog.show();
    }

    /**
     * Decides whether submit is enabled: a store, start time, drive type and the agreement tick
     * are all required. When the shown type is deep drive, each passing check also fires a price
     * request, whose answer arrives later in orderPrice.
     */
    private void checkUserCanClickSubmit() {
        // If the form is incomplete, the button is disabled. A deep drive ("1") whose day text is
        // only "天" counts as incomplete.
        if (mCarStoreId == 0 || TextUtils.isEmpty(tvTestStartTime.getText().toString()) || TextUtils.isEmpty(tvTestDriveType.getText().toString()) || ("天".equals(tvTestDeepTime.getText().toString()) && mTestDriveTypeId.equals("1"))) {
            btnSubmit.setEnabled(false);
            return;
        }
        if (!cbUserAgreement.isChecked()) {
            btnSubmit.setEnabled(false);
            return;
        }
        if (tvTestDriveType.getText().equals("深度试驾")) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("access_token", GlobalContext.getInstance().getDefaultToken());
            params.put("model", getIntent().getLongExtra("testDriveCarModelId", 0));
            params.put("store", mCarStoreId);
            // premium is always true here, so the returned price includes the deductible fee; the
            // insurance checkbox only decides whether that fee is added to the shown total.
            params.put("premium", true);
            params.put("startTime", DateTimeUtils.formatDate(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"));
            Calendar endCalendar = Calendar.getInstance();
            // The end time is the start plus whole days in milliseconds: a day id of "2" adds
            // 2×86,400,000 ms, so 05-01 10:00 ends at 05-03 10:00.
            endCalendar.setTimeInMillis(startCalendar.getTimeInMillis() + Long.parseLong(mTestDriveDayId) * 24L * 60L * 60L * 1000);
            params.put("endTime", DateTimeUtils.formatDate(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"));
            presenter.getOrderPrice(params);
        }
        btnSubmit.setEnabled(true);
    }

    @Override
    public void driveTypeResult(int isTDrive, int isDDrive) {
        // Rebuilds the list from the two flags with ids 0 (experience) and 1 (deep), the same ids
        // checked elsewhere; with both flags at 1 it has two items, and with neither it is empty.
        retList = new ArrayList<>();
        if (isTDrive == 1) {
            OutletsBean outletsBean1 = new OutletsBean(0, "体验试驾");
            retList.add(outletsBean1);
        }
        if (isDDrive == 1) {
            OutletsBean outletsBean2 = new OutletsBean(1, "深度试驾");
            retList.add(outletsBean2);
        }
    }

    @Override
    public void orderPrice(DeepOrderPriceBean deepOrderPriceBean) {
        this.deepOrderPriceBean = deepOrderPriceBean;
        tvTestDriveDepositionNum.setText(deepOrderPriceBean.getPayDeposit() + "元");
        tvTestDriveOrderFeeEstimate.setText(deepOrderPriceBean.getPayRent() + "元");
        tvTestDriveInsurance.setText(deepOrderPriceBean.getPayDeductible() + "元/单");
        if (cbTestDriveInsurance.isChecked()) {
            // Sums the deposit, rent and deductible fee and rounds half-up to two places, so
            // 1000.0 + 300.0 + 99.995 shows "1400.0元" after the rounding and doubleValue.
            BigDecimal bigDecimal = BigDecimal.valueOf(deepOrderPriceBean.getPayDeposit() + deepOrderPriceBean.getPayRent() + deepOrderPriceBean.getPayDeductible());
            double money = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            tvTestDriveAllFeeInsurance.setText(money + "元");
        } else {
            BigDecimal bigDecimal = BigDecimal.valueOf(deepOrderPriceBean.getPayDeposit() + deepOrderPriceBean.getPayRent());
            double money = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            tvTestDriveAllFeeInsurance.setText(money + "元");
        }
    }

    private void submitTestOrder() {
        // Sends only when checkUserMessage returns true; the type and day ids are numeric strings
        // parsed to int, and bespeak_day is sent for both drive types.
        if (CheckUserMessageUtil.checkUserMessage(this)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("access_token", GlobalContext.getInstance().getDefaultToken());
            params.put("bespeak_day", Integer.parseInt(mTestDriveDayId));
            params.put("bespeak_time", DateTimeUtils.formatDate(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"));
            params.put("drive_type", Integer.parseInt(mTestDriveTypeId));
            params.put("model", getIntent().getLongExtra("testDriveCarModelId", 0));
            params.put("store", mCarStoreId);
            params.put("premium", cbTestDriveInsurance.isChecked());
            presenter.submitTestDriveOrder(params);
        }
    }

    @Override
    public void submitResult(CommonResultBean resultBean) {
        // A failure code is parsed as an integer; only 109, 110 and 111 show a dialog, and any
        // other failure code shows nothing.
        if (!resultBean.getSuccess()) {
            switch (Integer.parseInt(resultBean.getCode())) {
                case 109:
                    showTestDriveMessageDialog("提示", "当前您已有深度试驾订单请预约体验试驾");
                    break;
                case 110:
                    showTestDriveMessageDialog("提示", "您当前正在申请退款，请预约体验试驾");
                    break;
                case 111:
                    // For an unpaid order, the confirm button opens the all-orders screen and
                    // closes the dialog.
                    DialogUtil.createTwoButtonMessageDialog(SubmitTestDriveActivity.this, "支付提示", "您当前有订单未支付，请立即支付", "立即支付", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(AllOrderActivity.newIntent());
                            DialogUtil.dimissDialog();
                        }
                    });
                    break;
            }
        } else {
            toastS("试驾订单提交成功");
            // The order screen receives true when the submitted type was experience drive (id
            // "0").
            startActivity(TestDriveOrderActivity.newIntent("0".equals(mTestDriveTypeId)));
            finish();
        }
    }

    @Override
    public void testDriveRuleResult(HashMap<String, String> map) {
        // Opens the map's title and content in a web activity, passing null as the second
        // argument.
        startActivity(BaseWebActivity.newIntent(map.get("title").toString(), null, map.get("content").toString()));
    }

    @OnClick({R.id.btnSubmit, R.id.tvUserAgreement, R.id.tvInstructionQuestion, R.id.tvAllFeeQuestion, R.id.tv_go_where, R.id.tv_test_start_time, R.id.tv_test_drive_type, R.id.tv_test_deep_time})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                submitTestOrder();
                break;
            case R.id.tvUserAgreement:
                presenter.getProtocol();
                break;
            case R.id.tv_go_where:
                // Opens the store picker for this model with request code 101; the picked store
                // comes back in onActivityResult.
                startActivityForResult(GoCarStoreExperienceActivity.newIntent(getIntent().getLongExtra("testDriveCarModelId", 0), 2), 101);
                break;

            case R.id.tv_test_start_time:
                showStartTimeDialog();
                break;

            case R.id.tv_test_drive_type:
                // The type dialog requires a store first and then a non-empty type list for that
                // store, because showTestDriveDialog reads the first list item.
                if (TextUtils.isEmpty(tvGoWhere.getText().toString())) {
                    toastL("请先选择4S店");
                    return;
                }
                if (retList == null || retList.size() == 0) {
                    toastL("该车型在该4S店暂不能预约");
                    return;
                }
                showTestDriveDialog();
                break;
            case R.id.tv_test_deep_time:
                showDeepTestDriveDay();
                break;

            case R.id.tvInstructionQuestion:
                showTestDriveMessageDialog("不计免赔", "客户不必承担保险范围内的任何赔偿");
                break;

            case R.id.tvAllFeeQuestion:
                // Opens the fee explanation for the chosen store and this model, passing the store
                // name, model name, model id and store id.
                startActivity(DeepTestDriveFeeInstructionActivity.newIntent(carStoreInfoBean.getName(), testDriveCarModelBean.getName(), testDriveCarModelBean.getId(), mCarStoreId));
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Changing the store clears the drive-type text and the type list, then fetches the new
        // store's types. The following check therefore disables submit until a type is chosen again.
        if (resultCode == Activity.RESULT_OK && data.getParcelableExtra("CarStoreInfoBean") != null) {
            // Runs only for an OK result whose Intent carries a CarStoreInfoBean, and the store id
            // and name shown come from that bean.
            carStoreInfoBean = data.getParcelableExtra("CarStoreInfoBean");
            mCarStoreId = carStoreInfoBean.getId();
            tvGoWhere.setText(carStoreInfoBean.getName());
            tvTestDriveType.setText("");
            retList = new ArrayList<>();
            HashMap<String, Object> params = new HashMap<>();
            params.put("access_token", GlobalContext.getInstance().getDefaultToken());
            params.put("model", getIntent().getLongExtra("testDriveCarModelId", 0));
            params.put("store", mCarStoreId);
            // The type request carries the model id and the new store id; its answer arrives in
            // driveTypeResult and refills the type list.
            presenter.getDriveTypes(params);
            checkUserCanClickSubmit();
        }
    }
}
