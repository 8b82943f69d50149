/*
 * When the arc loading animation ends, hides the loading view and resets its progress, restores
 * the in-verify tip and the static face image, and moves the verify status to FACELIVE.
 */
package com.webank.facelight.ui.facelive;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.webank.facelight.R;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.facelight.ui.component.ArcLoadingView;

class LoadingResetTask implements ArcLoadingView.LoadingListener {
	final FaceLiveFragment fragment;

	LoadingResetTask(FaceLiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingFinished() {
		fragment.arcLoadingView.setVisibility(View.INVISIBLE);
		fragment.arcLoadingView.setProgress(0f);
		fragment.tipTextView.setText(R.string.wbcf_in_verify);
		// The face image must hold an Animatable drawable here; any other drawable throws
		// ClassCastException, and a null drawable fails at stop().
		Animatable animationDrawable = (Animatable) fragment.faceImageView.getDrawable();
		animationDrawable.stop();
		fragment.faceImageView.setImageResource(R.mipmap.wbcf_human);
		fragment.faceVerifyStatus.setStatus(FaceVerifyStatus.FaceLiveStatus.FACELIVE);
	}
}
