/*
 * Loads the latest wood prices for the user's current city through the presenter and shows them as
 * a list of groups. Each group holds a nested list of price rows with a trend arrow. Opening the
 * fragment, or changing city while it is visible, puts the outer list into its refreshing state.
 * The refresh listener then clears the adapter, flags the page as a refresh and asks the presenter
 * for prices by the current city's port id. Results come back through returnCityNewPriceList,
 * which marks the first group so that it shows the date and hint header. The PageBean refresh flag
 * decides whether the spinner is stopped and whether the loading tip appears.
 */
package com.garvavan.woodpersons.ui.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.bean.CityPriceBean;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.OnRefreshListener;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.ui.main.contract.HomePriceContract;
import com.garvavan.woodpersons.ui.main.model.HomePriceModel;
import com.garvavan.woodpersons.ui.main.presenter.HomePriceProsenter;
import com.garvavan.woodpersons.utils.MyUtils;

import java.util.List;

public class HomePriceFragment extends BaseFragment<HomePriceProsenter, HomePriceModel> implements HomePriceContract.View {
    private static final String TAG = HomePriceFragment.class.getSimpleName();

    @BindView(R.id.irc_price)
    IRecyclerView ircPrice;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    /**
     * Argument key shared with callers such as HomeMoreFragment. If the arguments or the key are
     * absent, tab_position stays at 5.
     */
    private static final String TAB_POSITION = "price_position";
    private CommonRecycleViewAdapter<CityPriceBean> msgAdapter;
    /**
     * Set by changeCity. The refresh request reads the city again from LoginManager, not from this
     * field.
     */
    private CityBean cityBean = null;
    private int tab_position = 5;

