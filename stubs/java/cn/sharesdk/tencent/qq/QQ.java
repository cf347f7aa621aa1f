/* Stand-in for the ShareSDK sign-in and share service (not served by any registry): only the members the app calls. */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
