/*
 * Downloads a new app version and offers it to the installer. beginUpdate packs the name, url,
 * icon and activity into an Intent and starts the service. onStartCommand creates the notification
 * channel and an ongoing notification, then starts a thread for download. download streams the
 * body into the apk folder in 8 KB chunks, reporting each chunk to onResponseProgress, which
 * updates the notification. When the file is complete it hands it to install, which opens it
 * through FileProvider. On failure the notification shows the exception message, and in every case
 * the service stops itself.
 */
package cn.mivarex.jkom.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.retrofit.ProgressResponseListener;
import cn.mivarex.jkom.util.FileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Downloads the new version's file into the apk folder, showing the progress as a notification,
 * then offers the file to the installer.
 */
public class VersionUpdateService extends Service implements ProgressResponseListener {

    private static final String EXTRA_APP_NAME = "appName";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_ICON = "icon";
    private static final String EXTRA_ACTIVITY = "activity";
    private static final String CHANNEL = "update";
    /**
     * A single id, so the progress, finished and error states all replace the same notification.
     */
    private static final int NOTIFICATION_ID = 1;

    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    /**
     * Starts at -1 so the first report, even at 0%, always posts a notification.
     */
    private int shownPercent = -1;

    public static void beginUpdate(Context context, String appName, String url, int iconRes, Class<?> activity) {
        Intent intent = new Intent(context, VersionUpdateService.class);
        intent.putExtra(EXTRA_APP_NAME, appName);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_ICON, iconRes);
        // The activity travels as its class name and is rebuilt with setClassName for the
        // notification's tap intent.
        intent.putExtra(EXTRA_ACTIVITY, activity.getName());
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O; IMPORTANCE_LOW keeps the frequent
        // progress updates silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    intent.getStringExtra(EXTRA_APP_NAME), NotificationManager.IMPORTANCE_LOW));
        }
        Intent open = new Intent().setClassName(this, intent.getStringExtra(EXTRA_ACTIVITY));
        builder = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(intent.getIntExtra(EXTRA_ICON, 0))
                .setContentTitle(intent.getStringExtra(EXTRA_APP_NAME))
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE));
        String url = intent.getStringExtra(EXTRA_URL);
        // The download blocks on the network, so it runs on its own thread and not on the main
        // thread that calls onStartCommand.
        new Thread(() -> download(url)).start();
        // START_NOT_STICKY: if the process is killed, the service is not restarted with a null
        // intent.
        return START_NOT_STICKY;
    }

    private void download(String url) {
        try {
            // execute() is synchronous; body() is null for a non-successful response, and the
            // NullPointerException that follows lands in the RuntimeException branch.
            ResponseBody body = BasePresenter.getModel().downloadFileWithDynamicUrlSync(url).execute().body();
            // The file takes the URL's last path segment as its name, e.g. a path ending
            // "/files/app.apk" is saved as "app.apk" in the apk folder.
            File file = new File(FileManager.getInstance().getApkFolder(), Uri.parse(url).getLastPathSegment());
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long read = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    read += n;
                    // contentLength() is -1 when the size is unknown, which onResponseProgress
                    // shows as 100%.
                    onResponseProgress(read, body.contentLength(), false);
                }
                // The final call with done set forces 100% and makes the notification dismissible.
                onResponseProgress(read, body.contentLength(), true);
            }
            install(file);
        } catch (IOException | RuntimeException e) {
            notificationManager.notify(NOTIFICATION_ID, builder.setOngoing(false).setProgress(0, 0, false)
                    .setContentText(e.getMessage()).build());
        } finally {
            // Runs after success or failure alike, so the service ends once the download thread is
            // done.
            stopSelf();
        }
    }

    @Override
    public void onResponseProgress(long bytesRead, long contentLength, boolean done) {
        // The multiplication comes first and is done in long: 4,500,000 of 9,000,000 bytes gives
        // 450,000,000 / 9,000,000 = 50, where dividing first would truncate to 0.
        int percent = done || contentLength <= 0 ? 100 : (int) (100 * bytesRead / contentLength);
        // Called for every chunk read; the notification changes only when the percentage does.
        if (percent == shownPercent && !done) return;
        shownPercent = percent;
        builder.setProgress(100, percent, false).setContentText(percent + "%");
        // Only the finished notification can be swiped away; during the download it stays ongoing.
        if (done) builder.setOngoing(false);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    private void install(File file) {
        // The authority must match the FileProvider declared for the app: the package name, a dot,
        // then the provider name from FileManager.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + "." + FileManager.getInstance().getProviderName(), file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a Service context; GRANT_READ lets the
        // installer read the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
