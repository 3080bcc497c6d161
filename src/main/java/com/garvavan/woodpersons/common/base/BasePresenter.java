package com.garvavan.woodpersons.common.base;

import android.content.Context;

import com.garvavan.woodpersons.common.baserx.RxManager;

/**
 * Base of every presenter. T is the view and E the model. The host screen sets mContext, and
 * its initPresenter joins view and model with setVM. Requests are added to mRxManage, which the
 * host clears through onDestroy.
 */
public abstract class BasePresenter<T, E> {
    public Context mContext;
    public E mModel;
    public T mView;
    public RxManager mRxManage = new RxManager();

    /**
     * Stores the view and the model, then calls onStart, where presenters register their events.
     */
    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
        this.onStart();
    }

    public void onStart() {
    }

    public void onDestroy() {
        mRxManage.clear();
    }
}
