package com.garvavan.woodpersons.common.baserx;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds one screen's or presenter's requests and RxBus listeners, so that clear ends them all.
 */
public class RxManager {
    private final RxBus mRxBus = RxBus.getInstance();
    private final List<Object> mTags = new ArrayList<>();
    private final List<Observable<?>> mObservables = new ArrayList<>();
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Listens for eventName on RxBus; action runs on the main thread with each posted content.
     */
    public <T> void on(String eventName, Action1<T> action1) {
        Observable<T> observable = mRxBus.register(eventName);
        mTags.add(eventName);
        mObservables.add(observable);
        mCompositeSubscription.add(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(action1, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    public void add(Subscription m) {
        mCompositeSubscription.add(m);
    }

    /**
     * Ends every added request and listener. The manager stays usable afterwards.
     */
    public void clear() {
        mCompositeSubscription.unsubscribe();
        mCompositeSubscription = new CompositeSubscription();
        for (int i = 0; i < mTags.size(); i++) {
            mRxBus.unregister(mTags.get(i), mObservables.get(i));
        }
        mTags.clear();
        mObservables.clear();
    }

    public void post(Object tag, Object content) {
        mRxBus.post(tag, content);
    }
}
