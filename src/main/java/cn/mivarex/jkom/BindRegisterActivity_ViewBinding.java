/*
 * Connects BindRegisterActivity to its layout. It fills four view fields and sends clicks on the
 * get-code button, back button, country row and login link to onViewClicked. The get-code button
 * is both a field and a click source, so it is found once and then cast. The clicked views are
 * kept in their own fields so unbind can detach their listeners after clearing the activity's
 * fields, and a second unbind call throws.
 */
package cn.mivarex.jkom;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BindRegisterActivity_ViewBinding implements Unbinder {
  private BindRegisterActivity target;

  /**
   * Get-code button, kept so unbind can remove its listener.
   */
  private View view2131296370;

  /**
   * Country row; the activity does not store it, so this is its only reference.
   */
  private View view2131296609;

  private View view2131296361;

  private View view2131296941;

  public BindRegisterActivity_ViewBinding(BindRegisterActivity target) {
    // Searches the window's whole view tree for the layout's views.
    this(target, target.getWindow().getDecorView());
  }

  public BindRegisterActivity_ViewBinding(final BindRegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, naming the
    // field in the message.
    target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tvCountryName'", TextView.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    // Reuses the view found just above, so one lookup serves both the field and the click
    // listener.
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    view2131296370 = view;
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
    view = Utils.findRequiredView(source, R.id.ll_country_choose, "method 'onViewClicked'");
    view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    view2131296941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindRegisterActivity target = this.target;
    // A second call throws; target is nulled first so that check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountryName = null;
    target.tvCountryCode = null;
    target.etPhone = null;
    target.btnGetCode = null;

    // Each listener is removed before its reference is dropped, so the views no longer reach the
    // activity.
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
  }
}
