/*
 * Loads the members of a user and deletes a member by id, reporting to the members view. Both
 * methods share one flow: stop if no view is attached, show the loading view, run the model's call
 * on the io scheduler and observe it on the main thread. A successful result then goes to the view
 * and a rejected one goes to showServerError. delSuccess carries no data, and this class does not
 * reload the list after a deletion.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.entity.UserInfo;
import cn.mivarex.jkom.retrofit.ResultTBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MembersPresenterImpl extends MembersContract.Presenter {
    @Override
    public void getMemebers(int userId) {
        MembersContract.View view = getView();
        if (view == null) return;
        view.showLoadingView();
        mModel.getMembers(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultTBean<List<UserInfo>>>() {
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
                    public void onNext(ResultTBean<List<UserInfo>> result) {
                        if (result.isSuccess()) {
                            // The list from the response is handed to the view as received, with
                            // no filtering here.
                            view.getSuccess(result.getData());
                        } else {
                            view.showServerError(result.getCode(), result.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    public void delMemeber(int id) {
        MembersContract.View view = getView();
        if (view == null) return;
        view.showLoadingView();
        // The response is observed as a raw ResultTBean, because only its success flag, code and
        // message are read, never its data.
        mModel.delMember(id)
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
                    public void onNext(ResultTBean result) {
                        if (result.isSuccess()) {
                            // The view learns only that the deletion was accepted; it receives no
                            // id and no updated list.
                            view.delSuccess();
                        } else {
                            view.showServerError(result.getCode(), result.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }
}
