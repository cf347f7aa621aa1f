package cn.mivarex.jkom.entity;

import java.util.List;

/**
 * The home summary: the latest body items in BIndex order, their advice and the recent records.
 */
public class HomeData {
    private String[] dataList;
    private String bodyAdvice;
    private List<SingleRecord> measureDataList;

    public String[] getDataList() {
        return dataList;
    }

    public String getBodyAdvice() {
        return bodyAdvice;
    }

    public List<SingleRecord> getMeasureDataList() {
        return measureDataList;
    }
}
