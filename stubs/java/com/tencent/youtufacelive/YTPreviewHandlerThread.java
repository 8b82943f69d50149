/*
 * Stand-in for Tencent Youtu's com.tencent.youtufacelive.YTPreviewHandlerThread (a native face-liveness SDK, not
 * served): only the listener type the app implements. The detector is not available here, so nothing calls it.
 */
package com.tencent.youtufacelive;

import com.tencent.youtuface.DataPack;

public class YTPreviewHandlerThread {
    public interface IUploadListener {
        void onError(int errorNo, String message);

        void onUpload(String successMessage, DataPack datapack);
    }
}
