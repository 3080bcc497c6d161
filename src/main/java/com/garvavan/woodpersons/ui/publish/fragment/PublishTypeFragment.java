/*
 * Shows a list of publish menu entries and opens the screen that matches the menu id of a tapped
 * entry title. initView reads the tab position from the arguments and subscribes to the
 * "MAIN_TAB_GET_DATA" event, which reloads the list only when the event value equals that
 * position. It then builds the adapter and requests both the menu list and the user/city data.
 * Results arrive through returnPublishTypeList, which replaces the adapter contents, and
 * returnPublishDataInfo, which stores user and city data as JSON in shared preferences. One menu
 * id starts video recording under REQUEST_RECORD, and onActivityResult hands a successful
 * recording path to the message editor.
 */
package com.garvavan.woodpersons.ui.publish.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.garvavan.aliyuncommon.net.LittleMineVideoInfo;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.VideoManager;
import com.garvavan.woodpersons.bean.HomeMenu;
import com.garvavan.woodpersons.bean.TrainListAndUserInfo;
import com.garvavan.woodpersons.bean.VideoMedia;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonutils.SPUtils;
import com.garvavan.woodpersons.common.commonutils.ToastUitl;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.ui.buy.WoodBuyOperActivity;
import com.garvavan.woodpersons.ui.fileupload.activity.ExcelUploadActivity;
import com.garvavan.woodpersons.ui.manage.aliagent.AgentUpdActivity;
import com.garvavan.woodpersons.ui.manage.alipos.CarnumPosActivity;
import com.garvavan.woodpersons.ui.manage.imgHttp.PicUploadActivity;
import com.garvavan.woodpersons.ui.publish.activity.OperatorActivity;
import com.garvavan.woodpersons.ui.publish.activity.OperatorOneActivity;
import com.garvavan.woodpersons.ui.publish.activity.SendMsgActivity;
import com.garvavan.woodpersons.ui.publish.activity.UploadListActivity;
import com.garvavan.woodpersons.ui.publish.contract.PublishTypeContract;
import com.garvavan.woodpersons.ui.publish.model.PublishTypeModel;
import com.garvavan.woodpersons.ui.publish.presenter.PublishTypePresenter;
import com.garvavan.woodpersons.ui.publishx.activity.ArrivePlanActivity;
import com.garvavan.woodpersons.ui.publishx.activity.PublishEditActivity;
import com.garvavan.woodpersons.ui.publishx.activity.PublishMsgEditActivity;
import com.garvavan.woodpersons.utils.Convert;
import com.garvavan.woodpersons.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class PublishTypeFragment extends BaseFragment<PublishTypePresenter, PublishTypeModel> implements PublishTypeContract.View {
    /**
     * Bundle key under which newInstance stores the tab position that initView reads back into
     * currentPosition.
     */
    private static final String ARG_PUBLISH_POSITION = "ARG_PUBLISH_POSITION";
    /**
     * Passed to VideoManager.StartToRecordActivity and matched in onActivityResult; results with
     * any other request code are not handled here.
     */
    private static final int REQUEST_RECORD = 2001; // 视频录制请求码
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.irc)
    IRecyclerView irc;
    /**
     * Created in initView, so returnPublishTypeList relies on initView having run first.
     */
    private CommonRecycleViewAdapter<HomeMenu> adapter;
    private LinCustomDialogFragment comDialog;
    /**
     * Tab position this fragment answers to in "MAIN_TAB_GET_DATA" events; defaults to 2 and is
     * overwritten from the arguments in initView.
     */
    private int currentPosition =2;

    private ArrayList<LittleMineVideoInfo.VideoListBean> videoList = new ArrayList<>();

    /**
     * Keeps the position in the arguments Bundle, so the value survives when the framework
     * recreates the fragment from those arguments; e.g. newInstance(3) makes initView set
     * currentPosition to 3, and the fragment then reacts only to event value 3.
     */
    public static PublishTypeFragment newInstance(int params) {
        Bundle args = new Bundle();
        PublishTypeFragment fragment = new PublishTypeFragment();
        args.putInt(ARG_PUBLISH_POSITION, params);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The requests in initView and in the event handler go through mPresenter, which this links to
     * this view and mModel.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initView() {
        // A fragment built without arguments keeps currentPosition at 2.
        if(getArguments()!=null){
            currentPosition = getArguments().getInt(ARG_PUBLISH_POSITION,2);
        }
        //主动触发
        mRxManager.on("MAIN_TAB_GET_DATA", new Action1<Integer>() {
            @Override
            public void call(Integer Integer) {
                Log.e("PublishTypeFragment", "call: "+Integer );
                // currentPosition is an int, so the boxed event value is unboxed and compared by
                // value; with currentPosition 2, an event value of 2 reloads the menu list and 1
                // or 3 does nothing.
                if(Integer==currentPosition){
                    mPresenter.loadPublishTypeListRequest();
                }
            }
        });
        initTitle();
        MyUtils.getScreenWith();
        // Each row shows the title and remark, and only the title button is clickable; its
        // listener captures that row's HomeMenu, so a click uses the menu id of the row it belongs
        // to.
        adapter = new CommonRecycleViewAdapter<HomeMenu>(getContext(), R.layout.item_publish_type) {
            @Override
            public void convert(ViewHolderHelper helper, final HomeMenu homeMenu) {
                helper.setText(R.id.btn_publish_title, homeMenu.getTitle());
                helper.setText(R.id.tv_publish_remark, homeMenu.getRemark());
                helper.setOnClickListener(R.id.btn_publish_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpToNextPage(homeMenu.getMenuid());
                    }
                });
            }
        };
        irc.setAdapter(adapter);
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both requests run once on creation; after that only the menu list is reloaded, by
        // matching "MAIN_TAB_GET_DATA" events.
        mPresenter.loadPublishTypeListRequest();
        mPresenter.loadPublishDataInfoRequest();
    }

    private void initTitle() {
        ntb.setTitleText("上传发布");
        ntb.setRightImagVisibility(false);
        ntb.setTvLeftVisiable(false);
    }

    /**
     * Maps a menu id to the screen to open, and ids not listed do nothing. Most cases are skipped
     * when FastClickUtil.isFastClick() returns true, which drops repeated taps; 41, 42, 43 and 59
     * open their screen on every tap.
     */
    private void JumpToNextPage(int menutype) {
        Log.e("dfsfdsdfs", "JumpToNextPage: "+menutype );
        switch (menutype) {
            // Several ids share a target and differ only in the entry used or the value passed:
            // 41/42 pass 1 or 2 to PublishEditActivity, 47/48 use setAction or setAction2, and
            // 51/52 pass 1 or 2 to ArrivePlanActivity.
            case 41:
                PublishEditActivity.setAddAction(getContext(),1);
                break;
            case 42:
                PublishEditActivity.setAddAction(getContext(),2);
                break;
            case 43:
                PublishMsgEditActivity.setAction(getContext());
                break;
            // The fragment itself, not its context, is passed, so the recording result comes back
            // to this fragment's onActivityResult under REQUEST_RECORD.
            case 44:
                if (!FastClickUtil.isFastClick())
                    VideoManager.StartToRecordActivity(PublishTypeFragment.this, REQUEST_RECORD);
                break;
            case 45:
                if (!FastClickUtil.isFastClick())
                    OperatorActivity.setAction(getContext());
                break;
            case 46:
                if (!FastClickUtil.isFastClick())
                    UploadListActivity.setAction(getContext());
                break;
            case 47:
                if (!FastClickUtil.isFastClick())
                    OperatorOneActivity.setAction(getContext());
                break;
            case 48:
                if (!FastClickUtil.isFastClick())
                    OperatorOneActivity.setAction2(getContext());
                break;
            case 49:
                if (!FastClickUtil.isFastClick())
                    SendMsgActivity.setAction(getContext());
                break;
            case 50:
                if (!FastClickUtil.isFastClick())
                    ExcelUploadActivity.setAction(getContext());
                break;
            case 51:
                if (!FastClickUtil.isFastClick())
                    ArrivePlanActivity.setAction(getContext(), 1);
                break;
            case 52:
                if (!FastClickUtil.isFastClick())
                    ArrivePlanActivity.setAction(getContext(), 2);
                break;
            case 59:
                WoodBuyOperActivity.setAddAction(getContext());
                break;
            case 60:
                if (!FastClickUtil.isFastClick())
                    PicUploadActivity.setAction(getContext());
                break;
            case 61:
                if (!FastClickUtil.isFastClick())
                AgentUpdActivity.setAction(getContext());
                break;
            case 62:
                if (!FastClickUtil.isFastClick())
                    CarnumPosActivity.setAction(getContext());
                break;
        }
    }

    /**
     * On RESULT_OK with data, result_type 4001 reads the path from "crop_path" and 4002 reads it
     * from "output_path". Any other type leaves the path empty and ends in the failure toast.
     * RESULT_CANCELED shows a cancel toast. Any other result code, and RESULT_OK with null data,
     * produce no reaction.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Starts empty so that a missing or unrecognized result type, or a null extra, is caught
        // by the isEmpty check below.
        String path = "";
        if (requestCode == REQUEST_RECORD) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                //录制完成（这里包括编辑完成）
                if (data.getIntExtra("result_type", 0) == 4001) {
                    path = data.getStringExtra("crop_path");
                    Log.e( "录制1：", "onActivityResult: 路径为:" + path + "时长为:" + data.getLongExtra("duration", 0));
                    ToastUitl.showShort("路径为:" + path + "时长为:" + data.getLongExtra("duration", 0));
                } else if (data.getIntExtra("result_type", 0) == 4002) {
                    path = data.getStringExtra("output_path");
                    Log.e("录制2：", "onActivityResult: 时长为:" + path + "时长为:" + data.getLongExtra("duration", 0));
                    ToastUitl.showShort("路径为:" + path);
                }
                if (!TextUtils.isEmpty(path)) {
                    // 录制操作返回path
                    Log.e("PublishTypeFragment", "onActivityResult: ");
                    // The path is wrapped in a VideoMedia with fixed values for its other fields
                    // and passed to the message editor as a JSON string.
                    VideoMedia videoMedia = new VideoMedia(path, 10L, 2,"video/mp4", 1);
                    PublishMsgEditActivity.setAction(getContext(), Convert.toJson(videoMedia));
                } else {
                    ToastUitl.showShort("录制失败");
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.e("PublishTypeFragment", "onActivityResult:用户取消录制 ");
                //取消录制操作
                ToastUitl.showShort("用户取消录制");
            }
        }
    }

    /**
     * Clearing before adding replaces the list, so a reload triggered by an event does not
     * duplicate rows.
     */
    @Override
    public void returnPublishTypeList(List<HomeMenu> datas) {
        adapter.clear();
        adapter.addAll(datas);
    }

    /**
     * Each part is stored only when present. A null response stores nothing, null userdata keeps
     * the previous "USER_BEAN" value, and a null or empty city list keeps the previous
     * "RAILWAYPOSLIST" value.
     */
    @Override
    public void returnPublishDataInfo(TrainListAndUserInfo trainListAndUserInfo) {
        if (trainListAndUserInfo != null) {
            if (trainListAndUserInfo.getUserdata() != null) {
                //存入用户信息
                SPUtils.setSharedStringData("USER_BEAN", Convert.toJson(trainListAndUserInfo.getUserdata()));
            }
            if (trainListAndUserInfo.getCitydata() != null && trainListAndUserInfo.getCitydata().size() > 0) {
                //存入城市与铁路站点数据
                SPUtils.setSharedStringData("RAILWAYPOSLIST", Convert.toJson(trainListAndUserInfo.getCitydata()));
            }
        }

    }

    /**
     * Failures only show a short toast with msg; code is ignored and the list keeps what it showed
     * before.
     */
    @Override
    public void showErrorTip(int code,String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_publish_type;
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }
}
