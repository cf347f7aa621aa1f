/*
 * Expandable row for one body-composition entry. setView fills the name, the formatted value with
 * its unit, the evaluation text with a colored background, the explanation, and an embedded
 * MySeekBar, all from a BodyVo. Values flagged for switching and stored in kg are converted to the
 * unit saved in preferences before formatting. Tapping the row, wired through the binding class,
 * toggles the explanation panel and the arrow icon, but only when setView stored a non-empty
 * explanation in explain.
 */
package cn.mivarex.jkom.view.bodyanalysis;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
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
import butterknife.OnClick;

import cn.mivarex.jkom.R;
import cn.mivarex.jkom.common.Commons;
import cn.mivarex.jkom.entity.BodyVo;
import cn.mivarex.jkom.util.SPUtils;

public class BodyItem extends LinearLayout {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.sb_progress)
    MySeekBar sbProgress;
    @BindView(R.id.ll_unfolded_part)
    LinearLayout llUnfoldedPart;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_evaluate_explain)
    TextView tvEvaluateExplain;
    /**
     * Toggle state for onViewClicked; it starts collapsed.
     */
    private boolean isExpanded = false;
    /**
     * Copy of the last explanation set; an empty value disables expansion.
     */
    private String explain = "";

    public BodyItem(Context context) {
        super(context);
        initView(context);
    }

    public BodyItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BodyItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BodyItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_body_item, this, true);
        ButterKnife.bind(this, view);
    }

    public void setView(BodyVo vo) {
        tvName.setText(vo.getName());
        tvValue.setText(getValueByUnit(vo));
        tvEvaluate.setText(vo.getEvaluate());
        // Unknown evaluation signs get a null drawable, which leaves the label with no background.
        tvEvaluate.setBackground(getColor(vo.getEvaluateSign()));
        tvEvaluateExplain.setText(vo.getExplain());
        explain = vo.getExplain();
        if (TextUtils.isEmpty(explain)) {//如果说明是空的，则无可展开内容，隐藏箭头
            ivArrow.setVisibility(INVISIBLE);
        }
        if (TextUtils.isEmpty(vo.getMax())) {//如果没有最大值，则说明该项无进度条，隐藏进度条并改变字体颜色
            tvEvaluate.setTextColor(getResources().getColor(R.color.font_black_b));
            sbProgress.setVisibility(GONE);
        } else {
            // Only reached when a max is present; MySeekBar.initData also parses min and value, so
            // they must be numeric too.
            sbProgress.initData(vo);
        }
    }

    /**
     * Converts only when the entry asks for it and its unit is kg. A stored unit other than lb or
     * jin falls out of the switch, and the kg value is shown with the entry's own unit.
     */
    private String getValueByUnit(BodyVo vo) {
        if (vo.isNeedSwitch() && Commons.UNIT_KG.equals(vo.getUnit())) {
            double value = Double.parseDouble(vo.getValue());
            String unit = SPUtils.getUnit();
            switch (unit) {
                case Commons.UNIT_LB:
                    return reValue(vo.getSign(), value * Commons.UNIT_LB_RATIO + "") + unit;
                case Commons.UNIT_JIN:
                    return reValue(vo.getSign(), value * Commons.UNIT_JIN_RATIO + "") + unit;
            }
        }
        return reValue(vo.getSign(), vo.getValue()) + vo.getUnit();
    }

    /**
     * The three fluid signs get two decimals, four signs are shown exactly as received, and every
     * other sign gets one decimal. For example, "62.46" under the default becomes "62.5".
     */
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
     * Returns "0" for null or empty input instead of parsing. Formatting uses the default locale,
     * so the decimal separator follows the device setting.
     */
    private String getValue(String value, String rule) {
        String result = "0";
        if (!TextUtils.isEmpty(value)) {
            result = String.format(rule, Double.parseDouble(value));
        }
        return result;
    }

    /**
     * Maps evaluation signs to five background styles, with several signs sharing a style; for
     * example, HIGH and OVERWEIGHT both use the bad style.
     */
    private Drawable getColor(String evaluateSign) {
        switch (evaluateSign) {
            case "DANGER":
            case "EDEMA":
            case "HIGH":
            case "OVERWEIGHT":
                return getResources().getDrawable(R.drawable.bg_solid_corner_bad);
            case "FINE":
                return getResources().getDrawable(R.drawable.bg_solid_corner_good);
            case "ALERT":
                return getResources().getDrawable(R.drawable.bg_solid_corner_watchout);
            case "DRY":
            case "LEAN":
            case "LOW":
            case "NOT_ENOUGH":
                return getResources().getDrawable(R.drawable.bg_solid_corner_thin);
            case "NORMAL":
                return getResources().getDrawable(R.drawable.bg_solid_corner_normal);
        }
        return null;
    }

    @OnClick(R.id.ll_item)
    public void onViewClicked() {
        // Rows with no explanation ignore taps, matching the arrow hidden in setView.
        if (TextUtils.isEmpty(explain)) {
            return;
        }
        // The arrow icon and panel visibility flip together, and the flag is flipped afterwards so
        // the next tap reverses them.
        if (isExpanded) {
            ivArrow.setImageResource(R.mipmap.ic_arrow_down);
            llUnfoldedPart.setVisibility(GONE);
        } else {
            ivArrow.setImageResource(R.mipmap.ic_arrow_up);
            llUnfoldedPart.setVisibility(VISIBLE);
        }
        isExpanded = !isExpanded;
    }
}
