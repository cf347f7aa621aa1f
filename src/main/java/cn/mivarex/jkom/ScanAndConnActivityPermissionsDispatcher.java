package cn.mivarex.jkom;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Starts the activity's scan only when coarse location access is held. onScanWithPermissionCheck
 * calls onScan at once if it is granted; otherwise it asks with request code 6. The activity
 * passes the answer to onRequestPermissionsResult, which calls onScan only if
 * PermissionUtils.verifyPermissions accepts the grant results. A denial ends the flow with no
 * message.
 */
final class ScanAndConnActivityPermissionsDispatcher {

  private static final int REQUEST_ONSCAN = 6;

  private static final String[] PERMISSION_ONSCAN = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

  private ScanAndConnActivityPermissionsDispatcher() {
  }

  static void onScanWithPermissionCheck(ScanAndConnActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONSCAN)) {
      target.onScan();
    } else {
      // The answer arrives later through the activity's onRequestPermissionsResult, which forwards
      // it back here.
      ActivityCompat.requestPermissions(target, PERMISSION_ONSCAN, REQUEST_ONSCAN);
    }
  }

  static void onRequestPermissionsResult(ScanAndConnActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONSCAN:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onScan();
        }
        break;
      // Other request codes belong to other requests and are ignored.
      default:
        break;
    }
  }
}
