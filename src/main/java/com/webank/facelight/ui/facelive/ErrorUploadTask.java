package com.webank.facelight.ui.facelive;

/**
 * A light check error (type "2") that still has a data pack: it is uploaded. Runs on the UI thread.
 */
class ErrorUploadTask implements Runnable {
	final YoutuUploadListener listener;

	ErrorUploadTask(YoutuUploadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.startUpload();
	}
}
