/*
 * Receives the light-diff liveness outcome and turns it into fragment state and UI-thread tasks.
 * onError maps the error number to a shown message and a log message and sets code 41009. It then
 * takes the best image and posts an upload, failure or light-diff error task, chosen by the SDK's
 * light-diff type and the number. onUpload stores the data pack and posts UploadStartTask when the
 * fragment is ready. Both methods stop light diff and then release it on every path, including
 * when no best image exists.
 */
package com.webank.facelight.ui.facelive;

import android.graphics.Bitmap;

import com.tencent.youtuface.DataPack;
import com.tencent.youtuface.YoutuFaceReflect;
import com.tencent.youtufacelive.YTPreviewHandlerThread;
import com.webank.facelight.tools.VerifyStatistics;
import com.webank.normal.thread.ThreadOperate;
import com.webank.normal.tools.WLogger;

class YoutuUploadListener implements YTPreviewHandlerThread.IUploadListener {
	final FaceLiveFragment fragment;
	
	YoutuUploadListener(FaceLiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(int errorNo, String message) {
		// The raw number is recorded before mapping, so unlisted numbers are still kept in the
		// statistics.
		VerifyStatistics.getInstance().setYoutuCode(String.valueOf(errorNo));
		switch (errorNo) {
			case -1491: // 未找到人脸
				fragment.faceShowMsg = "未找到人脸";
				fragment.faceMsg = "AG_NO_FACE";
				break;
			case -1490: // 请勿移动人脸，保持正脸对框
				fragment.faceShowMsg = "请勿移动人脸，保持正脸对框";
				fragment.faceMsg = "AG_TIME_MISMATCH";
				break;
			case -1496: // 网络开小差，请重试
				fragment.faceShowMsg = "网络开小差了，请重试";
				fragment.faceMsg = "AG_GROUNDTRUTH_BUG";
				break;
			case -1497: // 疑似攻击行为
				fragment.faceShowMsg = "疑似攻击行为";
				fragment.faceMsg = "AG_INTENSITY_ERROR";
				break;
			case -1498: // 疑似攻击行为
				fragment.faceShowMsg = "疑似攻击行为";
				fragment.faceMsg = "AG_HIGH_COLORTIME";
				break;
			case -1450: // 光线太强
				fragment.faceShowMsg = "光线太强，请到室内识别";
				fragment.faceMsg = "AG_HIGH_LIGHT";
				break;
			case -1495: // 请勿移动人脸，保持正脸对框
				fragment.faceShowMsg = "请勿移动人脸，保持正脸对框";
				fragment.faceMsg = "AG_FACE_OUTOFSCREEN_C";
				break;
			case -1493: // 运行资源不足，请清理重试
				fragment.faceShowMsg = "运行资源不足，请清理重试";
				fragment.faceMsg = "AG_NO_FRAMES";
				break;
			case -1494: // 相机参数设置失败
				fragment.faceShowMsg = "相机参数设置失败";
				fragment.faceMsg = "AG_DELAY_ERROR";
				break;
			// Unlisted numbers leave faceShowMsg and faceMsg as they were, so the suffix below is
			// appended to the previous faceMsg.
			default:
				break;
		}

		VerifyStatistics.getInstance().setLightDiffEndTime(System.currentTimeMillis());
		WLogger.d("ForYouTuTest", "onError--get lightDiff GetLightDiff=" + VerifyStatistics.getInstance().getLightDiff());
		// 41009 holds for every error that yields a best image; the no-image branch below replaces
		// it with 41005.
		fragment.faceCode = "41009";
		// Example: -1491 ends as faceMsg "AG_NO_FACE,-1491".
		fragment.faceMsg += "," + String.valueOf(errorNo);

		Bitmap bmp = YoutuFaceReflect.getInstance().FRGetBestImg();
		// With no best image, the code becomes 41005 and ErrorNoImageTask is posted; light diff is
		// then stopped and released and the callback returns.
		if (bmp == null) {
			WLogger.e("FaceLiveFragment", "light diff GetResultImage null");
			fragment.faceCode = "41005";
			fragment.faceShowMsg = "请勿晃动人脸，保持姿势";
			fragment.faceMsg = "未取到最佳照片";
			ThreadOperate.runOnUiThread(new ErrorNoImageTask(this));
			fragment.stopLightDiff();
			fragment.releaseLightDiff();
			return;
		}
		WLogger.d("FaceLiveFragment", "light diff GetResultImage success");

		// The best image is handed to the fragment before any of the tasks below is posted.
		fragment.handleBestImage(bmp);

		// light diff type "2": these errors still upload the data pack
		if (fragment.verifySdk.getLightDiffType().equals("2")) {
			// For these four numbers, the error message text is stored as dataPackStr and
			// hasDataPack is set, just as onUpload does with its success message.
			if (errorNo == -1490 || errorNo == -1497 || errorNo == -1498 || errorNo == -1450) {
				fragment.hasDataPack = true;
				fragment.dataPackStr = message;
				// If the fragment is not ready, nothing is posted here and the pack stays stored
				// in the fragment.
				if (fragment.isReadyToUpload()) {
					WLogger.d("FaceLiveFragment", "onUpload end go to upload");
				ThreadOperate.runOnUiThread(new ErrorUploadTask(this));
				}
		} else {
				// Under type "2", any other error fails directly without storing a pack.
				ThreadOperate.runOnUiThread(new ErrorFailTask(this));
			}
		} else {
			// With any other light-diff type, every error goes to LightDiffErrorTask whatever its
			// number.
			ThreadOperate.runOnUiThread(new LightDiffErrorTask(this));
			}

		// Stop always comes before release, here and in the early-return branches.
		fragment.stopLightDiff();
		fragment.releaseLightDiff();
	}
	@Override
	public void onUpload(String successMessage, DataPack datapack) {
		// On success, the youtu code is recorded as "0" and the pack length goes to statistics; a
		// null successMessage would throw at length().
		WLogger.d("FaceLiveFragment", "onUpload WeDataPackStr=" + successMessage);
		VerifyStatistics.getInstance().setYoutuCode("0");
		fragment.dataPackStr = successMessage;
		VerifyStatistics.getInstance().setDataPackLength(fragment.dataPackStr.length());
		// hasDataPack is set before the best-image check, so it stays true even when the no-image
		// branch returns.
		fragment.hasDataPack = true;

		Bitmap bmp = YoutuFaceReflect.getInstance().FRGetBestImg();
		// With no best image, the fields become 41005 and UploadNoImageTask is posted; light diff
		// is then stopped and released and the callback returns.
		if (bmp == null) {
			WLogger.e("FaceLiveFragment", "light diff GetResultImage null");
			fragment.faceCode = "41005";
			fragment.faceShowMsg = "请勿晃动人脸，保持姿势";
			fragment.faceMsg = "未取到最佳照片";
			ThreadOperate.runOnUiThread(new UploadNoImageTask(this));
			fragment.stopLightDiff();
			fragment.releaseLightDiff();
			return;
		}
		WLogger.d("FaceLiveFragment", "light diff GetResultImage success");

		fragment.handleBestImage(bmp);

		// Unlike onError, the light-diff end time is recorded only after a best image has been
		// found.
		VerifyStatistics.getInstance().setLightDiffEndTime(System.currentTimeMillis());
		WLogger.d("ForYouTuTest", "onUpload--get lightDiff GetLightDiff=" + VerifyStatistics.getInstance().getLightDiff());
		// When the fragment is not ready, no upload task is posted here; the pack and image stay
		// in the fragment.
		if (fragment.isReadyToUpload()) {
			WLogger.d("FaceLiveFragment", "onUpload end go to upload");
			ThreadOperate.runOnUiThread(new UploadStartTask(this));
		}
		fragment.stopLightDiff();
		fragment.releaseLightDiff();
	}
}
