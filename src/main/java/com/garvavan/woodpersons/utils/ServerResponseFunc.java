package com.garvavan.woodpersons.utils;

import com.garvavan.woodpersons.common.basebean.BaseRespose;
import com.garvavan.woodpersons.common.baserx.ServerException;

import rx.functions.Func1;

/**
 * For map: unwraps a server reply. Code 0 hands on its data; any other code (1 is "login
 * expired") fails the chain with a ServerException carrying the code and the server's message,
 * which HttpResponseFunc then passes to the subscriber.
 */
public class ServerResponseFunc<T> implements Func1<BaseRespose<T>, T> {
    @Override
    public T call(BaseRespose<T> respose) {
        if (respose.code != 0) {
            throw new ServerException(respose.code, respose.msg);
        }
        return respose.data;
    }
}
