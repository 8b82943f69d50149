/*
 * Carries the result of a signature request onto the main thread and routes it to the screen that
 * created this handler. The two send methods pack their values into a Bundle and post it to a
 * Handler on the main Looper, so they may be called from any thread. Each constructor sets one of
 * three activity fields. handleMessage picks its target by checking which field is non-null.
 */
package com.fendatix.changan.support.huafuocr;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.fendatix.changan.ui.activity.user.IdentifyDriveCardActivity;
import com.fendatix.changan.ui.activity.user.IdentifyIdCardActivity;
import com.fendatix.changan.ui.activity.user.UserInfoActivity;

/**
 * App主进程消息处理Handler
 */
public class AppHandler {
    /**
     * Bundle keys shared by the two send methods and handleMessage, so both sides must use the
     * same ones.
     */
    private static final String DATA_CODE = "data_code";
    private static final String DATA_MSG = "data_msg";
    private static final String DATA_SIGN = "data_sign";
    private static final String DATA_ORDER_NO = "data_order_no";
    private static final String DATA_MODE = "data_mode";

    /**
     * Stored in Message.arg1 to mark success or failure. handleMessage treats any value other than
     * 1 as failure.
     */
    private static final int ARG1_SUCCESS = 1;
    private static final int ARG1_FAILED = 2;

    /**
     * handleMessage acts only on messages whose what equals this value and ignores all others.
     */
    private static final int WHAT_SIGN = 1;

    /**
     * Mode values for sendSignSuccess. Only OCR mode leads to further action in handleMessage.
     */
    public static final String DATA_MODE_OCR = "data_mode_ocr"; // 识别模式
    public static final String DATA_MODE_REFLECT = "data_mode_reflect"; // 活体识别
    public static final String DATA_MODE_BANK_OCR = "data_mode_bank_ocr"; // 银行卡识别
    public static final int ERROR_DATA = -100;
    public static final int ERROR_LOCAL = -101;
    private UserInfoActivity activityFirst;

    private IdentifyDriveCardActivity activity;

    private IdentifyIdCardActivity idCardActivity;

    public AppHandler(IdentifyIdCardActivity idCardActivity) {
        this.idCardActivity = idCardActivity;
    }

    public void setActivityFirst(UserInfoActivity activityFirst) {
        this.activityFirst = activityFirst;
    }

    public AppHandler(IdentifyDriveCardActivity activity) {
        this.activity = activity;
    }
    public AppHandler(UserInfoActivity userInfoActivyt) {
        activityFirst = userInfoActivyt;
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_SIGN) {
                // 请求签名回调
                if (msg.arg1 == ARG1_SUCCESS) {
                    // 请求签名成功
                    String sign = msg.getData().getString(DATA_SIGN);
                    String orderNo = msg.getData().getString(DATA_ORDER_NO);
                    if (msg.getData().getString(DATA_MODE).equals(DATA_MODE_REFLECT)) {
                        // 活体识别：不做处理
                    } else if (msg.getData().getString(DATA_MODE).equals(DATA_MODE_OCR)) {
                        // 身份识别
                        if (idCardActivity != null) {
                            // On success in OCR mode the ID card screen takes priority. Otherwise
                            // the UserInfoActivity field is used, so a handler built for
                            // IdentifyDriveCardActivity needs setActivityFirst called first.
                            idCardActivity.startOcrActivity(sign, orderNo);
                        } else {
                            activityFirst.startOcrActivity(sign, orderNo);
                        }
                    }
                } else {
                    // 请求签名失败
                    int code = msg.getData().getInt(DATA_CODE);
                    String message = msg.getData().getString(DATA_MSG);
                    Log.e("AppHandler", "请求失败:[" + code + "]," + message);
                    // On failure the loading dialog is closed on the ID card screen if it is set,
                    // else on UserInfoActivity when its static OCR flag is on, else on the driving
                    // card screen.
                    if (idCardActivity != null) {
                        idCardActivity.closeModalLoading();
                    } else if (UserInfoActivity.isOcrActivity()) {
                        activityFirst.closeModalLoading();
                    } else {
                        activity.closeModalLoading();
                    }
                }

            }
        }
    };

    public void sendSignError(int code, String msg) {
        Message message = new Message();
        message.what = WHAT_SIGN;
        message.arg1 = ARG1_FAILED;

        Bundle data = new Bundle();
        data.putInt(DATA_CODE, code);
        data.putString(DATA_MSG, msg);

        message.setData(data);

        handler.sendMessage(message);
    }

    public void sendSignSuccess(String mode, String sign, String orderNo) {
        Message message = new Message();
        message.what = WHAT_SIGN;
        message.arg1 = ARG1_SUCCESS;

        Bundle data = new Bundle();
        data.putString(DATA_SIGN, sign);
        data.putString(DATA_MODE, mode);
        data.putString(DATA_ORDER_NO, orderNo);

        message.setData(data);

        handler.sendMessage(message);
    }
}
