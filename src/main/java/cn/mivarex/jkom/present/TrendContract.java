/*
 * Pairs the trend screen's View, which receives a TrendData page or the list of TrendModule
 * entries, with a Presenter that loads a user's modules and a page of trend data for one module.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.base.BaseView;
import cn.mivarex.jkom.entity.TrendData;
import cn.mivarex.jkom.entity.TrendModule;

import java.util.List;

public class TrendContract {
    public interface View extends BaseView{
        void getTrendSuccess(TrendData data);
        void getModulesSuccess(List<TrendModule> data);
    }
    static abstract class Presenter extends BasePresenter<TrendContract.View>{
        public abstract void getModules(int userId);
        /**
         * Subclasses may rename these parameters; TrendPresenterImpl calls them pageSize and date
         * but keeps the same order.
         */
        public abstract void getTrendByPage(int moduleId, int page, int pageAmount, String startData, int userId, int sort);
    }
}
