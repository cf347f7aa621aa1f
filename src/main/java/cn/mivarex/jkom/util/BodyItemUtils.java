/*
 * Turns body composition readings into display text and corrects raw measurement arrays. A large
 * set of localized strings is resolved once, when the class loads; many are built as a section
 * header, the shared analysistext and a specific line. correctData rewrites a positional String
 * array in place: it rescales lean mass, derives muscle, protein, fat-free mass, bone and fat from
 * it, then adjusts the segment values in proportion. bodyType classifies a body shape from that
 * array into 0–8, and getShape turns such a number back into a label. Numbers are parsed from
 * strings and written back with two decimals.
 */
package cn.mivarex.jkom.util;

import android.text.TextUtils;

import cn.mivarex.jkom.R;
import cn.mivarex.jkom.app.JkomApplication;
import cn.mivarex.jkom.common.Commons;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class BodyItemUtils {
    /**
     * All of these fields are filled from JkomApplication.getInstance() during class
     * initialization, so the application instance must exist before this class is first touched.
     * The text stays as resolved at that moment.
     */
    public static String analysistext = JkomApplication.getInstance().getString(R.string.analysistext);

    public static String proteindeficiencytext = JkomApplication.getInstance().getString(R.string.proteindeficiencytext);
    public static String proteinlow = JkomApplication.getInstance().getString(R.string.proteinlow);
    public static String proteinway = proteindeficiencytext + analysistext + JkomApplication.getInstance().getString(R.string.proteinway);
    public static String proteinstandard = proteindeficiencytext + analysistext + JkomApplication.getInstance().getString(R.string.proteinstandard);
    public static String proteinheight = proteindeficiencytext + analysistext + JkomApplication.getInstance().getString(R.string.proteinheight);

    public static String skeletalmuscle = JkomApplication.getInstance().getString(R.string.skeletalmuscle);

    public static String bodyfatratio = JkomApplication.getInstance().getString(R.string.bodyfatratio);

    public static String bmitext = JkomApplication.getInstance().getString(R.string.bmitext);
    public static String modelBMI = JkomApplication.getInstance().getString(R.string.modelBMI);
    public static String ficiencyBMI = bmitext + analysistext + JkomApplication.getInstance().getString(R.string.ficiencyBMI) + modelBMI;
    public static String keepBMI = JkomApplication.getInstance().getString(R.string.keepBMI);
    public static String standardBMI = bmitext + analysistext + JkomApplication.getInstance().getString(R.string.standardBMI) + keepBMI;
    public static String lessmodelBMI = JkomApplication.getInstance().getString(R.string.lessmodelBMI);
    public static String lesshighBMI = bmitext + analysistext + JkomApplication.getInstance().getString(R.string.lesshighBMI) + lessmodelBMI;
    public static String highmodelMBI = JkomApplication.getInstance().getString(R.string.highmodelMBI);
    public static String highsBMI = bmitext + analysistext + JkomApplication.getInstance().getString(R.string.highsBMI) + highmodelMBI;
    public static String toohighmodelBMI = JkomApplication.getInstance().getString(R.string.toohighmodelBMI);
    public static String toohighBMI = bmitext + analysistext + JkomApplication.getInstance().getString(R.string.toohighBMI) + toohighmodelBMI;

    public static String Basalmetabolicrate = JkomApplication.getInstance().getString(R.string.Basalmetabolicrate);

    public static String visceralfatlowtext = JkomApplication.getInstance().getString(R.string.visceralfatlowtext);
    public static String visceralfatlow = visceralfatlowtext + analysistext + JkomApplication.getInstance().getString(R.string.visceralfatlow);
    public static String visceralfatstandard = visceralfatlowtext + analysistext + JkomApplication.getInstance().getString(R.string.visceralfatstandard);
    public static String visceralfathigh = visceralfatlowtext + analysistext + JkomApplication.getInstance().getString(R.string.visceralfathigh);

    public static String bodydeficiencytext = JkomApplication.getInstance().getString(R.string.bodydeficiencytext);
    public static String bodydeficiency = JkomApplication.getInstance().getString(R.string.bodydeficiency);
    public static String bodystandard = bodydeficiencytext + analysistext + JkomApplication.getInstance().getString(R.string.bodystandard);
    public static String bodybest = bodydeficiencytext + analysistext + JkomApplication.getInstance().getString(R.string.bodybest);
    public static String bodydescription = bodydeficiencytext + analysistext + JkomApplication.getInstance().getString(R.string.bodydescription);

    public static String fluidText = JkomApplication.getInstance().getString(R.string.fluidText);
    public static String weighttext = JkomApplication.getInstance().getString(R.string.weighttext);
    public static String lowweight = weighttext + analysistext + JkomApplication.getInstance().getString(R.string.lowweight);
    public static String normalweight = weighttext + analysistext + JkomApplication.getInstance().getString(R.string.normalweight);
    public static String highweight = weighttext + analysistext + JkomApplication.getInstance().getString(R.string.highweight);

    public static String leanbodyweight = JkomApplication.getInstance().getString(R.string.leanbodyweight);

    public static String fattext = JkomApplication.getInstance().getString(R.string.fattext);
    public static String lowfat = fattext + analysistext + JkomApplication.getInstance().getString(R.string.lowfat);
    public static String standardfat = fattext + analysistext + JkomApplication.getInstance().getString(R.string.standardfat);
    public static String highfat = fattext + analysistext + JkomApplication.getInstance().getString(R.string.highfat);

    public static String muscletext = JkomApplication.getInstance().getString(R.string.muscletext);
    public static String muscledeficiency = muscletext + analysistext + JkomApplication.getInstance().getString(R.string.muscledeficiency);
    public static String standardmuscle = muscletext + analysistext + JkomApplication.getInstance().getString(R.string.standardmuscle);
    public static String highmuscle = muscletext + analysistext + JkomApplication.getInstance().getString(R.string.highmuscle);

    public static String bonedeficiencytext = JkomApplication.getInstance().getString(R.string.bonedeficiencytext);
    public static String bonedeficiency = bonedeficiencytext + analysistext + JkomApplication.getInstance().getString(R.string.bonedeficiency);
    public static String bonecriterion = bonedeficiencytext + analysistext + JkomApplication.getInstance().getString(R.string.bonecriterion);
    public static String bonexcellent = bonedeficiencytext + analysistext + JkomApplication.getInstance().getString(R.string.bonexcellent);

    public static String physicalage = JkomApplication.getInstance().getString(R.string.physicalage);

    public static String weightcontrol = JkomApplication.getInstance().getString(R.string.weightcontrol);
    public static String fatcontrol = JkomApplication.getInstance().getString(R.string.fatcontrol);

    public static String shape = JkomApplication.getInstance().getString(R.string.shape_explain);

    public static String ratio = JkomApplication.getInstance().getString(R.string.ratio_explain);

    //右上肢_脂肪
    public static String rightupperlimbfat = JkomApplication.getInstance().getString(R.string.rightupperlimbfat);
    //右上肢_肌肉
    public static String rightupperlimbmuscles = JkomApplication.getInstance().getString(R.string.rightupperlimbmuscles);
    //右上肢_骨量
    public static String rightupperlimbone = JkomApplication.getInstance().getString(R.string.rightupperlimbone);
    //左上肢_脂肪
    public static String leftupperlimbfat = JkomApplication.getInstance().getString(R.string.leftupperlimbfat);
    //左上肢_肌肉
    public static String leftupperlimbmuscles = JkomApplication.getInstance().getString(R.string.leftupperlimbmuscles);
    //左上肢_骨量
    public static String leftupperlimbone = JkomApplication.getInstance().getString(R.string.leftupperlimbone);

    //躯干_脂肪
    public static String trunkfat = JkomApplication.getInstance().getString(R.string.trunkfat);
    //躯干_肌肉
    public static String trunkmuscles = JkomApplication.getInstance().getString(R.string.trunkmuscles);
    //躯干_骨量
    public static String trunkbone = JkomApplication.getInstance().getString(R.string.trunkbone);

    //右下肢_脂肪
    public static String rightlowerextremityfat = JkomApplication.getInstance().getString(R.string.rightlowerextremityfat);
    //右下肢_肌肉
    public static String rightlowerextremitymuscles = JkomApplication.getInstance().getString(R.string.rightlowerextremitymuscles);
    //右下肢_骨量
    public static String rightlowerextremitybone = JkomApplication.getInstance().getString(R.string.rightlowerextremitybone);
    //左下肢_脂肪
    public static String leftlowerextremityfat = JkomApplication.getInstance().getString(R.string.leftlowerextremityfat);
    //左下肢_肌肉
    public static String leftlowerextremitymuscles = JkomApplication.getInstance().getString(R.string.leftlowerextremitymuscles);
    //左下肢_骨量
    public static String leftlowerextremitybone = JkomApplication.getInstance().getString(R.string.leftlowerextremitybone);


    /**
     * @desc 获取腰臀比说明
     */
    public static String getRatio(String sex, String ratioStr) {
        // An empty or null ratioStr parses to 0 and so gives ratio_1. sex must not be null,
        // because equals is called on it.
        double ratio = parseDouble(ratioStr);
        // Sex "1" uses the cut-offs 0.8 and 0.95, and any other value uses 0.7 and 0.8. For
        // example, 0.85 gives ratio_2 for "1" but ratio_3 otherwise.
        if (sex.equals("1")) {
            if (ratio < 0.8)
                return JkomApplication.getInstance().getString(R.string.ratio_1);
            if (ratio < 0.95)
                return JkomApplication.getInstance().getString(R.string.ratio_2);
            return JkomApplication.getInstance().getString(R.string.ratio_3);
        } else {
            if (ratio < 0.7)
                return JkomApplication.getInstance().getString(R.string.ratio_1);
            if (ratio < 0.8)
                return JkomApplication.getInstance().getString(R.string.ratio_2);
            return JkomApplication.getInstance().getString(R.string.ratio_3);
        }
    }

    /**
     * @desc 获取体型说明
     */
    public static String getShape(String type) {
        if (TextUtils.isEmpty(type)) {
            return JkomApplication.getInstance().getString(R.string.no_data);
        }
        // The string is parsed as a float and truncated, so "7.00", as correctData writes it,
        // becomes 7, and "4.9" becomes 4.
        int value = (int) parseFloat(type);
        switch (value) {
            case 0:
                return JkomApplication.getInstance().getString(R.string.shape_1);
            case 1:
                return JkomApplication.getInstance().getString(R.string.shape_2);
            case 2:
                return JkomApplication.getInstance().getString(R.string.shape_3);
            case 3:
                return JkomApplication.getInstance().getString(R.string.shape_4);
            case 4:
                return JkomApplication.getInstance().getString(R.string.shape_5);
            case 5:
                return JkomApplication.getInstance().getString(R.string.shape_6);
            case 6:
                return JkomApplication.getInstance().getString(R.string.shape_7);
            case 7:
                return JkomApplication.getInstance().getString(R.string.shape_8);
            case 8:
                return JkomApplication.getInstance().getString(R.string.shape_9);
            // Numbers outside 0–8 show shape_5, the same label as 4.
            default:
                return JkomApplication.getInstance().getString(R.string.shape_5);
        }

    }

    /**
     * The "0.00" pattern keeps two decimals, so 63.8629 is stored as "63.86", with a point in
     * every locale.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * @return 体型编号 0~8
     */
    public static int bodyType(String[] datas) {
        // Reads positions 23 to 28 in the array, so it needs at least 29 entries. Empty entries
        // count as 0.
        double weight = parseDouble(datas[23]);
        double l = parseDouble(datas[24]);
        double f = parseDouble(datas[25]);
        double fat = parseDouble(datas[26]);
        double c = parseDouble(datas[27]);
        double e = parseDouble(datas[28]);
        // The result is 3 × fat band + weight band, where each band is 0 below its lower bound, 1
        // between the bounds and 2 at or above the upper bound. For example, weight between l and
        // f with fat ≥ e gives 3×2+1 = 7. When a comparison fails, as it does with NaN, result
        // stays 0.
        int result = 0;
        if (weight < l) {//不足
            // Low weight with low fat keeps the initial 0.
            if (fat < c) {

            } else if (fat >= c && fat < e) {
                result = 3;
            } else if (fat >= e) {
                result = 6;
            }
        } else if (weight >= l && weight < f) {//标准
            if (fat < c) {
                result = 1;
            } else if (fat >= c && fat < e) {
                result = 4;
            } else if (fat >= e) {
                result = 7;
            }
        } else if (weight >= f) {//超标
            if (fat < c) {
                result = 2;
            } else if (fat >= c && fat < e) {
                result = 5;
            } else if (fat >= e) {
                result = 8;
            }
        }
        return result;
    }

    /**
     * 按性别和身高计算的参考值
     *
     * @param datas 0：性别 1：年龄 2：身高
     * @return
     */
    private static double ws_calculate(int[] datas) {
        double result = 0;
        int sex = datas[0];
        double constant;
        double squareFactor;
        double heightFactor;
        // Every sex value other than Commons.SEX_MAN takes the first set of coefficients.
        if (sex != Commons.SEX_MAN) {
            squareFactor = 0.0045;
            heightFactor = 0.5556;
            constant = 26.3657;
        } else {
            squareFactor = 0.0047;
            heightFactor = 0.5998;
            constant = 29.9989;
        }
        // A quadratic in height, datas[2]. For a man of 170: 28900×0.0047 − 170×0.5998 + 29.9989 =
        // 63.8629. For someone else at 160: 115.2 − 88.896 + 26.3657 = 52.6697.
        result = (double) datas[2] * datas[2] * squareFactor - datas[2] * heightFactor + constant;
        return result;
    }

    /**
     * @param syncDatas 解析后的字符串数组
     * @param datas     性别，年龄，身高
     * @return 校正后的数据
     */
    public static String[] correctData(String[] syncDatas, int[] datas) {
        // datas must hold at least three entries, because all three are logged here.
        L.e("MeasureBodyActivity infos:" + datas[0] + "," + datas[1] + "," + datas[2]);
        if (syncDatas.length > 43) {
            double leanBody = toDouble(syncDatas[14]);
            double correctionSlope;
            double correctionBase;
            int sex = datas[0];
            double resBodyFat = toDouble(syncDatas[62]);
            double leftBodyFat = toDouble(syncDatas[63]);
            // The factor is (syncDatas[62] + syncDatas[63]) × slope + base. With a sum of 1000, a
            // man gets 1.303 − 0.233 = 1.07 and anyone else 1.243 − 0.162 = 1.081, which then
            // multiplies the old value at index 14.
            if (sex == Commons.SEX_MAN) {
                correctionSlope = -0.000233;
                correctionBase = 1.303;
                leanBody = ((resBodyFat + leftBodyFat) * correctionSlope + correctionBase) * leanBody;
            } else {
                correctionSlope = -0.000162;
                correctionBase = 1.243;
                leanBody = ((resBodyFat + leftBodyFat) * correctionSlope + correctionBase) * leanBody;
            }
            // The stored text is rounded to two decimals, but the steps below keep using the
            // unrounded double.
            syncDatas[14] = doubleToStr(leanBody);

            // 校正前的值，用于按比例换算各节段数据
            double oldMuscle = toDouble(syncDatas[5]);
            // These old totals must be read before indices 5, 20 and 11 are overwritten below. The
            // segment rescaling divides by them.
            double oldFat = toDouble(syncDatas[20]);
            double oldBone = toDouble(syncDatas[11]);

            // Each value builds on the previous one. With leanBody 38.5, muscle is 50, protein is
            // 11.5, fat-free mass is 1.052×50 + 0.6007 = 53.2007 and bone is 3.2007.
            double muscle = leanBody / 0.77;//肌肉
            syncDatas[5] = doubleToStr(muscle);

            syncDatas[8] = doubleToStr(muscle - leanBody);//蛋白质

            double fatFree = 1.052 * muscle + 0.6007;//去脂体重
            syncDatas[2] = doubleToStr(fatFree);

            double bone = fatFree - muscle;//骨量
            syncDatas[11] = doubleToStr(bone);

            // Index 0 is the total the fat-free mass is subtracted from. With 70 there, fat is
            // 16.7993 and the rate below is 24.00.
            double fat = toDouble(syncDatas[0]) - fatFree;//脂肪量
            syncDatas[20] = doubleToStr(fat);

            double oldFatlv = toDouble(syncDatas[23]);
            double fatlv = fat / toDouble(syncDatas[0]) * 100;//体脂肪率
            syncDatas[23] = doubleToStr(fatlv);

            double standard = ws_calculate(datas);

            // Scales the old index-29 value by the ratio of new to old fat rate, then subtracts
            // 0.75. If the old rate is 0, double division gives a non-finite value instead of
            // throwing.
            double wsl = toDouble(syncDatas[29]) * (fatlv / oldFatlv) - 0.75;

            syncDatas[32] = doubleToStr(standard);
            // The reference value plus or minus 5%. For 63.8629 this stores "60.67" and "67.06".
            syncDatas[33] = doubleToStr(0.95 * standard);
            syncDatas[34] = doubleToStr(1.05 * standard);
            syncDatas[29] = doubleToStr(wsl);

            // The factor is (syncDatas[56] + syncDatas[57]) × −0.0000945 + 0.4133. Index 54
            // receives that share of leanBody, and index 53 gets the rest, so the two always add
            // up to leanBody.
            double part = ((toDouble(syncDatas[56]) + toDouble(syncDatas[57])) * -0.0000945 + 0.4133) * leanBody;
            syncDatas[54] = doubleToStr(part);
            syncDatas[53] = doubleToStr(leanBody - part);

            // Runs after index 23 has been rewritten, so the shape uses the corrected value there.
            // The int is stored as text such as "7.00".
            syncDatas[55] = doubleToStr(bodyType(syncDatas));//体型数据

            // Each segment keeps its share of the total. A fat segment of 2 out of an old total of
            // 20, with a new total of 16.8, becomes 2/20×16.8 = 1.68. An old total of 0 makes the
            // result non-finite.
            syncDatas[37] = doubleToStr(toDouble(syncDatas[37]) / oldFat * fat);//右上肢_脂肪
            syncDatas[38] = doubleToStr(toDouble(syncDatas[38]) / oldMuscle * muscle);//右上肢_肌肉
            syncDatas[39] = doubleToStr(toDouble(syncDatas[39]) / oldBone * bone);//右上肢_骨量

            syncDatas[40] = doubleToStr(toDouble(syncDatas[40]) / oldFat * fat);//左上肢_脂肪
            syncDatas[41] = doubleToStr(toDouble(syncDatas[41]) / oldMuscle * muscle);//左上肢_肌肉
            syncDatas[42] = doubleToStr(toDouble(syncDatas[42]) / oldBone * bone);//左上肢_骨量

            syncDatas[43] = doubleToStr(toDouble(syncDatas[43]) / oldFat * fat);//躯干_脂肪
            syncDatas[44] = doubleToStr(toDouble(syncDatas[44]) / oldMuscle * muscle);//躯干_肌肉
            syncDatas[45] = doubleToStr(toDouble(syncDatas[45]) / oldBone * bone);//躯干_骨量

            syncDatas[46] = doubleToStr(toDouble(syncDatas[46]) / oldFat * fat);//右下肢_脂肪
            syncDatas[47] = doubleToStr(toDouble(syncDatas[47]) / oldMuscle * muscle);//右下肢_肌肉
            syncDatas[48] = doubleToStr(toDouble(syncDatas[48]) / oldBone * bone);//右下肢_骨量

            syncDatas[49] = doubleToStr(toDouble(syncDatas[49]) / oldFat * fat);//左下肢_脂肪
            syncDatas[50] = doubleToStr(toDouble(syncDatas[50]) / oldMuscle * muscle);//左下肢_肌肉
            syncDatas[51] = doubleToStr(toDouble(syncDatas[51]) / oldBone * bone);//左下肢_骨量

            // Must follow the limb rewrites, because it reads back the already rounded strings at
            // 38, 41, 47 and 50 and divides their sum by 0.71.
            syncDatas[17] = doubleToStr((toDouble(syncDatas[38]) + toDouble(syncDatas[41]) + toDouble(syncDatas[47]) + toDouble(syncDatas[50])) / 0.71);//身体骨骼肌

        } else {
            // Shorter arrays skip every correction and only get the shape number, which is written
            // at index 40 instead of 55.
            syncDatas[40] = doubleToStr(bodyType(syncDatas));
        }
        return syncDatas;
    }

    //得到double格式
    private static double toDouble(String str) {
        // Unlike parseDouble, an empty or null string throws an exception here rather than giving
        // 0.
        return Double.valueOf(str);
    }

    //得到字符串
    private static String doubleToStr(double d) {
        return decimalFormat.format(d);
    }

    private static float parseFloat(String data) {
        // TextUtils.isEmpty is true for both null and "", so either one yields 0.
        return TextUtils.isEmpty(data) ? 0 : Float.parseFloat(data);
    }

    private static double parseDouble(String data) {
        return TextUtils.isEmpty(data) ? 0 : Double.parseDouble(data);
    }

    /**
     * @param type "FAT": 皮下脂肪、"WEIGHT": 体重、"BMI": 身体质量指数、"PROTEIN" : 蛋白质、"EDEMA_COEFFICIENT" : 水肿系数、
     *             "TOTAL_BODY_WATER" : 体内水份、"BODY_FAT_RATE" : 体脂率、"SKELETAL_MUSCLE" : 骨骼肌、"FAT_BODY_WEIGHT" : 脂肪量、
     *             "VFI" : 内脏脂肪、"BONE" : 骨量、"MUSCLE" : 肌肉
     * @return [不足、标准、超标]
     */
    public static String[] getStatusDesc(String type) {
        // Handling null here also keeps the string switch from throwing on a null type.
        if (TextUtils.isEmpty(type))
            return new String[]{"", "", ""};
        // Matching is exact and case-sensitive, so "weight" falls to the default of three empty
        // strings. Each array lists its labels from the low band to the high band.
        switch (type) {
            case "WEIGHT":
            case "BMI":
                return new String[]{JkomApplication.getInstance().getString(R.string.lean),
                        JkomApplication.getInstance().getString(R.string.normal),
                        JkomApplication.getInstance().getString(R.string.overweight)};
            case "PROTEIN":
            case "MUSCLE":
            case "FAT_BODY_WEIGHT":
            case "BONE":
                return new String[]{JkomApplication.getInstance().getString(R.string.not_enough),
                        JkomApplication.getInstance().getString(R.string.normal),
                        JkomApplication.getInstance().getString(R.string.fine)};
            case "FAT":
            case "BODY_FAT_RATE":
                return new String[]{JkomApplication.getInstance().getString(R.string.low),
                        JkomApplication.getInstance().getString(R.string.normal),
                        JkomApplication.getInstance().getString(R.string.high)};
            case "TOTAL_BODY_WATER":
            case "SKELETAL_MUSCLE":
                return new String[]{JkomApplication.getInstance().getString(R.string.low),
                        JkomApplication.getInstance().getString(R.string.normal),
                        JkomApplication.getInstance().getString(R.string.fine)};
            // Unlike the other groups, the first label here is the normal one, followed by two
            // warning levels.
            case "VFI"://内脏脂肪
                return new String[]{JkomApplication.getInstance().getString(R.string.normal),
                        JkomApplication.getInstance().getString(R.string.alert),
                        JkomApplication.getInstance().getString(R.string.danger)};
            case "EDEMA_COEFFICIENT":
                return new String[]{JkomApplication.getInstance().getString(R.string.dry),
                        JkomApplication.getInstance().getString(R.string.normal),
                        JkomApplication.getInstance().getString(R.string.edema)};
            default:
                return new String[]{"", "", ""};
        }
    }

}
