/*
 * ButterKnife binder for MySeekBar. Its constructor fills each annotated field with the child of
 * the given id from the source view and throws an exception naming the field when a view is
 * missing or of the wrong type. unbind nulls those fields again.
 */
package cn.mivarex.jkom.view.bodyanalysis;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mivarex.jkom.R;

public class MySeekBar_ViewBinding implements Unbinder {
  private MySeekBar target;

  /**
   * Searches the seek bar's own hierarchy, which holds the inflated layout.
   */
  public MySeekBar_ViewBinding(MySeekBar target) {
    this(target, target);
  }

  public MySeekBar_ViewBinding(MySeekBar target, View source) {
    this.target = target;

    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    target.tvStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_status_1, "field 'tvStatus1'", TextView.class);
    target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_status_2, "field 'tvStatus2'", TextView.class);
    target.tvStatus3 = Utils.findRequiredViewAsType(source, R.id.tv_status_3, "field 'tvStatus3'", TextView.class);
  }

  @Override
  public void unbind() {
    MySeekBar target = this.target;
    // Guards against unbinding twice; target is cleared before the fields, so a second call always
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArrow = null;
    target.tvMin = null;
    target.tvMax = null;
    target.ivProgress = null;
    target.tvStatus1 = null;
    target.tvStatus2 = null;
    target.tvStatus3 = null;
  }
}
