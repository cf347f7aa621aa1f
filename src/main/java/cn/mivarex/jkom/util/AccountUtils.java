/*
 * Account helpers: a server-code check that forces a logout, and the logout itself, which revokes
 * the stored authorizations for three sharing platforms, wipes saved preferences and reopens the
 * login screen. The file also builds a list of heights, sets up a one-key share dialog and maps
 * trend item numbers to drawables. isLoginOut passes its work to loginOut, so the two share the
 * same side effects; the other methods stand alone and keep no state.
 */
package cn.mivarex.jkom.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.mivarex.jkom.LoginActivity;
import cn.mivarex.jkom.R;
import cn.mivarex.jkom.base.BaseActivity;
import cn.mivarex.jkom.common.Commons;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.ArrayList;
import java.util.List;

/**
 * Function ：账户相关工具类
 */
public class AccountUtils {

    /**
     * 判断是否退出
     *
     * @param activity
     * @param code
     * @param msg
     * @return
     */
    public static boolean isLoginOut(BaseActivity activity, String code, String msg) {
        // The constant is on the left, so a null code simply returns false. Only the exact string
        // "207" triggers the message and the logout.
        if ("207".equals(code)) {
            T.showShort(activity, msg);
            loginOut(activity);
            return true;
        }
        return false;
    }

    /**
     * Each of the three platforms is revoked only when it still holds valid authorization. After
     * that, local data is cleared before the login screen starts.
     */
    public static void loginOut(BaseActivity activity) {
        Platform weixin = ShareSDK.getPlatform(cn.sharesdk.wechat.friends.Wechat.NAME);//获取ShareSDK中的微信平台对象
        if (weixin.isAuthValid()) {//判断在手机上是否存有认证信息（即通常所说的授权）
            weixin.removeAccount(true);//移除授权
        }
        Platform qq = ShareSDK.getPlatform(QQ.NAME);//获取ShareSDK中的qq平台对象
        if (qq.isAuthValid()) {//判断在手机上是否存有认证信息（即通常所说的授权）
            qq.removeAccount(true);//移除授权
        }
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);//获取ShareSDK中的新浪微博平台对象
        if (sina.isAuthValid()) {//判断在手机上是否存有认证信息（即通常所说的授权）
            sina.removeAccount(true);//移除授权
        }
        SPUtils.clear(activity);//清除数据
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK discards the current task's activities, so pressing
        // back from the login screen cannot return to signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * 获取身高数组
     *
     * @return
     */
    public static List<Integer> getHeights() {
        // The loop is inclusive at both ends, so the list holds the 151 values 70 through 220. The
        // 170 passed in is only the starting capacity.
        List<Integer> heights = new ArrayList<>(170);
        for (int j = 70; j <= 220; j++) {
            heights.add(j);
        }
        return heights;
    }

    /**
     * 分享
     *
     * @param context
     * @param uuid
     * @param type
     * @param title
     * @param content
     */
    public static void share(Context context, String uuid, int type, String title, String content) {
        String url;
        // The page language depends on the language check.
        if (AppUtils.isChinese(context)) {
            url = "https://app.share-site.example/share/sharePage?uuid=" + uuid + "&language=zh_CN";
        } else {
            url = "https://app.share-site.example/share/sharePage?uuid=" + uuid + "&language=en_US";
        }
        // Stays null when type matches none of the three Commons constants.
        String platform = null;
        switch (type) {
            case Commons.PARAM_QQ:
                platform = QQ.NAME;
                break;
            case Commons.PARAM_WECHAT:
                platform = Wechat.NAME;
                break;
            case Commons.PARAM_WEIBO:
                platform = SinaWeibo.NAME;
                break;
        }
        OnekeyShare oks = new OnekeyShare();
        // The app icon is decoded fresh on each call and used as the share image.
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_mylauncher);
        oks.setImageData(bmp);
        oks.setTitleUrl(url);
        oks.setText(content);
        oks.setTitle(title);
        oks.setUrl(url);
        oks.setPlatform(platform);
        oks.show(context);
    }

    /**
     * Numbers not listed here, such as 0 or 99, fall back to the weight selector, the same one
     * that case 2 returns.
     */
    public static int getDrawableByNo(int typeNo){
        switch (typeNo)
        {
            //体重
            case 2:
               return  R.drawable.sel_trend_weight ;
            //体脂肪
            case 20:
                return  R.drawable.sel_trend_fat;
            //水分
            case 14:
                return  R.drawable.sel_trend_water ;
            //BMI
            case 26:
                return  R.drawable.sel_trend_bmi ;
            //肌肉
            case 5:
                return  R.drawable.sel_trend_muscle ;
            case 23:
                return  R.drawable.sel_trend_fat_rate;
                default:
                    return  R.drawable.sel_trend_weight ;
        }
    }

}
