/*
 * Pairs the screen for editing test information, whose View receives the updated UserInfo, with a
 * Presenter that sends one user's test number, test type, height, weight and tag.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.base.BaseView;
import cn.mivarex.jkom.entity.UserInfo;

public class UpdateInfoContract {
    public interface View extends BaseView{
         void updateSuccess(UserInfo user);
    }
    static abstract class Presenter extends BasePresenter<UpdateInfoContract.View>{
         public abstract void updateTestInfo(int userId,String testNo,int testType,String height,String weight,int userTag);
    }
}
