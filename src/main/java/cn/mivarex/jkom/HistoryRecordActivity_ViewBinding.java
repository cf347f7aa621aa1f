/*
 * Connects HistoryRecordActivity to its layout. It assigns the title, the record list and the
 * empty-state text into the activity, and forwards back and subtitle clicks through debouncing
 * listeners to onViewClicked, which switches on the view id. unbind nulls the three fields and
 * both listeners, and may run only once.
 */
package cn.mivarex.jkom;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires HistoryRecordActivity's annotated views and click handler to the layout; unbind reverses it.
 */
public class HistoryRecordActivity_ViewBinding implements Unbinder {
  private HistoryRecordActivity target;

  private View viewBtnBack;

  private View viewTvSubtitle;

  public HistoryRecordActivity_ViewBinding(HistoryRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryRecordActivity_ViewBinding(final HistoryRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The layout id is "recycleView" as spelled, and the lookup fails unless that view exists and
    // is a RecyclerView.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subtitle, "method 'onViewClicked'");
    viewTvSubtitle = view;
    // This listener is what makes the subtitle open the activity's date picker when tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a second unbind into the exception above.
    this.target = null;

    target.tvTitle = null;
    target.recycleView = null;
    target.tvEmptyView = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvSubtitle.setOnClickListener(null);
    viewTvSubtitle = null;
  }
}
