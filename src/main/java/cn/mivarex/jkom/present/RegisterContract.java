/*
 * Connects the registration screen to its presenter, which checks a phone number; the view gets a
 * success signal with no data.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.base.BaseView;

public class RegisterContract {
    public interface View extends BaseView {
        void checkSuccess();
    }

    abstract static class Presenter extends BasePresenter<View> {
        public abstract void checkRegister(String phone);
    }
}
