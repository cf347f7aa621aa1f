package cn.mivarex.jkom.entity;

import java.util.Map;

/**
 * A point of the segment figure: its place relative to the figure and its fat, muscle and bone values.
 */
public class PointVo {
    private double x;
    private double y;
    private Map<String, String> map;
    private int type;
    private int position;

    public PointVo(double x, double y, Map<String, String> map, int type, int position) {
        this.x = x;
        this.y = y;
        this.map = map;
        this.type = type;
        this.position = position;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
