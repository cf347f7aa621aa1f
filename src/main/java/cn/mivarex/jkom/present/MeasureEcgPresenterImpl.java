/*
 * Uploads an ECG recording, passing the time and data strings through unchanged, and reports the
 * outcome to the measurement view. The loading view is shown only when a view is attached, and
 * whichever terminal callback arrives hides it again. Work runs on the io scheduler and callbacks
 * run on the main thread, where the returned EcgRecord goes to addSuccess.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.entity.EcgRecord;
import cn.mivarex.jkom.retrofit.ResultTBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MeasureEcgPresenterImpl extends MeasureEcgContract.Presenter {

    @Override
    public void addEcgRecord(int userId, String time, String ecgData) {
        MeasureEcgContract.View view = getView();
        if (view == null) return;
        view.showLoadingView();
        mModel.addEcgRecord(userId, time, ecgData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultTBean<EcgRecord>>() {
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
                    public void onNext(ResultTBean<EcgRecord> resultTBean) {
                        // Server failures arrive through onNext, not onError, so this check
                        // decides between addSuccess and showServerError.
                        if (resultTBean.isSuccess()) {
                            view.addSuccess(resultTBean.getData());
                        } else {
                            view.showServerError(resultTBean.getCode(), resultTBean.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }
}
