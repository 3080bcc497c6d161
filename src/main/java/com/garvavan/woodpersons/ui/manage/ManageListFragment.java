/*
 * Shows the management menu for the logged-in user and opens the screen that matches each tapped
 * entry. initView builds the adapter first and then calls getData, which fetches the menu with the
 * user token. A response code of 0 becomes a list of RightBean; any other code becomes a
 * ServerException that HttpResponseFunc passes to the subscriber's error path. On success, only
 * entries whose rightvalue appears in the local manage_list array are shown. The adapter's refresh
 * flag and item count decide which LoadingTip state showLoading, stopLoading and showErrorTip
 * display.
 */
package com.garvavan.woodpersons.ui.manage;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindArray;
import butterknife.BindView;

import com.google.android.gms.common.util.ArrayUtils;
import com.garvavan.aliyuncommon.utils.FastClickUtil;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.basebean.BaseRespose;
import com.garvavan.woodpersons.common.basebean.RightBean;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.baserx.ServerException;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.widget.LoadMoreFooterView;
import com.garvavan.woodpersons.ui.manage.aliagent.AliOcrRecordActivity;
import com.garvavan.woodpersons.ui.manage.imgHttp.PicOcrResultActivity;
import com.garvavan.woodpersons.ui.manage.miss.MissingTrainFragment;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.ui.train.TrainManageActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ManageListFragment extends BaseFragment {

	/**
	 * Log tag used by stopLoading.
	 */
	private static final String TAG = ManageListFragment.class.getSimpleName();
    @BindView(R.id.irc)
    IRecyclerView irc;
	@BindView(R.id.loadedTip)
	LoadingTip loadedTip;
	/**
	 * Entries are matched by position in jumpToNextPage, so reordering this resource array changes
	 * which screen each menu item opens.
	 */
	@BindArray(R.array.manage_list)
	String[] manageArr ;

	/**
	 * The only adapter; its item count and page bean drive every loading, empty and error state
	 * below.
	 */
	private CommonRecycleViewAdapter<RightBean> adapter;

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_manage_list;
	}

	@Override
	public void initPresenter() {

	}

	@Override
	protected void initView() {
		// The adapter must exist before the request starts, because the subscriber's onStart calls
		// showLoading, which reads the adapter.
		initAdapter();

		getData();
	}

	private void initAdapter() {
		adapter = new CommonRecycleViewAdapter<RightBean>(getContext(), R.layout.item_manage_menu_layout) {
			@Override
			public void convert(final ViewHolderHelper helper, final RightBean rightBean) {
				// The rightkey is shown as the title, while the rightvalue is used only for
				// matching and navigation.
				helper.setText(R.id.tv_manage_title,rightBean.getRightkey());
				helper.setOnClickListener(R.id.ll_item_root, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						jumpToNextPage(rightBean);
					}
				});
			}
		};
		irc.setAdapter(adapter);
		irc.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter.openLoadAnimation(new ScaleInAnimation());
	}

	private void jumpToNextPage(RightBean rightBean) {
		// Ignores repeated taps in quick succession so one gesture opens only one screen.
		if(FastClickUtil.isFastClick()){
			return;
		}
		// Index 0 opens ImpRecordActivity, 1 opens MissingTrainFragment, 2 opens
		// TrainManageActivity, and 3 opens PicOcrResultActivity. Index 4 opens
		// AliOcrRecordActivity with type 1 and index 5 with type 2. A value matching none of these
		// does nothing.
		if(rightBean.getRightvalue().equals(manageArr[0])){
			ImpRecordActivity.setAction(getContext());
		}else if(rightBean.getRightvalue().equals(manageArr[1])){
			Bundle bundle = new Bundle();
			// LoadFragmentActivity reads this value when it hosts the fragment.
			bundle.putString("RAILWAY_SPOTPOSNAME","遗漏车皮");
			LoadFragmentActivity.lunchFragment(getContext(), MissingTrainFragment.class,bundle);
		}else if(rightBean.getRightvalue().equals(manageArr[2])){
			TrainManageActivity.setAction(getContext());
		}else if(rightBean.getRightvalue().equals(manageArr[3])){
			PicOcrResultActivity.setAction(getContext(),rightBean.getRightkey());
		}else if(rightBean.getRightvalue().equals(manageArr[4])){
			AliOcrRecordActivity.setAction(getContext(),rightBean.getRightkey(),1);
		}else if(rightBean.getRightvalue().equals(manageArr[5])){
			AliOcrRecordActivity.setAction(getContext(),rightBean.getRightkey(),2);
		}
	}

	//联网获取管理菜单信息
	private void getData() {
		String userToken = LoginManager.getUserToken();

		HttpManager.getInstance().getManageApi().getManageList(userToken)
				.flatMap(new Func1<BaseRespose,Observable<List<RightBean>>>() {
					@Override
					public Observable<List<RightBean>> call(BaseRespose respose) {
						// With code 0, a null or empty rightData gives an empty list, which
						// returnWoodInfoListData treats as a reason to clear the adapter.
						if (respose.code == 0) {
							final List<RightBean> rightBeanList = new ArrayList<>();
							if (respose.rightData != null && respose.rightData.size() > 0) {
								rightBeanList.addAll(respose.rightData);
							}
							return Observable.create(new Observable.OnSubscribe<List<RightBean>>() {
								@Override
								public void call(Subscriber<? super List<RightBean>> subscriber) {
									subscriber.onNext(rightBeanList);
									subscriber.onCompleted();
								}
							}).compose(RxSchedulers.<List<RightBean>>io_main());
						} else if(respose.code == 1){
							// Code 1 is the login-expired case; every other non-zero code gets the
							// generic message on the next branch.
							throw new ServerException(respose.code, "登录过期，重新登录");
						}else{
							throw new ServerException(respose.code, "无效请求");
						}
					}
				}).onErrorResumeNext(new HttpResponseFunc<List<RightBean>>())
				.compose(RxSchedulers.<List<RightBean>>io_main())
				.subscribe(new RxSubscribers<List<RightBean>>(getContext(), false) {
					@Override
					public void onStart() {
						super.onStart();
						// Runs before the request is sent, so a first load with an empty list
						// shows the loading tip.
						showLoading("查询中...");
					}

					@Override
					protected void _onNext(List<RightBean> list) {
						// Items are added before stopLoading so that it sees the new count and
						// picks finish over empty.
						returnWoodInfoListData(list);
						stopLoading();
					}

					@Override
					protected void _onError(ApiException e) {
						stopLoading();
						showErrorTip(e.getCode(), e.getDisplayMessage());
					}
				});
	}

	//只显示本地菜单数组中存在的权限项
	private void returnWoodInfoListData(List<RightBean> list) {

		// If the server returns three items and two of their rightvalues appear in manageArr, only
		// those two are added. If none match, the adapter is left unchanged. A null or empty list
		// clears it.
		if (list != null && list.size() > 0) {
			List<RightBean> listUpd = new ArrayList<>();
			for (RightBean rightBean : list) {
				if(ArrayUtils.contains(manageArr,rightBean.getRightvalue())){
					listUpd.add(rightBean);
				}
			}
			if(listUpd.size()>0)
			adapter.addAll(listUpd);
		} else {
			adapter.clear();
		}
	}

	//显示加载状态
	public void showLoading(String msg) {
		// The full loading tip appears only on a refresh with no items yet, so existing rows are
		// not covered.
		if (adapter.getPageBean().isRefresh() && adapter.getSize() <= 0) {
			loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
		}
	}

	//停止加载状态
	public void stopLoading() {
		Log.e(TAG, "stopLoading: "+adapter.getPageBean().isRefresh());
		Log.e(TAG, "stopLoading: "+adapter.getSize());
		// On a refresh, the finish state is shown when rows exist. Otherwise the empty state is
		// shown and load-more is turned off. Nothing happens when the request was not a refresh.
		if (adapter.getPageBean().isRefresh()) {
			irc.setRefreshing(false);
			if (adapter.getSize() > 0) {
				loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
				irc.setLoadMoreEnabled(true);
			} else {
				loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
				irc.setLoadMoreEnabled(false);
			}
		}
	}

	//显示错误提示
	public void showErrorTip(int code, String msg) {
		// On a refresh, the error replaces the content only if the list is empty; otherwise rows
		// stay visible. When not refreshing, the error is shown in the load-more footer. The toast
		// appears in every case.
		if (adapter.getPageBean().isRefresh()) {
			if (adapter.getSize() <= 0) {
				loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);

				loadedTip.setTips(msg);
			}

			irc.setRefreshing(false);
		} else {
			irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
		}

		ToastUtils.showInCenter(getContext(), msg);
	}

}
