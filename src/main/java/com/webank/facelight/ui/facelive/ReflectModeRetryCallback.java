/*
 * Retry variant of the reflect-mode compare callback. Success and failure both record the upload
 * end time and let the arc loading view finish with a duration argument of 1000.
 * ReflectModeRetrySuccess or ReflectModeRetryFailure then applies the result. The verify token is
 * kept for the success path.
 */
package com.webank.facelight.ui.facelive;

import com.webank.facelight.Request.GetFaceCompareResultReflectMode;
import com.webank.facelight.tools.VerifyStatistics;
import com.webank.mbank.wehttp.WeReq;

import java.io.IOException;

class ReflectModeRetryCallback implements WeReq.WeCallback {
	final String verifyToken;
	final FaceLiveFragment fragment;

	ReflectModeRetryCallback(FaceLiveFragment fragment, String verifyToken) {
		this.fragment = fragment;
		this.verifyToken = verifyToken;
	}

	@Override
	public void onStart(WeReq req) {
	}

	@Override
	public void onSuccess(WeReq arg0, Object arg1) {
		// The cast is unchecked: a wrong response type throws ClassCastException, while null
		// reaches ReflectModeRetrySuccess, which treats it as a failure.
		onCompareResult(arg0, (GetFaceCompareResultReflectMode.GetResultReflectModeResponse) arg1);
	}
	
	public void onCompareResult(WeReq req, GetFaceCompareResultReflectMode.GetResultReflectModeResponse response) {
		VerifyStatistics.getInstance().setUploadEndTime(System.currentTimeMillis());
		fragment.arcLoadingView.finishLoading(1000, new ReflectModeRetrySuccess(this, response));

	}

	@Override
	public void onFailed(WeReq req, int errorDomain, int errorCode, String errorDesc, IOException exception) {
		VerifyStatistics.getInstance().setUploadEndTime(System.currentTimeMillis());
		// The error domain and exception are dropped; only the description and code reach the
		// failure listener.
		fragment.arcLoadingView.finishLoading(1000, new ReflectModeRetryFailure(this, errorDesc, errorCode));
	}

	@Override
	public void onFinish() {
	}
}
