/*
 * Declares the password-setting screen's contract. The View is told of success through
 * resetSuccess or registerSuccess. The Presenter resets a password, registers with phone and
 * password, or registers through bindRegister with code, type, openId, nickName and headPic added.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.base.BaseView;

public class SetPwdContract {
    public interface View extends BaseView{
        void resetSuccess();
        void registerSuccess();
    }
    static abstract class Presenter extends BasePresenter<SetPwdContract.View>{
        public abstract void resetPwd(String phone, String pwd);
        public abstract void register(String phone,String pwd);
        public abstract void bindRegister(String phone, String code, int type, String openId, String nickName,String headPic,String pwd);
    }
}
