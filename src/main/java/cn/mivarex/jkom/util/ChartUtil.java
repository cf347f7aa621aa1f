/*
 * Configures a LineChart for trend data in one call. It hides the description and legend, puts
 * date labels under the x axis by entry index, and draws the entries as one teal line using the
 * caller's value formatter. It then fixes the window so seven points show from the left end.
 * Labels and entries share indices: entry x value i is labelled with xLabels.get(i).
 */
package cn.mivarex.jkom.util;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;

/**
 * Builds the trend chart: the dates on the x axis, the values as one line, seven points in view
 * starting at the left end.
 */
public class ChartUtil {

    public static void showChart(Context context, LineChart chart, ArrayList<String> xLabels, ArrayList<Entry> values,
                                 String xName, String unit, IValueFormatter formatter) {
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setNoDataText("");
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps axis labels on whole indices, one per entry.
        xAxis.setGranularity(1f);
        // Axis values are cast to an index into xLabels, and an index outside the list gets no
        // label, for example 7 when there are seven labels.
        xAxis.setValueFormatter((value, axis) -> {
            int index = (int) value;
            return index < 0 || index >= xLabels.size() ? "" : xLabels.get(index);
        });
        chart.getAxisRight().setEnabled(false);
        LineDataSet set = new LineDataSet(values, unit);
        set.setColor(Color.rgb(0, 150, 136));
        set.setLineWidth(2f);
        set.setValueFormatter(formatter);
        chart.setData(new LineData(set));
        // Setting the minimum and maximum to the same 6 units pins the window to x 0 through 6,
        // which is seven points, so the chart scrolls instead of zooming out.
        chart.setVisibleXRangeMaximum(6);
        chart.setVisibleXRangeMinimum(6);
        // Placed after setData and the range limits, so the window opens on the first, leftmost
        // entries.
        chart.moveViewToX(0);
    }
}
