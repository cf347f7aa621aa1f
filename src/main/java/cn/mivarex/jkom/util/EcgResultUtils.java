/*
 * Turns numeric ECG and balance-test results into display text, flags and advice from the app's
 * string resources. Each ECG method parses its string input with Float.valueOf and walks a chain
 * of ascending thresholds, so the first matching band picks the resource. Each "Status" companion
 * reduces the same number to "1" (flagged) or "0", and each "Suggest" companion picks advice text
 * over the same bands as its label method. getHeartStatus(String[]) builds a list of EcgStatus
 * entries with codes "2" to "7", and getHeartStatus(String) turns a comma-joined code string back
 * into text. The cut points that getBalanceLevels returns for each sex and age row are repeated
 * inline in getBalanceScore, whose levels getBalanceEvaluation turns into words.
 */
package cn.mivarex.jkom.util;

import android.content.Context;

import cn.mivarex.jkom.R;
import cn.mivarex.jkom.common.Commons;
import cn.mivarex.jkom.entity.EcgStatus;

import java.util.ArrayList;
import java.util.List;

public class EcgResultUtils{
	/**
	 * The only shared state; every method uses it just to resolve string resources through
	 * getString.
	 */
	private Context context;
	public EcgResultUtils(Context context){
		this.context = context;
	}
	/**
	 * 获取心率结果
	 * @param values
	 * @return
	 */
	public String getEcgHr(String values) {
		// Float.valueOf throws NumberFormatException on non-numeric text and NullPointerException
		// on null, and no method in this class catches either. The bands are below 0.8, 0.8 to
		// under 1.5, 1.5 to under 4, and 4 or more, so an input of 1.5 gives hrv_3.
		float value = Float.valueOf(values);
		if (value < 0.8) {
            return context.getString(R.string.hrv_1);
        } else if (value < 1.5) {
            return context.getString(R.string.hrv_2);
        } else if (value < 4) {
            return context.getString(R.string.hrv_3);
        } else {
            return context.getString(R.string.hrv_4);
        }
	}

	/**
	 * 获取心率状态
	 * @param values
	 * @return
	 */
	public String getEcgHrStatus(String values) {
		float value = Float.valueOf(values);
		// Flags exactly the top band of getEcgHr: an input of 4 gives "1" and 3.99 gives "0".
		if (value >= 4) {
			return "1";
		} else {
			return "0";
		}
	}

	/**
	 * 获取精神压力
	 * @param values
	 * @return
	 */
	public String getmental_pressure(String values) {
		float value = Float.valueOf(values);

		// Upper bounds are inclusive, so 25 gives mental_stress_1, 25.5 gives mental_stress_2 and
		// 76 gives mental_stress_4.
		if (value <= 25) {
            return context.getString(R.string.mental_stress_1);
        } else if (value <= 50) {
            return context.getString(R.string.mental_stress_2);
        } else if (value <= 75) {
            return context.getString(R.string.mental_stress_3);
        } else {
            return context.getString(R.string.mental_stress_4);
        }
	}

	public String getmental_pressureStatus(String values) {
		float value = Float.valueOf(values);
		// Only the top band of getmental_pressure, above 75, is flagged.
		if (value > 75) {
			return "1";
		} else {
			return "0";
		}
	}

	/**
	 * 获取疲劳程度
	 * @param values
	 * @return
	 */
	public String getfatigue(String values) {
		float value = Float.valueOf(values);
		if (value <= 25) {
            return context.getString(R.string.fatigue_1);
        } else if (value <= 50) {
            return context.getString(R.string.fatigue_2);
        } else if (value <= 75) {
            return context.getString(R.string.fatigue_3);
        } else {
            return context.getString(R.string.fatigue_4);
        }
	}

	public String getfatigueStatus(String values) {
		float value = Float.valueOf(values);
		// As with stress, only the top fatigue band, above 75, is flagged.
		if (value > 75) {
			return "1";
		} else {
			return "0";
		}
	}

