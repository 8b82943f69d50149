/*
 * Turns camera preview events into fragment state. Opening posts a CameraOpenedTask to the UI
 * thread. Each preview result code either marks the preview as started or fills faceCode, faceMsg,
 * faceShowMsg and faceRetry and calls onVerifyFailed with the native-process domain. Every failure
 * path sets faceRetry to "0".
 */
package com.webank.facelight.ui.facelive;

import com.webank.facelight.R;
import com.webank.facelight.ui.liveness.CameraPreview;
import com.webank.normal.thread.ThreadOperate;
import com.webank.normal.tools.WLogger;

class FaceLiveCameraCallback implements CameraPreview.PreviewStateListener {

	final FaceLiveFragment fragment;

	FaceLiveCameraCallback(FaceLiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCameraOpened() {
		WLogger.e("FaceLiveFragment",
				"FaceLiveFragment WeCameraCallback opened" + Thread.currentThread().getName());
		// The work that follows opening is posted to the UI thread instead of running on the
		// calling thread, whose name is logged above.
		ThreadOperate.runOnUiThread(new CameraOpenedTask(this));
	}

	@Override
	public void onPreviewResult(CameraPreview.PreviewResult result) {
		// Results that arrive after the fragment has lost its activity are ignored, success codes
		// included, so previewStarted stays unchanged.
		if (fragment.getActivity() != null) {
			switch (result.getErrorCode()) {
	
			// start preview failed / open camera failed
			case -2:
			case -1:
	
				// An open or preview failure before any successful preview ends verification with
				// 41003; once the preview has started, the same codes are only logged as a failed
				// restart.
				if (!fragment.previewStarted) {
					fragment.faceCode = "41003";
					fragment.faceMsg = "open/preview failed," + result.getErrorMessage();
					fragment.faceShowMsg = fragment.getResString(R.string.wbcf_open_camera_permission);
					fragment.faceRetry = "0";
					WLogger.e("FaceLiveFragment",fragment.faceShowMsg + ": " + result.getErrorMessage());
					fragment.onVerifyFailed("WBFaceErrorDomainNativeProcess");
				} else {
					WLogger.w("FaceLiveFragment", "restart camera error");
				}
	
				break;
			// video record start failed / video file IO failed / media recorder failed
			case -21:
			case -20:
			case -10:
				// Recording errors count only when the SDK checks video; otherwise these codes do
				// nothing and previewStarted is not set.
				if (fragment.verifySdk.isCheckVideo()) {
					fragment.faceCode = "41004";
					// Example: -21 gives "RECORD_START_FAILED,<message>", while -20 and -10 share
					// the combined file IO / media record text.
					fragment.faceMsg = (result.getErrorCode() == -21
							? "RECORD_START_FAILED" : "FILE_IO_FAILED/MEDIA_RECORD_FAILED")
							+ "," + result.getErrorMessage();
					fragment.faceShowMsg = fragment.getResString(R.string.wbcf_video_record_failed);
					fragment.faceRetry = "0";
					WLogger.e("FaceLiveFragment", fragment.faceShowMsg + ": " + result.getErrorMessage());
					fragment.onVerifyFailed("WBFaceErrorDomainNativeProcess");
				}
				break;
			// picture file IO failed
			case -40:
				fragment.faceCode = "41005";
				fragment.faceMsg = "PIC_FILE_IO_FAILED," + result.getErrorMessage();
				fragment.faceShowMsg = fragment.getResString(R.string.wbcf_get_pic_failed);
				fragment.faceRetry = "0";
				WLogger.e("FaceLiveFragment", fragment.faceShowMsg + ": " + result.getErrorMessage());
				fragment.onVerifyFailed("WBFaceErrorDomainNativeProcess");
				break;
			// recorded video too big
			case -50:
				fragment.faceCode = "41006";
				fragment.faceMsg = "RECORD_FILE_TOO_BIG," + result.getErrorMessage();
				fragment.faceShowMsg = "视频大小不满足要求";
				fragment.faceRetry = "0";
				WLogger.e("FaceLiveFragment", fragment.faceShowMsg + ": " + result.getErrorMessage());
				fragment.onVerifyFailed("WBFaceErrorDomainNativeProcess");
				break;
			// reconnect camera failed
			case -60:
				// 41003 is shared with the first open failure; only faceMsg and the shown string
				// tell the reconnect case apart.
				fragment.faceCode = "41003";
				fragment.faceMsg = "reconnect camera failed," + result.getErrorMessage();
				fragment.faceShowMsg = fragment.getResString(R.string.wbcf_reconncet_camera_failed);
				fragment.faceRetry = "0";
				WLogger.e("FaceLiveFragment", fragment.faceShowMsg + ": " + result.getErrorMessage());
				fragment.onVerifyFailed("WBFaceErrorDomainNativeProcess");
				break;
			// Any code not listed above, such as 0, counts as success and marks the preview as
			// started, which turns later -1/-2 results into logged restart errors.
			default:
				fragment.previewStarted = true;
			}
		}
	}

}
