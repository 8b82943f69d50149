package com.webank.facelight.ui.facelive;

/**
 * No best picture after a light check error: the check fails (41005). Runs on the UI thread.
 */
class ErrorNoImageTask implements Runnable {
	final YoutuUploadListener listener;

	ErrorNoImageTask(YoutuUploadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.onVerifyFailed("WBFaceErrorDomainNativeProcess");
	}
}
