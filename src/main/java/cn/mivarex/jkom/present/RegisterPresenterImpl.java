/*
 * Asks the model whether a phone number passes the registration check and reports the answer to
 * the view. Nothing happens without an attached view. Otherwise the loading view is shown, the
 * call runs on the io scheduler and the callbacks run on the main thread. The response's success
 * flag carries the outcome: true calls checkSuccess, false passes the server's code and message to
 * showServerError, and a transport failure goes to showOkHttpError.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.retrofit.ResultTBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenterImpl extends RegisterContract.Presenter {

    @Override
    public void checkRegister(String phone) {
        RegisterContract.View view = getView();
        if (view == null) return;
        view.showLoadingView();
        mModel.checkRegister(phone)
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
                            view.checkSuccess();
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
