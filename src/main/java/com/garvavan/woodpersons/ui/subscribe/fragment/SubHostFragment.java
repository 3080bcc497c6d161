/*
 * Manages phone-number subscriptions in one of three modes, chosen by the from argument. Mode 1
 * shows the user's subscription list, or a phone entry form when the list is empty. Mode 2 adds
 * one subscription, and mode 3 edits the subscription whose id is passed in. User actions go to
 * the presenter, which answers through the returnX callbacks. Those callbacks refresh the list,
 * switch between list and form layout, or, in modes 2 and 3, hand a flag back and close the
 * activity. The add and edit screens are new instances of this same fragment, opened for result.
 */
package com.garvavan.woodpersons.ui.subscribe.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.bean.HostBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SubBean;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonutils.FormatUtil;
import com.garvavan.woodpersons.common.commonutils.ToastUitl;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.garvavan.woodpersons.ui.railway.activity.LoadFragmentActivity;
import com.garvavan.woodpersons.ui.subscribe.activity.SubItemActivity;
import com.garvavan.woodpersons.ui.subscribe.contract.SubHostContract;
import com.garvavan.woodpersons.ui.subscribe.model.SubHostModel;
import com.garvavan.woodpersons.ui.subscribe.presenter.SubHostProsenter;
import com.garvavan.woodpersons.utils.MyUtils;

import java.util.List;

public class SubHostFragment extends BaseFragment<SubHostProsenter, SubHostModel> implements SubHostContract.View {
    /**
     * Request codes for the child instances launched in add mode (from=2) and edit mode (from=3);
     * onActivityResult matches on them.
     */
    private static final int REQUESTCODE_ADDHOST = 20176; //列表模型-基础模式下-新增
    private static final int REQUESTCODE_UPDHOST = 20177; //列表模型-修改
    private static String TAG = "SubHostFragment";
    private static final String ARG_FROM = "from";
    private static final String ARG_ID = "id";
    @BindView(R.id.tv_sub_top)
    TextView tvSubTop;
    @BindView(R.id.irc_sub_host)
    IRecyclerView ircSubHost;
    @BindView(R.id.btn_sub_add)
    Button btnSubAdd;
    @BindView(R.id.et_sub_phone)
    EditText etSubPhone;
    @BindView(R.id.ll_host_sub_phone)
    LinearLayout llHostSubPhone;
    @BindView(R.id.ll_sub_list)
    LinearLayout llSubList;
    @BindView(R.id.ll_sub_host_port)
    LinearLayout llSubHostPort;
    @BindView(R.id.irc_sub_phone)
    IRecyclerView ircSubPhone;
    @BindView(R.id.ll_sub_phone_list)
    LinearLayout llSubPhoneList;
    @BindView(R.id.tv_sub_portname)
    TextView tvSubPortname;

    private CommonRecycleViewAdapter<SubBean> msgAdapter;//消息列表
    private CityBean cityBean;
    //1-基础订阅，2-新增订阅，3-修改订阅
    private int from = 1;
    private int id = 0;

