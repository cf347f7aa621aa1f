/*
 * Contract for the record history list: the Presenter requests a sorted, paged and filtered set of
 * SingleRecord entries, and the View receives each page.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.base.BaseView;
import cn.mivarex.jkom.entity.SingleRecord;

import java.util.List;

public class HistoryRecordContract {

    public interface View extends BaseView {
        void getRecordsSuccess(List<SingleRecord> records);
    }

    abstract static class Presenter extends BasePresenter<View> {
        public abstract void getRecords(int userId, String sort, int page,
                                        int pageSize, String type, String date);
    }
}
