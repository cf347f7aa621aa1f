/*
 * Contract for the home screen. The Presenter requests home data for a user and date, plus that
 * user's member list, and the View receives either a HomeData or a list of UserInfo.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.base.BaseView;
import cn.mivarex.jkom.entity.HomeData;
import cn.mivarex.jkom.entity.UserInfo;

import java.util.List;

public class HomeContract {

    public interface View extends BaseView {
        void getHomeDataSuccess(HomeData homeData);

        void getMemebersSuccess(List<UserInfo> userInfos);
    }

    abstract static class Presenter extends BasePresenter<View> {
        public abstract void getHomeData(int userId, String date);

        public abstract void getMemebers(int userId);

    }
}
