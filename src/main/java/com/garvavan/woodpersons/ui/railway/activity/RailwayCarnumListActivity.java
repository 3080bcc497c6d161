/*
 * Shows the rail-car rows for one port, loaded by the presenter along one of three paths chosen by
 * the FROM_TYPE extra, and sends row taps and repeated pull-ups on to other screens. The static
 * launchers fill the intent extras. initView reads them, builds the title and adapter, then calls
 * getData, which picks the presenter request. The presenter answers through
 * returnRailwayCarnumList, which runs processDatas before replacing the adapter contents. The
 * fields from_type, displaySign, first_24 and currenttime are shared by the row binder, the click
 * listener and the load-more listener, so their meaning must stay in step across all three.
 */
package com.garvavan.woodpersons.ui.railway.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.CarnumBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baseapp.AppManager;
import com.garvavan.woodpersons.common.commonutils.SlideBackLayout;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.OnLoadMoreListener;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.garvavan.woodpersons.ui.publishx.activity.PublishEditActivity;
import com.garvavan.woodpersons.ui.railway.Model.RailwayCarnumModel;
import com.garvavan.woodpersons.ui.railway.contract.RailwayCarnumContact;
import com.garvavan.woodpersons.ui.railway.presenter.RailwayCarnumPresenter;
import com.garvavan.woodpersons.ui.video.activity.AliyunVideoListActivity;
import com.garvavan.woodpersons.ui.video.fragment.DetailFragment;
import com.garvavan.woodpersons.utils.RecyclerviewUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * 铁路车皮号列表
 */
