/*
 * Posts one local file plus optional string form fields as a multipart/form-data request, and
 * reports the outcome to a listener on the main thread. Callers take the single instance, set the
 * listener, then call uploadFile. Each upload captures the listener at call time, so a later
 * setOnUploadProcessListener does not redirect an upload already in flight. Once the request is
 * built, initUpload comes first. After an HTTP success, onUploadProcess follows with the full file
 * size. onUploadDone always comes last. Validation failures skip straight to onUploadDone.
 */
package com.fendatix.changan.support;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 图片上传：以 multipart/form-data 把一个文件和若干表单参数 POST 到给定地址，
 * 结果通过 {@link OnUploadProcessListener} 在主线程回调
 */
public class UploadHelper {

    /**
     * 上传成功，message 为服务器返回的内容
     */
    public static final int UPLOAD_SUCCESS_CODE = 1;
    /**
     * 要上传的文件不存在
     */
    public static final int UPLOAD_FILE_NOT_EXISTS_CODE = 2;
    /**
     * 服务器出错或网络不通
     */
    public static final int UPLOAD_SERVER_ERROR_CODE = 3;

    /**
     * Created lazily in getInstance, which is synchronized so that two threads cannot each create
     * an instance.
     */
    private static UploadHelper uploadHelper;

    /**
     * Connect 15 s, read 30 s, write 60 s. The write timeout covers sending the file body and is
     * the longest of the three.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    /**
     * Every listener callback is posted here, so listeners run on the main thread even though
     * OkHttp delivers its results on its own threads.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnUploadProcessListener onUploadProcessListener;

    private UploadHelper() {
    }

    public static synchronized UploadHelper getInstance() {
        if (uploadHelper == null) {
            uploadHelper = new UploadHelper();
        }
        return uploadHelper;
    }

    /**
     * 单例共用，每次上传前重新设置；一次上传的结果交给发起上传时设置的监听器
     */
    public void setOnUploadProcessListener(OnUploadProcessListener onUploadProcessListener) {
        this.onUploadProcessListener = onUploadProcessListener;
    }

    /**
     * @param filePath   本地文件路径
     * @param fileKey    文件的表单字段名，例如 "file"
     * @param requestURL 上传地址
     * @param param      其它表单字段
     */
    public void uploadFile(String filePath, String fileKey, String requestURL, Map<String, String> param) {
        // Copied into a final local so that all callbacks of this upload go to the listener set
        // before it started, even if the field is replaced meanwhile.
        final OnUploadProcessListener listener = onUploadProcessListener;
        final File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.exists()) {
            sendMessage(listener, UPLOAD_FILE_NOT_EXISTS_CODE, "文件不存在");
            return;
        }
        if (requestURL == null) {
            sendMessage(listener, UPLOAD_SERVER_ERROR_CODE, "上传地址为空");
            return;
        }
        // Captured once and used for both initUpload and the success-time onUploadProcess call.
        final int fileSize = (int) file.length();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (param != null) {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                // A null value is sent as an empty field rather than dropped. These fields precede
                // the file part, in the map's iteration order.
                builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        // The file part is always labelled image/jpeg. fileKey names the form field, and the
        // file's own name is sent as the filename.
        builder.addFormDataPart(fileKey, file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a URL OkHttp cannot parse,
            // for example one without an http or https scheme. That case is reported as a server
            // error without touching the network.
            request = new Request.Builder().url(requestURL).post(builder.build()).build();
        } catch (IllegalArgumentException e) {
            sendMessage(listener, UPLOAD_SERVER_ERROR_CODE, "上传地址错误：" + requestURL);
            return;
        }
        // Posted only after the request is built, so a missing file or a bad URL produces
        // onUploadDone without any initUpload.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.initUpload(fileSize);
                }
            }
        });
        // enqueue runs the call on OkHttp's dispatcher threads, and this method returns
        // immediately.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendMessage(listener, UPLOAD_SERVER_ERROR_CODE, "上传失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // string() reads the whole body and closes it. It runs before the status
                    // check, and a failure while reading is reported the same way as a network
                    // failure.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    sendMessage(listener, UPLOAD_SERVER_ERROR_CODE, "上传失败：" + e.getMessage());
                    return;
                }
                if (response.isSuccessful()) {
                    // Posted on the same handler before the done message, so the listener sees
                    // onUploadProcess(fileSize) before onUploadDone with UPLOAD_SUCCESS_CODE.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onUploadProcess(fileSize);
                            }
                        }
                    });
                    sendMessage(listener, UPLOAD_SUCCESS_CODE, body);
                } else {
                    // For a non-2xx status only the code is reported. The body that was already
                    // read is dropped.
                    sendMessage(listener, UPLOAD_SERVER_ERROR_CODE, "上传失败：code=" + response.code());
                }
            }
        });
    }

    /**
     * Every outcome ends here. A null listener makes the posted task do nothing.
     */
    private void sendMessage(final OnUploadProcessListener listener, final int responseCode, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUploadDone(responseCode, message);
                }
            }
        });
    }

    /**
     * 上传过程的回调，都在主线程
     */
    public interface OnUploadProcessListener {
        /**
         * 上传结束
         *
         * @param responseCode {@link #UPLOAD_SUCCESS_CODE} 成功，其它为失败
         * @param message      成功时为服务器返回内容，失败时为原因
         */
        void onUploadDone(int responseCode, String message);

        /**
         * 已上传的字节数
         */
        void onUploadProcess(int uploadSize);

        /**
         * 开始上传，fileSize 为文件字节数
         */
        void initUpload(int fileSize);
    }
}
