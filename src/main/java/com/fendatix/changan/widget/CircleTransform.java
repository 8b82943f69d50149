/*
 * A Picasso Transformation that crops the largest centered square out of the bitmap and paints it
 * as a filled circle on a new bitmap. It recycles both intermediate inputs. key() returns a
 * constant so Picasso caches circular results apart from untransformed ones.
 */
package com.fendatix.changan.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/**
 * Picasso 变换：从图片中间裁出正方形并画成圆形（头像）
 */
public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // Centers the crop. For example, a 300x200 source gives size 200, x 50, y 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap can return the source itself when the crop covers the whole image.
        // Recycling it then would destroy the bitmap still in use.
        if (squaredBitmap != source) {
            source.recycle();
        }

        // getConfig can return null. ARGB_8888 is used then, which also keeps an alpha channel for
        // the transparent corners outside the circle.
        Bitmap.Config config = squaredBitmap.getConfig() != null ? squaredBitmap.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(size, size, config);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squaredBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        squaredBitmap.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        return "circle";
    }
}
