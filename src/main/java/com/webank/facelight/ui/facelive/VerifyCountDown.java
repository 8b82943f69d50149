package com.webank.facelight.ui.facelive;

import android.os.CountDownTimer;

/**
 * Time allowed for the whole face check; when it runs out the check fails.
 */
class VerifyCountDown extends CountDownTimer {
	final FaceLiveFragment fragment;

	VerifyCountDown(FaceLiveFragment fragment, long millis) {
		super(millis, 1000);
		this.fragment = fragment;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		fragment.countDownState = 1;
		fragment.faceCode = "41101";
		fragment.faceMsg = "verify timeout";
		fragment.faceShowMsg = "验证超时，请重试";
		fragment.faceRetry = "1";
		fragment.onVerifyFailed("WBFaceErrorDomainNativeProcess");
	}
}
