/*
 * Sends the given id and string c to the model's reback call and reports the result to the view.
 * When a view is attached, the loading view is shown, the request runs on the io scheduler with
 * callbacks on the main thread, and either terminal callback hides the loading view. The raw
 * ResultTBean is checked only for success: rebackSuccess takes no data, while a rejection passes
 * its code and message to showServerError.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.retrofit.ResultTBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RebackPresenterImpl extends RebackContract.Presenter {

    @Override
    public void reback(int id, String c) {
        RebackContract.View view = getView();
        if (view == null) return;
        view.showLoadingView();
        mModel.reback(id, c)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultTBean>() {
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
                    public void onNext(ResultTBean resultTBean) {
                        if (resultTBean.isSuccess()) {
                            view.rebackSuccess();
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
