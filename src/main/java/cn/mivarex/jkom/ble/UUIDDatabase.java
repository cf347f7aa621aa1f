/*
 * Parses the service, write and notify strings from GattAttributes into UUID constants once, when
 * this class loads.
 */
package cn.mivarex.jkom.ble;

import java.util.UUID;

public class UUIDDatabase {

    public final static UUID UUID_JK_BLE_SERVICE = UUID.fromString(GattAttributes.JK_BLE_SERVICE);
    public final static UUID UUID_WRITE_CHARACTERISTICS = UUID.fromString(GattAttributes.WRITE_CHARACTERISTICS);
    public final static UUID UUID_NOTIFY_CHARACTERISTICS = UUID.fromString(GattAttributes.NOTIFY_CHARACTERISTICS);
}