    /**
     * Stores tab_number under TAB_POSITION so that initView can read it back.
     */
    public static HomePriceFragment newInstance(int tab_number) {
        HomePriceFragment indexFragment = new HomePriceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAB_POSITION, tab_number);
        indexFragment.setArguments(bundle);
        return indexFragment;
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and to mModel, so results come back through the
        // contract methods below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_price;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            tab_position = getArguments().getInt(TAB_POSITION, 5);
        }

        //当前城市
        cityBean = LoginManager.getUserCurrentCity();
        initAdapter();
        // Starts the list in its refreshing state. The data request itself is only issued in the
        // refresh listener set in initAdapter.
        ircPrice.setRefreshing(true);
    }

    private void initAdapter() {
        //屏幕宽度*2/3
        int screenWith = MyUtils.getScreenWith() * 2 / 3;

        msgAdapter = new CommonRecycleViewAdapter<CityPriceBean>(getContext(), R.layout.item_home_price) {
            @Override
            public void convert(ViewHolderHelper holder, CityPriceBean item) {
                // The date line shows only for the group that processData flags as first.
                holder.setVisible(R.id.tv_price_date, item.isIsfirst());//是否显示时间
                boolean tip_bool = TextUtils.isEmpty(item.getPriceHint());//价格提示
                if (item.isIsfirst()) {
                    // For the first group, the hint block shows only when the hint text is
                    // non-empty. Every other group hides it.
                    holder.setVisible(R.id.ll_price_content, !tip_bool);//是否显示提示内容
                    holder.setText(R.id.tv_price_content, item.getPriceHint());
                    String priceTitle = item.getPriceTitle();
                    // Reads the date from the group's first row, so the first group needs at least
                    // one DataBean.
                    holder.setText(R.id.tv_price_date, item.getData().get(0).getPricedate() + "  " + priceTitle);
                } else {
                    holder.setVisible(R.id.ll_price_content, false);
                }
                holder.setText(R.id.tv_price_title, item.getStuffname() + item.getKindname());
                IRecyclerView irc = (IRecyclerView) holder.getView(R.id.irc_price_item);
                List<CityPriceBean.DataBean> dataBeanList = item.getData();
                // Builds a new nested adapter and layout manager each time a group is bound, so a
                // recycled holder shows the current group's rows.
                CommonRecycleViewAdapter adapter1 = new CommonRecycleViewAdapter<CityPriceBean.DataBean>(holder.getConvertView().getContext(), R.layout.item_home_price_sub, dataBeanList) {
                    @Override
                    public void convert(ViewHolderHelper holder, CityPriceBean.DataBean item) {
                        // Joins the length name and the spec with no separator, skipping either
                        // one if it is empty. When both are empty, the label is "".
                        String fill = "";
                        boolean lenname_bool = TextUtils.isEmpty(item.getLenname());//是否为空
                        if (!lenname_bool) {
                            fill += item.getLenname();
                        }
                        if (!TextUtils.isEmpty(item.getSpec())) {
                            fill += item.getSpec();
                        }
                        holder.setText(R.id.tv_price_one, fill);
                        String topprice = TextUtils.isEmpty(item.getPrice()) ? "" : item.getPrice();
                        holder.setText(R.id.tv_price_two, topprice);
                        holder.setText(R.id.tv_price_three, TextUtils.isEmpty(item.getContent()) ? "" : item.getContent());
                        // With no previous average, a present current average shows up and a
                        // missing one shows down. With both present, they are parsed as integers
                        // and compared: 1200 against 1150 shows up, 1150 against 1150 shows right,
                        // and 1100 against 1150 shows down. A missing current average always shows
                        // down. Present values must be integer strings.
                        if (TextUtils.isEmpty(item.getAvgprice_pre())) {
                            if (TextUtils.isEmpty(item.getAvgprice())) {
                                holder.setImageResource(R.id.im_price_trend, R.drawable.ic_to_bottom);
                            } else {
                                holder.setImageResource(R.id.im_price_trend, R.drawable.ic_to_top);
                            }
                        } else {
                            if (TextUtils.isEmpty(item.getAvgprice())) {
                                holder.setImageResource(R.id.im_price_trend, R.drawable.ic_to_bottom);
                            } else {
                                if (Integer.valueOf(item.getAvgprice()) > Integer.valueOf(item.getAvgprice_pre())) {
                                    holder.setImageResource(R.id.im_price_trend, R.drawable.ic_to_top);
                                } else if (Integer.valueOf(item.getAvgprice()).intValue() == Integer.valueOf(item.getAvgprice_pre()).intValue()) {
                                    holder.setImageResource(R.id.im_price_trend, R.drawable.ic_to_right);
                                } else {
                                    holder.setImageResource(R.id.im_price_trend, R.drawable.ic_to_bottom);
                                }
                            }
                        }
                    }
                };
                irc.setAdapter(adapter1);
                irc.setLayoutManager(new LinearLayoutManager(holder.getConvertView().getContext()));
                adapter1.openLoadAnimation(new ScaleInAnimation());
            }
        };
        ircPrice.setAdapter(msgAdapter);
        ircPrice.setLayoutManager(new LinearLayoutManager(getContext()));
        msgAdapter.openLoadAnimation(new ScaleInAnimation());
        ircPrice.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the list and setting the refresh flag lets returnCityNewPriceList,
                // showLoading and stopLoading treat this load as a reload.
                msgAdapter.clear();
                msgAdapter.getPageBean().setRefresh(true);

                mPresenter.loadCityNewPriceRequest(LoginManager.getUserCurrentCity().getPortid());
            }
        });
    }

    @Override
    public void returnCityNewPriceList(List<CityPriceBean> dataList) {
        Log.e(TAG, "returnCityNewPriceList: " + msgAdapter.getPageBean().isRefresh());

        // Stops the spinner only for a refresh load.
        if (msgAdapter.getPageBean().isRefresh()) {
            ircPrice.setRefreshing(false);
        }

        // A null or empty result clears the list and shows the empty state, so old rows do not
        // stay on screen.
        if (dataList != null && dataList.size() > 0) {
            processData(dataList);
        } else {
            msgAdapter.clear();
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        }
    }

    /**
     * 处理返回的数据(第一条添加标识isFirste=true)
     *
     * @param dataList
     */
    private void processData(List<CityPriceBean> dataList) {
        // Only index 0 gets the flag. Later groups keep whatever isfirst value the bean already
        // has.
        for (int i = 0; i < dataList.size(); i++) {
            if (i == 0) {
                dataList.get(0).setIsfirst(true);
            }
        }
        msgAdapter.replaceAll(dataList);
    }

    @Override
    public void changeCity(CityBean cityBean) {
        this.cityBean = cityBean;
        Log.e("price", "changeCity: price " + getUserVisibleHint());
        // Only a fragment that is visible to the user reloads at once. Otherwise only the city is
        // stored.
        if (getUserVisibleHint()) {
            ircPrice.setRefreshing(true);
        }
    }

    @Override
    public void scrolltoTop(int type) {
        ircPrice.smoothScrollToPosition(0);
    }

    @Override
    public void showLoading(String title) {
        //加载提示框
        if (msgAdapter.getPageBean().isRefresh() && msgAdapter.getSize() <= 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        if (msgAdapter.getPageBean().isRefresh()) {
            ircPrice.setRefreshing(false);
        }
        // The tip is cleared whether or not this was a refresh.
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(int msgCode, String error) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
        loadedTip.setTips(error);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume:HomePriceFragment ");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause:PriceFragment ");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "onStop:PriceFragment ");
    }
}
