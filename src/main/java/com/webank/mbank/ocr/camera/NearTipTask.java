/*
 * A Runnable that sets the owner's mask tip to ask the user to move the card closer.
 */
package com.webank.mbank.ocr.camera;

class NearTipTask implements Runnable {
    final CaptureDecodeHandler owner;

    NearTipTask(CaptureDecodeHandler handler) {
        owner = handler;
    }

    @Override
    public void run() {
        owner.maskView.setTipInfo("请靠近一点");
    }
}
