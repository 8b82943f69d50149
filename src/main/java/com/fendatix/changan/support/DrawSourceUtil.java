/*
 * Two unrelated static helpers: one places a resource icon on one side of a TextView, the other
 * measures a file through a FileChannel.
 */
package com.fendatix.changan.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;

/**
 * TextView 的四周图标设置与文件大小读取
 */
public class DrawSourceUtil {

    /**
     * 给 TextView 设置一个图标，其余方向清空
     *
     * @param position 1 左，2 上，3 右，4 下
     */
    public static void setViewDraw(Context context, TextView textView, int drawableId, int position) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable != null) {
            // setCompoundDrawables draws within the drawable's own bounds, so without this the
            // icon would be zero-sized and invisible.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // A position outside 1 to 4 matches no case and leaves the TextView's icons as they were.
        switch (position) {
            case 1:
                textView.setCompoundDrawables(drawable, null, null, null);
                break;
            case 2:
                textView.setCompoundDrawables(null, drawable, null, null);
                break;
            case 3:
                textView.setCompoundDrawables(null, null, drawable, null);
                break;
            case 4:
                textView.setCompoundDrawables(null, null, null, drawable);
                break;
        }
    }

    /**
     * 文件大小（字节）；文件不存在时为 0
     */
    public static long getFileSize(String path) throws Exception {
        File file = new File(path);
        long size = 0;
        if (file.exists()) {
            // Opening the stream can throw, for example on a directory or an unreadable file; the
            // exception reaches the caller.
            FileInputStream fis = new FileInputStream(file);
            try {
                size = fis.getChannel().size();
            } finally {
                fis.close();
            }
        }
        return size;
    }
}
