/*
 * Expandable list over an array of ECG result strings indexed by EIndex constants. Each group
 * shows a rating and the raw value, and its single child shows advice. rating and advice pick an
 * EcgResultUtils method per index, and both groups and children are plain TextViews reused through
 * convertView.
 */
package cn.mivarex.jkom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.mivarex.jkom.common.EIndex;
import cn.mivarex.jkom.util.EcgResultUtils;

/**
 * The ECG figures: a group each with its value and rating, its child the advice for it.
 */
public class EcgResultAdapter extends BaseExpandableListAdapter {

    /**
     * Groups cover indices 0 through EIndex.HEART_FUNCTION_AGE, so result needs at least that many
     * entries or the group lookups throw.
     */
    private static final int FIGURES = EIndex.HEART_FUNCTION_AGE + 1;

    private final Context context;
    private final String[] result;
    private final EcgResultUtils utils;

    public EcgResultAdapter(Context context, String[] result) {
        this.context = context;
        this.result = result;
        utils = new EcgResultUtils(context);
    }

    /**
     * Any index not listed, including HEART_FUNCTION_AGE, is rated with getheart_age.
     */
    private String rating(int figure) {
        String value = result[figure];
        switch (figure) {
            case EIndex.HRV:
                return utils.getEcgHr(value);
            case EIndex.MENTAL_PRESSURE:
                return utils.getmental_pressure(value);
            case EIndex.FATIGUE:
                return utils.getfatigue(value);
            case EIndex.COMPRESSION_ABILITY:
                return utils.getphysical_quality(value);
            case EIndex.PHYSICAL_AND_MENTAL_LOAD:
                return utils.getbody_and_mind_load(value);
            default:
                return utils.getheart_age(value);
        }
    }

    /**
     * Only four figures have advice of their own; the rest show their rating again as the child
     * text.
     */
    private String advice(int figure) {
        String value = result[figure];
        switch (figure) {
            case EIndex.HRV:
                return utils.getEcgHrSuggest(value);
            case EIndex.MENTAL_PRESSURE:
                return utils.getmental_pressureSuggest(value);
            case EIndex.FATIGUE:
                return utils.getfatigueSuggest(value);
            case EIndex.COMPRESSION_ABILITY:
                return utils.getphysical_qualitySuggest(value);
            default:
                return rating(figure);
        }
    }

    @Override
    public int getGroupCount() {
        return FIGURES;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Exactly one child per group: the advice.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return result[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return advice(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child id is 0, because each group has a single child; BaseExpandableListAdapter
        // combines it with the group id, so combined ids stay distinct.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The rating comes first and then the value, so a rating R and a value 72 show as "R  72".
        return text(convertView, rating(groupPosition) + "  " + result[groupPosition], 96);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child text is indented more than its group (128 against 96), so the advice reads as
        // nested under its figure.
        return text(convertView, advice(groupPosition), 128);
    }

    private View text(View convertView, String text, int paddingStart) {
        // A recycled view is reused only when it is a TextView. Padding and text are reset every
        // time, so nothing from an earlier row remains.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setPadding(paddingStart, 24, 24, 24);
        view.setText(text);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
