/*
 * Connects ResultEcgChartActivity's title and chart fields and its back button to views in its
 * layout. Each view is found by id and cast, and a debounced listener forwards back taps to
 * onViewClicked. unbind clears the fields and the listener and throws if called twice.
 */
package cn.mivarex.jkom;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class ResultEcgChartActivity_ViewBinding implements Unbinder {
  private ResultEcgChartActivity target;

  private View view2131296361;

  @UiThread
  public ResultEcgChartActivity_ViewBinding(ResultEcgChartActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultEcgChartActivity_ViewBinding(final ResultEcgChartActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Throws if the layout has no view with this id or it is not a LineChart.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131296361 = view;
    // The handler takes no view argument, so the tapped view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultEcgChartActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lineChart = null;

    view2131296361.setOnClickListener(null);
    view2131296361 = null;
  }
}
