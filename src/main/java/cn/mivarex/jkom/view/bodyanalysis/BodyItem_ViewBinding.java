/*
 * ButterKnife binder for BodyItem. It assigns each annotated child view found by id and routes
 * clicks on the row container to BodyItem.onViewClicked. unbind reverses both, nulling the fields
 * and detaching the click listener.
 */
package cn.mivarex.jkom.view.bodyanalysis;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mivarex.jkom.R;

public class BodyItem_ViewBinding implements Unbinder {
  private BodyItem target;

  /**
   * Kept only so that unbind can remove the click listener installed here.
   */
  private View llItemView;

  public BodyItem_ViewBinding(BodyItem target) {
    this(target, target);
  }

  /**
   * target is final because the anonymous click listener calls it.
   */
  public BodyItem_ViewBinding(final BodyItem target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // The view is looked up untyped first so that the same view can be cast into the field and
    // also given the listener. The message names both uses for the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.ll_item, "field 'llItem' and method 'onViewClicked'");
    target.llItem = Utils.castView(view, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    llItemView = view;
    // The debouncing listener ignores further clicks until the main thread runs the re-enable step
    // posted after an accepted click, so a fast double tap toggles the row only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", MySeekBar.class);
    target.llUnfoldedPart = Utils.findRequiredViewAsType(source, R.id.ll_unfolded_part, "field 'llUnfoldedPart'", LinearLayout.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.tvEvaluateExplain = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_explain, "field 'tvEvaluateExplain'", TextView.class);
  }

  @Override
  public void unbind() {
    BodyItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvValue = null;
    target.ivArrow = null;
    target.llItem = null;
    target.sbProgress = null;
    target.llUnfoldedPart = null;
    target.tvEvaluate = null;
    target.tvEvaluateExplain = null;

    // Removes the listener so the row view no longer holds a path to the cleared target.
    llItemView.setOnClickListener(null);
    llItemView = null;
  }
}
