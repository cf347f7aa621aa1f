/*
 * A View that draws ripples from its centre while started. Each ripple grows from initialRadius to
 * maxRadius and fades over two seconds, and a new one starts every half second. start records a
 * start time and begins redrawing. Each onDraw posts the next frame about 16 ms later, until stop
 * clears running. Radius, colour, style and easing come from the setters.
 */
package cn.mivarex.jkom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Ripples that grow from the initial to the maximum radius and fade, while started.
 */
public class WaveView extends View {

    /**
     * A ripple lives 2000 ms, and one is born every 500 ms, so at most four show at once.
     */
    private static final long DURATION = 2000;
    private static final long SPEED = 500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float initialRadius;
    private float maxRadius;
    private Interpolator interpolator = new LinearInterpolator();
    private long startTime;
    private boolean running;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setInitialRadius(float radius) {
        initialRadius = radius;
    }

    public void setMaxRadius(float radius) {
        maxRadius = radius;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Repeat calls while running do nothing, so the ripples keep their phase.
     */
    public void start() {
        if (!running) {
            running = true;
            startTime = System.currentTimeMillis();
            invalidate();
        }
    }

    public void stop() {
        running = false;
        // Redraws once so that onDraw returns without drawing, which clears the ripples and ends
        // the frame loop.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!running) return;
        // Saved so it can be restored after each ripple's alpha has overwritten it.
        int alpha = paint.getAlpha();
        long elapsed = System.currentTimeMillis() - startTime;
        // Ripple ages step by 500 starting from elapsed % 500, and ages at or past 2000, or past
        // elapsed, are skipped. At elapsed 1300 the ages are 300, 800 and 1300, so three ripples
        // show. From 1500 on there are four.
        for (long t = elapsed % SPEED; t < DURATION && t <= elapsed; t += SPEED) {
            // With the default linear easing, age 800 gives fraction 0.4, alpha 153, and a radius
            // 40% of the way from the initial to the maximum.
            float fraction = interpolator.getInterpolation(t / (float) DURATION);
            paint.setAlpha((int) (255 * (1 - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, initialRadius + (maxRadius - initialRadius) * fraction, paint);
        }
        paint.setAlpha(alpha);
        // Keeps the animation going at roughly 60 frames a second.
        postInvalidateDelayed(16);
    }
}
