/*
 * Abstract base for wheel items whose text and value are empty strings unless a subclass overrides
 * them.
 */
package com.fendatix.changan.widget;

/**
 * @PackageName:com.fendatix.changan.widget
 * @Description: WheelView数据项的基类
 */

public abstract class BaseWheelViewData {
    public String getText() {
        return "";
    }

    public String getValue() {
        return "";
    }
}
