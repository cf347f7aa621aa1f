/*
 * Shows one body-composition test result. The BodyRecord is either passed in the launching Intent
 * or fetched by the presenter using the dataId, unit and device type. The header views are filled
 * first. Then the record's positional string array is mapped onto the bound BodyItem views, each
 * with a level chosen by comparing its value with a lower and an upper bound. Device types 1 and 2
 * get lower-limb values; any other type gets segment points, shape, WHR and fluid balance. Sharing
 * stores the dialog's choice, asks the presenter for a share id, then builds the message from the
 * stored record in getIdSuccess.
 */
package cn.mivarex.jkom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mivarex.jkom.base.BaseMvpActivity;
import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.common.Commons;
import cn.mivarex.jkom.entity.BodyRecord;
import cn.mivarex.jkom.entity.BodyVo;
import cn.mivarex.jkom.entity.PointVo;
import cn.mivarex.jkom.fragment.DialogShareFragment;
import cn.mivarex.jkom.present.ResultBodyContract;
import cn.mivarex.jkom.present.ResultBodyPresenterImpl;
import cn.mivarex.jkom.util.AccountUtils;
import cn.mivarex.jkom.util.BodyItemUtils;
import cn.mivarex.jkom.util.DateUtils;
import cn.mivarex.jkom.util.SPUtils;
import cn.mivarex.jkom.util.T;
import cn.mivarex.jkom.view.bodyanalysis.BodyItem;
import cn.mivarex.jkom.view.bodyanalysis.BodyItemTitle;
import cn.mivarex.jkom.view.bodyanalysis.SignImageLayout;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 体测结果分析页面
 */
