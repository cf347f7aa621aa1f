/*
 * Connects the body result screen to its presenter, which fetches a body record by user id, string
 * id and type and requests a share id; the view receives the BodyRecord or the share id string.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.base.BaseView;
import cn.mivarex.jkom.entity.BodyRecord;

public class ResultBodyContract {
    public interface View extends BaseView {
        void getIdSuccess(String id);

        void getRecordSuccess(BodyRecord record);
    }

    abstract static class Presenter extends BasePresenter<View> {
        public abstract void getBodyRecord(int userId, String id, int type);

        public abstract void getShareId(int testerId, int dataId, int scalesType, int type, String unit);
    }
}
