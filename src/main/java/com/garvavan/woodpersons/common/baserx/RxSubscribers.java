package com.garvavan.woodpersons.common.baserx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import rx.Subscriber;

/**
 * Subscriber for a request chain: hands the result to _onNext and every failure, as an
 * ApiException, to _onError. With showDialog a loading dialog stays up while the request runs.
 */
public abstract class RxSubscribers<T> extends Subscriber<T> {
    private final Context mContext;
    private final boolean showDialog;
    private ProgressDialog mDialog;

    public RxSubscribers(Context context, boolean showDialog) {
        this.mContext = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            mDialog = ProgressDialog.show(mContext, null, "加载中...", true, true);
        }
    }

    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        _onError(HttpResponseFunc.toApiException(e));
    }

    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(ApiException e);
}
