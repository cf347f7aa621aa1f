/*
 * Contract for the version check: the Presenter asks for update info for an app id and current
 * version code, and the View receives the resulting VersionUpdate.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.base.BaseView;
import cn.mivarex.jkom.entity.VersionUpdate;

public class AppVersionContract {

    public interface View extends BaseView {
        void getAppVersionSuccess(VersionUpdate versionUpdate);
    }

    abstract static class Presenter extends BasePresenter<View> {
        public abstract void getAppVersion(int appId, int versionCode);
    }
}
