package cn.mivarex.jkom.entity;

/**
 * One page of a trend: dates and their values.
 */
public class TrendData {
    private int curPage;
    private String[] dateList;
    private float[] valueList;

    public int getCurPage() {
        return curPage;
    }

    public String[] getDateList() {
        return dateList;
    }

    public float[] getValueList() {
        return valueList;
    }
}
