/*
 * Connects LoginActivity to its layout. It assigns the country code text, the phone field and the
 * password field into the activity, then gives five views one debouncing listener each that passes
 * the clicked view to onViewClicked. unbind nulls the three fields, detaches the five listeners
 * and throws if called again.
 */
package cn.mivarex.jkom;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires LoginActivity's annotated views and click handler to the layout; unbind reverses it.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewTvCountryCode;

  private View viewBtnLogin;

  private View viewBtnQq;

  private View viewBtnWechat;

  private View viewBtnWeibo;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // tv_country_code is bound twice: once as the field the activity writes to, and once below as
    // a click source.
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // Keeping the view in viewTvCountryCode lets unbind detach its listener even after
    // target.tvCountryCode is nulled.
    view = Utils.findRequiredView(source, R.id.tv_country_code, "method 'onViewClicked'");
    viewTvCountryCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    viewBtnLogin = view;
    // Debouncing drops a click that comes too soon after another, so a double tap on login sends
    // one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq, "method 'onViewClicked'");
    viewBtnQq = view;
    // All three third-party buttons share onViewClicked, whose switch tells QQ, WeChat and Weibo
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat, "method 'onViewClicked'");
    viewBtnWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weibo, "method 'onViewClicked'");
    viewBtnWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind fails at the check above rather
    // than on null views.
    this.target = null;

    target.tvCountryCode = null;
    target.etPhone = null;
    target.etPwd = null;

    viewTvCountryCode.setOnClickListener(null);
    viewTvCountryCode = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnQq.setOnClickListener(null);
    viewBtnQq = null;
    viewBtnWechat.setOnClickListener(null);
    viewBtnWechat = null;
    viewBtnWeibo.setOnClickListener(null);
    viewBtnWeibo = null;
  }
}
