/*
 * ButterKnife-style binding for BodyItemTitle. The constructor finds the required TextView
 * tv_title in the source view and stores it in target.tvTitle, and unbind clears it. Each binding
 * may be unbound once.
 */
package cn.mivarex.jkom.view.bodyanalysis;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mivarex.jkom.R;

/**
 * Wires BodyItemTitle's annotated view to its layout; unbind reverses it.
 */
public class BodyItemTitle_ViewBinding implements Unbinder {
  private BodyItemTitle target;

  public BodyItemTitle_ViewBinding(BodyItemTitle target) {
    // The target itself is the view that is searched, so tv_title must lie within it.
    this(target, target);
  }

  public BodyItemTitle_ViewBinding(final BodyItemTitle target, View source) {
    this.target = target;

    // Throws if the view is missing or of another type, naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BodyItemTitle target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
