/*
 * Pairs the login screen's callbacks with its presenter: the view receives the logged-in UserInfo
 * or, when a third-party login is refused, the platform's stored data, while the presenter offers
 * phone-and-password and platform login.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.base.BaseView;
import cn.mivarex.jkom.entity.UserInfo;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

public class LoginContract {
    public interface View extends BaseView {
        void loginSuccess(UserInfo userInfo);

        void otherLoginFailure(PlatformDb platformDb);
    }

    /**
     * Package-private, so only presenters in this package can extend it.
     */
    abstract static class Presenter extends BasePresenter<View> {
        public abstract void login(String telephone, String pwd);

        public abstract void otherLogin(Platform platform);
    }
}
