/*
 * Pairs the settings screen's View, told of success through resetSuccess, with a Presenter that
 * resets a user's test data.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.base.BaseView;

public class SettingContract {
    public interface View extends BaseView{
       void resetSuccess();
    }
    static abstract class Presenter extends BasePresenter<SettingContract.View>{
        public abstract void resetTestData(int userId);
    }
}
