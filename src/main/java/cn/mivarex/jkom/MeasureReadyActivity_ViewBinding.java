/*
 * Connects MeasureReadyActivity to its layout. It assigns the title text, the sketch image and the
 * explanation text into the activity, and forwards back and start clicks through debouncing
 * listeners to onViewClicked(View). unbind nulls the three fields and both listeners, and throws
 * if called again.
 */
package cn.mivarex.jkom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires MeasureReadyActivity's annotated views and click handler to the layout; unbind reverses it.
 */
public class MeasureReadyActivity_ViewBinding implements Unbinder {
  private MeasureReadyActivity target;

  private View viewBtnBack;

  private View viewBtnStart;

  public MeasureReadyActivity_ViewBinding(MeasureReadyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeasureReadyActivity_ViewBinding(final MeasureReadyActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Fails if iv_sketch_img is missing or is not an ImageView, so the layout must provide it.
    target.ivSketchImg = Utils.findRequiredViewAsType(source, R.id.iv_sketch_img, "field 'ivSketchImg'", ImageView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both buttons call the same handler with the clicked view, so only the view id tells start
    // from back.
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'onViewClicked'");
    viewBtnStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeasureReadyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes the check above reject a second unbind.
    this.target = null;

    target.tvTitle = null;
    target.ivSketchImg = null;
    target.tvExplain = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
  }
}
