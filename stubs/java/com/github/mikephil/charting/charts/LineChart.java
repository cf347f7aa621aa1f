/* Stand-in for MPAndroidChart 3.0.x (not served by any registry): only the members the app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A line chart that draws its data sets over a window of the x range: the window's width is the
 * visible range the code sets, and dragging moves it.
 */
public class LineChart extends View {
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData mData;
    private OnChartGestureListener mGestureListener;
    private String mNoDataText = "No chart data available.";
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private float mMinVisibleRange;
    private float mMaxVisibleRange = Float.MAX_VALUE;
    private float mLowestVisibleX;
    private float mLastTouchX;
    private final float[] mOffsets = new float[4];
    private static final float CIRCLE_RADIUS = 8;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /**
     * Ignored; MPAndroidChart turns pinch zoom on or off with this, and this chart never zooms.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    /**
     * Ignored; the library zooms the view to at least these scales.
     */
    public void setScaleMinima(float scaleX, float scaleY) {
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mOffsets[0] = left;
        mOffsets[1] = top;
        mOffsets[2] = right;
        mOffsets[3] = bottom;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    /**
     * Null data throws here on getXMin, whereas MPAndroidChart accepts null and returns early.
     */
    public void setData(LineData data) {
        mData = data;
        mLowestVisibleX = data.getXMin();
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    /**
     * Throws when no data is set; the library's version returns early in that case.
     */
    public void notifyDataSetChanged() {
        mData.notifyDataChanged();
        moveViewToX(mLowestVisibleX);
    }

    public void setVisibleXRangeMaximum(float range) {
        mMaxVisibleRange = range;
        moveViewToX(mLowestVisibleX);
    }

    public void setVisibleXRangeMinimum(float range) {
        mMinVisibleRange = range;
        moveViewToX(mLowestVisibleX);
    }

    /**
     * The width of the window, in x units: the whole range, kept within the minimum and maximum.
     */
    public float getVisibleXRange() {
        if (mData == null) return 0;
        return Math.max(mMinVisibleRange, Math.min(mMaxVisibleRange, mData.getXMax() - mData.getXMin()));
    }

    public void moveViewToX(float x) {
        if (mData != null) {
            float max = Math.max(mData.getXMin(), mData.getXMax() - getVisibleXRange());
            mLowestVisibleX = Math.max(mData.getXMin(), Math.min(max, x));
        }
        invalidate();
    }

    public float getLowestVisibleX() {
        return mLowestVisibleX;
    }

    public float getHighestVisibleX() {
        return mLowestVisibleX + getVisibleXRange();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a horizontal drag is handled; the library also zooms, flings, highlights and
        // reports taps.
        if (!mTouchEnabled || !mDragEnabled || mData == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = event.getX();
                if (mGestureListener != null) mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dX = event.getX() - mLastTouchX;
                mLastTouchX = event.getX();
                float width = getWidth() - mOffsets[0] - mOffsets[2];
                if (width > 0) moveViewToX(mLowestVisibleX - dX * getVisibleXRange() / width);
                if (mGestureListener != null) mGestureListener.onChartTranslate(event, dX, 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mGestureListener != null) mGestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.DRAG);
                return true;
            default:
                return true;
        }
    }

    /**
     * Draws only lines, circles, values and x labels, with no grid, axis lines, y labels, legend
     * or description, unlike the library.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null || mData.getDataSetCount() == 0) {
            mPaint.setColor(0xFF888888);
            mPaint.setTextSize(32);
            canvas.drawText(mNoDataText, mOffsets[0] + 10, getHeight() / 2f, mPaint);
            return;
        }
        float left = mOffsets[0], top = mOffsets[1];
        float width = getWidth() - mOffsets[0] - mOffsets[2], height = getHeight() - mOffsets[1] - mOffsets[3];
        // The left axis limits apply to every set, whatever its axis dependency.
        float yMin = mAxisLeft.getAxisMinimum() != null ? mAxisLeft.getAxisMinimum() : mData.getYMin();
        float yMax = mAxisLeft.getAxisMaximum() != null ? mAxisLeft.getAxisMaximum() : mData.getYMax();
        if (yMax == yMin) {
            // A flat range is widened, so that a single value sits at mid-height.
            yMax += 1;
            yMin -= 1;
        }
        float xRange = Math.max(getVisibleXRange(), 1e-6f), yRange = yMax - yMin;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth());
            mPaint.setTextSize(24);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = left + (e.getX() - mLowestVisibleX) / xRange * width;
                float py = top + (yMax - e.getY()) / yRange * height;
                if (i > 0) {
                    Entry p = set.getEntryForIndex(i - 1);
                    canvas.drawLine(left + (p.getX() - mLowestVisibleX) / xRange * width,
                            top + (yMax - p.getY()) / yRange * height, px, py, mPaint);
                }
                if (set.isDrawCirclesEnabled()) {
                    canvas.drawCircle(px, py, CIRCLE_RADIUS, mPaint);
                }
                boolean inView = e.getX() >= mLowestVisibleX && e.getX() <= getHighestVisibleX();
                if (inView && set.isDrawValuesEnabled() && set.getValueFormatter() != null) {
                    String text = set.getValueFormatter().getFormattedValue(e.getY(), e, s, mViewPortHandler);
                    // Kept inside the view, so the highest and the outermost values stay readable.
                    float tx = Math.max(0, Math.min(getWidth() - mPaint.measureText(text), px));
                    float ty = Math.max(mPaint.getTextSize(), py - CIRCLE_RADIUS);
                    canvas.drawText(text, tx, ty, mPaint);
                }
            }
        }
        if (mXAxis.isDrawLabelsEnabled() && mXAxis.getValueFormatter() != null) {
            mPaint.setColor(0xFF444444);
            mPaint.setTextSize(24);
            // One label for each whole x; the library spaces labels by its label count and
            // granularity.
            for (float x = (float) Math.ceil(mLowestVisibleX); x <= getHighestVisibleX(); x++) {
                canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(x, mXAxis),
                        left + (x - mLowestVisibleX) / xRange * width, top + height - 4, mPaint);
            }
        }
    }
}
