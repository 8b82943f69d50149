/*
 * Sends one POST, built from a path resolved against the configured server URL and a body from
 * json or form, and turns the JSON answer into an object of the requested type. The client, Gson
 * and main-looper handler are static and shared by every instance. execute calls onStart on the
 * caller's thread. The enqueued call then ends in onSuccess or onFailed, each followed by onFinish
 * in the same runnable on the main looper. Failures are sorted into network, HTTP status and parse
 * domains.
 */
package com.webank.mbank.wehttp;

import android.os.Handler;
import android.os.Looper;

import com.fendatix.changan.BuildConfig;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One POST to the app's server (system property "server.url", as ManagerFactory uses), its JSON
 * answer read by gson into the given type. The callback runs on the UI thread.
 */
public class WeReq {

    /**
     * errorDomain of onFailed: no answer (IOException), an HTTP error status, or a body that is
     * not the expected JSON.
     */
    public static final int ERROR_DOMAIN_NETWORK = 1;
    /**
     * Comes with the HTTP status as errorCode and the response body as errorDesc; the parse domain
     * uses code -2 and the network domain -1.
     */
    public static final int ERROR_DOMAIN_HTTP = 2;
    public static final int ERROR_DOMAIN_PARSE = 3;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType JPEG = MediaType.parse("image/jpeg");
    private static final Gson GSON = new Gson();
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * One client for all requests, so they share its connection pool and dispatcher threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    public interface WeCallback {
        void onStart(WeReq req);

        void onSuccess(WeReq req, Object result);

        /**
         * exception is set only in the network domain; HTTP and parse failures pass null.
         */
        void onFailed(WeReq req, int errorDomain, int errorCode, String errorDesc, IOException exception);

        void onFinish();
    }

    private final Request request;
    private final Class<?> responseType;

    /**
     * @param path path relative to the server, e.g. "api/ocrapp/upload"
     */
    public WeReq(String path, RequestBody body, Class<?> responseType) {
        // A set "server.url" property wins over the build's default. The text must parse as an
        // http or https URL, or parse gives null and the next line throws.
        HttpUrl server = HttpUrl.parse(System.getProperty("server.url", BuildConfig.SERVER_URL));
        this.request = new Request.Builder().url(server.resolve(path)).post(body).build();
        this.responseType = responseType;
    }

    public static RequestBody json(Object body) {
        return RequestBody.create(JSON, GSON.toJson(body));
    }

    /**
     * A multipart form of the text fields and, when file is not null, the file as a JPEG part.
     */
    public static RequestBody form(Map<String, String> fields, String fileField, File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // Null values are left out of the form rather than sent.
            if (field.getValue() != null) {
                builder.addFormDataPart(field.getKey(), field.getValue());
            }
        }
        if (file != null) {
            // The part is labelled image/jpeg whatever the file holds, and OkHttp reads the file
            // only when the body is written.
            builder.addFormDataPart(fileField, file.getName(), RequestBody.create(JPEG, file));
        }
        return builder.build();
    }

    public void execute(final WeCallback callback) {
        callback.onStart(this);
        // enqueue answers on an OkHttp worker thread, which is why every outcome below is posted
        // to UI_HANDLER.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, ERROR_DOMAIN_NETWORK, -1, e.toString(), e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    // The body is read whatever the status, so an HTTP error can carry it as
                    // errorDesc.
                    body = response.body().string();
                } catch (IOException e) {
                    fail(callback, ERROR_DOMAIN_NETWORK, -1, e.toString(), e);
                    return;
                } finally {
                    // Closing in finally frees the connection on both paths; code and isSuccessful
                    // still work on the closed response.
                    response.close();
                }
                // Only 200 to 299 pass; a 404 becomes domain 2, code 404, with the body as desc.
                if (!response.isSuccessful()) {
                    fail(callback, ERROR_DOMAIN_HTTP, response.code(), body, null);
                    return;
                }
                final Object result;
                try {
                    // Malformed JSON throws a RuntimeException from Gson; an empty body yields
                    // null, which reaches onSuccess.
                    result = GSON.fromJson(body, responseType);
                } catch (RuntimeException e) {
                    fail(callback, ERROR_DOMAIN_PARSE, -2, "bad response: " + e.getMessage(), null);
                    return;
                }
                UI_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(WeReq.this, result);
                        callback.onFinish();
                    }
                });
            }
        });
    }

    /**
     * onFailed and onFinish run in one posted runnable, so onFinish comes right after.
     */
    private void fail(final WeCallback callback, final int domain, final int code, final String desc,
                      final IOException e) {
        UI_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(WeReq.this, domain, code, desc, e);
                callback.onFinish();
            }
        });
    }
}
