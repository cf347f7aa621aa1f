/*
 * Binds six SelectDateActivity fields (date, title and selection views) and routes clicks on eight
 * views to a single onViewClicked(View), which tells them apart by the view passed in. The
 * constructor does all the binding. unbind nulls the fields, removes each listener, clears its
 * stored view, and throws if bindings were already cleared. tv_startDate, tv_endDate and
 * tv_subtitle are both fields and click targets, so they appear in both halves of unbind.
 */
package cn.mivarex.jkom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires SelectDateActivity's annotated views and click handler to the layout; unbind reverses it.
 */
public class SelectDateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to reject a repeated call.
   */
  private SelectDateActivity target;

  /**
   * Each view* field keeps a clicked view only so that unbind can remove its listener without
   * looking the view up again.
   */
  private View viewBtnBack;

  private View viewTvStartDate;

  private View viewTextView8;

  private View viewTextView10;

  private View viewTvEndDate;

  private View viewLlWeekSel;

  private View viewLlMonthSel;

  private View viewTvSubtitle;

  public SelectDateActivity_ViewBinding(SelectDateActivity target) {
    // Searches the activity's whole window decor view, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SelectDateActivity_ViewBinding(final SelectDateActivity target, View source) {
    this.target = target;

    View view;
    // Field lookups come first. findRequiredViewAsType throws if an id is missing or its view is
    // not of the named class, and the quoted description appears in that error.
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_startDate, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_endDate, "field 'tvEndDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.ivWeekSel = Utils.findRequiredViewAsType(source, R.id.iv_week_sel, "field 'ivWeekSel'", ImageView.class);
    target.ivMonthSel = Utils.findRequiredViewAsType(source, R.id.iv_month_sel, "field 'ivMonthSel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until the main
    // thread re-enables it, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the handler switch on its id; all eight listeners have
        // this same shape.
        target.onViewClicked(p0);
      }
    });
    // tv_startDate was already bound as a field above; it is looked up again here only to attach
    // its click listener.
    view = Utils.findRequiredView(source, R.id.tv_startDate, "method 'onViewClicked'");
    viewTvStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView8, "method 'onViewClicked'");
    viewTextView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView10, "method 'onViewClicked'");
    viewTextView10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endDate, "method 'onViewClicked'");
    viewTvEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_week_sel, "method 'onViewClicked'");
    viewLlWeekSel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_month_sel, "method 'onViewClicked'");
    viewLlMonthSel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subtitle, "method 'onViewClicked'");
    viewTvSubtitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectDateActivity target = this.target;
    // A second unbind fails fast instead of nulling fields and listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared on the activity, but listeners are removed through this binding's own
    // stored views, which stay set until each removal below.
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.ivWeekSel = null;
    target.ivMonthSel = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvStartDate.setOnClickListener(null);
    viewTvStartDate = null;
    viewTextView8.setOnClickListener(null);
    viewTextView8 = null;
    viewTextView10.setOnClickListener(null);
    viewTextView10 = null;
    viewTvEndDate.setOnClickListener(null);
    viewTvEndDate = null;
    viewLlWeekSel.setOnClickListener(null);
    viewLlWeekSel = null;
    viewLlMonthSel.setOnClickListener(null);
    viewLlMonthSel = null;
    viewTvSubtitle.setOnClickListener(null);
    viewTvSubtitle = null;
  }
}
