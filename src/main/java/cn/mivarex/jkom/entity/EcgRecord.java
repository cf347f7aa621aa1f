package cn.mivarex.jkom.entity;

/**
 * An ECG record; dataList holds the figures in EIndex order.
 */
public class EcgRecord {
    private int id;
    private long createTime;
    private String originalData;
    private String[] dataList;

    public int getId() {
        return id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getOriginalData() {
        return originalData;
    }

    public String[] getDataList() {
        return dataList;
    }
}
