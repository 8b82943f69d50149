/*
 * Runs the identity-card real-name verification screen, in either a read-only or an editable mode
 * chosen in init from the member's vreal status. In editable mode, each photo slot opens a
 * rectangular camera screen. Each returned photo is previewed, decoded at half size, written to a
 * temporary JPEG and uploaded, and the server URL comes back through MyOnUploadProcessListener
 * into mIdCardFaceUrl or mIdCardBackUrl. The next button checks the name, the ID number and both
 * URLs, then hands an accumulated parameter map to the presenter. authInfoIdentifyResult may open
 * the driving-licence step, then finishes with RESULT_OK. Read-only mode fills the form from
 * member info and loads the stored image URLs with Picasso.
 */
package com.fendatix.changan.ui.activity.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonResultBean;
import com.fendatix.changan.bean.MemberInfoBean;
import com.fendatix.changan.dao.URLHelper;
import com.fendatix.changan.presenter.user.IdentifyPresenter;
import com.fendatix.changan.rxapp.DkBaseActivity;
import com.fendatix.changan.support.DrawSourceUtil;
import com.fendatix.changan.support.FileUtils;
import com.fendatix.changan.support.IDCardValidateUtil;
import com.fendatix.changan.support.SPUtils;
import com.fendatix.changan.support.UploadHelper;
import com.fendatix.changan.view.user.IdentifyView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.netstate.NetworkUtils;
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
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * @description: 身份证实名认证页面
 */
public class IdentifyIdCardDetailActivity extends DkBaseActivity<IdentifyView, IdentifyPresenter> implements IdentifyView {

