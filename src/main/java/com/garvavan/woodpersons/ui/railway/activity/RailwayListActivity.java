/*
 * Shows one rail car's position history: header text taken from intent extras, then a list of
 * position records fetched directly through HttpManager without a presenter. startAction packs the
 * train id, car number, contact and phone. initView fills the header, sets up the title and
 * adapter, and fetches only when the train id is positive. The request is mapped through
 * ServerResponseFunc, has errors handled by HttpResponseFunc, runs on the io_main schedulers, and
 * ends in an RxSubscribers that either replaces the rows or toasts the error.
 */
package com.garvavan.woodpersons.ui.railway.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.TrainRecordBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.garvavan.woodpersons.utils.RecyclerviewUtils;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.List;

/**
 * 车皮到货轨迹列表
 */
public class RailwayListActivity extends BaseActivity {
    /**
     * Keys shared by startAction and initView.
     */
    private static final String ARG_TRAIN_ID = "trainid";
    private static final String ARG_CARNUM = "carnum";
    private static final String ARG_CONTACT = "contact";
    private static final String ARG_PHONE = "phone";

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tv_pos_carnum)
    TextView tvPosCarnum;
    @BindView(R.id.tv_pos_contact)
    TextView tvPosContact;
    @BindView(R.id.tv_pos_phone)
    TextView tvPosPhone;

    @BindView(R.id.irc_position)
    IRecyclerView ircPosition;//显示数据的列表

    private CommonRecycleViewAdapter<TrainRecordBean> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_railway_list;
    }

    /**
     * No presenter is used; getData calls the API directly.
     */
    @Override
    public void initPresenter() {

    }

    public static void startAction(Context context, int trainId, String carnum, String contact, String phone) {
        Intent intent = new Intent(context, RailwayListActivity.class);
        intent.putExtra(ARG_TRAIN_ID, trainId);
        intent.putExtra(ARG_CARNUM, carnum);
        intent.putExtra(ARG_CONTACT, contact);
        intent.putExtra(ARG_PHONE, phone);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        String carnum = getIntent().getStringExtra(ARG_CARNUM);
        String contact = getIntent().getStringExtra(ARG_CONTACT);
        String phone = getIntent().getStringExtra(ARG_PHONE);
        // A missing id defaults to 0, which skips the fetch and leaves the list empty.
        int trainid = getIntent().getIntExtra(ARG_TRAIN_ID, 0);

        Log.e(TAG, "initView:carnum " + carnum);
        Log.e(TAG, "initView:contact " + contact);
        Log.e(TAG, "initView:phone " + phone);
        Log.e(TAG, "initView:trainid " + trainid);

        tvPosCarnum.setText(carnum);
        tvPosContact.setText(contact);
        tvPosPhone.setText(phone);

        initTitle();
        initAdapter();
        if (trainid > 0) {
            getData(trainid);
        }
    }

    private void initAdapter() {
        adapter = new CommonRecycleViewAdapter<TrainRecordBean>(this, R.layout.item_train_record) {
            @Override
            public void convert(ViewHolderHelper helper, TrainRecordBean trainRecordBean) {
                // The distance is hidden when empty, null or exactly "0". A value of "12" shows as
                // distance-to-end text with 12; "0.0" is still shown because only the string "0"
                // is tested.
                if (TextUtils.isEmpty(trainRecordBean.getDistance())
                        || "0".equals(trainRecordBean.getDistance())) {
                    helper.setVisible(R.id.tv_pos_item_distance, false);
                } else {
                    helper.setVisible(R.id.tv_pos_item_distance, true);
                    helper.setText(R.id.tv_pos_item_distance,
                            "距终点" + trainRecordBean.getDistance() + "公里");
                }
                helper.setText(R.id.tv_pos_item_position, trainRecordBean.getPosition());
                helper.setText(R.id.tv_pos_item_datetime, trainRecordBean.getUpdatetime());
            }
        };
        //设置adapter
        RecyclerviewUtils.setRecyclerviewAdapter_carnumlist(this, adapter, ircPosition);

        // Taps do nothing, and long presses return false so they are not consumed.
        adapter.setOnItemClickListener(new OnItemClickListener<TrainRecordBean>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, TrainRecordBean trainRecordBean, int position) {

            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, TrainRecordBean trainRecordBean, int position) {
                return false;
            }
        });
    }

    private void initTitle() {
        ntb.setTitleText("到货轨迹");
        ntb.setTvLeftVisiable(true);
        //设置titlebar监听
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //请求数据
    private void getData(int trainid) {
        // The login token is sent with every request.
        String userToken = LoginManager.getUserToken();
        //http请求
        HttpManager.getInstance();
        HttpManager.getProductApi()
                .getTrainRecord(userToken, trainid)
                .map(new ServerResponseFunc<List<TrainRecordBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<TrainRecordBean>>())
                .compose(RxSchedulers.<List<TrainRecordBean>>io_main())
                .subscribe(new RxSubscribers<List<TrainRecordBean>>(mContext, true) {
                    @Override
                    protected void _onNext(List<TrainRecordBean> baseResponseResult) {
                        // A null or empty result leaves the current rows in place, unlike the
                        // car-number list, which clears them.
                        if (baseResponseResult != null && baseResponseResult.size() > 0) {
                            adapter.replaceAll(baseResponseResult);
                        }
                    }

                    @Override
                    protected void _onError(ApiException ex) {
                        // Failures are only toasted, using the exception's display message.
                        ToastUtils.showInCenter(mContext, ex.getDisplayMessage());
                    }
                });
    }
}
