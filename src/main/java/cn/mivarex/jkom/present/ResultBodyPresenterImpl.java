/*
 * Fetches one body record and one share identifier through the inherited model and passes the
 * results to the result-body view. Both methods follow the same steps. They get the view and stop
 * if there is none, show the loading view, and run the model's Observable on the io scheduler
 * while delivering callbacks on the Android main thread. A successful ResultTBean goes to a
 * success callback on the view, an unsuccessful one to showServerError with its code and message,
 * and a thrown error to showOkHttpError with its localized message. The loading view is dismissed
 * in onError and onComplete, never in onNext.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.entity.BodyRecord;
import cn.mivarex.jkom.entity.ShareID;
import cn.mivarex.jkom.retrofit.ResultTBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ResultBodyPresenterImpl extends ResultBodyContract.Presenter{

    @Override
    public void getBodyRecord(final int id,final String date,final int userId) {
        // The view is read once and kept in this final local, so every callback below talks to
        // this same view instead of calling getView() again.
        final ResultBodyContract.View mView=getView();
        // With no attached view there is nothing to report to, so the request is not even started.
        if(mView==null){
            return ;
        }
        mView.showLoadingView();
        // The three arguments are passed to the model unchanged. subscribeOn keeps the request off
        // the main thread, and observeOn moves all four callbacks onto it so they can touch the
        // view.
        mModel.getBodyRecord(id,date,userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultTBean<BodyRecord>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultTBean<BodyRecord> value) {
                        if(value.isSuccess()){
                            mView.getRecordSuccess(value.getData());
                        }else{
                            // A server-side failure leaves the loading view showing here; it is
                            // removed only when onComplete or onError runs.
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
        final ResultBodyContract.View mView=getView();
        if(mView==null){
            return ;
        }
        mView.showLoadingView();
        // testerId, dataId, scalesType, type and unit go to the model's share call as given.
        mModel.share(testerId,dataId,scalesType,type,unit).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultTBean<ShareID>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultTBean<ShareID> resultTBean) {
                        if(resultTBean.isSuccess()){
                            // Only the uuid field of the returned ShareID reaches the view.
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
