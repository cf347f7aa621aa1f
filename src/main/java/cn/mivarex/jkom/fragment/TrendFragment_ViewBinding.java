/*
 * Connects TrendFragment to its inflated layout. It fills the title, chart, tab layout and
 * empty-view fields by id, and sends clicks on the subtitle and on the day, week and month buttons
 * to onViewClicked with the clicked view, whose id picks the action. unbind clears the fields and
 * all four listeners and may succeed only once.
 */
package cn.mivarex.jkom.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mivarex.jkom.R;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

public class TrendFragment_ViewBinding implements Unbinder {
  private TrendFragment target;

  private View view7f0902c2;

  private View view7f0901e5;

  private View view7f0901e7;

  private View view7f0901e6;

  public TrendFragment_ViewBinding(final TrendFragment target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view has a different type, so a
    // layout that lacks one of these views fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.modules = Utils.findRequiredViewAsType(source, R.id.modules, "field 'modules'", TabLayout.class);
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
    // All four click targets share onViewClicked, and each is wrapped in DebouncingOnClickListener
    // so that rapid repeated taps collapse into one call.
    view7f0902c2 = Utils.findRequiredView(source, R.id.tv_subtitle, "method 'onViewClicked'");
    view7f0902c2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f0901e5 = Utils.findRequiredView(source, R.id.rb_day, "method 'onViewClicked'");
    view7f0901e5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f0901e7 = Utils.findRequiredView(source, R.id.rb_week, "method 'onViewClicked'");
    view7f0901e7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f0901e6 = Utils.findRequiredView(source, R.id.rb_month, "method 'onViewClicked'");
    view7f0901e6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrendFragment target = this.target;
    // Clearing target first makes any second unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lineChart = null;
    target.modules = null;
    target.tvEmptyView = null;

    // Each listener is removed before its field is dropped, so the views no longer reference the
    // fragment through the anonymous click handlers.
    view7f0902c2.setOnClickListener(null);
    view7f0902c2 = null;
    view7f0901e5.setOnClickListener(null);
    view7f0901e5 = null;
    view7f0901e7.setOnClickListener(null);
    view7f0901e7 = null;
    view7f0901e6.setOnClickListener(null);
    view7f0901e6 = null;
  }
}
