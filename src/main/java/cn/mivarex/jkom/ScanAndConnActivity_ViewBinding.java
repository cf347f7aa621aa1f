/*
 * Binds ScanAndConnActivity's three views and its back button. The one-argument constructor uses
 * the window's decor view as the root. Each required lookup fails with an exception if the view id
 * is missing or the type differs. The back button calls onViewClicked through a debouncing
 * listener. unbind sets the fields and the listener back to null, and throws if called a second
 * time.
 */
package cn.mivarex.jkom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mivarex.jkom.view.WaveView;

public class ScanAndConnActivity_ViewBinding implements Unbinder {
  private ScanAndConnActivity target;

  /**
   * Kept so unbind can remove the click listener from the back button.
   */
  private View view7f090069;

  @UiThread
  public ScanAndConnActivity_ViewBinding(ScanAndConnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanAndConnActivity_ViewBinding(final ScanAndConnActivity target, View source) {
    this.target = target;

    View view;
    // The string names the field in the exception raised when the view can't be found or cast.
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'ivAnim'", WaveView.class);
    target.ivBleStatus = Utils.findRequiredViewAsType(source, R.id.iv_ble_status, "field 'ivBleStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f090069 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked.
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
    ScanAndConnActivity target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAnim = null;
    target.ivBleStatus = null;
    target.tvStatus = null;

    view7f090069.setOnClickListener(null);
    view7f090069 = null;
  }
}
