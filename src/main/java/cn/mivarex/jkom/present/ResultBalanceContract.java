/*
 * Connects the balance result screen to its presenter, which fetches one balance record by id and
 * requests a share id; the view receives the record, or the share id as a string.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.base.BaseView;
import cn.mivarex.jkom.entity.BalanceRecord;

public class ResultBalanceContract {
    public interface View extends BaseView {
        void getIdSuccess(String id);

        void getRecordSuccess(BalanceRecord record);
    }

    abstract static class Presenter extends BasePresenter<View> {
        public abstract void getBalanceRecord(int id);

        public abstract void getShareId(int testerId, int dataId, int scalesType, int type, String unit);

    }
}
