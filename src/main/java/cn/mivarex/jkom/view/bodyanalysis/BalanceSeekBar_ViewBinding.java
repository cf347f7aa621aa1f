/*
 * ButterKnife binder for BalanceSeekBar. The constructor finds each annotated child by id in the
 * source view and assigns it to the matching field, and unbind clears those fields so the views
 * can be released.
 */
package cn.mivarex.jkom.view.bodyanalysis;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mivarex.jkom.R;

public class BalanceSeekBar_ViewBinding implements Unbinder {
  private BalanceSeekBar target;

  /**
   * Uses the seek bar itself as the view to search.
   */
  public BalanceSeekBar_ViewBinding(BalanceSeekBar target) {
    this(target, target);
  }

  public BalanceSeekBar_ViewBinding(BalanceSeekBar target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has the
    // wrong type.
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    target.tvLevel1 = Utils.findRequiredViewAsType(source, R.id.tv_level_1, "field 'tvLevel1'", TextView.class);
    target.tvLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_level_2, "field 'tvLevel2'", TextView.class);
    target.tvLevel3 = Utils.findRequiredViewAsType(source, R.id.tv_level_3, "field 'tvLevel3'", TextView.class);
    target.tvLevel4 = Utils.findRequiredViewAsType(source, R.id.tv_level_4, "field 'tvLevel4'", TextView.class);
  }

  @Override
  public void unbind() {
    BalanceSeekBar target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArrow = null;
    target.ivProgress = null;
    target.tvLevel1 = null;
    target.tvLevel2 = null;
    target.tvLevel3 = null;
    target.tvLevel4 = null;
  }
}
