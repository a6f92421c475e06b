// Stand-in for the Maps utility IconGenerator: draws a text label into a bitmap.
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class IconGenerator {

    public static final int STYLE_BLUE = 4;

    private final float density;
    private int rotation;
    private int contentRotation;
    private int style;

    public IconGenerator(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    /** Sets the icon's rotation in degrees. */
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /** Sets the label's rotation in degrees. */
    public void setContentRotation(int contentRotation) {
        this.contentRotation = contentRotation;
    }

    /** Sets the style. */
    public void setStyle(int style) {
        this.style = style;
    }

    /** A white box with the label drawn on it in black. */
    public Bitmap makeIcon(String text) {
        // Rotation, content rotation and style are never read here; IconGenerator draws a bubble
        // in the chosen style and turns it as set.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(14 * density);
        paint.setColor(Color.BLACK);
        int pad = (int) (4 * density);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = (int) Math.ceil(paint.measureText(text)) + 2 * pad;
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + 2 * pad;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawText(text, pad, pad - metrics.ascent, paint);
        return bitmap;
    }
}
