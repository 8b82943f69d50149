/*
 * Applies the first reflect-mode compare response after the loading animation ends. The response
 * code and message are copied into the fragment and logged. A present result supplies the sign,
 * retry flag and both scores. faceCode "0" then calls onVerifySuccess with the verify token, and
 * any other code fails in the compare-server domain. A null response, result or code fails with
 * 51200 in the compare-network domain.
 */
package com.webank.facelight.ui.facelive;

import com.webank.facelight.Request.GetFaceCompareResultReflectMode;
import com.webank.facelight.ui.component.ArcLoadingView;
import com.webank.normal.tools.WLogger;

class ReflectModeSuccess implements ArcLoadingView.LoadingListener {
	final ReflectModeCallback parent;
	final GetFaceCompareResultReflectMode.GetResultReflectModeResponse response;

	ReflectModeSuccess(ReflectModeCallback parent, GetFaceCompareResultReflectMode.GetResultReflectModeResponse response) {
		this.parent = parent;
		this.response = response;
	}

	@Override
	public void onLoadingFinished() {
		if (response != null) {
			GetFaceCompareResultReflectMode.Result result = response.result;
			parent.fragment.faceCode = response.code;
			parent.fragment.faceMsg = response.msg;
			// The code and message are logged before the result is checked, so this line also
			// appears for responses that go on to fail for a missing result.
			WLogger.i("FaceLiveFragment", "Reflect Mode upload success! faceCode:"
							+ parent.fragment.faceCode + "; faceMsg:" + parent.fragment.faceMsg);
			if (result != null) {
				WLogger.i("FaceLiveFragment", "Reflect Mode upload success! sign=" + result.sign + "; retry=" + result.retry);
				parent.fragment.faceSign = result.sign; // 服务端返回的签名
				// A null retry keeps whatever faceRetry the fragment held before.
				if (result.retry != null) {
					parent.fragment.faceRetry = result.retry;
				}

				parent.fragment.liveRate = result.liveRate;
				parent.fragment.similarity = result.similarity;
				// Null scores become a fixed text, so neither field is null after this block.
				if (parent.fragment.liveRate == null) {
					parent.fragment.liveRate = "分数为空";
				}

				if (parent.fragment.similarity == null) {
					parent.fragment.similarity = "分数为空";
				}

				if (parent.fragment.faceCode != null) {
					// Example: "0" leads to onVerifySuccess; "1" leads to onVerifyFailed with the
					// server domain and keeps the server's code and message.
					if (parent.fragment.faceCode.equals("0")) {
						WLogger.i("FaceLiveFragment", "Reflect Mode verify success");
						parent.fragment.onVerifySuccess(parent.verifyToken);
					} else {
						WLogger.i("FaceLiveFragment", "Reflect Mode verify failed!");
						parent.fragment.onVerifyFailed("WBFaceErrorDomainCompareServer");
					}
				} else {
					WLogger.e("FaceLiveFragment", "Reflect Mode upload failed! faceCode is null!");
					// A result with no code is reported as a network-domain failure with 51200,
					// not as a server rejection.
					parent.fragment.faceCode = "51200";
					parent.fragment.faceMsg = "Reflect Mode upload failed! faceCode is null!";
					parent.fragment.onVerifyFailed("WBFaceErrorDomainCompareNetwork");
				}

			} else {
				WLogger.i("FaceLiveFragment", "Reflect Mode upload failed,result is null！");
				// The server's code and msg are overwritten in faceCode but kept inside faceMsg
				// for diagnosis.
				parent.fragment.faceCode = "51200";
				parent.fragment.faceMsg = "Reflect Mode upload failed，result is null! baseResponse.code="
						+ response.code + "; baseResponse.msg=" + response.msg;
				parent.fragment.onVerifyFailed("WBFaceErrorDomainCompareNetwork");
			}
		} else {
			WLogger.i("FaceLiveFragment", "Reflect Mode upload failed! baseResponse is null！");
			parent.fragment.faceCode = "51200";
			parent.fragment.faceMsg = "Reflect Mode upload failed! baseResponse is null！";
			parent.fragment.onVerifyFailed("WBFaceErrorDomainCompareNetwork");
		}

	}
}