	/**
	 * 获取身体素质
	 * @param values
	 * @return
	 */
	public String getphysical_quality(String values) {
		float value = Float.valueOf(values);
		// Five bands of width 20 with inclusive upper bounds: 80 gives physical_quality_4 and 80.1
		// gives physical_quality_5.
		if (value <= 20) {
            return context.getString(R.string.physical_quality_1);
        } else if (value <= 40) {
            return context.getString(R.string.physical_quality_2);
        } else if (value <= 60) {
            return context.getString(R.string.physical_quality_3);
        } else if (value <= 80) {
            return context.getString(R.string.physical_quality_4);
        } else {
            return context.getString(R.string.physical_quality_5);
        }
	}

	public String getphysical_qualityStatus(String values) {
		float value = Float.valueOf(values);
		// Unlike the other status methods, this flags the lowest band, a value of 20 or less.
		if (value <= 20) {
			return "1";
		} else {
			return "0";
		}
	}

	/**
	 * 身心负荷
	 * @param values
	 * @return
	 */
	public String getbody_and_mind_load(String values) {
		float value = Float.valueOf(values);
		if (value <= 25) {
            return context.getString(R.string.psychosomatic_burden_1);
        } else if (value <= 50) {
            return context.getString(R.string.psychosomatic_burden_2);
        } else if (value <= 75) {
            return context.getString(R.string.psychosomatic_burden_3);
        } else {
            return context.getString(R.string.psychosomatic_burden_4);
        }
	}

	public String getbody_and_mind_loadStatus(String values) {
		float value = Float.valueOf(values);
		// The cut point is 50, so bands 3 and 4 of getbody_and_mind_load are both flagged; for
		// example, 60 gives "1".
		if (value > 50) {
			return "1";
		} else {
			return "0";
		}
	}

	/**
	 * 获取心脏年龄
	 * @param values
	 * @return
	 */
	public String getheart_age(String values) {
		float value = Float.valueOf(values);
		// The parsed value decides the match in numeric form, so "1.0" picks the first branch.
		// Values such as 2.5 or 6 match none of the branches and return no_data.
		if (values == "1" || value == 1) {
			return context.getString(R.string.teens);
		} else if (values == "2" || value == 2) {
			return context.getString(R.string.young_adults);
		} else if (values == "3" || value == 3) {
			return context.getString(R.string.middle_aged);
		} else if (values == "4" || value == 4) {
			return context.getString(R.string.young_old_man);
		} else if (values == "5" || value == 5) {
			return context.getString(R.string.old_man);
		}
		return context.getString(R.string.no_data);
	}

	public String getEcgHrSuggest(String values) {
		float value = Float.valueOf(values);
		// Uses the same bands as getEcgHr, so for a given input the label and the advice fall in
		// the same band.
		if (value < 0.8) {
            return context.getString(R.string.suggest_hr1);
        } else if (value < 1.5) {
            return context.getString(R.string.suggest_hr2);
        } else if (value < 4) {
            return context.getString(R.string.suggest_hr3);
        } else {
            return context.getString(R.string.suggest_hr4);
        }
	}

	public String getmental_pressureSuggest(String values) {
		float value = Float.valueOf(values);

		// Uses the same bands as getmental_pressure.
		if (value <= 25) {
            return context.getString(R.string.suggest_mental_pressure1);
        } else if (value <= 50) {
            return context.getString(R.string.suggest_mental_pressure2);
        } else if (value <= 75) {
            return context.getString(R.string.suggest_mental_pressure3);
        } else {
            return context.getString(R.string.suggest_mental_pressure4);
        }
	}

	public String getfatigueSuggest(String values) {
		float value = Float.valueOf(values);
		// Uses the same bands as getfatigue.
		if (value <= 25) {
            return context.getString(R.string.suggest_fatigue1);
        } else if (value <= 50) {
            return context.getString(R.string.suggest_fatigue2);
        } else if (value <= 75) {
            return context.getString(R.string.suggest_fatigue3);
        } else {
            return context.getString(R.string.suggest_fatigue4);
        }
	}

	public String getphysical_qualitySuggest(String values) {
		float value = Float.valueOf(values);
		// Uses the same cut points as getphysical_quality: 20, 40, 60 and 80.
		if (value <= 20) {
            return context.getString(R.string.suggest_physical_quality1);
        } else if (value <= 40) {
            return context.getString(R.string.suggest_physical_quality2);
        } else if (value <= 60) {
            return context.getString(R.string.suggest_physical_quality3);
        } else if (value <= 80) {
            return context.getString(R.string.suggest_physical_quality3);
        } else {
            return context.getString(R.string.suggest_physical_quality4);
        }
	}

