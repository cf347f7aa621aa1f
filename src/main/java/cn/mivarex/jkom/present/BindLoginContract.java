/*
 * Contract for linking a phone login to a third-party account. The Presenter sends the phone, code
 * and social identity fields, and the View receives the logged-in UserInfo.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.base.BaseView;
import cn.mivarex.jkom.entity.UserInfo;

public class BindLoginContract {

    public interface View extends BaseView {
        void bindSuccess(UserInfo userInfo);
    }

    abstract static class Presenter extends BasePresenter<View> {
        public abstract void bindLogin(String phone, String code, int type,
                                       String openId, String nickname, String avatar, String unionId);

    }
}
