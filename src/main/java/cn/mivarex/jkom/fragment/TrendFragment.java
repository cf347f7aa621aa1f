/*
 * Draws a paged line chart of one module's trend for the stored tester, by day, week or month.
 * getModulesSuccess builds a tab per module and loads page 1 of the first module. Tab picks and
 * the day, week and month buttons reload from page 1 through getInitTrend. Dragging the chart to
 * its left edge requests the next page through getTrend. getTrendSuccess either replaces the
 * series for page 1 or shifts the loaded points right and places the new page at x = 0. The values
 * and dates lists share x indices, which formatter uses to label the axis.
 */
package cn.mivarex.jkom.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.mivarex.jkom.HistoryRecordActivity;
import cn.mivarex.jkom.R;
import cn.mivarex.jkom.base.BaseMvpFragment;
import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.entity.TrendData;
import cn.mivarex.jkom.entity.TrendModule;
import cn.mivarex.jkom.present.TrendContract;
import cn.mivarex.jkom.present.TrendPresenterImpl;
import cn.mivarex.jkom.util.AccountUtils;
import cn.mivarex.jkom.util.ChartUtil;
import cn.mivarex.jkom.util.SPUtils;
import cn.mivarex.jkom.util.T;
import cn.mivarex.jkom.util.ValueFormatter;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据趋势
 */

public class TrendFragment extends BaseMvpFragment implements TrendContract.View {


    @BindView(R.id.lineChart)
    LineChart lineChart;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    Unbinder unbinder;
    @BindView(R.id.modules)
    TabLayout modules;


    /**
     * The day, week and month buttons in onViewClicked set this to 1, 2 and 3, and every trend
     * request sends it as its type.
     */
    private int mType = 1;  //日周月类型

    /**
     * values and dates stay index-aligned: the point at x = i is labelled dates.get(i) by
     * formatter.
     */
    private ArrayList<Entry> values = new ArrayList<>();
    private ArrayList<String> dates = new ArrayList<>();//日期

