/*
 * A form screen that adds (from 1) or edits (from 2) a host's name and phone. The starter methods
 * put the mode, and for edits the existing values, into the intent; initView reads them back and
 * prefills the fields. Submitting validates the trimmed input, then calls the matching
 * HostPresenter request. A successful result with nonzero pk closes the screen through goBack,
 * which returns mode, list position and host id. A pk of 0 is reported as the host already
 * existing, and the form stays open.
 */
package com.garvavan.woodpersons.ui.calculator.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.HostBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.commonutils.FormatUtil;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.ui.calculator.contract.HostContract;
import com.garvavan.woodpersons.ui.calculator.model.HostModel;
import com.garvavan.woodpersons.ui.calculator.presenter.HostPresenter;
import com.garvavan.woodpersons.widget.CleanableEditText;

import java.util.List;

/**
 * 货主添加/修改
 */
public class CalcultorHostEditActivity extends BaseActivity<HostPresenter, HostModel> implements HostContract.View {

    /**
     * The same keys are reused for the result intent in goBack; "hostid" must match the key
     * CalcultorHostActivity reads back.
     */
    private static final String ARG_FROM = "from";
    private static final String ARG_HOST_NAME = "hostname";
    private static final String ARG_HOST_ID = "hostid";
    private static final String ARG_HOST_PHONE = "contactphone";
    private static final String ARG_HOST_POSITION = "position";
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.et_calculator_host_name)
    CleanableEditText etCalculatorHostName;
    @BindView(R.id.et_calculator_host_phone)
    CleanableEditText etCalculatorHostPhone;
    @BindView(R.id.btn_host_add)
    Button btnHostAdd;
    /**
     * Position of the edited host in the caller's list; it stays -1 in add mode or when the extra
     * is missing.
     */
    private int indexposition = -1;
    /**
     * Id of the host being edited. In add mode it is set from the returned pk on success;
     * otherwise it stays 0.
     */
    private int hostid;

    private int from;//1添加货主 2修改货主信息

    /**
     * Add mode sends only the mode flag, so the fields start empty.
     */
    public static void setAddAction(Activity activity, int REQURSTCODE) {

        Intent intent = new Intent(activity, CalcultorHostEditActivity.class);
        intent.putExtra(ARG_FROM, 1);
        activity.startActivityForResult(intent, REQURSTCODE);
    }

    public static void setEditAction(Activity activity, int indexposition, int id, String name, String phone, int REQURSTCODE) {

        Intent intent = new Intent(activity, CalcultorHostEditActivity.class);
        intent.putExtra(ARG_FROM, 2);
        intent.putExtra(ARG_HOST_POSITION, indexposition);
        intent.putExtra(ARG_HOST_ID, id);
        intent.putExtra(ARG_HOST_NAME, name);
        intent.putExtra(ARG_HOST_PHONE, phone);
        activity.startActivityForResult(intent, REQURSTCODE);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_calcultor_host_edit;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // from is read before initTitle, which chooses the title from it. Any value other than 1,
        // including the default 0, gets the edit title but no prefill.
        from = getIntent().getIntExtra(ARG_FROM, 0);
        initTitle();
        switch (from) {
            case 1:

                break;
            case 2:
                hostid = getIntent().getIntExtra(ARG_HOST_ID, 0);
                String hostname = getIntent().getStringExtra(ARG_HOST_NAME);
                String contactphone = getIntent().getStringExtra(ARG_HOST_PHONE);
                indexposition = getIntent().getIntExtra(ARG_HOST_POSITION, -1);
                if (!TextUtils.isEmpty(hostname)) {
                    etCalculatorHostName.setText(hostname);
                    // Moves the cursor to the end of the prefilled text.
                    etCalculatorHostName.setSelection(hostname.length());
                }
                if (!TextUtils.isEmpty(contactphone)) {
                    etCalculatorHostPhone.setText(contactphone);
                    etCalculatorHostPhone.setSelection(contactphone.length());
                }
                break;
        }
    }

    private void initTitle() {
        if (from == 1) {
            ntb.setTitleText("新增货主");
        } else {
            ntb.setTitleText("修改货主");
        }
        ntb.setRightImagVisibility(false);
        ntb.setTvLeftVisiable(false);

    }


    /**
     * 验证
     */
    private boolean validata() {
        // Checks run in order: name not empty, phone not empty, phone passes
        // FormatUtil.isMobileNO. The first failure toasts and returns false, so one message shows
        // at a time. Input is trimmed, so whitespace counts as empty.
        String content_name = etCalculatorHostName.getText().toString().trim();
        String content_key = etCalculatorHostPhone.getText().toString().trim();
        if (TextUtils.isEmpty(content_name)) {
            ToastUtils.showInCenter(mContext, "货主名称不能为空");
            return false;
        }
        if (TextUtils.isEmpty(content_key)) {
            ToastUtils.showInCenter(mContext, "货主手机不能为空");
            return false;
        }
        if (!FormatUtil.isMobileNO(content_key)) {
            ToastUtils.showInCenter(mContext, "货主手机格式错误");
            return false;
        }
        return true;
    }


    @OnClick(R.id.btn_host_add)
    public void onViewClicked() {
        if (!validata()) return;
        // The fields are read and trimmed again for the request. If from is neither 1 nor 2,
        // nothing is sent.
        if (from == 1) {
            mPresenter.loadAddScaleHostRequest(etCalculatorHostName.getText().toString().trim(), etCalculatorHostPhone.getText().toString().trim());
        } else if (from == 2) {
            Log.e(TAG, "onViewClicked: " + from);
            mPresenter.loadEditScaleHostRequest(hostid, etCalculatorHostName.getText().toString().trim(), etCalculatorHostPhone.getText().toString().trim());
        }
    }

    @Override
    public void returnAddScaleHostResult(ResultBean bean) {
        if (bean != null) {
            if (bean.isResult()) {
                // A successful result with pk 0 is shown as a duplicate host and the screen stays
                // open; otherwise pk becomes the hostid returned to the caller.
                if (bean.getPk() == 0) {
                    ToastUtils.showInCenter(mContext, "该货主已存在");
                } else {
                    hostid = bean.getPk();
                    ToastUtils.showInCenter(mContext, "添加货主成功");
                    goBack();
                }
            } else {
                // On failure the bean's message is shown and the form stays open for correction.
                ToastUtils.showInCenter(mContext, bean.getMsg());
            }
        }
    }

    @Override
    public void returnEditScaleHostResult(ResultBean bean) {
        if (bean != null) {
            if (bean.isResult()) {
                // The edit path only checks pk against 0 and keeps the hostid passed in at start.
                if (bean.getPk() == 0) {
                    ToastUtils.showInCenter(mContext, "该货主已存在");
                } else {
                    ToastUtils.showInCenter(mContext, "修改货主成功");
                    goBack();
                }
            } else {
                ToastUtils.showInCenter(mContext, bean.getMsg());
            }
        }
    }

    /**
     * Returns mode, position and hostid. For example, editing host 12 at row 3 returns from 2,
     * position 3, hostid 12, which CalcultorHostActivity compares with its selected host.
     */
    private void goBack() {
        Intent intent = new Intent();
        intent.putExtra(ARG_FROM, from);
        intent.putExtra(ARG_HOST_POSITION, indexposition);
        intent.putExtra(ARG_HOST_ID, hostid);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * This screen leaves the list, delete and loading callbacks empty.
     */
    @Override
    public void returnDelScaleHostResult(int hostId, int position, ResultBean bean) {

    }

    @Override
    public void returnScaleHostListResult(List<HostBean> bean) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(int code, String msg) {

    }
}
