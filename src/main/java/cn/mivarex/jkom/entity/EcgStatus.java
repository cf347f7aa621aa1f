package cn.mivarex.jkom.entity;

/**
 * An ECG status tag: its name and its sign ("1" normal to "7").
 */
public class EcgStatus {
    private String name;
    private String sign;

    public EcgStatus(String name, String sign) {
        this.name = name;
        this.sign = sign;
    }

    public String getName() {
        return name;
    }

    public String getSign() {
        return sign;
    }
}
