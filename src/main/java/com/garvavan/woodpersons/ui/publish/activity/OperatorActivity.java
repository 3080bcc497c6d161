/*
 * Runs a two-step publishing form and sends one product per wagon through OperatorPresenter, whose
 * answers come back through the return callbacks. initView asks for the base lists; their answer
 * presets the stuff, kind, phone, port and position choices. Step one holds date, train, port and
 * position in fields until the next button shows step two. In step two, typing an eight-digit
 * wagon number asks for that wagon's known spec, and commit validates the fields before calling
 * operatorUploadProductRequest. A recording comes back in onActivityResult and its cover arrives
 * through MyHandler into changVideoUI; after a successful commit the video is queued with the new
 * product id and the form is cleared for the next wagon.
 */
package com.garvavan.woodpersons.ui.publish.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.reflect.TypeToken;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.app.VideoManager;
import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.bean.OperatorCarnumBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.commonutils.DoubleArithUtil;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonutils.FormatUtil;
import com.garvavan.woodpersons.common.commonutils.ImageLoaderUtils;
import com.garvavan.woodpersons.common.commonutils.SPUtils;
import com.garvavan.woodpersons.common.commonutils.TimeUtil;
import com.garvavan.woodpersons.common.commonutils.ToastUitl;
import com.garvavan.woodpersons.common.commonwidget.CustomRoundAngleImageView;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.dialog.ListDialogFragment;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.ui.publish.PhoneAdapter;
import com.garvavan.woodpersons.ui.publish.contract.OperatorContract;
import com.garvavan.woodpersons.ui.publish.model.OperatorModel;
import com.garvavan.woodpersons.ui.publish.presenter.OperatorPresenter;
import com.garvavan.woodpersons.utils.Convert;
import com.garvavan.woodpersons.utils.ServerResponseFunc;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Operator publishing of train goods by wagon number (publish menu 45). Step one fixes the train:
 * date, train, port and unloading position. Step two is repeated for each wagon of that train:
 * wagon number (a known wagon fills its spec from the server), stuff, kind, length, contact phone
 * and an optional recorded video, which is queued locally for UploadListActivity after the
 * product is stored.
 */
