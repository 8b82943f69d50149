/*
 * Runnable that sends one preview frame to the shared WeMediaManager together with the camera
 * rotation taken from the fragment's preview manager.
 */
package com.webank.facelight.ui.facelive;

import com.webank.record.WeMediaManager;

class PreviewFrameTask implements Runnable {
	final PreviewFrameCallback holder;
	
	final byte[] data;
	
	PreviewFrameTask(PreviewFrameCallback holder, byte[] data) {
		this.holder = holder;
		this.data = data;
	}

	@Override
	public void run() {
		WeMediaManager.getInstance().onPreviewFrame(data, holder.fragment.previewManager.getCameraRotation());
	}
}
