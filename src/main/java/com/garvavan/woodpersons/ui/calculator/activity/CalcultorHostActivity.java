/*
 * Lets the user pick a host (货主) from a list loaded through HostPresenter, and edit, delete or add
 * hosts via CalcultorHostEditActivity. Tapping a row returns that HostBean to the caller under
 * "HOSTDATA" with type "picker". Returning from add or edit reloads the whole list. current_hostid
 * is the caller's selected host, passed in at start. It is compared with edited and deleted ids so
 * that back navigation can return type "clear" when that host changed. The LoadingTip switches
 * between loading, empty, finish and error depending on how many rows the adapter holds.
 */
package com.garvavan.woodpersons.ui.calculator.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.HostBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.garvavan.woodpersons.irecyclerview.widget.LoadMoreFooterView;
import com.garvavan.woodpersons.ui.calculator.contract.HostContract;
import com.garvavan.woodpersons.ui.calculator.model.HostModel;
import com.garvavan.woodpersons.ui.calculator.presenter.HostPresenter;
import com.garvavan.woodpersons.utils.RecyclerviewUtils;
import com.garvavan.woodpersons.widget.CleanableEditText;

import java.util.List;

/**
 * 货主列表选取
 */
public class CalcultorHostActivity extends BaseActivity<HostPresenter, HostModel> implements HostContract.View {
    /**
     * Intent extra key for the caller's selected host id; initView reads it with 0 as the default.
     */
    private static final String ARG_HOST_ID = "hostid";

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.et_calculator_select_host)
    CleanableEditText etCalculatorSelectHost;
    @BindView(R.id.msgRcv)
    IRecyclerView msgRcv;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    private CommonRecycleViewAdapter<HostBean> msgAdapter;
    private LinCustomDialogFragment comDialog;

    /**
     * Request codes for the edit and add screens; onActivityResult tells their results apart by
     * them.
     */
    private static final int REQURSTCODE_EDIT_HOST = 444;
    private static final int REQURSTCODE_ADD_HOST = 455;
    /**
     * Host id the caller currently has selected, or 0 when none was passed.
     */
    private int current_hostid;
    /**
     * Set when the selected host is edited or deleted here; onBackPressed then returns a "clear"
     * result.
     */
    private boolean isChanged = false;

    /**
     * @param activity act
     * @param host_id  当前货主ID的标记
     */
    public static void setResultAction(Activity activity, int host_id, int REQURSTCODE) {
        Intent intent = new Intent(activity, CalcultorHostActivity.class);
        intent.putExtra(ARG_HOST_ID, host_id);
        activity.startActivityForResult(intent, REQURSTCODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calcultor_host;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The dialog, current_hostid and adapter are set up before the list request is sent,
        // because returnScaleHostListResult writes straight into msgAdapter.
        initTitle();
        comDialog = LinCustomDialogFragment.init();
        current_hostid = getIntent().getIntExtra(ARG_HOST_ID, 0);
        initAdapter();
        mPresenter.loadGetScaleHostListRequest();
    }

    private void initTitle() {
        ntb.setTitleText("选择货主");
        ntb.setRightImagVisibility(false);
        ntb.setTvLeftVisiable(false);
    }

    private void initAdapter() {
        msgAdapter = new CommonRecycleViewAdapter<HostBean>(mContext, R.layout.item_calcultor_host) {
            @Override
            public void convert(ViewHolderHelper helper, HostBean hostBean) {
                Log.e(BaseActivity.TAG, "convert:helper.getCurrentPosition() " + helper.getCurrentPosition());
                helper.setText(R.id.tv_calculator_item_hostname, hostBean.getHostname());
                helper.setText(R.id.tv_calculator_item_hostphone, hostBean.getContactphone());
                helper.setOnClickListener(R.id.iv_host_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the row's position and current name and phone so the edit screen
                        // can prefill them; the result comes back under REQURSTCODE_EDIT_HOST.
                        CalcultorHostEditActivity.setEditAction(mActivity, helper.getCurrentPosition(), hostBean.getHostid(), hostBean.getHostname(), hostBean.getContactphone(), REQURSTCODE_EDIT_HOST);
                    }
                });
                helper.setOnClickListener(R.id.iv_host_clear, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // One shared comDialog is reconfigured on every delete tap, so the
                        // listener set here replaces any earlier row's listener.
                        comDialog.setTitle("")
                                .setContent("是否确认删除该货主?")
                                .setType(2)
                                .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                                    @Override
                                    public void clickSure(String s) {
                                        // The position is read when Sure is pressed and returned
                                        // with the id in returnDelScaleHostResult, which removes
                                        // that row.
                                        mPresenter.loadDelScaleHostRequest(hostBean.getHostid(), helper.getCurrentPosition());
                                    }

                                    @Override
                                    public void clickCancle() {

                                    }
                                }).show(getSupportFragmentManager());
                    }
                });
            }
        };
        RecyclerviewUtils.setRecyclerviewAdapterNormal(mContext, msgAdapter, msgRcv);
        msgAdapter.setOnItemClickListener(new OnItemClickListener<HostBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, final HostBean hostBean, int position) {
                // Taps that FastClickUtil reports as fast clicks are ignored.
                if (!FastClickUtil.isFastClick()) {
                    goBack(hostBean);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, HostBean hostBean, int position) {

                return false;
            }
        });
        // The list is fetched by a request with no page argument, so the load-more footer is
        // hidden.
        msgRcv.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);

    }


    /**
     * Sets RESULT_OK with the chosen host under "HOSTDATA" and finishes. putExtra needs HostBean
     * to be Serializable or Parcelable.
     */
    private void goBack(HostBean host) {
        Intent intent0 = new Intent();
        intent0.putExtra("type", "picker");
        intent0.putExtra("HOSTDATA", host);
        setResult(RESULT_OK, intent0);
        finish();
    }

    @OnClick(R.id.btn_calculator_add_host)
    public void onViewClicked() {
        CalcultorHostEditActivity.setAddAction(mActivity, REQURSTCODE_ADD_HOST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload after an add happens only when the edit screen returned data; the new host's id
        // is not read here.
        if (requestCode == REQURSTCODE_ADD_HOST && resultCode == RESULT_OK && data != null) {//添加货主
            mPresenter.loadGetScaleHostListRequest();
        }
        // After any successful edit the list is reloaded. If the returned hostid is positive and
        // equals current_hostid, isChanged is set. For example, with current_hostid 12, a result
        // of 12 sets it, while the default 0 never matches.
        if (requestCode == REQURSTCODE_EDIT_HOST && resultCode == RESULT_OK) {//修改货主信息
            int hostId;
            if (data != null) {
                hostId = data.getIntExtra("hostid", 0);
                if (hostId > 0 && hostId == current_hostid) {//判断正在编辑的货主是否和已经选择货主是同一个
                    isChanged = true;
                }
            }
            mPresenter.loadGetScaleHostListRequest();
        }
    }

    /**
     * Add and edit results are handled by CalcultorHostEditActivity; this screen only logs them.
     */
    @Override
    public void returnAddScaleHostResult(ResultBean bean) {
        Log.e(TAG, "returnAddScaleHostResult:sdfsdfsd ");

    }

    @Override
    public void returnEditScaleHostResult(ResultBean bean) {
        Log.e(TAG, "returnEditScaleHostResult: sdfssf ");
    }

    @Override
    public void returnDelScaleHostResult(int hostId, int position, ResultBean bean) {
        // A null bean is ignored without a toast.
        if (bean != null) {
            if (bean.isResult()) {
                // Deleting the caller's selected host marks the selection as changed for
                // onBackPressed.
                if (current_hostid == hostId) {
                    isChanged = true;
                }
                // The row is removed locally by position rather than by reloading; when the last
                // row goes, the empty tip is shown.
                msgAdapter.removeAt(position);
                if (msgAdapter.getSize() == 0) {
                    if (loadedTip != null) loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                }
                ToastUtils.showInCenter(mContext, "删除成功");
            } else {
                ToastUtils.showInCenter(mContext, "删除失败");
            }
        }


    }

    @Override
    public void returnScaleHostListResult(List<HostBean> bean) {
        // A null list changes nothing; an empty list shows the empty tip without calling
        // replaceAll.
        if (bean != null) {
            if (bean.size() > 0) {
                msgAdapter.replaceAll(bean);
            } else {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // When nothing changed no result is set, so the caller gets RESULT_CANCELED, the Android
        // default.
        if (isChanged) {
            Intent intent0 = new Intent();
            intent0.putExtra("type", "clear");
            setResult(RESULT_OK, intent0);
        }
        finish();
    }

    @Override
    public void showLoading(String msg) {
        if (loadedTip != null)
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
    }

    @Override
    public void stopLoading() {
        // Picks finish or empty by adapter size; the null checks cover fields that unbind clears.
        if (msgAdapter.getSize() > 0) {
            if (loadedTip != null && msgRcv != null) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
            }
        } else {
            if (loadedTip != null && msgRcv != null) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            }
        }

    }

    @Override
    public void showErrorTip(int code, String msg) {
        // The error tip replaces the list only when the adapter is empty; existing rows stay
        // visible, and refreshing is stopped and the message toasted either way.
        if (msgAdapter != null) {
            if (msgAdapter.getSize() <= 0) {
                if (loadedTip != null)
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            }
            if (msgRcv != null) {
                msgRcv.setRefreshing(false);
            }
        }
        ToastUtils.showInCenter(mContext, msg);
    }
}
