/*
 * Connects the reback screen to its presenter, which sends an id and a string c; the view is told
 * only that the call succeeded.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.base.BaseView;

public class RebackContract {
    public interface View extends BaseView {
        void rebackSuccess();
    }

    abstract static class Presenter extends BasePresenter<View> {
        public abstract void reback(int id, String c);
    }
}