    //1-非列表模式（只有手机和提交按钮）。2-列表模式
    private int showModel = 1;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }

    public static SubHostFragment newInstance(int from) {
        SubHostFragment fragment = new SubHostFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_FROM, from);
        fragment.setArguments(bundle);
        return fragment;
    }

    //false-非列表模式。true-列表模式
    private void changUI(boolean from) {
        // true switches to list layout: showModel becomes 2, the header shows the adapter's
        // current count and the phone form is hidden, so replaceAll must run before this call.
        // false switches to form layout and empties both the list and the phone field, for example
        // after the last subscription is deleted.
        if (from) {
            //列表模式
            showModel = 2;
            tvSubTop.setText(String.format(getResources().getString(R.string.sub_spec_listsize),msgAdapter.getAll().size()));
            llHostSubPhone.setVisibility(View.GONE);
        } else {
            showModel = 1;
            msgAdapter.clear();
            tvSubTop.setText(getResources().getString(R.string.sub_host_remark));
            llHostSubPhone.setVisibility(View.VISIBLE);
            etSubPhone.setText("");
        }
    }

    @Override
    protected void initView() {
        // Without arguments the defaults from=1 and id=0 apply, which gives the basic list-or-form
        // view.
        if (getArguments() != null) {
            from = getArguments().getInt(ARG_FROM, 1);
            id = getArguments().getInt(ARG_ID, 0);

        }
        cityBean = LoginManager.getUserCurrentCity();
        // The adapter is created before any request is sent, because returnSubList and changUI
        // both use msgAdapter.
        initMsgAdapter();
        if (from == 1) {
            mPresenter.loadSubListRequest(1);
        } else if (from == 3) {
            // In edit mode with no positive id, no request is sent and the phone field stays
            // empty.
            if (id > 0) {
                btnSubAdd.setText("修改货主订阅");
                Log.e(TAG, "initView: id =>" + id);
                mPresenter.loadGetSubDetailInfoRequest(id, 1);
            }
        }
    }

    private void initMsgAdapter() {
        int imgWidth = (int) (MyUtils.getScreenWith() * 2 / 3);
        msgAdapter = new CommonRecycleViewAdapter<SubBean>(getContext(), R.layout.item_sub_item) {
            // Each row shows the username and host phone joined by two spaces, dropping whichever
            // is empty. For example, username A and phone B give "A  B", while phone B alone gives
            // "B".
            @Override
            public void convert(ViewHolderHelper helper, final SubBean data) {
                helper.setVisible(R.id.tv_sub_overdate,false);
                StringBuilder currentcontent=new StringBuilder();
                if(!TextUtils.isEmpty(data.getUsername())){
                    currentcontent.append(data.getUsername());
                }
                if(!TextUtils.isEmpty(data.getHostphone())){
                    if(!TextUtils.isEmpty(currentcontent.toString())){
                        currentcontent.append("  ");
                    }
                    currentcontent.append(data.getHostphone());
                }
                helper.setText(R.id.tv_sub_item, currentcontent.toString());

                // Delete goes straight to the presenter with the row's id. The list is reloaded in
                // returnDeleteSubResult only when the delete succeeds.
                helper.setOnClickListener(R.id.btn_sub_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e(TAG, "onClick: 删除");
                        mPresenter.loadDeleteSubRequest(data.getId());
                    }
                });
                helper.setOnClickListener(R.id.btn_sub_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e(TAG, "onClick: 修改");
                        // Edit opens another instance of this fragment in mode 3 with the row's
                        // id. Its returnUpdSubHostDataResult sets the updhost flag that
                        // onActivityResult checks.
                        Bundle bundleUpd = new Bundle();
                        bundleUpd.putInt(ARG_FROM, 3);
                        bundleUpd.putInt(ARG_ID, data.getId());
                        bundleUpd.putString("RAILWAY_SPOTPOSNAME","修改货主订阅");
                        LoadFragmentActivity.lunchFragmentForResult(SubHostFragment.this, SubHostFragment.class, bundleUpd,REQUESTCODE_UPDHOST);

                    }
                });

            }

        };

        ircSubHost.setAdapter(msgAdapter);
        ircSubHost.setLayoutManager(new LinearLayoutManager(getContext()));
        msgAdapter.openLoadAnimation(new ScaleInAnimation());
        msgAdapter.setOnItemClickListener(new OnItemClickListener<SubBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, final SubBean data, int position) {
                // FastClickUtil filters out rapid repeat taps before the item detail screen is
                // opened.
                if (!FastClickUtil.isFastClick()) {
                    SubItemActivity.setAction(getContext(), data);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, SubBean data, int position) {
                return false;
            }
        });


    }



    /**
     * In mode 1 with the list showing, the button opens the add screen without checking the phone
     * field, since the form is hidden. Otherwise the phone is validated first. It is then sent as
     * an add in modes 1 and 2, or as an update of id in mode 3.
     */
    @OnClick(R.id.btn_sub_add)
    public void addSub(View v) {
        switch (v.getId()) {
            case R.id.btn_sub_add:
                Log.e(TAG, "addSub: from =》" + from + "  showModel=》" + showModel);
                //列表模型-基础模式下-新增
                if (from == 1 && showModel == 2) {
                    //列表模型，启动新增页面
                    Bundle bundle = new Bundle();
                    bundle.putInt(ARG_FROM, 2);
                    bundle.putString("RAILWAY_SPOTPOSNAME","新增货主订阅");
                    LoadFragmentActivity.lunchFragmentForResult(this, SubHostFragment.class, bundle,REQUESTCODE_ADDHOST);
                    return;
                }

                if(verifyData()){
                    if (from == 1) {
                        //基本模式-新增订阅
                        if(showModel == 1){
                            //未显示列表-基本模式下新增
                            Log.e(TAG, "addSub: ");
                            mPresenter.loadAddSubHostDataRequest(etSubPhone.getText().toString().trim());
                        }else {
                            //列表模型，启动新增页面
                            Bundle bundle = new Bundle();
                            bundle.putInt(ARG_FROM, 2);
                            bundle.putString("RAILWAY_SPOTPOSNAME","新增货主订阅");
                            LoadFragmentActivity.lunchFragmentForResult(this, SubHostFragment.class, bundle,REQUESTCODE_ADDHOST);
                            return;

                        }

                    } else if (from == 2) {
                        //新增订阅
                        mPresenter.loadAddSubHostDataRequest(etSubPhone.getText().toString().trim());
                    } else if (from == 3) {
                        //修改订阅
                        mPresenter.loadUpdSubHostDataRequest(id, etSubPhone.getText().toString().trim());

                    }
                }


                break;
        }
    }

    /**
     * The trimmed phone must be non-empty and pass FormatUtil.isMobileNO. Each failure shows its
     * own toast and returns false, so no request is sent.
     */
    private boolean verifyData() {

        if (TextUtils.isEmpty(etSubPhone.getText().toString().trim())) {
            ToastUitl.showShort("手机号不能为空");
            return false;

        }
        if (FormatUtil.isMobileNO(etSubPhone.getText().toString().trim())) {
        } else {
            ToastUitl.showShort("手机号错误");
            return false;
        }
        return true;
    }

    /**
     * A child screen signals success only by setting the addhost or updhost extra to 1. Any other
     * result leaves the list unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUESTCODE_ADDHOST) && (resultCode == Activity.RESULT_OK)) {
            //列表模式下新增订阅成功，刷新页面
            int i = data.getIntExtra("addhost",0);
            Log.e("sdfsdfsdfsd", "onActivityResult:2 "+i);
            if(i==1){
                mPresenter.loadSubListRequest(1);
            }
        }
        if ((requestCode == REQUESTCODE_UPDHOST) && (resultCode == Activity.RESULT_OK)) {
            //修改成功，刷新页面
            int i = data.getIntExtra("updhost",0);
            Log.e("sdfsdfsdfsd", "onActivityResult:3 "+i);
            if(i==1){
                mPresenter.loadSubListRequest(1);
            }
        }
    }

    @Override
    public void showLoading(String title) {
        // The dialog is shown only while this page is visible to the user, so a request from a
        // page kept alive off screen raises no dialog.
        if(getUserVisibleHint()){
            startProgressDialog(title);
        }

    }

    @Override
    public void stopLoading() {

        if(getUserVisibleHint()){
            stopProgressDialog();
        }

    }

    @Override
    public void showErrorTip(int code, String msg) {
        ToastUitl.showShort(msg);

    }

    @Override
    public void returnSubList(List<SubBean> data) {
        // A null or empty list switches to the entry form. Otherwise the entries replace the
        // adapter contents and the screen switches to list layout.
        if (data != null && data.size() > 0) {
            if (data.size() > 0) {
                msgAdapter.replaceAll(data);
                changUI(true);
            } else {
                changUI(false);
            }
        } else {
            changUI(false);
        }
    }

    @Override
    public void returnRecommendHostListResult(List<HostBean> data) {


    }

    @Override
    public void returnAddSubHostResult(ResultBean data) {
        // On success the home-focus refresh event is posted first. Then mode 2 returns addhost=1
        // to its launcher and closes. Other modes reload the list here, which moves a form screen
        // to list layout once the new entry arrives.
        if(data!=null){
            if(data.isResult()){
                notifyRefreshData();
                if (from == 2){
                    //新建页面接口调用
                    ToastUitl.showShort("新增订阅成功");
                    Intent intent = new Intent();
                    intent.putExtra("addhost",1);
                    getActivity().setResult(Activity.RESULT_OK,intent);
                    getActivity().finish();
                }else {
                    //其他页面新增订阅，如基础模式下新增订阅
                    mPresenter.loadSubListRequest(1);
                }

            }else {
                ToastUitl.showLong("新增订阅失败");
            }
        }else {
            ToastUitl.showLong("新增订阅失败");
        }
    }

    @Override
    public void returnGetSubDetaiInfoResult(SubBean data) {
        // Pre-fills the phone field for editing; a missing phone leaves the field blank.
        if (data != null) {
            etSubPhone.setText(TextUtils.isEmpty(data.getHostphone())?"":data.getHostphone());
        }

    }

    @Override
    public void returnUpdSubHostDataResult(ResultBean data) {
        // On success, updhost=1 goes back to the launching list and the activity closes. A failed
        // result shows the server's message.
        if (data != null) {
            if (data.isResult()) {
                notifyRefreshData();
                ToastUitl.showShort("修改成功");
                Intent intent = new Intent();
                intent.putExtra("updhost",1);
                getActivity().setResult(Activity.RESULT_OK,intent);
                getActivity().finish();
            } else {
                ToastUitl.showShort(data.getMsg());
            }
        } else {
            ToastUitl.showShort("修改失败");
        }

    }

    @Override
    public void returnDeleteSubResult(ResultBean data) {
        // After a successful delete the list is reloaded. If it comes back empty, returnSubList
        // switches to the entry form.
        if (data != null) {
            if (data.isResult()) {
                notifyRefreshData();
                ToastUitl.showShort("删除成功");
                mPresenter.loadSubListRequest(1);
            } else {
                ToastUitl.showShort("删除失败"+data.getMsg());
            }
        } else {
            ToastUitl.showShort("删除失败");
        }

    }

    /**
     * Posts true on the HOME_FOCUS_REFRESH event through mRxManager after each successful add,
     * update or delete.
     */
    private void notifyRefreshData() {
        mRxManager.post("HOME_FOCUS_REFRESH", true);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sub_host;
    }


}