    /**
     * Upload endpoint for both card photos; it is read once when the class loads and passed to
     * every uploadFile call.
     */
    private static String requestURL = URLHelper.IMG_SERVER;

    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.linearIdentifyParent)
    LinearLayout linearIdentifyParent;
    @Bind(R.id.etRealName)
    EditText etRealName;
    @Bind(R.id.tvUserSex)
    TextView tvUserSex;
    @Bind(R.id.etUserCarId)
    EditText etUserCarId;
    @Bind(R.id.img_user_idCard)
    ImageView imgUserIdCardFace;
    @Bind(R.id.img_user_idCard_back)
    ImageView imgUserIdCardBack;
    @Bind(R.id.tvIdCardNext)
    TextView tvIdCardNext;

    /**
     * Set only when the screen opens with canUpdateImg false; they seed the text fields and the
     * a-prefixed request keys.
     */
    private String realName;
    private String cardNum;
    /**
     * Read from the nationality extra in canEdit and sent unchanged as the nation value; it is
     * null when that extra is absent.
     */
    private String nation;
    /**
     * Sex taken from the extras in the prefilled branch. Unlike sex, the dialog never changes it,
     * so aSex keeps the incoming value.
     */
    private int scanSex;
    //初始化性别1
    private int sex = 1;
    /**
     * Copied from member info in init. A value of 1 or 2 makes the screen read-only; any other
     * value, or no member info (leaving it at 0), makes it editable.
     */
    private int vreal = 0;
    /**
     * Local photo paths. Only index 0 is loaded and uploaded, while the whole list is handed to
     * the preview screen.
     */
    private ArrayList<String> mIdCardPathFace;
    private ArrayList<String> mIdCardPathBack;
    /**
     * Server URLs of the uploaded photos; submission is refused while either is empty. They are
     * set by the upload callbacks or, in the prefilled branch, from extras.
     */
    private String mIdCardFaceUrl;
    private String mIdCardBackUrl;


    /**
     * Opens the screen prefilled from earlier scan data; canEdit reads these extras only when
     * canUpdateImg is false. For example, false with two one-element path lists shows both photos
     * as tap-to-preview images with no camera access.
     */
    public static Intent newIntent(boolean canUpdateImg, String realName, int sex, String cardNum, String nationality, ArrayList<String> mIdCardPathFace, ArrayList<String> mIdCardPathBack, String mIdCardFaceUrl, String mIdCardBackUrl) {
        Intent intent = new Intent(GlobalContext.getInstance(), IdentifyIdCardDetailActivity.class);
        intent.putExtra("canUpdateImg", canUpdateImg);
        intent.putExtra("realName", realName);
        intent.putExtra("sex", sex);
        intent.putExtra("cardNum", cardNum);
        intent.putExtra("nationality", nationality);
        intent.putExtra("mIdCardPathFace", mIdCardPathFace);
        intent.putExtra("mIdCardPathBack", mIdCardPathBack);
        intent.putExtra("mIdCardFaceUrl", mIdCardFaceUrl);
        intent.putExtra("mIdCardBackUrl", mIdCardBackUrl);
        return intent;
    }


    /**
     * With true, the photo slots start the camera. With false, the prefilled branch runs but every
     * other extra is missing, so the fields stay empty and sex reads as 0.
     */
    public static Intent newIntent(boolean canUpdateImg) {
        Intent intent = new Intent(GlobalContext.getInstance(), IdentifyIdCardDetailActivity.class);
        intent.putExtra("canUpdateImg", canUpdateImg);
        return intent;
    }


    /**
     * No extras are set, so canUpdateImg falls back to true in canEdit and the camera-capture flow
     * is used.
     */
    public static Intent newIntent() {
        Intent intent = new Intent(GlobalContext.getInstance(), IdentifyIdCardDetailActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identify_id_card_detail;
    }

    @Override
    protected IdentifyPresenter createPresenter() {
        return new IdentifyPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setTitle("实名认证");
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, view -> finish());
        // vreal stays 0 when member info is missing and falls back to 0 when its vreal is null;
        // either case selects editable mode.
        if (GlobalContext.getInstance().getMemberInfo() != null) {
            vreal = GlobalContext.getInstance().getMemberInfo().getVreal() == null ? 0 : GlobalContext.getInstance().getMemberInfo().getVreal();
        }
        // canNotEdit relies on member info being present. That holds here, because vreal can only
        // be 1 or 2 when that info was non-null.
        if (vreal == 1 || vreal == 2) {
            canNotEdit();
        } else {
            canEdit();
        }

    }


    /**
     * Wires the editable form. passPortParams is created once per call and captured by the
     * next-button lambda, so keys put during prefilling and at each submit share one map, with
     * later clicks overwriting earlier values.
     */
    private void canEdit() {

        final HashMap<String, Object> passPortParams = new HashMap<>();
        //更改用户性别
        tvUserSex.setOnClickListener(v -> showSelectSexDialog());
        //获取民族
        nation = getIntent().getStringExtra("nationality");

        // The default true means camera capture. False means the data arrived through extras, so
        // the photos become read-only previews instead.
        if (getIntent().getBooleanExtra("canUpdateImg", true)) {

            imgUserIdCardFace.setOnClickListener(v -> {
                // Camera availability is checked on every tap. The two request codes tell
                // onActivityResult which side of the card came back.
                if (!isCameraUseable())
                    showPermissionDialog("当前应用缺少相机拍照权限。\n请前往设置中点击-权限-打开所需权限。");
                else
                    startActivityForResult(RectCameraActivity.newIntent(this, "请将身份证正面放在框内，并调整光线", R.mipmap.icon_person_shadow_bg), REQUEST_IDENTITY_FACE_CODE);
            });


            imgUserIdCardBack.setOnClickListener(v -> {
                if (!isCameraUseable())
                    showPermissionDialog("当前应用缺少相机拍照权限。\n请前往设置中点击-权限-打开所需权限。");
                else
                    startActivityForResult(RectCameraActivity.newIntent(this, "请将身份证背面放在框内，并调整光线", R.mipmap.icon_guohui_shadow_bg), REQUEST_IDENTITY_BACK_CODE);
            });
        } else {
            linearIdentifyParent.setFocusable(true);
            linearIdentifyParent.setFocusableInTouchMode(true);
            linearIdentifyParent.setFocusableInTouchMode(true);

            realName = getIntent().getStringExtra("realName");
            // The default 0 here differs from the field's initial 1. With no sex extra, the form
            // shows 女 and submits sex 0 unless the user changes it.
            sex = scanSex = getIntent().getIntExtra("sex", 0);
            cardNum = getIntent().getStringExtra("cardNum");
            //获得身份证路径
            mIdCardPathFace = getIntent().getStringArrayListExtra("mIdCardPathFace");
            mIdCardPathBack = getIntent().getStringArrayListExtra("mIdCardPathBack");
            mIdCardFaceUrl = getIntent().getStringExtra("mIdCardFaceUrl");
            mIdCardBackUrl = getIntent().getStringExtra("mIdCardBackUrl");

            etRealName.setText(realName);
            // Any value other than 0 shows 男; for example, 1 and 2 both display as male.
            tvUserSex.setText(scanSex == 0 ? "女" : "男");
            etUserCarId.setText(cardNum);
            // A preview is attached only when a non-empty path list arrived. Otherwise the slot
            // keeps its layout image with no click handler, since camera listeners are set only in
            // the other branch.
            if (mIdCardPathFace != null && mIdCardPathFace.size() > 0) {
                Glide.with(this)
                        .load(mIdCardPathFace.get(0))
                        .placeholder(R.mipmap.icon_user_idcard)
                        .error(R.mipmap.icon_user_idcard)
                        .centerCrop()
                        .crossFade()
                        .into(imgUserIdCardFace);
                imgUserIdCardFace.setOnClickListener(v -> {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(IdentifyIdCardDetailActivity.this);
                    intent.setCurrentItem(0);
                    intent.hasDeleteButton(false);
                    intent.setPhotoPaths(mIdCardPathFace);
                    startActivity(intent);
                });

            }

            if (mIdCardPathBack != null && mIdCardPathBack.size() > 0) {
                Glide.with(this)
                        .load(mIdCardPathBack.get(0))
                        .placeholder(R.mipmap.icon_user_idcard_back)
                        .error(R.mipmap.icon_user_idcard_back)
                        .centerCrop()
                        .crossFade()
                        .into(imgUserIdCardBack);
                imgUserIdCardBack.setOnClickListener(v -> {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(IdentifyIdCardDetailActivity.this);
                    intent.setCurrentItem(0);
                    intent.hasDeleteButton(false);
                    intent.setPhotoPaths(mIdCardPathBack);
                    startActivity(intent);
                });
            }
            //设置证件号码参数
            passPortParams.put("aCertifyNum", cardNum);
            passPortParams.put("aRealName", realName);
            passPortParams.put("aSex", scanSex);
        }

        // A licence status of 1 or 2 relabels the button as a final submit. This matches
        // authInfoIdentifyResult, which skips the licence step for those same values.
        if (GlobalContext.getInstance().getMemberInfo() != null) {
            if (GlobalContext.getInstance().getMemberInfo().getVdrive() != null) {
                if (GlobalContext.getInstance().getMemberInfo().getVdrive() == 1 || GlobalContext.getInstance().getMemberInfo().getVdrive() == 2) {
                    tvIdCardNext.setText("提交审核");
                }
            }
        }
        tvIdCardNext.setOnClickListener(v -> {
            // Checks run in this order: name, ID number present, ID number format, both photos
            // uploaded. A ParseException from the validator is treated as an incorrect ID number,
            // and submission stops.
            if (TextUtils.isEmpty(etRealName.getText().toString())) {
                toastL("请输入姓名");
            } else {
                try {
                    if (TextUtils.isEmpty(etUserCarId.getText().toString())) {
                        toastL("请输入身份证");
                        return;
                    }
                    boolean isIdCard = IDCardValidateUtil.iDCardValidate(etUserCarId.getText().toString());
                    if (!isIdCard) {
                        toastL("您的身份证号码不正确，请重新输入");
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    toastL("您的身份证号码不正确，请重新输入");
                    return;
                }
                // The URLs, not the local paths, decide this check. A photo that was taken but
                // whose upload has not returned, or has failed, still leaves its URL empty.
                if (TextUtils.isEmpty(mIdCardFaceUrl) || TextUtils.isEmpty(mIdCardBackUrl)) {
                    toastL("请上传证件照片");
                } else {
                    // mobile comes from the stored userName preference and is sent as an empty
                    // string when none is saved.
                    passPortParams.put("mobile", SPUtils.get(IdentifyIdCardDetailActivity.this, "userName", "").toString());
                    passPortParams.put("realName", etRealName.getText().toString());
                    // sex is the field value: 1 at start, then set by the dialog or by the
                    // prefilled extra.
                    passPortParams.put("sex", sex);
                    passPortParams.put("certifyNum", etUserCarId.getText().toString());
                    passPortParams.put("nation", nation);
                    // certifyType is always 1 from this screen. The image keys take the server
                    // URLs, with the front in certifyImg and the back in certifyImgPositive, the
                    // same pairing canNotEdit uses when loading them.
                    passPortParams.put("certifyType", 1);
                    passPortParams.put("certifyImg", mIdCardFaceUrl);
                    passPortParams.put("certifyImgPositive", mIdCardBackUrl);
                    //提交审核
                    presenter.authInfoIdentify(passPortParams);
                }
            }
        });
    }

    /**
     * 选择性别
     */
    private void showSelectSexDialog() {
        // Reuses the photo-choice dialog layout and relabels its first two entries as the two
        // sexes. Each choice updates both the sex field and the label before closing; cancel
        // changes nothing.
        View dialogview = LayoutInflater.from(this).inflate(R.layout.dialog_photograph, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window is adjusted and given content. A width of -1 is
        // MATCH_PARENT, so the sheet spans the screen width at the bottom.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = -1;
        window.setAttributes(lp);
        window.setContentView(dialogview);
        window.setGravity(Gravity.BOTTOM);
        TextView photograph = (TextView) dialogview.findViewById(R.id.photograph);
        TextView selectforlocal = (TextView) dialogview.findViewById(R.id.selectforlocal);
        TextView cancel = (TextView) dialogview.findViewById(R.id.cancel);
        photograph.setText("男");
        selectforlocal.setText("女");
        photograph.setOnClickListener(v -> {
            sex = 1;
            tvUserSex.setText("男");
            dialog.cancel();
        });

        selectforlocal.setOnClickListener(v -> {
            sex = 0;
            tvUserSex.setText("女");
            dialog.cancel();
        });

        cancel.setOnClickListener(v -> dialog.cancel());
    }


    @Override
    public void authInfoIdentifyResult(CommonResultBean commonResultBean) {
        toastS("提交成功");
        if (GlobalContext.getInstance().getMemberInfo() != null) {
            if (GlobalContext.getInstance().getMemberInfo().getVdrive() == null
                    || GlobalContext.getInstance().getMemberInfo().getVdrive() == 0
                    || GlobalContext.getInstance().getMemberInfo().getVdrive() == 3) {
                startActivity(IdentifyDriveCardActivity.newIntent());
            }
        } else {
            startActivity(IdentifyDriveCardActivity.newIntent());
        }
        setResult(Activity.RESULT_OK);
        finish();
    }


    /**
     * Read-only mode. It hides the submit button and fills the name, sex text and ID number from
     * member info, using empty strings when a value is empty. It then disables the three inputs
     * and loads the stored image URLs.
     */
    private void canNotEdit() {
        tvIdCardNext.setVisibility(View.GONE);
        final MemberInfoBean memberInfoBean = GlobalContext.getInstance().getMemberInfo();
        etRealName.setText(TextUtils.isEmpty(memberInfoBean.getName()) ? "" : memberInfoBean.getName());
        tvUserSex.setText(memberInfoBean.getSexText());
        DrawSourceUtil.setViewDraw(this, tvUserSex, R.mipmap.icon_no_station, 3);
        etUserCarId.setText(TextUtils.isEmpty(memberInfoBean.getCertifyNum()) ? "" : memberInfoBean.getCertifyNum());
        etRealName.setFocusable(false);
        etRealName.setEnabled(false);
        tvUserSex.setFocusable(false);
        tvUserSex.setEnabled(false);
        etUserCarId.setFocusable(false);
        etUserCarId.setEnabled(false);
        // A slot whose stored URL is empty keeps its layout image and gets no click handler. When
        // a URL is present, a tap opens a one-item preview of it without a delete button.
        if (!TextUtils.isEmpty(memberInfoBean.getCertifyImage())) {
            Picasso.with(GlobalContext.getInstance())
                    .load(memberInfoBean.getCertifyImage())
                    .fit()
                    .centerCrop()
                    .placeholder(R.mipmap.icon_user_idcard)
                    .error(R.mipmap.icon_user_idcard)
                    .tag(GlobalContext.getInstance())
                    .into(imgUserIdCardFace);
            imgUserIdCardFace.setOnClickListener(v -> {
                PhotoPreviewIntent intent = new PhotoPreviewIntent(IdentifyIdCardDetailActivity.this);
                intent.setCurrentItem(0);
                intent.hasDeleteButton(false);
                ArrayList<String> mPathIdCard = new ArrayList<>();
                mPathIdCard.add(memberInfoBean.getCertifyImage());
                intent.setPhotoPaths(mPathIdCard);
                startActivity(intent);
            });
        }

        if (!TextUtils.isEmpty(memberInfoBean.getCertifyImgPositive())) {
            Picasso.with(GlobalContext.getInstance())
                    .load(memberInfoBean.getCertifyImgPositive())
                    .fit()
                    .centerCrop()
                    .placeholder(R.mipmap.icon_user_idcard_back)
                    .error(R.mipmap.icon_user_idcard_back)
                    .tag(GlobalContext.getInstance())
                    .into(imgUserIdCardBack);
            imgUserIdCardBack.setOnClickListener(v -> {
                PhotoPreviewIntent intent = new PhotoPreviewIntent(IdentifyIdCardDetailActivity.this);
                intent.setCurrentItem(0);
                intent.hasDeleteButton(false);
                ArrayList<String> mPathIdCard = new ArrayList<>();
                mPathIdCard.add(memberInfoBean.getCertifyImgPositive());
                intent.setPhotoPaths(mPathIdCard);
                startActivity(intent);
            });
        }
    }

    /**
     * 上传路径
     */
    public interface ISetUploadPath {
        /**
         * 设置地址
         *
         * @param uploadPath 地址
         */
        void setUploadPath(String uploadPath);
    }

    /**
     * 上传图片
     *
     * @param firstImagePath   第一张图片路径
     * @param uploadPathHandler 设置上传路径接口
     */
    protected void toUploadFile(String firstImagePath, ISetUploadPath uploadPathHandler) {
        // Handles one photo: decode at half size, write a fresh JPEG copy, then upload it under
        // form key file with the app parameter. The URL arrives later through the listener, not as
        // a return value.
        UploadHelper uploadUtil = UploadHelper.getInstance();
        // The listener carrying this call's handler is set on the helper before uploadFile, so
        // that this upload's response reaches this handler.
        uploadUtil.setOnUploadProcessListener(new MyOnUploadProcessListener(uploadPathHandler));
        String fileKey = "file";
        Map<String, String> params = new HashMap<>();
        params.put("app", GlobalContext.getInstance().getUploadImgApp());
        // An inSampleSize of 2 decodes every second pixel in each direction. For example, a
        // 4000x3000 photo becomes 2000x1500, using a quarter of the memory.
        Bitmap bitmap = BitmapFactory.decodeFile(firstImagePath, getBitmapOption(2));
        // A random UUID name gives each upload its own temp file, named storage directory + uuid +
        // .jpg.
        String mUUID = UUID.randomUUID().toString();
        String mTempPath = FileUtils.getStorageDirectory() + mUUID;
        saveBitmap2file(bitmap, mTempPath + ".jpg");
        uploadUtil.uploadFile(mTempPath + ".jpg", fileKey, requestURL, params);
    }


    /**
     * Writes bmp as JPEG at quality 95 to path. It returns false for a null bitmap or when the
     * file cannot be opened, and otherwise returns the compress result; a failure on close is only
     * logged.
     */
    static boolean saveBitmap2file(Bitmap bmp, String path) {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        int quality = 95;
        OutputStream stream = null;
        if (bmp == null) {
            return false;
        }
        try {
            stream = new FileOutputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        boolean result = bmp.compress(format, quality, stream);
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Builds decode options with the given sample size. System.gc() asks the runtime to free
     * memory before a large decode.
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * Distinct request codes route the camera result to the front or back slot in
     * onActivityResult.
     */
    private static final int REQUEST_IDENTITY_FACE_CODE = 10;
    private static final int REQUEST_IDENTITY_BACK_CODE = 20;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures are ignored, leaving the previous image and URL in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IDENTITY_FACE_CODE:
                    // The modal loader stays up until the upload callback stores the URL or the
                    // listener reports a failure.
                    showModalLoading();
                    // The camera screen returns its paths under select_result, and index 0 is read
                    // directly.
                    mIdCardPathFace = data.getStringArrayListExtra("select_result");
                    Glide.with(this)
                            .load(mIdCardPathFace.get(0))
                            .placeholder(R.mipmap.icon_user_idcard)
                            .error(R.mipmap.icon_user_idcard)
                            .centerCrop()
                            .crossFade()
                            .into(imgUserIdCardFace);
                    //更新证件正面
                    toUploadFile(mIdCardPathFace.get(0), path -> {
                        // Only a successful upload reaches this callback, so storing the URL and
                        // closing the loader happen together.
                        mIdCardFaceUrl = path;
                        closeModalLoading();
                    });
                    break;
                case REQUEST_IDENTITY_BACK_CODE:
                    showModalLoading();
                    mIdCardPathBack = data.getStringArrayListExtra("select_result");
                    Glide.with(this)
                            .load(mIdCardPathBack.get(0))
                            .placeholder(R.mipmap.icon_user_idcard_back)
                            .error(R.mipmap.icon_user_idcard_back)
                            .centerCrop()
                            .crossFade()
                            .into(imgUserIdCardBack);
                    //更新证件背面
                    toUploadFile(mIdCardPathBack.get(0), path -> {
                        mIdCardBackUrl = path;
                        closeModalLoading();
                    });
                    break;
            }
        }
    }

    /**
     * 上传监听
     */
    private class MyOnUploadProcessListener implements UploadHelper.OnUploadProcessListener {
        /**
         * Handler for the photo this upload belongs to; onUploadDone passes it the url entry from
         * the server response.
         */
        private ISetUploadPath handlerUpload;

        MyOnUploadProcessListener(ISetUploadPath handlerUpload) {
            this.handlerUpload = handlerUpload;
        }

        @Override
        public void onUploadDone(int responseCode, String message) {
            // Response code 1 means success: the message is parsed as a JSON object and its url
            // entry is handed to the handler, which closes the loader. Any other code closes the
            // loader here and shows a retry toast or a no-network toast, depending on
            // connectivity.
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
                if (NetworkUtils.isConnectedByState(IdentifyIdCardDetailActivity.this)) {
                    toastS("图片上传失败！请重试");
                } else {
                    toastS(R.string.network_not);
                }
            }
        }

        /**
         * Upload size and progress events are not displayed, so these callbacks do nothing.
         */
        @Override
        public void initUpload(int fileSize) {
        }

        @Override
        public void onUploadProcess(int uploadSize) {
        }
    }

}
