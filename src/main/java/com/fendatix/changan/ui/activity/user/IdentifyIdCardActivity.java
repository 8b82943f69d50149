/*
 * Runs the real-name verification screen. The user either verifies with a national ID card through
 * an OCR scan, or enters name, sex and certificate number for an officer's card or foreign
 * passport with one photo. init reads the member's verification state vreal: 0 and 3 make the form
 * editable and set up OCR, and any other state shows the stored record read-only. Photos are
 * uploaded through the shared UploadHelper, and the returned URLs are kept in fields that the Next
 * button checks before it hands a parameter map to the presenter. After a successful submit the
 * screen may open the driving-licence step, then sets RESULT_OK and closes.
 */
package com.fendatix.changan.ui.activity.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.MemberInfoBean;
import com.fendatix.changan.dao.URLHelper;
import com.fendatix.changan.presenter.user.IdentifyPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.changan.support.DrawSourceUtil;
import com.fendatix.changan.support.FileUtils;
import com.fendatix.changan.support.SPUtils;
import com.fendatix.changan.support.UploadHelper;
import com.fendatix.changan.support.aliyunscan.AppConfigurationInitializer;
import com.fendatix.changan.support.aliyunscan.IdCardAndDriveCardIdentify;
import com.fendatix.changan.support.huafuocr.AppHandler;
import com.fendatix.changan.support.huafuocr.SignUseCase;
import com.fendatix.changan.ui.activity.HomeActivity;
import com.fendatix.changan.view.user.IdentifyView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.netstate.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrano.photopicker.SelectModel;
import com.alrano.photopicker.intent.PhotoPickerIntent;
import com.alrano.photopicker.intent.PhotoPreviewIntent;
import com.squareup.picasso.Picasso;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.net.EXIDCardResult;
import com.webank.normal.tools.WLogger;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明:身份证信息编辑
 */

public class IdentifyIdCardActivity extends DkBaseActivity<IdentifyView, IdentifyPresenter> implements IdentifyView {
    /**
     * Request codes for onActivityResult; each selects which image view, path list and URL field
     * the returned photo fills.
     */
    private static final int REQUEST_IDENTITY_FACE_CODE = 10;
    private static final int REQUEST_IDENTITY_BACK_CODE = 20;
    private static final int REQUEST_IDENTITY_OFFICER = 30;
    private static final int REQUEST_IDENTITY_PASSPORT = 40;

    @Bind(R.id.view_title)
    CustomTitleView mTitle;

//    基本信息
    @Bind(R.id.tvIdentifyType)
    TextView tvIdentifyType;           //认证类型
    @Bind(R.id.linearIdCardImg)
    LinearLayout linearIdCardImg;  //身份证信息布局
    @Bind(R.id.img_user_idCard)
    ImageView imgUserIdCardFace;       //身份证人像面
    @Bind(R.id.img_user_idCard_back)
    ImageView imgUserIdCardBack;       //身份证国徽面
    @Bind(R.id.linearOfficerIdCard)
    LinearLayout linearOfficerIdCard;  //军官证or外籍护照信息布局
    @Bind(R.id.etRealName)
    EditText etRealName;               //姓名
    @Bind(R.id.tvUserSex)
    TextView tvUserSex;                //性别
    @Bind(R.id.etUserCarId)
    EditText etUserCarId;              //证件号
    @Bind(R.id.imgPassOrOfficalForIdentify)
    ImageView imgPassOrOfficalForIdentify; //军官证or外籍护照照片
    @Bind(R.id.tvUpLoadePhoto)
    TextView tvUpLoadePhoto;           //照片说明
    @Bind(R.id.tvIdentifyNote)
    TextView tvIdentifyNote;           //实名认证须知
    @Bind(R.id.tvIdCardNext)
    TextView tvIdCardNext;             // 下一步

    private int sex = 1;                   //1->男 0-》女
    /**
     * Copied from member info in init and defaults to 0 when absent; only 0 and 3 allow editing.
     */
    private int vreal = 0;               //认证状态

    /**
     * Holds the type id of the chosen entry: 1 ID card, 2 foreign passport, 3 officer's card. It
     * drives the layout switch, which picker request is started and how Next validates.
     */
    int identifyType = 1;  //实名认证类型
    /**
     * Server URLs returned by the upload callbacks for each photo; null until the matching upload
     * has reported back.
     */
    private String mPassPortUrl;
    private String mOfficerUrl;
    String mIdCardFaceUrl;
    String mIdCardBackUrl;
    /**
     * Local file paths from the picker's select_result extra, or compressed copies of them; only
     * index 0 is ever used.
     */
    private ArrayList<String> mIdCardPathFace = new ArrayList<>();
    private ArrayList<String> mIdCardPathBack = new ArrayList<>();
    private ArrayList<String> mOfficerPath = new ArrayList<>();
    private ArrayList<String> mPassPortPath = new ArrayList<>();

