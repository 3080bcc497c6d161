/*
 * Shows a city picker with three header sections (current, recent and hot cities) above an indexed
 * body list, plus a side index bar. Callers start it through setAction for a result, and goback
 * returns the chosen city with the launch-origin flag. initView builds the header beans, the
 * adapters, the suspension decoration and the index bar, then asks the presenter to load data.
 * returnCityList fills the body and the recent and hot header lists when the response arrives. The
 * decoration and index bar share mSourceDatas, which holds the three header beans first and the
 * sorted body cities after them.
 */
package com.garvavan.woodpersons.ui.city;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.bean.CityHeaderBean;
import com.garvavan.woodpersons.bean.CityRsp;
import com.garvavan.woodpersons.bean.CityTopBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baseapp.AppManager;
import com.garvavan.woodpersons.common.commonutils.ToastUitl;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.common.indexlib.BaseIndexPinyinBean;
import com.garvavan.woodpersons.common.indexlib.IndexBar;
import com.garvavan.woodpersons.common.indexlib.SuspensionDecoration;
import com.garvavan.woodpersons.ui.city.adapter.CityAdapter;
import com.garvavan.woodpersons.ui.city.adapter.CityCommonAdapter;
import com.garvavan.woodpersons.ui.city.adapter.CityHeaderFooterAdapter;
import com.garvavan.woodpersons.ui.city.adapter.CityViewHolder;
import com.garvavan.woodpersons.ui.city.adapter.OnCityItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CityListActivity extends BaseActivity<CityProsenter, CityModel> implements CityContract.View {

	@BindView(R.id.ntb)
	NormalTitleBar ntb;

	@BindView(R.id.rv_citylist)
	RecyclerView rv_citylist;

	@BindView(R.id.indexBar)
	IndexBar mIndexBar;

	@BindView(R.id.tvSideBarHint)
	TextView mTvSideBarHint;

	private CityHeaderFooterAdapter mHeaderAdapter;
	/**
	 * Shared by the suspension decoration and the index bar: the three header beans first, then
	 * the body cities appended by returnCityList.
	 */
	private List<BaseIndexPinyinBean> mSourceDatas;
	private LinearLayoutManager mManager;
	private List<CityBean> mBodyDatas;
	private CityAdapter mAdapter;
	private SuspensionDecoration mDecoration;
	/**
	 * Fixed order: index 0 is the current city, 1 recent cities, 2 hot cities; the header
	 * positions and returnCityList rely on these indices.
	 */
	private List<CityHeaderBean> mHeaderDatas;

	private Context mContext;

	private static final String ARG_FROM = "from";
	private static final String ARG_CITY_BEAN = "currentcity";

	private static final String TAG = "zxt";
	/**
	 * Launch-origin flag read from the intent (0 from an Activity, 1 from a Fragment) and sent
	 * back in the result so the caller can tell which path started the picker.
	 */
	private int from;


	/**
	 * Starts the picker for a result from an Activity, tagging the origin as 0 and passing the
	 * current city as a Serializable extra.
	 */
	public static void setAction(Activity mActivity, CityBean currentCity, int requestCode) {
		Intent intent = new Intent(mActivity, CityListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt(ARG_FROM, 0);
		bundle.putSerializable(ARG_CITY_BEAN, currentCity);
		intent.putExtras(bundle);
		mActivity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Fragment variant: origin 1, and because the fragment starts the activity, the result goes to
	 * the fragment's onActivityResult.
	 */
	public static void setAction(Fragment mFragment, CityBean currentCity, int requestCode) {
		Intent intent = new Intent(mFragment.getContext(), CityListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt(ARG_FROM, 1);
		bundle.putSerializable(ARG_CITY_BEAN, currentCity);
		intent.putExtras(bundle);
		mFragment.startActivityForResult(intent, requestCode);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_city_list;
	}

	@Override
	public void initPresenter() {
		mPresenter.setVM(this, mModel);
	}


	/**
	 * The back button only closes this screen; the home icon unwinds to MainActivity through
	 * AppManager and then closes this screen as well.
	 */
	private void initTitle() {
		ntb.setRightImagVisibility(true);
		ntb.setRightImagSrc(R.drawable.ic_home_black_white);
		ntb.setTitleText("城市选择");
		ntb.setTvLeftVisiable(true);
		ntb.setOnBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ntb.setOnRightImagListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppManager.getAppManager().returnToActivity(MainActivity.class);
				finish();
			}
		});
	}

	@Override
	public void initView() {
		initTitle();
		Intent intent = getIntent();
		// Defaults to 0 when missing, the same value the Activity launch path sets.
		from = intent.getIntExtra(ARG_FROM, 0);
		Log.e(TAG, "initView:from: "+from );
		CityBean mCurrentCity = (CityBean) intent
				.getSerializableExtra(ARG_CITY_BEAN);
		mContext = this;

		mManager = new LinearLayoutManager(this);
		rv_citylist.setLayoutManager(mManager);

		mSourceDatas = new ArrayList<>();
		mHeaderDatas = new ArrayList<>();
		//当前城市
		List<CityBean> currentDatas = new ArrayList<>();
		currentDatas.add(mCurrentCity);
		mHeaderDatas.add(new CityHeaderBean(currentDatas, "当前城市", "当"));
		//最近
		List<CityBean> latelyDatas = new ArrayList<>();
		// The recent and hot lists start empty and are replaced in returnCityList once the
		// response arrives.
		mHeaderDatas.add(new CityHeaderBean(latelyDatas, "最近访问城市", "近"));
		//热门
		List<CityBean> hotDatas = new ArrayList<>();
		mHeaderDatas.add(new CityHeaderBean(hotDatas, "热门城市", "热"));

		// Header beans go in first so the decoration and index bar meet the header entries before
		// the body's.
		mSourceDatas.addAll(mHeaderDatas);

		// The body adapter starts with mBodyDatas as it stands here; the loaded list arrives later
		// through setDatas in returnCityList.
		mAdapter = new CityAdapter(CityListActivity.this, R.layout.item_city_select, mBodyDatas);
		mHeaderAdapter = new CityHeaderFooterAdapter(mAdapter) {

			@Override
			protected void onBindHeaderHolder(CityViewHolder holder, int headerPos, int layoutId, Object o) {
				// Header rows are bound by layout id; all three headers below use
				// item_city_header, so the top-bean case applies only to a header registered with
				// item_city_header_top.
				switch (layoutId) {
					case R.layout.item_city_header_top:
						final CityTopBean topBean = (CityTopBean) o;
						holder.setText(R.id.tvCurrent, topBean.getTxt());
						break;

					case R.layout.item_city_header:
						CityHeaderBean bean = (CityHeaderBean) o;
						RecyclerView recyclerView = holder.getView(R.id.rvCity);
						// A new grid adapter is built on every bind from the bean's current list,
						// which is how setCityList changes made in returnCityList reach the screen
						// once the rows are rebound.
						CityCommonAdapter<CityBean> adapter = new CityCommonAdapter<CityBean>(mContext, R.layout.item_city_header_item, bean.getCityList()) {
							@Override
							public void convert(CityViewHolder holder, final CityBean cityBean) {
								holder.setText(R.id.tvName, cityBean.getCity());
								holder.getConvertView().setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										goback(cityBean);

									}
								});
							}
						};
						// Each header grid shows three cities per row.
						GridLayoutManager manager = new GridLayoutManager(mContext, 3);

						recyclerView.setAdapter(adapter);
						recyclerView.setLayoutManager(manager);
						break;
				}
			}
		};
		//添加布局
		mHeaderAdapter.setHeaderView(0, R.layout.item_city_header, mHeaderDatas.get(0));
		// Header positions 0 to 2 follow the mHeaderDatas order, so position 1 shows recent cities
		// and position 2 hot cities.
		mHeaderAdapter.setHeaderView(1, R.layout.item_city_header, mHeaderDatas.get(1));
		mHeaderAdapter.setHeaderView(2, R.layout.item_city_header, mHeaderDatas.get(2));

		// Tapping a body city returns it the same way as a tap in a header grid; long press
		// returns false, so it is not consumed.
		mAdapter.setOnItemClickListener(new OnCityItemClickListener<CityBean>() {
			@Override
			public void onItemClick(ViewGroup parent, View view, CityBean cityBean, int position) {
				goback(cityBean);
			}

			@Override
			public boolean onItemLongClick(ViewGroup parent, View view, CityBean cityBean, int position) {
				return false;
			}

		});
		rv_citylist.setAdapter(mHeaderAdapter);
		// Title height 35dp and font size 16sp are converted to pixels. The header count given
		// here and to the index bar subtracts the header beans already in mSourceDatas, so only
		// headers with no data entry count as an offset.
		mDecoration = new SuspensionDecoration(this, mSourceDatas).setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
				.setColorTitleBg(0xffefefef)
				.setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
				.setColorTitleFont(mContext.getResources().getColor(android.R.color.black))
				.setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size());
		rv_citylist.addItemDecoration(mDecoration);

		rv_citylist.addItemDecoration(new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL));

		mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
				.setNeedRealIndex(true)
				.setmLayoutManager(mManager)
				.setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size());
		// Loading starts only after the adapters, decoration and index bar exist, because
		// returnCityList updates all of them.
		mPresenter.loadCityListRequest();

	}

	/**
	 * Returns the chosen city and the launch-origin flag under the keys CityBean and from, with
	 * RESULT_OK, then finishes.
	 */
	public void goback(CityBean cb){
		Intent intent = new Intent();
		intent.putExtra("CityBean",cb);
		intent.putExtra("from",from);
		setResult(RESULT_OK,intent);
		finish();
	}

	@Override
	public void returnCityList(CityRsp rsp) {
		// A null response changes nothing. Each part is applied only when its list is non-empty;
		// otherwise the previous content stays.
		if(rsp!=null){
			if(rsp.getAllcitylist()!=null&&rsp.getAllcitylist().size()>0){
				List<CityBean> bodyDatas = rsp.getAllcitylist();
				mBodyDatas = new ArrayList<>();
				mBodyDatas.addAll(bodyDatas);
				// Sorted through the index bar's data helper before it is shown or indexed.
				mIndexBar.getDataHelper().sortSourceDatas(mBodyDatas);//有数据在设置
				mAdapter.setDatas(mBodyDatas);
				mHeaderAdapter.notifyDataSetChanged();

				// Appended after the header beans, so the shared list becomes headers followed by
				// body; the index bar and decoration are then pointed at it.
				mSourceDatas.addAll(mBodyDatas);
				mIndexBar.setmSourceDatas(mSourceDatas)//设置数据
						.invalidate();
				mDecoration.setmDatas(mSourceDatas);
			}
			if(rsp.getHotcitylist()!=null&& rsp.getHotcitylist().size()>0){
				List<CityBean> hotDatas = rsp.getHotcitylist();
				if(hotDatas!=null&&hotDatas.size()>0){
					// Replaces the hot header's list; its grid shows the new cities only when the
					// row is rebound below.
					mHeaderDatas.get(2).setCityList(hotDatas);
				}
			}
			if(rsp.getHistorycitylist() !=null&& rsp.getHistorycitylist().size()>0){
				List<CityBean> hisDatas = rsp.getHistorycitylist();
				if(hisDatas!=null&&hisDatas.size()>0){
					mHeaderDatas.get(1).setCityList(hisDatas);
				}
			}
			// Rebinds the three header rows so their grids rebuild from the updated lists.
			mHeaderAdapter.notifyItemRangeChanged(0, 3);
		}
	}

	@Override
	public void showLoading(String title) {
		startProgressDialog(title);
	}

	@Override
	public void stopLoading() {
		stopProgressDialog();
	}

	@Override
	public void showErrorTip(int code, String msg) {
		// Only the message is shown; the code is ignored.
		ToastUitl.showShort(msg);
	}

}
