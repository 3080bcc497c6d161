package com.garvavan.woodpersons.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.garvavan.woodpersons.common.baseapp.AppManager;
import com.garvavan.woodpersons.common.baserx.RxManager;

import butterknife.ButterKnife;

/**
 * Base of every screen. onCreate sets the layout from getLayoutId, binds the views through the
 * screen's _ViewBinding class, creates the presenter P and the model M named as type arguments,
 * gives the presenter this screen as its context, then calls initPresenter and initView.
 * The screen is kept in AppManager's stack while it lives. A touch outside the focused text field
 * hides the soft keyboard, unless the screen turns that off with setHideKeyboardStatus(false).
 */
public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity {
    public P mPresenter;
    public M mModel;
    public Context mContext;
    public Activity mActivity;
    public RxManager mRxManager;
    public static final String TAG = "BaseActivity";

    private ProgressDialog mProgressDialog;
    private boolean hideKeyboardOnTouch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRxManager = new RxManager();
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        mActivity = this;
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        this.initPresenter();
        this.initView();
    }

    /**
     * The layout of this screen.
     */
    public abstract int getLayoutId();

    /**
     * Joins the presenter to this view and the model, usually mPresenter.setVM(this, mModel).
     */
    public abstract void initPresenter();

    public abstract void initView();

    /**
     * Lays the content under a translucent status bar.
     */
    public void SetTranslanteBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Shows a modal loading dialog with the given text, reusing the one already shown.
     */
    public void startProgressDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(msg);
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    public void stopProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void setHideKeyboardStatus(boolean hide) {
        this.hideKeyboardOnTouch = hide;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (hideKeyboardOnTouch && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focused = getCurrentFocus();
            if (focused instanceof EditText) {
                Rect rect = new Rect();
                focused.getGlobalVisibleRect(rect);
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    hideKeyboard(focused.getWindowToken());
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void hideKeyboard(View v) {
        hideKeyboard(v.getWindowToken());
    }

    public void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopProgressDialog();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mRxManager.clear();
        AppManager.getAppManager().removeActivity(this);
    }
}
