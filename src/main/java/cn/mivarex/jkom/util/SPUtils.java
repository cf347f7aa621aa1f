/*
 * Reads and writes the app's settings in one private SharedPreferences file. The user info and
 * device info are stored as JSON text through a shared Gson, while the user id and access token
 * are stored as plain values. Every save goes through put, which picks the typed setter from the
 * value's runtime class. Getters that take no Context reach the file through the application
 * instance.
 */
package cn.mivarex.jkom.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.mivarex.jkom.app.JkomApplication;
import cn.mivarex.jkom.common.Commons;
import cn.mivarex.jkom.entity.DeviceInfo;
import cn.mivarex.jkom.entity.UserInfo;

import com.google.gson.Gson;

/**
 * The app's stored settings: the session, the current tester, the bound scale and the unit.
 */
public class SPUtils {

    private static final String FILE_NAME = "jkom_share_data";
    /**
     * Gson instances are thread-safe, so one serves every read and write here.
     */
    private static final Gson gson = new Gson();

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Lets the static getters and savers work without a Context by using the application instance.
     */
    private static SharedPreferences sp() {
        return sp(JkomApplication.getInstance());
    }

    /**
     * Stores a String, Integer, Boolean, Float or Long under the key.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        // Types are checked in order: Integer, Boolean, Float, Long. Anything else, Strings
        // included, is written as text through String.valueOf.
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        // apply updates the in-memory values at once and writes the file in the background.
        editor.apply();
    }

    public static void clear(Context context) {
        // Removes every key in the file, including the session and the tester.
        sp(context).edit().clear().apply();
    }

    /**
     * The current tester: the signed-in user or the family member picked last. Never null.
     */
    public static UserInfo getUserInfo() {
        // With nothing saved the string is null, Gson then returns null, and an empty UserInfo is
        // returned in its place.
        UserInfo userInfo = gson.fromJson(sp().getString(Commons.KEY_USER_INFO, null), UserInfo.class);
        return userInfo == null ? new UserInfo() : userInfo;
    }

    public static void saveUserInfo(UserInfo userInfo) {
        // The whole object is stored as one JSON string, so getTesterId reads whatever object was
        // saved last.
        put(JkomApplication.getInstance(), Commons.KEY_USER_INFO, gson.toJson(userInfo));
    }

    public static int getTesterId() {
        // Read from the stored UserInfo, so it changes with the current tester, unlike getUserId.
        return getUserInfo().getTesterId();
    }

    /**
     * The signed-in account, whoever the current tester is.
     */
    public static int getUserId() {
        // Kept under its own key, apart from the UserInfo; returns 0 when none is saved.
        return sp().getInt(Commons.KEY_USER_ID, 0);
    }

    public static void saveUserId(int userId) {
        put(JkomApplication.getInstance(), Commons.KEY_USER_ID, userId);
    }

    public static String getAccessToken() {
        return sp().getString(Commons.KEY_ACCESS_TOKEN, "");
    }

    public static void saveAccessToken(String accessToken) {
        put(JkomApplication.getInstance(), Commons.KEY_ACCESS_TOKEN, accessToken);
    }

    public static DeviceInfo getDeviceInfo() {
        // Unlike getUserInfo there is no fallback, so this returns null when no scale has been
        // saved.
        return gson.fromJson(sp().getString(Commons.KEY_DEVICE_INFO, null), DeviceInfo.class);
    }

    public static void saveDeviceInfo(DeviceInfo deviceInfo) {
        put(JkomApplication.getInstance(), Commons.KEY_DEVICE_INFO, gson.toJson(deviceInfo));
    }

    /**
     * The weight unit: "kg", "lb" or "斤".
     */
    public static String getUnit() {
        // Falls back to Commons.UNIT_KG when no unit has been saved.
        return sp().getString(Commons.KEY_UNIT, Commons.UNIT_KG);
    }
}
