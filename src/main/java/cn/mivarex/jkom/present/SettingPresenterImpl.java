/*
 * Asks the model to reset a user's test records and reports the outcome to the settings view. It
 * returns without a request when getView() is null. Otherwise it shows the loading view, runs the
 * model call on the io scheduler and handles the ResultTBean on the main thread. Success calls
 * resetSuccess, failure calls showServerError, and a thrown error calls showOkHttpError. The
 * loading view is dismissed on error or completion.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.retrofit.ResultTBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SettingPresenterImpl extends SettingContract.Presenter{
    @Override
    public void resetTestData(int userId) {
        final SettingContract.View mView=getView();
        if(mView==null){
            return ;
        }
        mView.showLoadingView();
        // The contract's resetTestData is carried out by the model's resetRecord; no response data
        // is read, only isSuccess, code and message.
        mModel.resetRecord(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultTBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultTBean value) {
                        if(value.isSuccess()){
                            mView.resetSuccess();
                        }else{
                            // The loading view is left up here until onComplete runs.
                            mView.showServerError(value.getCode(),value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoadingView();
                        mView.showOkHttpError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
