/*
 * Contract for the discovery feed: the Presenter requests articles by type and count, and the View
 * receives the returned Article list.
 */
package cn.mivarex.jkom.present;

import cn.mivarex.jkom.base.BasePresenter;
import cn.mivarex.jkom.base.BaseView;
import cn.mivarex.jkom.entity.Article;

import java.util.List;

public class DiscoveryContract {

    public interface View extends BaseView {
        void getArticlesSuccess(List<Article> list);
    }

    abstract static class Presenter extends BasePresenter<View> {
        public abstract void getArticles(int type, int count);
    }
}
