/*
 * A Runnable that shows a caller-chosen text as the owner's mask tip, set once at construction so
 * that the same task shows the same text every time it runs.
 */
package com.webank.mbank.ocr.camera;

class TipTask implements Runnable {
    final CaptureDecodeHandler owner;

    final String text;

    TipTask(CaptureDecodeHandler handler, String text) {
        this.owner = handler;
        this.text = text;
    }

    @Override
    public void run() {
        owner.maskView.setTipInfo(text);
    }
}
