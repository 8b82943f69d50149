/*
 * Builds, signs and sends image-recognition requests for the OCR wrapper classes. postImage reads
 * the image, wraps its base64 and an optional configure JSON into an inputs body, and hands the
 * body to signedPost. signedPost adds a Content-MD5 of the body bytes and an HmacSHA256 signature
 * over the method, headers and path. The request is then enqueued on one shared OkHttp client. If
 * the body cannot be built, the caller's onFailure is called directly and nothing is sent.
 */
package com.fendatix.changan.support.aliyunscan;

import android.util.Base64;

import com.alibaba.cloudapi.sdk.AppConfiguration;
import com.alibaba.cloudapi.sdk.SdkConstant;
import com.fendatix.changan.BuildConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * API 网关上的图片识别接口的共用部分：把本地图片以 base64 放进请求体，
 * 按网关规则（AppConfiguration 的 APP_KEY / APP_SECRET，HmacSHA256）签名后异步 POST。
 * 网关地址同应用服务器的设置（系统属性 "server.url"，默认 BuildConfig.SERVER_URL）。
 */
class GatewayClient {

    private static final String ACCEPT = "application/json";
    /**
     * Sent as the Content-Type header and also signed word for word, so the header value and the
     * signed value must stay identical.
     */
    private static final String CONTENT_TYPE = "application/json; charset=" + SdkConstant.CLOUDAPI_ENCODING;
    private static final String SIGNATURE_METHOD = "HmacSHA256";

    /**
     * Shared by all gateway requests and created once, when the class loads.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    private GatewayClient() {
    }

    /**
     * 识别一张图片：请求体为 {"inputs":[{"image":{"dataType":50,"dataValue":base64},
     * "configure":{"dataType":50,"dataValue":configure}}]}，configure（JSON 文本）为 null 时不带。
     * 图片读不出时直接以该异常回调 onFailure，不发请求。
     */
    static void postImage(String path, String imgPath, String configure, Callback callback) {
        String body;
        try {
            JSONObject input = new JSONObject();
            // NO_WRAP keeps the base64 text on one line, without the line breaks that
            // Base64.DEFAULT inserts.
            input.put("image", dataValue(Base64.encodeToString(readFile(imgPath), Base64.NO_WRAP)));
            if (configure != null) {
                input.put("configure", dataValue(configure));
            }
            // configure is stored as a string inside dataValue, so its quotes are escaped in the
            // body rather than nested as a JSON object.
            body = new JSONObject().put("inputs", new JSONArray().put(input)).toString();
        } catch (IOException e) {
            // The Call exists only to satisfy the onFailure signature and is never executed. In
            // this path the callback runs on the caller's thread, not on an OkHttp thread.
            callback.onFailure(client.newCall(new Request.Builder().url(url(path)).build()), e);
            return;
        } catch (JSONException e) {
            // JSONException is wrapped because Callback.onFailure accepts only an IOException.
            callback.onFailure(client.newCall(new Request.Builder().url(url(path)).build()), new IOException(e));
            return;
        }
        client.newCall(signedPost(path, body)).enqueue(callback);
    }

    private static JSONObject dataValue(String value) throws JSONException {
        return new JSONObject().put("dataType", 50).put("dataValue", value);
    }

    private static HttpUrl url(String path) {
        // When the system property is set it overrides the build-time server address. encodedPath
        // replaces any path in that base URL but keeps the scheme, host and port.
        HttpUrl server = HttpUrl.parse(System.getProperty("server.url", BuildConfig.SERVER_URL));
        return server.newBuilder().encodedPath(path).build();
    }

    private static Request signedPost(String path, String body) {
        // The MD5 is computed over exactly the bytes later used as the request body, so
        // Content-MD5 matches what is sent.
        byte[] bytes = body.getBytes(java.nio.charset.Charset.forName(SdkConstant.CLOUDAPI_ENCODING));
        String contentMd5 = Base64.encodeToString(digest("MD5", bytes), Base64.NO_WRAP);
        String appKey = AppConfiguration.APP_KEY == null ? "" : AppConfiguration.APP_KEY;
        String appSecret = AppConfiguration.APP_SECRET == null ? "" : AppConfiguration.APP_SECRET;
        // A fresh random nonce and a millisecond timestamp on each request make every signature
        // differ, even for identical bodies.
        String nonce = UUID.randomUUID().toString();
        String timestamp = String.valueOf(System.currentTimeMillis());
        // 参与签名的头按名称排序，和 X-Ca-Signature-Headers 一致
        String signHeaders = "x-ca-key:" + appKey + "\n"
                + "x-ca-nonce:" + nonce + "\n"
                + "x-ca-signature-method:" + SIGNATURE_METHOD + "\n"
                + "x-ca-timestamp:" + timestamp + "\n";
        // Order: method, Accept, Content-MD5, Content-Type, an empty Date line, the signed headers
        // each ending in a newline, then the path with no query. Any change to these headers must
        // be made to this string in the same way.
        String stringToSign = "POST\n" + ACCEPT + "\n" + contentMd5 + "\n" + CONTENT_TYPE + "\n" + "\n" + signHeaders + path;
        return new Request.Builder()
                .url(url(path))
                .header("Accept", ACCEPT)
                .header("Content-MD5", contentMd5)
                .header("X-Ca-Key", appKey)
                .header("X-Ca-Nonce", nonce)
                .header("X-Ca-Timestamp", timestamp)
                .header("X-Ca-Signature-Method", SIGNATURE_METHOD)
                .header("X-Ca-Signature-Headers", "x-ca-key,x-ca-nonce,x-ca-signature-method,x-ca-timestamp")
                .header("X-Ca-Signature", sign(appSecret, stringToSign))
                .post(RequestBody.create(MediaType.parse(CONTENT_TYPE), bytes))
                .build();
    }

    /**
     * Returns the base64 of HMAC-SHA256 over stringToSign, keyed with the UTF-8 secret. Any
     * failure becomes an unchecked IllegalStateException, which escapes postImage instead of
     * reaching the callback.
     */
    private static String sign(String secret, String stringToSign) {
        try {
            Mac mac = Mac.getInstance(SIGNATURE_METHOD);
            mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), SIGNATURE_METHOD));
            return Base64.encodeToString(mac.doFinal(stringToSign.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Used here only for MD5. As in sign, checked exceptions surface as IllegalStateException.
     */
    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the whole file into an array sized by file.length(). A missing file throws
     * FileNotFoundException, which is an IOException, so postImage passes it to onFailure.
     */
    private static byte[] readFile(String imgPath) throws IOException {
        if (imgPath == null) {
            throw new IOException("图片路径为空");
        }
        File file = new File(imgPath);
        InputStream in = new FileInputStream(file);
        try {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            // A single read may return fewer bytes than requested, so the loop repeats until the
            // array is full or the stream ends.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return data;
        } finally {
            // Closed in finally so the stream is released even when a read throws.
            in.close();
        }
    }
}
