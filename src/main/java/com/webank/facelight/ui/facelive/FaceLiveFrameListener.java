/*
 * Keeps the fragment for a CameraPreview.PreviewHook implementation and adds no other behaviour
 * here.
 */
package com.webank.facelight.ui.facelive;

import com.webank.facelight.ui.liveness.CameraPreview;

class FaceLiveFrameListener implements CameraPreview.PreviewHook {
	final FaceLiveFragment fragment;

	FaceLiveFrameListener(FaceLiveFragment fragment) {
		this.fragment = fragment;
	}
}
