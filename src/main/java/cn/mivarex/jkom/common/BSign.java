/*
 * Defines string constants for body-composition results and their status words, each value spelled
 * exactly as its constant name, so a value can be matched to its name in either direction. Ten
 * measured items come with a lower and upper limit pair, while the rest, including the fifteen
 * per-region entries, stand alone. Every value in the class is distinct, so any string maps back
 * to at most one constant.
 */
package cn.mivarex.jkom.common;

public class BSign {

    /**
     * HEALTH_SCORE and WEIGHT have no limit pair; only STANDARD_WEIGHT, not WEIGHT itself, gets
     * one further down.
     */
    public static final String HEALTH_SCORE = "HEALTH_SCORE";
    public static final String WEIGHT = "WEIGHT";
    /**
     * Each limit name is the base value plus the suffix _LOWER_LIMIT or _UPPER_LIMIT, so for
     * FAT_BODY_WEIGHT the pair is FAT_BODY_WEIGHT_LOWER_LIMIT and FAT_BODY_WEIGHT_UPPER_LIMIT; the
     * same suffix rule holds for all ten limited items.
     */
    public static final String FAT_BODY_WEIGHT = "FAT_BODY_WEIGHT";
    public static final String FAT_BODY_WEIGHT_LOWER_LIMIT = "FAT_BODY_WEIGHT_LOWER_LIMIT";
    public static final String FAT_BODY_WEIGHT_UPPER_LIMIT = "FAT_BODY_WEIGHT_UPPER_LIMIT";
    public static final String MUSCLE = "MUSCLE";
    public static final String MUSCLE_LOWER_LIMIT = "MUSCLE_LOWER_LIMIT";
    public static final String MUSCLE_UPPER_LIMIT = "MUSCLE_UPPER_LIMIT";
    public static final String PROTEIN = "PROTEIN";
    public static final String PROTEIN_LOWER_LIMIT = "PROTEIN_LOWER_LIMIT";
    public static final String PROTEIN_UPPER_LIMIT = "PROTEIN_UPPER_LIMIT";
    public static final String BONE = "BONE";
    public static final String BONE_LOWER_LIMIT = "BONE_LOWER_LIMIT";
    public static final String BONE_UPPER_LIMIT = "BONE_UPPER_LIMIT";
    public static final String TOTAL_BODY_WATER = "TOTAL_BODY_WATER";
    public static final String TOTAL_BODY_WATER_LOWER_LIMIT = "TOTAL_BODY_WATER_LOWER_LIMIT";
    public static final String TOTAL_BODY_WATER_UPPER_LIMIT = "TOTAL_BODY_WATER_UPPER_LIMIT";
    public static final String SKELETAL_MUSCLE = "SKELETAL_MUSCLE";
    public static final String SKELETAL_MUSCLE_LOWER_LIMIT = "SKELETAL_MUSCLE_LOWER_LIMIT";
    public static final String SKELETAL_MUSCLE_UPPER_LIMIT = "SKELETAL_MUSCLE_UPPER_LIMIT";
    public static final String FAT = "FAT";
    public static final String FAT_LOWER_LIMIT = "FAT_LOWER_LIMIT";
    public static final String FAT_UPPER_LIMIT = "FAT_UPPER_LIMIT";
    public static final String BODY_FAT_RATE = "BODY_FAT_RATE";
    public static final String BODY_FAT_RATE_LOWER_LIMIT = "BODY_FAT_RATE_LOWER_LIMIT";
    public static final String BODY_FAT_RATE_UPPER_LIMIT = "BODY_FAT_RATE_UPPER_LIMIT";
    public static final String BMI = "BMI";
    public static final String BMI_LOWER_LIMIT = "BMI_LOWER_LIMIT";
    public static final String BMI_UPPER_LIMIT = "BMI_UPPER_LIMIT";
    /**
     * VFI, BMR and BODY_AGE break the limit pattern and have no bounds defined here, and neither
     * do WEIGHT_CONTROL and FAT_CONTROL after them.
     */
    public static final String VFI = "VFI";
    public static final String BMR = "BMR";
    public static final String BODY_AGE = "BODY_AGE";
    public static final String STANDARD_WEIGHT = "STANDARD_WEIGHT";
    public static final String STANDARD_WEIGHT_LOWER_LIMIT = "STANDARD_WEIGHT_LOWER_LIMIT";
    public static final String STANDARD_WEIGHT_UPPER_LIMIT = "STANDARD_WEIGHT_UPPER_LIMIT";
    public static final String WEIGHT_CONTROL = "WEIGHT_CONTROL";
    public static final String FAT_CONTROL = "FAT_CONTROL";
    /**
     * The fifteen per-region entries cover five regions: right upper limb, left upper limb, torso,
     * right lower limb and left lower limb. Each region has a FAT, MUSCLE and BONE value in that
     * order, and none has limits.
     */
    public static final String RIGHT_UPPER_LIMB_FAT = "RIGHT_UPPER_LIMB_FAT";
    public static final String RIGHT_UPPER_LIMB_MUSCLE = "RIGHT_UPPER_LIMB_MUSCLE";
    public static final String RIGHT_UPPER_LIMB_BONE = "RIGHT_UPPER_LIMB_BONE";
    public static final String LEFT_UPPER_LIMB_FAT = "LEFT_UPPER_LIMB_FAT";
    public static final String LEFT_UPPER_LIMB_MUSCLE = "LEFT_UPPER_LIMB_MUSCLE";
    public static final String LEFT_UPPER_LIMB_BONE = "LEFT_UPPER_LIMB_BONE";
    public static final String TORSO_FAT = "TORSO_FAT";
    public static final String TORSO_MUSCLE = "TORSO_MUSCLE";
    public static final String TORSO_BONE = "TORSO_BONE";
    public static final String RIGHT_LOWER_LIMB_FAT = "RIGHT_LOWER_LIMB_FAT";
    public static final String RIGHT_LOWER_LIMB_MUSCLE = "RIGHT_LOWER_LIMB_MUSCLE";
    public static final String RIGHT_LOWER_LIMB_BONE = "RIGHT_LOWER_LIMB_BONE";
    public static final String LEFT_LOWER_LIMB_FAT = "LEFT_LOWER_LIMB_FAT";
    public static final String LEFT_LOWER_LIMB_MUSCLE = "LEFT_LOWER_LIMB_MUSCLE";
    public static final String LEFT_LOWER_LIMB_BONE = "LEFT_LOWER_LIMB_BONE";
    /**
     * WHR, the two fluid items and SHAPE are single values with no limits.
     */
    public static final String WHR = "WHR";
    public static final String INTRACELLULAR_FLUID = "INTRACELLULAR_FLUID";
    public static final String EXTRACELLULAR_FLUID = "EXTRACELLULAR_FLUID";
    public static final String SHAPE = "SHAPE";

