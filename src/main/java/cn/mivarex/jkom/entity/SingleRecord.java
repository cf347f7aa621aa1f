package cn.mivarex.jkom.entity;

/**
 * One row of the record lists: type 0 body, 1 ECG, 2 balance, with its time and headline value
 * (the weight, the heart rate or the balance time).
 */
public class SingleRecord {
    private int type;
    private int recordId;
    private int scalesType;
    private long createTime;
    private String value;

    public int getType() {
        return type;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getScalesType() {
        return scalesType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getValue() {
        return value;
    }
}
