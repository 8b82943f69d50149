/*
 * Takes the outcome of the reflect-mode compare request. Success and failure both record the
 * upload end time, then ask the arc loading view to finish with a duration argument of 1000. A
 * ReflectModeSuccess or ReflectModeFailure listener then acts on the result. The verify token is
 * kept so the success path can pass it to onVerifySuccess.
 */
package com.webank.facelight.ui.facelive;

import com.webank.facelight.Request.GetFaceCompareResultReflectMode;
import com.webank.facelight.tools.VerifyStatistics;
import com.webank.mbank.wehttp.WeReq;

import java.io.IOException;

class ReflectModeCallback implements WeReq.WeCallback {
	final String verifyToken;
	final FaceLiveFragment fragment;

	ReflectModeCallback(FaceLiveFragment fragment, String verifyToken) {
		this.fragment = fragment;
		this.verifyToken = verifyToken;
	}

	@Override
	public void onStart(WeReq req) {
	}

	public void onCompareResult(WeReq req, GetFaceCompareResultReflectMode.GetResultReflectModeResponse response) {
		VerifyStatistics.getInstance().setUploadEndTime(System.currentTimeMillis());
		fragment.arcLoadingView.finishLoading(1000, new ReflectModeSuccess(this, response));

	}

	@Override
	public void onSuccess(WeReq arg0, Object arg1) {
		// The response is cast without a check: any other type throws ClassCastException, and null
		// passes on to ReflectModeSuccess, which handles it.
		onCompareResult(arg0, (GetFaceCompareResultReflectMode.GetResultReflectModeResponse) arg1);
	}

	@Override
	public void onFailed(WeReq req, int errorDomain, int errorCode, String errorDesc, IOException exception) {
		VerifyStatistics.getInstance().setUploadEndTime(System.currentTimeMillis());
		// Only the description and numeric code reach the failure listener; the error domain and
		// exception are not passed on.
		fragment.arcLoadingView.finishLoading(1000, new ReflectModeFailure(this, errorDesc, errorCode));
	}

	@Override
	public void onFinish() {
	}
}
