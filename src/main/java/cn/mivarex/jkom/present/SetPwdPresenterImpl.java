/*
 * Runs the three password-related requests (reset, register and bindRegister) against the model
 * and reports the outcome to the set-password view. Each method returns early when no view is
 * attached, shows the loading view, runs the request on the io scheduler and handles results on
 * the main thread. The two register paths share one success handling. They store the returned
 * UserInfo's access token, user id and the whole UserInfo through SPUtils, and only then call
 * registerSuccess. Server failures go to showServerError and thrown errors to showOkHttpError,
 * while onError and onComplete dismiss the loading view.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.entity.UserInfo;
import cn.mivarex.jkom.retrofit.ResultTBean;
import cn.mivarex.jkom.util.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SetPwdPresenterImpl  extends SetPwdContract.Presenter{
    @Override
    public void resetPwd(String phone, String pwd) {
        // The view is fixed here for the whole request; the anonymous observer uses this
        // reference.
        final SetPwdContract.View mView=getView();
        if(mView==null){
            return ;
        }
        mView.showLoadingView();
        // resetPwd reads no data from the response, so the raw ResultTBean type is enough; only
        // isSuccess, code and message are used.
        mModel.resetPwd(phone,pwd).subscribeOn(Schedulers.io())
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

    @Override
    public void register(String phone,String pwd) {
        final SetPwdContract.View mView=getView();
        if(mView==null){
            return ;
        }
        mView.showLoadingView();
        // subscribeOn puts the request on an io thread; observeOn brings each callback back to the
        // main thread before it saves data or touches the view.
        mModel.register(phone,pwd).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultTBean<UserInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultTBean<UserInfo> value) {
                        if(value.isSuccess()){
                            // The token, the user id and the full user info are saved before the
                            // view hears of success, so anything registerSuccess starts can
                            // already read them from SPUtils.
                            SPUtils.saveAccessToken(value.getData().getAccessToken());
                            SPUtils.saveUserId(value.getData().getUserId());
                            SPUtils.saveUserInfo(value.getData());
                            mView.registerSuccess();
                        }else{
                            // Nothing is saved when the server reports failure; the stored values
                            // stay as they were.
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

    @Override
    public void bindRegister(String phone, String code, int type, String openId, String nickName,String headPic,String pwd) {
        final SetPwdContract.View mView=getView();
        if(mView==null){
            return ;
        }
        mView.showLoadingView();
        // All seven arguments go to the model's bindRegister unchanged, in the same order as this
        // method's parameters.
        mModel.bindRegister(phone,code,type,openId,nickName,headPic,pwd).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultTBean<UserInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultTBean<UserInfo> value) {
                        if(value.isSuccess()){
                            // Same storing order as in register: token, then user id, then the
                            // whole UserInfo, and only then the view callback.
                            SPUtils.saveAccessToken(value.getData().getAccessToken());
                            SPUtils.saveUserId(value.getData().getUserId());
                            SPUtils.saveUserInfo(value.getData());
                            // bindRegister reports success through registerSuccess too, so the
                            // view cannot tell the two register paths apart.
                            mView.registerSuccess();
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