    /**
     * These three carry no left or right prefix, so they are distinct from the RIGHT_LOWER_LIMB_
     * and LEFT_LOWER_LIMB_ values above; no upper-limb entry without a side exists in this class.
     */
    public static final String LOWER_LIMB_FAT = "LOWER_LIMB_FAT";
    public static final String LOWER_LIMB_MUSCLE = "LOWER_LIMB_MUSCLE";
    public static final String LOWER_LIMB_BONE = "LOWER_LIMB_BONE";


    /**
     * 水肿系数
     */
    public static final String EDEMA_COEFFICIENT = "EDEMA_COEFFICIENT";
    /**
     * 水肿提示
     */
    public static final String EDEMA = "EDEMA";
    /**
     * 阻抗
     */
    public static final String IMPEDANCE = "IMPEDANCE";

    /**
     * 达标
     */
    public static final String ALERT = "ALERT";
    /**
     * 不达标
     */
    public static final String DANGER = "DANGER";

    /**
     * 蛋白质 偏低
     */
    public static final String LOW = "LOW";
    /**
     * 蛋白质 理想
     */
    public static final String NORMAL = "NORMAL";
    /**
     * 蛋白质 偏高
     */
    public static final String HIGH = "HIGH";

    /**
     * 水份 不足
     */
    public static final String NOT_ENOUGH = "NOT_ENOUGH";
    /**
     * 水份 干燥
     */
    public static final String DRY = "DRY";
    /**
     * 水份 正常
     */
    public static final String FINE = "FINE";

    /**
     * The status words such as LOW or NORMAL are bare words with no item prefix, so the value
     * alone does not tell which item it describes; LEAN and OVERWEIGHT likewise carry no prefix.
     */
    public static final String LEAN = "LEAN";
    public static final String OVERWEIGHT = "OVERWEIGHT";

}
