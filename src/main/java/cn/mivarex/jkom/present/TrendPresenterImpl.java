/*
 * Loads trend data for the trend view in two requests: the list of modules for a user, and one
 * page of trend records for a chosen module. Each method takes the view once, returns if it is
 * null, subscribes on the io scheduler and observes on the main thread. A successful ResultTBean
 * hands its data to getModulesSuccess or getTrendSuccess, and a failed one goes to
 * showServerError. A thrown error goes to showOkHttpError. Only getTrendByPage shows the loading
 * view before it starts, while both methods dismiss it in onError and onComplete.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.entity.TrendData;
import cn.mivarex.jkom.entity.TrendModule;
import cn.mivarex.jkom.retrofit.ResultTBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TrendPresenterImpl extends TrendContract.Presenter{
    @Override
    public void getTrendByPage(int moduleId, int page, int pageSize, String date, int userId, int sort) {
        final TrendContract.View mView=getView();
        if(mView==null){
            return ;
        }
        mView.showLoadingView();
        mModel.getTrendRecordByModule(moduleId,page,pageSize,date,userId,sort).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultTBean<TrendData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultTBean<TrendData> value) {
                        if(value.isSuccess()){
                            // The whole TrendData of this page goes to the view; nothing is merged
                            // with earlier pages here.
                            mView.getTrendSuccess(value.getData());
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
    public void getModules(int userId) {
        final TrendContract.View mView=getView();
        if(mView==null){
            return ;
        }
        // No showLoadingView call comes before this request, yet onError and onComplete below
        // still call dismissLoadingView.
        mModel.getTrendMoudle(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultTBean<List<TrendModule>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultTBean<List<TrendModule>> value) {
                        if(value.isSuccess()){
                            // The module list is passed as returned, with no filtering or sorting
                            // here.
                            mView.getModulesSuccess(value.getData());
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
