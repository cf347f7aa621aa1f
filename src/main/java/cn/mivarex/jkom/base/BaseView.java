/*
 * Callbacks a view implements for loading state and request errors.
 */
package cn.mivarex.jkom.base;

public interface BaseView {

    void showLoadingView();

    void dismissLoadingView();

    void showServerError(String code, String msg);

    void showOkHttpError(String e);
}
