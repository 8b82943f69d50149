/*
 * A Picasso Transformation that redraws the bitmap as a rounded rectangle on a new bitmap of the
 * same size, then recycles the source. The corner radius is 6dp converted with the system display
 * density. key() includes the radius, so results for different radii are cached apart.
 */
package com.fendatix.changan.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

/**
 * Picasso 变换：给图片加圆角（6dp）
 */
public class PicassoFilletTransform implements Transformation {

    /**
     * Computed once per instance from the system display metrics. For example, density 3.0 gives
     * 18 px.
     */
    private final float radius = 6 * Resources.getSystem().getDisplayMetrics().density;

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), config);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);

        // The result is always a new bitmap, so the source is recycled, which is what Picasso
        // expects when a transformation returns a different bitmap.
        source.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        return "fillet(" + radius + ")";
    }
}
