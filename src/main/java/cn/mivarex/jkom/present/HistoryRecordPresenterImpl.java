/*
 * Fetches one page of history records from mModel using sort, page, page size, type and date
 * filters. The call runs on the io scheduler, and the page is delivered to getRecordsSuccess on
 * the main thread.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.entity.SingleRecord;
import cn.mivarex.jkom.retrofit.ResultTBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HistoryRecordPresenterImpl extends HistoryRecordContract.Presenter {

    @Override
    public void getRecords(int userId, String sort, int page, int pageSize, String type, String date) {
        final HistoryRecordContract.View view = getView();
        if (view == null) return;
        // Only page 1 (or any value of 0 or below) shows the loading view, and page 2 onward loads
        // without it. dismissLoadingView still runs when each request ends.
        if (page <= 1) {
            view.showLoadingView();
        }

        Observer<ResultTBean<List<SingleRecord>>> observer =
                new Observer<ResultTBean<List<SingleRecord>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultTBean<List<SingleRecord>> bean) {
                        if(bean.isSuccess()) {
                            view.getRecordsSuccess(bean.getData());
                        } else {
                            view.showServerError(bean.getCode(), bean.getMessage());
                        }
                    }

                    // Failures only dismiss the loading view; no message reaches the view.
                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        view.dismissLoadingView();
                    }
                };

        mModel.getHistoryRecord(userId, sort, page, pageSize, type, date).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
