/*
 * Holds the optional top and bottom label text, sizes and color resource ids that
 * MyDayView.setRecentInfo applies to one cell.
 */
package com.fendatix.changan.widget.materialcalendarview;

import com.fendatix.changan.R;

public class MyRecentInfo {


    public String topInfo;
    /**
     * Read only when topInfo is non-empty.
     */
    public boolean enAble = true;
    public float topInfoTextSize = 8;
    public int topInfoTextColor = R.color.green_main_color;

    public String bottomInfo;
    public float bottomInfoTextSize = 8;
    public int bottomInfoTextColor = R.color.orange_text_color;

    @Override
    public String toString() {
        return "topInfo = " + topInfo + "bottomInfo= " + bottomInfo;
    }
}
