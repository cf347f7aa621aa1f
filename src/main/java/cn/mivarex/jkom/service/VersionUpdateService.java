package cn.mivarex.jkom.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class VersionUpdateService extends Service {

    public static void beginUpdate(Context context, String appName, String url, int iconRes, Class<?> activity) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
