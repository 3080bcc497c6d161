/*
 * Supplies the railway type menu list, caching it in ACache under the key RAILWAY_TYPE. The cache
 * is read only when the Observable is subscribed, and the list is built only on a miss. Each
 * subscription emits exactly one list and then completes, on whatever schedulers
 * RxSchedulers.io_main sets.
 */
package com.garvavan.woodpersons.ui.railway.Model;

import com.garvavan.woodpersons.MyApp;
import com.garvavan.woodpersons.app.HomeMenuManager;
import com.garvavan.woodpersons.bean.HomeMenu;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.commonutils.ACache;
import com.garvavan.woodpersons.ui.railway.contract.RailwayTypeContract;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RailwayTypeModel implements RailwayTypeContract.Model {

    @Override
    public Observable<List<HomeMenu>> loadRailwayTypeList() {
        return Observable.create(new Observable.OnSubscribe<List<HomeMenu>>() {
            @Override
            public void call(Subscriber<? super List<HomeMenu>> subscriber) {
                // The cached object is cast to ArrayList, so anything stored under RAILWAY_TYPE
                // must be an ArrayList of HomeMenu.
                List<HomeMenu> list=(ArrayList<HomeMenu>) ACache.get(MyApp.getAppContext()).getAsObject("RAILWAY_TYPE");
                // On a miss the list is built by HomeMenuManager and written back, so later
                // subscriptions read it from the cache and skip the build.
                if (list == null){
                    list=HomeMenuManager.loadRailwayTypeList();
                    // The put needs a Serializable, which is why the list is cast here.
                    ACache.get(MyApp.getAppContext()).put("RAILWAY_TYPE", (Serializable) list);
                }
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        }).compose(RxSchedulers.io_main());
    }


}
