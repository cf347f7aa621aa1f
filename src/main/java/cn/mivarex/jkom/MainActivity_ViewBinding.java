/*
 * Finds MainActivity's bottom navigation bar and center image by ID and stores them in its fields,
 * using the window's decor view as the root when no view is given. unbind clears both fields and
 * throws if it is called a second time.
 */
package cn.mivarex.jkom;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    target.navigationCenterImage = Utils.findRequiredViewAsType(source, R.id.navigation_center_image, "field 'navigationCenterImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
    target.navigationCenterImage = null;
  }
}
