/*
 * Connects BindLoginActivity to its layout. It fills the four view fields and sends clicks on the
 * country code, bind button, back button and register link to onViewClicked. The country code and
 * the bind button are both fields and click sources, so each is found once and then cast. The
 * other two clicked views are kept only in this class. unbind clears the fields and listeners, and
 * throws if it is called twice.
 */
package cn.mivarex.jkom;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BindLoginActivity_ViewBinding implements Unbinder {
  private BindLoginActivity target;

  /**
   * These four fields hold the clicked views so unbind can detach their listeners, including the
   * two that the activity does not store.
   */
  private View view2131296912;

  private View view2131296361;

  private View view2131296954;

  private View view2131296362;

  public BindLoginActivity_ViewBinding(BindLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindLoginActivity_ViewBinding(final BindLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and, if not, fails with the field's
    // description.
    target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    view2131296912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views used only as fields get no listener.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onViewClicked'");
    // Same pattern as the country code: one lookup serves both the field and the click listener.
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    view2131296954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindLoginActivity target = this.target;
    // The null check makes a second call an error; target is nulled before the fields are cleared
    // so that check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountryCode = null;
    target.etPhone = null;
    target.etPwd = null;
    target.btnBind = null;

    // Listeners are removed so the views no longer point back to the activity.
    view2131296912.setOnClickListener(null);
    view2131296912 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
  }
}
