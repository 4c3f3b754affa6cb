/*
 * Glide transformation that repaints the source at its own size through a rounded rectangle; with
 * TOP it then paints the lower half again as a plain rectangle, so the bottom corners come out
 * square.
 */
package com.zenvolio.core.image.glide.transformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds the image's corners by radius px: all four, or only the top two.
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    private final int radius;
    private final TransformationUtils.CornerType cornerType;

    public RoundedCornersTransformation(BitmapPool pool, int radius, TransformationUtils.CornerType cornerType) {
        super(pool);
        this.radius = radius;
        this.cornerType = cornerType;
    }

    public RoundedCornersTransformation(BitmapPool pool, int radius) {
        // Rounds all four corners by default.
        this(pool, radius, TransformationUtils.CornerType.ALL);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = TransformationUtils.obtain(pool, width, height);
        Paint paint = TransformationUtils.shaderPaint(toTransform, 0, 0);
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        if (cornerType == TransformationUtils.CornerType.TOP) {
            // Covers the lower half, which hides the lower rounding as long as radius is at most
            // half the height.
            canvas.drawRect(0, height / 2f, width, height, paint);
        }
        return result;
    }

    @Override
    public String getId() {
        // Includes the radius and corner type so that Glide caches each setting separately.
        return "RoundedCornersTransformation(radius=" + radius + ", cornerType=" + cornerType + ")";
    }
}