	/**
	 * 根据结果拿到建议
	 * @param values 依次为心率指标、精神压力、疲劳程度、身体素质
	 * @return
	 */
	public String getSuggestByResult(String[] values) {
		// The array needs at least four entries, in the order heart-rate index, stress, fatigue,
		// strength; a shorter array throws ArrayIndexOutOfBoundsException.
		float HF = Float.valueOf(values[0]);
		float stressValue = Float.valueOf(values[1]);
		float fatigueValue = Float.valueOf(values[2]);
		float strengthValue = Float.valueOf(values[3]);

		// Branches are tested in order and the first match wins. A heart-rate index outside 0.8 to
		// 4 decides the result before stress or fatigue is looked at, and strength split at 60
		// picks between each pair of texts. For example, an index of 2, stress 60 and strength 70
		// give suggest_ecg_6.
		if (HF < 0.8 && strengthValue <=60) {
			return context.getString(R.string.suggest_ecg_1);
		} else if (HF < 0.8 && strengthValue >60) {
			return context.getString(R.string.suggest_ecg_2);
		} else if (HF > 4 && strengthValue <=60) {
			return context.getString(R.string.suggest_ecg_3);
		} else if (HF > 4 && strengthValue >60) {
			return context.getString(R.string.suggest_ecg_4);
		} else if (HF <= 4 && stressValue>50&&  strengthValue <=60) {
			return context.getString(R.string.suggest_ecg_5);
		} else if (HF <= 4 && stressValue>50&&  strengthValue > 60) {
			return context.getString(R.string.suggest_ecg_6);
		} else if (fatigueValue>50 && strengthValue <=60) {
			return context.getString(R.string.suggest_ecg_7);
		} else if (fatigueValue>50 && strengthValue >60) {
			return context.getString(R.string.suggest_ecg_8);
		} else if (HF >= 0.8 && HF <= 4 && stressValue<=50
				&&fatigueValue<=50 && strengthValue >40
				&& strengthValue <=80) {
			return context.getString(R.string.suggest_ecg_9);
		} else if (HF >= 0.8 && HF <= 4 && stressValue<=50
				&&fatigueValue<=50 && strengthValue >80) {
			return context.getString(R.string.suggest_ecg_10);
		} else {
			return context.getString(R.string.suggest_ecg_11);
		}
	}

	/**
	 * 心脏健康状态 1：正常 2：早搏 3：心动过速
	 4：心动过缓 5：心搏骤停 6：漏博 7：PVB
	 * 
	 * @return
	 */
	public List<EcgStatus> getHeartStatus(String[] data) {
		// The capacity is only an initial size; up to six findings can be added.
		List<EcgStatus> list = new ArrayList<EcgStatus>(5);
		// data needs at least 13 entries. Slots 7 to 12 are each checked on their own, so several
		// findings can be listed, always in code order 2 to 7.
		if (isException(data[7])) {
			list.add(new EcgStatus(context.getString(R.string.IHB), "2"));
		}
		if (isException(data[8])) {
			list.add(new EcgStatus(context.getString(R.string.TACHYCARDIA), "3"));
		}
		if (isException(data[9])) {
			list.add(new EcgStatus(context.getString(R.string.BRADYCARDIA), "4"));
		}

		if (isException(data[10])) {
			list.add(new EcgStatus(context.getString(R.string.CARDIAC_ARREST), "5"));
		}

		if (isException(data[11])) {
			list.add(new EcgStatus(context.getString(R.string.MISSED_BEAT), "6"));
		}

		if (isException(data[12])) {
			list.add(new EcgStatus(context.getString(R.string.PVB), "7"));
		}

		// The "normal" entry, code "1", is added only when no slot is positive, so the returned
		// list is never empty.
		if (list.isEmpty()) {
			list.add(new EcgStatus(context.getString(R.string.normal), "1"));
		}
		return list;

	}

