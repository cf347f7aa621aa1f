/*
 * Connects the balance measurement screen to its presenter, which uploads a balance value for a
 * user; the view receives the saved BalanceRecord.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.base.BaseView;
import cn.mivarex.jkom.entity.BalanceRecord;

public class MeasureBalanceContract {
    public interface View extends BaseView {
        void addSuccess(BalanceRecord record);
    }

    abstract static class Presenter extends BasePresenter<View> {
        public abstract void addBalanceRecord(int userId, String balance);
    }
}
