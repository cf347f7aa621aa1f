/*
 * Finds the body-measurement screen's point, title, status and animation views by ID and assigns
 * them to the activity, and sends back-button clicks to onViewClicked. Each lookup throws, naming
 * the field, if the view is missing or has the wrong type, so the layout must contain all four
 * views and the button. unbind nulls these fields and detaches the click listener.
 */
package cn.mivarex.jkom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MeasureBodyActivity_ViewBinding implements Unbinder {
  private MeasureBodyActivity target;

  private View view7f090069;

  public MeasureBodyActivity_ViewBinding(MeasureBodyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Clicks go through a debouncing listener, so rapid repeated taps on back call onViewClicked
   * only once.
   */
  public MeasureBodyActivity_ViewBinding(final MeasureBodyActivity target, View source) {
    this.target = target;

    View view;
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMeasureStatus = Utils.findRequiredViewAsType(source, R.id.tv_measure_status, "field 'tvMeasureStatus'", TextView.class);
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'ivAnim'", ImageView.class);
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
    MeasureBodyActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind is caught by this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.point = null;
    target.tvTitle = null;
    target.tvMeasureStatus = null;
    target.ivAnim = null;

    view7f090069.setOnClickListener(null);
    view7f090069 = null;
  }
}
