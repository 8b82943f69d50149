package com.webank.facelight.ui.facelive;

/**
 * A light check error (any type but "2"): the check fails. Runs on the UI thread.
 */
class LightDiffErrorTask implements Runnable {
	final YoutuUploadListener listener;

	LightDiffErrorTask(YoutuUploadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.onVerifyFailed("WBFaceErrorDomainNativeProcess");
	}
}
