/*
 * Holds one balance test row: key, tester id and test time as text. DBManager builds it from
 * balance_test_record rows through the full constructor, and BalanceRecordDBInfoDao uses the same
 * constructor plus the setters.
 */
package cn.mivarex.jkom.database;

/**
 * 平衡测试实体对象，平衡测试保存的数据：测试时间，测试对象Id
 */
public class BalanceRecordDBInfo {

    /**
     * Long, matching the Long key type that BalanceRecordDBInfoDao uses for this entity.
     */
    private long _id;
    private int testerId;
    private String balanceTime;

    public BalanceRecordDBInfo() {
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public int getTesterId() {
        return testerId;
    }

    public void setTesterId(int testerId) {
        this.testerId = testerId;
    }

    public String getBalanceTime() {
        return balanceTime;
    }

    public void setBalanceTime(String balanceTime) {
        this.balanceTime = balanceTime;
    }

    public BalanceRecordDBInfo(long _id, int testerId, String balanceTime) {
        this._id = _id;
        this.testerId = testerId;
        this.balanceTime = balanceTime;
    }
}
