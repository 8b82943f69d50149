/*
 * Collects a driver's licence for identity checking: holder name, ID number, licence class,
 * valid-from and valid-until dates, and front and back photos. init reads the member's vdrive
 * flag. Values 1 or 2 show the stored licence read-only; any other value opens an editable form.
 * In the editable form, each photo is taken with a camera activity, then downscaled and saved as a
 * temporary JPEG. It is uploaded through UploadHelper, whose listener writes the returned URL into
 * mDriveFaceUrl or mDriveBackUrl. Submitting checks the inputs, requires both URLs, and passes one
 * parameter map to IdentifyPresenter. authInfoIdentifyResult then returns RESULT_OK to the caller
 * and closes the screen.
 */
package com.fendatix.changan.ui.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.MemberInfoBean;
import com.fendatix.changan.bean.OutletsBean;
import com.fendatix.changan.dao.URLHelper;
import com.fendatix.changan.presenter.user.IdentifyPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.FileUtils;
import com.fendatix.changan.support.IDCardValidateUtil;
import com.fendatix.changan.support.SPUtils;
import com.fendatix.changan.support.UploadHelper;
import com.fendatix.changan.view.user.IdentifyView;
import com.fendatix.changan.widget.BaseWheelView;
import com.fendatix.changan.widget.BaseWheelViewData;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.changan.widget.TimePickerForYear;
import com.fendatix.common.netstate.NetworkUtils;
import com.fendatix.common.utils.java.DateTimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrano.photopicker.RectCameraActivity;
import com.alrano.photopicker.intent.PhotoPreviewIntent;
import com.squareup.picasso.Picasso;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Implements IdentifyView so the presenter can report a successful submission through
 * authInfoIdentifyResult.
 */
