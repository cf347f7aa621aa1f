/*
 * Links a phone number with a social identity on the server. On success it saves the session
 * through SPUtils before handing the UserInfo to the view. The request runs on the io scheduler
 * with results on the main thread, and the loading view is dismissed when the stream ends.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.entity.DeviceInfo;
import cn.mivarex.jkom.entity.UserInfo;
import cn.mivarex.jkom.retrofit.ResultTBean;
import cn.mivarex.jkom.util.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BindLoginPresenterImpl extends BindLoginContract.Presenter {

    @Override
    public void bindLogin(String phone, String code, int type, String openId,
                          String nickname, String avatar, String unionId) {
        final BindLoginContract.View view = getView();
        if (view == null) return;
        view.showLoadingView();

        Observer<ResultTBean<UserInfo>> observer =
                new Observer<ResultTBean<UserInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultTBean<UserInfo> bean) {
                        if(bean.isSuccess()) {
                            // Saved before bindSuccess, so screens opened from that callback
                            // already see the new token and user id.
                            saveUserInfo(bean.getData());
                            view.bindSuccess(bean.getData());
                        } else {
                            view.showServerError(bean.getCode(), bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoadingView();
                        view.showOkHttpError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                        view.dismissLoadingView();
                    }
                };

        mModel.bindLogin(phone, code, type, openId, nickname, avatar, unionId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Stores the profile, access token and user id, then the first entry of the equipment list.
     * With two devices the first is kept; with none, a fresh DeviceInfo replaces whatever device
     * was stored before.
     */
    private void saveUserInfo(UserInfo userInfo) {
        SPUtils.saveUserInfo(userInfo);
        SPUtils.saveAccessToken(userInfo.getAccessToken());
        SPUtils.saveUserId(userInfo.getUserId());
        SPUtils.saveDeviceInfo(userInfo.getEquipmentList().isEmpty() ?
                new DeviceInfo() : userInfo.getEquipmentList().get(0));
    }
}
