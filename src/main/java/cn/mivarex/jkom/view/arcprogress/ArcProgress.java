/*
 * A View drawing a 270° gauge. It paints a light grey track, then a teal arc swept in proportion
 * to progress over max, then the progress number at the centre. setMax and setProgress store the
 * value and invalidate.
 */
package cn.mivarex.jkom.view.arcprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An arc that fills as the progress reaches the maximum, with the progress written inside.
 */
public class ArcProgress extends View {

    private int max = 100;
    private int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(12);
        paint.setTextSize(36);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The 12 px inset equals the stroke width, which keeps the stroke inside the view.
        oval.set(12, 12, getWidth() - 12, getHeight() - 12);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        // Starts at 135°, at the lower left, and sweeps clockwise over the top to 45°, leaving a
        // 90° gap at the bottom.
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(Color.rgb(0, 150, 136));
        // Multiplying by the float 270f first avoids integer division, so progress 40 of 100
        // sweeps 108°. A max of 0 or less draws no fill.
        canvas.drawArc(oval, 135, max > 0 ? 270f * progress / max : 0, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        // The text is centred horizontally, and the y value is its baseline, so the digits sit
        // just above the centre.
        canvas.drawText(String.valueOf(progress), getWidth() / 2f, getHeight() / 2f, paint);
    }
}
