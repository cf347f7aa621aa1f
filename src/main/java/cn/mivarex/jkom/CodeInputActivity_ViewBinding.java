/*
 * Connects CodeInputActivity to its layout. It assigns the phone text and the password field into
 * the activity, and routes back and confirm clicks through debouncing listeners to onViewClicked.
 * unbind clears the fields and listeners, and may run only once.
 */
package cn.mivarex.jkom;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires CodeInputActivity's annotated views and click handler to the layout; unbind reverses it.
 */
public class CodeInputActivity_ViewBinding implements Unbinder {
  private CodeInputActivity target;

  private View viewBtnBack;

  private View viewBtnConfirm;

  public CodeInputActivity_ViewBinding(CodeInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CodeInputActivity_ViewBinding(final CodeInputActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, so it fails if tv_phone is missing or
    // is not a TextView.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CodeInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the views are touched, so a second unbind throws at the check above.
    this.target = null;

    target.tvPhone = null;
    target.etPwd = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // classes, which capture target.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
