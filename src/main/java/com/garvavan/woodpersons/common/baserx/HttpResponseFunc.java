package com.garvavan.woodpersons.common.baserx;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import rx.Observable;
import rx.functions.Func1;

/**
 * For onErrorResumeNext: turns whatever failed in a request chain into an ApiException, so that
 * subscribers get one error type with a code and a message to show. A refusal by the server
 * (ServerException) keeps its code and message; failures on the way get a negative local code.
 */
public class HttpResponseFunc<T> implements Func1<Throwable, Observable<T>> {
    /** No connection, or the connection broke or timed out. */
    public static final int ERROR_NETWORK = -1;
    /** The server answered with an HTTP error status. */
    public static final int ERROR_HTTP = -3;
    /** The reply could not be read. */
    public static final int ERROR_PARSE = -4;
    public static final int ERROR_UNKNOWN = -5;

    @Override
    public Observable<T> call(Throwable throwable) {
        return Observable.error(toApiException(throwable));
    }

    static ApiException toApiException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        } else if (e instanceof ServerException) {
            return new ApiException(e, ((ServerException) e).getCode(), e.getMessage());
        } else if (e instanceof HttpException) {
            return new ApiException(e, ERROR_HTTP, "服务器错误(" + ((HttpException) e).code() + ")");
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof MalformedJsonException) {
            return new ApiException(e, ERROR_PARSE, "数据解析错误");
        } else if (e instanceof SocketTimeoutException) {
            return new ApiException(e, ERROR_NETWORK, "网络连接超时");
        } else if (e instanceof IOException) {
            return new ApiException(e, ERROR_NETWORK, "网络连接失败，请检查网络");
        }
        return new ApiException(e, ERROR_UNKNOWN, "未知错误");
    }
}
