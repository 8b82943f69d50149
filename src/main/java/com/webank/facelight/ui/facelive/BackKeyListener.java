/*
 * Handles the back key during liveness verification: on key release it marks the SDK as finished,
 * reports a 41000 cancellation failure to the result listener when one is set, cancels the
 * countdown timer when countDownState is 0, and finishes the host activity.
 */
package com.webank.facelight.ui.facelive;

import android.view.KeyEvent;
import android.view.View;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;

class BackKeyListener implements View.OnKeyListener {
	final FaceLiveFragment fragment;

	BackKeyListener(FaceLiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Acting only on ACTION_UP means one press runs this branch once, on release; every other
		// key event returns false so default handling continues.
		if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
			fragment.verifySdk.setIsFinishedVerify(true);
			if (fragment.verifySdk.getWbFaceVerifyResultListener() != null) {
				WbFaceVerifyResult result = new WbFaceVerifyResult();
				result.setIsSuccess(false);
				result.setSign(null);
				WbFaceError e = new WbFaceError();
				e.setDomain("WBFaceErrorDomainNativeProcess");
				e.setCode("41000");
				e.setDesc("用户取消");
				e.setReason("手机返回键：用户验证中取消");
				result.setError(e);
				fragment.verifySdk.getWbFaceVerifyResultListener().onFinish(result);
			}

			if (fragment.countDownState == 0) {
				fragment.countDownTimer.cancel();
			}

			if (fragment.getActivity() != null) {
				fragment.getActivity().finish();
			}
			// Returning true consumes the back release so no further handling runs.
			return true;
		}
		return false;
	}
}
