/*
 * Connects the body measurement screen to its presenter, which uploads a record from a user id, a
 * type code, sex and weight; the view receives the saved BodyRecord.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.base.BaseView;
import cn.mivarex.jkom.entity.BodyRecord;

public class MeasureBodyContract {
    public interface View extends BaseView {
        void addSuccess(BodyRecord record);
    }

    abstract static class Presenter extends BasePresenter<View> {
        public abstract void addBodyRecord(int userId, int type, String sex, String weight);
    }

}
