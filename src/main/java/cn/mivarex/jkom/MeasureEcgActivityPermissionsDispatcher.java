/*
 * Gates setNotify behind WRITE_EXTERNAL_STORAGE: the check runs it at once when the permission is
 * held, otherwise it asks with request code 5, and the activity forwards the answer here so a
 * grant runs it then.
 */
package cn.mivarex.jkom;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MeasureEcgActivityPermissionsDispatcher {
  private static final int REQUEST_SETNOTIFY = 5;

  private static final String[] PERMISSION_SETNOTIFY = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private MeasureEcgActivityPermissionsDispatcher() {
  }

  static void setNotifyWithPermissionCheck(MeasureEcgActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SETNOTIFY)) {
      target.setNotify();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SETNOTIFY, REQUEST_SETNOTIFY);
    }
  }

  static void onRequestPermissionsResult(MeasureEcgActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SETNOTIFY:
        // A denial does nothing further, so no notification is set up and the test never starts.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.setNotify();
        }
        break;
      default:
        break;
    }
  }
}
