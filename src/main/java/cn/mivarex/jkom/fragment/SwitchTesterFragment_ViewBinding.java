/*
 * Connects SwitchTesterFragment to its inflated layout. The constructor looks up the avatar,
 * nickname and member list views by id, stores them in the fragment's fields and routes clicks on
 * ll_dismiss to onViewClicked. unbind reverses each step and may succeed only once.
 */
package cn.mivarex.jkom.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mivarex.jkom.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SwitchTesterFragment_ViewBinding implements Unbinder {
  private SwitchTesterFragment target;

  private View view7f090162;

  public SwitchTesterFragment_ViewBinding(final SwitchTesterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch shows up at bind time.
    target.ivDialogAvator = Utils.findRequiredViewAsType(source, R.id.iv_dialog_avator, "field 'ivDialogAvator'", CircleImageView.class);
    target.tvDialogNickname = Utils.findRequiredViewAsType(source, R.id.tv_dialog_nickname, "field 'tvDialogNickname'", TextView.class);
    target.recycleViewMembers = Utils.findRequiredViewAsType(source, R.id.recycleView_members, "field 'recycleViewMembers'", RecyclerView.class);
    view7f090162 = Utils.findRequiredView(source, R.id.ll_dismiss, "method 'onViewClicked'");
    // DebouncingOnClickListener drops clicks that follow one another too closely, so a double tap
    // runs onViewClicked once.
    view7f090162.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SwitchTesterFragment target = this.target;
    // Clearing target first makes any second unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDialogAvator = null;
    target.tvDialogNickname = null;
    target.recycleViewMembers = null;

    // Removing the listener stops the view from holding a reference to the fragment through the
    // anonymous class.
    view7f090162.setOnClickListener(null);
    view7f090162 = null;
  }
}
