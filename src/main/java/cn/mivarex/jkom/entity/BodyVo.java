/*
 * An immutable row describing one body item: its name, sign, unit, measured value, range bounds,
 * type, explanation, evaluation text and evaluation sign, plus the needSwitch flag. Every value is
 * given to the constructor and only read afterwards.
 */
package cn.mivarex.jkom.entity;

/**
 * One item row of the body result.
 */
public class BodyVo {
    private String name;
    private String sign;
    private String unit;
    private String value;
    /**
     * The bounds are Strings like value, so any comparison against them needs the caller to parse
     * all three.
     */
    private String max;
    private String min;
    private String type;
    private String explain;
    private String evaluate;
    private String evaluateSign;
    private boolean needSwitch;

    /**
     * Ten of the eleven parameters are Strings, so swapping two of them compiles without
     * complaint; the argument order must match the parameter list exactly.
     */
    public BodyVo(String name, String sign, String unit, String value, String max, String min, String type, String explain, String evaluate, String evaluateSign, boolean needSwitch) {
        this.name = name;
        this.sign = sign;
        this.unit = unit;
        this.value = value;
        this.max = max;
        this.min = min;
        this.type = type;
        this.explain = explain;
        this.evaluate = evaluate;
        this.evaluateSign = evaluateSign;
        this.needSwitch = needSwitch;
    }

    public String getName() {
        return name;
    }

    public String getSign() {
        return sign;
    }

    public String getUnit() {
        return unit;
    }

    public String getValue() {
        return value;
    }

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }

    public String getType() {
        return type;
    }

    public String getExplain() {
        return explain;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public String getEvaluateSign() {
        return evaluateSign;
    }

    public boolean isNeedSwitch() {
        return needSwitch;
    }
}
