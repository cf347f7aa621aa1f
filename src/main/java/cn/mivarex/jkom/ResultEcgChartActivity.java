/*
 * Draws the ECG samples as a line chart that can be dragged and zoomed. The samples come from the
 * static chart_data, which the report screen sets before starting this one. onCreate configures
 * the chart, builds the dataset with setData, limits the visible range and then sets up the axes.
 * The static string is cleared in onStop only when the screen is finishing.
 */
package cn.mivarex.jkom;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mivarex.jkom.base.BaseActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

public class ResultEcgChartActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lineChart)
    LineChart lineChart;

    /**
     * Set by ResultEcgActivity just before this screen starts, and cleared in onStop once it finishes.
     */
    protected static String chart_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_ecg_chart);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.tv_ecg_chart);
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDragDecelerationFrictionCoef(0.9F);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);     //是否图表可以缩放
        lineChart.setDrawGridBackground(false);
        lineChart.setHighlightPerDragEnabled(true);
        lineChart.setBackgroundColor(Color.WHITE);
        // Zero offsets let the plot fill the whole view.
        lineChart.setViewPortOffsets(0f, 0f, 0f, 0f);
        setData(chart_data);
        lineChart.invalidate();   //刷新数据
        // Applied after setData because the chart measures this limit against the data's x span;
        // with 3000 samples the first view shows a fifth and dragging reveals the rest.
        lineChart.setVisibleXRangeMaximum(600);   //限制显示点数的范围（有最小最大范围）
        lineChart.getLegend().setEnabled(false);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.TOP_INSIDE);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(true);
        xAxis.setTextColor(ColorTemplate.getHoloBlue());
        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularity(1f);
        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setGranularityEnabled(true);   //设置刻度时效
        // A fixed range from -5000 to 5000 keeps the vertical scale from following the data;
        // values outside it fall beyond the plot area.
        axisLeft.setAxisMinimum(-5000);
        axisLeft.setAxisMaximum(5000);
        axisLeft.setDrawLabels(false);
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    private void setData(String chart_data) {
        // Empty pieces are skipped, but x stays the field index, so "10,,30" gives points (0,10)
        // and (2,30); a non-numeric piece throws NumberFormatException.
        String[] data = chart_data.split(",");
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            if (!TextUtils.isEmpty(data[i])) {
                float t = Float.parseFloat(data[i]);
                values.add(new Entry(i, t));
            }
        }
        // create a dataset
        LineDataSet set1 = new LineDataSet(values, "DataSet 1");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(Color.RED);
        set1.setValueTextColor(ColorTemplate.getHoloBlue());
        set1.setLineWidth(1.5f);
        // Circles and value labels are off, so only the trace itself is drawn.
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setFillAlpha(65);
        set1.setFillColor(ColorTemplate.getHoloBlue());
        set1.setHighLightColor(Color.RED);
        set1.setDrawCircleHole(false);
        // create a data object with the data sets
        LineData data1 = new LineData(set1);
        data1.setValueTextColor(Color.WHITE);
        data1.setValueTextSize(9f);
        // set data
        lineChart.setData(data1);
    }

    @Override
    protected void onStop() {
        // Releases the sample string once the screen is left; a recreated screen still needs it.
        if (isFinishing()) {
            chart_data = null;
        }
        super.onStop();
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
