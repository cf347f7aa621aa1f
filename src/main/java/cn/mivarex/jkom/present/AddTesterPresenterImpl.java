/*
 * Sends tester and member profiles to the server through mModel, subscribing on the io scheduler
 * and observing on the main thread. Both add methods read the view, return early if none is
 * attached and show the loading view. They then route a successful reply to addSuccess and a
 * failed one to showServerError, and dismiss the loading view in onComplete or onError. Only
 * addTestInfo also stores the returned UserInfo through SPUtils.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.entity.UserInfo;
import cn.mivarex.jkom.retrofit.ResultTBean;
import cn.mivarex.jkom.util.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AddTesterPresenterImpl extends AddTesterContract.Presenter {

    @Override
    public void addTestInfo(int userId, String name, int age, String phone, String photoUrl, int sex) {
        final AddTesterContract.View view = getView();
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
                            // Stored before addSuccess, so anything the view does in response
                            // already reads the new UserInfo from SPUtils.
                            SPUtils.saveUserInfo(bean.getData());
                            view.addSuccess(bean.getData());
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

        mModel.addTestInfo(userId, name, age, phone, photoUrl, sex).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same flow as addTestInfo, except that the returned UserInfo goes only to the view and is not
     * written to SPUtils.
     */
    @Override
    public void addMember(int userId, String name, int age, String phone, String photoUrl, int sex) {
        final AddTesterContract.View view = getView();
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
                            view.addSuccess(bean.getData());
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

        // Subscribing starts the request. The io scheduler keeps the network call off the main
        // thread, and observeOn brings the callbacks back to it for the view.
        mModel.addMember(userId, name, age, phone, photoUrl, sex).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void uploadImage(String filePath) {

    }
}
