/*
 * Sends a user's test information to the model and hands the resulting UserInfo to the update-info
 * view. It returns early when no view is attached. Otherwise it shows the loading view, runs the
 * request on the io scheduler and handles the result on the main thread. Success passes the
 * returned data to updateSuccess, and failure goes to showServerError or, for a thrown error,
 * showOkHttpError. The loading view is dismissed only on error or completion.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.entity.UserInfo;
import cn.mivarex.jkom.retrofit.ResultTBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UpdateInfoPresenterImpl  extends UpdateInfoContract.Presenter{
    @Override
    public void updateTestInfo(int userId,String testNo,int testType,String height,String weight,int userTag) {
        final UpdateInfoContract.View mView=getView();
        if(mView==null){
            return ;
        }
        mView.showLoadingView();
        // The contract's updateTestInfo maps onto the model's addTestInfo. Height and weight are
        // passed as the strings given, without parsing or checks.
        mModel.addTestInfo(userId,testNo,testType,height,weight,userTag).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResultTBean<UserInfo>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResultTBean<UserInfo> value) {
                            if(value.isSuccess()){
                                // Unlike the register paths in SetPwdPresenterImpl, this UserInfo
                                // is handed to the view without being saved through SPUtils here.
                                mView.updateSuccess(value.getData());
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
