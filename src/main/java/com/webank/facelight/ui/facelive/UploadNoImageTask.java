package com.webank.facelight.ui.facelive;

/**
 * No best picture after the light check: the check fails (41005). Runs on the UI thread.
 */
class UploadNoImageTask implements Runnable {
	final YoutuUploadListener listener;

	UploadNoImageTask(YoutuUploadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.onVerifyFailed("WBFaceErrorDomainNativeProcess");
	}
}
