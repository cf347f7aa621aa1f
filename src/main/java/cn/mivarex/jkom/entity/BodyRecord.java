/*
 * Holds one body-composition record together with the tester's profile and the measured item
 * values. It is Serializable, so it can be put into an Intent or Bundle as an extra. id and
 * bodyAdvice have getters only, and createTime is fixed by the constructor, so those three come
 * from the server or the creator and are not changed afterwards.
 */
package cn.mivarex.jkom.entity;

import java.io.Serializable;

/**
 * A body-composition record; dataList holds the items in BIndex order.
 */
public class BodyRecord implements Serializable {
    private int id;
    private boolean guest;
    private String bodyAdvice;
    private String avator;
    private int sex;
    private String nickName;
    private int age;
    private int height;
    private long createTime;
    /**
     * Serializable requires every field type to be serializable too; String[] is.
     */
    private String[] dataList;

    /**
     * The only constructor takes createTime, and no setter exists for it.
     */
    public BodyRecord(long createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public boolean isGuest() {
        return guest;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    public String getBodyAdvice() {
        return bodyAdvice;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public long getCreateTime() {
        return createTime;
    }

    public String[] getDataList() {
        // Returns the array held by the record, so a caller that changes its elements changes the
        // record.
        return dataList;
    }

    public void setDataList(String[] dataList) {
        this.dataList = dataList;
    }
}
