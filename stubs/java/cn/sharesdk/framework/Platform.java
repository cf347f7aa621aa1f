/* Stand-in for the ShareSDK sign-in and share service (not served by any registry): only the members the app calls. */
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * A sign-in platform. The identity that its user signs in with is given by the run, as the system
 * property "sharesdk.&lt;name&gt;" = "userId|unionid|nickname|icon"; with none, the sign-in is
 * cancelled.
 */
public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private PlatformDb db;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
        db = new PlatformDb(name);
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * True while an identity is stored from an earlier sign-in.
     */
    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db = new PlatformDb(name);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        String identity = System.getProperty("sharesdk." + name);
        if (identity == null || identity.isEmpty()) {
            if (listener != null) listener.onCancel(this, ACTION_USER_INFOR);
            return;
        }
        String[] parts = (identity + "|||").split("\\|", -1);
        db.put("userID", parts[0]);
        db.put("unionid", parts[1]);
        db.put("nickname", parts[2]);
        db.put("icon", parts[3]);
        HashMap<String, Object> res = new HashMap<>();
        res.put("nickname", parts[2]);
        if (listener != null) listener.onComplete(this, ACTION_USER_INFOR, res);
    }
}
