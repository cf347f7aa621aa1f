/*
 * Connects CountryActivity to its layout. It assigns the country list into the activity and
 * forwards back-button clicks, through a debouncing listener, to the no-argument onViewClicked.
 * unbind clears both and throws if run twice.
 */
package cn.mivarex.jkom;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires CountryActivity's annotated views and click handler to the layout; unbind reverses it.
 */
public class CountryActivity_ViewBinding implements Unbinder {
  private CountryActivity target;

  private View viewBtnBack;

  public CountryActivity_ViewBinding(CountryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CountryActivity_ViewBinding(final CountryActivity target, View source) {
    this.target = target;

    View view;
    // Fails if list_country is absent or is not a ListView.
    target.listCountry = Utils.findRequiredViewAsType(source, R.id.list_country, "field 'listCountry'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view p0 is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CountryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else is what lets the check above reject a repeated unbind.
    this.target = null;

    target.listCountry = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
