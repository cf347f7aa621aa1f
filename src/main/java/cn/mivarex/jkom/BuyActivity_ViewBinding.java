/*
 * Connects BuyActivity to its layout. The constructor looks up four clickable views in the source
 * view, keeps each one and gives it a debouncing listener that passes the click to
 * target.onViewClicked. unbind undoes this once by dropping the target and every listener, and a
 * second call throws.
 */
package cn.mivarex.jkom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires BuyActivity's annotated views and click handler to the layout; unbind reverses it.
 */
public class BuyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a repeated call.
   */
  private BuyActivity target;

  private View viewBtnBack;

  private View viewLlJd;

  private View viewLlTmall;

  private View viewLlAlibaba;

  public BuyActivity_ViewBinding(BuyActivity target) {
    // With no source given, lookups run against the activity window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BuyActivity_ViewBinding(final BuyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, citing the quoted description, when the id is absent from the source
    // view.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on a store row starts
    // one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jd, "method 'onViewClicked'");
    viewLlJd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tmall, "method 'onViewClicked'");
    viewLlTmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alibaba, "method 'onViewClicked'");
    viewLlAlibaba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewLlJd.setOnClickListener(null);
    viewLlJd = null;
    viewLlTmall.setOnClickListener(null);
    viewLlTmall = null;
    viewLlAlibaba.setOnClickListener(null);
    viewLlAlibaba = null;
  }
}
