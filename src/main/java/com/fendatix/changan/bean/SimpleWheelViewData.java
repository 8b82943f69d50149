/*
 * A minimal wheel-picker entry. It keeps the display text and value strings given to the
 * constructor and returns them unchanged from getText and getValue. No setters exist, so an entry
 * keeps its pair for life.
 */
package com.fendatix.changan.bean;

import com.fendatix.changan.widget.BaseWheelViewData;

/**
 * @className: SimpleWheelViewData
 * @description: 简单的wheel数据配置类
 */

public class SimpleWheelViewData extends BaseWheelViewData {
    private String text;
    private String value;

    public SimpleWheelViewData(String t, String v) {
        this.text = t;
        this.value = v;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getValue() {
        return value;
    }
}
