/*
 * Publishes one cargo listing, either 散货 (from 1) or 仓库货物 (from 2), from a form of kind, species,
 * size, phone and an optional recorded video. setAction starts the screen with JSON extras, and
 * initTitle parses them into the kind and species lists and the title. Clicks open bottom list
 * dialogs that set kindid and stuffid, or launch video recording. The recording result comes back
 * through onActivityResult, a thumbnail request, MyHandler and changVideoUI. Commit runs
 * verifyData and then addCommitData, which calls the presenter, and a successful
 * returnOperatorUploadProduct passes the held video paths and the new product id to VideoManager.
 */
package com.garvavan.woodpersons.ui.publish.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.VideoManager;
import com.garvavan.woodpersons.bean.AllPositionBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.commonutils.DoubleArithUtil;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonutils.FormatUtil;
import com.garvavan.woodpersons.common.commonutils.ImageLoaderUtils;
import com.garvavan.woodpersons.common.commonutils.ToastUitl;
import com.garvavan.woodpersons.common.commonwidget.CustomRoundAngleImageView;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.dialog.ListDialogFragment;
import com.garvavan.woodpersons.ui.publish.contract.OperatorSpecContract;
import com.garvavan.woodpersons.ui.publish.model.OperatorSpecModel;
import com.garvavan.woodpersons.ui.publish.presenter.OperatorSpecPresenter;
import com.garvavan.woodpersons.utils.Convert;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OperatorTwoActivity extends BaseActivity<OperatorSpecPresenter, OperatorSpecModel> implements OperatorSpecContract.View {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.layout_publish_kinid)
    LinearHorizontalWithEditView layoutPublishKinid;
    @BindView(R.id.et_publish_add_brand)
    LinearHorizontalWithEditView etPublishAddBrand;
    @BindView(R.id.et_publish_add_grade)
    LinearHorizontalWithEditView etPublishAddGrade;
    @BindView(R.id.et_publish_add_phone)
    LinearHorizontalWithEditView etPublishAddPhone;
    @BindView(R.id.btn_operator_commit)
    Button btnOperatorCommit;
    @BindView(R.id.et_publish_add_width)
    LinearHorizontalWithEditView etPublishAddWidth;
    @BindView(R.id.et_publish_add_height)
    LinearHorizontalWithEditView etPublishAddHeight;
    @BindView(R.id.et_publish_add_lenth)
    LinearHorizontalWithEditView etPublishAddLenth;
    @BindView(R.id.layout_publish_stuff)
    LinearHorizontalWithEditView layoutPublishStuff;
    @BindView(R.id.layout_publish_jingji)
    LinearLayout layoutPublishJingji;
    @BindView(R.id.layout_publish_kuan_hou)
    LinearLayout layoutPublishKuanHou;
    @BindView(R.id.et_publish_add_jinji)
    LinearHorizontalWithEditView etPublishAddJinji;
    @BindView(R.id.im_show_video_play)
    ImageView imShowVideoPlay;
    @BindView(R.id.fl_show_video)
    FrameLayout flShowVideo;
    @BindView(R.id.tv_operator_show_video)
    TextView tvOperatorShowVideo;
    @BindView(R.id.im_video)
    CustomRoundAngleImageView imVideo;
    @BindView(R.id.ll_operator_video)
    LinearLayout llOperatorVideo;
    /**
     * Extra keys written by setAction and read back in initTitle, so both sides must use these
     * same constants.
     */
    private static String POSITION_NAME = "POSITION_NAME";
    private static String PORT_ID = "PORT_ID";
    private static String PORT_NAME = "PORT_NAME";
    private static String KIND_DATA = "KIND_DATA";
    private static String STUFF_DATA = "STUFF_DATA";
    private static String FROM = "FROM";
    /**
     * Set only when from is 1, where POSITION_NAME is a plain string; it is sent as the position
     * in addCommitData.
     */
    private String positionName;
    private String portname;
    private int portid;

    /**
     * Stays 0 until the user picks a kind. changeWoodUI does nothing while it is 0, and the kind
     * dialog uses 0 and 1 to decide whether the layout must switch.
     */
    private int kindid = 0; //货种
    private int stuffid = 0;//树种

    private String trainDate;

    private String train;

    /**
     * Paths of the latest recorded video and its cover image, set together by changVideoUI. They
     * are handed to VideoManager after a successful publish.
     */
    private String currentVideoPath = "";
    private String currentCoverPath = "";
    /**
     * Decides on commit whether the "no video" confirmation dialog is shown first.
     */
    private boolean isHaveVideo = false;
    private int coverPicStatus = 0;

    /**
     * Request code passed to the recording screen and matched in onActivityResult to accept only
     * that result.
     */
    private final static int REQUEST_RECORD = 1335;
    private MyHandler myHandler;
    private int from;

    /**
     * Filled from the STUFF_DATA and KIND_DATA JSON extras in initTitle, and replaced by
     * returnWoodBaseListResult when it brings non-empty lists. An empty list makes the matching
     * dialog click do nothing.
     */
    private List<WoodBase.StuffBean> stuffBeanList = new ArrayList<>();
    private List<WoodBase.KindBean> kindBeanList = new ArrayList<>();
    private List<WoodBase.OwnPhoneBean> phoneList = new ArrayList<>();
    /**
     * Parsed from the POSITION_NAME JSON when from is 2 and the extra is non-empty. addCommitData
     * sends its id, and the title shows its store name.
     */
    private AllPositionBean allPositionBean = null;
    /**
     * One confirmation dialog instance created in initView and reused for every commit without
     * video.
     */
    private LinCustomDialogFragment comDialog;

    /**
     * @param from 1 散货, 2 仓库货物
     */
    public static void setAction(Context context, int prot_id, String PortName, String position_name, String stuffString, String kindString, int from) {
        // Bundles the port, position, species and kind JSON and the mode into extras, then starts
        // this screen. The context is cast to Activity, so it must be one. The calling activity is
        // finished, so back does not return to it.
        Intent intent = new Intent(context, OperatorTwoActivity.class);
        intent.putExtra(PORT_NAME, PortName);
        intent.putExtra(PORT_ID, prot_id);
        intent.putExtra(POSITION_NAME, position_name);
        intent.putExtra(STUFF_DATA, stuffString);
        intent.putExtra(KIND_DATA, kindString);
        intent.putExtra(FROM, from);
        ((Activity) context).startActivity(intent);
        ((Activity) context).finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_operator_two;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // initTitle must run here, after view binding, because it writes into the title bar. The
        // handler is created before any recording can start, so onActivityResult always has a
        // target for the thumbnail.
        initTitle();
        myHandler = new MyHandler(this);
        comDialog = LinCustomDialogFragment.init();
    }

    private void initTitle() {
        // Missing extras default to port id 1 and mode 1, so a launch without FROM behaves as 散货.
        portid = getIntent().getIntExtra(PORT_ID, 1);
       from = getIntent().getIntExtra(FROM, 1);

        String stuffString = getIntent().getStringExtra(STUFF_DATA);
        if (!TextUtils.isEmpty(stuffString)) {
            // A TypeToken is needed because Gson cannot infer the element type of a generic List.
            // The list is only replaced when the extra holds text.
            List<WoodBase.StuffBean> list_stuff = Convert.fromJson(stuffString, new TypeToken<List<WoodBase.StuffBean>>() {
            }.getType());
            stuffBeanList.clear();
            stuffBeanList.addAll(list_stuff);
        }
        String kindString = getIntent().getStringExtra(KIND_DATA);
        if (!TextUtils.isEmpty(kindString)) {
            List<WoodBase.KindBean> list_kind = Convert.fromJson(kindString, new TypeToken<List<WoodBase.KindBean>>() {
            }.getType());
            kindBeanList.clear();
            kindBeanList.addAll(list_kind);
        }

        portname = getIntent().getStringExtra(PORT_NAME);
        String title = "";

        // With portname "A" and position "B", mode 1 gives "散货发布-A  B". In mode 2 the same extra
        // is JSON, so the suffix is the parsed store name instead. Any other mode leaves the title
        // empty.
        if (from == 1) {
            positionName = getIntent().getStringExtra(POSITION_NAME);
            title = "散货发布-" + portname;
            if (!TextUtils.isEmpty(positionName)) {
                title = title + "  " + positionName;
            }

        } else if (from == 2) {
            String position_name = getIntent().getStringExtra(POSITION_NAME);
            title = "仓库货物发布-" + portname;
            if (!TextUtils.isEmpty(position_name)) {
                allPositionBean = Convert.fromJson(position_name, AllPositionBean.class);
                title = "仓库货物发布-" + portname + "  " + allPositionBean.getStore_name();

            }
        }

        // Only the title text is shown; the right image and left text of the bar are hidden.
        ntb.setTitleText(title);
        ntb.setRightImagVisibility(false);
        ntb.setTvLeftVisiable(false);

    }


    /**
     * With start true, it shows the new cover, deletes the previously held video and cover files
     * if either path is set, and then stores the new pair. Re-recording therefore keeps only the
     * latest files on disk. With start false, it resets the view and paths without deleting files.
     */
    private void changVideoUI(boolean start, String path, String recoding_path) {
        if (start) {
            ImageLoaderUtils.display(mContext, imVideo, path);
            imShowVideoPlay.setVisibility(View.VISIBLE);
            // The delete has to come before the fields are overwritten, because after that the old
            // paths are no longer held anywhere.
            if (!TextUtils.isEmpty(currentCoverPath) || !TextUtils.isEmpty(currentVideoPath)) {
                VideoManager.delVideoFile(currentVideoPath, currentCoverPath);
            }
            currentCoverPath = path;
            currentVideoPath = recoding_path;
            isHaveVideo = true;
            tvOperatorShowVideo.setText("点击重新录制视频");
        } else {
            imVideo.setImageResource(R.drawable.add_img);
            imShowVideoPlay.setVisibility(View.GONE);
            currentCoverPath = "";
            currentVideoPath = "";
            isHaveVideo = false;
            tvOperatorShowVideo.setText("点击录制视频");
        }

    }

    /**
     * Kind 1 shows the jingji field group and clears width, height, brand and grade. Any other
     * non-zero kind shows the width/height group and clears jinji. Stale values of the hidden
     * group are therefore blank when addCommitData reads every field.
     */
    private void changeWoodUI() {
        if (kindid != 0) {
            if (kindid == 1) {
                layoutPublishJingji.setVisibility(View.VISIBLE);
                layoutPublishKuanHou.setVisibility(View.GONE);
                etPublishAddHeight.setText("");
                etPublishAddWidth.setText("");
                etPublishAddBrand.setText("");
                etPublishAddGrade.setText("");
            } else {
                layoutPublishJingji.setVisibility(View.GONE);
                layoutPublishKuanHou.setVisibility(View.VISIBLE);
                etPublishAddJinji.setText("");
            }

        }

    }


    @OnClick({R.id.btn_operator_commit, R.id.layout_publish_kinid, R.id.layout_publish_stuff, R.id.ll_operator_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The dialog opens only when kinds were loaded; an empty list makes the click a no-op.
            case R.id.layout_publish_kinid:
                if (kindBeanList.size() <= 0) {
                    return;
                }
                ListDialogFragment.init().setDatas("选择货种", 1, kindBeanList).setOnClickListener(new ListDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, Object data, int position) {
                        WoodBase.KindBean bean = (WoodBase.KindBean) data;
                        Log.e(TAG, "onItemClick: xcc " + bean.getKindid());
                        int kind_id = bean.getKindid();
                        Log.e(TAG, "onItemClick:kindid " + kindid);
                        Log.e(TAG, "onItemClick:kind_id " + kind_id);
                        // The layout is refreshed when leaving 0 or 1, or when entering 1.
                        // Switching between two other kinds, say 2 to 3, keeps the same group
                        // visible, so the typed width and height survive.
                        if (kindid != kind_id) {
                            if (kindid == 0) {
                                kindid = kind_id;
                                changeWoodUI();
                            } else if (kindid == 1) {
                                kindid = kind_id;
                                changeWoodUI();
                            } else {
                                kindid = kind_id;
                                if (kind_id == 1) {
                                    changeWoodUI();
                                }
                            }
                        }
                        // The label is set even when the same kind is picked again, which leaves
                        // kindid unchanged.
                        layoutPublishKinid.setText(bean.getDataname());
                    }
                }).show(getSupportFragmentManager(), Gravity.BOTTOM);
                break;
            case R.id.layout_publish_stuff:
                if (stuffBeanList.size() <= 0) {
                    return;
                }
                ListDialogFragment.init().setDatas("选择树种", stuffBeanList).setOnClickListener(new ListDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, Object data, int position) {
                        WoodBase.StuffBean bean = (WoodBase.StuffBean) data;
                        Log.e(TAG, "onItemClick: " + bean.getStuffid());
                        // Species choice only records the id and label; unlike kind, it changes no
                        // layout.
                        stuffid = bean.getStuffid();
                        layoutPublishStuff.setText(bean.getDataname());
                    }
                }).show(getSupportFragmentManager(), Gravity.BOTTOM);
                break;
            case R.id.ll_operator_video:
                // The fast-click guard keeps a double tap from launching the recorder twice.
                if (!FastClickUtil.isFastClick()) {
                    VideoManager.StartToRecordActivity(mActivity, REQUEST_RECORD);
                }
                break;
            case R.id.btn_operator_commit:
                if (!FastClickUtil.isFastClick()) {
                    if (verifyData()) {
                        // Without a video the user must confirm first; cancelling leaves the form
                        // as it is and sends nothing.
                        if (isHaveVideo) {
                            addCommitData();
                        } else {
                            comDialog.setTitle("").setContent("您没有录制视频,确认是否提交？").setType(2).setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                                @Override
                                public void clickSure(String s) {
                                    addCommitData();
                                }

                                @Override
                                public void clickCancle() {

                                }
                            }).show(getSupportFragmentManager());
                        }

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Blank fields are sent as empty strings. All seven fields are sent whatever kind is chosen,
     * relying on changeWoodUI having cleared the hidden group. Mode 1 sends positionName, mode 2
     * sends the store id, and any other mode sends nothing.
     */
    private void addCommitData() {
        String phone = "";
        if (!TextUtils.isEmpty(etPublishAddPhone.getText())) {
            phone = etPublishAddPhone.getText();
        }
        String lenth = "";
        if (!TextUtils.isEmpty(etPublishAddLenth.getText())) {
            lenth = etPublishAddLenth.getText();
        }
        String height = "";
        if (!TextUtils.isEmpty(etPublishAddHeight.getText())) {
            height = etPublishAddHeight.getText();
        }
        String width = "";
        if (!TextUtils.isEmpty(etPublishAddWidth.getText())) {
            width = etPublishAddWidth.getText();
        }
        String jinyin = "";
        if (!TextUtils.isEmpty(etPublishAddJinji.getText())) {
            jinyin = etPublishAddJinji.getText();
        }
        String brand = "";
        if (!TextUtils.isEmpty(etPublishAddBrand.getText())) {
            brand = etPublishAddBrand.getText();
        }
        String grade = "";
        if (!TextUtils.isEmpty(etPublishAddGrade.getText())) {
            grade = etPublishAddGrade.getText();
        }

        if (from == 1) {
            mPresenter.operatorUploadProductRequest(portid, positionName, stuffid,
                    kindid, lenth, height, width, jinyin, brand, grade, phone);
        } else if (from == 2) {
            mPresenter.operatorUploadStoreProductRequest(portid, allPositionBean.getId(), stuffid,
                    kindid, lenth, height, width, jinyin, brand, grade, phone);
        }

    }

    /**
     * Phone and length are optional and are checked only when filled in. Length must pass the
     * non-negative number check, must not be one of the listed spellings of zero, and, scaled by
     * 1000 and cast to int, must not exceed 12000. So "12" passes and "12.5" is refused. The first
     * failure shows a centred toast and stops the commit.
     */
    private boolean verifyData() {


        if (!TextUtils.isEmpty(etPublishAddPhone.getText())) {
            if (!FormatUtil.isMobileNO(etPublishAddPhone.getText())) {
                ToastUtils.showInCenter(mContext, "手机号错误");
                return false;
            }
        }
        String lent = etPublishAddLenth.getText();
        if (!TextUtils.isEmpty(lent)) {
            if (!FormatUtil.isNoNegNumber(lent)) {
                ToastUtils.showInCenter(mContext, "长度输入格式错误");
                return false;
            }
            if (lent.equals("0") || lent.equals("0.0") || lent.equals("0.00")|| lent.equals("0.000")) {
                ToastUtils.showInCenter(mContext, "长度不能为0");
                return false;
            }
            int height_int = (int) DoubleArithUtil.mul(Double.valueOf(lent), 1000.0);
            if (height_int > 12000) {
                ToastUtils.showInCenter(mContext, "长度范围0-12");
                return false;
            }
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes, cancelled recordings and a null intent are all ignored here.
        if (requestCode == REQUEST_RECORD && resultCode == RESULT_OK) {
            if (data != null) {
                String output_path = "";
                int result_type = data.getIntExtra("result_type", 0);
                // Result type 4001 carries its file under crop_path and 4002 under output_path.
                // Any other type leaves the path empty, which ends in the 录制失败 toast.
                if (result_type == 4001) {
                    output_path = data.getStringExtra("crop_path");
                    long duration = data.getLongExtra("duration", 0);
                    Log.e("录制1：", "onActivityResult: 路径为:" + output_path + "时长为:" + duration);
                } else if (result_type == 4002) {
                    output_path = data.getStringExtra("output_path");
                    long duration = data.getLongExtra("duration", 0);
                    Log.e("录制2：", "onActivityResult: 时长为:" + output_path + "时长为:" + duration);
                }
                if (!TextUtils.isEmpty(output_path)) {
                    // The thumbnail is made asynchronously and reported to myHandler, which then
                    // calls changVideoUI with the cover and video paths.
                    VideoManager.getVideoThumbnail(output_path, myHandler);
                } else {
                    ToastUitl.showShort("录制失败");
                }
            }

        }

    }


    /**
     * Holds the activity only weakly, so a thumbnail message still pending does not keep a
     * finished screen alive. what 0 means failure; what 1 carries a String array with the cover
     * path at index 0 and the video path at index 1.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<OperatorTwoActivity> mActivity;

        public MyHandler(OperatorTwoActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OperatorTwoActivity activity = mActivity.get();
            // the activity may already be gone when the thumbnail is ready
            if (activity == null) {
                return;
            }
            if (msg.what == 0) {//失败
                activity.coverPicStatus = 0;
            } else if (msg.what == 1) {//成功
                String[] video_success = (String[]) msg.obj;
                activity.coverPicStatus = 0;
                activity.changVideoUI(true, video_success[0], video_success[1]);
            }
        }


    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(int i, String msg) {

    }

    /**
     * A null result, or an empty list inside it, keeps the list already parsed from the intent
     * rather than clearing it.
     */
    @Override
    public void returnWoodBaseListResult(WoodBase beanData) {
        if (beanData != null) {
            if (beanData.getStuffBeansList() != null && beanData.getStuffBeansList().size() > 0) {
                stuffBeanList.clear();
                stuffBeanList.addAll(beanData.getStuffBeansList());
            }
            if (beanData.getKindBeansList() != null && beanData.getKindBeansList().size() > 0) {
                kindBeanList.clear();
                kindBeanList.addAll(beanData.getKindBeansList());
            }
        }
    }


    /**
     * A null result is ignored and a failed one shows the server message. On success, any held
     * video is passed to VideoManager with the new product id and a mode label, and only then is
     * the video state reset.
     */
    @Override
    public void returnOperatorUploadProduct(ResultBean beanData) {
        if (beanData != null) {
            if (beanData.isResult()) {
                if (isHaveVideo) {
                    if (from == 1) {
                        VideoManager.addOperatorVideoData(currentCoverPath, currentVideoPath, beanData.getProductid(), "散货");
                    } else if (from == 2) {
                        VideoManager.addOperatorVideoData(currentCoverPath, currentVideoPath, beanData.getProductid(), "仓库");
                    }
                }
                // The reset clears the paths and isHaveVideo so the next listing starts without a
                // video. Because the false branch deletes no files, the files just handed to
                // VideoManager stay on disk.
                changVideoUI(false, "", "");
                ToastUtils.showInCenter(mContext, "发布成功", 1);
            } else {
                ToastUtils.showInCenter(mContext, beanData.getMsg());

            }
        }
    }
}
