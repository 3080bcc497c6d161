/*
 * Shows the user's saved wood specifications as a list and lets them add, edit or delete entries.
 * initView sets up the title bar and adapter, then asks the presenter for the list. The presenter
 * answers through returnMySpecListResult, which fills or empties the adapter. Adding and editing
 * both open AddMySpecActivity with the shared request code EDIT_MY_SPEC, and onActivityResult
 * reloads the list when that screen reports success. A delete reloads the list after the presenter
 * confirms it.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SpecBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baseapp.AppManager;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonutils.SlideBackLayout;
import com.garvavan.woodpersons.common.commonutils.ToastUitl;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.widget.LoadMoreFooterView;
import com.garvavan.woodpersons.ui.user.contract.SpecContract;
import com.garvavan.woodpersons.ui.user.model.SpecModel;
import com.garvavan.woodpersons.ui.user.prensenter.SpecProsenter;
import com.garvavan.woodpersons.utils.RecyclerviewUtils;

import java.util.List;

public class MyWoodSpecActivity extends BaseActivity<SpecProsenter, SpecModel> implements SpecContract.View {


    @BindView(R.id.ntb)
    NormalTitleBar ntb;

    @BindView(R.id.irc)
    IRecyclerView irc;

    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    private CommonRecycleViewAdapter<SpecBean> msgAdapter;
    /**
     * Request code passed to AddMySpecActivity for both adding and editing, so a single check in
     * onActivityResult refreshes after either one.
     */
    private static int EDIT_MY_SPEC = 21430;

    /**
     * Starts this screen with no extras; nothing is read back from the intent.
     */
    public static void setAction(Context context) {
        Intent intent = new Intent(context, MyWoodSpecActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        //在所有View创建之前，设置返回手势
        SlideBackLayout mSlideBackLayout = new SlideBackLayout(this);
        // attach runs before super.onCreate, so the slide-back layout is in place before the base
        // class does its own creation work.
        mSlideBackLayout.attach2Activity(this, null);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPresenter() {

        // Links this activity as the view and mModel as the model, so later presenter requests
        // report back through the SpecContract.View callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initTitle();
        initAdapter();
        // First load of the list; the result arrives in returnMySpecListResult.
        mPresenter.loadMySpecListRequest();
    }

    private void initTitle() {
        ntb.setRightImagVisibility(true);
        ntb.setRightImagSrc(R.drawable.ic_home_black_white);
        ntb.setTitleText("我的常用规格");
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();


            }
        });
        ntb.setOnRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The home icon returns to MainActivity through AppManager and closes this screen.
                AppManager.getAppManager().returnToActivity(MainActivity.class);
                finish();
            }
        });
    }

    private void initAdapter() {
        // Binds each SpecBean to item__my_spec: the display label, the edit and delete icons, and
        // a summary line built from the bean's name fields.
        msgAdapter = new CommonRecycleViewAdapter<SpecBean>(mContext, R.layout.item__my_spec) {
            @Override
            public void convert(ViewHolderHelper helper, SpecBean specBean) {

                helper.setVisible(R.id.tv_spec_display, true);
                helper.setText(R.id.tv_spec_display, specBean.getDisplay());

                helper.setVisible(R.id.iv_spec_edit, true);
                helper.setOnClickListener(R.id.iv_spec_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the editor for this spec id; the result comes back through
                        // onActivityResult under EDIT_MY_SPEC.
                        AddMySpecActivity.setAction(mActivity, specBean.getSpecid(), EDIT_MY_SPEC);


                    }
                });

                helper.setOnClickListener(R.id.iv_spec_clear, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes with no confirmation step; the outcome comes back in
                        // returnDeleteSpecResult.
                        mPresenter.loadDeleteSpecRequest(specBean.getSpecid());

                    }
                });
                AppCompatTextView tv_spec_text = helper.getView(R.id.tv_spec_text);
                // The summary is built in a fixed order (stuff, length, kind, spec, then brand and
                // grade). Empty parts are skipped and the others are joined by single spaces.
                String spec_text = "";
                String stuffname = specBean.getStuffname();
                String lnname = specBean.getLenname();
                String kindname = specBean.getKindname();
                String brandname = specBean.getBrandname();
                String gradename = specBean.getGradename();
                String spec = specBean.getSpec();

                if (!TextUtils.isEmpty(stuffname))
                    spec_text = spec_text + stuffname ;
                if (!TextUtils.isEmpty(lnname))
                    spec_text = spec_text + " " + lnname;
                if (!TextUtils.isEmpty(kindname))
                    spec_text = spec_text + " " + kindname;


                if (!TextUtils.isEmpty(spec))
                    spec_text = spec_text + " " + spec;

                // Brand and grade are appended only when the kind id is not 1. Example: stuffname
                // "A", lnname "B", kindname "C", spec "D", brand "E", grade "F" gives "A B C D E
                // F" for kind id 2 but "A B C D" for kind id 1.
                if (specBean.getKindid() != 1) {
                    if (!TextUtils.isEmpty(brandname))
                        spec_text = spec_text + " " + brandname;
                    if (!TextUtils.isEmpty(gradename))
                        spec_text = spec_text + " " + gradename;

                }

                tv_spec_text.setText(spec_text);


            }
        };
        RecyclerviewUtils.setRecyclerviewAdapter(mContext, msgAdapter, irc);

    }

    @OnClick(R.id.btn_add_spec)
    public void addSpec() {
        // isFastClick keeps a quick double tap from opening the add screen twice.
        if (!FastClickUtil.isFastClick()) {
            AddMySpecActivity.setAction(mActivity,  EDIT_MY_SPEC);

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add or edit screen finished with RESULT_OK and returned an intent;
        // a cancel leaves the list as it is.
        if (requestCode == EDIT_MY_SPEC && resultCode == RESULT_OK && data != null) {

            // Clearing first means no stale rows stay on screen while the reload is pending.
            msgAdapter.clear();
            mPresenter.loadMySpecListRequest();

        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wood_spec;
    }

    @Override
    public void showErrorTip(int code, String msg) {

    }

    @Override
    public void returnMySpecListResult(List<SpecBean> specBeans) {
        // A null list is ignored, leaving the current rows and loading tip unchanged.
        if (specBeans != null) {
            Log.e(TAG, "returnMySpecListResult: " + msgAdapter.getPageBean().isRefresh());

            // Only the refresh case is handled. When the page bean is not in refresh mode, the
            // received list is dropped.
            if (msgAdapter.getPageBean().isRefresh()) {

                irc.setRefreshing(false);
                // The footer is hidden because the whole list arrives in one response; this screen
                // requests no further pages.
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);

                if (specBeans.size() > 0) {//有数据
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                    msgAdapter.replaceAll(specBeans);

                } else {

                    // An empty result clears the rows and switches the tip to its empty state.
                    msgAdapter.clear();
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                }

            }


        }

    }

    @Override
    public void returnDeleteSpecResult(ResultBean resultBean) {
        Log.e(TAG, "returnDelPublishMySpec:MySpec " + (resultBean != null ? resultBean.getMsg() : null));
        if (resultBean != null) {
            // Success reloads the full list rather than removing the row locally. Failure shows a
            // toast and keeps the list as it is.
            if (resultBean.isResult()) {
                ToastUitl.showShort("刪除成功");
                mPresenter.loadMySpecListRequest();
            } else {
                ToastUitl.showShort("刪除失敗");

            }

        }

    }

    @Override
    public void showLoading(String tip) {
        startProgressDialog(tip);
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }


}
