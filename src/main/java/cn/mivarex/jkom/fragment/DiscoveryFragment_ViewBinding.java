/*
 * Binds DiscoveryFragment's annotated RecyclerView by looking up R.id.recycleView in the inflated
 * view, and clears that field again on unbind.
 */
package cn.mivarex.jkom.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mivarex.jkom.R;

/**
 * Wires DiscoveryFragment's annotated view to its layout; unbind reverses it.
 */
public class DiscoveryFragment_ViewBinding implements Unbinder {
  private DiscoveryFragment target;

  public DiscoveryFragment_ViewBinding(DiscoveryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no such id or the view there is not a
    // RecyclerView.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DiscoveryFragment target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
