/*
 * Three-zone gauge for one BodyVo. initData writes the min and max labels in the display unit and
 * three status texts looked up by the entry's sign. It then maps the raw value to a position in
 * progress and picks the track image and thumb color from the entry's type. Every onDraw turns
 * progress into a start margin for the arrow over the progress image, so the arrow follows the
 * image's measured width. Labels use converted, formatted strings while the position uses the raw
 * min, max and value, so unit switching never moves the arrow.
 */
package cn.mivarex.jkom.view.bodyanalysis;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mivarex.jkom.R;
import cn.mivarex.jkom.common.Commons;
import cn.mivarex.jkom.entity.BodyVo;
import cn.mivarex.jkom.util.BodyItemUtils;
import cn.mivarex.jkom.util.SPUtils;

public class MySeekBar extends LinearLayout {
    @BindView(R.id.iv_progress)
    ImageView ivProgress;
    @BindView(R.id.tv_min)
    TextView tvMin;
    @BindView(R.id.tv_max)
    TextView tvMax;
    @BindView(R.id.tv_status_1)
    TextView tvStatus1;
    @BindView(R.id.tv_status_2)
    TextView tvStatus2;
    @BindView(R.id.tv_status_3)
    TextView tvStatus3;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    private double progress = 0;//0-100之间的数字，有小数

    public MySeekBar(Context context) {
        super(context);
        initView(context);
        // A LinearLayout never calls onDraw unless the will-not-draw flag is cleared, and without
        // onDraw the arrow would keep its layout margin.
        setWillNotDraw(false);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        setWillNotDraw(false);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        setWillNotDraw(false);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
        setWillNotDraw(false);
    }

    /**
     * Must run before any bound field is used, so each constructor calls it first.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_seek_bar, this, true);
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawProgressNew();
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void drawProgressNew() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivArrow.getLayoutParams();
        // Example: progress 49.5 over a 400 px image gives a start margin of 198 px.
        layoutParams.setMarginStart((int) (progress * ivProgress.getMeasuredWidth() / 100));
        ivArrow.setLayoutParams(layoutParams);
    }

    public void initData(BodyVo bodyVo) {
        tvMax.setText(getValueByUnit(bodyVo, bodyVo.getMax()));
        tvMin.setText(getValueByUnit(bodyVo, bodyVo.getMin()));
        // initData reads three entries, so the array for every sign must hold at least three.
        String[] statusDesc = BodyItemUtils.getStatusDesc(bodyVo.getSign());
        tvStatus1.setText(statusDesc[0]);
        tvStatus2.setText(statusDesc[1]);
        tvStatus3.setText(statusDesc[2]);

        // Parsing throws on null or non-numeric strings, so min, max and value must all be numbers
        // here.
        double max = toDouble(bodyVo.getMax());
        double min = toDouble(bodyVo.getMin());
        double value = toDouble(bodyVo.getValue());
        // Only the above-max branch uses this; allProgress / 3 is 33.33, slightly more than the 33
        // used by the lower zones.
        double allProgress = 100;
        if (value < min) {
            // Below min the position scales up from 0: min 10 and value 5 give 16.5.
            progress = value / min * 33;//1/3
        } else if (value > max) {
            // Above max, the excess is scaled by max: max 20 and value 25 give 5/20*33.33+66 =
            // 74.33.
            progress = (value - max) / max * allProgress / 3 + 66;//2/3
        } else {
            // Inside the range, min 10, max 20 and value 15 give 0.5*33+33 = 49.5. A value equal
            // to min gives 33 and one equal to max gives 66, and both still get middle-zone
            // thumbs.
            progress = (value - min) / (max - min) * 33 + 33;//1/3~2/3
        }
        setProgressBg(bodyVo.getType());
        setThumb(bodyVo.getType(), progress);
    }

    /**
     * Same conversion as BodyItem.getValueByUnit, but for any field such as min or max. Only the
     * kg branch parses here; other units go through reValue, which turns an empty string into "0".
     */
    private String getValueByUnit(BodyVo vo, String orValue) {
        if (vo.isNeedSwitch() && Commons.UNIT_KG.equals(vo.getUnit())) {
            double value = Double.parseDouble(orValue);
            String unit = SPUtils.getUnit();
            switch (unit) {
                case Commons.UNIT_LB:
                    return reValue(vo.getSign(), value * Commons.UNIT_LB_RATIO + "") + unit;
                case Commons.UNIT_JIN:
                    return reValue(vo.getSign(), value * Commons.UNIT_JIN_RATIO + "") + unit;
            }
        }
        return reValue(vo.getSign(), orValue) + vo.getUnit();
    }

    private String getValue(String value, String rule) {
        String result = "0";
        if (!TextUtils.isEmpty(value)) {
            result = String.format(rule, Double.parseDouble(value));
        }
        return result;
    }

    private String reValue(String sign, String value) {
        switch (sign) {
            case "EXTRACELLULAR_FLUID":
            case "EDEMA_COEFFICIENT":
            case "INTRACELLULAR_FLUID":
                return getValue(value, "%.2f");
            case "HEALTH_SCORE":
            case "WHR":
            case "BODY_AGE":
            case "SHAPE":
                return value;
            default:
                return getValue(value, "%.1f");
        }
    }

    /**
     * Type "3" and any unrecognised type share the same track image.
     */
    private void setProgressBg(String type) {
        switch (type) {
            case "1":
                ivProgress.setImageResource(R.mipmap.ic_progress_01);
                break;
            case "2":
                ivProgress.setImageResource(R.mipmap.ic_progress_02);
                break;
            case "3":
                ivProgress.setImageResource(R.mipmap.ic_progress_03);
                break;
            default:
                ivProgress.setImageResource(R.mipmap.ic_progress_03);
                break;
        }
    }

    /**
     * Zones split at 33 and 66, and the middle zone is inclusive at both ends. Types differ only
     * in thumb colors, and "3" matches the default. Example: type "1" at 49.5 shows pink, and type
     * "2" at 74.33 shows red.
     */
    private void setThumb(String type, double progress) {
        switch (type) {
            case "1":
                if (progress < 33) {
                    ivArrow.setImageResource(R.mipmap.ic_thumb_green);
                } else if (progress <= 66) {
                    ivArrow.setImageResource(R.mipmap.ic_thumb_pink);
                } else {
                    ivArrow.setImageResource(R.mipmap.ic_thumb_red);
                }
                break;
            case "2":
                if (progress < 33) {
                    ivArrow.setImageResource(R.mipmap.ic_thumb_orange);
                } else if (progress <= 66) {
                    ivArrow.setImageResource(R.mipmap.ic_thumb_green);
                } else {
                    ivArrow.setImageResource(R.mipmap.ic_thumb_red);
                }
                break;
            case "3":
                if (progress < 33) {
                    ivArrow.setImageResource(R.mipmap.ic_thumb_orange);
                } else if (progress <= 66) {
                    ivArrow.setImageResource(R.mipmap.ic_thumb_green);
                } else {
                    ivArrow.setImageResource(R.mipmap.ic_thumb_blue);
                }
                break;
            default:
                if (progress < 33) {
                    ivArrow.setImageResource(R.mipmap.ic_thumb_orange);
                } else if (progress <= 66) {
                    ivArrow.setImageResource(R.mipmap.ic_thumb_green);
                } else {
                    ivArrow.setImageResource(R.mipmap.ic_thumb_blue);
                }
                break;
        }
    }

    /**
     * Shared parser for the three numeric fields. A NumberFormatException here stops initData
     * after the labels are set but before the position or images change.
     */
    private double toDouble(String value) {
        return Double.parseDouble(value);
    }
}
