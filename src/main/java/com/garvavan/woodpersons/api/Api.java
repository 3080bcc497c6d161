/*
 * Creates Retrofit ApiService instances per host type on an OkHttp client that adds a JSON
 * Content-Type header, logs full bodies, uses a 100 MiB disk cache and rewrites Cache-Control by
 * connectivity. getDefault and getLoginApi each build an Api lazily the first time a host type is
 * asked for, and return the same service after that. Every instance shares the single Cache from
 * sharedCache. getCacheControl gives callers a Cache-Control value chosen by current connectivity,
 * which the rewrite interceptor then acts on.
 */
package com.garvavan.woodpersons.api;

import android.text.TextUtils;
import android.util.SparseArray;

import com.garvavan.woodpersons.MyApp;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.common.baseapp.BaseApplication;
import com.garvavan.woodpersons.common.commonutils.NetWorkUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services with one Api per hostType in each of two caches. getDefault and
 * getLoginApi never share an instance; both register Gson conversion.
 */
public class Api {

    /**
     * Keyed by hostType for getDefault; TYPE_COUNT is only the initial capacity, and the
     * SparseArray grows if more keys arrive.
     */
    private static SparseArray<Api> sRetrofitManager = new SparseArray<>(HostType.TYPE_COUNT);
    private static SparseArray<Api> sRetrofitManagers = new SparseArray<>(HostType.TYPE_COUNT);
    //读超时长，单位：毫秒
    public static final int READ_TIME_OUT = 7676;
    //连接时长，单位：毫秒
    public static final int CONNECT_TIME_OUT = 7676;
    public Retrofit retrofit;
    public OkHttpClient okHttpClient;
    /**
     * Set only by the two-argument constructor and returned by getDefault.
     */
    public ApiService movieService;
    /**
     * Set only by the one-argument constructor and returned by getLoginApi; each instance fills
     * just one of these two fields.
     */
    public ApiService movieServices;
    public ApiService mu;
    /**
     * 设缓存有效期为两天
     */
    private static final long CACHE_STALE_SEC = 60 * 60 * 24 * 2;
    /**
     * 查询缓存的Cache-Control设置，为if-only-cache时只查询缓存而不会请求服务器，max-stale可以配合设置缓存失效时间
     * max-stale 指示客户机可以接收超出超时期间的响应消息。如果指定max-stale消息的值，那么客户机可以接收超出超时期指定值之内的响应消息。
     */
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + CACHE_STALE_SEC;

    /**
     * 查询网络的Cache-Control设置，头部Cache-Control设为max-age=0
     * (假如请求了服务器并在a时刻返回响应结果，则在max-age规定的秒数内，浏览器将不会发送对应的请求到服务器，数据由缓存直接返回)时则不会使用缓存而请求服务器
     */
    private static final String CACHE_CONTROL_AGE = "max-age=0";

    /**
     * Static so that every Api in both maps uses one Cache object; OkHttp does not allow two Cache
     * objects to use one directory at the same time.
     */
    private static Cache sCache;

    /**
     * Synchronized so that concurrent first calls still create only one Cache; the directory and
     * size from the first call are kept, and later arguments are ignored.
     */
    private static synchronized Cache sharedCache(File directory, long size) {
        if (sCache == null) {
            sCache = new Cache(directory, size);
        }
        return sCache;
    }

    private Api(int hostType, String token) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        //设置缓存路径
        File httpCacheDirectory = new File(MyApp.getAppContext().getCacheDir(), "cache");
        //设置缓存 100M
        int cacheSize = 100 * 1024 * 1024; // 100 MiB
        Cache cache = sharedCache(httpCacheDirectory, cacheSize);

