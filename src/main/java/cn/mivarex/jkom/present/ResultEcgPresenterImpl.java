/*
 * Loads a user's ECG record and requests a share identifier, reporting both to the ECG result
 * view. Each method stops at once if getView() returns null. Otherwise it shows the loading view
 * and subscribes to the model's Observable, with the request on the io scheduler and the callbacks
 * on the Android main thread. A result whose isSuccess is true goes to getRecordSuccess or
 * getIdSuccess. Any other result goes to showServerError, and a thrown error goes to
 * showOkHttpError. onError and onComplete both dismiss the loading view.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.entity.EcgRecord;
import cn.mivarex.jkom.entity.ShareID;
import cn.mivarex.jkom.retrofit.ResultTBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ResultEcgPresenterImpl extends ResultEcgContract.Presenter{
    @Override
    public void getEcgRecord(int userId) {
         // The callbacks close over this captured view, so they report to the view that was
         // attached when the request started.
         final ResultEcgContract.View mView=getView();
        if(mView==null){
            return ;
        }
        mView.showLoadingView();
        // Unlike the body-record request, this one is keyed by userId alone.
        mModel.getEcgRecord(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultTBean<EcgRecord>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultTBean<EcgRecord> value) {
                        if(value.isSuccess()){
                            mView.getRecordSuccess(value.getData());
                        }else{
                            // The loading view stays up on this path until the stream completes.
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
    public void getShareId(int testerId, int dataId, int scalesType, int type, String unit) {
        final ResultEcgContract.View mView=getView();
        if(mView==null){
            return ;
        }
        mView.showLoadingView();
        // The five share arguments are forwarded unchanged to the model.
        mModel.share(testerId,dataId,scalesType,type,unit).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultTBean<ShareID>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultTBean<ShareID> resultTBean) {
                        if(resultTBean.isSuccess()){
                            // The view receives only the uuid taken from the ShareID payload.
                            mView.getIdSuccess(resultTBean.getData().getUuid());
                        }else{
                            mView.showServerError(resultTBean.getCode(),resultTBean.getMessage());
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
