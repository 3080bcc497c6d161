package com.garvavan.woodpersons.common.baserx;

import android.content.Context;

/**
 * The form of RxSubscribers whose error callback takes the code and the message apart.
 */
public abstract class RxSubscriber<T> extends RxSubscribers<T> {

    public RxSubscriber(Context context, boolean showDialog) {
        super(context, showDialog);
    }

    @Override
    protected void _onError(ApiException e) {
        _onError(e.getCode(), e.getDisplayMessage());
    }

    protected abstract void _onError(int code, String error);
}
