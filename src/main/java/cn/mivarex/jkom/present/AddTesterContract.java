/*
 * Contract for adding a tester or member. The View receives the created UserInfo or an uploaded
 * file path, and the Presenter declares the add and upload requests.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.base.BaseView;
import cn.mivarex.jkom.entity.UserInfo;

public class AddTesterContract {

    public interface View extends BaseView {
        void addSuccess(UserInfo userInfo);
        void uploadSuccess(String filePath);
    }

    /**
     * Both add requests take the same profile fields; in the implementation they differ only in
     * the model call made and in what is stored locally.
     */
    abstract static class Presenter extends BasePresenter<View> {
        public abstract void addTestInfo(int userId, String name, int age, String phone, String photoUrl, int sex);

        public abstract void addMember(int userId, String name, int age, String phone, String photoUrl, int sex);

        public abstract void uploadImage(String filePath);
    }
}
