/*
 * Creates and caches Retrofit service proxies for the app's HTTP API interfaces, with one static
 * field per interface. Each static getter checks its field, builds a Retrofit on the first call
 * and stores the proxy, so later calls return the same object. All getters use the okHttpClient
 * inherited from BaseHttpManager, a Gson converter and the RxJava 1 call adapter, so the interface
 * methods return rx Observables. All but one target the app server base URL: getWxUserApi targets
 * the WeChat SNS API, and getIndexApi alone uses a customized Gson.
 */
package com.garvavan.woodpersons.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garvavan.woodpersons.common.http.BaseHttpManager;
import com.garvavan.woodpersons.http.api.BuyApi;
import com.garvavan.woodpersons.http.api.CityApi;
import com.garvavan.woodpersons.http.api.HostSpecApi;
import com.garvavan.woodpersons.http.api.IndexApi;
import com.garvavan.woodpersons.http.api.ManageApi;
import com.garvavan.woodpersons.http.api.MsgApi;
import com.garvavan.woodpersons.http.api.NewsApi;
import com.garvavan.woodpersons.http.api.OperatorApi;
import com.garvavan.woodpersons.http.api.PlanApi;
import com.garvavan.woodpersons.http.api.ProductApi;
import com.garvavan.woodpersons.http.api.QueryWagonsApi;
import com.garvavan.woodpersons.http.api.RssApi;
import com.garvavan.woodpersons.http.api.SearchApi;
import com.garvavan.woodpersons.http.api.TrainApi;
import com.garvavan.woodpersons.http.api.UserApi;
import com.garvavan.woodpersons.http.api.UserCardApi;
import com.garvavan.woodpersons.http.api.UserManageProductApi;
import com.garvavan.woodpersons.http.api.WoodApi;
import com.garvavan.woodpersons.http.api.WoodComputerApi;
import com.garvavan.woodpersons.http.api.WxUserApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Extends BaseHttpManager for okHttpClient. The static getters below read it without
 * qualification, so it must be a static field visible here, and every proxy built here sends its
 * requests through that one client.
 */
public class HttpManager extends BaseHttpManager{

    /**
     * Cached proxies, each null until its matching getter first runs. Nothing in this class resets
     * them, so a proxy lives as long as the class stays loaded.
     */
    private static TrainApi mTrainApi;
    private static UserApi mUserApi;
    private static WxUserApi mWxUserApi;
    private static CityApi mCityApi;
    private static MsgApi  mMsgApi;
    private static WoodApi mWoodApi;
    private static RssApi mRssApi;
    private static SearchApi mSearchApi;
    private static OperatorApi mOperatorApi;
    private static IndexApi mIndexApi;
    private static UserManageProductApi mUserManageProductApi;
    private static ProductApi mProductApi;
    private static HostSpecApi mHostSpecApi;
    private static WoodComputerApi mWoodComputerApi;
    private static QueryWagonsApi mQueryWagonsApi;
    private static PlanApi mPlanApi;
    private static UserCardApi mUserCardApi;
    private static NewsApi mNewsApi;
    private static BuyApi mBuyApi;
    private static ManageApi mManageApi;

    /**
     * Holder idiom: the JVM initializes this nested class only when getInstance first reads
     * instance, and it serializes class initialization, so exactly one HttpManager is created,
     * lazily and without explicit locking.
     */
    private static class SingletionInternalClassHolder {
        /**
         * Created when the holder class initializes, which happens on the first getInstance call.
         */
        private static final HttpManager instance = new HttpManager();
    }


    /**
     * Private so that the holder's instance is the only one; there is nothing to set up because
     * all state is static.
     */
    private HttpManager(){
    }

    /**
     * The API getters are static and never touch this instance, so callers need not call
     * getInstance before using them.
     */
    public static HttpManager getInstance(){
        return SingletionInternalClassHolder.instance;
    }