	/**
	 * Reverses the codes: "2,4" gives the IHB text, a space, the BRADYCARDIA text and a trailing
	 * space. Pieces are not trimmed, so " 4" and codes outside 1 to 7 are skipped without output.
	 */
	public String getHeartStatus(String status) {
		String[] vals = status.split(",");
		StringBuilder builder = new StringBuilder();
		for (String str : vals) {
			switch (str) {
			case "1":
				builder.append(context.getString(R.string.normal)).append(" ");
				break;
			case "2":
				builder.append(context.getString(R.string.IHB)).append(" ");
				break;
			case "3":
				builder.append(context.getString(R.string.TACHYCARDIA)).append(" ");
				break;
			case "4":
				builder.append(context.getString(R.string.BRADYCARDIA)).append(" ");
				break;
			case "5":
				builder.append(context.getString(R.string.CARDIAC_ARREST)).append(" ");
				break;

			case "6":
				builder.append(context.getString(R.string.MISSED_BEAT)).append(" ");
				break;

			case "7":
				builder.append(context.getString(R.string.PVB)).append(" ");
				break;
			}
		}
		return builder.toString();

	}

	private boolean isException(String valStr) {
		// A value of zero or less counts as no finding; non-numeric text throws
		// NumberFormatException.
		return Float.valueOf(valStr) > 0;
	}

	public String getBalanceEvaluation(int level){

		// level is expected as 1 to 5 from getBalanceScore, where 1 is poorest; any other level
		// gets the same text as 3.
		switch (level){
			case 1:
				return  context.getString(R.string.poor);

			case 2:
				return context.getString(R.string.bad);

			case 3:
				return context.getString(R.string.normal_2);

			case 4:
				return context.getString(R.string.good);

			case 5:
				return context.getString(R.string.very_good);

			default:
				return context.getString(R.string.normal_2);
		}
	}

	/**
	 * 获取平衡测试评分标准数组
	 * @param sex   0 女   1  男
	 * @param age      20-24  25-29  30-34 35-39  40-44  45-49 50-54  55-59
	 * @return
	 */
	public int[] getBalanceLevels(int sex,int age){
		// Only SEX_MAN is tested, so any other sex value uses the women's rows. Each row holds
		// four ascending cut points. Ages outside 20 to 59 get the values of the 55 to 59 row for
		// the chosen sex.
		if(sex==Commons.SEX_MAN){
			if(age>=20&&age<=24){
				return new int[]{5,17,41,98};
			}else if(age>=25&&age<=29){
				return new int[]{5,14,35,85};
			}else if(age>=30&&age<=34){
				return new int[]{4,12,29,74};
			}else if(age>=35&&age<=39){
				return new int[]{3,11,27,69};
			}else if(age>=40&&age<=44){
				return new int[]{3,9,21,54};
			}else if(age>=45&&age<=49){
				return new int[]{3,8,19,48};
			}else if(age>=50&&age<=54){
				return new int[]{4,7,16,39};
			}else if(age>=55&&age<=59){
				return new int[]{2,6,13,33};
			}
			return new int[]{2,6,13,33};

		}else{
			if(age>=20&&age<=24){
				return new int[]{5,15,36,90};
			}else if(age>=25&&age<=29){
				return new int[]{5,14,32,84};
			}else if(age>=30&&age<=34){
				return new int[]{4,12,26,72};
			}else if(age>=35&&age<=39){
				return new int[]{3,9,23,62};
			}else if(age>=40&&age<=44){
				return new int[]{3,7,18,45};
			}else if(age>=45&&age<=49){
				return new int[]{2,6,15,39};
			}else if(age>=50&&age<=54){
				return new int[]{2,6,13,33};
			}else if(age>=55&&age<=59){
				return new int[]{2,5,10,26};
			}
		}
		return new int[]{2,5,10,26};
	}

