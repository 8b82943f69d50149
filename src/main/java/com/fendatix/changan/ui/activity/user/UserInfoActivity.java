/*
 * Shows the signed-in member's profile and starts the flows that edit it: avatar change, ID card
 * verification by OCR scan, driving licence verification, and editor screens for phone, unit,
 * emergency contact and email. presenter.getUserInfo feeds userInfo and initData, which colour and
 * fill each row. Any screen opened with request code 102 triggers a reload when it returns. The
 * avatar path runs camera or gallery, then crop, then upload, then presenter.updateHead. The ID
 * path runs enterOcr, startOcrActivity, uploadIdCarData, two chained uploads, then
 * presenter.authInfoIdentify. mPath, nonce, userId and exIdCardResult are shared across these
 * steps.
 */
package com.fendatix.changan.ui.activity.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.MemberInfoBean;
import com.fendatix.changan.dao.URLHelper;
import com.fendatix.changan.presenter.user.UserInfoPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.DialogUtil;
import com.fendatix.changan.support.DrawSourceUtil;
import com.fendatix.changan.support.FileUtils;
import com.fendatix.changan.support.SPUtils;
import com.fendatix.changan.support.SpannalbeStringUtils;
import com.fendatix.changan.support.UploadHelper;
import com.fendatix.changan.support.huafuocr.AppHandler;
import com.fendatix.changan.support.huafuocr.SignUseCase;
import com.fendatix.changan.view.user.UserInfoView;
import com.fendatix.changan.widget.CircleTransform;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.netstate.NetworkUtils;
import com.fendatix.common.support.EventBusHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.net.EXIDCardResult;
import com.webank.normal.tools.WLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Personal information screen.
 */
