/*
 * Connects the ECG measurement screen to its presenter, which uploads ECG data with a time string
 * for a user; the view receives the saved EcgRecord.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.base.BaseView;
import cn.mivarex.jkom.entity.EcgRecord;

public class MeasureEcgContract {
    public interface View extends BaseView {
        void addSuccess(EcgRecord record);
    }

    abstract static class Presenter extends BasePresenter<View> {
        public abstract void addEcgRecord(int userId, String time, String ecgData);
    }
}
