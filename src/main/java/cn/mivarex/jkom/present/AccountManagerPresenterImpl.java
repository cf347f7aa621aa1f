/*
 * Drives the account-binding screen. Social login goes through the ShareSDK platform object, while
 * fetching, binding and unbinding third-party accounts go through mModel as RxJava streams that
 * run on the io scheduler and are observed on the Android main thread. Each request reads the
 * attached view once and returns early when there is none; every request except social login then
 * shows the loading view before subscribing. Server replies are split on isSuccess into a success
 * callback or showServerError, and the loading view is dismissed when the stream ends through
 * onComplete or onError. After a successful unbind, the matching local ShareSDK authorization is
 * also removed.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.common.Commons;
import cn.mivarex.jkom.entity.OtherLoginBindInfo;
import cn.mivarex.jkom.retrofit.ResultTBean;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class AccountManagerPresenterImpl extends AccountManagerContract.Presenter {

    /**
     * Starts a third-party login on the given platform and hands its PlatformDb to the view once
     * user info arrives. Results come back through the listener, not a return value.
     */
    @Override
    public void otherLogin(final Platform platform) {
        final AccountManagerContract.View view = getView();
        if (view == null) return;

        // Drops any authorization ShareSDK already holds for this platform, so the request below
        // goes through authorization again instead of reusing a stored login.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }

        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The listener can complete for other actions. Only the user-info action carries
                // the profile data the view needs, but the loading view is dismissed on every
                // completion.
                if (i == Platform.ACTION_USER_INFOR) {
                    PlatformDb platformDB = platform.getDb();//获取数平台数据DB
                    view.otherLoginSuccess(platformDB);
                }
                view.dismissLoadingView();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                view.dismissLoadingView();
                view.showOkHttpError(throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                view.dismissLoadingView();
            }
        });
        // Asks for the authorized user's own profile; the outcome arrives in one of the listener
        // methods above.
        platform.showUser(null);

    }

    @Override
    public void getBindingInfo(int userId) {
        final AccountManagerContract.View view = getView();
        if (view == null) return;
        view.showLoadingView();

        // When the server refuses, onNext reports the code and message, and onComplete still runs
        // afterwards to dismiss the loading view. A transport failure goes to onError instead,
        // which dismisses the loading view and shows the throwable's message.
        Observer<ResultTBean<List<OtherLoginBindInfo>>> observer =
                new Observer<ResultTBean<List<OtherLoginBindInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultTBean<List<OtherLoginBindInfo>> bean) {
                        if(bean.isSuccess()) {
                            view.getBindingInfoSuccess(bean.getData());
                        } else {
                            view.showServerError(bean.getCode(), bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoadingView();
                        view.showOkHttpError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        view.dismissLoadingView();
                    }
                };

        // The request runs on an io thread and its results are delivered on the main thread, so
        // the observer can touch the view directly.
        mModel.getBindingInfo(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * Binds a third-party account using the identity fields gathered at social login. Results are
     * handled as in getBindingInfo, with bindingSuccess on success.
     */
    @Override
    public void binding(int userId, String openId, String name, int sex, String photo, String unionId) {
        final AccountManagerContract.View view = getView();
        if (view == null) return;
        view.showLoadingView();

        Observer<ResultTBean> observer =
                new Observer<ResultTBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultTBean bean) {
                        if(bean.isSuccess()) {
                            view.bindingSuccess();
                        } else {
                            view.showServerError(bean.getCode(), bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoadingView();
                        view.showOkHttpError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        view.dismissLoadingView();
                    }
                };

        mModel.binding(userId, openId, name, sex, photo, unionId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * Unbinds the account of the given type on the server, then clears the local authorization for
     * that platform.
     */
    @Override
    public void unbound(final int userId, final int type) {
        final AccountManagerContract.View view = getView();
        if (view == null) return;
        view.showLoadingView();

        Observer<ResultTBean> observer =
                new Observer<ResultTBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultTBean bean) {
                        if(bean.isSuccess()) {
                            // type selects which ShareSDK platform to sign out. A type matching
                            // none of the three Commons constants skips the local cleanup but
                            // still reports unboundSuccess.
                            switch (type) {
                                case Commons.PARAM_QQ:
                                    Platform qq = ShareSDK.getPlatform(QQ.NAME);
                                    if (qq.isAuthValid()) {
                                        qq.removeAccount(true);
                                    }
                                    break;
                                case Commons.PARAM_WECHAT:
                                    Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                                    if (wx.isAuthValid()) {
                                        wx.removeAccount(true);
                                    }
                                    break;
                                case Commons.PARAM_WEIBO:
                                    Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                                    if (weibo.isAuthValid()) {
                                        weibo.removeAccount(true);
                                    }
                                    break;
                            }

                            view.unboundSuccess();
                        } else {
                            view.showServerError(bean.getCode(), bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoadingView();
                        view.showOkHttpError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        view.dismissLoadingView();
                    }
                };

        mModel.unBound(userId, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
