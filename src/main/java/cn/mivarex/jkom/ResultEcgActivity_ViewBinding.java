/*
 * Connects ResultEcgActivity's annotated fields and click handler to the views of its layout. The
 * constructor finds each required view by id and casts it to the field's type. It also gives the
 * three clickable views debounced listeners, and all of them forward to onViewClicked. unbind
 * undoes both steps and may run only once.
 */
package cn.mivarex.jkom;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mivarex.jkom.view.MyExpandableListView;

public class ResultEcgActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings cleared.
   */
  private ResultEcgActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View view2131296918;

  private View view2131296379;

  private View view2131296361;

  @UiThread
  public ResultEcgActivity_ViewBinding(ResultEcgActivity target) {
    // Searches from the window's decor view, so it only works after setContentView has attached
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultEcgActivity_ViewBinding(final ResultEcgActivity target, View source) {
    this.target = target;

    View view;
    // Throws if a view with this id is missing or is not of the expected type; the quoted text
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEcgRate = Utils.findRequiredViewAsType(source, R.id.tv_ecg_rate, "field 'tvEcgRate'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", LinearLayout.class);
    target.hrvStatus = Utils.findRequiredViewAsType(source, R.id.hrv_status, "field 'hrvStatus'", MyExpandableListView.class);
    target.tvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tvSuggest'", TextView.class);
    // tv_ecg_chart is both a field and a click target, so it is looked up once as a View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_ecg_chart, "field 'tvEcgChart' and method 'onViewClicked'");
    target.tvEcgChart = Utils.castView(view, R.id.tv_ecg_chart, "field 'tvEcgChart'", TextView.class);
    view2131296918 = view;
    // Debounced, so a rapid second tap is dropped before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", ImageButton.class);
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_back has no field and is only wired for clicks.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultEcgActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvEcgRate = null;
    target.tvCreateTime = null;
    target.gridview = null;
    target.hrvStatus = null;
    target.tvSuggest = null;
    target.tvEcgChart = null;
    target.btnRight = null;

    // Listeners are removed so the views no longer point back at the activity.
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
  }
}
