/*
 * Asks the server, through mModel.getVersion, for update info matching an app id and version code,
 * and delivers the VersionUpdate to the view on the main thread. Failures go to showServerError or
 * showOkHttpError, and the loading view is dismissed when the stream ends either way.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.entity.VersionUpdate;
import cn.mivarex.jkom.retrofit.ResultTBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AppVersionPresenterImpl extends AppVersionContract.Presenter {

    @Override
    public void getAppVersion(int appId, int versionCode) {
        final AppVersionContract.View view = getView();
        if (view == null) return;
        view.showLoadingView();

        Observer<ResultTBean<VersionUpdate>> observer =
                new Observer<ResultTBean<VersionUpdate>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultTBean<VersionUpdate> bean) {
                        // Only a reply marked successful reaches getAppVersionSuccess. Its data is
                        // passed on as is, with no checks in this presenter.
                        if(bean.isSuccess()) {
                            view.getAppVersionSuccess(bean.getData());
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

        mModel.getVersion(appId, versionCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
