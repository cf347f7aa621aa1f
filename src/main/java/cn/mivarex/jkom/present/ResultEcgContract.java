/*
 * Pairs the ECG result screen's View, which receives an EcgRecord or a share id string, with a
 * package-private Presenter built on BasePresenter that requests them.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.base.BaseView;
import cn.mivarex.jkom.entity.EcgRecord;

public class ResultEcgContract {
    public interface View extends BaseView{
        void getRecordSuccess(EcgRecord data);
        void getIdSuccess(String id);
    }
    static abstract class Presenter extends BasePresenter<ResultEcgContract.View>{
        public abstract void getEcgRecord(int userId);
        public abstract void getShareId(int testerId, int dataId, int scalesType, int type, String unit);
    }
}
