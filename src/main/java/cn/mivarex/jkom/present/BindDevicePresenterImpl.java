/*
 * Binds, lists and unbinds a user's devices through mModel. Each method reads the attached view,
 * returns when there is none, shows the loading view, and subscribes an observer on the io
 * scheduler with results observed on the main thread. A successful ResultTBean triggers that
 * method's own success callback, while an unsuccessful one reports its code and message through
 * showServerError. The loading view is dismissed in onComplete or onError, whichever ends the
 * stream. No state is kept between calls, so the methods can be called in any order.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.entity.DeviceInfo;
import cn.mivarex.jkom.retrofit.ResultTBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BindDevicePresenterImpl extends BindDeviceContract.Presenter {

    /**
     * Binds the device numbered deviceNo to userId. The raw ResultTBean carries no data, so
     * success only fires bindSuccess.
     */
    @Override
    public void bindDevice(int userId, String deviceNo, int sysId) {
        final BindDeviceContract.View view = getView();
        if (view == null) return;
        view.showLoadingView();

        Observer<ResultTBean> observer =
                new Observer<ResultTBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // A server refusal arrives as a normal onNext, not onError, so the loading
                    // view is still removed by the onComplete that follows.
                    @Override
                    public void onNext(ResultTBean bean) {
                        if(bean.isSuccess()) {
                            view.bindSuccess();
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

        mModel.bindDevice(userId, deviceNo, sysId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fetches the user's bound devices and passes the returned list straight to getDevicesSuccess.
     */
    @Override
    public void getMyDevices(int userId) {
        final BindDeviceContract.View view = getView();
        if (view == null) return;
        view.showLoadingView();

        Observer<ResultTBean<List<DeviceInfo>>> observer =
                new Observer<ResultTBean<List<DeviceInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultTBean<List<DeviceInfo>> bean) {
                        if(bean.isSuccess()) {
                            view.getDevicesSuccess(bean.getData());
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

        mModel.getMyDevices(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Unbinds deviceId from userId. The presenter does not fetch the device list again afterwards.
     */
    @Override
    public void unboundDevice(int userId, int deviceId) {
        final BindDeviceContract.View view = getView();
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
                            view.unboundSuccess();
                        } else {
                            view.showServerError(bean.getCode(), bean.getMessage());
                        }
                    }

                    // Network or parsing errors end the stream here, so onComplete does not run
                    // and the loading view has to be dismissed in this branch as well.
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

        mModel.unboundDevice(userId, deviceId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
