package cn.mivarex.jkom.base;

import cn.mivarex.jkom.common.HttpUrls;
import cn.mivarex.jkom.retrofit.PostRequest_Interface;
import cn.mivarex.jkom.util.SPUtils;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of every presenter: holds the attached view and the server model shared by all of them.
 */
public abstract class BasePresenter<V> {

    /**
     * Header that carries the stored access token on every request.
     */
    public static final String TOKEN_HEADER = "accessToken";

    private static PostRequest_Interface model;

    protected PostRequest_Interface mModel = getModel();

    private V mView;

    /**
     * The one server model of the app, made on first use.
     */
    public static synchronized PostRequest_Interface getModel() {
        if (model == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header(TOKEN_HEADER, SPUtils.getAccessToken()).build()))
                    .build();
            model = new Retrofit.Builder()
                    .baseUrl(HttpUrls.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(PostRequest_Interface.class);
        }
        return model;
    }

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }
}
