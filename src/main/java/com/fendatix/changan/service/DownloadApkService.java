/*
 * Runs one background APK download at a time: onStartCommand guards with the isDownloading flag,
 * download copies the HTTP body to a file on an io thread, and the result comes back to the main
 * thread where installApk launches the installer. The flag is read and written only on the main
 * thread, since onStartCommand and both subscriber callbacks run there.
 */
package com.fendatix.changan.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.fendatix.changan.R;
import com.fendatix.common.api.ManagerFactory;
import com.fendatix.common.download.RetrofitDownloadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 下载新版本APK并调起安装
 * Reads the "url" extra (HomeActivity.updateApp), saves the file under files/apk/ and then opens
 * the system installer through the FileProvider "<package>.fileprovider". The service stops itself
 * when the download ends, whatever the outcome.
 */
public class DownloadApkService extends Service {

    private static final String APK_DIR = "apk";
    private static final String DEFAULT_APK_NAME = "update.apk";

    /**
     * True from the start of a download until its success or error callback; while true, further
     * starts are dropped.
     */
    private boolean isDownloading = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        String url = intent == null ? null : intent.getStringExtra("url");
        // A second start while a download runs is ignored.
        if (TextUtils.isEmpty(url) || isDownloading) {
            // Only an empty URL stops the service with startId; a start rejected during a download
            // leaves the service running so that download can finish.
            if (!isDownloading) {
                stopSelf(startId);
            }
            return START_NOT_STICKY;
        }
        isDownloading = true;
        Toast.makeText(this, getString(R.string.app_name) + "正在后台下载更新", Toast.LENGTH_SHORT).show();
        final File apkFile = getApkFile(url);
        Observable.just(url)
                .subscribeOn(Schedulers.io())
                .map(u -> download(u, apkFile))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    isDownloading = false;
                    installApk(file);
                    stopSelf();
                }, throwable -> {
                    isDownloading = false;
                    throwable.printStackTrace();
                    Toast.makeText(DownloadApkService.this, "更新下载失败，请稍后重试", Toast.LENGTH_LONG).show();
                    stopSelf();
                });
        return START_NOT_STICKY;
    }

    /**
     * Keeps the URL's own file name when it is an .apk, otherwise update.apk.
     */
    private File getApkFile(String url) {
        File dir = new File(getFilesDir(), APK_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Example: a path ending in app-release.APK keeps that name because the test lowercases
        // it; a URL like /download?id=3 has last segment download and falls back to update.apk.
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name) || !name.toLowerCase().endsWith(".apk")) {
            name = DEFAULT_APK_NAME;
        }
        return new File(dir, name);
    }

    /**
     * Runs on the io thread. The request goes through ManagerFactory, so the server setting applies
     * to the download host too.
     */
    private File download(String url, File apkFile) {
        try {
            Response<ResponseBody> response = ManagerFactory.getFactory()
                    .getManager(RetrofitDownloadService.class)
                    .downloadFile(url)
                    .execute();
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("download failed: HTTP " + response.code());
            }
            InputStream in = response.body().byteStream();
            // FileOutputStream truncates, so a file left by an earlier download with the same name
            // is overwritten.
            OutputStream out = new FileOutputStream(apkFile);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.flush();
            } finally {
                out.close();
                in.close();
            }
            return apkFile;
        } catch (IOException e) {
            // Wrapping lets the checked exception leave map; RxJava then routes it to the error
            // callback, which shows the failure toast and stops the service.
            throw new RuntimeException(e);
        }
    }

    private void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because startActivity is called from a Service, which has no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
