/*
 * Stand-in for UnionPay's com.unionpay.UPPayAssistEx (the UnionPay plugin is not served and needs its own payment
 * app). startPay opens nothing: it always answers unpaid, by delivering a cancelled payment to the calling
 * activity's onActivityResult (request code 10, RESULT_CANCELED, extra "pay_result" = "cancel"), posted on the main
 * thread as if the payment screen had just closed. Only a test may set another answer (PAY_RESULT; "success" comes
 * with "result_data").
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    private static final int PLUGIN_VALID = 0;
    private static final int REQUEST_CODE = 10;
    /** The "pay_result" answered; tests alone set it. */
    public static String PAY_RESULT = "cancel";

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            final Intent data = new Intent();
            data.putExtra("pay_result", PAY_RESULT);
            if ("success".equals(PAY_RESULT)) {
                data.putExtra("result_data", "{\"tn\":\"" + orderInfo + "\"}");
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                                int.class, int.class, Intent.class);
                        onActivityResult.setAccessible(true);
                        onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_CANCELED, data);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
        }
        return PLUGIN_VALID;
    }
}
