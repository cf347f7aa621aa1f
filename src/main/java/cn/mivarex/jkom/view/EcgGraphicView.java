/*
 * A custom View that draws a red polyline through the parallel coordinate arrays x and y, which
 * callers fill before invalidating. Each draw joins point i-1 to point i across the whole array
 * length, whatever has been written into it.
 */
package cn.mivarex.jkom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the ECG trace: the measure screen fills x and y, one point a sample, then invalidates.
 */
public class EcgGraphicView extends View {

    /**
     * Both arrays hold 3000 points, which gives 2999 segments per draw.
     */
    private static final int POINTS = 3000;

    public float[] x = new float[POINTS];
    public float[] y = new float[POINTS];

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EcgGraphicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The arrays are read into locals once, so reassigning the public fields during the loop
        // does not change the arrays being drawn. Null arrays draw nothing.
        float[] xs = x, ys = y;
        if (xs == null || ys == null) return;
        // Starts at 1 because each segment needs the previous point.
        for (int i = 1; i < xs.length; i++) {
            canvas.drawLine(xs[i - 1], ys[i - 1], xs[i], ys[i], paint);
        }
    }
}
