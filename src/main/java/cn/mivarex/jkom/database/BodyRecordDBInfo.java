/*
 * Carries one body fat test row: key, tester id, test type code and the result as a JSON string.
 * DBManager.queryBodyRecord builds one per row of body_test_record through the four-argument
 * constructor, the only constructor here.
 */
package cn.mivarex.jkom.database;

/**
 * 体脂测试封装数据表对象，
 * 体脂测试保存的数据：测试对象id，测试项目，json数据
 */
public class BodyRecordDBInfo {
    private int _id;
    private int testerId;
    private int type;
    /**
     * Kept exactly as stored in the TEXT column jsonStr; nothing here parses it.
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public BodyRecordDBInfo(int _id, int testerId, int type, String jsonStr) {
        this._id = _id;
        this.testerId = testerId;
        this.type = type;
        this.jsonStr = jsonStr;
    }
}