public class RailwayCarnumListActivity extends BaseActivity<RailwayCarnumPresenter, RailwayCarnumModel>
        implements RailwayCarnumContact.View {

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @BindView(R.id.tv_carnum_one)
    TextView tv_carnum_one;
    @BindView(R.id.bt_commit_m)//发布
    Button bt_commit_m;

    private static String TAG = RailwayCarnumListActivity.class.getSimpleName();
    /**
     * Extra keys shared by the launchers and initView; the train, train date, spot id and store id
     * extras use literal keys written in the same places.
     */
    private static String CARNUM_SPOTNAME = "CARNUM_SPOTNAME";//用于标题显示
    private static String CARNUM_DISPLAY = "CARNUM_DISPLAY";
    private static String FROM_TYPE = "FROM_TYPE";//1现货列表过来的，2到货列表、满洲里列表过来的，3太仓过来的
    private static String IS_HAVE_VIDEO = "IS_HAVE_VIDEO";
    private static String PORT_ID = "PORT_ID";
    /**
     * Set only inside getData on the spot path, then reused by the load-more listener to open the
     * matching video list.
     */
    private int spotpositionid;//点位id
    /**
     * Set only inside getData on the store path (from_type 3), and reused by the load-more
     * listener.
     */
    private int storepositionid;//仓库点位id
    private int portid;
    private int from_type;//1现货列表过来的，2到货列表过来的 3太仓列表过来的
    private CommonRecycleViewAdapter<CarnumBean> adapter;
    private String ishavevideo;
    private String train;
    private String traindate;
    private int first_24 = -1;//24之前的数据 第一条出现的下标，-1标识木有
    /**
     * Zero means no pull-up is pending; any other value means one hint has been shown. Only the
     * test against zero is made, so the second pull-up may come at any later time.
     */
    private long currenttime = 0;//判断是否要跳转视频

    @Override
    public void onCreate(Bundle savedInstanceState) {
        new SlideBackLayout(this).attach2Activity(this, null);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_railway_carnum_list;
    }

    @Override
    public void initPresenter() {
        //设置VM
        mPresenter.setVM(this, mModel);
    }

    /**
     * When 0 each row's last column shows the short phone, otherwise the refresh time; launchers
     * that do not write CARNUM_DISPLAY leave it at 0.
     */
    private int displaySign;

    @Override
    public void initView() {
        portid = getIntent().getIntExtra(PORT_ID, 0);
        // A missing FROM_TYPE falls back to 2, the train-arrival path.
        from_type = getIntent().getIntExtra(FROM_TYPE, 2);
        ishavevideo = getIntent().getStringExtra(IS_HAVE_VIDEO);
        displaySign = getIntent().getIntExtra(CARNUM_DISPLAY, 0);
        train = getIntent().getStringExtra("CARNUM_TRAIN");
        // The IS_VIP bus event reloads the list when true and closes the screen when false.
        mRxManager.on("IS_VIP", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    getData();
                } else {
                    finish();
                }
            }
        });

        // Order matters: initTitle reads from_type set above, and initAdapter must run before
        // getData because the presenter callbacks use adapter.
        initTitle();
        initAdapter();
        getData();
        Log.e(TAG, "initView22222222222222: " + this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //获取数据
    public void getData() {
        // With PORT_ID missing (0), no request is sent and the list keeps whatever it shows.
        if (portid > 0) {
            //1现货列表过来的，2到货列表、3太仓过来的
            if (from_type == 2) {
                // Kept in a field because the load-more listener passes it on to the video list.
                traindate = getIntent().getStringExtra("CARNUM_TRAINDATE");
                mPresenter.loadRailwayCarnumLieListRequest(portid, train, traindate);
            } else if (from_type == 3) {
                storepositionid = getIntent().getIntExtra("RAILWAY_STORE_POSITION_ID", 0);
                Log.e(TAG, "initView: " + storepositionid);
                mPresenter.loadRailwayStoreListRequest(portid, storepositionid);
            } else {
                // Any from_type other than 2 or 3 takes this path, and the value is passed through
                // to the presenter as is.
                spotpositionid = getIntent().getIntExtra("RAILWAY_CARNUM_SPOT_POSID", 0);
                mPresenter.loadRailwayCarnumPosListRequest(portid, spotpositionid, from_type);
            }
        }
    }

    @OnClick(R.id.bt_commit_m)
    public void commit() {
        // Publish button; initTitle hides it when from_type is 3.
        PublishEditActivity.setAddAction(mContext, 1);
    }

    /**
     * Train-arrival launcher: it writes FROM_TYPE 2 and no spot name or display sign, so the title
     * uses the train number and rows show the short phone.
     */
    public static void setAction(Context activity, int portid, String train, String traindate, String ishavevideo) {
        Intent intent = new Intent(activity, RailwayCarnumListActivity.class);
        intent.putExtra(FROM_TYPE, 2);
        intent.putExtra(PORT_ID, portid);
        intent.putExtra(IS_HAVE_VIDEO, ishavevideo);
        intent.putExtra("CARNUM_TRAIN", train);
        intent.putExtra("CARNUM_TRAINDATE", traindate);
        activity.startActivity(intent);
    }

    //from_type 1现货过来  2到货过来的 3  太仓过来的
    public static void setAction(Context context, int portid, int spotposid, String spotname, int displaySign, int fromType,
                                 String ishavevideo) {
        // Spot launcher: getData reads the spot id back, initTitle reads the name and initView
        // reads displaySign.
        Intent intent = new Intent(context, RailwayCarnumListActivity.class);
        intent.putExtra(FROM_TYPE, fromType);
        intent.putExtra(PORT_ID, portid);
        intent.putExtra(IS_HAVE_VIDEO, ishavevideo);
        intent.putExtra("RAILWAY_CARNUM_SPOT_POSID", spotposid);
        intent.putExtra(CARNUM_SPOTNAME, spotname);
        intent.putExtra(CARNUM_DISPLAY, displaySign);
        context.startActivity(intent);
    }

    /**
     * Store launcher: FROM_TYPE 3 and no display sign, so rows show the brand and the short phone.
     */
    public static void setStoreAction(Context context, int portid, int storeposid, String spotname, String ishavevideo) {
        Intent intent = new Intent(context, RailwayCarnumListActivity.class);
        intent.putExtra(PORT_ID, portid);
        intent.putExtra(FROM_TYPE, 3);
        intent.putExtra("RAILWAY_STORE_POSITION_ID", storeposid);
        intent.putExtra(CARNUM_SPOTNAME, spotname);
        intent.putExtra(IS_HAVE_VIDEO, ishavevideo);
        context.startActivity(intent);
    }

    private void initTitle() {
        //设置右侧首页按钮
        ntb.setRightImagVisibility(true);
        ntb.setRightImagSrc(R.drawable.ic_home_black_white);

        String carnum_spotname = getIntent().getStringExtra(CARNUM_SPOTNAME);
        // Defaults are set first and then overridden per path, so a screen reused for a different
        // path does not keep the old header or button state.
        tv_carnum_one.setText("车皮号");
        bt_commit_m.setVisibility(View.VISIBLE);
        // The header switch to brand matches convert, which puts the brand name in the first
        // column when from_type is 3.
        if (from_type == 3) {
            bt_commit_m.setVisibility(View.GONE);
            tv_carnum_one.setText("品牌");
            ntb.setTitleText("太仓 " + carnum_spotname + "-到货列表");
        } else if (from_type == 2) {
            ntb.setTitleText("满洲里第" + train + "列到货列表");
        } else {
            ntb.setTitleText(carnum_spotname + "-到货列表");
        }
        ntb.setTvLeftVisiable(true);

        //设置titlebar监听
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ntb.setOnRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AppManager returns to MainActivity and this screen is finished as well.
                AppManager.getAppManager().returnToActivity(MainActivity.class);
                finish();
            }
        });
    }

    private void initAdapter() {
        //设置adapter
        adapter = new CommonRecycleViewAdapter<CarnumBean>(this, R.layout.item_railway_carnum) {
            @Override
            public void convert(ViewHolderHelper helper, CarnumBean carnumBean) {
                // Separator rows inserted by processDatas carry isShowLine; they show only the
                // line text and hide the data block. The click listener separately skips their
                // position through first_24.
                boolean visible = carnumBean.isShowLine();
                TextView tv_24 = helper.getView(R.id.tv_railway_24_line);
                LinearLayout ll_carnum = helper.getView(R.id.ll_railway_carnum);

                if (visible) {
                    tv_24.setVisibility(View.VISIBLE);
                    tv_24.setClickable(false);
                    ll_carnum.setVisibility(View.GONE);
                } else {
                    tv_24.setVisibility(View.GONE);
                    ll_carnum.setVisibility(View.VISIBLE);

                    TextView tv_train = helper.getView(R.id.tv_train_num);
                    // The first column shows the brand on the store path and the car number on the
                    // others.
                    if (from_type == 3) {
                        tv_train.setText(carnumBean.getBrandname());
                    } else {
                        tv_train.setText(carnumBean.getCarnum());
                    }
                    ((TextView) helper.getView(R.id.tv_length)).setText(carnumBean.getLenname());
                    ((TextView) helper.getView(R.id.tv_tree)).setText(carnumBean.getStuffname());
                    ((TextView) helper.getView(R.id.tv_guige)).setText(carnumBean.getSpec());
                    TextView textView = helper.getView(R.id.tv_phone_num);
                    if (displaySign == 0) {
                        textView.setText(carnumBean.getShortphone());
                    } else {
                        textView.setText(carnumBean.getRefreshtime());
                    }
                }
            }
        };
        //设置adapter
        RecyclerviewUtils.setRecyclerviewAdapter_carnumlist(this, adapter, irc);

        adapter.setOnItemClickListener(new OnItemClickListener<CarnumBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, CarnumBean carnumBean, int position) {
                // first_24 is the index where processDatas inserted the separator. For flags
                // [1,1,0] the separator sits at 2, so a tap at position 2 does nothing.
                if (first_24 != -1 && first_24 == position) {
                    return;
                }

                Log.e(TAG, "onItemClick: " + position + "  " + carnumBean.getVisible());
                Log.e(TAG, "onItemClick: " + position + "  " + carnumBean.getCarnum());
                // On the spot path, rows whose visible flag is 0 open nothing; train and store
                // rows always open.
                if (from_type != 2 && from_type != 3 && carnumBean.getVisible() == 0) {
                    return;
                }
                // The detail fragment is opened by product id against the "t_product" table.
                Bundle bundle = new Bundle();
                bundle.putInt("ARG_ID", carnumBean.getProductid());
                bundle.putString("ARG_TABLE_TYPE", "t_product");

                LoadFragmentActivity.lunchFragment(mContext, DetailFragment.class, bundle);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, CarnumBean carnumBean, int position) {
                return false;
            }
        });

        //监听加载更多事件
        irc.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View view) {
                Log.e(TAG, "onLoadMore: 更多");
                // Pulling up is used only as a gateway to video, so it is ignored when the video
                // extra is empty or "NOVIDEO".
                if (TextUtils.isEmpty(ishavevideo) || ishavevideo.equals("NOVIDEO")) {
                    return;
                }

                // Two-step gesture. The first pull-up shows a hint and arms currenttime, and the
                // second resets it and opens the video list. For example, pulls 1, 2 and 3 give
                // hint, video, then hint again.
                if (currenttime == 0) {
                    currenttime = System.currentTimeMillis();
                    ToastUtils.showInCenter(mContext, "继续向上拉,将跳转到视频播放页");
                } else {
                    currenttime = 0;
                    // The video list arguments follow the same three paths as getData.
                    if (from_type == 2) {
                        AliyunVideoListActivity.startAction(mContext, portid, train, traindate, 2);
                    } else if (from_type == 3) {
                        AliyunVideoListActivity.startAction(mContext, portid, storepositionid);
                    } else {
                        AliyunVideoListActivity.startAction(mContext, portid, spotpositionid, 2);
                    }
                }
            }
        });
    }

    @Override
    public void returnRailwayCarnumList(List<CarnumBean> carnumBeenList) {
        Log.e(TAG, "returnRailwayCarnumList: " + adapter.getPageBean().isRefresh());
        // processDatas may insert a separator into the list in place before it is counted and
        // shown.
        carnumBeenList = processDatas(carnumBeenList);
        // An empty reply shows the empty tip, and replaceAll still runs, so earlier rows are
        // cleared.
        if (carnumBeenList.size() <= 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        }
        adapter.replaceAll(carnumBeenList);
    }

    /**
     * Outside the train-arrival list, this inserts one separator before the first row whose
     * posupdatesign is 0. For example, flags [1,1,0,0] become [1,1,line,0,0] with first_24 = 2. If
     * the first row already has 0, the loop stops at once and first_24 stays -1.
     * The list is changed in place.
     */
    private List<CarnumBean> processDatas(List<CarnumBean> data) {
        // Reset on every reply so an index left over from an earlier load cannot block taps on
        // real rows.
        first_24 = -1;
        if (from_type != 2) {
            boolean isShow = false;
            for (int i = 0; i < data.size(); i++) {
                CarnumBean carnumBean = data.get(i);
                if (i == 0 && carnumBean.getPosupdatesign() == 0) {
                    break;
                }

                if (!isShow && carnumBean.getPosupdatesign() == 0) {
                    first_24 = i;
                    isShow = true;
                }
            }
            if (first_24 != -1) {
                data.add(first_24, new CarnumBean(true));
            }
            return data;
        } else {
            return data;
        }
    }

    @Override
    public void showLoading(String title) {
        // The full-screen loading tip appears only on a refresh with no rows, so a reload over
        // existing rows keeps them visible.
        if (adapter.getPageBean().isRefresh() && adapter.getSize() <= 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        // Outside a refresh nothing changes here; on a refresh the spinner stops, and the finish
        // tip is set only if no rows are present.
        if (adapter.getPageBean().isRefresh()) {
            irc.setRefreshing(false);
            if (adapter.getSize() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
            }
        }
    }

    @Override
    public void showErrorTip(int code, String msg) {
        // Errors are only toasted; the loading tip is not changed here.
        ToastUtils.showInCenter(mContext, msg);
    }
}
