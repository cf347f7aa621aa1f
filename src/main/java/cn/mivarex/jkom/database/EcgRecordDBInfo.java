package cn.mivarex.jkom.database;

/**
 * 心电测试封装实体对象，心电测试保存的数据：测试对象id，原始心电数据，json数据
 */
public class EcgRecordDBInfo {
    /**
     * _id is int to match DBManager.queryEcgRecord, which reads the column with getInt.
     */
    private int _id;
    private int testerId;
    private String originalData;//原始心电数据
    /**
     * originalData and jsonStr are kept as raw TEXT. Nothing here parses or checks them, and
     * either may be null.
     */
    private String jsonStr;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getTesterId() {
        return testerId;
    }

    public void setTesterId(int testerId) {
        this.testerId = testerId;
    }

    public String getOriginalData() {
        return originalData;
    }

    public void setOriginalData(String originalData) {
        this.originalData = originalData;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public EcgRecordDBInfo(int _id, int testerId, String originalData, String jsonStr) {
        this._id = _id;
        this.testerId = testerId;
        this.originalData = originalData;
        this.jsonStr = jsonStr;
    }
}
