/*
 * Relays each Camera autofocus result to a FocusListener. Once per setTarget call, it also posts
 * the result to a Handler, with the success Boolean as the message object and a one-second delay.
 */
package com.webank.mbank.ocr.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class FocusCallback implements Camera.AutoFocusCallback {

    private final FocusListener listener;

    private Handler handler;
    private int messageWhat;

    public FocusCallback(FocusListener listener) {
        this.listener = listener;
    }

    void setTarget(Handler handler, int message) {
        this.handler = handler;
        this.messageWhat = message;
    }


    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        Log.d("AutoFocusCallback", "onAutoFocus is " + success);
        if (handler != null) {
            listener.onFocusChanged(success);
            Message message = handler.obtainMessage(messageWhat, success);
            handler.sendMessageDelayed(message, 1000L);
            // Clearing the handler means later autofocus callbacks neither notify the listener nor
            // post anything until setTarget is called again.
            handler = null;
        }
    }

    public interface FocusListener {
        void onFocusChanged(boolean success);
    }

}
