package com.webank.facelight.ui.facelive;

/**
 * The camera is open: the fragment starts looking for a face. Runs on the UI thread.
 */
class CameraOpenedTask implements Runnable {
	final FaceLiveCameraCallback callback;

	CameraOpenedTask(FaceLiveCameraCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.fragment.onCameraOpened();
	}
}