    /**
     *
     * 火车信息接口
     * @return
     */
    public static TrainApi getTrainApi(){
        // The build runs on first use only. After that, the base URL and converters chosen below
        // stay fixed for as long as the field holds the proxy.
        if(mTrainApi == null){
            // Retrofit.create returns a proxy whose annotated relative paths resolve against the
            // base URL, and build() throws unless the base URL ends with a slash. For example, the
            // path WoodBuy/addBuyData on a proxy built this way becomes
            // .../public/index.php/WoodBuy/addBuyData.
            mTrainApi = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("https://appserver.example/public/index.php/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(TrainApi.class);
        }
        // Every call after the first returns this same proxy, so callers may keep the reference.
        return mTrainApi;
    }



    /**
     *
     * 用户中心接口
     * @return
     */
    public static UserApi getUserApi(){
        // Each getter builds its own Retrofit instead of sharing one, so the proxies share only
        // okHttpClient and its settings. That is why the converter can differ per interface, as
        // getIndexApi shows.
        if(mUserApi == null){
            mUserApi = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("https://appserver.example/public/index.php/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(UserApi.class);
        }
        return mUserApi;
    }

    /**
     * 微信接口
     * @return
     */
    public static WxUserApi getWxUserApi(){
        // This is the only getter with a different host: WxUserApi paths resolve under the WeChat
        // sns/ path, not the app server.
        if(mWxUserApi == null){
            // The shared okHttpClient is used here too, so whatever interceptors or timeouts it
            // carries also apply to WeChat requests.
            mWxUserApi = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("https://api.weixin.qq.com/sns/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(WxUserApi.class);
        }
        return mWxUserApi;
    }

    /**
     * 城市，港口接口列表
     * @return
     */
    public static CityApi getCityApi(){
        // Serves the three Port calls declared in CityApi; for example, saveHistoryCityData posts
        // token and portid to the base URL plus Port/portChange.
        if(mCityApi == null){
            mCityApi = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("https://appserver.example/public/index.php/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(CityApi.class);
        }
        return mCityApi;
    }

    /**
     * 消息接口列表
     * @return
     */
    public static MsgApi getMsgApi(){
        if(mMsgApi == null){
            mMsgApi = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("https://appserver.example/public/index.php/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(MsgApi.class);
        }
        return mMsgApi;
    }

    /**
     * 木排接口列表
     * @return
     */
    public static WoodApi getWoodApi(){
        if(mWoodApi == null){
            mWoodApi = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("https://appserver.example/public/index.php/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(WoodApi.class);
        }
        return mWoodApi;
    }


    /**
     * rss 列表
     * @return
     */
    public static RssApi getRssApi(){
        if(mRssApi == null){
            mRssApi = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("https://appserver.example/public/index.php/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(RssApi.class);
        }
        return mRssApi;
    }

    /**
     * 搜索的接口列表
     * @return
     */
    public static SearchApi getSearchApi(){
        if(mSearchApi == null){
            mSearchApi = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("https://appserver.example/public/index.php/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(SearchApi.class);
        }
        return mSearchApi;
    }


    /**
     * 发布运营信息接口
     * @return
     */
    public static OperatorApi getOperatorApi(){
        if(mOperatorApi == null){
            mOperatorApi = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("https://appserver.example/public/index.php/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(OperatorApi.class);
        }
        return mOperatorApi;
    }

    /**
     * 首页信息接口
     * @return
     */
    public static IndexApi getIndexApi(){
        // Unlike every other getter, IndexApi gets a Gson built here instead of the converter's
        // default one.
        if(mIndexApi == null){
            // The pattern makes Gson read and write java.util.Date fields as text in
            // year-month-day hour:minute:second form. serializeNulls makes Gson write null fields
            // as JSON null rather than drop them when it serializes.
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .serializeNulls()
                    .create();
            // Passing gson here is what applies that configuration; create() without an argument
            // would build a default Gson.
            mIndexApi = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("https://appserver.example/public/index.php/")
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(IndexApi.class);
        }
        return mIndexApi;
    }

    /**
     *
     * 用户发布的商品管理的接口
     * @return
     */
    public static UserManageProductApi getUserManageProductApi(){
        if(mUserManageProductApi == null){
            mUserManageProductApi = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("https://appserver.example/public/index.php/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(UserManageProductApi.class);
        }
        return mUserManageProductApi;
    }

    /**
     *
     * 商品的接口
     * @return
     */
    public static ProductApi getProductApi(){
        if(mProductApi == null){
            // GsonConverterFactory.create() with no argument uses a plain default Gson, so
            // ProductApi responses get no custom date pattern, unlike IndexApi.
            mProductApi = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("https://appserver.example/public/index.php/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ProductApi.class);
        }
        return mProductApi;
    }

    /**
     *
     * 我的规格接口的接口
     * @return
     */
    public static HostSpecApi getHostSpecApi(){
        if(mHostSpecApi == null){
            // RxJavaCallAdapterFactory.create() yields Observables that run the HTTP call
            // synchronously on the subscribing thread, so callers choose that thread with
            // subscribeOn.
            mHostSpecApi = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("https://appserver.example/public/index.php/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(HostSpecApi.class);
        }
        return mHostSpecApi;
    }

    /**
     * 木排计算器的接口
     * @return
     */
    public static WoodComputerApi getWoodComputerApi(){
        if(mWoodComputerApi == null){
            // The returned Observables are cold: each subscription makes a new request, so
            // subscribing twice to the result of one call posts twice.
            mWoodComputerApi = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("https://appserver.example/public/index.php/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(WoodComputerApi.class);
        }
        return mWoodComputerApi;
    }

    /**
     * 查询车皮的接口
     * @return
     */
    public static QueryWagonsApi getQueryWagonsApi(){
        if(mQueryWagonsApi == null){
            mQueryWagonsApi = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("https://appserver.example/public/index.php/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(QueryWagonsApi.class);
        }
        return mQueryWagonsApi;
    }

    /**
     * 发布计划的接口
     * @return
     */
    public static PlanApi getPlanApi(){
        if(mPlanApi == null){
            // The base URL string is repeated literally in each getter, so moving the app server
            // means editing every one of them.
            mPlanApi = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("https://appserver.example/public/index.php/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(PlanApi.class);
        }
        return mPlanApi;
    }

    /**
     *
     *  我的名片接口
     * @return
     */
    public static UserCardApi getUserCardApi(){
        if(mUserCardApi == null){
            mUserCardApi = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("https://appserver.example/public/index.php/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(UserCardApi.class);
        }
        return mUserCardApi;
    }

    /**
     *
     *  新闻接口
     * @return
     */
    public static NewsApi getNewsApi(){
        if(mNewsApi == null){
            mNewsApi = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("https://appserver.example/public/index.php/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(NewsApi.class);
        }
        return mNewsApi;
    }
    /**
     *
     *  求购接口
     * @return
     */
    public static BuyApi getBuyApi(){
        if(mBuyApi == null){
            // BuyApi posts form fields such as token and buyid. The form encoding comes from the
            // interface annotations, not from anything set here.
            mBuyApi = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("https://appserver.example/public/index.php/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(BuyApi.class);
        }
        return mBuyApi;
    }

    /**
     *
     * 人员管理接口
     * @return
     */
    public static ManageApi getManageApi(){
        if(mManageApi == null){
            mManageApi = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl("https://appserver.example/public/index.php/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ManageApi.class);
        }
        // If the build throws, the exception propagates before the assignment, so the field stays
        // null and the next call tries again.
        return mManageApi;
    }
}
