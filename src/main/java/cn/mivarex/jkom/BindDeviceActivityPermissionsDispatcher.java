/*
 * Makes the Bluetooth-enable step of BindDeviceActivity wait for the coarse location permission.
 * enableBlueToothWithPermissionCheck either calls the activity directly or requests the permission
 * with code 2. onRequestPermissionsResult, which the activity must forward to, calls the activity
 * once the grant arrives.
 */
package cn.mivarex.jkom;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class BindDeviceActivityPermissionsDispatcher {
    private static final int REQUEST_ENABLEBLUETOOTH = 2;

    private static final String[] PERMISSION_ENABLEBLUETOOTH = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};

    private BindDeviceActivityPermissionsDispatcher() {
    }

    static void enableBlueToothWithPermissionCheck(BindDeviceActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ENABLEBLUETOOTH)) {
            target.enableBlueTooth();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ENABLEBLUETOOTH, REQUEST_ENABLEBLUETOOTH);
        }
    }

    static void onRequestPermissionsResult(BindDeviceActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ENABLEBLUETOOTH:
                // The activity is called only when every requested permission was granted; a
                // denial does nothing.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.enableBlueTooth();
                }
                break;
            default:
                break;
        }
    }
}
