/*
 * Uploads one balance reading for a user and reports the result to the measurement view. The call
 * is skipped when no view is attached. Otherwise the loading view is shown, the model's request
 * runs on the io scheduler and its callbacks run on the main thread, where the record the server
 * returns goes to addSuccess.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.entity.BalanceRecord;
import cn.mivarex.jkom.retrofit.ResultTBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MeasureBalancePresenterImpl extends MeasureBalanceContract.Presenter {

    @Override
    public void addBalanceRecord(int userId, String balance) {
        MeasureBalanceContract.View view = getView();
        if (view == null) return;
        view.showLoadingView();
        mModel.addBalanceRecord(userId, balance)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultTBean<BalanceRecord>>() {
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
                    public void onNext(ResultTBean<BalanceRecord> resultTBean) {
                        // A response whose isSuccess() is false sends its code and message to
                        // showServerError instead of addSuccess.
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