public class OperatorActivity extends BaseActivity<OperatorPresenter, OperatorModel> implements OperatorContract.View {

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.ll_operator_one)
    LinearLayout llOperatorOne;
    @BindView(R.id.tv_operator_date)
    TextView tvOperatorDate;
    @BindView(R.id.tv_operator_train)
    TextView tvOperatorTrain;
    @BindView(R.id.tv_operator_port)
    TextView tvOperatorPort;
    @BindView(R.id.tv_operator_position)
    TextView tvOperatorPosition;
    @BindView(R.id.btn_operator_next)
    Button btnOperatorNext;
    @BindView(R.id.ll_operator_two)
    LinearLayout llOperatorTwo;
    @BindView(R.id.tv_operator_showstr)
    TextView tvOperatorShowStr;
    @BindView(R.id.tv_auto_phone)
    AutoCompleteTextView tvAutoPhone;
    @BindView(R.id.layout_operator_stuff)
    LinearHorizontalWithEditView layoutOperatorStuff;
    @BindView(R.id.layout_operator_kind)
    LinearHorizontalWithEditView layoutOperatorKind;
    @BindView(R.id.et_operator_lenth)
    LinearHorizontalWithEditView etOperatorLenth;
    @BindView(R.id.layout_publish_bulk_carnum)
    LinearHorizontalWithEditView layoutPublishBulkCarnum;
    @BindView(R.id.im_video)
    CustomRoundAngleImageView imVideo;
    @BindView(R.id.im_show_video_play)
    ImageView imShowVideoPlay;
    @BindView(R.id.tv_operator_show_video)
    TextView tvOperatorShowVideo;
    @BindView(R.id.btn_operator_commit)
    Button btnOperatorCommit;

    private final static int REQUEST_RECORD = 1336;
    /**
     * A wagon number has 8 digits (as PublishEditActivity checks); only then its spec is asked for.
     */
    private final static int CARNUM_LENGTH = 8;

    /**
     * The step-one values sent with every wagon of the train; they stay set across commits until
     * the user changes them in step one.
     */
    private String trainDate = "";
    private String train = "";
    /**
     * Zero means no port is chosen, which step one refuses; positionid may stay zero since the
     * position is optional.
     */
    private int portid = 0;
    private String portname = "";
    private int positionid = 0;
    private String positionname = "";
    private String contactphone = "";

    /**
     * Zero means not chosen; verifyData refuses either one at zero.
     */
    private int stuffid = 0;
    private int kindid = 0;

    /**
     * Files of the current recording; isHaveVideo is true from a recording's cover arriving until
     * a successful commit resets it.
     */
    private String currentVideoPath = "";
    private String currentCoverPath = "";
    private boolean isHaveVideo = false;

    /**
     * Filled from server answers; the stuff and kind pickers do nothing while their list is empty,
     * and the position picker shows a toast instead.
     */
    private List<WoodBase.StuffBean> stuffBeanList = new ArrayList<>();
    private List<WoodBase.KindBean> kindBeanList = new ArrayList<>();
    private List<WoodBase.PositionBean> positionList = new ArrayList<>();
    private List<WoodBase.OwnPhoneBean> phoneList = new ArrayList<>();
    private PhoneAdapter phoneAdapter;
    /**
     * One dialog instance serves both the train input and the no-video confirmation; each use sets
     * its title, type and listener again.
     */
    private LinCustomDialogFragment comDialog;
    private MyHandler myHandler;

    public static void setAction(Context context) {
        Intent intent = new Intent(context, OperatorActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_operator;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ntb.setTitleText("车次货物发布");
        ntb.setRightImagVisibility(false);
        ntb.setTvLeftVisiable(false);
        myHandler = new MyHandler(this);
        comDialog = LinCustomDialogFragment.init();

        // The train date defaults to today, in the year-month-day format that the date picker
        // parses back.
        trainDate = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);
        tvOperatorDate.setText(trainDate);
        showStep(true);

        // An adapter over the still empty phone list; returnWoodBaseListResult replaces it once
        // phones arrive.
        phoneAdapter = new PhoneAdapter(phoneList, mContext);
        tvAutoPhone.setAdapter(phoneAdapter);
        // Suggestions start after one typed character.
        tvAutoPhone.setThreshold(1);
        tvAutoPhone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter matches on the last four digits; the whole number is written back.
                WoodBase.OwnPhoneBean bean = (WoodBase.OwnPhoneBean) phoneAdapter.getItem(position);
                tvAutoPhone.setText(bean.getContactphone());
                tvAutoPhone.setSelection(tvAutoPhone.getText().length());
                tvAutoPhone.dismissDropDown();
            }
        });
        layoutPublishBulkCarnum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String carnum = s.toString().trim();
                // Only the full length triggers the request, so each edit that reaches exactly
                // eight characters asks again, including re-typing the same number.
                if (carnum.length() == CARNUM_LENGTH) {
                    mPresenter.getSpecByCarnumRequest(carnum);
                }
            }
        });

        // The answer arrives in returnWoodBaseListResult.
        mPresenter.getWoodBaseListRequest();
    }

    /**
     * The two step layouts never show together; step two is reached only through the validated
     * next button and left through back.
     */
    private void showStep(boolean one) {
        llOperatorOne.setVisibility(one ? View.VISIBLE : View.GONE);
        llOperatorTwo.setVisibility(one ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.ll_operator_date, R.id.ll_operator_train, R.id.ll_operator_port, R.id.ll_operator_position, R.id.btn_operator_next})
    public void ClickItem(View v) {
        switch (v.getId()) {
            case R.id.ll_operator_date:
                Calendar calendar = Calendar.getInstance();
                // An empty or unparsable date leaves the picker on the current time.
                Date date = TimeUtil.getDateByFormat(trainDate, TimeUtil.dateFormatYMD);
                if (date != null) {
                    calendar.setTime(date);
                }
                new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        trainDate = TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD);
                        tvOperatorDate.setText(trainDate);
                    }
                }).setTitleText("选择日期").setDate(calendar).build().show();
                break;
            case R.id.ll_operator_train:
                comDialog.setTitle("请输入车次").setType(3).setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                    @Override
                    public void clickSure(String content) {
                        // Empty input keeps the previous train.
                        if (!TextUtils.isEmpty(content)) {
                            train = content;
                            tvOperatorTrain.setText(train);
                        }
                    }

                    @Override
                    public void clickCancle() {

                    }
                }).show(getSupportFragmentManager());
                break;
            case R.id.ll_operator_port:
                showPortList();
                break;
            case R.id.ll_operator_position:
                // Positions are loaded per port, so an empty list means the port has none or its
                // list has not arrived yet.
                if (positionList.size() <= 0) {
                    ToastUtils.showInCenter(mContext, "该口岸没有货位");
                    return;
                }
                ListDialogFragment.init().setDatas("选择货位", positionList).setOnClickListener(new ListDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, Object data, int position) {
                        WoodBase.PositionBean bean = (WoodBase.PositionBean) data;
                        positionid = bean.getSpotpositionid();
                        positionname = bean.getPositionname();
                        tvOperatorPosition.setText(positionname);
                    }
                }).show(getSupportFragmentManager(), Gravity.BOTTOM);
                break;
            case R.id.btn_operator_next:
                // Checks run in order and stop at the first missing value; the position is not
                // required.
                if (TextUtils.isEmpty(trainDate)) {
                    ToastUtils.showInCenter(mContext, "日期不能为空");
                } else if (TextUtils.isEmpty(train)) {
                    ToastUtils.showInCenter(mContext, "车次不能为空");
                } else if (portid == 0) {
                    ToastUtils.showInCenter(mContext, "口岸不能为空");
                } else {
                    // The summary is date, train, port and, when chosen, position, separated by
                    // two spaces.
                    String show = trainDate + "  " + train + "  " + portname;
                    if (!TextUtils.isEmpty(positionname)) {
                        show = show + "  " + positionname;
                    }
                    tvOperatorShowStr.setText(show);
                    showStep(false);
                }
                break;
        }
    }

    /**
     * The rail ports are those PublishTypeFragment stored (RAILWAYPOSLIST); choosing another port
     * loads its unloading positions.
     */
    private void showPortList() {
        // Without a stored port list, or with one that parses to nothing, the click does nothing.
        String posjson = SPUtils.getSharedStringData("RAILWAYPOSLIST");
        if (TextUtils.isEmpty(posjson)) {
            return;
        }
        final List<CityBean> cityBeanList = Convert.fromJson(posjson, new TypeToken<List<CityBean>>() {
        }.getType());
        if (cityBeanList == null || cityBeanList.size() <= 0) {
            return;
        }
        // Names are built in the list's order, so the popup's position indexes cityBeanList
        // directly.
        String[] portArr = new String[cityBeanList.size()];
        for (int i = 0; i < cityBeanList.size(); i++) {
            portArr[i] = cityBeanList.get(i).getCity();
        }
        new XPopup.Builder(mContext).asCenterList("请选择口岸", portArr, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                CityBean bean = cityBeanList.get(position);
                // Picking the port already chosen keeps its position; another port clears the
                // position and reloads the list.
                if (bean.getPortid() != portid) {
                    portid = bean.getPortid();
                    portname = text;
                    tvOperatorPort.setText(portname);
                    setPosition(0, "");
                    loadPositionList();
                }
            }
        }).show();
    }

    private void setPosition(int id, String name) {
        positionid = id;
        // A null name from the server is shown as empty.
        positionname = name == null ? "" : name;
        tvOperatorPosition.setText(positionname);
    }

    private void loadPositionList() {
        // Cleared first so the position picker refuses while the new port's list is loading.
        positionList.clear();
        // The port of this request is kept so that an answer for a port the user has since left is
        // dropped in _onNext.
        final int requestPortid = portid;
        HttpManager.getInstance().getOperatorApi().getPositionList(LoginManager.getUserToken(), requestPortid)
                .map(new ServerResponseFunc<List<WoodBase.PositionBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<WoodBase.PositionBean>>())
                .compose(RxSchedulers.<List<WoodBase.PositionBean>>io_main())
                .subscribe(new RxSubscribers<List<WoodBase.PositionBean>>(mContext, true) {
                    @Override
                    protected void _onNext(List<WoodBase.PositionBean> list) {
                        if (requestPortid != portid) {
                            return;
                        }
                        positionList.clear();
                        if (list != null) {
                            positionList.addAll(list);
                        }
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        // On failure the list stays empty after the toast.
                        ToastUtils.showInCenter(mContext, e.getDisplayMessage());
                    }
                });
    }

    @OnClick({R.id.layout_operator_stuff, R.id.layout_operator_kind, R.id.ll_operator_video, R.id.btn_operator_commit})
    public void ClickItem2(View v) {
        switch (v.getId()) {
            case R.id.layout_operator_stuff:
                if (stuffBeanList.size() <= 0) {
                    return;
                }
                ListDialogFragment.init().setDatas("选择树种", stuffBeanList).setOnClickListener(new ListDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, Object data, int position) {
                        WoodBase.StuffBean bean = (WoodBase.StuffBean) data;
                        stuffid = bean.getStuffid();
                        layoutOperatorStuff.setText(bean.getDataname());
                    }
                }).show(getSupportFragmentManager(), Gravity.BOTTOM);
                break;
            case R.id.layout_operator_kind:
                if (kindBeanList.size() <= 0) {
                    return;
                }
                ListDialogFragment.init().setDatas("选择货种", 1, kindBeanList).setOnClickListener(new ListDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, Object data, int position) {
                        WoodBase.KindBean bean = (WoodBase.KindBean) data;
                        kindid = bean.getKindid();
                        layoutOperatorKind.setText(bean.getDataname());
                    }
                }).show(getSupportFragmentManager(), Gravity.BOTTOM);
                break;
            case R.id.ll_operator_video:
                // FastClickUtil keeps a double tap from opening the recorder twice.
                if (!FastClickUtil.isFastClick()) {
                    VideoManager.StartToRecordActivity(mActivity, REQUEST_RECORD);
                }
                break;
            case R.id.btn_operator_commit:
                // Validation runs first; without a recording, the user must confirm before the
                // product is sent.
                if (!FastClickUtil.isFastClick() && verifyData()) {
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
                break;
        }
    }

    @OnTextChanged(value = R.id.tv_auto_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPhoneChanged(Editable s) {
        // Updated on every edit, including text set by a picked suggestion or by
        // returnSpecByCarnumResult.
        contactphone = s.toString().trim();
    }

    private boolean verifyData() {
        String carnum = layoutPublishBulkCarnum.getText();
        if (TextUtils.isEmpty(carnum)) {
            ToastUtils.showInCenter(mContext, "车皮号不能为空");
            return false;
        }
        // Counted after trimming, the same way the watcher counts before asking for the spec.
        if (carnum.trim().length() != CARNUM_LENGTH) {
            ToastUtils.showInCenter(mContext, "车皮号为8位");
            return false;
        }
        if (stuffid == 0) {
            ToastUtils.showInCenter(mContext, "树种不能为空");
            return false;
        }
        if (kindid == 0) {
            ToastUtils.showInCenter(mContext, "货种不能为空");
            return false;
        }
        // The phone is optional; only a non-empty one must pass the mobile number check.
        if (!TextUtils.isEmpty(contactphone) && !FormatUtil.isMobileNO(contactphone)) {
            ToastUtils.showInCenter(mContext, "手机号错误");
            return false;
        }
        String lent = etOperatorLenth.getText();
        if (!TextUtils.isEmpty(lent)) {
            if (!FormatUtil.isNoNegNumber(lent)) {
                ToastUtils.showInCenter(mContext, "长度输入格式错误");
                return false;
            }
            // The length is scaled by 1000 and the cast drops any fraction, so 12000 stands for
            // 12: "7.5" gives 7500 and passes, "12.5" gives 12500 and is refused, and "0.0004"
            // gives 0 and is refused as zero.
            int lent_int = (int) DoubleArithUtil.mul(Double.valueOf(lent), 1000.0);
            if (lent_int == 0) {
                ToastUtils.showInCenter(mContext, "长度不能为0");
                return false;
            }
            if (lent_int > 12000) {
                ToastUtils.showInCenter(mContext, "长度范围0-12");
                return false;
            }
        }
        return true;
    }

    private void addCommitData() {
        // The length is sent as typed, not scaled; an empty field sends an empty string.
        String lenth = TextUtils.isEmpty(etOperatorLenth.getText()) ? "" : etOperatorLenth.getText();
        mPresenter.operatorUploadProductRequest(trainDate, train, portid, portname, positionid, contactphone,
                stuffid, kindid, lenth, layoutPublishBulkCarnum.getText().trim());
    }

    /**
     * With start true, path is the cover image and recoding_path the video file; with start false
     * the fields are reset without deleting files (they belong to the upload queue by then).
     */
    private void changVideoUI(boolean start, String path, String recoding_path) {
        if (start) {
            ImageLoaderUtils.display(mContext, imVideo, path);
            imShowVideoPlay.setVisibility(View.VISIBLE);
            // A new recording replaces one not yet committed, so the earlier files are deleted
            // before the paths are overwritten.
            if (!TextUtils.isEmpty(currentCoverPath) || !TextUtils.isEmpty(currentVideoPath)) {
                VideoManager.delVideoFile(currentVideoPath, currentCoverPath);
            }
            currentCoverPath = path;
            currentVideoPath = recoding_path;
            isHaveVideo = true;
            tvOperatorShowVideo.setText("点击重新录制视频");
        } else {
            // Also called after a successful commit, when the queued files must survive, so
            // nothing is deleted here.
            imVideo.setImageResource(R.drawable.add_img);
            imShowVideoPlay.setVisibility(View.GONE);
            currentCoverPath = "";
            currentVideoPath = "";
            isHaveVideo = false;
            tvOperatorShowVideo.setText("点击录制视频");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RECORD && resultCode == RESULT_OK && data != null) {
            String output_path = "";
            // The path comes from "crop_path" for result type 4001 and from "output_path" for
            // 4002; any other type or an empty path is reported as a failed recording.
            int result_type = data.getIntExtra("result_type", 0);
            if (result_type == 4001) {
                output_path = data.getStringExtra("crop_path");
            } else if (result_type == 4002) {
                output_path = data.getStringExtra("output_path");
            }
            if (!TextUtils.isEmpty(output_path)) {
                // The cover is produced through VideoManager and reaches changVideoUI later,
                // through myHandler.
                VideoManager.getVideoThumbnail(output_path, myHandler);
            } else {
                ToastUitl.showShort("录制失败");
            }
        }
    }

    /**
     * Receives the cover made from the recorded video: what 1 carries {cover path, video path}.
     */
    private static class MyHandler extends Handler {
        /**
         * A weak reference, so a message still queued does not keep a finished activity alive;
         * once the activity is collected the message is skipped.
         */
        private final WeakReference<OperatorActivity> mActivity;

        public MyHandler(OperatorActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OperatorActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            // Other message codes are ignored.
            if (msg.what == 1) {
                String[] video_success = (String[]) msg.obj;
                activity.changVideoUI(true, video_success[0], video_success[1]);
            }
        }
    }

    /**
     * Step two goes back to step one, so another train can be chosen.
     */
    @Override
    public void onBackPressed() {
        if (llOperatorTwo.getVisibility() == View.VISIBLE) {
            showStep(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void returnOperatorUploadProduct(ResultBean bean) {
        // A null answer changes nothing; a refused one shows the server message and leaves the
        // form as it is.
        if (bean != null) {
            if (bean.isResult()) {
                // Read before the field is cleared below, so the queued video carries this wagon's
                // number.
                String carnum = layoutPublishBulkCarnum.getText().trim();
                // The video is queued with the new product id before the paths are cleared.
                if (isHaveVideo) {
                    VideoManager.addOperatorVideoData(currentCoverPath, currentVideoPath, bean.getProductid(), carnum);
                }
                changVideoUI(false, "", "");
                // The train stays; the next wagon of it is entered next.
                layoutPublishBulkCarnum.setText("");
                // Stuff, kind, length and phone also stay filled, so the next wagon may need only
                // its number and video.
                ToastUtils.showInCenter(mContext, "发布成功", 1);
            } else {
                ToastUtils.showInCenter(mContext, bean.getMsg());
            }
        }
    }

    @Override
    public void returnWoodBaseListResult(WoodBase bean) {
        // Without an answer the pickers stay empty and the port stays unset.
        if (bean == null) {
            return;
        }
        // Stuff and kind lists are replaced only by non-empty lists, while any non-null phone list
        // replaces the old one and gets a fresh adapter.
        if (bean.getStuffBeansList() != null && bean.getStuffBeansList().size() > 0) {
            stuffBeanList.clear();
            stuffBeanList.addAll(bean.getStuffBeansList());
        }
        if (bean.getKindBeansList() != null && bean.getKindBeansList().size() > 0) {
            kindBeanList.clear();
            kindBeanList.addAll(bean.getKindBeansList());
        }
        if (bean.getOwn_phone() != null) {
            phoneList.clear();
            phoneList.addAll(bean.getOwn_phone());
            phoneAdapter = new PhoneAdapter(phoneList, mContext);
            tvAutoPhone.setAdapter(phoneAdapter);
        }
        WoodBase.UserMsgBean userMsg = bean.getUser_msg();
        if (userMsg != null) {
            if (userMsg.getUserInfo() != null) {
                WoodBase.UserMsgBean.UserInfoBean userInfo = userMsg.getUserInfo();
                // The user's own port and position preset step one.
                portid = userInfo.getPortidX();
                portname = userInfo.getPortnameX() == null ? "" : userInfo.getPortnameX();
                tvOperatorPort.setText(portname);
                setPosition(userInfo.getPosition(), userInfo.getPositionname());
            }
            // The positions of that port, so the position picker works without choosing a port
            // first.
            if (userMsg.getPositionArray() != null) {
                positionList.clear();
                positionList.addAll(userMsg.getPositionArray());
            }
        }
    }

    /**
     * A wagon the server already knows fills its stuff, kind, length and phone.
     */
    @Override
    public void returnSpecByCarnumResult(OperatorCarnumBean bean) {
        if (bean == null) {
            return;
        }
        Log.e(TAG, "returnSpecByCarnumResult: " + bean.getCarnum());
        // Only values the server has overwrite the form; zero ids and empty texts leave what the
        // user chose.
        if (bean.getStuffid() != 0) {
            stuffid = bean.getStuffid();
            layoutOperatorStuff.setText(bean.getStuffname());
        }
        if (bean.getKindid() != 0) {
            kindid = bean.getKindid();
            layoutOperatorKind.setText(bean.getKindname());
        }
        if (!TextUtils.isEmpty(bean.getProductlen())) {
            etOperatorLenth.setText(bean.getProductlen());
        }
        if (!TextUtils.isEmpty(bean.getContactphone())) {
            tvAutoPhone.setText(bean.getContactphone());
            // Setting the text can bring up the suggestion list, which is closed again since the
            // whole number is known.
            tvAutoPhone.dismissDropDown();
        }
    }

    /**
     * Videos of this screen are sent later from UploadListActivity, so no submit answer comes here.
     */
    @Override
    public void returnsubmitVideoResult(ResultBean bean, long time) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(int code, String msg) {
        // Presenter errors show as a centred toast.
        ToastUtils.showInCenter(mContext, msg);
    }
}
