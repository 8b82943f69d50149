package com.webank.mbank.ocr.tools;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.WindowManager;

/**
 * Screen size and the card frame of the scanner, in screen pixels. The ID card scanner runs in
 * landscape, the bank card scanner in portrait; both frames have the card's 85.6 : 54 shape.
 */
public class DisplayUtils {
    private static final float CARD_RATIO = 85.6f / 54f;

    /**
     * The whole display, system bars included (the scanner is full screen).
     */
    public static Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        return size;
    }

    /**
     * Landscape screen: the card frame is 70% of the screen height (at most 80% of its width),
     * centred.
     */
    public static Rect getIdCardFrameRect(Context context, Point screenSize) {
        int height = (int) (screenSize.y * 0.7f);
        int width = (int) (height * CARD_RATIO);
        if (width > screenSize.x * 0.8f) {
            width = (int) (screenSize.x * 0.8f);
            height = (int) (width / CARD_RATIO);
        }
        int left = (screenSize.x - width) / 2;
        int top = (screenSize.y - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    /**
     * Portrait screen: the card frame is 85% of the screen width, centred.
     */
    public static Rect getBankCardFrameRect(Context context, Point screenSize) {
        int width = (int) (screenSize.x * 0.85f);
        int height = (int) (width / CARD_RATIO);
        int left = (screenSize.x - width) / 2;
        int top = (screenSize.y - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    /**
     * The part of the screen whose image is checked for an ID card: the card frame.
     */
    public static Rect getIdCardRect(Context context, Point screenSize) {
        return getIdCardFrameRect(context, screenSize);
    }

    /**
     * The part of the screen whose image is checked for a bank card: the card frame.
     */
    public static Rect getBankCardRect(Context context, Point screenSize) {
        return getBankCardFrameRect(context, screenSize);
    }
}
