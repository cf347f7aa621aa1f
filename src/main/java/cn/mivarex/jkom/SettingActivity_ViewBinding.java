/*
 * Routes clicks on btn_back and ll_reset to SettingActivity.onViewClicked(View) through debounced
 * listeners; no fields are bound. unbind removes both listeners and throws on a second call.
 */
package cn.mivarex.jkom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires SettingActivity's annotated views and click handler to the layout; unbind reverses it.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept only so that unbind can detach the listener.
   */
  private View viewBtnBack;

  private View viewLlReset;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The lookups search the window's decor view, so this needs the activity's content view to be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reset, "method 'onViewClicked'");
    viewLlReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // There are no activity fields to null here, since SettingActivity declares no bound views;
    // only the listeners are removed below.
    this.target = null;


    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewLlReset.setOnClickListener(null);
    viewLlReset = null;
  }
}
