/*
 * Download callback adapter whose methods all have empty bodies, so a subclass overrides only the
 * progress, success, failure or error events it needs.
 */
package com.fendatix.common.download;

/**
 * 自定义Download回调适配器
 */
public abstract class RetrofitDownloadAdapter {
    public void onDownloading(int code, String message, long fileTotalSize, long fileSizeDownloaded) {}

    public void onDownloadSuccess(int code, String message) {}

    public void onDownloadFailure(int code, String message) {}

    public void onDownloadError(Throwable throwable){

    }
}
