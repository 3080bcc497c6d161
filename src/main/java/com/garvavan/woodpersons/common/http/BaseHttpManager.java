/*
 * Builds one shared OkHttp client and one Retrofit service on top of it, and signs outgoing
 * requests. Every request passes through the application interceptors in the order they were
 * added. The common-parameter step adds versioncode, platform, a nonce and a sign value to GET
 * queries and form POST bodies. The cache step rewrites Cache-Control according to connectivity, a
 * header step adds a JSON Content-Type, and the last step may move the request to a host named by
 * a system property. init() must run before getHttpApi(), since the Retrofit instance is built on
 * the static client, and addParamsToMultipartBodyCs applies the same signing to multipart bodies.
 */
package com.garvavan.woodpersons.common.http;

import android.text.TextUtils;
import android.util.Log;

import com.garvavan.woodpersons.common.baseapp.BaseApplication;
import com.garvavan.woodpersons.common.commonutils.NetWorkUtils;
import com.garvavan.woodpersons.common.security.WxSignUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseHttpManager {

    /**
     * Shared by every instance; set by the first init() call and read by getHttpApi().
     */
    public static OkHttpClient okHttpClient;
    /**
     * Both timeouts are passed to the builder in milliseconds.
     */
    public static final int READ_TIME_OUT = 7676;
    public static final int CONNECT_TIME_OUT = 7676;
    /**
     * Two days in seconds: 60 * 60 * 24 * 2 = 172800, used as max-stale for offline responses.
     */
    private static final long CACHE_STALE_SEC = 60 * 60 * 24 * 2;
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + CACHE_STALE_SEC;
    private static final String CACHE_CONTROL_AGE = "max-age=0";

    /**
     * Built from the first class and base URL handed to getHttpApi(); later calls return this same
     * object whatever they pass.
     */
    private static BaseApi mBaseApi;

    /**
     * Does nothing once the static client exists, so only the first init() across all instances
     * builds it, and it uses that instance's interceptor fields.
     */
    public void init() {
        if (okHttpClient == null) {
            //缓存
            File cacheFile = new File(BaseApplication.getAppContext().getCacheDir(), "cache");
            // Disk cache capped at 1024 * 1024 * 100 = 104857600 bytes (100 MiB) in a folder under
            // the app cache directory.
            Cache cache = new Cache(cacheFile, 1024 * 1024 * 100);
            // Adds a JSON Content-Type header to every request; addHeader appends a value instead
            // of replacing any existing one.
            Interceptor mTokenInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request originalRequest = chain.request();

                    Request updatedRequest = originalRequest.newBuilder()
                            .addHeader("Content-Type", "application/json")
                            .build();
                    return chain.proceed(updatedRequest);
                }
            };

            // Application interceptors run in the order added, so parameters are signed before the
            // URL is redirected, and the redirect happens before OkHttp's cache lookup, so cached
            // entries are keyed by the final URL. The cache step is also registered as a network
            // interceptor, so it runs a second time between the cache and the network.
            okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                    .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                    .addInterceptor(mCommonParmter)
                    .addInterceptor(mRewriteCacheControlInterceptor)
                    .addNetworkInterceptor(mRewriteCacheControlInterceptor)
                    .addInterceptor(mTokenInterceptor)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // Passes the URL through standInUrl(HttpUrl); with the property unset
                            // the URL comes back unchanged.
                            return chain.proceed(request.newBuilder().url(standInUrl(request.url())).build());
                        }
                    })
                    .cache(cache)
                    .build();
        }
    }

    /**
     * Builds a logger at the BODY level, which records headers and full request and response
     * bodies.
     */
    private HttpLoggingInterceptor getLogInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    /**
     * 缓存时间示例：
     * noCache()//不使用缓存，全部走网络
     * noStore()//不使用缓存，也不存储缓存
     * onlyIfCached()//只使用缓存
     * noTransform()//禁止转码
     * maxAge()//设置最大失效时间，失效则不使用
     * maxStale()//设置最大失效时间，失效则不使用 需要服务器端配合
     * minFresh()//设置最小有效时间，失效则不使用
     * FORCE_NETWORK// 只走网络
     * FORCE_CACHE//只走缓存
     * 这里设置为缓存有效期为2天 *
     */
    private final Interceptor mRewriteCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            String cacheControl;
            Request request = chain.request();
            // The request's own directives as text; this is empty when the request set none, and
            // it is copied onto the response below when online.
            cacheControl = request.cacheControl().toString();
            // Offline: a request with no directives is marked FORCE_NETWORK, and one with any
            // directive is marked FORCE_CACHE, which serves only from the cache.
            if (!NetWorkUtils.isNetConnected(BaseApplication.getAppContext())) {
                //无网络
                request = request.newBuilder()
                        .cacheControl(TextUtils.isEmpty(cacheControl) ? CacheControl.FORCE_NETWORK :
                                CacheControl.FORCE_CACHE)
                        .build();
            }

            Response response = chain.proceed(request);

            // Connectivity is checked again after the call, so this branch follows the state when
            // the response returns, not when the request left.
            if (NetWorkUtils.isNetConnected(BaseApplication.getAppContext())) {
                //有网络
                response = response.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                // Offline: the response is marked public, only-if-cached, max-stale=172800, which
                // accepts cached copies up to two days stale.
                response = response.newBuilder()
                        .header("Cache-Control", "public, " + CACHE_CONTROL_CACHE)
                        .removeHeader("Pragma")
                        .build();
            }
            return response;
        }
    };


    private final Interceptor mCommonParmter = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String method = request.method();
            // Only POSTs whose body is a FormBody, and GETs, are changed; multipart or JSON POSTs
            // and every other method pass through as they are.
            if ("POST".equals(method)) {
                if (request.body() instanceof FormBody) {
                    request = addParamsToFormBody(request);
                }
            } else {
                if ("GET".equals(method)) {
                    request = addParamsToGet(request);
                }
            }
            return chain.proceed(request);
        }
    };

    /**
     * Log tag used by addParamsToMultipartBodyCs.
     */
    String TAG = "addParamsToMultipartBodyCs";

    /**
     * Rebuilds a multipart body as a form: versioncode, platform and a 6-character nonce come
     * first, then every original part, then a sign computed over a sorted map of the added fields
     * plus each plain text field.
     */
    private Request addParamsToMultipartBodyCs(Request request) throws IOException {
        TreeMap<Object, Object> map = new TreeMap<>();
        MultipartBody multipartBody = ((MultipartBody) request.body());
        MediaType mediaType = multipartBody.contentType();

        Log.e(TAG, "addParamsToMultipartBodyCs: " + mediaType.toString());
        String boundary = multipartBody.boundary();
        Log.e(TAG, "addParamsToMultipartBodyCs: boundary " + boundary);
        Log.e(TAG, "addParamsToMultipartBodyCs: sizse " + multipartBody.parts().size());
        Log.e(TAG, "addParamsToMultipartBodyCs: body.size() " + multipartBody.size());
        Buffer oldBuffer = new Buffer();
        multipartBody.writeTo(oldBuffer);
        // Serializes the whole body, files included, into memory as UTF-8 so the part names can be
        // read from its headers.
        String buffer = oldBuffer.readUtf8();
        Log.e(TAG, "addParamsToMultipartBodyCs: buffer: " + buffer);
        String[] split1 = buffer.split("\n");
        Log.e(TAG, "addParamsToMultipartBodyCs: split.length: " + split1.length);
        List<String> splitName = new ArrayList<>();
        for (String s : split1) {
            Log.e(TAG, "addParamsToMultipartBodyCs: s=》" + s);
            // Each Content-Disposition line becomes a name once the prefix and quotes are removed:
            // name="phone" gives phone, while name="img"; filename="a.jpg" gives img;
            // filename=a.jpg.
            if (s.contains("Content-Disposition")) {
                s = s.replace("Content-Disposition: form-data; name=", "");
                s = s.replace("\"", "");
                splitName.add(s);
            }
        }
        if (splitName.size() > 0) {
            for (int i = 0; i < splitName.size(); i++) {
                Log.e(TAG, "addParamsToMultipartBodyCs:name: i=> " + i + " name=>" + splitName.get(i));
            }
        }

        MultipartBody.Builder urlBuilder = new MultipartBody.Builder();
        urlBuilder.setType(MultipartBody.FORM);
        urlBuilder.addFormDataPart("versioncode", "106");
        map.put("versioncode", "106");
        urlBuilder.addFormDataPart("platform", "APP");
        map.put("platform", "APP");
        // The same nonce value goes into the body and into the signed map.
        String randomStr = WxSignUtils.createNonceStr(6);
        Log.e("nonceStr", "nonceStr: " + randomStr);
        urlBuilder.addFormDataPart("nonceStr", randomStr);
        map.put("nonceStr", randomStr);
        // Names and parts are matched by position, so the j-th name is taken to belong to the j-th
        // part.
        List<MultipartBody.Part> bodyParts = multipartBody.parts();
        if (bodyParts.size() > 0) {
            for (int j = 0; j < bodyParts.size(); j++) {
                MultipartBody.Part part = bodyParts.get(j);
                urlBuilder.addPart(part);
                RequestBody body = part.body();
                Log.e(TAG, "addParamsToMultipartBodyCs: contentLength" + body.contentLength());
                if (splitName.size() > j) {
                    // A name that still contains = came from a part with a filename, so that
                    // part's content is left out of the signed map.
                    if (splitName.get(j).contains("=")) {
                        //包含
                        Log.e(TAG, "addParamsToMultipartBodyCs: ========== ");
                    } else {
                        //获取新的body里面相关变量的对应的值
                        Buffer buffer1 = new Buffer();
                        // Reads a text part's content so that its value is signed together with
                        // its name.
                        body.writeTo(buffer1);
                        String readUtf8 = buffer1.readUtf8();
                        Log.e(TAG, "addParamsToMultipartBodyCs:sss " + readUtf8);
                        Log.e("rtrertertb111 ", "params-->" + splitName.get(j) + " = " + readUtf8);
                        map.put(splitName.get(j), readUtf8);
                    }
                }
            }
        }
        // The sign part comes last and is computed only after every field has been put into the
        // map.
        urlBuilder.addFormDataPart("sign", WxSignUtils.createWxPaySign("YOUR_SIGN_KEY", map));
        // post() replaces the body and also sets the method to POST.
        return request.newBuilder().post(urlBuilder.build()).build();
    }


    /**
     * Logs each part's name, plus its text for bodies under 100 bytes, then returns a new FORM
     * multipart holding the same parts in the same order; no parameters are added.
     */
    private MultipartBody addParamsToMultipartBody(MultipartBody multipartBody, StringBuilder str) throws IOException {
        Buffer oldBuffer = new Buffer();
        multipartBody.writeTo(oldBuffer);
        String buffer = oldBuffer.readUtf8();
        Log.e(" MultipartBody ", "addParamsToMultipartBody: " + buffer);
        String[] split1 = buffer.split("\n");
        List<String> splitName = new ArrayList<>();
        for (String s : split1) {
            if (s.contains("Content-Disposition")) {
                s = s.replace("Content-Disposition: form-data; name=", "");
                s = s.replace("\"", "");
                splitName.add(s);
            }
        }
        List<MultipartBody.Part> parts = multipartBody.parts();
        for (int i = 0; i < parts.size(); i++) {
            MultipartBody.Part part = parts.get(i);
            RequestBody body = part.body();
            // A contentLength of -1, which OkHttp reports when the length is unknown, also counts
            // as under 100, and that body is read into memory.
            if (body.contentLength() < 100) {
                Buffer buffer1 = new Buffer();
                body.writeTo(buffer1);
                String readUtf8 = buffer1.readUtf8();
                //获取新的body里面相关变量的对应的值
                if (splitName.size() > i) {
                    Log.e("rtrertertb111 ", "params-->" + splitName.get(i) + " = " + readUtf8);
                }
            } else {
                if (splitName.size() > i) {
                    Log.e("rtrerterctb222 ", "params-->" + splitName.get(i));
                }
            }


        }
        TreeMap<Object, Object> treeMap = new TreeMap<>();

        //重新生成Multipart的body
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (int i = 0; i < multipartBody.size(); i++) {
            builder.addPart(multipartBody.part(i));
            RequestBody oldPart = multipartBody.part(i).body();
            Log.e("sdfsdfsf ", "addParamsToMultipartBody: " + multipartBody.part(i).toString());
        }
        return builder.build();
    }


    /**
     * Collects the existing query into a sorted map and adds versioncode, platform and a
     * 6-character nonce. It signs the map, then appends those three fields and the sign to the
     * URL.
     */
    private Request addParamsToGet(Request request) {
        SortedMap<Object, Object> treeMap = new TreeMap<>();
        HttpUrl oldHttpUrl = request.url();
        Set<String> names = oldHttpUrl.queryParameterNames();
        for (String key : names) {
            // queryParameter returns the first value of a name, so a repeated name contributes one
            // value to the signature.
            treeMap.put(key, oldHttpUrl.queryParameter(key));
        }
        treeMap.put("versioncode", "106");
        treeMap.put("platform", "APP");
        String randomStr = WxSignUtils.createNonceStr(6);
        Log.e("nonceStr ", "nonceStr: " + randomStr);
        treeMap.put("nonceStr", randomStr);
        // The sign is computed over the sorted map before the URL is rebuilt, so it covers the old
        // query and the three added fields but not itself.
        String signJm = WxSignUtils.createWxPaySign("YOUR_SIGN_KEY", treeMap);
        // addEncodedQueryParameter treats the nonce and sign values as already encoded.
        HttpUrl newHttpUrl = oldHttpUrl.newBuilder()
                .addEncodedQueryParameter("versioncode", "106")
                .addEncodedQueryParameter("platform", "APP")
                .addEncodedQueryParameter("nonceStr", randomStr)
                .addEncodedQueryParameter("sign", signJm)
                .build();
        return request.newBuilder().url(newHttpUrl).build();

    }

    /**
     * Copies every field of the form body, adds platform, versioncode, nonce and sign, and posts
     * the new body in place of the old one.
     */
    private Request addParamsToFormBody(Request oldRequest) {
        SortedMap<Object, Object> treeMap = new TreeMap<>();
        FormBody.Builder newBuilder = new FormBody.Builder();
        FormBody oldFormBody = (FormBody) oldRequest.body();
        for (int i = 0; i < oldFormBody.size(); i++) {
            // The new body receives the encoded pairs unchanged, while the signed map receives the
            // decoded name and value, so the signature is over plain text.
            newBuilder.addEncoded(oldFormBody.encodedName(i), oldFormBody.encodedValue(i));
            treeMap.put(oldFormBody.name(i), oldFormBody.value(i));
        }
        newBuilder.add("platform", "APP");
        treeMap.put("platform", "APP");
        newBuilder.add("versioncode", "106");
        treeMap.put("versioncode", "106");
        String nonceStr = WxSignUtils.createNonceStr(6);
        newBuilder.add("nonceStr", nonceStr);
        treeMap.put("nonceStr", nonceStr);
        // The sign is added last, after the map holds every copied field plus the three added
        // ones; because TreeMap.put overwrites, a duplicate name keeps only its last value in the
        // map.
        newBuilder.add("sign", WxSignUtils.createWxPaySign("YOUR_SIGN_KEY", treeMap));
        Request newRequest = oldRequest.newBuilder().post(newBuilder.build()).build();
        return newRequest;
    }

    /**
     * Builds the Retrofit service on the first call from the static client, a Gson converter and
     * RxJava call adapters. init() must have run first so that okHttpClient is set, and the caller
     * casts the result to its concrete interface.
     */
    public BaseApi getHttpApi(Class<? extends BaseApi> baseApi, String url) {
        if (mBaseApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            mBaseApi = retrofit.create(baseApi);
        }
        return mBaseApi;
    }

    /**
     * The one setting that points the app at a stand-in server on this machine: when the system
     * property woodpersons.server names a base URL (such as http://127.0.0.1:8080), requests for
     * the app's own hosts go there, path and query kept. Unset, every URL stays as it is.
     */
    public static HttpUrl standInUrl(HttpUrl url) {
        // The property is read on every call, so setting or clearing it changes routing for later
        // requests without rebuilding the client.
        String server = System.getProperty("woodpersons.server");
        // Only three fixed hosts are redirected; any other host, or an unset or empty property,
        // returns the URL unchanged.
        if (server == null || server.isEmpty()
                || !(url.host().equals("appserver.example") || url.host().equals("app.example") || url.host().equals("api.weixin.qq.com"))) {
            return url;
        }
        // HttpUrl.get throws IllegalArgumentException when the property is not a valid http or
        // https URL.
        HttpUrl to = HttpUrl.get(server);
        // Only scheme, host and port are swapped: with a property on port 8080, an https request
        // on port 443 becomes an http request on 8080 with the same path, query and fragment.
        return url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }

    /** The same for an address that a WebView loads. */
    public static String standInUrl(String url) {
        // An address that cannot be parsed is returned untouched instead of causing a failure.
        HttpUrl parsed = HttpUrl.parse(url);
        return parsed == null ? url : standInUrl(parsed).toString();
    }
}
