/*
 * Loads articles of a given type and count from mModel on the io scheduler and delivers them to
 * getArticlesSuccess on the main thread. A server failure is reported through showServerError.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.entity.Article;
import cn.mivarex.jkom.retrofit.ResultTBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DiscoveryPresenterImpl extends DiscoveryContract.Presenter {

    @Override
    public void getArticles(int type, int count) {
        final DiscoveryContract.View view = getView();
        if (view == null) return;
        view.showLoadingView();

        Observer<ResultTBean<List<Article>>> observer =
                new Observer<ResultTBean<List<Article>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultTBean<List<Article>> bean) {
                        // On success bean.getData() is handed over unchanged. An unsuccessful
                        // reply still ends with onComplete, which dismisses the loading view.
                        if(bean.isSuccess()) {
                            view.getArticlesSuccess(bean.getData());
                        } else {
                            view.showServerError(bean.getCode(), bean.getMessage());
                        }
                    }

                    // A failed request here only dismisses the loading view; no error message is
                    // passed to the view.
                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        view.dismissLoadingView();
                    }
                };

        mModel.getArticles(type, count).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