        // Adds only a Content-Type: application/json header; addHeader appends, so a Content-Type
        // already on the request is kept alongside it.
        Interceptor mTokenInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request authorised = originalRequest.newBuilder()
                        .addHeader("Content-Type", "application/json")
                        .build();
                return chain.proceed(authorised);
            }
        };

        // Application interceptors run in the order added, so cache rewriting sees each call first
        // and logging sees the added header. The rewrite interceptor is also registered as a
        // network interceptor, where it sees only responses fetched from the server and sets the
        // Cache-Control that the cache then stores.
        okHttpClient = new OkHttpClient.Builder()
                .readTimeout(Api.READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(Api.CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .addInterceptor(mRewriteCacheControlInterceptor)
                .addNetworkInterceptor(mRewriteCacheControlInterceptor)
                .addInterceptor(mTokenInterceptor)
                .addInterceptor(logging)
                .cache(cache)
                .build();
        // getHost must return a full URL ending in "/", which Retrofit's baseUrl requires.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ApiConstants.getHost(hostType))
                .build();
        movieService = retrofit.create(ApiService.class);
    }

    public static ApiService getDefault(int hostType) {
        String token = LoginManager.getUserToken();
        // Created once per host type; for example, two calls with MCR_HOST_TYPE return the same
        // ApiService.
        Api retrofitManager = sRetrofitManager.get(hostType);
        if (retrofitManager == null) {
            retrofitManager = new Api(hostType, token);
            sRetrofitManager.put(hostType, retrofitManager);
        }
        return retrofitManager.movieService;
    }

    /**
     * 没有返回token的情况
     */
    private Api(int hostType) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        //设置缓存路径
        File httpCacheDirectory = new File(MyApp.getAppContext().getCacheDir(), "cache");
        //设置缓存 100M
        int cacheSize = 100 * 1024 * 1024; // 100 MiB
        Cache cache = sharedCache(httpCacheDirectory, cacheSize);

        Interceptor mTokenInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request authorised = originalRequest.newBuilder()
                        .addHeader("Content-Type", "application/json")
                        .build();
                return chain.proceed(authorised);
            }
        };

        okHttpClient = new OkHttpClient.Builder()
                .readTimeout(Api.READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(Api.CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .addInterceptor(mRewriteCacheControlInterceptor)
                .addNetworkInterceptor(mRewriteCacheControlInterceptor)
                .addInterceptor(mTokenInterceptor)
                .addInterceptor(logging)
                .cache(cache)
                .build();

        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ApiConstants.getHost(hostType))
                .build();
        // Stored in movieServices, the field getLoginApi reads; movieService stays null on these
        // instances.
        movieServices = retrofit.create(ApiService.class);

    }

    /**
     * Same lazy per-host caching as getDefault, but kept in sRetrofitManagers and without reading
     * a token.
     */
    public static ApiService getLoginApi(int hostType) {

        Api retrofitManager = sRetrofitManagers.get(hostType);
        if (retrofitManager == null) {
            retrofitManager = new Api(hostType);
            sRetrofitManagers.put(hostType, retrofitManager);
        }
        return retrofitManager.movieServices;
    }


    /**
     * Field initializers run before any constructor body, so this interceptor is already set when
     * either constructor passes it to the builder.
     */
    private final Interceptor mRewriteCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The request's own Cache-Control, an empty string when the caller set none; online
            // responses get it copied back below.
            String cacheControl = request.cacheControl().toString();
            // Offline, a request with no Cache-Control is forced to the network, while one with
            // any directive, such as getCacheControl's offline value, is forced to be answered
            // from the cache.
            if (!NetWorkUtils.isNetConnected(BaseApplication.getAppContext())) {
                request = request.newBuilder()
                        .cacheControl(TextUtils.isEmpty(cacheControl) ? CacheControl.FORCE_NETWORK : CacheControl.FORCE_CACHE)
                        .build();

            }
            Response originalResponse = chain.proceed(request);
            if (NetWorkUtils.isNetConnected(BaseApplication.getAppContext())) {
                return originalResponse.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                // Offline responses are marked public with max-stale=172800, that is 60·60·24·2
                // seconds, so stored data up to two days past expiry can still be used.
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, " + CACHE_CONTROL_CACHE)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    };

    /**
     * Connectivity is checked when this is called, so the value reflects the network state as the
     * request is built, not as it is sent.
     */
    public static String getCacheControl() {
        return NetWorkUtils.isNetConnected(BaseApplication.getAppContext()) ? CACHE_CONTROL_AGE : CACHE_CONTROL_CACHE;
    }


}
