/*
 * Runs a Looper thread whose handler is a CaptureDecodeHandler. A one-count latch makes getHandler
 * wait until run has created that handler, so a caller on another thread does not get the field
 * before it is set.
 */
package com.webank.mbank.ocr.camera;

import android.os.Handler;
import android.os.Looper;

import com.webank.mbank.ocr.ui.CaptureActivity;

import java.util.concurrent.CountDownLatch;

final class DecodeThread extends Thread {
    private final CaptureActivity activity;
    // 绑定线程的句柄类
    private Handler handler;
    // 线程同步
    private final CountDownLatch latch;

    DecodeThread(CaptureActivity activity) {
        this.activity = activity;
        latch = new CountDownLatch(1);
    }

    Handler getHandler() {
        try {
            // If the waiting thread is interrupted, the wait ends early and the returned handler
            // may still be null.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
// 返回本线程的句柄，使得解码与发出解码消息的线程分离开来
        return handler;
    }

    @Override
    public void run() {
        // Looper.prepare() 为当前线程创建一个Looper
        Looper.prepare();
        // 有了这个Handler，线程就可以发送消息给另一端的Handler，就可以和另一个线程Handler(Looper)进行通信了CaptureDecodeHandler
        handler = new CaptureDecodeHandler(activity);
        // The count drops only after the handler is assigned, which releases every waiting
        // getHandler call with the field already visible.
        latch.countDown();
        // Looper.loop()遍历消息队列的方法：死循环不断从消息队列中取消息，然后负责消息的处理与分发
        Looper.loop();

    }

}
