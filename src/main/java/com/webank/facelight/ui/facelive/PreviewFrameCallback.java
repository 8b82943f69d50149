package com.webank.facelight.ui.facelive;

import android.hardware.Camera;
import android.os.Handler;

import com.webank.facelight.ui.liveness.CameraPreview;

/**
 * Takes each preview frame off the camera thread: on the fragment's frame thread it is first
 * recorded (while recording), then handled, and then its buffer goes back to the camera.
 */
class PreviewFrameCallback implements CameraPreview.PreviewFrameListener {
	final FaceLiveFragment fragment;

	PreviewFrameCallback(FaceLiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFrame(byte[] yuvFrame, Camera camera) {
		Handler frameHandler = fragment.frameHandler;
		if (frameHandler == null) {
			return;
		}
		if (fragment.recording) {
			frameHandler.post(new PreviewFrameTask(this, yuvFrame));
		}
		frameHandler.post(new CameraFrameTask(this, yuvFrame, camera));
	}
}
