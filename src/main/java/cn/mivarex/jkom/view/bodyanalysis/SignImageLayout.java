/*
 * A FrameLayout that places one text label per body point. setPoints replaces all children with
 * labels in list order. onLayout then moves child i by point i's x and y, taken as fractions of
 * this layout's width and height. This index matching is what ties each label to its place.
 */
package cn.mivarex.jkom.view.bodyanalysis;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.mivarex.jkom.entity.PointVo;

import java.util.List;
import java.util.Map;

/**
 * The body segment figure: each point is marked at its place relative to the figure with its fat,
 * muscle and bone values.
 */
public class SignImageLayout extends FrameLayout {

    private List<PointVo> points;

    public SignImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPoints(List<PointVo> points, boolean needSwitch) {
        this.points = points;
        // Clears earlier labels so that child indices line up with the new list.
        removeAllViews();
        for (PointVo point : points) {
            Map<String, String> map = point.getMap();
            TextView mark = new TextView(getContext());
            // Builds three lines (fat, muscle and bone), each a name followed by its value, read
            // from the point's map.
            mark.setText(map.get("fatName") + " " + map.get("fatValue") + "\n"
                    + map.get("muscleName") + " " + map.get("muscleValue") + "\n"
                    + map.get("boneName") + " " + map.get("boneValue"));
            addView(mark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Requests a new layout so that onLayout places the new labels.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // points is null until setPoints is called, so a layout before then positions nothing.
        for (int i = 0; i < getChildCount() && points != null; i++) {
            PointVo point = points.get(i);
            // Translation is relative to each child's laid-out spot, the top left for these
            // wrap-content children. For example, x 0.25 on a 400 px wide layout shifts the label
            // 100 px right.
            getChildAt(i).setTranslationX((float) (point.getX() * getWidth()));
            getChildAt(i).setTranslationY((float) (point.getY() * getHeight()));
        }
    }
}
