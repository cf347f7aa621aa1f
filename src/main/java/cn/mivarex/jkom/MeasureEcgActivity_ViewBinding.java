/*
 * Binds MeasureEcgActivity's views and back-button click for ButterKnife: the constructor finds
 * each required view in the decor view, or in a given root, and assigns the activity's fields, and
 * unbind clears them again. The back button gets a debounced listener that calls onViewClicked.
 */
package cn.mivarex.jkom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mivarex.jkom.view.EcgGraphicView;
import cn.mivarex.jkom.view.arcprogress.ArcProgress;

public class MeasureEcgActivity_ViewBinding implements Unbinder {
  private MeasureEcgActivity target;

  /**
   * Kept only so unbind can remove the listener it set.
   */
  private View view2131296361;

  public MeasureEcgActivity_ViewBinding(MeasureEcgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeasureEcgActivity_ViewBinding(final MeasureEcgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or of another type, naming the field in
    // the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.progressTime = Utils.findRequiredViewAsType(source, R.id.progress_time, "field 'progressTime'", ArcProgress.class);
    target.tvBpm = Utils.findRequiredViewAsType(source, R.id.tv_bpm, "field 'tvBpm'", TextView.class);
    target.ecgGraphicView = Utils.findRequiredViewAsType(source, R.id.ecg_graphic_View, "field 'ecgGraphicView'", EcgGraphicView.class);
    target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tvCountTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MeasureEcgActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.progressTime = null;
    target.tvBpm = null;
    target.ecgGraphicView = null;
    target.tvCountTime = null;

    view2131296361.setOnClickListener(null);
    view2131296361 = null;
  }
}