public class UserInfoActivity extends DkBaseActivity<UserInfoView, UserInfoPresenter> implements UserInfoView, View.OnClickListener {
    private static final String TAG = "UserInfoActivity";
    @Bind(R.id.tvUserIdCardIdentify)
    TextView tvUserIdCardIdentify;
    @Bind(R.id.tvUserDriveCardIdentify)
    TextView tvUserDriveCardIdentify;
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.imgUserAvatar)
    ImageView mImgUserAvatar;
    @Bind(R.id.tvUserUnitName)
    TextView mTvUserUnitName;
    @Bind(R.id.tvUserPhone)
    TextView mTvUserPhone;
    @Bind(R.id.tvUserUrgent)
    TextView tvUserUrgent;
    @Bind(R.id.tvUserMailBox)
    TextView tvUserMailBox;
    /**
     * Bottom-sheet dialog that offers camera, gallery or cancel; it is kept so the crop result can
     * dismiss it.
     */
    private AlertDialog dialog1;
    private AppHandler appHandler;
    private SignUseCase signUseCase;
    private EXIDCardResult exIdCardResult;
    /**
     * Local paths of the scanned card images; compression may replace them with smaller copies
     * before upload.
     */
    private String frontImg;
    private String backImg;
    /**
     * Static, so other classes can read it through isOcrActivity() without an instance; enterOcr
     * sets it to true.
     */
    private static boolean isOcrActivity = false;
    private final int REQUEST_CODE_PHOTOGRARH = 111;
    private final int REQUEST_CODE_SELECTFROLOCAL = 222;
    final int REQUEST_CODE_CUT_PHOTO = 333;
    /**
     * Base path without extension: the camera writes to mPath + ".jpg" and the cropped avatar is
     * saved to mPath + "_1.jpg". It is saved in the instance state because the activity may be
     * recreated while the camera is open.
     */
    private String mPath;// path
    private static String requestURL = URLHelper.IMG_SERVER;// server address
    /**
     * Edge in pixels of the square crop requested for the avatar.
     */
    final int TARGET_HEAD_SIZE = 150;
    private String mIdCardFaceUrl;
    private String mIdCardBackUrl;
    String orderNo;
    String userId;
    /**
     * Set by enterOcr and read again by startOcrActivity, so the SDK input uses the same values
     * that were sent for signing.
     */
    String nonce;
    String appId = "YOUR_APP_ID";
    String openApiAppVersion = "1.0.0";

    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), UserInfoActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The back button reports RESULT_OK to the caller before closing.
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, view -> {
            setResult(RESULT_OK);
            finish();
        });
        mTitle.setTitle("个人信息");
        // Restores the pending photo path so that REQUEST_CODE_PHOTOGRARH can still find the
        // camera file after recreation.
        if (savedInstanceState != null) {
            mPath = savedInstanceState.getString("mPath");
        }
        presenter.getUserInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mPath", mPath);
    }

    private void initData(MemberInfoBean memberInfo) {
        // default avatar when none is set
        if (memberInfo != null && !TextUtils.isEmpty(memberInfo.getHeaderImg())) {
            Picasso.with(GlobalContext.getInstance()).load(memberInfo.getHeaderImg()).fit().centerCrop()
                    .transform(new CircleTransform()).error(R.mipmap.icon_user_avatar_normal).into(mImgUserAvatar);
        } else {
            Picasso.with(GlobalContext.getInstance()).load(R.mipmap.icon_user_avatar_normal).fit().centerCrop()
                    .transform(new CircleTransform()).into(mImgUserAvatar);
        }
        // A value of 1 shows grey text and anything else, including null, shows orange;
        // getVStatusText receives 0 in place of null.
        if (memberInfo.getVreal() != null && (memberInfo.getVreal() == 1)) {
            tvUserIdCardIdentify.setTextColor(Color.parseColor("#9DA7AB"));
        } else {
            tvUserIdCardIdentify.setTextColor(Color.parseColor("#F7941C"));
        }
        tvUserIdCardIdentify.setText(memberInfo.getVStatusText(memberInfo.getVreal() == null ? 0 : memberInfo.getVreal()));
        if (memberInfo.getVdrive() != null && (memberInfo.getVdrive() == 1)) {
            tvUserDriveCardIdentify.setTextColor(Color.parseColor("#9DA7AB"));
        } else {
            tvUserDriveCardIdentify.setTextColor(Color.parseColor("#F7941C"));
        }
        tvUserDriveCardIdentify.setText(memberInfo.getVStatusText(memberInfo.getVdrive() == null ? 0 : memberInfo.getVdrive()));

        // Unit audit states 0 to 3 each set their own text, with states 1 and 3 shown in grey; any
        // other value leaves the text as it was.
        switch (memberInfo.getUnitAuditState()) {
            case 0:
                mTvUserUnitName.setText("成为协议单位用户");
                break;
            case 1:
                mTvUserUnitName.setText(SpannalbeStringUtils.setTextColor("申请中", Color.parseColor("#9DA7AB")));
                break;
            case 2:
                mTvUserUnitName.setText(memberInfo.getUnitName());
                break;
            case 3:
                mTvUserUnitName.setText(SpannalbeStringUtils.setTextColor("申请失败", Color.parseColor("#9DA7AB")));
                break;
            default:
                break;
        }
        mTvUserPhone.setText(memberInfo.getMobile());
        // The contact person's name is shown only when both the name and the contact number are
        // non-empty; otherwise the "not filled in" hint is shown.
        if (!TextUtils.isEmpty(memberInfo.getPerson()) && !TextUtils.isEmpty(memberInfo.getContact())) {
            tvUserUrgent.setText(memberInfo.getPerson());
        } else {
            tvUserUrgent.setHint("未填写");
        }
        if (TextUtils.isEmpty(memberInfo.getEmail())) {
            tvUserMailBox.setHint("未填写");
        } else {
            tvUserMailBox.setText(memberInfo.getEmail());
        }
    }

    @Override
    public void userInfo(MemberInfoBean userInfo) {
        initData(userInfo);
    }


    /**
     * Requests a square crop through the system crop intent; for example, size 150 asks for a
     * 150x150 result. Because return-data is true, the bitmap comes back in the result's "data"
     * extra and not as a file, and REQUEST_CODE_CUT_PHOTO reads it there.
     */
    private void startPhotoZoom(Uri uri, int size) {
        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(uri, "image/*");
        // crop=true makes the opened view croppable
        intent.putExtra("crop", "true");

        // aspectX, aspectY: width/height ratio
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX, outputY: width/height of the cropped image
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", true);

        startActivityForResult(intent, REQUEST_CODE_CUT_PHOTO);
    }

    /**
     * Saves the bitmap as a JPEG file.
     */
    static boolean saveBitmap2file(Bitmap bmp, String path) {
        // Returns false for a null bitmap or a path that cannot be opened; otherwise returns the
        // result of compress. The stream is closed in both cases.
        if (bmp == null) {
            return false;
        }
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        int quality = 100;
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

    @OnClick({R.id.btnLoginOut, R.id.linear_headview_avatar, R.id.tvUserPhone, R.id.tvUserUnitName, R.id.tvUserUrgent, R.id.tvUserMailBox})
    @Override
    public void onClick(View v) {
        // Handles every bound id except the two verification rows, which have their own methods.
        switch (v.getId()) {
            case R.id.btnLoginOut:
                startActivity(LogoutActivity.newIntent());
                break;
            case R.id.linear_headview_avatar:
                // Builds a full-width dialog docked at the bottom; the window attributes and
                // content are applied after show().
                View dialogview = LayoutInflater.from(UserInfoActivity.this).inflate(R.layout.dialog_photograph, null);
                dialog1 = new AlertDialog.Builder(UserInfoActivity.this).create();
                dialog1.show();
                Window w = dialog1.getWindow();
                WindowManager.LayoutParams lp = w.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                w.setAttributes(lp);
                w.setContentView(dialogview);
                w.setGravity(Gravity.BOTTOM);
                TextView photograph = (TextView) dialogview.findViewById(R.id.photograph);
                TextView selectforlocal = (TextView) dialogview.findViewById(R.id.selectforlocal);
                TextView cancel = (TextView) dialogview.findViewById(R.id.cancel);
                photograph.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The camera option checks camera availability first and shows the
                        // settings hint if it fails. It then writes the photo to a fresh
                        // UUID-named file, whose path is kept in mPath for onActivityResult.
                        if (!isCameraUseable()) {
                            showPermissionDialog("当前应用缺少相机拍照权限。\n请前往设置中点击-权限-打开所需权限。");
                            return;
                        }
                        String mUUID = UUID.randomUUID().toString();
                        Intent intent = new Intent();
                        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                        mPath = FileUtils.getStorageDirectory() + mUUID;
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(mPath + ".jpg")));

                        startActivityForResult(intent, REQUEST_CODE_PHOTOGRARH);
                    }
                });
                selectforlocal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The gallery option wraps ACTION_GET_CONTENT in a chooser; the picked
                        // image URI arrives as data.getData().
                        Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        innerIntent.setType("image/*");
                        Intent wrapperIntent = Intent.createChooser(innerIntent,
                                null);
                        startActivityForResult(wrapperIntent, REQUEST_CODE_SELECTFROLOCAL);
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.cancel();
                    }
                });
                break;
            case R.id.tvUserPhone:
                // Code 102 makes onActivityResult reload user info whatever the result.
                startActivityForResult(UpdateUserPhoneActivity.newIntent(), 102);
                break;
            case R.id.tvUserUnitName:
                startActivityForResult(IdentifyDepartActivity.newIntent(), 102);
                break;
            case R.id.tvUserUrgent:
                startActivityForResult(EmergencyContactActivity.newIntent(), 102);
                break;
            case R.id.tvUserMailBox:
                startActivityForResult(UserMailBoxInputActivity.newIntent(), 102);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateHeadResult(CommonResultBean commonResultBean, String url) {
        // On success the new URL is stored in the cached member info and shown in the avatar view.
        // An event is then posted so the drawer can refresh; on failure the server's text is
        // shown.
        if (commonResultBean.getSuccess()) {
            toastS("修改成功！");
            MemberInfoBean memberInfoBean = GlobalContext.getInstance().getMemberInfo();
            memberInfoBean.setHeaderImg(url);
            GlobalContext.getInstance().setMemberInfo(memberInfoBean);
            Picasso.with(GlobalContext.getInstance()).load(url).fit().centerCrop()
                    .transform(new CircleTransform()).into(mImgUserAvatar);
            EventBusHelper.post("LeftUserDrawerFragmentUpdateUserInfo");
        } else {
            toastS(commonResultBean.getText());
        }
    }

    @OnClick(R.id.tvUserIdCardIdentify)
    protected void goIdCardIdentify() {
        MemberInfoBean memberInfo = GlobalContext.getInstance().getMemberInfo();
        // ID card not yet verified
        if (memberInfo.getVreal() == null || memberInfo.getVreal() == 0 || memberInfo.getVreal() == 3) {
            identifyIdCard();

        } else {
            // With no type recorded the ID is an ID card, the default type.
            if (memberInfo.getCertifyType() == null || memberInfo.getCertifyType() == 1) {
                startActivity(IdentifyIdCardDetailActivity.newIntent());
            } else {
                startActivity(IdentifyIdCardActivity.newIntent());
            }


        }
    }

    private void identifyIdCard() {
        if (!isCameraUseable()) {
            showPermissionDialog("当前应用缺少相机拍照权限。\n请前往设置中点击-权限-打开所需权限。");
            return;
        }

        enterOcr();
    }


    /**
     * Shows a loading indicator that only the OCR login callbacks in startOcrActivity close. It
     * then builds fresh orderNo, userId and a 32-letter nonce and asks SignUseCase for a
     * signature. The "data_mode_ocr" mode string is passed along with them.
     */
    private void enterOcr() {
        showModalLoading();
        appHandler = new AppHandler(this);
        signUseCase = new SignUseCase(appHandler);
        isOcrActivity = true;
        orderNo = "orderNo_ocr" + System.currentTimeMillis();
        userId = "userId_ocr" + System.currentTimeMillis();
        nonce = randomAlphabetic(32);
        signUseCase.execute("data_mode_ocr", appId, userId, nonce, openApiAppVersion);


    }

    // random string of upper- and lower-case letters
    public static String randomAlphabetic(int count) {
        // Returns an empty string if SecureRandom cannot be created.
        String rst = "";
        try {
            SecureRandom mSecureRandom = SecureRandom.getInstance("SHA1PRNG");
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < count; i++) {
                // The remainder lies in -51..51, so its absolute value is 0..51. Values 26..51 map
                // to 'a'..'z' and 0..25 map to 'A'..'Z'; for example, 30 gives 30-26+97=101 ('e')
                // and 3 gives 3+65=68 ('D').
                int rand = Math.abs(mSecureRandom.nextInt() % 52);
                if (rand >= 26) {
                    stringBuffer.append((char) (rand - 26 + 97));
                } else {
                    stringBuffer.append((char) (rand + 65));
                }

            }
            rst = stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rst;
    }

    /**
     * Relies on nonce and userId that enterOcr has just set, so enterOcr must run first. It logs
     * in to the OCR SDK with the given sign and order number, then starts a normal-mode scan once
     * login succeeds.
     */
    public void startOcrActivity(String sign,String orderNoStr) {

        Bundle data = new Bundle();

        WbCloudOcrSDK.InputData inputData = new WbCloudOcrSDK.InputData(orderNoStr, appId, openApiAppVersion, nonce, userId,
                sign, "ip=xxx.xxx.xxx.xxx", "lgt=xxx,xxx;lat=xxx.xxx");
        data.putSerializable("inputData", inputData);

        // title bar background color
        data.putString("title_bar_color","#ffffff");
        // title bar text
        data.putString("title_bar_content","身份证识别");
        // watermark text
        data.putString("water_mask_text","仅供本次业务使用");
        // scan time, 20s
        data.putLong("scan_time",20000L);

        WbCloudOcrSDK.getInstance().init(this, data, new WbCloudOcrSDK.OcrLoginListener() {
            @Override
            public void onLoginSuccess() {
                closeModalLoading();
                WbCloudOcrSDK.getInstance().startActivityForOcr(UserInfoActivity.this, new WbCloudOcrSDK.IDCardScanResultListener() {
                    @Override
                    public void onFinish(String resultCode, String resultMsg) {
                        // Result code "0" means success: a non-null card result moves on to
                        // uploadIdCarData. Any other code opens the ID form with request 102, so
                        // the profile reloads when that form returns.
                        if ("0".equals(resultCode)) {
                            // result code 0 means recognition succeeded
                            WLogger.d(TAG, "识别成功");

                            WbCloudOcrSDK.getInstance().getModeType();
                            WLogger.d(TAG, "识别的身份证结果为"+WbCloudOcrSDK.getInstance().getResultReturn());

                            exIdCardResult = WbCloudOcrSDK.getInstance().getResultReturn();


                            if (null == exIdCardResult) {
                                toastL("未获取到扫描结果，请重新点击扫描");
                            } else {

                                uploadIdCarData();
                            }

                        } else {
                            // A failed scan leads to the ID form: scan again or enter it by hand.
                            WLogger.d(TAG, "识别失败:" + resultCode + "--" + resultMsg);
                            startActivityForResult(IdentifyIdCardActivity.newIntent(), 102);


                        }
                    }
                },WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeNormal );
            }

            @Override
            public void onLoginFailed(String errorCode, String errorMsg) {
                closeModalLoading();
                // login failed, show the reason
                if (errorCode.equals("-20000")) {
                    Toast.makeText(UserInfoActivity.this, "传入参数有误！" + errorMsg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(UserInfoActivity.this, "登录OCR sdk失败！errorCode= " + errorCode + " ;errorMsg=" + errorMsg, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * One-button message dialog; the button only dismisses it.
     */
    private void showScanIdCardFalse(String message) {
        DialogUtil.createOneBtnMessageDialog(this, "提示", message, "知道了", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.dimissDialog();
            }
        });
    }

    private void uploadIdCarData() {

        // Both the portrait side and the emblem side must have an image path; if either is
        // missing, a message names the missing side and nothing is uploaded.
        if (TextUtils.isEmpty(exIdCardResult.frontFullImageSrc)) {
            showScanIdCardFalse("您没有上传身份证人像面");
        } else if (TextUtils.isEmpty(exIdCardResult.backFullImageSrc)) {
            showScanIdCardFalse("您没有上传身份证国徽面");
        } else {

            frontImg = exIdCardResult.frontFullImageSrc;
            backImg = exIdCardResult.backFullImageSrc;
            try {
                long frontImgSize = DrawSourceUtil.getFileSize(frontImg);
                long backImgSize = DrawSourceUtil.getFileSize(backImg);
                // compress each image until it is no larger than about 1.5 MB
                while ((frontImgSize * 1.0) / 1000.0 / 1024 > 1.5) {
                    frontImg = FileUtils.zipFile(frontImg);
                    frontImgSize = DrawSourceUtil.getFileSize(frontImg);

                }
                while ((backImgSize * 1.0) / 1000.0 / 1024 > 1.5) {
                    backImg = FileUtils.zipFile(backImg);
                    backImgSize = DrawSourceUtil.getFileSize(backImg);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            showModalLoading();
            // The back image is uploaded only inside the front image's callback. The order matters
            // because UploadHelper is a shared instance with one listener, and each toUploadFile
            // call replaces that listener. The loading indicator is closed only after both URLs
            // are known.
            toUploadFile(frontImg, path -> {
                mIdCardFaceUrl = path;
                toUploadFile(backImg, new ISetUploadPath() {
                    @Override
                    public void setUploadPath(String path) {
                        mIdCardBackUrl = path;
                        closeModalLoading();
                        HashMap<String, Object> passPortParams = new HashMap<>();
                        passPortParams.put("aCertifyNum", exIdCardResult.cardNum);
                        passPortParams.put("aRealName", exIdCardResult.name);
                        // Sex is sent as 1 when the card reads "男" (male) and as 0 otherwise. The
                        // mobile number is the stored "userName" preference, or "" if it is
                        // absent.
                        passPortParams.put("aSex", exIdCardResult.sex.equals("男") ? 1 : 0);
                        passPortParams.put("nation", exIdCardResult.nation);
                        passPortParams.put("orderNo", exIdCardResult.orderNo);
                        passPortParams.put("certifyType", 1);
                        passPortParams.put("certifyImg", mIdCardFaceUrl);
                        passPortParams.put("certifyImgPositive", mIdCardBackUrl);
                        passPortParams.put("mobile", SPUtils.get(UserInfoActivity.this, "userName", "").toString());
                        passPortParams.put("birthday", exIdCardResult.birth);
                        passPortParams.put("addr", exIdCardResult.address);
                        passPortParams.put("idCardEndTime", exIdCardResult.validDate);
                        passPortParams.put("pubOrg", exIdCardResult.office);
                        passPortParams.put("recType", 1);

                        presenter.authInfoIdentify(passPortParams);
                    }
                });
            });
        }
    }

    public static boolean isOcrActivity() {
        return isOcrActivity;
    }

    /**
     * Decodes the file at half width and half height, so a 4000x3000 image becomes 2000x1500. It
     * re-saves the result as a JPEG under a new UUID name and uploads that copy to IMG_SERVER in
     * the "file" field, with the "app" parameter. The handler receives the returned URL.
     */
    protected void toUploadFile(String firstImagePath, ISetUploadPath uploadPathHandler) {
        UploadHelper uploadUtil = UploadHelper.getInstance();
        uploadUtil.setOnUploadProcessListener(new MyOnUploadProcessListener(uploadPathHandler));
        String fileKey = "file";
        Map<String, String> params = new HashMap<>();
        params.put("app", GlobalContext.getInstance().getUploadImgApp());

        Bitmap bitmap = BitmapFactory.decodeFile(firstImagePath, getBitmapOption(2));
        String mUUID = UUID.randomUUID().toString();
        String mTempPath = FileUtils.getStorageDirectory() + mUUID;
        saveBitmap2file(bitmap, mTempPath + ".jpg");
        uploadUtil.uploadFile(mTempPath + ".jpg", fileKey, requestURL, params);

    }

    /**
     * Writes the bitmap to mPath + "_1.jpg" before uploading it, so mPath must already hold a
     * fresh base path; onActivityResult assigns one just before calling this.
     */
    protected void toUploadFile(Bitmap bit, ISetUploadPath uploadPathHandler) {
        UploadHelper uploadUtil = UploadHelper.getInstance();
        uploadUtil.setOnUploadProcessListener(new MyOnUploadProcessListener(uploadPathHandler));
        String fileKey = "file";
        Map<String, String> params = new HashMap<>();
        params.put("app", GlobalContext.getInstance().getUploadImgApp());
        saveBitmap2file(bit, mPath + "_1.jpg");
        uploadUtil.uploadFile(mPath + "_1.jpg", fileKey, requestURL, params);


    }

    /**
     * Decoding options with the given sample size.
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        // Requests garbage collection before decoding so the decode has as much free memory as
        // possible.
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    @Override
    public void identifyIdCardResult(boolean identifyIdCardState) {
        // After a successful ID check, the driving licence screen opens automatically when its
        // value is null, 0 or 3. A failed check starts the OCR scan again.
        if (identifyIdCardState) {
            MemberInfoBean memberInfo = GlobalContext.getInstance().getMemberInfo();
            if (memberInfo.getVdrive() == null || memberInfo.getVdrive() == 0 || memberInfo.getVdrive() == 3) {
                startActivityForResult(IdentifyDriveCardActivity.newIntent(), 102);
            }
        } else {
            identifyIdCard();
        }
    }

    @OnClick(R.id.tvUserDriveCardIdentify)
    protected void goDriveCardIdentify() {
        MemberInfoBean memberInfo = GlobalContext.getInstance().getMemberInfo();
        // ID card not yet verified
        if (memberInfo.getVreal() == null || memberInfo.getVreal() == 0 || memberInfo.getVreal() == 3) {
            toastL("请先进行身份认证");
            identifyIdCard();
        } else {
            if (memberInfo.getVdrive() == null || memberInfo.getVdrive() == 0 || memberInfo.getVdrive() == 3) {
                startActivityForResult(IdentifyDriveCardActivity.newIntent(), 102);
            } else {
                startActivity(IdentifyDriveCardDetailActivity.newIntent());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 102 always reloads the user info, even on cancel. The other request codes
        // proceed only when the result is RESULT_OK.
        if (requestCode == 102) {
            presenter.getUserInfo();
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PHOTOGRARH:
                    // The camera result carries no data; the photo is read back from the file path
                    // chosen before launch.
                    startPhotoZoom(Uri.fromFile(new File(mPath + ".jpg")), TARGET_HEAD_SIZE);
                    break;

                case REQUEST_CODE_SELECTFROLOCAL:
                    Uri uri = data.getData();

                    startPhotoZoom(uri, TARGET_HEAD_SIZE);

                    break;
                case REQUEST_CODE_CUT_PHOTO:
                    // The crop returns the bitmap itself in the "data" extra. It is shown right
                    // away, then uploaded, and the new URL is passed to presenter.updateHead.
                    Bitmap bm = data.getParcelableExtra("data");

                    mImgUserAvatar.setImageBitmap(bm);
                    if (dialog1 != null) {
                        dialog1.cancel();
                    }
                    String mUUID = UUID.randomUUID().toString();
                    mPath = FileUtils.getStorageDirectory() + mUUID;
                    toUploadFile(bm, new ISetUploadPath() {
                        @Override
                        public void setUploadPath(String path) {
                            presenter.updateHead(path);
                        }
                    });

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Bridges UploadHelper's callback to one ISetUploadPath handler; progress and size callbacks
     * are ignored.
     */
    private class MyOnUploadProcessListener implements UploadHelper.OnUploadProcessListener {
        private ISetUploadPath handlerUpload;

        MyOnUploadProcessListener(ISetUploadPath handlerUpload) {
            this.handlerUpload = handlerUpload;
        }

        @Override
        public void onUploadDone(int responseCode, String message) {
            // Response code 1 counts as success: the body is parsed as a JSON object and its "url"
            // entry is passed to the handler. Any other code closes the loading indicator and
            // shows either a no-network message or an upload-failure message.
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
                if (!NetworkUtils.isConnectedByState(UserInfoActivity.this)) {
                    toastS(R.string.network_not);
                } else {
                    toastS("图片上传失败！请重试");
                }
            }
        }

        @Override
        public void onUploadProcess(int uploadSize) {

        }

        @Override
        public void initUpload(int fileSize) {

        }
    }

    /**
     * Receives the server URL of a finished upload; callers chain further uploads or presenter
     * calls from it.
     */
    public interface ISetUploadPath {
        void setUploadPath(String path);
    }


}
