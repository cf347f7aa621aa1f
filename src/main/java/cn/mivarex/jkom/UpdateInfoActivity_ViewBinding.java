/*
 * Binds UpdateInfoActivity's five form views and sends clicks on the back button, birthday text
 * and save button to its onViewClicked(View). All of the work happens in the constructor. unbind
 * nulls the form fields, removes the three listeners, and throws if bindings were already cleared.
 */
package cn.mivarex.jkom;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires UpdateInfoActivity's annotated views and click handler to the layout; unbind reverses it.
 */
public class UpdateInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a repeated unbind throw.
   */
  private UpdateInfoActivity target;

  private View viewBtnBack;

  private View viewTvBirthday;

  private View viewBtnSave;

  public UpdateInfoActivity_ViewBinding(UpdateInfoActivity target) {
    // Looks views up in the window's decor view, so it must run after setContentView, as
    // UpdateInfoActivity.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateInfoActivity_ViewBinding(final UpdateInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or its view is not of the given class, and the
    // quoted text names the field in that error.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_birthday is both a field and a click target, so it is found twice by the same id.
    view = Utils.findRequiredView(source, R.id.tv_birthday, "method 'onViewClicked'");
    viewTvBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewBtnSave = view;
    // Debounced: later clicks are ignored until the main thread re-enables the listener, so a
    // double tap on save calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the activity's view references; the stored view* fields below are still
    // needed to remove the listeners.
    target.etNickname = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.tvBirthday = null;
    target.etHeight = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvBirthday.setOnClickListener(null);
    viewTvBirthday = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
