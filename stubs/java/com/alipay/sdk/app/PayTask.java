/*
 * Stand-in for Alipay's com.alipay.sdk.app.PayTask (the Alipay SDK is not served, and its pay flow needs the Alipay
 * app or Alipay's servers). It always answers unpaid: the result string of a payment the user cancelled
 * (resultStatus 6001), in the SDK's "key={value};..." form that the callers' PayResult reads. Only a test may set
 * another answer (RESULT).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";
    /** What pay answers; tests alone set it. */
    public static String RESULT = CANCELLED;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return RESULT;
    }
}
