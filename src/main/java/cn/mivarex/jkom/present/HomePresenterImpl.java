/*
 * Loads a user's member list and the home data for a given user and date, and reports each outcome
 * to the home view. Both methods follow the same path: read the attached view and stop if there is
 * none, show the loading view, run the model's Observable on the io scheduler, and handle its
 * callbacks on the Android main thread. A response whose isSuccess() is false goes to
 * showServerError with its code and message. Whichever terminal callback arrives hides the loading
 * view.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.entity.HomeData;
import cn.mivarex.jkom.entity.UserInfo;
import cn.mivarex.jkom.retrofit.ResultTBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 主页presenter
 * 整合Rxjava RXandroid Retrofit
 * contract契约接口
 */

public class HomePresenterImpl extends HomeContract.Presenter {
    /**
     * 获取成员信息
     *
     * @param userId 用户id
     */
    @Override
    public void getMemebers(int userId) {
        HomeContract.View view = getView();
        // With no view attached there is nobody to notify, so no request is made and the loading
        // view is never shown.
        if (view == null) return;
        view.showLoadingView();
        // Every callback below uses the view reference read above, not a fresh getView() result.
        mModel.getMembers(userId)
                // 请求在新的线程中执行
                .subscribeOn(Schedulers.io())
                // 请求回调在主线程中（UI线程）执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultTBean<List<UserInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // onError and onComplete are mutually exclusive terminal events, so the
                        // loading view is hidden once either way; the text shown comes from the
                        // Throwable's localized message.
                        view.dismissLoadingView();
                        view.showOkHttpError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                        view.dismissLoadingView();
                    }

                    /**
                     * 服务器可能出现的异常在这，一般通过msg显示出来
                     * @param result
                     */
                    @Override
                    public void onNext(ResultTBean<List<UserInfo>> result) {
                        // A delivered response can still be a failure: when isSuccess() is false,
                        // the server's code and message go to showServerError instead of the
                        // success callback.
                        if (result.isSuccess()) {
                            view.getMemebersSuccess(result.getData());
                        } else {
                            view.showServerError(result.getCode(), result.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    public void getHomeData(int userId, String userDate) {
        HomeContract.View view = getView();
        if (view == null) return;
        view.showLoadingView();
        mModel.getHomeData(userId, userDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultTBean<HomeData>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A transport failure here only hides the loading view and reports nothing
                        // to the user, unlike getMemebers.
                        view.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        view.dismissLoadingView();
                    }

                    @Override
                    public void onNext(ResultTBean<HomeData> result) {
                        if (result.isSuccess()) {
                            view.getHomeDataSuccess(result.getData());
                        } else {
                            view.showServerError(result.getCode(), result.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }
}
