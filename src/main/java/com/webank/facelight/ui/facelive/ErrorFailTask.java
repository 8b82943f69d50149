package com.webank.facelight.ui.facelive;

/**
 * A light check error (type "2") that allows no upload: the check fails. Runs on the UI thread.
 */
class ErrorFailTask implements Runnable {
	final YoutuUploadListener listener;

	ErrorFailTask(YoutuUploadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.onVerifyFailed("WBFaceErrorDomainNativeProcess");
	}
}
