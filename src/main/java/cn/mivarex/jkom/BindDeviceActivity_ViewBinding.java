/*
 * Connects BindDeviceActivity to its layout. The constructor looks up the three annotated views
 * into the activity's fields and routes clicks on the back button and the bind row to
 * onViewClicked. unbind undoes all of this. Each lookup throws if the view is missing or has the
 * wrong type.
 */
package cn.mivarex.jkom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BindDeviceActivity_ViewBinding implements Unbinder {
  private BindDeviceActivity target;

  /**
   * The back button, kept only so unbind can remove its listener.
   */
  private View view2131296361;

  /**
   * The bind row, kept for the same reason.
   */
  private View view2131296605;

  public BindDeviceActivity_ViewBinding(BindDeviceActivity target) {
    // With no root given, the search covers the whole window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public BindDeviceActivity_ViewBinding(final BindDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.ivBindStatus = Utils.findRequiredViewAsType(source, R.id.iv_bind_status, "field 'ivBindStatus'", ImageView.class);
    target.tvBindDevice = Utils.findRequiredViewAsType(source, R.id.tv_bind_device, "field 'tvBindDevice'", TextView.class);
    target.tvBindName = Utils.findRequiredViewAsType(source, R.id.tv_bind_name, "field 'tvBindName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131296361 = view;
    // The debouncing listener keeps quick repeated taps from running onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind, "method 'onViewClicked'");
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindDeviceActivity target = this.target;
    // A second unbind call throws instead of running twice; target is nulled first so that check
    // holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBindStatus = null;
    target.tvBindDevice = null;
    target.tvBindName = null;

    // Removing the listeners stops the views from still reaching the activity.
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
  }
}
