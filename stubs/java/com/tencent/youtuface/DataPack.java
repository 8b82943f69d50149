/*
 * Stand-in for Tencent Youtu's com.tencent.youtuface.DataPack (a native face SDK, not served): the light-diff data
 * handed to YTPreviewHandlerThread.IUploadListener.onUpload. Nothing makes one here.
 */
package com.tencent.youtuface;

public class DataPack {
}
