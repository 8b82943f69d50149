/*
 * After the loading animation ends, records a network compare failure: faceCode 51100 and a
 * faceMsg built from the error code and description, then onVerifyFailed with the compare-network
 * domain.
 */
package com.webank.facelight.ui.facelive;

import com.webank.facelight.ui.component.ArcLoadingView;
import com.webank.normal.tools.WLogger;

class ReflectModeFailure implements ArcLoadingView.LoadingListener {
	final ReflectModeCallback parent;
	final String message;
	final int errorCode;

	ReflectModeFailure(ReflectModeCallback parent, String message, int errorCode) {
		this.parent = parent;
		this.message = message;
		this.errorCode = errorCode;
	}

	@Override
	public void onLoadingFinished() {
		WLogger.w("FaceLiveFragment", "upload failed！" + message);
		parent.fragment.faceCode = "51100";
		// Example: code 500 with message "timeout" gives "code=500msg=timeout", with no separator.
		parent.fragment.faceMsg = "code=" + errorCode + "msg=" + message;
		parent.fragment.onVerifyFailed("WBFaceErrorDomainCompareNetwork");
	}
}
