/*
 * Helpers shared by the transformations: an ARGB_8888 target bitmap taken from Glide's pool when
 * one is there, and a paint that draws the source as a shifted shader.
 */
package com.zenvolio.core.image.glide.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class TransformationUtils {
    /**
     * The corners a RoundedCornersTransformation rounds.
     */
    public enum CornerType {
        ALL, TOP
    }

    /**
     * A width x height bitmap from the pool, or a new one.
     */
    static Bitmap obtain(BitmapPool pool, int width, int height) {
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        return bitmap != null ? bitmap : Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * A paint that fills what it draws with the source, moved by dx, dy.
     */
    static Paint shaderPaint(Bitmap source, float dx, float dy) {
        // CLAMP repeats the edge pixels beyond the source's bounds, so a shift leaves no gaps
        // inside the drawn shape.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // The shift moves the source rather than the shape, which is how CircleCropTransformation
        // centres it.
        matrix.setTranslate(dx, dy);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        return paint;
    }
}
