/*
 * A Runnable that sets the owner's mask tip to ask the user not to cover the card or cause glare.
 */
package com.webank.mbank.ocr.camera;

class GlareTipTask implements Runnable {
    final CaptureDecodeHandler owner;

    GlareTipTask(CaptureDecodeHandler handler) {
        owner = handler;
    }

    @Override
    public void run() {
        owner.maskView.setTipInfo("请勿遮挡或反光");
    }
}