	/**
	 * 根据标准区间获取评分
	 * @param sex
	 * @param age
	 * @param value
	 * @return
	 */
	public int getBalanceScore(int sex,int age,float value){

		// A value at or below the first cut point scores 1, and each further cut point passed adds
		// one, up to 5 above the last. For example, a man aged 30 with value 20 is above 12 but at
		// or below 29, so he scores 3.
		if(sex==Commons.SEX_MAN){
			if(age>=20&&age<=24){
				if(value<=5){
					return 1;
				}else if(value<=17){
					return 2;
				}else if(value<=41){
					return 3;
				}else if(value<=98){
					return 4;
				}else if(value>98){
					return 5;
				}
			}else if(age>=25&&age<=29){
				if(value<=5){
					return 1;
				}else if(value<=14){
					return 2;
				}else if(value<=35){
					return 3;
				}else if(value<=85){
					return 4;
				}else if(value>85){
					return 5;
				}
			}else if(age>=30&&age<=34){
				if(value<=4){
					return 1;
				}else if(value<=12){
					return 2;
				}else if(value<=29){
					return 3;
				}else if(value<=74){
					return 4;
				}else if(value>74){
					return 5;
				}
			}else if(age>=35&&age<=39){
				if(value<=3){
					return 1;
				}else if(value<=11){
					return 2;
				}else if(value<=27){
					return 3;
				}else if(value<=69){
					return 4;
				}else if(value>69){
					return 5;
				}
			}else if(age>=40&&age<=44){
				if(value<=3){
					return 1;
				}else if(value<=9){
					return 2;
				}else if(value<=21){
					return 3;
				}else if(value<=54){
					return 4;
				}else if(value>54){
					return 5;
				}
			}else if(age>=45&&age<=49){
				if(value<=3){
					return 1;
				}else if(value<=8){
					return 2;
				}else if(value<=19){
					return 3;
				}else if(value<=48){
					return 4;
				}else if(value>48){
					return 5;
				}
			}else if(age>=50&&age<=54){
				if(value<=4){
					return 1;
				}else if(value<=7){
					return 2;
				}else if(value<=16){
					return 3;
				}else if(value<=39){
					return 4;
				}else if(value>39){
					return 5;
				}
			}else if(age>=55&&age<=59){

				// Same cut points as the man's fallback row in getBalanceLevels.
				if(value<=2){
					return 1;
				}else if(value<=6){
					return 2;
				}else if(value<=13){
					return 3;
				}else if(value<=33){
					return 4;
				}else if(value>33){
					return 5;
				}
			}


		}else if(sex==Commons.SEX_WOMAN){
			// Women's rows mirror the women's arrays in getBalanceLevels; unlike there, the sex
			// must equal SEX_WOMAN explicitly.
			if(age>=20&&age<=24){
				if(value<=5){
					return 1;
				}else if(value<=15){
					return 2;
				}else if(value<=36){
					return 3;
				}else if(value<=90){
					return 4;
				}else if(value>90){
					return 5;
				}
			}else if(age>=25&&age<=29){
				if(value<=5){
					return 1;
				}else if(value<=14){
					return 2;
				}else if(value<=32){
					return 3;
				}else if(value<=84){
					return 4;
				}else if(value>84){
					return 5;
				}
			}else if(age>=30&&age<=34){
				if(value<=4){
					return 1;
				}else if(value<=12){
					return 2;
				}else if(value<=26){
					return 3;
				}else if(value<=72){
					return 4;
				}else if(value>72){
					return 5;
				}
			}else if(age>=35&&age<=39){
				if(value<=3){
					return 1;
				}else if(value<=9){
					return 2;
				}else if(value<=23){
					return 3;
				}else if(value<=62){
					return 4;
				}else if(value>62){
					return 5;
				}
			}else if(age>=40&&age<=44){
				if(value<=3){
					return 1;
				}else if(value<=7){
					return 2;
				}else if(value<=18){
					return 3;
				}else if(value<=45){
					return 4;
				}else if(value>45){
					return 5;
				}
			}else if(age>=45&&age<=49){
				if(value<=2){
					return 1;
				}else if(value<=6){
					return 2;
				}else if(value<=15){
					return 3;
				}else if(value<=39){
					return 4;
				}else if(value>39){
					return 5;
				}
			}else if(age>=50&&age<=54){
				if(value<=2){
					return 1;
				}else if(value<=6){
					return 2;
				}else if(value<=13){
					return 3;
				}else if(value<=33){
					return 4;
				}else if(value>33){
					return 5;
				}
			}else if(age>=55&&age<=59){
				if(value<=2){
					return 1;
				}else if(value<=5){
					return 2;
				}else if(value<=10){
					return 3;
				}else if(value<=26){
					return 4;
				}else if(value>26){
					return 5;
				}
			}

		}
		// Reached for ages outside 20 to 59 or for a sex matching neither constant. The middle
		// score 3 is returned here, where getBalanceLevels would fall back to the oldest row
		// instead.
		return 3;
	}

}