public class IdentifyDriveCardDetailActivity extends DkBaseActivity<IdentifyView, IdentifyPresenter>
        implements IdentifyView {

    /**
     * Filled by the generated ViewBinder and set to null again on unbind.
     */
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.linearIdentifyParent)
    LinearLayout linearIdentifyParent;
    @Bind(R.id.etRealName)
    EditText etRealName;
    @Bind(R.id.etUserCarId)
    EditText etUserCarId;
    @Bind(R.id.tvCanDriveType)
    TextView tvCanDriveType;
    @Bind(R.id.tvCardStartTime)
    TextView tvCardStartTime;
    @Bind(R.id.tvCardEndTime)
    TextView tvCardEndTime;
    @Bind(R.id.imgDriveFace)
    ImageView imgDriveFace;
    @Bind(R.id.imgDriveBack)
    ImageView imgDriveBack;
    @Bind(R.id.tvIdCardNext)
    TextView tvIdCardNext;

    /**
     * Set only in the prefilled branch of canEdit, from intent extras.
     */
    private String realName, cardNum, driveCarTypeStr, startTime, endTime;
    /**
     * Stays 0, which means editable, when member info is missing or its vdrive is null.
     */
    private int vdrive = 0;
    /**
     * Request codes tell onActivityResult which side of the licence a camera result belongs to.
     */
    private static final int REQUEST_IDENTITY_DRIVE_FACE = 20;
    private static final int REQUEST_IDENTITY_DRIVE_BACK = 30;

    /**
     * Rebuilt every time the licence-class dialog opens.
     */
    List<OutletsBean> driverTypeList = null;
    /**
     * The committed class and its id. They change only when the dialog's confirm button is
     * pressed.
     */
    private String mDriverType = "C1";
    private String mDriverTypeId = "1";
    /**
     * Scratch values updated as the wheel scrolls. If the user scrolls to B1, these become "3" and
     * "B1". Confirm copies them into the committed pair; cancel leaves the committed pair
     * untouched.
     */
    private String mTempDriverTypeId = "1";
    private String mTempDriverType = "C1";

    /**
     * Sends no extras, so canEdit's getBooleanExtra default of true applies and the photos are
     * taken with the camera.
     */
    public static Intent newIntent() {
        Intent intent = new Intent(GlobalContext.getInstance(), IdentifyDriveCardDetailActivity.class);
        return intent;
    }

    /**
     * Use with canUpdateImg false to prefill the form. canEdit then reads element 0 of both path
     * lists, so each list needs at least one entry. The two URLs let a submit pass the photo check
     * without retaking the pictures.
     */
    public static Intent newIntent(boolean canUpdateImg, String realName, String cardNum, String driveCarTypeStr,
                                   String startTime, String endTime, ArrayList<String> mDriveCardPathFace,
                                   ArrayList<String> mDriveCardPathBack, String mDriveCardFaceUrl, String mDriveCardBackUrl) {
        Intent intent = new Intent(GlobalContext.getInstance(), IdentifyDriveCardDetailActivity.class);
        intent.putExtra("canUpdateImg", canUpdateImg);
        intent.putExtra("realName", realName);
        intent.putExtra("cardNum", cardNum);
        intent.putExtra("driveCarTypeStr", driveCarTypeStr);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("mDriveCardPathFace", mDriveCardPathFace);
        intent.putExtra("mDriveCardPathBack", mDriveCardPathBack);
        intent.putExtra("mDriveCardFaceUrl", mDriveCardFaceUrl);
        intent.putExtra("mDriveCardBackUrl", mDriveCardBackUrl);
        return intent;
    }

    /**
     * Only controls whether tapping a photo opens the camera (true) or a preview of the passed-in
     * data (false).
     */
    public static Intent newIntent(boolean canUpdateImg) {
        Intent intent = new Intent(GlobalContext.getInstance(), IdentifyDriveCardDetailActivity.class);
        intent.putExtra("canUpdateImg", canUpdateImg);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identify_drive_card_detail;
    }

    @Override
    protected IdentifyPresenter createPresenter() {
        return new IdentifyPresenter();
    }

    /**
     * Chooses between read-only and editable mode once, when the screen is created.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setTitle("驾驶认证");
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, v -> finish());
        if (GlobalContext.getInstance().getMemberInfo() != null) {
            // A null vdrive counts as 0. canNotEdit can only be reached when member info is
            // non-null, because otherwise vdrive keeps its default of 0.
            this.vdrive = GlobalContext.getInstance().getMemberInfo().getVdrive() == null ? 0 : GlobalContext.getInstance().getMemberInfo().getVdrive();
        }

        if (vdrive == 1 || vdrive == 2) {
            canNotEdit();
        } else {
            canEdit();
        }

    }


    /**
     * Remote URLs returned by the upload callback. Submitting requires both to be non-empty.
     */
    private String mDriveFaceUrl, mDriveBackUrl;

    /**
     * Upload endpoint used for every photo upload.
     */
    private static String requestURL = URLHelper.IMG_SERVER;
    /**
     * Local image paths. They are replaced by the camera's result list or by the intent extras,
     * and element 0 is what gets shown and uploaded.
     */
    private ArrayList<String> mDriveFacePath = new ArrayList<>();
    private ArrayList<String> mDriveBackPath = new ArrayList<>();

    /**
     * Attaches the pickers and the submit handler in every editable case. The photo taps and the
     * prefill depend on canUpdateImg.
     */
    private void canEdit() {
        // The submit listener captures this single map, so every submit from this screen reuses
        // it. Each click overwrites the same keys. The a-prefixed keys from the prefill branch
        // also stay in it and are sent along.
        HashMap<String, Object> driveParams = new HashMap<>();
        tvCanDriveType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDriverTypeDialog();
            }
        });

        tvCardStartTime.setOnClickListener(view -> showStartTimeDialog());

        tvCardEndTime.setOnClickListener(view -> showEndTimeDialog());

        // A missing extra counts as true, which selects the camera branch.
        if (getIntent().getBooleanExtra("canUpdateImg", true)) {
            imgDriveFace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isCameraUseable()) {
                        showPermissionDialog("当前应用缺少相机拍照权限。\n请前往设置中点击-权限-打开所需权限。");
                    } else {
                        startActivityForResult(RectCameraActivity.newIntent(IdentifyDriveCardDetailActivity.this, "请将驾驶证正页放在框内，并调整光线"), REQUEST_IDENTITY_DRIVE_FACE);
                    }
                }
            });

            //驾驶证反面
            imgDriveBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isCameraUseable()) {
                        showPermissionDialog("当前应用缺少相机拍照权限。\n请前往设置中点击-权限-打开所需权限。");
                    } else {
                        startActivityForResult(RectCameraActivity.newIntent(IdentifyDriveCardDetailActivity.this, "请将驾驶证副页放在框内，并调整光线"), REQUEST_IDENTITY_DRIVE_BACK);
                    }
                }
            });


        } else {
            linearIdentifyParent.setFocusable(true);
            linearIdentifyParent.setFocusableInTouchMode(true);
            linearIdentifyParent.setFocusableInTouchMode(true);

            // Prefilled values come only from the extras passed to the long newIntent overload.
            realName = getIntent().getStringExtra("realName");
            cardNum = getIntent().getStringExtra("cardNum");
            driveCarTypeStr = getIntent().getStringExtra("driveCarTypeStr");
            startTime = getIntent().getStringExtra("startTime");
            endTime = getIntent().getStringExtra("endTime");

            mDriveFacePath = getIntent().getStringArrayListExtra("mDriveCardPathFace");
            mDriveBackPath = getIntent().getStringArrayListExtra("mDriveCardPathBack");
            mDriveFaceUrl = getIntent().getStringExtra("mDriveCardFaceUrl");
            mDriveBackUrl = getIntent().getStringExtra("mDriveCardBackUrl");

            etRealName.setText(realName);
            etUserCarId.setText(cardNum);
            tvCanDriveType.setText(driveCarTypeStr);
            tvCardStartTime.setText(startTime);
            tvCardEndTime.setText(endTime);


            // Shows the first local path of each side, with the blank card icon as placeholder and
            // as error image.
            Glide.with(this).load(mDriveFacePath.get(0)).placeholder(R.mipmap.icon_user_drivecard).error(R.mipmap.icon_user_drivecard).centerCrop().crossFade().into(imgDriveFace);
            Glide.with(this).load(mDriveBackPath.get(0)).placeholder(R.mipmap.icon_user_drivecard_back).error(R.mipmap.icon_user_drivecard_back).centerCrop().crossFade().into(imgDriveBack);
            // In this branch a tap only previews the existing photo, with no delete button. The
            // photos cannot be retaken here.
            imgDriveFace.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(IdentifyDriveCardDetailActivity.this);
                    intent.setCurrentItem(0);
                    intent.hasDeleteButton(false);
                    intent.setPhotoPaths(mDriveFacePath);
                    startActivity(intent);
                }
            });
            imgDriveBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(IdentifyDriveCardDetailActivity.this);
                    intent.setCurrentItem(0);
                    intent.hasDeleteButton(false);
                    intent.setPhotoPaths(mDriveBackPath);
                    startActivity(intent);
                }
            });

            // Keeps the passed-in values under separate a-prefixed keys. The values read from the
            // form at submit time go under the plain keys.
            driveParams.put("aDriverNum", cardNum);
            driveParams.put("aDriverType", driveCarTypeStr);
            driveParams.put("aDriverName", realName);
            driveParams.put("aDriverStartDate", startTime);
            driveParams.put("aDriverEndDate", endTime);
        }

        // Checks run in a fixed order: name, ID number, start date, end date, then both upload
        // URLs. The first failure shows a toast and returns before anything is sent.
        tvIdCardNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etRealName.getText().toString())) {
                    toastL("请输入姓名");
                    return;
                }
                boolean isIdCard = false;
                try {
                    if (TextUtils.isEmpty(etUserCarId.getText().toString())) {
                        toastL("请输入证件号");
                        return;
                    } else {
                        // An empty number is rejected before validation. A ParseException from the
                        // validator is treated the same as an invalid number.
                        isIdCard = IDCardValidateUtil.iDCardValidate(etUserCarId.getText().toString());
                    }

                    if (!isIdCard) {
                        toastL("您的证件号码不正确，请重新输入");
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    toastL("您的证件号码不正确，请重新输入");
                    return;
                }

                // The dates are only checked for non-empty text.
                if (TextUtils.isEmpty(tvCardStartTime.getText().toString())) {
                    toastL("请选择生效日期");
                    return;
                }

                if (TextUtils.isEmpty(tvCardEndTime.getText().toString())) {
                    toastL("请选择截止日期");
                    return;
                }
                // A URL is set only when its upload's success callback runs. A photo that has been
                // shot but not yet uploaded still fails this check.
                if (TextUtils.isEmpty(mDriveFaceUrl) || TextUtils.isEmpty(mDriveBackUrl)) {
                    toastL("请上传证件照片");
                    return;
                }

                // The mobile number is read from shared preferences under "userName", with an
                // empty string as default.
                driveParams.put("mobile", SPUtils.get(IdentifyDriveCardDetailActivity.this, "userName", "").toString());
                driveParams.put("driverEndDate", tvCardEndTime.getText().toString());
                driveParams.put("driverImage", mDriveFaceUrl);
                driveParams.put("driverImageVice", mDriveBackUrl);
                driveParams.put("driverNum", etUserCarId.getText().toString());
                driveParams.put("driverStartDate", tvCardStartTime.getText().toString());
                // Sends the displayed class label, such as "C1", not its numeric id.
                driveParams.put("driverType", tvCanDriveType.getText().toString());
                driveParams.put("driverName", etRealName.getText().toString());

                // On success the presenter calls authInfoIdentifyResult.
                presenter.authInfoIdentify(driveParams);
            }
        });

    }

    /**
     * Tells the calling screen that the submission was accepted, then closes this one.
     */
    @Override
    public void authInfoIdentifyResult(CommonResultBean info) {
        toastS("提交成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Offers seven fixed licence classes with ids 1 to 7, in the order C1, C2, B1, B2, A1, A2, A3.
     */
    private void showDriverTypeDialog() {
        OutletsBean outletsBean1 = new OutletsBean(1, "C1");
        OutletsBean outletsBean2 = new OutletsBean(2, "C2");
        OutletsBean outletsBean3 = new OutletsBean(3, "B1");
        OutletsBean outletsBean4 = new OutletsBean(4, "B2");
        OutletsBean outletsBean5 = new OutletsBean(5, "A1");
        OutletsBean outletsBean6 = new OutletsBean(6, "A2");
        OutletsBean outletsBean7 = new OutletsBean(7, "A3");

        driverTypeList = new ArrayList<>();
        driverTypeList.add(outletsBean1);
        driverTypeList.add(outletsBean2);
        driverTypeList.add(outletsBean3);
        driverTypeList.add(outletsBean4);
        driverTypeList.add(outletsBean5);
        driverTypeList.add(outletsBean6);
        driverTypeList.add(outletsBean7);

        // Bottom-styled dialog built on getRxContext(). A new dialog and list are created each
        // time it opens.
        Dialog testDriveTypeDialog = new Dialog(getRxContext(), R.style.DialogStyleBottom);

        // Inflated with the application context and no parent view.
        View view = LayoutInflater.from(GlobalContext.getInstance()).inflate(
                R.layout.dialog_outlets_layout, null);
        TextView dialogTitle = (TextView) view.findViewById(R.id.txt_dialogTitle);
        dialogTitle.setText("驾照类型");
        BaseWheelView wv = (BaseWheelView) view.findViewById(R.id.timePicker);
        wv.setItems(driverTypeList);
        // Preselects the wheel by the committed id as a string, so "1" selects C1 on first open.
        wv.setSeletion(String.valueOf(mDriverTypeId));
        wv.setOnWheelViewListener(new BaseWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, BaseWheelViewData item) {
                mTempDriverTypeId = (item.getValue());
                mTempDriverType = (item.getText());
            }
        });

        Button btn_sure = (Button) view
                .findViewById(R.id.btnDialogSure);
        Button btn_cancel = (Button) view
                .findViewById(R.id.btnDialogCancel);
        // Confirm commits the scratch selection and shows its label in tvCanDriveType.
        btn_sure.setOnClickListener(v -> {
            mDriverType = (mTempDriverType);
            mDriverTypeId = (mTempDriverTypeId);
            tvCanDriveType.setText(mDriverType);
            testDriveTypeDialog.dismiss();
        });
        btn_cancel
                .setOnClickListener(v -> testDriveTypeDialog.dismiss());

        testDriveTypeDialog.setContentView(view);
        testDriveTypeDialog.show();
    }


    /**
     * 不可编辑
     */
    private void canNotEdit() {
        // Fills every field from the cached member info. It hides submit, so no request can be
        // sent in this mode.
        MemberInfoBean memberInfoBean = GlobalContext.getInstance().getMemberInfo();

        tvIdCardNext.setVisibility(View.GONE);

        etRealName.setText(memberInfoBean.getDriverName());
        etUserCarId.setText(memberInfoBean.getDriverNum());
        tvCanDriveType.setText(memberInfoBean.getDriverType());
        tvCardStartTime.setText(memberInfoBean.getDriverStartDate());
        tvCardEndTime.setText(memberInfoBean.getDriverEndDate());

        // The date fields get no click listener in this path, so they cannot open the pickers even
        // though they stay enabled.
        etRealName.setFocusable(false);
        etRealName.setEnabled(false);

        etUserCarId.setFocusable(false);
        etUserCarId.setEnabled(false);

        tvCanDriveType.setFocusable(false);
        tvCanDriveType.setEnabled(false);

        // A photo is loaded, and tapping it opens a preview, only when its stored URL is
        // non-empty. Otherwise the view keeps its layout image and has no tap action.
        if (!TextUtils.isEmpty(memberInfoBean.getDriverImage())) {
            //正面
            Picasso.with(GlobalContext.getInstance())
                    .load(memberInfoBean.getDriverImage())
                    .fit().centerCrop().
                    placeholder(R.mipmap.icon_user_drivecard)
                    .error(R.mipmap.icon_user_drivecard)
                    .tag(GlobalContext.getInstance()).into(imgDriveFace);
            // Previews a one-element list that holds just the stored front-side URL.
            imgDriveFace.setOnClickListener(v -> {
                PhotoPreviewIntent intent = new PhotoPreviewIntent(this);
                intent.setCurrentItem(0);
                intent.hasDeleteButton(false);
                ArrayList<String> mPathIdCard = new ArrayList<>();
                mPathIdCard.add(memberInfoBean.getDriverImage());

                intent.setPhotoPaths(mPathIdCard);
                startActivity(intent);
            });

        }

        if (!TextUtils.isEmpty(memberInfoBean.getDriverImageVice())) {
            //反面
            Picasso.with(GlobalContext.getInstance())
                    .load(memberInfoBean.getDriverImageVice())
                    .fit().centerCrop().
                    placeholder(R.mipmap.icon_user_drivecard_back)
                    .error(R.mipmap.icon_user_drivecard_back)
                    .tag(GlobalContext.getInstance())
                    .into(imgDriveBack);
            imgDriveBack.setOnClickListener(v -> {
                PhotoPreviewIntent intent = new PhotoPreviewIntent(this);
                intent.setCurrentItem(0);
                intent.hasDeleteButton(false);
                ArrayList<String> mPathIdCard = new ArrayList<>();
                mPathIdCard.add(memberInfoBean.getDriverImageVice());

                intent.setPhotoPaths(mPathIdCard);
                startActivity(intent);
            });
        }
    }

    //驾驶证生效日期
    private void showStartTimeDialog() {
        // The true flag wraps the custom picker layout in a scroll view inside the MaterialDialog.
        MaterialDialog startTimeDialgo = new MaterialDialog.Builder(this).customView(R.layout.dialog_year_mouth_date_time_layout, true).build();
        View view = startTimeDialgo.getCustomView();
        startTimeDialgo.setTitle("生效日期");
        TimePickerForYear startTimePicker = (TimePickerForYear) view.findViewById(R.id.timePicker);
        TextView dialogTitle = (TextView) view.findViewById(R.id.txt_dialogTitle);

        dialogTitle.setText("生效日期");
        // The picker opens 19 years before today, on today's month and day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 19);
        startTimePicker.initSelected(calendar);

        Button btn_sure = (Button) view.findViewById(R.id.btnDialogSure);
        Button btn_cancel = (Button) view.findViewById(R.id.btnDialogCancel);
        // After a year or month change, the picker's three values are rebuilt into a
        // year-month-day string and parsed. The result goes to updateDay on the UI thread. This
        // listener reuses the calendar created above.
        startTimePicker.setonYearChangeListener(() -> {
            getViewContext().runOnUiThread(() -> {
                Date selectDate = DateTimeUtils
                        .getDateTime(startTimePicker.getmYear().itemValue
                                + "-"
                                + startTimePicker.getmMonth().itemValue
                                + "-" + startTimePicker.getmDay().itemValue);
                calendar.setTime(selectDate);
                startTimePicker.updateDay(calendar);
            });
        });

        startTimePicker.setonMonthChangeListener(() -> {
            getViewContext().runOnUiThread(() -> {
                Date selectDate = DateTimeUtils
                        .getDateTime(startTimePicker.getmYear().itemValue
                                + "-"
                                + startTimePicker.getmMonth().itemValue
                                + "-" + startTimePicker.getmDay().itemValue);
                calendar.setTime(selectDate);
                startTimePicker.updateDay(calendar);
            });
        });

        // Confirm writes the picked date as yyyyMMdd. Single-digit months and days are zero-padded
        // to two digits, so the text is always eight digits.
        btn_sure.setOnClickListener(v -> {
            String parten = "00";
            DecimalFormat decimal = new DecimalFormat(parten);
            Date selectDate = DateTimeUtils
                    .getDateTime(startTimePicker.getmYear().itemValue
                            + "-"
                            + startTimePicker.getmMonth().itemValue
                            + "-"
                            + startTimePicker.getmDay().itemValue);

            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(selectDate);
            tvCardStartTime.setText(DateTimeUtils.formatDate(startCalendar.getTime(), "yyyyMMdd"));
            startTimeDialgo.dismiss();
        });
        btn_cancel.setOnClickListener(v -> startTimeDialgo.dismiss());
        startTimeDialgo.show();
    }

    //最终有效期
    private void showEndTimeDialog() {
        // Same picker layout as the start dialog. It is initialised with initEndSelected from
        // today's date rather than a date shifted back.
        MaterialDialog endTimeDialgo = new MaterialDialog.Builder(this).customView(R.layout.dialog_year_mouth_date_time_layout, true).build();
        View view = endTimeDialgo.getCustomView();
        endTimeDialgo.setTitle("截止日期");
        TimePickerForYear endTimePicker = (TimePickerForYear) view.findViewById(R.id.timePicker);
        TextView dialogTitle = (TextView) view.findViewById(R.id.txt_dialogTitle);

        dialogTitle.setText("截止日期");

        Calendar curCalendar = Calendar.getInstance();
        endTimePicker.initEndSelected(curCalendar);

        Button btn_sure = (Button) view.findViewById(R.id.btnDialogSure);
        Button btn_cancel = (Button) view.findViewById(R.id.btnDialogCancel);

        // Unlike the start dialog, each change here builds a fresh Calendar before calling
        // updateDay.
        endTimePicker.setonYearChangeListener(() -> {
            getViewContext().runOnUiThread(() -> {
                Date selectDate = DateTimeUtils
                        .getDateTime(endTimePicker.getmYear().itemValue
                                + "-"
                                + endTimePicker.getmMonth().itemValue
                                + "-" + endTimePicker.getmDay().itemValue);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(selectDate);
                endTimePicker.updateDay(calendar);
            });
        });

        endTimePicker.setonMonthChangeListener(() -> {
            getViewContext().runOnUiThread(() -> {
                Date selectDate = DateTimeUtils
                        .getDateTime(endTimePicker.getmYear().itemValue
                                + "-"
                                + endTimePicker.getmMonth().itemValue
                                + "-" + endTimePicker.getmDay().itemValue);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(selectDate);
                endTimePicker.updateDay(calendar);
            });
        });

        // Confirm stores the chosen end date as eight-digit yyyyMMdd text, read later by submit.
        btn_sure.setOnClickListener(v -> {

            String parten = "00";
            DecimalFormat decimal = new DecimalFormat(parten);
            Date selectDate = DateTimeUtils
                    .getDateTime(endTimePicker.getmYear().itemValue
                            + "-"
                            + endTimePicker.getmMonth().itemValue
                            + "-" + endTimePicker.getmDay().itemValue);

            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(selectDate);
            tvCardEndTime.setText(DateTimeUtils.formatDate(endCalendar.getTime(), "yyyyMMdd"));
            endTimeDialgo.dismiss();
        });

        btn_cancel.setOnClickListener(v -> endTimeDialgo.dismiss());

        endTimeDialgo.show();
    }

    /**
     * Registers a new listener on the shared UploadHelper for each call, so the latest call's
     * handler receives the result. The photo is decoded at half size, saved as a JPEG under a
     * random UUID name in the storage directory, and posted as form field "file" with the "app"
     * parameter.
     */
    protected void toUploadFile(String firstImagePath, ISetUploadPath uploadPathHandler) {
        UploadHelper uploadUtil = UploadHelper.getInstance();
        uploadUtil.setOnUploadProcessListener(new MyOnUploadProcessListener(uploadPathHandler));

        String fileKey = "file";
        Map<String, String> params = new HashMap<>();
        params.put("app", GlobalContext.getInstance().getUploadImgApp());
        // inSampleSize 2 halves each dimension. A 4000x3000 photo decodes to 2000x1500, a quarter
        // of the pixels.
        Bitmap bitmap = BitmapFactory.decodeFile(firstImagePath, getBitmapOption(2));
        String mUUID = UUID.randomUUID().toString();
        String mTempPath = FileUtils.getStorageDirectory() + mUUID;
        saveBitmap2file(bitmap, mTempPath + ".jpg");

        uploadUtil.uploadFile(mTempPath + ".jpg", fileKey, requestURL, params);
    }

    /**
     * Runs System.gc before the decode and marks the options purgeable. inSampleSize is passed
     * through unchanged.
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * 保存图片到文件File。
     *
     * @param bmp
     * @param filepath 文件名及路径*
     */
    static boolean saveBitmap2file(Bitmap bmp, String filepath) {
        // A failed decode gives a null bitmap; this returns false without creating a file.
        if (bmp == null) {
            return false;
        }
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        int quality = 95;
        OutputStream stream = null;
        try {
            // If the file cannot be opened for writing, this returns false and nothing is
            // compressed.
            stream = new FileOutputStream(filepath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        // JPEG at quality 95. The result reflects compress only; an error while closing is logged
        // and does not change it.
        boolean saved = bmp.compress(format, quality, stream);
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return saved;
    }


    /**
     * Results other than RESULT_OK, such as the user backing out of the camera, are ignored. The
     * loading overlay is then never shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_IDENTITY_DRIVE_FACE:
                showModalLoading();
                // The camera returns its paths under "select_result". Only the first is displayed
                // and uploaded, and the overlay stays up until the upload callback runs.
                mDriveFacePath = data.getStringArrayListExtra("select_result");
                Glide.with(this)
                        .load(mDriveFacePath.get(0))
                        .placeholder(R.mipmap.icon_user_drivecard)
                        .error(R.mipmap.icon_user_drivecard)
                        .centerCrop()
                        .crossFade()
                        .into(imgDriveFace);

                // The success callback stores the remote URL, which unlocks submit, and closes the
                // loading overlay.
                toUploadFile(mDriveFacePath.get(0), path -> {
                    mDriveFaceUrl = path;
                    closeModalLoading();
                });
                break;
            case REQUEST_IDENTITY_DRIVE_BACK:
                showModalLoading();
                mDriveBackPath = data.getStringArrayListExtra("select_result");
                Glide.with(this)
                        .load(mDriveBackPath.get(0))
                        .placeholder(R.mipmap.icon_user_drivecard_back)
                        .error(R.mipmap.icon_user_drivecard_back)
                        .centerCrop()
                        .crossFade()
                        .into(imgDriveBack);

                toUploadFile(mDriveBackPath.get(0), path -> {
                    mDriveBackUrl = path;
                    closeModalLoading();
                });
                break;
            default:
                break;
        }
    }

    /**
     * Receives the remote URL of one uploaded photo.
     */
    public interface ISetUploadPath {
        void setUploadPath(String path);
    }

    /**
     * Links an UploadHelper result back to the field for the side being uploaded. Only the
     * completion callback does any work.
     */
    private class MyOnUploadProcessListener implements UploadHelper.OnUploadProcessListener {

        private ISetUploadPath handlerUpload;

        MyOnUploadProcessListener(ISetUploadPath handlerUpload) {
            this.handlerUpload = handlerUpload;
        }

        @Override
        public void initUpload(int fileSize) {

        }

        @Override
        public void onUploadProcess(int uploadSize) {

        }

        @Override
        public void onUploadDone(int responseCode, String message) {
            // Response code 1 counts as success. On success the handler closes the loading
            // overlay; on any other code this method closes it itself.
            if (responseCode == 1) {
                Gson gson = new Gson();
                try {
                    // Rebuilds the response text from its bytes, decoded as UTF-8, before JSON
                    // parsing.
                    message = new String(message.getBytes(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Parses the body as a JSON object and hands its "url" entry to the handler.
                Map<String, String> value = gson.fromJson(message, new TypeToken<Map<String, Object>>() {
                }.getType());
                if (this.handlerUpload != null) {
                    this.handlerUpload.setUploadPath(value.get("url"));
                }
            } else {
                closeModalLoading();
                // On failure the toast depends on connectivity: a no-network message when offline,
                // otherwise a retry prompt.
                if (!NetworkUtils.isConnectedByState(IdentifyDriveCardDetailActivity.this)) {
                    toastS(R.string.network_not);
                } else {
                    toastS("图片上传失败！请重试");
                }
            }
        }
    }
}
