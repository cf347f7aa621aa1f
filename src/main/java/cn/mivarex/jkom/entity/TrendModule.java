package cn.mivarex.jkom.entity;

/**
 * A trend tab: its name and the serial number the server knows it by.
 */
public class TrendModule {
    private String moduleName;
    private int serialNumber;

    public String getModuleName() {
        return moduleName;
    }

    public int getSerialNumber() {
        return serialNumber;
    }
}
