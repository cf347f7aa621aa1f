package cn.mivarex.jkom.entity;

import java.io.Serializable;

/**
 * A bound scale: its advertised name and type (1 JkomB2, 2 JkomB1, 3 JkomA).
 */
public class DeviceInfo implements Serializable {
    private String scalesName;
    private int type;

    public DeviceInfo() {
    }

    public DeviceInfo(String scalesName, int type) {
        this.scalesName = scalesName;
        this.type = type;
    }

    public String getScalesName() {
        return scalesName;
    }

    public int getType() {
        return type;
    }
}
