/*
 * Connects the member list screen to its presenter: the presenter loads a user's members or
 * deletes one by id, and the view receives the list or a bare deletion signal.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.base.BaseView;
import cn.mivarex.jkom.entity.UserInfo;

import java.util.List;

public class MembersContract {
    public interface View extends BaseView {
        void delSuccess();

        void getSuccess(List<UserInfo> list);
    }

    abstract static class Presenter extends BasePresenter<View> {
        public abstract void delMemeber(int id);

        public abstract void getMemebers(int userId);
    }

}
