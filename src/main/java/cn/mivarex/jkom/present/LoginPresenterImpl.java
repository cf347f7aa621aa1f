/*
 * Logs a user in either with phone and password or through a ShareSDK platform, and on success
 * stores the session before telling the login view. The password path shows the loading view and
 * calls the model's login. The platform path first asks the platform for user data through
 * showUser. Its listener hands the platform record to the private otherLogin, which maps the
 * platform name to a type code and calls the model's otherLogin. Both paths share saveUserInfo,
 * which runs before loginSuccess.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.common.Commons;
import cn.mivarex.jkom.entity.DeviceInfo;
import cn.mivarex.jkom.entity.UserInfo;
import cn.mivarex.jkom.retrofit.ResultTBean;
import cn.mivarex.jkom.util.SPUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class LoginPresenterImpl extends LoginContract.Presenter {

    @Override
    public void login(String telephone, String pwd) {
        LoginContract.View view = getView();
        if (view == null) return;
        view.showLoadingView();
        mModel.login(telephone, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultTBean<UserInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoadingView();
                        view.showOkHttpError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                        view.dismissLoadingView();
                    }

                    @Override
                    public void onNext(ResultTBean<UserInfo> resultTBean) {
                        if (resultTBean.isSuccess()) {
                            // Stored first, so that whatever the view does in loginSuccess can
                            // already read the new token, user id and device from SPUtils.
                            saveUserInfo(resultTBean.getData());
                            view.loginSuccess(resultTBean.getData());
                        } else {
                            view.showServerError(resultTBean.getCode(), resultTBean.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    public void otherLogin(Platform platform) {
        LoginContract.View view = getView();
        if (view == null) return;
        // An existing authorization is removed, so showUser below starts from a fresh
        // authorization instead of reusing the stored account.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        // The listener has to be set before showUser, because that call is what triggers these
        // callbacks; this path never shows the loading view.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only the user-info action continues the login; completion of any other action
                // code is ignored.
                if (i == Platform.ACTION_USER_INFOR) {
                    PlatformDb platDB = platform.getDb();
                    otherLogin(platDB);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable t) {
                // A platform error is passed to showOkHttpError with the Throwable's message; a
                // cancel does nothing.
                view.showOkHttpError(t.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        platform.showUser(null);
    }

    private void otherLogin(PlatformDb platDB) {
        String platformNname = platDB.getPlatformNname();
        // Picks the login type from the platform name: SinaWeibo.NAME gives PARAM_WEIBO,
        // Wechat.NAME gives PARAM_WECHAT, and every other name falls through to PARAM_QQ.
        int type = platformNname.equals(SinaWeibo.NAME) ? Commons.PARAM_WEIBO : platformNname.equals(Wechat.NAME) ? Commons.PARAM_WECHAT : Commons.PARAM_QQ;
        LoginContract.View view = getView();
        if (view == null) return;
        // Sends the platform user id, the value stored under the key unionid, and the type code
        // chosen above.
        mModel.otherLogin(platDB.getUserId(), platDB.get("unionid"), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultTBean<UserInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        view.showOkHttpError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ResultTBean<UserInfo> resultTBean) {
                        if (resultTBean.isSuccess()) {
                            saveUserInfo(resultTBean.getData());
                            view.loginSuccess(resultTBean.getData());
                        } else {
                            // A server refusal does not show the server message; the view gets the
                            // platform record instead, so it still holds the third-party identity.
                            view.otherLoginFailure(platDB);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Writes the user, access token, user id and bound device to SPUtils. The device is the first
     * entry of the equipment list, or a new DeviceInfo when that list is empty.
     */
    private void saveUserInfo(UserInfo userInfo) {
        SPUtils.saveUserInfo(userInfo);
        SPUtils.saveAccessToken(userInfo.getAccessToken());
        SPUtils.saveUserId(userInfo.getUserId());
        // 绑定设备
        SPUtils.saveDeviceInfo(userInfo.getEquipmentList().isEmpty() ? new DeviceInfo() : userInfo.getEquipmentList().get(0));
    }


}
