/*
 * Fetches a saved balance record and requests a share identifier for a measurement, reporting each
 * to the result view. Both methods skip the call when no view is attached, show the loading view,
 * subscribe on the io scheduler and observe on the main thread. Whichever terminal callback
 * arrives hides the loading view. Rejected responses go to showServerError and thrown errors go to
 * showOkHttpError.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.entity.BalanceRecord;
import cn.mivarex.jkom.entity.ShareID;
import cn.mivarex.jkom.retrofit.ResultTBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ResultBalancePresenterImpl extends ResultBalanceContract.Presenter {
    @Override
    public void getBalanceRecord(int id) {
        ResultBalanceContract.View view = getView();
        if (view == null) return;
        view.showLoadingView();

        mModel.getBalanceRecord(id)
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
                        // The record is passed on as returned; an error response never reaches
                        // getRecordSuccess.
                        if (resultTBean.isSuccess()) {
                            view.getRecordSuccess(resultTBean.getData());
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
    public void getShareId(int testerId, int dataId, int scalesType, int type, String unit) {
        ResultBalanceContract.View view = getView();
        if (view == null) return;
        view.showLoadingView();

        // All five arguments go to the model's share call unchanged; this class does not check the
        // type codes or the unit string.
        mModel.share(testerId, dataId, scalesType, type, unit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultTBean<ShareID>>() {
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
                    public void onNext(ResultTBean<ShareID> resultTBean) {
                        if (resultTBean.isSuccess()) {
                            // Only the uuid of the returned ShareID reaches the view, as the
                            // String id that getIdSuccess expects.
                            view.getIdSuccess(resultTBean.getData().getUuid());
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
