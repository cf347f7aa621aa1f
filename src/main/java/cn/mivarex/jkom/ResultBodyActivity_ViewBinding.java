/*
 * Connects ResultBodyActivity's annotated fields to views in its layout. The fields cover text
 * fields, a circular avatar, many BodyItem rows, the segment image and layouts, the water-analysis
 * group headers, the suggestion layout and line_whr. btn_right and btn_back are wired to the
 * activity's onViewClicked through debouncing listeners. Each lookup either assigns a field,
 * attaches a listener, or does both for btn_right. unbind clears every assigned field and removes
 * both listeners, and it works only once per binding.
 */
package cn.mivarex.jkom;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mivarex.jkom.view.bodyanalysis.BodyItem;
import cn.mivarex.jkom.view.bodyanalysis.BodyItemTitle;
import cn.mivarex.jkom.view.bodyanalysis.SignImageLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder, so the owner calls unbind to release the views and listeners.
 */
public class ResultBodyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the binding is already released.
   */
  private ResultBodyActivity target;

  /**
   * Kept only so unbind can remove the btn_right listener.
   */
  private View view7f09007b;

  /**
   * Kept only so unbind can remove the btn_back listener, since the activity has no field for that
   * view.
   */
  private View view7f090069;

  public ResultBodyActivity_ViewBinding(ResultBodyActivity target) {
    // Without an explicit root view, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required, so a missing id or a view of a different class throws here,
   * during binding, rather than later as a null or cast failure in the activity.
   */
  public ResultBodyActivity_ViewBinding(final ResultBodyActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The avatar must be a CircleImageView in the layout, not a plain ImageView, or the typed
    // lookup throws.
    target.ivAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'ivAvator'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tvSuggest'", TextView.class);
    // The BodyItem rows are bound one by one; adding a row to the activity means adding its own
    // lookup here and its own clearing line in unbind.
    target.itemProtein = Utils.findRequiredViewAsType(source, R.id.item_protein, "field 'itemProtein'", BodyItem.class);
    target.itemBone = Utils.findRequiredViewAsType(source, R.id.item_bone, "field 'itemBone'", BodyItem.class);
    target.itemFat = Utils.findRequiredViewAsType(source, R.id.item_fat, "field 'itemFat'", BodyItem.class);
    target.itemTotalWater = Utils.findRequiredViewAsType(source, R.id.item_total_water, "field 'itemTotalWater'", BodyItem.class);
    target.itemFluid = Utils.findRequiredViewAsType(source, R.id.item_fluid, "field 'itemFluid'", BodyItem.class);
    target.itemIntracellularFluid = Utils.findRequiredViewAsType(source, R.id.item_intracellular_fluid, "field 'itemIntracellularFluid'", BodyItem.class);
    target.itemExtracellularFluid = Utils.findRequiredViewAsType(source, R.id.item_extracellular_fluid, "field 'itemExtracellularFluid'", BodyItem.class);
    target.itemMuscle = Utils.findRequiredViewAsType(source, R.id.item_muscle, "field 'itemMuscle'", BodyItem.class);
    target.itemFatBodyWeight = Utils.findRequiredViewAsType(source, R.id.item_fat_body_weight, "field 'itemFatBodyWeight'", BodyItem.class);
    target.itemSkeletalMuscle = Utils.findRequiredViewAsType(source, R.id.item_skeletal_muscle, "field 'itemSkeletalMuscle'", BodyItem.class);
    target.itemFat2 = Utils.findRequiredViewAsType(source, R.id.item_fat2, "field 'itemFat2'", BodyItem.class);
    target.itemFatRate = Utils.findRequiredViewAsType(source, R.id.item_fat_rate, "field 'itemFatRate'", BodyItem.class);
    target.itemFatControl = Utils.findRequiredViewAsType(source, R.id.item_fat_control, "field 'itemFatControl'", BodyItem.class);
    target.itemWeight = Utils.findRequiredViewAsType(source, R.id.item_weight, "field 'itemWeight'", BodyItem.class);
    target.itemWeightControl = Utils.findRequiredViewAsType(source, R.id.item_weight_control, "field 'itemWeightControl'", BodyItem.class);
    target.itemShape = Utils.findRequiredViewAsType(source, R.id.item_shape, "field 'itemShape'", BodyItem.class);
    target.itemWhr = Utils.findRequiredViewAsType(source, R.id.item_whr, "field 'itemWhr'", BodyItem.class);
    target.itemStandardWeight = Utils.findRequiredViewAsType(source, R.id.item_standard_weight, "field 'itemStandardWeight'", BodyItem.class);
    target.itemBmi = Utils.findRequiredViewAsType(source, R.id.item_bmi, "field 'itemBmi'", BodyItem.class);
    target.itemVfi = Utils.findRequiredViewAsType(source, R.id.item_vfi, "field 'itemVfi'", BodyItem.class);
    target.itemBmr = Utils.findRequiredViewAsType(source, R.id.item_bmr, "field 'itemBmr'", BodyItem.class);
    target.itemBodyAge = Utils.findRequiredViewAsType(source, R.id.item_body_age, "field 'itemBodyAge'", BodyItem.class);
    target.itemHealthScore = Utils.findRequiredViewAsType(source, R.id.item_health_score, "field 'itemHealthScore'", BodyItem.class);
    // ivSegment is a SignImageLayout, while ivLowerSegment is a plain ImageView; each lookup
    // checks against its own class.
    target.ivSegment = Utils.findRequiredViewAsType(source, R.id.iv_segment, "field 'ivSegment'", SignImageLayout.class);
    target.llSegment = Utils.findRequiredViewAsType(source, R.id.ll_segment, "field 'llSegment'", LinearLayout.class);
    target.ivLowerSegment = Utils.findRequiredViewAsType(source, R.id.iv_lower_segment, "field 'ivLowerSegment'", ImageView.class);
    target.itemLowerFat = Utils.findRequiredViewAsType(source, R.id.item_lower_fat, "field 'itemLowerFat'", BodyItem.class);
    target.itemLowerMuscle = Utils.findRequiredViewAsType(source, R.id.item_lower_muscle, "field 'itemLowerMuscle'", BodyItem.class);
    target.itemLowerBone = Utils.findRequiredViewAsType(source, R.id.item_lower_bone, "field 'itemLowerBone'", BodyItem.class);
    target.llLowerSegment = Utils.findRequiredViewAsType(source, R.id.ll_lower_segment, "field 'llLowerSegment'", LinearLayout.class);
    // The two water-analysis group views have different classes (BodyItemTitle and LinearLayout),
    // so their layout types must match these checks separately.
    target.groupWaterAnalysis = Utils.findRequiredViewAsType(source, R.id.group_water_analysis, "field 'groupWaterAnalysis'", BodyItemTitle.class);
    target.groupWaterAnalysis2 = Utils.findRequiredViewAsType(source, R.id.group_water_analysis2, "field 'groupWaterAnalysis2'", LinearLayout.class);
    target.llSuggest = Utils.findRequiredViewAsType(source, R.id.ll_suggest, "field 'llSuggest'", LinearLayout.class);
    // btn_right is fetched once and serves both as the btnRight field and as a click source.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", ImageButton.class);
    view7f09007b = view;
    // The debouncing listener suppresses rapid repeat clicks before passing the view to
    // onViewClicked, where the view id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // lineWhr is assigned as a plain View, with no type cast and no listener.
    target.lineWhr = Utils.findRequiredView(source, R.id.line_whr, "field 'lineWhr'");
    // btn_back gets only a listener and no activity field, so view7f090069 is its only reference
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f090069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ResultBodyActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that a later unbind call sees the released state.
    this.target = null;

    // Nulling the fields drops the activity's references to the views; any code that touches them
    // after unbind gets null.
    target.tvTitle = null;
    target.ivAvator = null;
    target.tvNickname = null;
    target.tvCreateTime = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvHeight = null;
    target.tvSuggest = null;
    target.itemProtein = null;
    target.itemBone = null;
    target.itemFat = null;
    target.itemTotalWater = null;
    target.itemFluid = null;
    target.itemIntracellularFluid = null;
    target.itemExtracellularFluid = null;
    target.itemMuscle = null;
    target.itemFatBodyWeight = null;
    target.itemSkeletalMuscle = null;
    target.itemFat2 = null;
    target.itemFatRate = null;
    target.itemFatControl = null;
    target.itemWeight = null;
    target.itemWeightControl = null;
    target.itemShape = null;
    target.itemWhr = null;
    target.itemStandardWeight = null;
    target.itemBmi = null;
    target.itemVfi = null;
    target.itemBmr = null;
    target.itemBodyAge = null;
    target.itemHealthScore = null;
    target.ivSegment = null;
    target.llSegment = null;
    target.ivLowerSegment = null;
    target.itemLowerFat = null;
    target.itemLowerMuscle = null;
    target.itemLowerBone = null;
    target.llLowerSegment = null;
    target.groupWaterAnalysis = null;
    target.groupWaterAnalysis2 = null;
    target.llSuggest = null;
    target.btnRight = null;
    target.lineWhr = null;

    // Both listeners are detached so clicks on the retained views can no longer reach the activity
    // after unbind.
    view7f09007b.setOnClickListener(null);
    view7f09007b = null;
    view7f090069.setOnClickListener(null);
    view7f090069 = null;
  }
}
