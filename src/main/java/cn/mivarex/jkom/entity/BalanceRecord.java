/*
 * Holds one balance measurement with the tester's sex, age and height at the time, as plain fields
 * with getters and setters; id has only a getter, so it is filled only by deserialization.
 */
package cn.mivarex.jkom.entity;

/**
 * A one-foot balance record; balanceTime is the time in seconds.
 */
public class BalanceRecord {
    private int id;
    private long createTime;
    private int sex;
    private int age;
    private int height;
    /**
     * Kept as a String, so any formatting or parsing of the time is left to callers.
     */
    private String balanceTime;

    /**
     * Leaves every field at its default, 0 or null, until the setters fill it.
     */
    public BalanceRecord() {
    }

    public int getId() {
        return id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getBalanceTime() {
        return balanceTime;
    }

    public void setBalanceTime(String balanceTime) {
        this.balanceTime = balanceTime;
    }
}
