/*
 * Binds MineFragment's avatar and name fields to their views and gives each of the seven menu rows
 * a click listener that forwards to onViewClicked. Lookups throw when a required id is missing or
 * has the wrong type, naming the field or method from the description string. Row views are not
 * stored on the fragment; they are kept here only so unbind can detach their listeners.
 */
package cn.mivarex.jkom.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mivarex.jkom.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * References kept only for unbind; the fragment sees a row just as the clicked view passed to
   * onViewClicked.
   */
  private View infoEditView;
  private View familyView;
  private View bindDeviceView;
  private View tutorialView;
  private View settingView;
  private View buyView;
  private View helpView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.ivAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'ivAvator'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_info_edit, "method 'onViewClicked'");
    infoEditView = view;
    // Debounced so a second tap before the next main-thread pass is dropped, keeping one quick
    // double tap from starting the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_family, "method 'onViewClicked'");
    familyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind_device, "method 'onViewClicked'");
    bindDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tutorial, "method 'onViewClicked'");
    tutorialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy, "method 'onViewClicked'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onViewClicked'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A null target marks a binding already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvator = null;
    target.tvName = null;

    // Removing each row listener stops those views from calling into a fragment whose view is
    // gone.
    infoEditView.setOnClickListener(null);
    infoEditView = null;
    familyView.setOnClickListener(null);
    familyView = null;
    bindDeviceView.setOnClickListener(null);
    bindDeviceView = null;
    tutorialView.setOnClickListener(null);
    tutorialView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
