package com.webank.facelight.ui.facelive;

import android.content.Context;
import android.hardware.Camera;

import com.webank.facelight.listerners.WbCloudFaceNoFaceListener;
import com.webank.facelight.listerners.WbCloudFacePicListner;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.facelight.ui.liveness.CameraPreview;

/**
 * The face screen's camera preview, with the frame buffer to hand back and the camera's rotation.
 */
class PreviewManager extends CameraPreview {

	PreviewManager(Context context, PreviewStateListener stateListener, FaceVerifyStatus faceVerifyStatus,
				   PreviewFrameListener frameListener, PreviewHook previewHook, WbCloudFacePicListner picListener,
				   WbCloudFaceNoFaceListener faceListener) {
		super(context, stateListener, true, true, faceVerifyStatus, frameListener, previewHook, picListener,
				faceListener);
	}

	byte[] getCallbackBuffer() {
		return getPreviewBuffer();
	}

	/**
	 * How far the camera's image is turned from the screen's natural orientation, in degrees.
	 */
	int getCameraRotation() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(getCameraId(), info);
		return info.orientation;
	}
}