    /**
     * init reads this flag; true adds a Skip button that jumps to the home screen.
     */
    public static Intent newIntent(boolean firstStart) {
        Intent intent = new Intent(GlobalContext.getInstance(), IdentifyIdCardActivity.class);
        intent.putExtra("firstStart", firstStart);
        return intent;
    }

    /**
     * Without the extra, init reads firstStart as false, so no Skip button appears.
     */
    public static Intent newIntent() {
        Intent intent = new Intent(GlobalContext.getInstance(), IdentifyIdCardActivity.class);
        return intent;
    }


    private boolean firstStart;//是否是第一次启动

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identify_id_card;
    }

    @Override
    protected IdentifyPresenter createPresenter() {
        return new IdentifyPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setTitle("实名认证");
        firstStart = getIntent().getBooleanExtra("firstStart", false);
        if (firstStart) {
            // Skipping opens the home screen and finishes this one, so Back does not return here.
            mTitle.setRightButton("跳过", view -> {
                startActivity(HomeActivity.newIntent(true));
                finish();
            });
        }
        // The back button and vreal both depend on member info; with none loaded vreal stays 0 and
        // the form is editable.
        if (GlobalContext.getInstance().getMemberInfo() != null) {
            mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, view -> {
                finish();
            });
            vreal = GlobalContext.getInstance().getMemberInfo().getVreal() != null ? GlobalContext.getInstance().getMemberInfo().getVreal() : 0;
        }
        //判断是否能编辑身份证信息
        if (vreal == 0 || vreal == 3) {
            // The face image gets its click listener only in canEdit, so enterOcr can only run
            // after initOcr has created its helpers.
            canEdit();
            initOcr();
        } else {
            canNotEdit();
        }

    }

    /**
     * Choices for the type popup, filled by canEdit; a list position is not the same as a type id.
     */
    ArrayList<IdCardTypeBean> idCardTypeBeanArrayList;

    private void canEdit() {

        idCardTypeBeanArrayList = new ArrayList<>();
        // The order is ID card, officer's card, passport, so position 1 maps to type 3 and
        // position 2 to type 2. The click handler reads the id from the bean, not from the
        // position.
        IdCardTypeBean idCardTypeBean1 = new IdCardTypeBean(1, "身份证");
        IdCardTypeBean idCardTypeBean2 = new IdCardTypeBean(3, "军官证");
        IdCardTypeBean idCardTypeBean3 = new IdCardTypeBean(2, "外籍护照");
        idCardTypeBeanArrayList.add(idCardTypeBean1);
        idCardTypeBeanArrayList.add(idCardTypeBean2);
        idCardTypeBeanArrayList.add(idCardTypeBean3);

        // 启动阿里云识别
        AppConfigurationInitializer.init();

        // Each tap builds a fresh popup listing the three types. Picking one updates the label,
        // identifyType and the visible layout, then dismisses the popup.
        tvIdentifyType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View popView = LayoutInflater.from(IdentifyIdCardActivity.this).inflate(R.layout.layout_pop_view_city, null);
                final PopupWindow pop = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                pop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                pop.setOutsideTouchable(true);
                pop.setAnimationStyle(R.style.trip_pop_anim_style);
                pop.setFocusable(true);
                ListView list = (ListView) popView.findViewById(R.id.lv_pop);
                list.setAdapter(new IdCardTypeAdapter(getRxContext(), idCardTypeBeanArrayList, R.layout.item_pop_city_text));
                list.setOnItemClickListener((parent, view, position, id) -> {
                    tvIdentifyType.setText(idCardTypeBeanArrayList.get(position).getTypeName());
                    identifyType = idCardTypeBeanArrayList.get(position).getTypeId();
                    // Type 1 shows the two ID-card images. Types 2 and 3 share the single-photo
                    // layout and differ only in the default icon; for example, picking 外籍护照 gives
                    // typeId 2 and the passport icon.
                    switch (identifyType) {
                        case 1:
                            linearIdCardImg.setVisibility(View.VISIBLE);
                            linearOfficerIdCard.setVisibility(View.GONE);
                            break;
                        case 2:
                            linearIdCardImg.setVisibility(View.GONE);
                            linearOfficerIdCard.setVisibility(View.VISIBLE);
                            imgPassOrOfficalForIdentify.setImageResource(R.mipmap.icon_user_passport);
                            break;
                        case 3:
                            linearIdCardImg.setVisibility(View.GONE);
                            linearOfficerIdCard.setVisibility(View.VISIBLE);
                            imgPassOrOfficalForIdentify.setImageResource(R.mipmap.icon_user_officer);
                            break;
                    }
                    pop.dismiss();
                });
                //获取屏幕宽度
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                // The popup hangs below the type label, offset horizontally by the full display
                // width.
                pop.showAsDropDown(tvIdentifyType, width, 0);
            }
        });

        tvUserSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectSexDialog();
            }
        });
        //身份证ocr识别
        imgUserIdCardFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera access a dialog sends the user to settings instead of starting
                // the scan.
                if (!isCameraUseable()) {
                    showPermissionDialog("当前应用缺少相机拍照权限。\n请前往设置中点击-权限-打开所需权限。");
                } else {
                    enterOcr();
                }
            }
        });
        //军官证 or 外籍护照
        imgPassOrOfficalForIdentify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch starts the picker with a fresh empty selection, a limit of one photo
                // and the camera enabled. The result comes back to onActivityResult under the
                // passport or officer request code.
                if (identifyType == 2) {
                    // 拍照上传外籍护照
                    PhotoPickerIntent intent = new PhotoPickerIntent(IdentifyIdCardActivity.this);
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true);
                    intent.setMaxTotal(1);

                    mPassPortPath = new ArrayList<>();
                    intent.setSelectedPaths(mPassPortPath);
                    startActivityForResult(intent, REQUEST_IDENTITY_PASSPORT);
                } else if (identifyType == 3) {
                    // 拍照上传军官证
                    PhotoPickerIntent intent = new PhotoPickerIntent(IdentifyIdCardActivity.this);
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true);
                    intent.setMaxTotal(1);

                    mOfficerPath = new ArrayList<>();
                    intent.setSelectedPaths(mOfficerPath);
                    startActivityForResult(intent, REQUEST_IDENTITY_OFFICER);
                }
            }
        });

        tvIdCardNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For ID cards the OCR result and both uploaded URLs must be present. The checks
                // run in that order, so the first missing item is the one reported.
                if (identifyType == 1) {
                    if (exIdCardResult == null) {
                        toastL("请点击扫描，进行身份证识别");
                    } else if (TextUtils.isEmpty(mIdCardFaceUrl)) {
                        toastS("请上传身份证正面");
                    } else if (TextUtils.isEmpty(mIdCardBackUrl)) {
                        toastS("请上传身份证背面");
                    } else {
                        uploadScanIdCardMessage();//提交身份证识别信息
                    }
                } else {
                    // Other types need a name and a certificate number. The photo URL comes from
                    // the field matching the type: passport for 2, officer's card otherwise.
                    if (TextUtils.isEmpty(etRealName.getText().toString())) {
                        toastS("请输入真实姓名");
                    } else if (TextUtils.isEmpty(etUserCarId.getText().toString())) {
                        toastS("请输入证件号");
                    } else {

                        HashMap<String, Object> passPortParams = new HashMap<>();
                        // The mobile number is read from preferences under userName, with an empty
                        // default.
                        passPortParams.put("mobile", SPUtils.get(IdentifyIdCardActivity.this, "userName", "").toString());
                        passPortParams.put("realName", etRealName.getText().toString());
                        passPortParams.put("sex", sex);
                        passPortParams.put("certifyNum", etUserCarId.getText().toString());
                        passPortParams.put("certifyType", identifyType);
                        if (identifyType == 2) {
                            passPortParams.put("certifyImg", mPassPortUrl);
                        } else {
                            passPortParams.put("certifyImg", mOfficerUrl);
                        }
                        presenter.authInfoIdentify(passPortParams);
                    }
                }
            }
        });
    }

    private void canNotEdit() {
        // Shows the stored record read-only: only the single-photo layout, no note or Next button,
        // and every input disabled.
        tvIdentifyNote.setVisibility(View.GONE);
        tvIdCardNext.setVisibility(View.GONE);
        linearIdCardImg.setVisibility(View.GONE);
        linearOfficerIdCard.setVisibility(View.VISIBLE);

        MemberInfoBean memberInfoBean = GlobalContext.getInstance().getMemberInfo();
        // Only types 2 and 3 change the type label; any other stored type keeps the text set by
        // the layout.
        if (memberInfoBean.getCertifyType() == 2) {
            tvIdentifyType.setText("外籍护照");
        }
        if (memberInfoBean.getCertifyType() == 3) {
            tvIdentifyType.setText("军官证");
        }
        // Clears any icon drawn beside the type label, since the type cannot change here.
        tvIdentifyType.setCompoundDrawables(null, null, null, null);
        // A null or empty name or certificate number shows as blank.
        etRealName.setText(TextUtils.isEmpty(memberInfoBean.getName()) ? "" : memberInfoBean.getName());
        tvUserSex.setText(memberInfoBean.getSexText());
        etUserCarId.setText(TextUtils.isEmpty(memberInfoBean.getCertifyNum()) ? "" : memberInfoBean.getCertifyNum());
        etRealName.setFocusable(false);
        etRealName.setEnabled(false);
        tvUserSex.setFocusable(false);
        tvUserSex.setEnabled(false);
        etUserCarId.setFocusable(false);
        etUserCarId.setEnabled(false);

        // When a stored photo exists, Picasso loads it with the splash icon as placeholder and
        // error image. Tapping it opens a preview of that one URL with no delete button.
        if (!TextUtils.isEmpty(memberInfoBean.getCertifyImage())) {
            Picasso.with(GlobalContext.getInstance())
                    .load(memberInfoBean.getCertifyImage())
                    .fit().centerCrop()
                    .placeholder(R.mipmap.icon_splash)
                    .error(R.mipmap.icon_splash)
                    .tag(GlobalContext.getInstance())
                    .into(imgPassOrOfficalForIdentify);

            imgPassOrOfficalForIdentify.setOnClickListener(v -> {
                PhotoPreviewIntent intent = new PhotoPreviewIntent(this);
                intent.setCurrentItem(0);
                intent.hasDeleteButton(false);
                ArrayList<String> mPathIdCard = new ArrayList<>();
                mPathIdCard.add(memberInfoBean.getCertifyImage());
                intent.setPhotoPaths(mPathIdCard);
                startActivity(intent);
            });
        }
    }

    /**
     * 选择性别
     */
    private void showSelectSexDialog() {
        // Reuses the dialog_photograph layout and relabels its photograph and selectforlocal
        // buttons. A choice sets sex to 1 or 0 and updates the label; cancel leaves both
        // unchanged.
        View dialogview = LayoutInflater.from(IdentifyIdCardActivity.this).inflate(R.layout.dialog_photograph, null);
        final AlertDialog dialog1 = new AlertDialog.Builder(IdentifyIdCardActivity.this).create();
        // The window attributes are changed after show, giving a full-width dialog at the bottom
        // of the screen.
        dialog1.show();
        Window w = dialog1.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        w.setAttributes(lp);
        w.setContentView(dialogview);
        w.setGravity(Gravity.BOTTOM); // dialog显示在底部

        TextView photograph = (TextView) dialogview.findViewById(R.id.photograph);
        TextView selectforlocal = (TextView) dialogview.findViewById(R.id.selectforlocal);
        TextView cancel = (TextView) dialogview.findViewById(R.id.cancel);
        photograph.setText("男");
        selectforlocal.setText("女");
        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = 1;
                tvUserSex.setText("男");
                dialog1.cancel();
            }
        });

        selectforlocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = 0;
                tvUserSex.setText("女");
                dialog1.cancel();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.cancel();
            }
        });
    }

    @Override
    public void authInfoIdentifyResult(CommonResultBean commonResultBean) {
        toastS("提交成功");

        // The driving-licence step opens when member info is missing or its vdrive is null, 0 or
        // 3; other values skip it. In every case the screen then reports RESULT_OK and finishes.
        if (GlobalContext.getInstance().getMemberInfo() != null) {
            if (GlobalContext.getInstance().getMemberInfo().getVdrive() == null || GlobalContext.getInstance().getMemberInfo().getVdrive() == 0
                    || GlobalContext.getInstance().getMemberInfo().getVdrive() == 3) {
                startActivity(IdentifyDriveCardActivity.newIntent());
            }
        } else {
            startActivity(IdentifyDriveCardActivity.newIntent());
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Pairs a type id with its display name for the popup list. As an inner class, each instance
     * holds a reference to the activity.
     */
    public class IdCardTypeBean {
        private int typeId;
        private String typeName;

        public IdCardTypeBean() {
        }

        public IdCardTypeBean(int typeId, String typeName) {
            this.typeId = typeId;
            this.typeName = typeName;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }

    /**
     * Binds each type name into the text view of item_pop_city_text.
     */
    public class IdCardTypeAdapter extends SuperAdapter<IdCardTypeBean> {
        public IdCardTypeAdapter(Context context, List<IdCardTypeBean> data, int layoutResId) {
            super(context, data, layoutResId);
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int position, IdCardTypeBean item) {
            holder.setText(R.id.text, item.getTypeName());
        }
    }

    /************************************************Ocr*****************************************/


    private static final String TAG = "IdentifyIdCardActivity";
    /**
     * Destination of every photo upload made by toUploadFile.
     */
    private static String requestURL = URLHelper.IMG_SERVER;// 上传图片的路径
    /**
     * Static, so every instance of the activity shares it; enterOcr sets it to true and
     * isOcrActivity reports it.
     */
    private static boolean isOcrActivity = false;
    /**
     * Set by initOcr and left null on the read-only path.
     */
    private AppHandler appHandler;
    private SignUseCase signUseCase;

    /**
     * Per-scan values set by enterOcr. startOcrActivity reuses userId and nonce to build the SDK
     * input, so it depends on enterOcr having run first.
     */
    String orderNo;
    String userId;
    String nonce;

    /**
     * Used both in enterOcr's sign request and in startOcrActivity's input data.
     */
    String appId = "YOUR_OCR_APP_ID";
    String openApiAppVersion = "1.0.0";

    private void initOcr() {
        appHandler = new AppHandler(this);
        signUseCase = new SignUseCase(appHandler);
    }

    // 跳转身份证OCR识别识别
    private void enterOcr() {
        // Shows the loading indicator, which the login callbacks in startOcrActivity close. The
        // order and user ids embed the current time in milliseconds, the nonce is 32 random
        // letters, and all of them go to the sign use case with the mode, app id and version.
        showModalLoading();
        isOcrActivity = true;
        orderNo = "orderNo_ocr" + System.currentTimeMillis();
        userId = "userId_ocr" + System.currentTimeMillis();
        nonce = randomAlphabetic(32);
        signUseCase.execute("data_mode_ocr", appId, userId, nonce, openApiAppVersion);
    }

    /**
     * Builds count letters from SecureRandom. The remainder of nextInt by 52 lies in -51..51 and
     * abs maps it to 0..51; values 26..51 become lowercase letters and 0..25 uppercase. For
     * example, 30 gives 30-26+97=101, 'e', and 3 gives 3+65=68, 'D'. If the generator cannot be
     * created, the exception is printed and an empty string is returned.
     */
    public static String randomAlphabetic(int count) {
        String rst = "";
        try {
            SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < count; i++) {
                int randomNum = Math.abs(secureRandom.nextInt() % 52);
                if (randomNum >= 26) {
                    stringBuffer.append((char) (randomNum - 26 + 97));
                } else {
                    stringBuffer.append((char) (randomNum + 65));
                }
            }
            rst = stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rst;
    }
    public static boolean isOcrActivity() {
        return isOcrActivity;
    }

    /**
     * Set by a completed scan and read by Next and uploadScanIdCardMessage; null means there is no
     * usable scan yet.
     */
    EXIDCardResult exIdCardResult;

    /**
     * Initialises the OCR SDK with the given sign and order number plus the app id, version, nonce
     * and user id. Login success closes the loading indicator and opens the ID-card scanner in
     * normal mode; login failure closes it and shows a toast.
     */
    public void startOcrActivity(String sign, String orderNoStr) {
        Bundle data = new Bundle();
        WbCloudOcrSDK.InputData inputData = new WbCloudOcrSDK.InputData(orderNoStr, appId, openApiAppVersion, nonce, userId, sign, "ip=xxx.xxx.xxx.xxx", "lgt=xxx,xxx;lat=xxx.xxx");

        data.putSerializable("inputData", inputData);
        data.putString("title_bar_color", "#ffffff");
        data.putString("title_bar_content", "身份证识别");
        data.putString("water_mask_text", "仅供本次业务使用");
        data.putLong("scan_time", 20000L);

        WbCloudOcrSDK.getInstance().init(this, data, new WbCloudOcrSDK.OcrLoginListener() {
            @Override
            public void onLoginSuccess() {
                closeModalLoading();
                // 登录成功，开始调用SDK
                WbCloudOcrSDK.getInstance().startActivityForOcr(IdentifyIdCardActivity.this, new WbCloudOcrSDK.IDCardScanResultListener() {
                    @Override
                    public void onFinish(String resultCode, String resultMsg) {
                        // 识别成功或者用户取消时，会返回回调
                        // resultCode为OCR识别返回的code值，resultMsg为OCR识别返回的msg

                        if("0".equals(resultCode)){
                            // Result code "0" means a result came back. Any other code shows the
                            // scan-fail dialog, which offers a retake or manual entry.
                            WLogger.d(TAG,"识别成功");
                            WbCloudOcrSDK.getInstance().getModeType();
                            WLogger.d(TAG,"识别的身份证结果为" + WbCloudOcrSDK.getInstance().getResultReturn());
                            exIdCardResult = WbCloudOcrSDK.getInstance().getResultReturn();
                            if(exIdCardResult == null){
                                // A null result leaves exIdCardResult null, so Next keeps asking
                                // for a scan.
                                toastL("未获取到扫描结果，请重新点击扫描");
                            }else{
                                    Glide.with(IdentifyIdCardActivity.this).
                                            load(exIdCardResult.frontFullImageSrc)
                                            .placeholder(R.mipmap.icon_user_idcard)
                                            .error(R.mipmap.icon_user_idcard)
                                            .centerCrop()
                                            .crossFade()
                                            .into(imgUserIdCardFace);

                                    // The back image view is made visible here so both card sides
                                    // from the SDK appear.
                                    imgUserIdCardBack.setVisibility(View.VISIBLE);
                                    Glide.with(IdentifyIdCardActivity.this).
                                            load(exIdCardResult.backFullImageSrc)
                                            .placeholder(R.mipmap.icon_user_idcard_back)
                                            .error(R.mipmap.icon_user_idcard_back)
                                            .centerCrop()
                                            .crossFade()
                                            .into(imgUserIdCardBack);

                                // Loading stays up across both uploads. The back upload starts
                                // only inside the front callback, and loading closes only after
                                // the back URL arrives. This keeps one upload at a time on the
                                // shared UploadHelper, whose listener each toUploadFile call
                                // replaces.
                                showModalLoading();

                                toUploadFile(exIdCardResult.frontFullImageSrc, path -> {
                                    mIdCardFaceUrl = path;
                                    toUploadFile(exIdCardResult.backFullImageSrc, new ISetUploadPath() {
                                        @Override
                                        public void setUploadPath(String path) {
                                            mIdCardBackUrl = path;
                                            closeModalLoading();
                                        }
                                    });
                                });

                            }

                        }else{
                            WLogger.d(TAG,"识别失败:"+resultCode+"--"+resultMsg);
                            showScanFailDialog();
                        }

                    }
                }, WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeNormal);
            }

            @Override
            public void onLoginFailed(String errorCode, String errorMsg) {
                closeModalLoading();
                // -20000 is reported as wrong input parameters; other codes show both the code and
                // the message.
                if (errorCode.equals("-20000")) {
                    Toast.makeText(IdentifyIdCardActivity.this, "传入参数有误！"+errorMsg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(IdentifyIdCardActivity.this, "登录OCR sdk失败！errorCode= " + errorCode+" ;errorMsg="+errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private void uploadScanIdCardMessage() {
        // Requires a non-null exIdCardResult, which Next checks first. Name, number, nation and
        // order number come straight from the OCR result, and sex is 1 only when the text equals
        // 男, otherwise 0. The front URL goes under certifyImg and the back URL under
        // certifyImgPositive, with certifyType fixed at 1.
        HashMap<String, Object> passPortParams = new HashMap<>();
        passPortParams.put("aCertifyNum", exIdCardResult.cardNum);
        passPortParams.put("aRealName", exIdCardResult.name);
        passPortParams.put("aSex", exIdCardResult.sex.equals("男") ? 1 : 0);
        passPortParams.put("nation", exIdCardResult.nation);
        passPortParams.put("orderNo", exIdCardResult.orderNo);
        passPortParams.put("certifyType", 1);
        passPortParams.put("certifyImg", mIdCardFaceUrl);
        passPortParams.put("certifyImgPositive", mIdCardBackUrl);

        passPortParams.put("mobile", SPUtils.get(this, "userName", "").toString());
        presenter.authInfoIdentify(passPortParams);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled picker, is ignored and no loading indicator
        // is shown.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IDENTITY_FACE_CODE: //身份证正面
                    // Reads the chosen path from select_result and shows it at once. The size
                    // checks, recognition and upload then run on a new thread so the main thread
                    // is not blocked.
                    showModalLoading();

                    mIdCardPathFace = data.getStringArrayListExtra("select_result");
                    Glide.with(IdentifyIdCardActivity.this).load(mIdCardPathFace.get(0)).placeholder(R.mipmap.icon_user_idcard).error(R.mipmap.icon_user_idcard).centerCrop().crossFade().into(imgUserIdCardFace);
                    new Thread(()->{
                        try {
                            fileSize = DrawSourceUtil.getFileSize(mIdCardPathFace.get(0));
                            System.out.println(fileSize*1.0/1000.0/1024.0+"M-----idCardFileSize");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Size in MB is bytes/1000/1024. For example, 2,000,000 bytes gives about
                        // 1.95 and is compressed, while 1,500,000 gives about 1.46 and is not.
                        // Each pass decodes at half width and height, writes a new JPEG, puts its
                        // path at index 0 and measures again.
                        while (fileSize*1.0/1000.0/1024.0 > 1.5){
                            zipFile(mIdCardPathFace.get(0),filePath -> {
                                mIdCardPathFace.clear();
                                mIdCardPathFace.add(0,filePath);
                            });
                            try {
                                fileSize = DrawSourceUtil.getFileSize(mIdCardPathFace.get(0));
                                System.out.println(fileSize*1.0/1000.0/1024.0+"M-----secondidCardFileSize");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs recognition on the face side. The reply is cut from its first '{',
                        // and outputs[0].outputValue.dataValue holds a second JSON string that is
                        // parsed again; its success flag decides the outcome.
                        IdCardAndDriveCardIdentify.idCardIdentityAsyncTest(mIdCardPathFace.get(0), "face", result -> {
                            System.out.println("cardResultValueresult--->" + result);
                            if (!TextUtils.isEmpty(result) && result.indexOf("{") != -1) {
                                try {
                                    String jsonStr = result.trim().substring(result.indexOf("{"));
                                    String output = new JSONObject(jsonStr).getJSONArray("outputs")
                                            .getJSONObject(0)
                                            .getJSONObject("outputValue")
                                            .getString("dataValue");
                                    JSONObject out = new JSONObject(output);
                                    if (out.getBoolean("success")) {
                                        scanSex = out.getString("sex");
                                        realName = out.getString("name");
                                        realNum = out.getString("num");
                                        nationality = out.getString("nationality");
                                        System.out.printf(realName + "," + realNum + "," + scanSex);
                                        // A missing sex, name or number counts as a failed scan.
                                        // Message 1 resets the face image and shows the fail
                                        // dialog through mIdCardScanHandler, off this background
                                        // thread.
                                        if (TextUtils.isEmpty(scanSex) || TextUtils.isEmpty(realName) || TextUtils.isEmpty(realNum)) {
                                            closeModalLoading();
                                            Message msg = new Message();
                                            msg.what = 1;
                                            mIdCardScanHandler.sendMessage(msg);
                                            return;
                                        }
                                        // Only a complete read uploads the photo, and the returned
                                        // URL fills mIdCardFaceUrl.
                                        toUploadFile(mIdCardPathFace.get(0), path -> {
                                            mIdCardFaceUrl = path;
                                        });
                                    } else {
                                        Message msg = new Message();
                                        msg.what = 1;
                                        mIdCardScanHandler.sendMessage(msg);
                                        System.out.println("predict error");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Loading closes once parsing ends, also after a JSON error,
                                // without waiting for the upload started above.
                                closeModalLoading();
                            } else {
                                closeModalLoading();
                                Message msg = new Message();
                                msg.what = 1;
                                mIdCardScanHandler.sendMessage(msg);
                            }
                        });
                    }).start();
                    break;

                case REQUEST_IDENTITY_BACK_CODE://扫描身份证国徽面
                    // Follows the same flow as the face side, but recognition runs in back mode
                    // and failures send message 2, which resets the back image.
                    showModalLoading();
                    mIdCardPathBack = data.getStringArrayListExtra("select_result");
                    Glide.with(IdentifyIdCardActivity.this).load(mIdCardPathBack.get(0)).placeholder(R.mipmap.icon_user_idcard_back).error(R.mipmap.icon_user_idcard_back).centerCrop().crossFade().into(imgUserIdCardBack);
                    new Thread(()->{
                        try {
                            fileSize = DrawSourceUtil.getFileSize(mIdCardPathBack.get(0));
                            System.out.println(fileSize*1.0/1000.0/1024.0+"M-----idCardFileSize");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        while (fileSize*1.0/1000.0/1024.0 > 1.5){
                            System.out.println(mIdCardPathBack.get(0)+"-----firstIdBackPath");
                            zipFile(mIdCardPathBack.get(0),filePath -> {
                                mIdCardPathBack.clear();
                                mIdCardPathBack.add(0,filePath);
                                System.out.println(mIdCardPathBack.get(0)+"-----secondidBackPath");
                            });
                            try {
                                fileSize = DrawSourceUtil.getFileSize(mIdCardPathBack.get(0));
                                System.out.println(fileSize*1.0/1000.0/1024.0+"M-----secondidCardFileSize");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        IdCardAndDriveCardIdentify.idCardIdentityAsyncTest(mIdCardPathBack.get(0), "back", result -> {
                            System.out.println("cardResultValueresult--->" + result);
                            if (!TextUtils.isEmpty(result) && result.indexOf("{") != -1) {
                                try {
                                    String jsonStr = result.trim().substring(result.indexOf("{"));
                                    String output = new JSONObject(jsonStr).getJSONArray("outputs")
                                            .getJSONObject(0)
                                            .getJSONObject("outputValue")
                                            .getString("dataValue");
                                    JSONObject out = new JSONObject(output);
                                    if (out.getBoolean("success")) {
                                        // The validity dates and issuer are only printed; success
                                        // alone triggers the upload that sets mIdCardBackUrl.
                                        String start_date = out.getString("start_date");
                                        String end_date = out.getString("end_date");
                                        String issue = out.getString("issue");
                                        System.out.printf(" start_date : %s \n end_date : %s\n issue : %s\n ", start_date, end_date,issue);

                                        toUploadFile(mIdCardPathBack.get(0), path -> {
                                            mIdCardBackUrl = path;
                                        });

                                    } else {
                                        Message msg = new Message();
                                        msg.what = 2;
                                        mIdCardScanHandler.sendMessage(msg);
                                        System.out.println("predict error");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                closeModalLoading();

                            } else {
                                closeModalLoading();
                                Message msg = new Message();
                                msg.what = 2;
                                mIdCardScanHandler.sendMessage(msg);
                            }
                        });
                    }).start();
                    break;
                case REQUEST_IDENTITY_OFFICER://扫描军官证
                    // Officer and passport photos skip the size check and recognition. The picked
                    // file is shown and uploaded directly, and loading closes once the URL is
                    // stored.
                    showModalLoading();
                    mOfficerPath = data.getStringArrayListExtra("select_result");
                    Glide.with(IdentifyIdCardActivity.this).load(mOfficerPath.get(0)).placeholder(R.mipmap.icon_user_officer).error(R.mipmap.icon_user_officer).centerCrop().crossFade().into(imgPassOrOfficalForIdentify);
                    toUploadFile(mOfficerPath.get(0), new ISetUploadPath() {
                        @Override
                        public void setUploadPath(String path) {
                            mOfficerUrl = path;
                            closeModalLoading();
                        }
                    });
                    break;
                case REQUEST_IDENTITY_PASSPORT://扫描外籍护照
                    // Works like the officer case but fills mPassPortUrl and uses the passport
                    // icon as the default image.
                    showModalLoading();
                    mPassPortPath = data.getStringArrayListExtra("select_result");
                    Glide.with(IdentifyIdCardActivity.this).load(mPassPortPath.get(0)).placeholder(R.mipmap.icon_user_passport).error(R.mipmap.icon_user_passport).centerCrop().crossFade().into(imgPassOrOfficalForIdentify);
                    toUploadFile(mPassPortPath.get(0), new ISetUploadPath() {
                        @Override
                        public void setUploadPath(String path) {
                            mPassPortUrl = path;
                            closeModalLoading();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Starts at 1 byte, below the 1.5 MB limit. It is a field, so the face and back threads both
     * write it.
     */
    private long fileSize = 1;

    /**
     * Filled from the face-side recognition result on the background thread.
     */
    private String scanSex;
    private String realName;
    private String realNum;
    private String nationality;


    /**
     * Built with the activity, so it handles messages on that thread's looper, which lets
     * recognition threads reach views through it. what 1 means the face side and 2 the back side.
     */
    private Handler mIdCardScanHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                imgUserIdCardFace.setImageResource(R.mipmap.icon_user_idcard);
                showScanFailDialog();
            } else if (msg.what == 2) {
                imgUserIdCardBack.setImageResource(R.mipmap.icon_user_idcard_back);
                showScanFailDialog();
            }
        }
    };

    private void showScanFailDialog() {
        // Retake only dismisses the dialog. Manual entry finishes this screen and opens the detail
        // screen with true.
        DialogUtil.createTwoButtonMessageDialog(IdentifyIdCardActivity.this, "提示", "照片识别失败，是否手动输入？", "重新拍摄", "手动输入", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dimissDialog();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        startActivity(IdentifyIdCardDetailActivity.newIntent(true));
                    }
                });
    }


    /**
     * Decodes the photo at half size, writes it as a quality-95 JPEG with a random UUID name under
     * the storage directory, and uploads that copy in the file field with the app name as a
     * parameter. The result reaches uploadPathHandler through a new listener set on the shared
     * UploadHelper instance, so a later call replaces the listener of an earlier one.
     */
    protected void toUploadFile(String firstImagePath, ISetUploadPath uploadPathHandler) {

        UploadHelper uploadUtil = UploadHelper.getInstance();
        uploadUtil.setOnUploadProcessListener(new MyOnUploadProcessListener(uploadPathHandler));
        String fileKey = "file";
        Map<String, String> params = new HashMap<String, String>();
        params.put("app", GlobalContext.getInstance().getUploadImgApp());
        Bitmap bitmap = BitmapFactory.decodeFile(firstImagePath, getBitmapOption(2));
        String mUUID = UUID.randomUUID().toString();
        String mTempPath = FileUtils.getStorageDirectory() + mUUID;
        saveBitmap2file(bitmap, mTempPath + ".jpg");
        uploadUtil.uploadFile(mTempPath + ".jpg", fileKey, requestURL, params);

    }

    /**
     * Receives the path of the compressed copy made by zipFile.
     */
    interface filePathCallBack{
        void filePath(String filePath);
    }
    /**
     * Does the same decode and write as toUploadFile but without uploading. The callback runs
     * synchronously with the new path, so the caller's list already holds it before the next size
     * check.
     */
    private void zipFile(String firstImagePath, filePathCallBack mFilePathCallBack) {
        Bitmap bitmap = BitmapFactory.decodeFile(firstImagePath, getBitmapOption(2));
        String mUUID = UUID.randomUUID().toString();
        String mTempPath = FileUtils.getStorageDirectory() + mUUID;
        saveBitmap2file(bitmap, mTempPath + ".jpg");
        String  zipCardFile = mTempPath + ".jpg";
        mFilePathCallBack.filePath(zipCardFile);
    }

    /**
     * Returns false for a null bitmap, for example when decoding failed, or when the file cannot
     * be opened; otherwise it returns the result of compress. The finally block closes the stream
     * on every path.
     */
    static boolean saveBitmap2file(Bitmap bmp, String path) {
        if (bmp == null) {
            return false;
        }
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        int quality = 95;
        OutputStream stream = null;
        try {
            stream = new FileOutputStream(path);
            return bmp.compress(format, quality, stream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * inSampleSize 2 keeps every second pixel in each direction, so a 4000x3000 photo decodes as
     * 2000x1500, a quarter of the pixels. A garbage collection is requested first, before the
     * large decode.
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * Passes UploadHelper events to one ISetUploadPath; the size and progress events are ignored.
     */
    private class MyOnUploadProcessListener implements UploadHelper.OnUploadProcessListener {

        private ISetUploadPath handlerUpload;

        MyOnUploadProcessListener(ISetUploadPath handlerUpload) {
            super();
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
            // Response code 1 means success: Gson parses the body as a JSON object and its url
            // entry goes to the handler. Any other code closes loading and reports either no
            // network or a failed upload.
            if (responseCode == 1) {
                Gson gson = new Gson();
                try {
                    message = new String(message.getBytes(), "utf-8");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                Map<String, String> value = gson.fromJson(message, new TypeToken<Map<String, Object>>() {
                }.getType());
                if (handlerUpload != null) {
                    handlerUpload.setUploadPath(value.get("url"));
                }
            } else {
                closeModalLoading();
                if (!NetworkUtils.isConnectedByState(IdentifyIdCardActivity.this)) {
                    toastS(R.string.network_not);
                } else {
                    toastS("图片上传失败！请重试");
                }

            }
        }
    }

    /**
     * Receives the server URL of an uploaded photo; the value is null when the reply has no url
     * entry.
     */
    public interface ISetUploadPath {
        void setUploadPath(String path);
    }


}
