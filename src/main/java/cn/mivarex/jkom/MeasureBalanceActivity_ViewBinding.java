/*
 * Looks up the balance screen's title, status text and rotating point by ID and stores them in the
 * activity's fields, then routes back-button clicks to the activity's onViewClicked. Binding
 * happens in the constructor and unbind reverses it. The kept button reference lets unbind detach
 * the listener.
 */
package cn.mivarex.jkom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MeasureBalanceActivity_ViewBinding implements Unbinder {
  private MeasureBalanceActivity target;

  private View view7f090069;

  /**
   * Uses the window's decor view as the root, so the views are searched for across the whole
   * content tree.
   */
  public MeasureBalanceActivity_ViewBinding(MeasureBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeasureBalanceActivity_ViewBinding(final MeasureBalanceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMeasureStatus = Utils.findRequiredViewAsType(source, R.id.tv_measure_status, "field 'tvMeasureStatus'", TextView.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f090069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MeasureBalanceActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMeasureStatus = null;
    target.point = null;

    view7f090069.setOnClickListener(null);
    view7f090069 = null;
  }
}
