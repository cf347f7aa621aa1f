/*
 * Connects HomeFragment's annotated fields to views in its inflated layout and wires its two click
 * targets. The constructor looks up each id under source, checks the view's type and stores it on
 * the fragment; a missing or mistyped view makes the lookup throw, using the description string
 * that names the field. The avatar and advice views also get a listener forwarding to
 * target.onViewClicked and are kept here so unbind can detach them. unbind nulls the fragment's
 * fields and listeners and may run only once.
 */
package cn.mivarex.jkom.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mivarex.jkom.R;
import cn.mivarex.jkom.view.ExpandableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Held only so unbind can remove their click listeners.
   */
  private View ivAvatorView;
  private View expandTextViewView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_avator, "field 'ivAvator' and method 'onViewClicked'");
    target.ivAvator = Utils.castView(view, R.id.iv_avator, "field 'ivAvator'", CircleImageView.class);
    ivAvatorView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run once more, so a
    // quick double tap on the avatar opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
    target.tvFatRate = Utils.findRequiredViewAsType(source, R.id.tv_fat_rate, "field 'tvFatRate'", TextView.class);
    target.tvMuscle = Utils.findRequiredViewAsType(source, R.id.tv_muscle, "field 'tvMuscle'", TextView.class);
    target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.expand_text_view, "field 'expandTextView' and method 'onViewClicked'");
    target.expandTextView = Utils.castView(view, R.id.expand_text_view, "field 'expandTextView'", ExpandableTextView.class);
    expandTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
    target.tvWeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_weight_unit, "field 'tvWeightUnit'", TextView.class);
    target.tvMuscleUnit = Utils.findRequiredViewAsType(source, R.id.tv_muscle_unit, "field 'tvMuscleUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvator = null;
    target.tvTitle = null;
    target.tvWeight = null;
    target.tvBmi = null;
    target.tvFatRate = null;
    target.tvMuscle = null;
    target.expandableText = null;
    target.expandTextView = null;
    target.recycleView = null;
    target.tvEmptyView = null;
    target.tvWeightUnit = null;
    target.tvMuscleUnit = null;

    // Detaching listeners stops a view that outlives the binding from calling back into the
    // fragment.
    ivAvatorView.setOnClickListener(null);
    ivAvatorView = null;
    expandTextViewView.setOnClickListener(null);
    expandTextViewView = null;
  }
}
