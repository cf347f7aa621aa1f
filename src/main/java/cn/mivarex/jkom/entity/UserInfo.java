package cn.mivarex.jkom.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A tester: the signed-in user or a family member, as the server sends it.
 */
public class UserInfo {
    private int userId;
    private int testerId;
    private String accessToken;
    private String mobilePhone;
    private String nickName;
    private String avator;
    private int sex;
    private long birthday;
    private int height;
    private List<DeviceInfo> equipmentList;

    /**
     * Never null: a user with no scale has an empty list.
     */
    public List<DeviceInfo> getEquipmentList() {
        return equipmentList == null ? new ArrayList<>() : equipmentList;
    }

    public int getUserId() {
        return userId;
    }

    public int getTesterId() {
        return testerId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvator() {
        return avator;
    }

    public int getSex() {
        return sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public int getHeight() {
        return height;
    }
}
