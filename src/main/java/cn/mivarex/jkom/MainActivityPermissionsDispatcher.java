/*
 * Runs two MainActivity actions behind runtime permission checks: enableBlueTooth needs coarse
 * location and updateApp needs permission to write external storage. If the permission is already
 * held, the action runs at once; otherwise a request goes out with its own code. MainActivity
 * forwards the user's answer to onRequestPermissionsResult, which runs the action only if
 * verifyPermissions accepts the grant results. Between the request and the answer, the update's
 * url and type wait in a single static pending request.
 */
package cn.mivarex.jkom;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
  private static final int REQUEST_ENABLEBLUETOOTH = 3;

  private static final String[] PERMISSION_ENABLEBLUETOOTH = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

  private static final int REQUEST_UPDATEAPP = 4;

  private static final String[] PERMISSION_UPDATEAPP = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Only one pending update is kept, so a second request made before the answer replaces the
   * first.
   */
  private static GrantableRequest PENDING_UPDATEAPP;

  private MainActivityPermissionsDispatcher() {
  }

  static void enableBlueToothWithPermissionCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ENABLEBLUETOOTH)) {
      target.enableBlueTooth();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ENABLEBLUETOOTH, REQUEST_ENABLEBLUETOOTH);
    }
  }

  static void updateAppWithPermissionCheck(MainActivity target, String url, int type) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_UPDATEAPP)) {
      target.updateApp(url, type);
    } else {
      PENDING_UPDATEAPP = new MainActivityUpdateAppPermissionRequest(target, url, type);
      ActivityCompat.requestPermissions(target, PERMISSION_UPDATEAPP, REQUEST_UPDATEAPP);
    }
  }

  static void onRequestPermissionsResult(MainActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ENABLEBLUETOOTH:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.enableBlueTooth();
        }
        break;
      case REQUEST_UPDATEAPP:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_UPDATEAPP != null) {
            PENDING_UPDATEAPP.grant();
          }
        }
        // Cleared on grant and denial alike, so a later answer cannot run an old update.
        PENDING_UPDATEAPP = null;
        break;
      default:
        break;
    }
  }

  private static final class MainActivityUpdateAppPermissionRequest implements GrantableRequest {
    /**
     * Held weakly so a pending request does not keep a destroyed activity alive; grant and proceed
     * then do nothing once it is gone.
     */
    private final WeakReference<MainActivity> weakTarget;

    private final String url;

    private final int type;

    private MainActivityUpdateAppPermissionRequest(MainActivity target, String url, int type) {
      this.weakTarget = new WeakReference<>(target);
      this.url = url;
      this.type = type;
    }

    @Override
    public void proceed() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_UPDATEAPP, REQUEST_UPDATEAPP);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      target.updateApp(url, type);
    }
  }
}
