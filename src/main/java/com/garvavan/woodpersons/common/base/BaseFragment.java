package com.garvavan.woodpersons.common.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garvavan.woodpersons.common.baserx.RxManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every fragment, the same pattern as BaseActivity: onCreateView inflates
 * getLayoutResource, binds the views through the fragment's _ViewBinding class, creates the
 * presenter P and model M named as type arguments, gives the presenter the host activity as its
 * context, then calls initPresenter and initView. onDestroyView ends the presenter's requests and
 * this fragment's events and unbinds the views; a recreated view runs the whole setup again.
 */
public abstract class BaseFragment<P extends BasePresenter, M extends BaseModel> extends Fragment {
    public P mPresenter;
    public M mModel;
    public RxManager mRxManager;
    protected String TAG = getClass().getSimpleName();

    private Unbinder mUnbinder;
    private ProgressDialog mProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutResource(), container, false);
        mRxManager = new RxManager();
        mUnbinder = ButterKnife.bind(this, rootView);
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this.getActivity();
        }
        initPresenter();
        initView();
        return rootView;
    }

    protected abstract int getLayoutResource();

    /**
     * Joins the presenter to this view and the model, usually mPresenter.setVM(this, mModel).
     */
    public abstract void initPresenter();

    protected abstract void initView();

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * Shows a modal loading dialog with the given text, reusing the one already shown.
     */
    public void startProgressDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    public void stopProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopProgressDialog();
        mProgressDialog = null;
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mRxManager.clear();
        mUnbinder.unbind();
    }
}
