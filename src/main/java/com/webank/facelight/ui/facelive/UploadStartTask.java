package com.webank.facelight.ui.facelive;

/**
 * The light check is done and the best picture is there: upload. Runs on the UI thread.
 */
class UploadStartTask implements Runnable {
	final YoutuUploadListener listener;

	UploadStartTask(YoutuUploadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.startUpload();
	}
}
