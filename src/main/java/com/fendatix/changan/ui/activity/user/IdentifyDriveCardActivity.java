/*
 * Lets the user photograph the front and the secondary page of a driver's licence, reads the
 * licence fields from the front by recognition, uploads both images and submits the result through
 * the presenter. Tapping an image opens the capture screen with a request code, and
 * onActivityResult branches on that code. The front photo is shrunk and recognized on a background
 * thread, and its fields are parsed before it is uploaded. The back photo is shrunk and uploaded
 * directly. Each upload stores its returned URL in a field, and the next button needs both URLs.
 * Recognition failures go through mDriveScanHandler to a retake dialog that submits the unparsed
 * front photo instead, and scanState tells authInfoIdentifyResult which of the two submissions it
 * is answering.
 */
package com.fendatix.changan.ui.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fendatix.changan.R;
import com.fendatix.changan.app.GlobalContext;
import com.fendatix.changan.bean.CommonResultBean;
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
import com.fendatix.changan.view.user.IdentifyView;
import com.fendatix.changan.widget.CustomTitleView;
import com.fendatix.common.netstate.NetworkUtils;
import com.fendatix.common.utils.java.DateTimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrano.photopicker.TakePhotoForDriveCardActivity;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IdentifyDriveCardActivity extends DkBaseActivity<IdentifyView, IdentifyPresenter> implements IdentifyView {
    /**
     * Request codes given to startActivityForResult; onActivityResult switches on them to tell the
     * front-page capture from the secondary-page capture.
     */
    private static final int REQUEST_IDENTITY_DRIVE_FACE = 20;
    private static final int REQUEST_IDENTITY_DRIVE_BACK = 30;
    @Bind(R.id.view_title)
    CustomTitleView mTitle;
    @Bind(R.id.imgDriveFace)
    ImageView imgDriveFace;
    @Bind(R.id.imgDriveBack)
    ImageView imgDriveBack;
    @Bind(R.id.btnDriveCardNext)
    Button btnDriveCardNext;
    private int vdrive = 0;
    private boolean firstStart;
    private static boolean isOcrActivity = false;
    /**
     * Paths returned by the capture screen under "select_result"; only index 0 is read, and the
     * recompression steps keep the newest file at index 0.
     */
    private ArrayList<String> mDriveFacePath = new ArrayList<>();
    private ArrayList<String> mDriveBackPath = new ArrayList<>();
    /**
     * Server URLs of the uploaded front and secondary images, set only from upload callbacks; the
     * next button refuses to submit until both are non-empty.
     */
    private String mDriveFaceUrl, mDriveBackUrl;
    /**
     * Upload endpoint used by every upload this activity starts.
     */
    private static String requestURL = URLHelper.IMG_SERVER;
    /**
     * Last measured size of the front photo, compared against the 1.5 threshold in the
     * recompression loop.
     */
    private long fileSize = 1;
    /**
     * Licence fields parsed from the front-page recognition result; all but driverAddr are sent on
     * submit.
     */
    private String driverType, name, num, start, end, driverAddr;
    /**
     * Chooses what authInfoIdentifyResult does: true after a full submit (finish with RESULT_OK),
     * false after submitting only the unrecognized front photo (reopen front capture).
     */
    private boolean scanState = true;

    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), IdentifyDriveCardActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identify_drive_card;
    }

    @Override
    protected IdentifyPresenter createPresenter() {
        return new IdentifyPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitle.setTitle("驾驶认证");
        mTitle.setLeftButtonFromIcon(R.mipmap.icon_back, v -> finish());

        // Initializes the recognition configuration each time the activity is created, before the
        // user can tap an image to start recognition.
        AppConfigurationInitializer.init();
    }

    //上传驾驶证正面
    @OnClick({R.id.imgDriveFace})
    protected void driveCardFace() {
        // Without a usable camera, only a dialog pointing to the permission settings appears and
        // no capture starts.
        if (!isCameraUseable()) {
            showPermissionDialog("当前应用缺少相机拍照权限。\n请前往设置中点击-权限-打开所需权限。");
        } else {
            startActivityForResult(TakePhotoForDriveCardActivity.newIntent(this, "请将驾驶证正页放在框内，并调整光线"), REQUEST_IDENTITY_DRIVE_FACE);
        }
    }

    //上传驾驶证副页
    @OnClick({R.id.imgDriveBack})
    protected void driveCardBack() {
        // The secondary page uses its own request code, so its result takes the upload-only branch
        // in onActivityResult.
        if (!isCameraUseable()) {
            showPermissionDialog("当前应用缺少相机拍照权限。\n请前往设置中点击-权限-打开所需权限。");
        } else {
            startActivityForResult(TakePhotoForDriveCardActivity.newIntent(this, "请将驾驶证副页放在框内，并调整光线"), REQUEST_IDENTITY_DRIVE_BACK);
        }
    }

    //完成底部按钮
    @OnClick({R.id.btnDriveCardNext})
    protected void driveCardNextTxt() {
        // The front is checked before the back, so with both missing only the front prompt
        // appears; the submitted fields come from the last successful front recognition.
        if (TextUtils.isEmpty(mDriveFaceUrl)) {
            toastL("请上传驾驶证正面");
        } else if (TextUtils.isEmpty(mDriveBackUrl)) {
            toastL("请上传驾驶证副页");
        } else {
            HashMap<String, Object> driveParams = new HashMap<>();
            driveParams.put("aDriverNum", num);
            driveParams.put("aDriverType", driverType);
            driveParams.put("aDriverName", name);
            driveParams.put("aDriverStartDate", start);
            driveParams.put("aDriverEndDate", end);

            // The phone number is read from preferences under "userName" and defaults to an empty
            // string if it was never stored.
            driveParams.put("mobile", SPUtils.get(this, "userName", "").toString());
            driveParams.put("driverImage", mDriveFaceUrl);
            driveParams.put("driverImageVice", mDriveBackUrl);
            driveParams.put("recType", 2);
            presenter.authInfoIdentify(driveParams);
            // Marks this as a full submission so the presenter's result finishes the activity.
            scanState = true;
        }
    }

    @Override
    public void authInfoIdentifyResult(CommonResultBean commonResultBean) {
        // The result bean is not inspected; the outcome depends only on scanState.
        if (scanState) {
            toastS("提交成功");
            setResult(RESULT_OK);
            finish();
        } else {
            startActivityForResult(TakePhotoForDriveCardActivity.newIntent(this, "请将驾驶证正页放在框内，并调整光线"), REQUEST_IDENTITY_DRIVE_FACE);
        }
    }

    /**
     * Decodes the image at half resolution, writes it as a new JPEG named by a random UUID in the
     * storage directory, and uploads that copy with form key "file" and the "app" parameter.
     */
    protected void toUploadFile(String firstImagePath, ISetUploadPath uploadPathHandler) {
        UploadHelper uploadUtil = UploadHelper.getInstance();
        UploadHelper.OnUploadProcessListener myOnUploadProcessListener = new MyOnUploadProcessListener(uploadPathHandler);
        // The listener is set before uploadFile because it is the only route by which the uploaded
        // URL reaches uploadPathHandler.
        uploadUtil.setOnUploadProcessListener(myOnUploadProcessListener);
        String fileKey = "file";
        Map<String, String> params = new HashMap<>();
        params.put("app", GlobalContext.getInstance().getUploadImgApp());

        Bitmap bitmap = BitmapFactory.decodeFile(firstImagePath, getBitmapOption(2));
        //保存
        String mUUID = UUID.randomUUID().toString();//获取UUID并转化为String对象
        String mTempPath = FileUtils.getStorageDirectory() + mUUID;
        saveBitmap2file(bitmap, mTempPath + ".jpg");
        uploadUtil.uploadFile(mTempPath + ".jpg", fileKey, requestURL, params);
    }

    /**
     * inSampleSize 2 halves each dimension, so a 4000×3000 photo decodes to 2000×1500, a quarter
     * of the pixels.
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * Writes bmp as JPEG at quality 95. It returns false for a null bitmap, such as one
     * BitmapFactory could not decode, or for a path that cannot be opened, and otherwise returns
     * the result of compress. A failure to close the stream is only logged and does not change the
     * return value.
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
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        boolean compressed = bmp.compress(format, quality, stream);
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return compressed;
    }

    /**
     * Forwards a successful upload's "url" to the handler supplied by toUploadFile; the size and
     * progress callbacks do nothing.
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
            // Only responseCode 1 counts as success; the message is then read as a JSON object
            // whose "url" entry is the uploaded image's address.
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
                // On failure no path handler runs, so the loading overlay is closed here; the
                // toast tells a lost connection apart from other failures.
                closeModalLoading();
                if (!NetworkUtils.isConnectedByState(IdentifyDriveCardActivity.this)) {
                    toastS(R.string.network_not);
                } else {
                    toastS("图片上传失败！请重试");
                }
            }
        }
    }

    /**
     * 上传结果回调，返回图片地址
     */
    public interface ISetUploadPath {
        void setUploadPath(String path);
    }

    /**
     * Same half-resolution re-save as toUploadFile without the upload; the new path is handed to
     * the callback before this method returns.
     */
    private void zipFile(String firstImagePath, filePathCallBack mFilePathCallBack) {
        Bitmap bitmap = BitmapFactory.decodeFile(firstImagePath, getBitmapOption(2));
        //保存
        String mUUID = UUID.randomUUID().toString();//获取UUID并转化为String对象
        String mTempPath = FileUtils.getStorageDirectory() + mUUID;
        saveBitmap2file(bitmap, mTempPath + ".jpg");
        String zipCardFile = mTempPath + ".jpg";
        mFilePathCallBack.filePath(zipCardFile);
    }

    interface filePathCallBack {
        void filePath(String filePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures are ignored, leaving previous paths and URLs in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IDENTITY_DRIVE_FACE:
                    showModalLoading();//开始菊花
                    mDriveFacePath = data.getStringArrayListExtra("select_result");

                    // The preview shows the original capture before any recompression.
                    Glide.with(this)
                            .load(mDriveFacePath.get(0))
                            .placeholder(R.mipmap.icon_user_drivecard)
                            .error(R.mipmap.icon_user_drivecard)
                            .centerCrop()
                            .crossFade()
                            .into(imgDriveFace);

                    // Measuring, recompressing and recognition run on a new thread to keep file
                    // and network work off the UI thread.
                    Runnable netRunable = () -> {
                        try {
                            fileSize = DrawSourceUtil.getFileSize(mDriveFacePath.get(0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The loop runs while fileSize exceeds 1.5 × 1000 × 1024 = 1,536,000 in
                        // the unit getFileSize returns; for example, 2,000,000 gives about 1.95
                        // and triggers another pass, while 1,500,000 gives about 1.46 and stops.
                        while (fileSize * 1.0 / 1000.0 / 1024.0 > 1.5) {
                            zipFile(mDriveFacePath.get(0), new filePathCallBack() {
                                @Override
                                public void filePath(String filePath) {
                                    // Clearing before adding keeps only the newest compressed
                                    // copy, so each pass recompresses the previous pass's output.
                                    mDriveFacePath.clear();
                                    mDriveFacePath.add(0, filePath);
                                }
                            });
                            try {
                                fileSize = DrawSourceUtil.getFileSize(mDriveFacePath.get(0));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The callback receives the raw recognition response text.
                        IdCardAndDriveCardIdentify.driveCardIdentityAsyncTest(mDriveFacePath.get(0), result -> {
                            // A response with no brace counts as a recognition failure; the
                            // failure message goes through mDriveScanHandler so the dialog is
                            // shown on the UI thread.
                            if (TextUtils.isEmpty(result) || result.indexOf("{") == -1) {
                                closeModalLoading();//结束菊花
                                Message msg = new Message();
                                msg.what = 1;
                                mDriveScanHandler.sendMessage(msg);
                                return;
                            }
                            try {
                                //截取有效Json数据
                                String realJson = result.substring(result.indexOf("{")).trim();
                                // Text before the first brace was dropped so that the remainder
                                // parses as a JSON object.
                                JSONObject jObj = new JSONObject(realJson);
                                JSONArray arr = jObj.getJSONArray("outputs");
                                // The dataValue inside outputs[0].outputValue is itself a JSON
                                // string, so it is parsed a second time to reach the success flag
                                // and the licence fields.
                                String output = arr.getJSONObject(0).getJSONObject("outputValue").getString("dataValue");
                                JSONObject content = new JSONObject(output);
                                boolean isSuccess = content.getBoolean("success");

                                if (isSuccess) {
                                    // Clearing the old front URL stops the next button from
                                    // pairing an earlier image with the new fields while the new
                                    // upload is pending.
                                    mDriveFaceUrl = null;
                                    driverType = content.getString("vehicle_type");
                                    name = content.getString("name");
                                    num = content.getString("num");
                                    start = content.getString("start_date");
                                    end = content.getString("end_date");
                                    driverAddr = content.getString("addr");

                                    // The address is optional; if any of the five submitted fields
                                    // is empty, the scan counts as a recognition failure.
                                    if (TextUtils.isEmpty(driverType) || TextUtils.isEmpty(name) || TextUtils.isEmpty(num) || TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
                                        closeModalLoading();//结束菊花
                                        Message msg = new Message();
                                        msg.what = 1;
                                        mDriveScanHandler.sendMessage(msg);
                                        return;
                                    } else {
                                        String yearMonthDay = "yyyyMMdd";
                                        // An end value of at most two characters is a number of
                                        // years of validity, and that number is added to the start
                                        // date; for example, start 20150310 with end 6 gives end
                                        // 20210310. A non-numeric end raises
                                        // NumberFormatException, which the catch below treats as a
                                        // failure.
                                        if (end.length() <= 2) {
                                            //有效期为年数时，由起始日期推算截止日期
                                            SimpleDateFormat dtDate = new SimpleDateFormat(yearMonthDay);

                                            Date date = null;
                                            try {
                                                date = dtDate.parse(start);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            Calendar rightNow = Calendar.getInstance();
                                            rightNow.setTime(date);
                                            rightNow.add(Calendar.YEAR, Integer.parseInt(end));
                                            Date dt1 = rightNow.getTime();
                                            end = DateTimeUtils.formatDate(dt1, yearMonthDay);
                                        }
                                        System.out.printf(" name : %s \n num : %s\n type : %s\n start : %s\n end : %s\n", name, num, driverType, start, end);
                                        // The front photo is uploaded only after parsing succeeds,
                                        // and the callback stores its URL.
                                        toUploadFile(mDriveFacePath.get(0), path -> mDriveFaceUrl = path);
                                    }
                                } else {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    mDriveScanHandler.sendMessage(msg);
                                    System.out.println("predict error");
                                }

                            } catch (JSONException | NumberFormatException e) {
                                // Malformed JSON, missing keys and a non-numeric year count all
                                // end here and show the same failure dialog.
                                e.printStackTrace();
                                Message msg = new Message();
                                msg.what = 1;
                                mDriveScanHandler.sendMessage(msg);
                            }

                            // Reached after the success path, the non-success path and caught
                            // exceptions; on success the upload may still be running, so
                            // mDriveFaceUrl can stay null for a while after the overlay closes.
                            closeModalLoading();//结束菊花

                        });
                    };
                    new Thread(netRunable).start();

                    break;
                case REQUEST_IDENTITY_DRIVE_BACK:
                    // The secondary page is never recognized, so it is shrunk and uploaded on the
                    // UI thread.
                    mDriveBackPath = data.getStringArrayListExtra("select_result");

                    try {
                        long backFileSize = DrawSourceUtil.getFileSize(mDriveBackPath.get(0));
                        // Each pass puts FileUtils.zipFile's output at index 0, so get(0) is
                        // always the latest file.
                        while (backFileSize * 1.0 / 1000.0 / 1024.0 > 1.5) {
                            mDriveBackPath.add(0, FileUtils.zipFile(mDriveBackPath.get(0)));
                            backFileSize = DrawSourceUtil.getFileSize(mDriveBackPath.get(0));
                        }
                    } catch (Exception e) {
                        // Any error while measuring or compressing is logged, and the current
                        // index-0 path is used as it is.
                        e.printStackTrace();
                    }
                    Glide.with(this)
                            .load(mDriveBackPath.get(0))
                            .placeholder(R.mipmap.icon_user_drivecard_back)
                            .error(R.mipmap.icon_user_drivecard_back)
                            .centerCrop()
                            .crossFade()
                            .into(imgDriveBack);

                    // The overlay closes when the URL arrives, or in the listener if the upload
                    // fails.
                    showModalLoading();//开始菊花
                    toUploadFile(mDriveBackPath.get(0), path -> {
                        mDriveBackUrl = path;
                        closeModalLoading();//结束菊花
                    });
                    break;
            }
        }
    }

    //识别失败时弹框的Handler事件
    private Handler mDriveScanHandler = new Handler() {
        // The handler is created while the activity is constructed on the main thread, so messages
        // posted from the recognition thread are handled on the UI thread, where views may be
        // touched.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 1 is the only message code posted; it resets the front preview to the
            // placeholder and asks the user to retake.
            if (msg.what == 1) {
                //识别失败，需要重新拍照识别
                imgDriveFace.setImageResource(R.mipmap.icon_user_drivecard);
                showScanFailDialog();
            }
        }
    };

    /**
     * A dialog with one button; pressing it dismisses the dialog and submits the unrecognized
     * photo.
     */
    private void showScanFailDialog() {
        DialogUtil.createOneBtnMessageDialog(IdentifyDriveCardActivity.this, "提示", "照片识别失败，请调整光线和角度重新拍摄", "重新拍摄", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtil.dimissDialog();
                uploadScanFailPhoto();
            }
        });
    }

    /**
     * Uploads the current front photo and, once a non-empty URL arrives, submits only the phone,
     * the image URL and recType 2, with scanState false so the result reopens front capture
     * instead of finishing.
     */
    private void uploadScanFailPhoto() {
        toUploadFile(mDriveFacePath.get(0), path -> {
            if (!TextUtils.isEmpty(path)) {
                HashMap<String, Object> driveParams = new HashMap<>();
                driveParams.put("mobile", SPUtils.get(this, "userName", "").toString());
                driveParams.put("driverImage", path);
                driveParams.put("recType", 2);
                presenter.authInfoIdentify(driveParams);
                scanState = false;
            }
        });
    }

    // 确认按钮可用状态
    private void checkForButtonClick() {
        // The button is enabled only when both page URLs are non-empty.
        if (!TextUtils.isEmpty(mDriveFaceUrl) && !TextUtils.isEmpty(mDriveBackUrl)) {
            btnDriveCardNext.setEnabled(true);
        } else {
            btnDriveCardNext.setEnabled(false);
        }
    }
}