    private TrendModule mCurrTrendModule; //当前模块
    /**
     * getInitTrend resets this to 1, and each trend reply overwrites it with the page it reports;
     * paging always asks for the page one above it.
     */
    private int mCurrPage = 1;
    private List<TrendModule> trendModules;
    private int MaxNums = 7; //每次取7条数据
    private ValueFormatter valueFormatter = new ValueFormatter();
    private boolean mIsCanLoad;  //是否能加载数据
    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;
    /**
     * The chart asks for labels at any axis position, including ones outside the data, and those
     * get an empty label. The int cast truncates, so 2.7 shows dates.get(2).
     */
    IAxisValueFormatter formatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            int valueint = (int) value;
            if (valueint < 0 || valueint >= dates.size()) {
                return "";
            } else {
                return dates.get(valueint);
            }
        }

        public int getDecimalDigits() {
            return 0;
        }
    };
    OnChartGestureListener onChartGestureListener = new OnChartGestureListener() {
        @Override
        public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            mIsCanLoad = false;
        }

        @Override
        public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            // A gesture that ends with the view scrolled fully left, at a lowest visible x of
            // exactly 0, requests the next page; a view resting at 0.1 does not.
            if (lineChart.getLowestVisibleX() == 0) {
                mIsCanLoad = false;
                getTrend(mCurrPage + 1);
            }

        }

        @Override
        public void onChartLongPressed(MotionEvent me) {

        }

        @Override
        public void onChartDoubleTapped(MotionEvent me) {

        }

        @Override
        public void onChartSingleTapped(MotionEvent me) {

        }

        @Override
        public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

        }

        @Override
        public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
            Log.i("My", "onChartScale");
        }

        @Override
        public void onChartTranslate(MotionEvent me, float dX, float dY) {
            // Loads during a drag only while mIsCanLoad is true, and clears it before the request,
            // so one drag asks for at most one page.
            if (mIsCanLoad) {
                if (lineChart.getLowestVisibleX() == 0) {
                    mIsCanLoad = false;
                    getTrend(mCurrPage + 1);
                }
            }

        }
    };


    @Override
    protected BasePresenter createPresenter() {
        return new TrendPresenterImpl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_trend, container, false);
        unbinder = ButterKnife.bind(this, fragment);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText(R.string.title_trend);
        ((TrendPresenterImpl) mPresenter).getModules(SPUtils.getTesterId());
        // An empty no-data text keeps the chart blank while the modules and trend replies are
        // pending.
        lineChart.setNoDataText("");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, it reloads page 1 if modules are known, else it
        // requests modules; an empty module list also takes the modules path.
        if (!hidden) {
            if (trendModules != null && trendModules.size() > 0)
                getInitTrend();
            else
                ((TrendPresenterImpl) mPresenter).getModules(SPUtils.getTesterId());

        }
    }

    @Override
    public void getTrendSuccess(TrendData trendData) {
        mCurrPage = trendData.getCurPage();
        // For later pages, each loaded point moves right by the new page's date count, which frees
        // x = 0 to n-1 for the incoming points. For example, 7 points at x 0 to 6 and a 7-date
        // page end up at x 7 to 13.
        if (mCurrPage > 1) {
            int lenght = trendData.getDateList().length;
            for (int i = 0; i < values.size(); i++) {
                float x = values.get(i).getX();
                float currValueX = Math.round(x * 10) / 10;
                values.get(i).setX(currValueX + lenght);
            }
        } else {
            // Page 1 with no values hides the chart, shows the empty view and returns before the
            // chart or its gesture listener is touched; otherwise the old series is cleared before
            // it is refilled.
            if (trendData.getValueList().length > 0) {
                lineChart.setVisibility(View.VISIBLE);
                tvEmptyView.setVisibility(View.GONE);
                values.clear();
                dates.clear();
            } else {
                lineChart.setVisibility(View.GONE);
                tvEmptyView.setVisibility(View.VISIBLE);
                return;
            }

        }
        // Inserting at index i puts the new page, in order, in front of the existing points, and
        // valueList must be at least as long as dateList. Values are rounded to one decimal: 72.46
        // becomes 724.6, rounds to 725 and ends as 72.5.
        for (int i = 0; i < trendData.getDateList().length; i++) {
            values.add(i, new Entry(i, Math.round(trendData.getValueList()[i] * 10) / 10f));
            dates.add(i, trendData.getDateList()[i]);
        }
        XAxis xAxis = lineChart.getXAxis();
        // If the chart already holds a data set, the values are swapped in and the zoom is reset.
        // A fresh identity matrix undoes earlier scaling, the visible range is fixed at 6 x units
        // (seven points, one page of MaxNums), and the view jumps to x = 0, where the points just
        // loaded sit.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {

            xAxis.setValueFormatter(formatter);
            LineDataSet dataSetByIndex = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            dataSetByIndex.setValueFormatter(valueFormatter);
            dataSetByIndex.setValues(values);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
            lineChart.setScaleMinima(1, 1);
            lineChart.getViewPortHandler().refresh(new Matrix(), lineChart, true);
            lineChart.setVisibleXRangeMaximum(6);
            lineChart.setVisibleXRangeMinimum(6);
            lineChart.moveViewToX(0);
        } else {
            // On the first draw, ChartUtil builds the chart from dates and values with the stored
            // unit.
            ChartUtil.showChart(getActivity(), lineChart, dates, values, "日期", SPUtils.getUnit(), valueFormatter);
        }
        // The listener is set after each reply that draws data, so drag paging starts only once
        // points are shown.
        lineChart.setOnChartGestureListener(onChartGestureListener);
    }

    @Override
    public void getModulesSuccess(List<TrendModule> modules) {
        // Rebuilds the tabs from scratch on each modules reply; each tab's icon comes from the
        // module's serial number.
        this.modules.removeAllTabs();

        this.modules.setSelectedTabIndicatorColor(Color.TRANSPARENT);

        for (TrendModule module : modules) {
            TabLayout.Tab tab = this.modules.newTab();
            tab.setText(module.getModuleName());
            tab.setIcon(AccountUtils.getDrawableByNo(module.getSerialNumber()));
            this.modules.addTab(tab);
        }
        // An empty module list leaves no current module, so nothing is loaded.
        mCurrTrendModule = modules.isEmpty() ? null : modules.get(0);
        getInitTrend();

        // The selected tab position indexes trendModules, which is assigned below, so the tab
        // order built above must match that list for the right module to load.
        this.modules.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mCurrTrendModule = trendModules.get(TrendFragment.this.modules.getSelectedTabPosition());
                getInitTrend();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // This is the same list object the presenter passed in; tab selection, getTrend and
        // onHiddenChanged read it.
        trendModules = modules;
    }

    private void getInitTrend() {
        // Nothing loads until a module exists, which also covers the day, week and month buttons
        // being tapped before the modules arrive.
        if (mCurrTrendModule == null) {
            return;
        }
        // Every fresh load restarts at page 1, which getTrendSuccess treats as a full replace of
        // the series.
        mCurrPage = 1;
        ((TrendPresenterImpl) mPresenter).getTrendByPage(SPUtils.getTesterId(), mCurrTrendModule.getSerialNumber(), mType, SPUtils.getUnit(), mCurrPage, MaxNums);
    }

    private void getTrend(int page) {
        // Re-reads the module from the selected tab before each extra page, so paging follows
        // whichever tab is current.
        mCurrTrendModule = trendModules.get(modules.getSelectedTabPosition());
        ((TrendPresenterImpl) mPresenter).getTrendByPage(SPUtils.getTesterId(), mCurrTrendModule.getSerialNumber(), mType, SPUtils.getUnit(), page, MaxNums);
    }

    @OnClick({R.id.tv_subtitle, R.id.rb_day, R.id.rb_month, R.id.rb_week})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_subtitle:
                // The subtitle opens HistoryRecordActivity; the three range buttons set mType and
                // reload from page 1.
                startActivity(new Intent(getActivity(), HistoryRecordActivity.class));
                break;
            case R.id.rb_day:
                mType = 1;
                getInitTrend();
                break;
            case R.id.rb_week:
                mType = 2;
                getInitTrend();
                break;
            case R.id.rb_month:
                mType = 3;
                getInitTrend();
                break;
        }
    }

    @Override
    public void showLoadingView() {
        showProgressDialog();
    }

    @Override
    public void dismissLoadingView() {
        dismissProgressDialog();
    }

    @Override
    public void showOkHttpError(String errorMsg) {
        // Unlike SwitchTesterFragment, this shows the error message it receives rather than a
        // fixed string.
        T.showShort(getActivity(), errorMsg);
    }

    @Override
    public void showServerError(String code, String msg) {
        if (!isLoginOut(code, msg))
            T.showShort(getActivity(), msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView, after which the view fields are null.
        unbinder.unbind();
    }
}
