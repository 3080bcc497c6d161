/*
 * Shows one record, identified by an id passed in through the arguments, and lets the user pick a
 * date and one of ten trains for it. When the user commits, it sends both choices to the manage
 * API. newInstance packs the id, the row position, the train code and the date into a Bundle.
 * initView fills the train list first and then reads that Bundle back, so both views start with a
 * value. The picker listeners keep train and the date view's text up to date, and editData sends
 * exactly those values. On success the fragment hands the row position back to its activity and
 * closes it.
 */
package com.garvavan.woodpersons.ui.manage.miss;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.commonutils.TimeUtil;
import com.garvavan.woodpersons.dialog.ListDialogFragment;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.utils.ServerResponseFunc;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MissingTrainOperFragment extends BaseFragment {
    private static final String TAG = MissingTrainOperFragment.class.getSimpleName();
    @BindView(R.id.tv_miss_oper_date)
    TextView tvMissOperDate;
    @BindView(R.id.tv_miss_oper_train)
    TextView tvMissOperTrain;

    private int missid;
    private String train;
    private int position=-1;
    /**
     * The Bundle keys written here must match the ones initView reads. A null or empty traindate
     * makes initView show today's date instead.
     */
    public static MissingTrainOperFragment newInstance(int position ,int missid, String train,String traindate) {
        MissingTrainOperFragment fragment = new MissingTrainOperFragment();
        Bundle args = new Bundle();
        args.putInt("MISSIGN_TRAIN_ID",missid);
        args.putInt("MISSIGN_TRAIN_POSITION",position);
        args.putString("CARNUM_TRAIN",train);
        args.putString("CARNUM_TRAINDATE",traindate);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initView() {
        // This must run before the train lookup below, because that lookup indexes into
        // trainBeanList.
        initData();
        if (getArguments() != null) {
            // The default 0 stands for "no id". The commit button refuses to submit while missid
            // is still 0.
            missid = getArguments().getInt("MISSIGN_TRAIN_ID",0);
            position=getArguments().getInt("MISSIGN_TRAIN_POSITION",-1);
            train = getArguments().getString("CARNUM_TRAIN");
            String traindate=getArguments().getString("CARNUM_TRAINDATE");
            Log.e("22222222", "initView: "+train );
            Log.e("22222222", "initView: "+traindate );
            if (!TextUtils.isEmpty(train)){
                // train holds a one-based code string. For example, "03" becomes 3, and get(2)
                // returns the entry whose code is "03".
                Integer integer = Integer.valueOf(train);
                tvMissOperTrain.setText(trainBeanList.get(integer-1).getTrainStr());
            }
            // The date view's text also serves as state, because openDatePicker and editData both
            // read it back.
            if (!TextUtils.isEmpty(traindate)){
               tvMissOperDate.setText(traindate);
            }else {
                String currentDate = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);
                tvMissOperDate.setText(currentDate);
            }
        }
    }
    /**
     * Holds ten fixed entries. Each code is its list index plus one, padded to two digits, and
     * initView relies on that match.
     */
    private List<WoodBase.TrainBean> trainBeanList;
    private void initData() {
        trainBeanList = new ArrayList<>();
        trainBeanList.add(new WoodBase.TrainBean("01","第一列"));
        trainBeanList.add(new WoodBase.TrainBean("02","第二列"));
        trainBeanList.add(new WoodBase.TrainBean("03","第三列"));
        trainBeanList.add(new WoodBase.TrainBean("04","第四列"));
        trainBeanList.add(new WoodBase.TrainBean("05","第五列"));
        trainBeanList.add(new WoodBase.TrainBean("06","第六列"));
        trainBeanList.add(new WoodBase.TrainBean("07","第七列"));
        trainBeanList.add(new WoodBase.TrainBean("08","第八列"));
        trainBeanList.add(new WoodBase.TrainBean("09","第九列"));
        trainBeanList.add(new WoodBase.TrainBean("10","第十列"));
    }



    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_missing_train_oper;
    }

    @OnClick({R.id.ll_miss_oper_date, R.id.ll_miss_oper_train, R.id.btn_miss_oper_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_miss_oper_date://点击选择日期:
                openDatePicker();
                break;
            case R.id.ll_miss_oper_train://点击选择列车
                // Choosing an entry stores its code in train, which is the value the server
                // receives. Only the label is shown in the view.
                ListDialogFragment.init().setDatas("选择列", 2,trainBeanList)
                        .setOnClickListener(new ListDialogFragment.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, Object object, int position) {
                                WoodBase.TrainBean user= (WoodBase.TrainBean) object;
                                Log.e(TAG, "onItemClick: "+user.getTrain() );
                                train = user.getTrain();
                                tvMissOperTrain.setText(user.getTrainStr());
                            }
                        }).show(getFragmentManager(), Gravity.BOTTOM);
                break;
            case R.id.btn_miss_oper_commit://点击提交按钮
                // Checks run in order: a train must be chosen before the id is checked, and only
                // when both pass is the request sent.
                if(TextUtils.isEmpty(train)){
                    ToastUtils.showInCenter(getContext(),"请选择列");
                }else if (missid==0){
                    ToastUtils.showInCenter(getContext(),"稍后重试");
                }else {
                    Log.e(TAG, "onViewClicked: "+missid );
                    Log.e(TAG, "onViewClicked: "+train+" traindate= "+tvMissOperDate.getText().toString().trim());
                    editData();
                }

                break;
        }
    }
    //打开日期
    private void openDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on the date already on screen. Parsing uses the same format that
        // onTimeSelect writes with, so the text survives a round trip.
        Date time = TimeUtil.getDateByFormat(tvMissOperDate.getText().toString().trim(), TimeUtil.dateFormatYMD);
        calendar.setTime(time);
        new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateStr = TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD);
                tvMissOperDate.setText(dateStr);
            }
        }).setTitleText("选择日期").setDate(calendar).build().show();
    }

    /**
     * Sends the token, missid, the train code and the trimmed date text. ServerResponseFunc
     * unwraps the reply. HttpResponseFunc turns failures into an ApiException for _onError.
     * io_main sets where the work runs and where results arrive.
     */
    private void editData() {
        String userToken = LoginManager.getUserToken();
        HttpManager.getInstance();
        HttpManager.getManageApi().disPoseCarnum(userToken, missid, train, tvMissOperDate.getText().toString().trim())
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<com.garvavan.woodpersons.bean.ResultBean>())
                .compose(RxSchedulers.<com.garvavan.woodpersons.bean.ResultBean>io_main())
                .subscribe(new RxSubscribers<com.garvavan.woodpersons.bean.ResultBean>(getContext(), true) {

                    @Override
                    protected void _onNext(ResultBean bean) {
                        // Success requires a non-null bean whose result flag is set. The returned
                        // position is -1 when newInstance was not given one.
                        if(bean!=null&&bean.isResult()){
                            ToastUtils.showInCenter(getContext(),"编列成功！");
                            Intent intent = new Intent();
                            intent.putExtra("MISSIGN_TRAIN_POSITION", position);
                            // The result is set before finish() so the calling activity receives
                            // the position along with RESULT_OK.
                            getActivity().setResult(Activity.RESULT_OK, intent);

                            getActivity().finish();
                        }else {
                            // When bean is null, only the base failure message is shown.
                            ToastUtils.showInCenter(getContext(),"编列失败"+(bean != null ? bean.getMsg() : ""));
                        }

                    }

                    @Override
                    protected void _onError(ApiException e) {
                        // Network or conversion failures arrive here with a message ready to
                        // display.
                        ToastUtils.showInCenter(getContext(),e.getDisplayMessage());
                    }
                });
    }
}
