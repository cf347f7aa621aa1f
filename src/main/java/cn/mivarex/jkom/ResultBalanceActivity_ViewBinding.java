/*
 * Connects ResultBalanceActivity's annotated fields to the views in its layout and sends clicks on
 * btn_right, btn_back and tv_standard_book to the activity's onViewClicked. The constructor looks
 * up each view by id and assigns or wires it. Each clickable view is also kept in a field here so
 * that unbind can remove its listener after clearing the activity's fields.
 */
package cn.mivarex.jkom;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mivarex.jkom.view.bodyanalysis.BalanceSeekBar;

public class ResultBalanceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private ResultBalanceActivity target;

  /**
   * Each of these three fields holds a view whose click listener unbind must remove.
   */
  private View view7f09007b;

  private View view7f090069;

  private View view7f0902bc;

  public ResultBalanceActivity_ViewBinding(ResultBalanceActivity target) {
    // Without an explicit root view, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ResultBalanceActivity_ViewBinding(final ResultBalanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different class, so a layout change fails here instead of later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBalanceTime = Utils.findRequiredViewAsType(source, R.id.tv_balance_time, "field 'tvBalanceTime'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.sbResult = Utils.findRequiredViewAsType(source, R.id.sb_result, "field 'sbResult'", BalanceSeekBar.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    // btn_right is looked up once and serves both as the btnRight field and as a click source.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", ImageButton.class);
    view7f09007b = view;
    // The debouncing listener suppresses rapid repeat clicks before delegating to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_back and tv_standard_book have no field in the activity; only their listeners are
    // attached, so only this class keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f090069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_standard_book, "method 'onViewClicked'");
    view7f0902bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ResultBalanceActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBalanceTime = null;
    target.tvCreateTime = null;
    target.sbResult = null;
    target.tvEvaluate = null;
    target.btnRight = null;

    // Listeners are detached so the views stop calling into the activity after unbind.
    view7f09007b.setOnClickListener(null);
    view7f09007b = null;
    view7f090069.setOnClickListener(null);
    view7f090069 = null;
    view7f0902bc.setOnClickListener(null);
    view7f0902bc = null;
  }
}