public class ResultBodyActivity extends BaseMvpActivity implements ResultBodyContract.View, DialogShareFragment.OnShareListener {
    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are null until after
     * setContentView and bind have run.
     */
    @BindView(R.id.iv_avator)
    CircleImageView ivAvator;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.item_weight)
    BodyItem itemWeight;
    @BindView(R.id.item_fat_body_weight)
    BodyItem itemFatBodyWeight;
    @BindView(R.id.item_muscle)
    BodyItem itemMuscle;
    @BindView(R.id.item_protein)
    BodyItem itemProtein;
    @BindView(R.id.item_fat)
    BodyItem itemFat;
    @BindView(R.id.item_fat_rate)
    BodyItem itemFatRate;
    @BindView(R.id.item_bmi)
    BodyItem itemBmi;
    @BindView(R.id.item_vfi)
    BodyItem itemVfi;
    @BindView(R.id.item_bmr)
    BodyItem itemBmr;
    @BindView(R.id.item_body_age)
    BodyItem itemBodyAge;
    @BindView(R.id.item_weight_control)
    BodyItem itemWeightControl;
    @BindView(R.id.item_fat_control)
    BodyItem itemFatControl;
    @BindView(R.id.item_health_score)
    BodyItem itemHealthScore;
    @BindView(R.id.item_standard_weight)
    BodyItem itemStandardWeight;
    /**
     * Receives the five segment points built in initPoint; it is only filled on the branch for
     * device types other than 1 and 2.
     */
    @BindView(R.id.iv_segment)
    SignImageLayout ivSegment;
    @BindView(R.id.item_shape)
    BodyItem itemShape;
    @BindView(R.id.item_whr)
    BodyItem itemWhr;
    @BindView(R.id.line_whr)
    View lineWhr;
    @BindView(R.id.item_fluid)
    BodyItem itemFluid;
    @BindView(R.id.item_intracellular_fluid)
    BodyItem itemIntracellularFluid;
    @BindView(R.id.item_extracellular_fluid)
    BodyItem itemExtracellularFluid;
    @BindView(R.id.item_fat2)
    BodyItem itemFat2;
    @BindView(R.id.item_total_water)
    BodyItem itemTotalWater;
    @BindView(R.id.item_skeletal_muscle)
    BodyItem itemSkeletalMuscle;
    @BindView(R.id.item_bone)
    BodyItem itemBone;
    @BindView(R.id.group_water_analysis)
    BodyItemTitle groupWaterAnalysis;
    @BindView(R.id.group_water_analysis2)
    LinearLayout groupWaterAnalysis2;
    @BindView(R.id.ll_segment)
    LinearLayout llSegment;
    @BindView(R.id.ll_suggest)
    LinearLayout llSuggest;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_suggest)
    TextView tvSuggest;
    @BindView(R.id.iv_lower_segment)
    ImageView ivLowerSegment;
    @BindView(R.id.btn_right)
    ImageButton btnRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.item_lower_fat)
    BodyItem itemLowerFat;
    @BindView(R.id.ll_lower_segment)
    LinearLayout llLowerSegment;
    @BindView(R.id.item_lower_muscle)
    BodyItem itemLowerMuscle;
    @BindView(R.id.item_lower_bone)
    BodyItem itemLowerBone;

    /**
     * Set by getRecordSuccess and later read by getIdSuccess, so sharing depends on a record
     * having been rendered first.
     */
    private BodyRecord mTempRecord;//记录临时记录
    /**
     * Kept between onShare and getIdSuccess because the share id arrives in a later callback and
     * the chosen type must survive until then.
     */
    private int mShareType;//记录分享方式
    /**
     * Stays -1 when the Intent has no "dataId" extra and no record is passed.
     */
    private int mDataId;
    /**
     * Selects the extra sections in initData: 1 and 2 take the lower-limb branch, every other
     * value the segment and fluid branch.
     */
    private int mDeviceType;
    /**
     * False by default and set to true only for guest records; it is passed into every BodyVo and
     * to setPoints.
     */
    private boolean isNeedSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_body);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.result_body_test);

        Intent intent = getIntent();
        // With no BodyRecord extra, these two extras become the keys for the presenter request.
        mDataId = intent.getIntExtra("dataId", -1);
        mDeviceType = intent.getIntExtra("type", -1);
        BodyRecord record = (BodyRecord) intent.getSerializableExtra("bodyRecord");
        // Two entry paths. Without a serialized record, the presenter loads one using the id, the
        // stored unit and the device type. With a record, it is rendered at once.
        if (record == null) {
            ((ResultBodyPresenterImpl) mPresenter).getBodyRecord(mDataId, SPUtils.getUnit(), mDeviceType);
        } else {
            // A passed-in record overrides the id extra, and the device type comes from the stored
            // device info rather than the "type" extra. The share request in onShare uses these
            // values.
            mDataId = record.getId();
            mDeviceType = SPUtils.getDeviceInfo().getType();
            getRecordSuccess(record);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ResultBodyPresenterImpl();
    }

    /**
     * Only the back and share buttons are bound. Guests never see the share button because
     * getRecordSuccess hides it.
     */
    @OnClick({R.id.btn_back, R.id.btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_right:
                // The dialog's choice is expected to come back through the OnShareListener this
                // activity implements, landing in onShare.
                DialogShareFragment fragment = new DialogShareFragment();
                fragment.show(getSupportFragmentManager().beginTransaction(), "body");
                break;
        }
    }

    @Override
    public void onShare(int type) {
        // The request carries the tester id, the record id, the device type, the body record type
        // and the unit. The result is handled in getIdSuccess.
        mShareType = type;
        ((ResultBodyPresenterImpl) mPresenter).getShareId(SPUtils.getTesterId(), mDataId, mDeviceType, Commons.RECORD_TYPE_BODY, SPUtils.getUnit());
    }

    @Override
    public void getRecordSuccess(BodyRecord data) {
        mTempRecord = data;
        // For guests, sharing is removed and the switch flag is raised for all item views and
        // segment points.
        if (data.isGuest()) {
            //游客则不显示分享按钮
            btnRight.setVisibility(View.GONE);
            isNeedSwitch = true;
        }
        // An empty advice text hides the whole suggestion block. The text is still assigned
        // further down.
        if (TextUtils.isEmpty(data.getBodyAdvice())) {
            llSuggest.setVisibility(View.GONE);
        }
        // A non-empty avatar URL is loaded by Picasso. Otherwise a default image is chosen by sex:
        // only Commons.SEX_MAN gets the male image, and any other value gets the female one.
        if (!TextUtils.isEmpty(data.getAvator())) {
            Picasso.with(this).load(data.getAvator())
                    .fit().centerInside().into(ivAvator);
        } else {
            //设置默认头像
            if (data.getSex() == Commons.SEX_MAN) {
                ivAvator.setImageResource(R.mipmap.ic_man_default);
            } else {
                ivAvator.setImageResource(R.mipmap.ic_woman_default);
            }
        }
        tvNickname.setText(data.getNickName());
        // The same sex test decides the label, so any value other than SEX_MAN is shown as female.
        tvSex.setText(getString(R.string.sex) + ":" + getString(data.getSex() == Commons.SEX_MAN ? R.string.sex_male : R.string.sex_female));
        tvAge.setText(getString(R.string.age) + ":" + data.getAge() + getString(R.string.years));
        tvHeight.setText(getString(R.string.height) + ":" + data.getHeight() + "cm");
        tvCreateTime.setText(getString(R.string.measure_time) + ":" + DateUtils.formatDate(data.getCreateTime(), "yyyy/MM/dd HH:mm"));
        tvSuggest.setText(data.getBodyAdvice());


        // The array is positional; initData reads fixed indices from it, so its layout must match
        // those indices.
        String[] dataList = data.getDataList();
        initData(dataList);
    }

    @Override
    public void getIdSuccess(String shareId) {
        // The message uses the logged-in user's nickname, not the record's. The score is the raw
        // string at index 1, not the truncated value shown in the health score item.
        String content = SPUtils.getUserInfo().getNickName() + "\n" +
                getString(R.string.body_score) + ": " + mTempRecord.getDataList()[1] + getString(R.string.unit_points) + "\n" +
                DateUtils.formatDate(mTempRecord.getCreateTime(), "yyyy/MM/dd HH:mm");
        AccountUtils.share(this, shareId, mShareType, getString(R.string.test_item_body), content);
    }

    @Override
    public void showLoadingView() {
        showProgressDialog();
    }

    @Override
    public void dismissLoadingView() {
        dismissProgressDialog();
    }

    @Override
    public void showOkHttpError(String msg) {
        T.showShort(this, R.string.error_net);
    }

    @Override
    public void showServerError(String code, String msg) {
        // The server message is only shown when isLoginOut returns false for the code and message.
        if (!isLoginOut(code, msg)) {
            T.showShort(this, msg);
        }
    }


    /**
     * 解析float值(默认0)
     */
    private float parseValue(String value) {
        // Null or empty strings become 0. Any other non-numeric text makes Float.parseFloat throw
        // NumberFormatException.
        if (TextUtils.isEmpty(value)) {
            return 0.0f;
        }
        return Float.parseFloat(value);
    }

    /**
     * Fills every item from the positional array. Each graded item compares a value against an
     * upper and a lower index with strict comparisons, so a value equal to a bound counts as
     * normal. The upper bound is passed to BodyVo before the lower one. The array needs at least
     * 41 entries for device types 1 and 2, and at least 56 otherwise.
     */
    public void initData(String[] data) {
        String unit = SPUtils.getUnit();
        String evaluation;
        String tips;
        String weightLevel;
        // Weight is data[0], with upper bound data[34] and lower bound data[33]. Example: 70
        // against bounds 55 and 68 gives 70 > 68, so OVERWEIGHT. A weight of 68 exactly gives
        // NORMAL.
        if (parseValue(data[0]) > parseValue(data[34])) {
            //偏胖
            tips = BodyItemUtils.highweight;
            evaluation = getString(R.string.overweight);
            weightLevel = "OVERWEIGHT";
        } else if (parseValue(data[0]) < parseValue(data[33])) {
            //偏瘦
            tips = BodyItemUtils.lowweight;
            evaluation = getString(R.string.lean);
            weightLevel = "LEAN";
        } else {
            tips = BodyItemUtils.normalweight;
            evaluation = getString(R.string.normal);
            weightLevel = "NORMAL";
        }
        BodyVo bodyVo = new BodyVo(getString(R.string.weight), "WEIGHT", unit, data[0], data[34], data[33], "2", tips, evaluation, weightLevel, isNeedSwitch);
        itemWeight.setView(bodyVo);

        // The tip text is the same for all three fat-free-mass levels; only the level changes.
        String content = BodyItemUtils.leanbodyweight;
        String leveFatBodyWeight;
        String fatBodyWeightLevel;
        // Fat-free mass is data[2], with lower bound data[3] and upper bound data[4]. Above the
        // upper bound it is graded FINE, below the lower NOT_ENOUGH.
        if (parseValue(data[2]) > parseValue(data[4])) {
            //丰满
            leveFatBodyWeight = getString(R.string.fine);
            fatBodyWeightLevel = "FINE";
        } else if (parseValue(data[2]) < parseValue(data[3])) {
            //不足
            leveFatBodyWeight = getString(R.string.not_enough);
            fatBodyWeightLevel = "NOT_ENOUGH";
        } else {
            leveFatBodyWeight = getString(R.string.normal);
            fatBodyWeightLevel = "NORMAL";
        }
        bodyVo = new BodyVo(getString(R.string.fat_body_weight), "FAT_BODY_WEIGHT", unit, data[2], data[4], data[3], "3", content,
                leveFatBodyWeight, fatBodyWeightLevel, isNeedSwitch);
        itemFatBodyWeight.setView(bodyVo);

        // The variables tips, weightLevel and fatBodyWeightLevel are reused from here on.
        // weightLevel carries the translated label and fatBodyWeightLevel the code, whatever the
        // item.
        if (parseValue(data[5]) > parseValue(data[7])) {
            //丰满
            tips = BodyItemUtils.highmuscle;
            weightLevel = getString(R.string.fine);
            fatBodyWeightLevel = "FINE";
        } else if (parseValue(data[5]) < parseValue(data[6])) {
            //不足
            tips = BodyItemUtils.muscledeficiency;
            weightLevel = getString(R.string.not_enough);
            fatBodyWeightLevel = "NOT_ENOUGH";
        } else {
            tips = BodyItemUtils.standardmuscle;
            weightLevel = getString(R.string.normal);
            fatBodyWeightLevel = "NORMAL";
        }
        bodyVo = new BodyVo(getString(R.string.muscle), "MUSCLE", unit, data[5], data[7], data[6], "3", tips, weightLevel, fatBodyWeightLevel, isNeedSwitch);
        itemMuscle.setView(bodyVo);

        if (parseValue(data[8]) > parseValue(data[10])) {
            //丰满
            tips = BodyItemUtils.proteinheight;
            weightLevel = getString(R.string.fine);
            fatBodyWeightLevel = "FINE";
        } else if (parseValue(data[8]) < parseValue(data[9])) {
            //不足
            tips = BodyItemUtils.proteinlow;
            weightLevel = getString(R.string.not_enough);
            fatBodyWeightLevel = "NOT_ENOUGH";
        } else {
            tips = BodyItemUtils.proteinstandard;
            weightLevel = getString(R.string.normal);
            fatBodyWeightLevel = "NORMAL";
        }
        bodyVo = new BodyVo(getString(R.string.protein), "PROTEIN", unit, data[8], data[10], data[9], "3", tips, weightLevel, fatBodyWeightLevel, isNeedSwitch);
        itemProtein.setView(bodyVo);

        if (parseValue(data[11]) > parseValue(data[13])) {
            //丰满
            tips = BodyItemUtils.bonexcellent;
            weightLevel = getString(R.string.fine);
            fatBodyWeightLevel = "FINE";
        } else if (parseValue(data[11]) < parseValue(data[12])) {
            //不足
            tips = BodyItemUtils.bonedeficiency;
            weightLevel = getString(R.string.not_enough);
            fatBodyWeightLevel = "NOT_ENOUGH";
        } else {
            tips = BodyItemUtils.bonecriterion;
            weightLevel = getString(R.string.normal);
            fatBodyWeightLevel = "NORMAL";
        }
        bodyVo = new BodyVo(getString(R.string.bone), "BONE", unit, data[11], data[13], data[12], "3", tips, weightLevel, fatBodyWeightLevel, isNeedSwitch);
        itemBone.setView(bodyVo);

        // Total body water (data[14] to data[16]) uses LOW rather than NOT_ENOUGH for the lower
        // case. data[14] is also the divisor of the edema coefficient later on.
        if (parseValue(data[14]) > parseValue(data[16])) {
            //丰满
            tips = BodyItemUtils.bodybest;
            weightLevel = getString(R.string.fine);
            fatBodyWeightLevel = "FINE";
        } else if (parseValue(data[14]) < parseValue(data[15])) {
            //不足
            tips = BodyItemUtils.bodydeficiency;
            weightLevel = getString(R.string.low);
            fatBodyWeightLevel = "LOW";
        } else {
            tips = BodyItemUtils.bodystandard;
            weightLevel = getString(R.string.normal);
            fatBodyWeightLevel = "NORMAL";
        }
        bodyVo = new BodyVo(getString(R.string.total_body_water), "TOTAL_BODY_WATER", unit, data[14], data[16], data[15], "3", tips, weightLevel, fatBodyWeightLevel, isNeedSwitch);
        itemTotalWater.setView(bodyVo);

        // All three skeletal-muscle branches share one tip; only the label and code differ.
        if (parseValue(data[17]) > parseValue(data[19])) {
            //偏高
            tips = BodyItemUtils.skeletalmuscle;
            weightLevel = getString(R.string.fine);
            fatBodyWeightLevel = "FINE";
        } else if (parseValue(data[17]) < parseValue(data[18])) {
            //偏低
            tips = BodyItemUtils.skeletalmuscle;
            weightLevel = getString(R.string.low);
            fatBodyWeightLevel = "LOW";
        } else {
            tips = BodyItemUtils.skeletalmuscle;
            weightLevel = getString(R.string.normal);
            fatBodyWeightLevel = "NORMAL";
        }
        bodyVo = new BodyVo(getString(R.string.skeletal_muscle), "SKELETAL_MUSCLE", unit, data[17], data[19], data[18], "3", tips, weightLevel, fatBodyWeightLevel, isNeedSwitch);
        itemSkeletalMuscle.setView(bodyVo);

        // Fat is graded HIGH/LOW/NORMAL from data[20] to data[22].
        if (parseValue(data[20]) > parseValue(data[22])) {
            //偏高
            tips = BodyItemUtils.highfat;
            weightLevel = getString(R.string.high);
            fatBodyWeightLevel = "HIGH";
        } else if (parseValue(data[20]) < parseValue(data[21])) {
            //偏瘦
            tips = BodyItemUtils.lowfat;
            weightLevel = getString(R.string.low);
            fatBodyWeightLevel = "LOW";
        } else {
            tips = BodyItemUtils.standardfat;
            weightLevel = getString(R.string.normal);
            fatBodyWeightLevel = "NORMAL";
        }
        bodyVo = new BodyVo(getString(R.string.fat), "FAT", unit, data[20], data[22], data[21], "2", tips, weightLevel, fatBodyWeightLevel, isNeedSwitch);
        itemFat.setView(bodyVo);
        // The same BodyVo instance is handed to both fat views, so both show identical content.
        itemFat2.setView(bodyVo);

        if (parseValue(data[23]) > parseValue(data[25])) {
            //偏高
            tips = BodyItemUtils.bodyfatratio;
            weightLevel = getString(R.string.high);
            fatBodyWeightLevel = "HIGH";
        } else if (parseValue(data[23]) < parseValue(data[24])) {
            //偏瘦
            tips = BodyItemUtils.bodyfatratio;
            weightLevel = getString(R.string.low);
            fatBodyWeightLevel = "LOW";
        } else {
            tips = BodyItemUtils.bodyfatratio;
            weightLevel = getString(R.string.normal);
            fatBodyWeightLevel = "NORMAL";
        }
        // Body fat rate is always shown with "%" rather than the weight unit. Like skeletal
        // muscle, it keeps one tip for all levels.
        bodyVo = new BodyVo(getString(R.string.body_fat_rate), "BODY_FAT_RATE", "%", data[23], data[25], data[24], "2", tips, weightLevel, fatBodyWeightLevel, isNeedSwitch);
        itemFatRate.setView(bodyVo);

        if (parseValue(data[26]) > parseValue(data[28])) {
            //超重
            tips = BodyItemUtils.lesshighBMI;
            weightLevel = getString(R.string.overweight);
            fatBodyWeightLevel = "OVERWEIGHT";
        } else if (parseValue(data[26]) < parseValue(data[27])) {
            //精瘦
            tips = BodyItemUtils.ficiencyBMI;
            weightLevel = getString(R.string.lean);
            fatBodyWeightLevel = "LEAN";
        } else {
            tips = BodyItemUtils.standardBMI;
            weightLevel = getString(R.string.normal);
            fatBodyWeightLevel = "NORMAL";
        }
        // BMI has an empty unit string. The upper bound is data[28] and the lower data[27].
        bodyVo = new BodyVo(getString(R.string.bmi), "BMI", "", data[26], data[28], data[27], "2", tips, weightLevel, fatBodyWeightLevel, isNeedSwitch);
        itemBmi.setView(bodyVo);

        // Visceral fat uses fixed thresholds instead of bounds from the array: up to 14 is NORMAL,
        // above 14 and below 20 ALERT, 20 or more DANGER. For example, 14 is NORMAL, 19.5 ALERT
        // and 20 DANGER. The same 20 and 14 are passed as BodyVo bounds.
        if (parseValue(data[29]) <= 14) {
            //正常
            tips = BodyItemUtils.visceralfatlow;
            weightLevel = getString(R.string.normal);
            fatBodyWeightLevel = "NORMAL";
        } else if (parseValue(data[29]) < 20) {
            //轻超标
            tips = BodyItemUtils.visceralfatstandard;
            weightLevel = getString(R.string.alert);
            fatBodyWeightLevel = "ALERT";
        } else {
            //超标
            tips = BodyItemUtils.visceralfathigh;
            weightLevel = getString(R.string.danger);
            fatBodyWeightLevel = "DANGER";
        }
        bodyVo = new BodyVo(getString(R.string.vfi), "VFI", "", data[29], "20", "14", "1", tips, weightLevel, fatBodyWeightLevel, isNeedSwitch);
        itemVfi.setView(bodyVo);

        tips = BodyItemUtils.Basalmetabolicrate;
        weightLevel = "";
        // BMR has no bounds and no level; the empty weightLevel fills both level slots.
        bodyVo = new BodyVo(getString(R.string.bmr), "BMR", "kcal", data[30], "", "", "1", tips, weightLevel, weightLevel, isNeedSwitch);
        itemBmr.setView(bodyVo);

        tips = BodyItemUtils.physicalage;
        weightLevel = "";
        // Body age is parsed directly and truncated to an int, so "27.8" is shown as 27. This item
        // does not go through parseValue.
        bodyVo = new BodyVo(getString(R.string.body_age), "BODY_AGE", getString(R.string.years), (int) Float.parseFloat(data[31]) + "", "", "", "", tips, weightLevel, weightLevel, isNeedSwitch);
        itemBodyAge.setView(bodyVo);

        tips = BodyItemUtils.weightcontrol;
        weightLevel = "";
        bodyVo = new BodyVo(getString(R.string.weight_control), "WEIGHT_CONTROL", unit, data[35], "", "", "", tips, weightLevel, weightLevel, isNeedSwitch);
        itemWeightControl.setView(bodyVo);

        tips = BodyItemUtils.fatcontrol;
        weightLevel = "";
        bodyVo = new BodyVo(getString(R.string.fat_control), "FAT_CONTROL", unit, data[36], "", "", "", tips, weightLevel, weightLevel, isNeedSwitch);
        itemFatControl.setView(bodyVo);

        // The health score at index 1 is truncated the same way, for example "85.6" becomes 85. It
        // has no tip and no level.
        bodyVo = new BodyVo(getString(R.string.body_score), "HEALTH_SCORE", getString(R.string.unit_points), ((int) Float.parseFloat(data[1])) + "", "", "", "", "", "", "", isNeedSwitch);
        itemHealthScore.setView(bodyVo);

        bodyVo = new BodyVo(getString(R.string.standard_weight), "STANDARD_WEIGHT", unit, data[32], "", "", "", "", "", "", isNeedSwitch);
        itemStandardWeight.setView(bodyVo);

        // Device types 1 and 2 hide the water analysis, segment and WHR views and show lower-limb
        // values. Every other type hides the lower-limb block and fills the segment view, shape,
        // WHR and fluid items.
        if (mDeviceType == 2 || mDeviceType == 1) {
            groupWaterAnalysis.setVisibility(View.GONE);
            groupWaterAnalysis2.setVisibility(View.GONE);
            llSegment.setVisibility(View.GONE);
            itemWhr.setVisibility(View.GONE);
            lineWhr.setVisibility(View.GONE);
            initBLowerLimbData(data);
        } else {
            llLowerSegment.setVisibility(View.GONE);
            initPoint(data);
            tips = BodyItemUtils.shape;
            // On this branch, the shape code is read from data[55]. The lower-limb branch reads it
            // from data[40], an index used here as a segment fat value.
            weightLevel = BodyItemUtils.getShape(data[55]);
            bodyVo = new BodyVo(getString(R.string.shape), "SHAPE", "", weightLevel, "", "", "", tips, "", "", isNeedSwitch);
            itemShape.setView(bodyVo);

            tips = BodyItemUtils.ratio;
            // The WHR rating uses the sex stored in the record.
            weightLevel = data[52] + " (" + BodyItemUtils.getRatio(mTempRecord.getSex() + "", data[52]) + ")";
            bodyVo = new BodyVo(getString(R.string.whr), "WHR", "", weightLevel, "", "", "", tips, "", "", isNeedSwitch);
            itemWhr.setView(bodyVo);

            // Extracellular fluid (data[54]) divided by total body water (data[14]). Example: 12 /
            // 36 = 0.333, which falls between 0.3 and 0.35, so NORMAL; 10 / 36 = 0.278 is DRY.
            // With zero total water the float division gives Infinity or NaN, and both fail the
            // first two tests, so they land on EDEMA.
            float coefficient = (parseValue(data[54])) / parseValue(data[14]);
            tips = BodyItemUtils.fluidText;
            if (coefficient < 0.3) {
                weightLevel = getString(R.string.dry);
                fatBodyWeightLevel = "DRY";
            } else if (coefficient <= 0.35) {
                weightLevel = getString(R.string.normal);
                fatBodyWeightLevel = "NORMAL";
            } else {
                weightLevel = getString(R.string.edema);
                fatBodyWeightLevel = "EDEMA";
            }
            // The coefficient is shown as its full float text, and the fixed limits 0.35 and 0.3
            // are passed as the upper and lower bounds.
            bodyVo = new BodyVo(getString(R.string.edema_coefficient), "EDEMA_COEFFICIENT", "", coefficient + "", "0.35", "0.3", "2", tips, weightLevel, fatBodyWeightLevel, isNeedSwitch);
            itemFluid.setView(bodyVo);

            bodyVo = new BodyVo(getString(R.string.intracellular_fluid), "INTRACELLULAR_FLUID", unit, data[53], "", "", "", "", "", "", isNeedSwitch);
            itemIntracellularFluid.setView(bodyVo);

            bodyVo = new BodyVo(getString(R.string.extracellular_fluid), "EXTRACELLULAR_FLUID", unit, data[54], "", "", "", "", "", "", isNeedSwitch);
            itemExtracellularFluid.setView(bodyVo);
        }
    }

    /**
     * 下肢测试结果
     *
     * @param data
     */
    public void initBLowerLimbData(String[] data) {
        String unit = SPUtils.getUnit();
        //体型信息
        String tips = BodyItemUtils.shape;
        String weightLevel = BodyItemUtils.getShape(data[40]);
        BodyVo bodyVo = new BodyVo(getString(R.string.shape), "SHAPE", "", weightLevel, "", "", "", tips, "", "", isNeedSwitch);
        itemShape.setView(bodyVo);

        // The tip texts here are string resources, not BodyItemUtils fields, and none of these
        // items is graded.
        String lowerfat = getString(R.string.lowerextremityfat);
        bodyVo = new BodyVo(getString(R.string.lower_limb_fat), "LOWER_LIMB_FAT", unit, data[37], "", "", "", lowerfat, "", "", isNeedSwitch);
        itemLowerFat.setView(bodyVo);

        String lowerertremitymuscles = getString(R.string.lowerextremitymuscles);
        bodyVo = new BodyVo(getString(R.string.lower_limb_muscle), "LOWER_LIMB_MUSCLE", unit, data[38], "", "", "", lowerertremitymuscles, "", "", isNeedSwitch);
        itemLowerMuscle.setView(bodyVo);

        String lowerExtremityBone = getString(R.string.lowerextremitybone);
        bodyVo = new BodyVo(getString(R.string.lower_limb_bone), "LOWER_LIMB_BONE", unit, data[39], "", "", "", lowerExtremityBone, "", "", isNeedSwitch);
        itemLowerBone.setView(bodyVo);
    }

    /**
     * Builds five segment points, each holding localized fat, muscle and bone names plus the three
     * values read from consecutive indices 37 to 51. They are passed to the segment view together
     * with the guest switch flag.
     */
    private void initPoint(String[] data) {
        List<PointVo> list = new ArrayList<>();
        // A capacity of 6 gives a table of 8 with a resize threshold of 6, so the six entries fit
        // without resizing.
        Map<String, String> map5 = new HashMap<>(6);
        map5.put("fatName", getString(R.string.fat));
        map5.put("muscleName", getString(R.string.muscle));
        map5.put("boneName", getString(R.string.bone));
        map5.put("fatValue", data[43]);
        map5.put("muscleValue", data[44]);
        map5.put("boneValue", data[45]);
        // This point reads indices 43 to 45. It is built first but its last constructor argument
        // is 3, and it is placed at the head of the list.
        PointVo pointVo5 = new PointVo(0.385, 0.185, map5, 2, 3);

        Map<String, String> map = new HashMap<>(6);
        map.put("fatName", getString(R.string.fat));
        map.put("muscleName", getString(R.string.muscle));
        map.put("boneName", getString(R.string.bone));
        map.put("fatValue", data[37]);
        map.put("muscleValue", data[38]);
        map.put("boneValue", data[39]);
        PointVo pointVo = new PointVo(0.04, 0.05, map, 2, 1);

        Map<String, String> map2 = new HashMap<>(6);
        map2.put("fatName", getString(R.string.fat));
        map2.put("muscleName", getString(R.string.muscle));
        map2.put("boneName", getString(R.string.bone));
        map2.put("fatValue", data[46]);
        map2.put("muscleValue", data[47]);
        map2.put("boneValue", data[48]);
        PointVo pointVo2 = new PointVo(0.04, 0.655, map2, 2, 2);

        Map<String, String> map3 = new HashMap<>(6);
        map3.put("fatName", getString(R.string.fat));
        map3.put("muscleName", getString(R.string.muscle));
        map3.put("boneName", getString(R.string.bone));
        map3.put("fatValue", data[40]);
        map3.put("muscleValue", data[41]);
        map3.put("boneValue", data[42]);
        PointVo pointVo3 = new PointVo(0.78, 0.113, map3, 2, 4);

        Map<String, String> map4 = new HashMap<>(6);
        map4.put("fatName", getString(R.string.fat));
        map4.put("muscleName", getString(R.string.muscle));
        map4.put("boneName", getString(R.string.bone));
        map4.put("fatValue", data[49]);
        map4.put("muscleValue", data[50]);
        map4.put("boneValue", data[51]);
        PointVo pointVo4 = new PointVo(0.74, 0.685, map4, 2, 5);


        // The list order is pointVo5, pointVo, pointVo2, pointVo3, pointVo4. This differs from the
        // order the points were built in and from their last constructor argument.
        list.add(pointVo5);
        list.add(pointVo);
        list.add(pointVo2);
        list.add(pointVo3);
        list.add(pointVo4);
        // The same isNeedSwitch flag as the items is passed here, so guest records switch the
        // segment view as well.
        ivSegment.setPoints(list, isNeedSwitch);
    }

}
