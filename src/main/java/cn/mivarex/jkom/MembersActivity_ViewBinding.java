/*
 * Binds MembersActivity's member list and routes back-button clicks to its no-argument
 * onViewClicked, with all of the work done in the constructor. unbind clears the activity's field
 * and removes the listener, and it throws if it is called a second time.
 */
package cn.mivarex.jkom;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires MembersActivity's annotated views and click handler to the layout; unbind reverses it.
 */
public class MembersActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it; that null is how a repeated unbind is
   * detected.
   */
  private MembersActivity target;

  private View viewBtnBack;

  public MembersActivity_ViewBinding(MembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MembersActivity_ViewBinding(final MembersActivity target, View source) {
    this.target = target;

    View view;
    target.listMembers = Utils.findRequiredViewAsType(source, R.id.list_members, "field 'listMembers'", ListView.class);
    // findRequiredView throws if the layout has no btn_back, so a missing id fails when binding
    // rather than on the first click.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MembersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listMembers = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
