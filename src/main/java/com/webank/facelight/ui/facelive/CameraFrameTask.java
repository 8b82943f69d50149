/*
 * Runnable that passes one preview frame and its camera to the fragment for processing, then, only
 * in MediaCodec mode, gives the camera a new callback buffer.
 */
package com.webank.facelight.ui.facelive;

import android.hardware.Camera;

import com.webank.facelight.config.FaceVerifyConfig;

class CameraFrameTask implements Runnable {
	final PreviewFrameCallback holder;
	
	final byte[] data;
	
	final Camera camera;
	
	CameraFrameTask(PreviewFrameCallback holder, byte[] data, Camera camera) {
		this.holder = holder;
		this.data = data;
		this.camera = camera;
	}

	@Override
	public void run() {
		// The frame is handled first; the buffer is added to the camera only after that call
		// returns.
		holder.fragment.handlePreviewFrame(data, camera);

		// return a buffer to the camera for the next frame
		if (FaceVerifyConfig.getInstance().useMediaCodec()) {
			camera.addCallbackBuffer(holder.fragment.previewManager.getCallbackBuffer());
		}
	}
}
