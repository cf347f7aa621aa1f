package cn.mivarex.jkom.entity;

/**
 * One row of the record lists: type 0 body, 1 ECG, 2 balance.
 */
public class SingleRecord {
    private int type;
    private int recordId;
    private int scalesType;

    public int getType() {
        return type;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getScalesType() {
        return scalesType;
    }
}
