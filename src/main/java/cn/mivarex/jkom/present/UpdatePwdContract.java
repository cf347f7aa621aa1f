/*
 * Pairs the change-password screen's View, told of success through updateSuccess, with a Presenter
 * that changes a user's password from an old one to a new one.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.base.BaseView;

public class UpdatePwdContract {
    public interface View extends BaseView{
        void updateSuccess();
    }
    static abstract class Presenter extends BasePresenter<UpdatePwdContract.View>{
        public abstract void updatePwd(int userId, String old,String newPwd);
    }
}
