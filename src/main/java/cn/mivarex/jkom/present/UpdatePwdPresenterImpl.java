/*
 * Sends a password change for a user to the model and reports the result to the update-password
 * view. It stops if getView() returns null. Otherwise it shows the loading view and runs the
 * request off the main thread with callbacks on it. Success calls updateSuccess, a failed result
 * calls showServerError with its code and message, and a thrown error calls showOkHttpError.
 * onError and onComplete dismiss the loading view.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.retrofit.ResultTBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UpdatePwdPresenterImpl extends UpdatePwdContract.Presenter{
    @Override
    public void updatePwd(int userId, String old, String newPwd) {
        final UpdatePwdContract.View mView=getView();
        if(mView==null){
            return ;
        }
        mView.showLoadingView();
        // userId, the old password and the new one are forwarded as given; no comparison or local
        // check of the two passwords happens here.
        mModel.updatePwd(userId,old,newPwd).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultTBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultTBean value) {
                        // Only isSuccess is read from the untyped result; no data from the
                        // response reaches the view.
                        if(value.isSuccess()){
                            mView.updateSuccess();
                        }else{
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
