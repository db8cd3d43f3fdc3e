package com.vr9.cv62.tvl.image.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Colour filters for the edit screen: 1 grey, 2 sepia, 3 inverted, others unchanged.
 */
public class FilterUtil {

    /**
     * Draws src into a new bitmap through the filter matrix, blended with the identity by
     * intensity/100 (0 = unchanged, 100 = full filter). src is left as it is.
     */
    public static Bitmap applyFilter(Context context, Bitmap src, int style, int intensity) {
        ColorMatrix matrix = new ColorMatrix();
        switch (style) {
            case 1://黑白
                matrix.setSaturation(0);
                break;
            case 2://怀旧
                matrix.set(new float[]{
                        0.393f, 0.769f, 0.189f, 0, 0,
                        0.349f, 0.686f, 0.168f, 0, 0,
                        0.272f, 0.534f, 0.131f, 0, 0,
                        0, 0, 0, 1, 0});
                break;
            case 3://反色
                matrix.set(new float[]{
                        -1, 0, 0, 0, 255,
                        0, -1, 0, 0, 255,
                        0, 0, -1, 0, 255,
                        0, 0, 0, 1, 0});
                break;
            default:
                break;
        }

        float t = intensity / 100f;
        float[] m = matrix.getArray();
        float[] identity = new ColorMatrix().getArray();
        float[] blended = new float[20];
        for (int i = 0; i < 20; i++) {
            blended[i] = identity[i] + (m[i] - identity[i]) * t;
        }

        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(blended));
        canvas.drawBitmap(src, 0, 0, paint);
        return result;
    }
}
