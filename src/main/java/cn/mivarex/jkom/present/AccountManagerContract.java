/*
 * Declares the account-binding screen's contract. The View callbacks report third-party bind info,
 * bind, unbind and social login results, and the abstract Presenter lists the matching requests
 * that AccountManagerPresenterImpl carries out.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.base.BaseView;
import cn.mivarex.jkom.entity.OtherLoginBindInfo;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

import java.util.List;

public class AccountManagerContract {

    public interface View extends BaseView {
        void getBindingInfoSuccess(List<OtherLoginBindInfo> bindInfos);

        void bindingSuccess();

        void unboundSuccess();

        void otherLoginSuccess(PlatformDb platformDB);
    }

    /**
     * Package-private, so presenters for this contract can only be subclassed inside this package.
     */
    abstract static class Presenter extends BasePresenter<View> {
        public abstract void getBindingInfo(int userId);

        public abstract void binding(int type, String openId, String name,
                                     int sex, String photo, String unionId);

        public abstract void unbound(int userId, int type);

        public abstract void otherLogin(Platform platform);
    }
}
