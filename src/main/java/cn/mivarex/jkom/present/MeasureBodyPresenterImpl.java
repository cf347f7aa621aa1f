/*
 * Sends one body measurement to the model, passing the user id, type code, sex and weight as
 * given, and reports the outcome to the view. Nothing happens without an attached view. Otherwise
 * the loading view is shown, the request runs on the io scheduler and the callbacks run on the
 * main thread. The returned record goes to addSuccess, a rejected response goes to
 * showServerError, and a thrown error goes to showOkHttpError.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.entity.BodyRecord;
import cn.mivarex.jkom.retrofit.ResultTBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MeasureBodyPresenterImpl extends MeasureBodyContract.Presenter {

    @Override
    public void addBodyRecord(int userId, int type, String sex, String weight) {
        MeasureBodyContract.View view = getView();
        if (view == null) return;
        view.showLoadingView();
        mModel.addBodyRecord(userId, type, sex, weight)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultTBean<BodyRecord>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Either terminal callback hides the loading view, and only one of them
                        // can run for a request.
                        view.dismissLoadingView();
                        view.showOkHttpError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                        view.dismissLoadingView();
                    }

                    @Override
                    public void onNext(ResultTBean<BodyRecord> resultTBean) {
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
