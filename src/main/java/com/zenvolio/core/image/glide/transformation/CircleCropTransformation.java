/*
 * Glide transformation that paints the source through a circle as wide as its shorter side,
 * centring the source on that square.
 */
package com.zenvolio.core.image.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops the centre square of the image to a circle.
 */
public class CircleCropTransformation extends BitmapTransformation {

    public CircleCropTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap result = TransformationUtils.obtain(pool, size, size);
        float radius = size / 2f;
        new Canvas(result).drawCircle(radius, radius, radius, TransformationUtils.shaderPaint(toTransform,
                (size - toTransform.getWidth()) / 2f, (size - toTransform.getHeight()) / 2f));
        return result;
    }

    @Override
    public String getId() {
        // Glide uses this id in its cache key, so it must change whenever the output would.
        return "CircleCropTransformation";
    }
}
