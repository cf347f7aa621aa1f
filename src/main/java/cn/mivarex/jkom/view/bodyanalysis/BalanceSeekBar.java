/*
 * Custom horizontal gauge that inflates a layout holding a progress image, four threshold labels
 * and an arrow. It slides the arrow along the image to show where a value falls among four
 * thresholds. initData sets the labels, turns the value into a position stored in progress, and
 * picks the arrow icon. Each later draw turns that position into a start margin for the arrow.
 * Because the margin is recomputed on every onDraw from the progress image's current measured
 * width, the arrow stays matched to the image's size.
 */
package cn.mivarex.jkom.view.bodyanalysis;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mivarex.jkom.R;

public class BalanceSeekBar extends LinearLayout {
    @BindView(R.id.iv_progress)
    ImageView ivProgress;
    @BindView(R.id.tv_level_1)
    TextView tvLevel1;
    @BindView(R.id.tv_level_2)
    TextView tvLevel2;
    @BindView(R.id.tv_level_3)
    TextView tvLevel3;
    @BindView(R.id.tv_level_4)
    TextView tvLevel4;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    private double progress = 0;//0-100之间的数字，有小数

    public BalanceSeekBar(Context context) {
        super(context);
        initView(context);
        // LinearLayout skips onDraw by default; clearing that flag makes onDraw run, and onDraw is
        // where the arrow gets its margin. The other constructors do the same for the same reason.
        setWillNotDraw(false);
    }

    public BalanceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        setWillNotDraw(false);
    }

    public BalanceSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        setWillNotDraw(false);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BalanceSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
        setWillNotDraw(false);
    }

    /**
     * Inflates into this view itself (attachToRoot true) and binds the annotated fields, so every
     * constructor calls it before any field is used.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_balance_seek_bar, this, true);
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The margin is computed from the measured width of the progress image, so it only lines
        // up once a measure pass has run.
        drawProgressNew();
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void drawProgressNew() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivArrow.getLayoutParams();
        // Example: progress 50 over a 600 px progress image gives a 300 px start margin; the int
        // cast drops any fraction.
        layoutParams.setMarginStart((int) (progress * ivProgress.getMeasuredWidth() / 100));
        ivArrow.setLayoutParams(layoutParams);
    }

    /**
     * Splits the gauge into five 20-point bands. Values up to values[0] map to 0–20, each
     * following pair of thresholds maps to the next 20, and values above values[3] start at 80,
     * scaled by values[3]. Example: thresholds {10,20,30,40} and value 25 give
     * (25-20)/(30-20)*20+40 = 50. values must hold at least four entries in ascending order.
     */
    public void initData(float value, int[] values) {
        tvLevel1.setText(values[0] + getContext().getString(R.string.s));
        tvLevel2.setText(values[1] + getContext().getString(R.string.s));
        tvLevel3.setText(values[2] + getContext().getString(R.string.s));
        tvLevel4.setText(values[3] + getContext().getString(R.string.s));

        if (value <= values[0]) {
            progress = value / values[0] * 100 / 5;//1/5
        } else if (value <= values[1]) {
            progress = (value - values[0]) / (values[1] - values[0]) * 100 / 5 + 20;
        } else if (value <= values[2]) {
            progress = (value - values[1]) / (values[2] - values[1]) * 100 / 5 + 40;
        } else if (value <= values[3]) {
            progress = (value - values[2]) / (values[3] - values[2]) * 100 / 5 + 60;
        } else {
            progress = (value - values[3]) / values[3] * 100 / 5 + 80;
        }
        setThumb(progress);
    }

    /**
     * Picks one of five arrow icons using the same 20-point bands, with each band edge going to
     * the lower icon: 50 gives level 3, and exactly 40 gives level 2.
     */
    private void setThumb(double progress) {
        if (progress <= 20) {
            ivArrow.setImageResource(R.mipmap.ic_balance_level_1);
        } else if (progress <= 40) {
            ivArrow.setImageResource(R.mipmap.ic_balance_level_2);
        } else if (progress <= 60) {
            ivArrow.setImageResource(R.mipmap.ic_balance_level_3);
        } else if (progress <= 80) {
            ivArrow.setImageResource(R.mipmap.ic_balance_level_4);
        } else {
            ivArrow.setImageResource(R.mipmap.ic_balance_level_5);
        }
    }
}
