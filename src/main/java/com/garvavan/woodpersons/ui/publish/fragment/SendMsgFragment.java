/*
 * Builds a train notice from a time field and a track field, then sends it to the server after the
 * user confirms. Each field's change handler rebuilds the message box from string resource
 * templates, using the trimmed text of both fields. The add button opens a confirmation dialog.
 * Only on confirm does sendData post the trimmed message with notifytype 6 and empty trainids,
 * then show the server's answer as a toast.
 */
package com.garvavan.woodpersons.ui.publish.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.utils.ServerResponseFunc;
import com.garvavan.woodpersons.widget.CleanableEditText;

public class SendMsgFragment extends BaseFragment {
    private static String TAG = SendMsgFragment.class.getSimpleName();

    @BindView(R.id.et_input_time)
    CleanableEditText etInputTime;
    @BindView(R.id.et_input_train)
    CleanableEditText etInputTrain;
    @BindView(R.id.et_input_msg)
    EditText etInputMsg;
    /**
     * Created once in initView and reused for every click on the add button.
     */
    private LinCustomDialogFragment comDialog;

    public static SendMsgFragment newInstance() {
        return new SendMsgFragment();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        comDialog = LinCustomDialogFragment.init();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_send_msg;
    }



    /**
     * Runs after each edit of the time field and picks a template by which trimmed fields are
     * empty. When both are empty it uses the "none" template. When only the train is set, it fills
     * the one-argument template with the train plus "道". When the time is set, it fills the
     * two-argument template with the time and either "" or the train plus "道"; e.g. time "10:30"
     * and train "5" give "10:30" and "5道".
     */
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED,value = {R.id.et_input_time})
    void onChanged(Editable s) {
        String time = s.toString().trim();
        String train = etInputTrain.getText().toString().trim();
        if (TextUtils.isEmpty(time)) {
            if (TextUtils.isEmpty(train)) {
                etInputMsg.setText(String.format(getResources().getString(R.string.publish_send_mzl_notify_msg_none)));
            } else {
                etInputMsg.setText(String.format(getResources().getString(R.string.publish_send_mzl_notify_msg_one), train + "道"));
            }
        } else {
            String msg = getResources().getString(R.string.publish_send_mzl_notify_msg);
            if (TextUtils.isEmpty(train)) {
                etInputMsg.setText(String.format(msg, time, ""));
            } else {
                etInputMsg.setText(String.format(msg, time, train + "道"));
            }
        }
    }

    /**
     * Does the same for the track field, reading the time field's current text. In the both-empty
     * case it instead fills the one-argument template with "", so the resulting text can differ
     * from onChanged's for the same empty fields.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED,value = {R.id.et_input_train})
    void onTrainChanged(Editable s) {
        String train = s.toString().trim();
        String time = etInputTime.getText().toString().trim();
        String msg = getResources().getString(R.string.publish_send_mzl_notify_msg);
        String msg1 = getResources().getString(R.string.publish_send_mzl_notify_msg_one);
        if (TextUtils.isEmpty(train)) {
            if (TextUtils.isEmpty(time)) {
                etInputMsg.setText(String.format(msg1, ""));
            } else {
                etInputMsg.setText(String.format(msg, time, ""));
            }
        } else {
            if (TextUtils.isEmpty(time)) {
                etInputMsg.setText(String.format(msg1, train + "道"));
            } else {
                etInputMsg.setText(String.format(msg, time, train + "道"));
            }
        }
    }


    /**
     * The message is read when Sure is tapped, so it reflects any edits made up to that moment;
     * Cancel sends nothing, and an empty message is still sent on Sure.
     */
    @OnClick(R.id.btn_add_msg)
    public void onViewClicked() {
        comDialog.setTitle("").setContent("是否确认新增？")
                .setType(2).setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
            @Override
            public void clickSure(String url) {
                Log.e(TAG, "clickSure: "+etInputMsg.getText().toString().trim() );
                sendData(6, "", etInputMsg.getText().toString().trim());
            }

            @Override
            public void clickCancle() {

            }
        }).show(getFragmentManager());


    }

    /**
     * Sends with the stored user token. The response is mapped with ServerResponseFunc, failures
     * are routed through HttpResponseFunc, and RxSchedulers.io_main is applied before
     * RxSubscribers receives the result in _onNext or _onError.
     */
    private void sendData(int notifytype, String trainids, String content) {
        String usertoken = LoginManager.getUserToken();
        HttpManager.getInstance();
        HttpManager.getOperatorApi().sendTrainMsgMZL(usertoken,notifytype,trainids,content)
                .map(new ServerResponseFunc<ResultBean>())
                .onErrorResumeNext(new HttpResponseFunc<ResultBean>())
                .compose(RxSchedulers.<ResultBean>io_main())
                .subscribe(new RxSubscribers<ResultBean>(getContext(), true) {
                    @Override
                    protected void _onNext(ResultBean data) {
                        Log.e(TAG, "_onNext: "+data );
                        // A response whose result is false still arrives in _onNext, and the
                        // server's msg is shown instead of the success text.
                        if (data.isResult()) {
                            ToastUtils.showInCenter(SendMsgFragment.this.getContext(), "发送成功", Toast.LENGTH_LONG);
                        } else {
                            ToastUtils.showInCenter(SendMsgFragment.this.getContext(), data.getMsg(), Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        ToastUtils.showInCenter(SendMsgFragment.this.getContext(), e.getDisplayMessage());
                    }
                });

    }
}
