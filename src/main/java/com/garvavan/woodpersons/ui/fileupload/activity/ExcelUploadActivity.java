/*
 * Lets the user pick an Excel spreadsheet with the system file picker, shows its resolved path,
 * and uploads it as a multipart request after the user confirms. The curstatus value (0 = no file,
 * 1 = file chosen) decides which text views are visible; showData re-renders it whenever
 * setCurStatus changes it. The text in tvPath is the only hand-off between picking and submitting:
 * onActivityResult writes it through showPath, and the commit button reads it back. A successful
 * upload resets the screen to state 0, which clears the path.
 */
package com.garvavan.woodpersons.ui.fileupload.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.MultipartHttpManager;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.utils.ContentUriUtil;

import java.io.UnsupportedEncodingException;

public class ExcelUploadActivity extends BaseActivity {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tv_path)
    TextView tvPath;
    @BindView(R.id.tv_train_select)
    TextView tv_train_select;
    @BindView(R.id.tv_train_select_sub)
    TextView tv_train_select_sub;

    //显示状态：0-未选择文件  1-已选择文件
    private int curstatus = 0;

    /**
     * Created once in initView and reused for both upload-result messages; the confirmation prompt
     * uses a separate, freshly built dialog.
     */
    private LinCustomDialogFragment comDialog;
    /**
     * Matches the picker's result in onActivityResult; results with any other request code are
     * ignored.
     */
    private static final int REQUEST_FILE = 33;
    private static final String XLS = "application/vnd.ms-excel";//xls
    private static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";//xlsx

    public static void setAction(Context context) {
        Intent intent = new Intent(context, ExcelUploadActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_excel_uploadcs;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        initTitle();
        comDialog = LinCustomDialogFragment.init();
        // Sets the initial visibility and empties tvPath, so a commit before any pick stops at the
        // empty-path toast.
        setCurStatus(0);
    }

    /**
     * Change curstatus only through this method; assigning the field directly would leave the
     * views showing the old state.
     */
    private void setCurStatus(int status) {
        curstatus = status;
        showData();
    }

    /**
     * Any value other than 0 or 1 leaves the views unchanged. State 1 does not touch tvPath's
     * text, because showPath sets the text itself right after switching state.
     */
    private void showData() {
        switch (curstatus) {
            case 0:
                tvPath.setVisibility(View.GONE);
                tv_train_select.setVisibility(View.VISIBLE);
                tv_train_select_sub.setVisibility(View.GONE);
                // Clearing the text is what makes a later commit refuse until a new file is
                // picked.
                tvPath.setText("");
                break;
            case 1:
                tvPath.setVisibility(View.VISIBLE);
                tv_train_select.setVisibility(View.GONE);
                tv_train_select_sub.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initTitle() {
        ntb.setTitleText("文件上传");
        ntb.setRightImagVisibility(false);
        ntb.setTvLeftVisiable(false);
    }

    @OnClick({R.id.btn_file_select, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_file_select://选择文件
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*"); // 设置类型
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{XLS, XLSX});
                // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream.
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intent, "选择EXCEL文件"), REQUEST_FILE);
                break;
            case R.id.btn_commit://提交文件
                // The path comes back from the TextView rather than from a field. In state 0 the
                // text is empty, so the user gets a toast and no dialog appears.
                final String path = tvPath.getText().toString().trim();
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.showInCenter(mContext, "文件为空");
                    return;
                }

                // The upload starts only from clickSure. Cancelling does nothing, and the chosen
                // path stays on screen.
                LinCustomDialogFragment.init().setTitle("").setContent("是否确认上传？")
                        .setType(2)
                        .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                            @Override
                            public void clickSure(String data) {
                                try {
                                    uploadExcel(path);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                    ToastUtils.showInCenter(mContext, e.getMessage());
                                }
                            }

                            @Override
                            public void clickCancle() {
                            }
                        }).show(getSupportFragmentManager());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker is ignored and the current selection stays. A null data intent
        // throws inside the try and ends up as a toast.
        if (requestCode == REQUEST_FILE && resultCode == RESULT_OK) {
            try {
                Uri uri = data.getData();
                // The content URI is converted to a file-system path. A null or empty result is
                // handled by showPath; any exception, including a null data intent, becomes a
                // toast.
                showPath(ContentUriUtil.getPath(mContext, uri));
            } catch (Exception e) {
                ToastUtils.showInCenter(mContext, e.getMessage());
            }
        }
    }

    /**
     * A null or empty path shows a toast and leaves the current state and text as they were.
     */
    private void showPath(String path) {
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showInCenter(mContext, "未选择文件");
            return;
        }
        // The lower-cased copy and the extension checks are only written to the log.
        String lowPath = path.toLowerCase();
        Log.e(TAG, "showPath:11 " + path);
        Log.e(TAG, "showPath:22 " + lowPath);
        Log.e(TAG, "showPath:33 " + lowPath.endsWith(".xls"));
        Log.e(TAG, "showPath:44 " + lowPath.endsWith(".xlsx"));
        // State 1 must be set before setText. Setting state 0 afterwards would clear the text
        // again, but state 1 leaves it alone.
        setCurStatus(1);
        tvPath.setText(path);
    }

    /**
     * 上传文件
     *
     * @param path 上传的文件路径
     * @throws UnsupportedEncodingException
     */
    private void uploadExcel(String path) throws UnsupportedEncodingException {

        // The result arrives in _onNext or _onError of this subscriber, and each decides what the
        // screen shows next.
        MultipartHttpManager.uploadExcelFile(path).subscribe(new RxSubscribers<ResultBean>(mContext, true) {
            @Override
            protected void _onNext(ResultBean bean) {
                Log.e(TAG, "_onNext: " + bean.isResult());
                if (bean != null) {
                    // On success the screen returns to state 0 and the path is cleared. On failure
                    // it stays in state 1, so the same path can be submitted again.
                    if (bean.isResult()) {
                        setCurStatus(0);
                        comDialog.setTitle("提示").setContent("上传成功！")
                                .setType(1)
                                .show(getSupportFragmentManager());
                    } else {
                        comDialog.setTitle("提示").setContent("上传失败！")
                                .setType(1)
                                .show(getSupportFragmentManager());
                    }
                }
            }

            @Override
            protected void _onError(ApiException e) {
                // Network and API errors show only a toast; the selection and state are unchanged.
                ToastUtils.showInCenter(mContext, e.getDisplayMessage());
            }
        });
    }

}
