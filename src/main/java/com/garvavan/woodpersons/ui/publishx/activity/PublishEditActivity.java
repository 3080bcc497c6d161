/*
 * Drives a screen that publishes a new goods listing or edits an existing one. Two extras select
 * the mode: from (1 shows a car-number row and a port picker, any other value shows a
 * dump-position row and a city list) and the add/edit flag. initView builds the spec list, the
 * media grid and the video upload client, then asks the presenter for either the existing product
 * (edit) or the user's defaults (add); the presenter answers through the return* callbacks, which
 * fill the form and the shared spec, media and store state. On commit, isVefity copies the form
 * into req, pending recorded videos upload one at a time through MyHandler, and commitUpdate
 * builds JSON strings plus multipart image bodies for the presenter's add or update request. In
 * edit mode those JSON strings carry only differences from oldGoodsInfo plus the deletions tracked
 * in delSpecArr and delVideoPicArr.
 */
package com.garvavan.woodpersons.ui.publishx.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.garvavan.aliyuncommon.net.LittleMineVideoInfo;
import com.garvavan.aliyuncommon.sts.OnStsResultListener;
import com.garvavan.aliyuncommon.sts.StsInfoManager;
import com.garvavan.aliyuncommon.sts.StsTokenInfo;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.VideoManager;
import com.garvavan.woodpersons.bean.AllPositionBean;
import com.garvavan.woodpersons.bean.BaseBean;
import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.bean.HomeMsgBean;
import com.garvavan.woodpersons.bean.ProductInfoRsp;
import com.garvavan.woodpersons.bean.PublishReq;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SpecBean;
import com.garvavan.woodpersons.bean.TrainListAndUserInfo;
import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.bean.VideoMedia;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonutils.FormatUtil;
import com.garvavan.woodpersons.common.commonutils.ToastUitl;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.dialog.ListDialogFragment;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.ui.city.CityListActivity;
import com.garvavan.woodpersons.ui.main.activity.AlivcLittlePlayerActivity;
import com.garvavan.woodpersons.ui.publish.activity.MySpecActivity;
import com.garvavan.woodpersons.ui.publish.adapter.FullyGridLayoutManager;
import com.garvavan.woodpersons.ui.publish.adapter.ImageAndVideoMoreAdapter;
import com.garvavan.woodpersons.ui.publishx.contract.PublishContract;
import com.garvavan.woodpersons.ui.publishx.model.PublishModel;
import com.garvavan.woodpersons.ui.publishx.presenter.PublishPresenter;
import com.garvavan.woodpersons.utils.GlideEngine;
import com.garvavan.woodpersons.utils.RecyclerviewUtils;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 发布修改合并    合并
 */
public class PublishEditActivity extends BaseActivity<PublishPresenter, PublishModel> implements PublishContract.View {
    /**
     * Port row. Clicking it opens the port list popup when from is 1, or the city list screen
     * otherwise, and both paths write the chosen name back here.
     */
    @BindView(R.id.layout_publish_bulk_port)
    LinearHorizontalWithEditView tvPublishBulkPortname;

    /**
     * Car-number row, visible only when from is 1. changeUI sets its display mode differently for
     * add and edit, and isVefity requires exactly 8 characters in it when from is 1.
     */
    @BindView(R.id.layout_publish_bulk_carnum)
    LinearHorizontalWithEditView layoutPublishBulkCarnum;
    /**
     * Dump-position row, visible only when from is not 1; its text is copied into req only in that
     * mode.
     */
    @BindView(R.id.layout_publish_bulk_dumplace)
    LinearHorizontalWithEditView layoutPublishBulkDumplace;
    /**
     * Store row, hidden until a non-empty store list arrives; isShowStoreList toggles it together
     * with lineStore.
     */
    @BindView(R.id.layout_publish_bulk_store)
    LinearHorizontalWithEditView layoutPublishBulkStore;
    @BindView(R.id.line_carnum)
    View lineCarnum;
    @BindView(R.id.line_dumplace)
    View lineDumplace;
    @BindView(R.id.line_store)
    View lineStore;
    /**
     * Owner name row; isVefity rejects an empty value.
     */
    @BindView(R.id.ll_publish_host_name)
    LinearHorizontalWithEditView layoutPublishHostName;
    /**
     * First phone row; required and checked with FormatUtil.isMobileNO.
     */
    @BindView(R.id.ll_publish_phone1)
    LinearHorizontalWithEditView layoutPublishPhone1;
    /**
     * Second phone row; optional, but a non-empty value must also pass FormatUtil.isMobileNO.
     */
    @BindView(R.id.ll_publish_phone2)
    LinearHorizontalWithEditView layoutPublishPhone2;

    /**
     * Divider above the spec list, shown and hidden together with rcyGuigeView.
     */
    @BindView(R.id.line_add_spec)
    View lineAddSpec;
    /**
     * Spec list backed by specAdapter; commit is refused while it has no rows.
     */
    @BindView(R.id.rcy_guige_view)
    IRecyclerView rcyGuigeView;
    /**
     * Three-column grid of pictures and videos, driven by picAdapter.
     */
    @BindView(R.id.rcyPicView)
    RecyclerView rcyPicView;
    /**
     * Maps to rsstype: checked sends 1, unchecked 0, and a loaded product with rsstype 1 starts
     * checked.
     */
    @BindView(R.id.cb_publish_checkbox)
    CheckBox cbPublishCheckbox;
    @BindView(R.id.et_publish_content)
    EditText etPublishContent;
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    /**
     * Picture cap. The album picker is limited to what remains, e.g. 9 minus 7 already chosen
     * allows 2 more. returnProductInfoResult raises the adapter cap when the server already holds
     * more pictures than this.
     */
    private int maxSelectNum = 9;
    /**
     * 最大视频选择数
     */
    private int maxSelectVideoNum = 2;
    /**
     * Holds both the picture list (the same selectPicList object) and a separate video list, and
     * reports which video still needs uploading.
     */
    private ImageAndVideoMoreAdapter picAdapter;
    /**
     * Shared with picAdapter through setList, so pictures appended here from the picker or from
     * the loaded product show up after notifyDataSetChanged.
     */
    private List<LocalMedia> selectPicList = new ArrayList<>();
    /**
     * Starts at a built-in default together with portName; replaced by the user's default port,
     * the loaded product, or the picker choice, and copied into req by isVefity.
     */
    private int portid = 1;
    private String portName = "满洲里";
    /**
     * Read from the intent only in edit mode; sent with the update request and set on req.
     */
    private int productid;
    //1火运2水陆
    private int from;
    /**
     * 1 for add, 2 for edit, read from ARG_IS_ADD with default 1; initTitle, changeUI, initView
     * and commitUpdate branch on it.
     */
    private int isNewAdd;
    ///码单号
    private String cdkey = "";

    /**
     * 0 means no store. getTrainOrStoreData then leaves store_position_id out, and
     * getEditStoreData treats 0 as removal of the old store.
     */
    private int storeid = 0;
    private String storename = "";
    /**
     * Intent extra keys shared by the static launchers and initView.
     */
    private static String ARG_FROM = "page_from";
    private static String ARG_IS_ADD = "is_add";
    private static String ARG_PRODUCT_ID = "productid";
    /**
     * The bottom popup currently on screen; closePopupWindow sets it back to null after dismissing
     * it.
     */
    private PopupWindow pop;
    /**
     * Rows here mix specs loaded from the server and specs added in this session; getSpecData
     * tells them apart with isIsnewdata and getChangdata.
     */
    private CommonRecycleViewAdapter<SpecBean> specAdapter;

    /**
     * 装车权编号
     */
    private int trainid;
    /**
     * Created in initView and filled only by isVefity, so the JSON builders read the values
     * validated at the last commit attempt.
     */
    private PublishReq req;
    /**
     * Request codes matched in onActivityResult: 12 city list, 11 spec selection, 13 spec editing,
     * 2001 video recording. Image picking uses 188 and video preview uses 555 directly.
     */
    private static int PUBLIHS_CITY_REQUESTCODE = 12;
    private static int PUBLIHS_MY_REQUESTCODE = 11;
    private static int PUBLIHS_EDIT_SPEC_REQUESTCODE = 13;
    private static final int REQUEST_RECORD = 2001;
    /**
     * One confirm dialog instance reused by both the title back arrow and the hardware back
     * button.
     */
    private LinCustomDialogFragment comDialog;
    /**
     * Filled in the same order as portArr in returnPublishDataInfo, so a popup position maps
     * straight to a port id.
     */
    private List<BaseBean> baseBeanList = new ArrayList<>();
    /**
     * Port names for the popup. It stays null until city data arrives, and while it is null the
     * port row only shows a toast.
     */
    private String[] portArr = null;
    private boolean isFirstGet = false;
    //修改 保存数据 项
    private SparseArray<SpecBean> oldSpecArr = new SparseArray<>();
    //已经删除的规格
    private SparseArray<SpecBean> delSpecArr = new SparseArray<>();
    /**
     * Ids of server-hosted pictures and videos removed in the grid. Keys go out as a "del" list,
     * and a repeated id is stored only once.
     */
    private SparseArray<String> delVideoPicArr = new SparseArray<>();
    private SparseArray<String> addVideoPicArr = new SparseArray<>();
    /**
     * Product as loaded from the server, null until returnProductInfoResult runs. In edit mode
     * commit is refused while it is null, and the edit JSON builders diff against it.
     */
    private ProductInfoRsp oldGoodsInfo;

    // 视频上传 地址信息
    private String accessKeyId;
    /**
     * Together with accessKeyId, expriedTime and securityToken, filled by initVideoUpload and
     * passed to each upload session.
     */
    private String accessKeySecret;
    private String expriedTime;
    private String securityToken;
    //视频上传客户端
    private VODSVideoUploadClientImpl vodsVideoUploadClient;
    /**
     * Created in initView, so its messages run on that thread. It serialises video uploads and
     * applies thumbnail results.
     */
    private MyHandler myHandler;
    /**
     * Reset to 0 when thumbnail messages 0 or 1 arrive.
     */
    private int coverPicStatus = 0;
    private List<String> videoList = new ArrayList<>();
    private List<String> coverList = new ArrayList<>();
    /**
     * Choices for the store dialog, replaced as a whole whenever a new non-empty list arrives.
     */
    private List<AllPositionBean> storeList = new ArrayList<>();

    /**
     * 发布
     *
     * @param context
     */
    public static void setAddAction(Context context, int from) {
        Intent intent = new Intent(context, PublishEditActivity.class);
        intent.putExtra(ARG_FROM, from);
        intent.putExtra(ARG_IS_ADD, 1);
        context.startActivity(intent);
    }

    /**
     * Starts add mode from a fragment. The fragment receives RESULT_OK only after the server
     * accepts the listing in returnAddPublishResult.
     */
    public static void setAddAction(Fragment fragment, int from, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), PublishEditActivity.class);
        intent.putExtra(ARG_FROM, from);
        intent.putExtra(ARG_IS_ADD, 1);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 修改
     *
     * @param fragment  /
     * @param from      /
     * @param productid /
     * @param requestCode
     */
    public static void setEditAction(Fragment fragment, int from, int productid, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), PublishEditActivity.class);
        intent.putExtra(ARG_IS_ADD, 2);
        intent.putExtra(ARG_FROM, from);
        intent.putExtra(ARG_PRODUCT_ID, productid);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        from = getIntent().getIntExtra(ARG_FROM, 1);
        isNewAdd = getIntent().getIntExtra(ARG_IS_ADD, 1);
        comDialog = LinCustomDialogFragment.init();
        myHandler = new MyHandler(this);
        initTitle();
        changeUI();
        specAdapterConfig();
        selectSpecListener();
        initVideoUpload();
        initPicWidget();
        req = new PublishReq();
        if (isNewAdd == 2) {
            productid = getIntent().getIntExtra(ARG_PRODUCT_ID, 0);
            if (productid > 0) {
                //为修改 先查询出信息
                mPresenter.loadRailwayInfoDataRequest(productid, from);
            }
        } else {
            //新增数据
            mPresenter.loadPublishDataInfoRequest(from);
        }
    }

    private void initTitle() {
        // Title text depends on both from and isNewAdd; the back arrow asks for confirmation
        // instead of closing at once.
        ntb.setRightImagVisibility(false);
        if (from == 1) {
            if (isNewAdd == 1) {
                ntb.setTitleText("境外码单发布");
            } else if (isNewAdd == 2) {
                ntb.setTitleText("码单修改");
            }
        } else {
            if (isNewAdd == 1) {
                ntb.setTitleText(getResources().getString(R.string.publish_type_goods_old));
            } else if (isNewAdd == 2) {
                ntb.setTitleText(getResources().getString(R.string.publish_type_goods_old) + "修改");
            }
        }
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                comDialog.setTitle("").setContent("是否放弃发布？")
                        .setType(2).setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                    @Override
                    public void clickSure(String inputStr) {
                        // Clears the picture picker's cache directory before closing, so temporary
                        // compressed or captured files are removed.
                        PictureFileUtils.deleteAllCacheDirFile(mContext);
                        finish();
                    }

                    @Override
                    public void clickCancle() {
                    }
                }).show(getSupportFragmentManager());
            }
        });
    }

    /**
     * 修改层
     */
    private void changeUI() {
        // from 1 shows the car-number row and hides the dump-position row; any other value does
        // the reverse.
        if (from == 1) {
            //火车
            layoutPublishBulkCarnum.setVisibility(View.VISIBLE);
            lineCarnum.setVisibility(View.VISIBLE);
            layoutPublishBulkDumplace.setVisibility(View.GONE);
            lineDumplace.setVisibility(View.GONE);
            // Add mode and edit mode give the car-number row different display modes.
            if (isNewAdd == 1) {
                layoutPublishBulkCarnum.setShowModel(false);
            } else {
                layoutPublishBulkCarnum.setShowModel(true);
            }

        } else {
            layoutPublishBulkCarnum.setVisibility(View.GONE);
            lineCarnum.setVisibility(View.GONE);
            layoutPublishBulkDumplace.setVisibility(View.VISIBLE);
            lineDumplace.setVisibility(View.VISIBLE);

        }
    }

    /**
     * true shows the store row with the current storename. false also resets storeid to 0 and
     * storename to empty, so a store chosen for a previous port is not submitted.
     */
    private void isShowStoreList(boolean isHasStoreList) {
        if (isHasStoreList) {
            layoutPublishBulkStore.setText(storename);
            layoutPublishBulkStore.setVisibility(View.VISIBLE);
            lineStore.setVisibility(View.VISIBLE);
        } else {
            storeid = 0;
            storename = "";
            layoutPublishBulkStore.setText(storename);
            layoutPublishBulkStore.setVisibility(View.GONE);
            lineStore.setVisibility(View.GONE);
        }
    }

    /**
     * Each row joins stuff name, length, kind name and spec with spaces. For kindid other than 1
     * it then appends brand and grade. Example: "Pine", "4m", "Board", "20x10", brand "X", grade
     * "A" gives "Pine 4m Board 20x10 X A". Empty parts are skipped, but an empty stuff name still
     * leaves a leading space.
     */
    private void specAdapterConfig() {
        specAdapter = new CommonRecycleViewAdapter<SpecBean>(this, R.layout.item_spec) {
            @Override
            public void convert(ViewHolderHelper helper, SpecBean specBean) {
                AppCompatTextView tvHotMsg = helper.getView(R.id.tv_spec_text);
                ImageView ivSpecEdit = helper.getView(R.id.iv_spec_edit);
                ivSpecEdit.setVisibility(View.VISIBLE);
                String stuffname = specBean.getStuffname();
                String lenname = specBean.getLenname();
                String kindname = specBean.getKindname();
                String brandname = specBean.getBrandname();
                String gradename = specBean.getGradename();
                String spec = specBean.getSpec();
                String nvl = "";
                String nvlSize = "";
                String nvlBrand = "";
                if (!TextUtils.isEmpty(stuffname)) {
                    nvl = nvl + stuffname;
                }
                if (!TextUtils.isEmpty(lenname)) {
                    nvl = nvl + " " + lenname;
                }
                if (!TextUtils.isEmpty(kindname)) {
                    nvl = nvl + " " + kindname;
                }
                if (!TextUtils.isEmpty(spec)) {
                    nvlSize = spec;
                    nvl = nvl + " " + nvlSize;
                }
                // Rows of kind 1 never show brand or grade; these are also the specs whose payload
                // carries diameter and timber instead of thickness and width.
                if (specBean.getKindid() != 1) {
                    if (!TextUtils.isEmpty(brandname)) {
                        nvlBrand = brandname;
                    }
                    if (!TextUtils.isEmpty(gradename)) {
                        // With no brand, the grade is used alone without a leading space.
                        if (TextUtils.isEmpty(nvlBrand)) {
                            nvlBrand = nvlBrand + gradename;
                        } else {
                            nvlBrand = nvlBrand + " " + gradename;
                        }
                    }
                    if (!TextUtils.isEmpty(nvlBrand)) {
                        nvl = nvl + " " + nvlBrand;
                    }
                }

                tvHotMsg.setText(nvl);

                helper.getView(R.id.iv_spec_clear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //删除条目
                        if (specBean.isIsedit()) {
                            //未修改直接删除
                            specAdapter.remove(specBean);
                            // Only this branch updates the visibility of the divider and the list.
                            if (specAdapter.getAll().size() > 0) {
                                lineAddSpec.setVisibility(View.VISIBLE);
                                rcyGuigeView.setVisibility(View.VISIBLE);
                            } else {
                                lineAddSpec.setVisibility(View.GONE);
                                rcyGuigeView.setVisibility(View.GONE);
                            }
                        } else {
                            delSpecArr.put(specBean.getProductspecid(), specBean);
                            specAdapter.remove(specBean);
                        }

                    }
                });
                ivSpecEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both branches pass the row's current position so the edit result can
                        // replace the same row. Rows not yet edited also pass the copy first
                        // loaded from the server, looked up in oldSpecArr by productspecid.
                        if (specBean.isIsedit()) {
                            //重新编辑 已经编辑过的规格
                            AddSpecEditActivity.setAction(mContext, helper.getCurrentPosition(), specBean.getSpecid(), specBean, PUBLIHS_EDIT_SPEC_REQUESTCODE);
                        } else {
                            //编辑 未修改过的数据
                            AddSpecEditActivity.setAction(mContext, helper.getCurrentPosition(), specBean.getProductspecid(), oldSpecArr.get(specBean.getProductspecid()), specBean, PUBLIHS_EDIT_SPEC_REQUESTCODE);
                        }

                    }
                });
            }
        };
        // Attaches specAdapter to rcyGuigeView.
        RecyclerviewUtils.setRecyclerviewAdapter(this, specAdapter, rcyGuigeView);
    }

    private void selectSpecListener() {
        // Listens for the "PUBLIHS_SEL" event. Each value in the delivered array goes through
        // addNewSpecData, which skips duplicates, and an empty array changes nothing.
        mRxManager.on("PUBLIHS_SEL", new Action1<SparseArray<SpecBean>>() {
            @Override
            public void call(SparseArray<SpecBean> murmurs) {
                Log.e(TAG, "call1: " + murmurs.size());
                if (murmurs.size() > 0) {
                    rcyGuigeView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < murmurs.size(); i++) {
                        Log.e(TAG, "call: " + murmurs.valueAt(i).getKindname());
                        addNewSpecData(murmurs.valueAt(i));
                    }
                }
            }
        });
    }


    /**
     * 上传视频
     */
    private void initVideoUpload() {
        // Sets up the upload client: init, region, progress recording. When no STS token is
        // cached, the credential fields are filled asynchronously only after onSuccess or onFail
        // runs, and onFail falls back to whatever token the manager holds by then.
        vodsVideoUploadClient = new VODSVideoUploadClientImpl(this);
        vodsVideoUploadClient.init();
        vodsVideoUploadClient.setRegion("cn-shanghai");
        vodsVideoUploadClient.setRecordUploadProgressEnabled(true);

        StsInfoManager infoManager = StsInfoManager.getInstance();
        StsTokenInfo info = infoManager.getStsToken();
        if (info == null) {
            infoManager.refreshStsToken(new OnStsResultListener() {
                @Override
                public void onSuccess(StsTokenInfo info) {
                    accessKeyId = info.getAccessKeyId();
                    accessKeySecret = info.getAccessKeySecret();
                    expriedTime = info.getExpiration();
                    securityToken = info.getSecurityToken();
                    Log.e("MainActivity", "onSuccess: ");
                }

                @Override
                public void onFail() {
                    Log.e("MainActivity", "onFail: ");

                    StsInfoManager infoManager = StsInfoManager.getInstance();
                    StsTokenInfo info = infoManager.getStsToken();
                    if (info != null) {
                        accessKeyId = info.getAccessKeyId();
                        accessKeySecret = info.getAccessKeySecret();
                        expriedTime = info.getExpiration();
                        securityToken = info.getSecurityToken();
                    }
                }
            });
        } else {
            accessKeyId = info.getAccessKeyId();
            accessKeySecret = info.getAccessKeySecret();
            expriedTime = info.getExpiration();
            securityToken = info.getSecurityToken();
        }
    }


    private void initPicWidget() {
        // Grid of three columns. picAdapter's callbacks open the picture popup, the video
        // recorder, the previews and the deletions below.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rcyPicView.setLayoutManager(manager);
        picAdapter = new ImageAndVideoMoreAdapter(mContext, new ImageAndVideoMoreAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                showPop();
            }

            @Override
            public void onAddVideoClick() {
                // 录制短视频
                if (!FastClickUtil.isFastClick()) {
                    VideoManager.StartToRecordActivity(mActivity, REQUEST_RECORD);
                }
            }
        });
        // Passes the shared list, so later additions to selectPicList become visible after
        // notifyDataSetChanged.
        picAdapter.setList(selectPicList);
        picAdapter.setSelectMax(maxSelectNum);
        picAdapter.setSelectVideoMax(maxSelectVideoNum);
        rcyPicView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new ImageAndVideoMoreAdapter.OnItemClickListener() {
            @Override
            public void onPicClick(int position, View v) {
                // Opens the picker's full-screen preview over the whole selectPicList, starting at
                // the tapped picture.
                if (selectPicList.size() > 0) {
                    LocalMedia media = selectPicList.get(position);
                    Log.e(TAG, "onItemClick getMimeType: " + media.getMimeType());
                    Log.e(TAG, "onItemClick getDuration: " + media.getDuration());
                    Log.e(TAG, "onItemClick getCompressPath: " + media.getCompressPath());
                    Log.e(TAG, "onItemClick getPath: " + media.getPath());
                    Log.e(TAG, "onItemClick isCut: " + media.isCut());
                    Log.e(TAG, "onItemClick isCompressed: " + media.isCompressed());
                    Log.e(TAG, "onItemClick getAndroidQToPath: " + media.getAndroidQToPath());
                    Log.e(TAG, "onItemClick getChooseModel: " + media.getChooseModel());
                    Log.e(TAG, "onItemClick getPosition: " + media.getPosition());

                    PictureSelector.create(mActivity)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(false)//预览图片长按是否可以下载
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, selectPicList);
                }
            }

            @Override
            public void onPicDelClick(int position, View v) {
                LocalMedia media = selectPicList.get(position);
                // A compress path starting with "http" marks a picture loaded from the server. Its
                // id is kept in delVideoPicArr so commit asks the server to delete it, while a
                // local picture is only dropped from the grid.
                if (isHttpPath(media.getCompressPath())) {
                    //说明是后台的数据
                    delVideoPicArr.put((int) media.getId(), media.getPath());
                    picAdapter.delPicItem(position);
                } else {
                    picAdapter.delPicItem(position);
                }
            }

            @Override
            public void onVideoClick(int position, View v) {
                VideoMedia media = picAdapter.getVideoList().get(position);
                // Server videos open in the player screen by video id; local recordings play
                // through the picker's video player.
                if (isHttpPath(media.getPath())) {
                    previewVideo_Product(media.getVideoId(), 1, media.getPath());
                } else {
                    PictureSelector.create(mActivity).externalPictureVideo(media.getPath());
                }
            }

            @Override
            public void onVideoDelClick(int position, View v) {
                VideoMedia media = picAdapter.getVideoList().get(position);
                // Same rule as for pictures: only server-hosted videos are recorded for a "del"
                // entry.
                if (isHttpPath(media.getPath())) {
                    //说明是后台的数据
                    delVideoPicArr.put((int) media.getId(), media.getPath());
                    picAdapter.delVideoItem(position);
                } else {
                    picAdapter.delVideoItem(position);
                }
            }
        });
    }


    /**
     * 预览视频
     *
     * @param videoId   视频ID
     * @param dataFrom  数据来源
     * @param videoPath
     */
    private void previewVideo_Product(String videoId, int dataFrom, String videoPath) {
        ArrayList<LittleMineVideoInfo.VideoListBean> goodsVideoInfoList = new ArrayList<>();
        LittleMineVideoInfo.VideoListBean goodsVideoInfo = new LittleMineVideoInfo.VideoListBean(videoId, "", dataFrom, "", videoPath, "t_product", "", "", "", "", "", "", 0, "", 0);
        goodsVideoInfoList.add(goodsVideoInfo);
        Intent intent = new Intent(mContext, AlivcLittlePlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position", 0);
        bundle.putInt("pageIndex", 0);
        bundle.putBoolean("KEY_IS_SHOW", false);
        bundle.putInt("from", 1);
        bundle.putParcelableArrayList("videoList", goodsVideoInfoList);
        intent.putExtra("bundleData", bundle);
        intent.putExtra("type", 1);
        startActivityForResult(intent, 555);
    }

    /**
     * 选择照片
     */
    private void showPop() {
        //设置contentView
        View contentView = View.inflate(mContext, R.layout.layout_bottom_dialog, null);
        // Popup with album, camera and cancel. The window is dimmed to 0.5 alpha while it shows
        // and restored to 1 in the dismiss listener.
        TextView tv_album = (TextView) contentView.findViewById(R.id.tv_album);
        TextView tv_camera = (TextView) contentView.findViewById(R.id.tv_camera);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // A fully transparent background drawable, needed for outside taps to reach the popup as
        // the comment below says.
        ColorDrawable dw = new ColorDrawable(0x00);
        pop.setBackgroundDrawable(dw);
        // 支持点击外部关闭，默认的win没有背景是不能点击外部关闭的
        pop.setOutsideTouchable(true);
        // 获得可聚集(获取输入焦点)
        pop.setFocusable(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // 监听关闭事件
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        // Multi-select picture picker with compression at quality 80 and no
                        // in-picker camera. The limit is what remains under maxSelectNum. The
                        // result comes back under code 188.
                        PictureSelector.create(mActivity)
                                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                .theme(R.style.picture_default_style)//主题样式设置
                                .maxSelectNum(maxSelectNum - selectPicList.size())// 最大图片选择数量 int
                                .minSelectNum(1)// 最小选择数量 int
                                .imageSpanCount(4)// 每行显示个数 int
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                                .isSingleDirectReturn(false)//单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                                .previewImage(false)// 是否可预览图片 true or false
                                .previewVideo(false)// 是否可预览视频 true or false
                                .enablePreviewAudio(true) // 是否可播放音频 true or false
                                .isCamera(false)// 是否显示拍照按钮 true or false
                                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                .enableCrop(false)// 是否裁剪 true or false
                                .compress(true)// 是否压缩 true or false
                                .compressQuality(80)// 图片压缩后输出质量 0~ 100
                                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                .minimumCompressSize(10)// 小于10kb的图片不压缩
                                .forResult(188);
                        break;
                    case R.id.tv_camera:
                        // Camera capture with compression, returned under the same code 188 as
                        // album picks.
                        PictureSelector.create(mActivity)
                                .openCamera(PictureMimeType.ofImage())
                                .theme(R.style.picture_default_style)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .compress(true)
                                .forResult(188);
                        break;
                    case R.id.tv_cancel:
                        break;
                }
                // Every button, cancel included, ends by closing the popup.
                closePopupWindow();
            }
        };
        tv_album.setOnClickListener(clickListener);
        tv_camera.setOnClickListener(clickListener);
        tv_cancel.setOnClickListener(clickListener);
    }


    /**
     * 关闭弹窗
     */
    public void closePopupWindow() {
        // Dismisses only a popup that is showing; setting pop to null lets showPop build a fresh
        // one next time.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    private boolean isHttpPath(String path) {
        // Treats any path beginning with "http" (which covers "https" too) as server-hosted media
        // and everything else as a local file.
        if (path.startsWith("http")) {
            return true;
        }
        return false;
    }


    @OnClick({R.id.ll_add_norms, R.id.ll_publish_sub, R.id.layout_publish_bulk_port, R.id.layout_publish_bulk_store, R.id.btn_publish_bulk_commit})
    public void ll_add_norms(View v) {
        // Shared click handler for the five views in the annotation.
        switch (v.getId()) {
            case R.id.ll_add_norms:
                //添加附荐
                MySpecActivity.setSelectAction(this, PUBLIHS_MY_REQUESTCODE);
                break;
            case R.id.btn_publish_bulk_commit:
                //完成
                //1.检验规格 参数合法
                if (specAdapter.getSize() <= 0) {
                    ToastUitl.showShort("请添加规格");
                    return;
                }
                if (isNewAdd == 2 && oldGoodsInfo == null) {
                    ToastUitl.showShort("商品信息未加载");
                    return;
                }

                if (isVefity()) {
                    //2.参数合法 开始配置上车权编号
                    startProgressDialog("发布中...");
                    //3.开始校验视频 是否需要上传视频
                    VideoMedia media = picAdapter.getUploadVideo();
                    if (media != null) {
                        //说明需要上传视频 和图片数据 封面图
                        //1.开始上传认证视频
                        Log.e(TAG, "ll_add_norms: " + media.getPosition());
                        Log.e(TAG, "ll_add_norms: " + media.isHaveUpload());
                        startUploadVideo(media.getPosition(), media);
                    } else {
                        //说明数据不需要 上传视频 封面也不需要上传  不需要限制
                        commitUpdate();
                    }
                }
                break;
            case R.id.ll_publish_sub:
                //选择 实物
                cbPublishCheckbox.setChecked(!cbPublishCheckbox.isChecked());
                break;
            //如果是港口修改 就进入 城市选择列表界面
            case R.id.layout_publish_bulk_port:
                // With from 1, the popup lists portArr, and the chosen position indexes
                // baseBeanList for the port id.
                if (from == 1) {
                    if (portArr != null) {
                        new XPopup.Builder(mContext).asCenterList("请选择口岸", portArr, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                portid = baseBeanList.get(position).getDataid();
                                portName = text;
                                tvPublishBulkPortname.setText(text);
                            }
                        }).show();
                    } else {
                        ToastUtils.showInCenter(mContext, "现货不能修改口岸");
                    }
                } else {
                    // Other modes open the city list with the current port. Its result in
                    // onActivityResult also reloads the store list for the new port.
                    CityListActivity.setAction(PublishEditActivity.this, new CityBean(portid, portName), PUBLIHS_CITY_REQUESTCODE);
                }
                break;
            case R.id.layout_publish_bulk_store:
                Log.e(TAG, "ll_add_norms: " + storeList.toString());
                // The dialog opens only when stores are known. Picking one sets storeid and
                // storename together.
                if (storeList.size() > 0) {
                    ListDialogFragment.init().setDatas("选择库房", storeList).
                            setOnClickListener(new ListDialogFragment.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, Object object, int position) {
                                    AllPositionBean bean = (AllPositionBean) object;
                                    Log.e(TAG, "onItemClick: " + bean.getStore_name());
                                    storeid = bean.getId();
                                    storename = bean.getStore_name();
                                    layoutPublishBulkStore.setText(bean.getStore_name());
                                }
                            }).show(getSupportFragmentManager(), Gravity.BOTTOM);
                }

                break;
        }
    }

    /**
     * 1.提交数据
     * 2.具体  数据数据封装 码单 港口 提箱点 场地 城市
     * 2.1 封装码单 新增 火车车号有
     * 2.2封装 港口 非匹配码单才有
     */
    private void commitUpdate() {

        Map<String, RequestBody> files = new HashMap<>();
        //数据
        if (picAdapter.getPicList().size() > 0) {
            for (int i = 0; i < picAdapter.getPicList().size(); i++) {
                // Server pictures are skipped because they are already stored remotely; only local
                // compressed files are uploaded.
                if (!isHttpPath(picAdapter.getPicList().get(i).getCompressPath())) {
                    //说明不是http文件
                    File file = new File(picAdapter.getPicList().get(i).getCompressPath());
                    RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
                    // The key places a filename parameter after the field name, so the part header
                    // carries the file's name. Two files with the same name share one key and the
                    // later one replaces the earlier.
                    files.put("msgImage[]\";filename=\"" + file.getName(), fileBody);
                }
            }
        }
        JSONArray imgaArray = new JSONArray();
        try {

            // Example: removing server items 31 and 45 gives {"type":"del","data":[31,45]}, with
            // ids in ascending key order of the SparseArray.
            if (delVideoPicArr.size() > 0) {
                JSONObject delObj = new JSONObject();
                delObj.put("type", "del");
                JSONArray delArray = new JSONArray();
                for (int i = 0; i < delVideoPicArr.size(); i++) {
                    delArray.put(delVideoPicArr.keyAt(i));
                }
                delObj.put("data", delArray);

                imgaArray.put(delObj);
            }


            if (picAdapter.getVideoList().size() > 0) {
                JSONArray addArray = new JSONArray();
                for (VideoMedia videoMedia : picAdapter.getVideoList()) {
                    // Only videos meeting both conditions contribute. Each sends its cover file as
                    // a "msgVideo[]" part and its upload id in the "add" list.
                    if (videoMedia.getDatafrom() == 1 && videoMedia.isHaveUpload() == 1) {
                        //说明需要上传
                        File file = new File(videoMedia.getCoverpath());
                        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
                        files.put("msgVideo[]\";filename=\"" + file.getName(), fileBody);
                        addArray.put(videoMedia.getVideoId());
                    }
                }
                if (addArray.length() > 0) {
                    JSONObject addObj = new JSONObject();
                    addObj.put("type", "add");
                    addObj.put("data", addArray);
                    imgaArray.put(addObj);
                }
            }
            Log.e(TAG, "ll_add_norms: 图片数据处理:" + imgaArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String dataArr = getSpecData();

        // Add mode sends the full base data plus car number or store. Edit mode sends difference
        // lists along with productid and cdkey.
        if (isNewAdd == 1) {
            //说明是新增
            String basedata = getAddBaseData();

            String extendData = getTrainOrStoreData();

            //上传数据
            mPresenter.addPublishResultRequest(basedata, dataArr, extendData, imgaArray.toString(), files, from);
        } else {
            String basedata = getEditBaseData();
            String storeData = getEditStoreData();
            mPresenter.updPublishResultRequest(productid, cdkey, basedata, dataArr, storeData, imgaArray.toString(), files, from);
        }


        Log.e(TAG, "ll_add_norms: productid :" + productid);
    }


    /**
     * 3.遍历规格数据封装
     * 3.1 区分新旧数据
     * 1.新数据
     * 2.旧数据 被修改的数据
     * 3.旧数据 被删除的数据
     */
    private String getSpecData() {
        // Returns a JSON array of up to three objects in the order add, update, del. Example: one
        // new spec and one deleted server spec give
        // [{"type":"add","data":[{...}]},{"type":"del","data":[{"productspecid":7}]}]. With
        // nothing to report the result is "[]".
        JSONArray specData = new JSONArray();
        //3.1新数据 和没有更改过数据

        try {
            if (specAdapter.getSize() > 0) {
                JSONObject addSpecData = new JSONObject();
                JSONObject updSpecData = new JSONObject();
                JSONArray addSpecArr = new JSONArray();
                JSONArray updSpecArr = new JSONArray();
                boolean isAdd = false;
                boolean isUpd = false;
                for (SpecBean specBean : specAdapter.getAll()) {
                    //1.新数据
                    if (specBean.isIsnewdata()) {
                        //需要添加的数据
                        JSONObject object = new JSONObject();
                        object.put("kindid", specBean.getKindid());
                        object.put("stuffid", specBean.getStuffid());
                        object.put("productlength", specBean.getProductlength());
                        if (specBean.getKindid() == 1) {
                            object.put("diameterlen", specBean.getDiameterlen());
                            object.put("timberid", specBean.getTimberid());
                        } else {
                            object.put("thinckness", specBean.getThinckness());
                            object.put("wide", specBean.getWide());
                            object.put("brandname", specBean.getBrandname());
                            object.put("gradename", specBean.getGradename());
                        }
                        addSpecArr.put(object);
                        isAdd = true;
                    } else {
                        // Existing specs send only their change map, and only when it is non-null;
                        // unchanged server specs are left out.
                        if (specBean.getChangdata() != null) {
                            //说明是修改的数据
                            Map<String, Object> objectMap = specBean.getChangdata();
                            updSpecArr.put(new JSONObject(objectMap));
                            isUpd = true;
                        }
                    }
                }
                if (isAdd) {
                    //转化json
                    addSpecData.put("type", "add");
                    addSpecData.put("data", addSpecArr);
                    specData.put(addSpecData);
                }

                if (isUpd) {
                    //update
                    updSpecData.put("type", "update");
                    updSpecData.put("data", updSpecArr);
                    specData.put(updSpecData);
                }
            }

            //4 封装被删除的数据
            if (delSpecArr.size() > 0) {
                JSONObject delSpecData = new JSONObject();
                JSONArray delSpecJsonArr = new JSONArray();
                for (int i = 0; i < delSpecArr.size(); i++) {
                    SpecBean specBean = delSpecArr.valueAt(i);
                    JSONObject object = new JSONObject();
                    object.put("productspecid", specBean.getProductspecid());
                    delSpecJsonArr.put(object);
                }
                delSpecData.put("type", "del");
                delSpecData.put("data", delSpecJsonArr);
                specData.put(delSpecData);
            }
            Log.e(TAG, "ll_add_norms:规格数据： " + specData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return specData.toString();
    }


    /**
     * 基础数据
     *
     * @return
     */
    private String getAddBaseData() {
        // Flat object of the form fields kept in req; dumpposition is included only when from is
        // not 1.
        JSONObject basedata = new JSONObject();
        try {
            basedata.put("portid", req.getPortid());
            if (from != 1) {
                basedata.put("dumpposition", req.getDumpposition());
            }
            basedata.put("contact", req.getContact());
            basedata.put("contactphone", req.getContactphone1());
            basedata.put("phone_back", req.getContactphone2());
            basedata.put("rsstype", req.getRsstype());
            basedata.put("content", req.getContent());
            Log.e(TAG, "ll_add_norms:基础数据： " + basedata.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return basedata.toString();
    }


    /**
     * 火车车次码单 车号
     *
     * @return
     */
    private String getTrainOrStoreData() {
        // from 1 yields {"carnum":...}. Otherwise it holds store_position_id only when a store is
        // chosen, and is "{}" without one.
        JSONObject object = new JSONObject();
        try {
            if (from == 1) {
                object.put("carnum", req.getCarnum());
            } else {
                if (storeid > 0) {
                    object.put("store_position_id", storeid);
                }
            }
            Log.e(TAG, "ll_add_norms:基础TrainOrStore： " + object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    //store
    private String getEditStoreData() {
        // Compares the loaded store id with storeid. 0 to 8 gives "add" with 8. 5 to 0 gives "del"
        // with the old id 5. 5 to 8 gives "update" with 8. An unchanged id yields "[]".
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            if (oldGoodsInfo.getStore_position_id() == 0) {
                //添加
                if (storeid > 0) {
                    object.put("store_position_id", storeid);
                    JSONObject modData = new JSONObject();
                    modData.put("type", "add");
                    modData.put("data", object);
                    jsonArray.put(modData);
                }
            } else {
                if (storeid == 0) {
                    //移除
                    object.put("store_position_id", oldGoodsInfo.getStore_position_id());
                    JSONObject modData = new JSONObject();
                    modData.put("type", "del");
                    modData.put("data", object);
                    jsonArray.put(modData);
                } else if (oldGoodsInfo.getStore_position_id() != storeid) {
                    //修改
                    object.put("store_position_id", storeid);
                    JSONObject modData = new JSONObject();
                    modData.put("type", "update");
                    modData.put("data", object);
                    jsonArray.put(modData);
                }
            }
            Log.e(TAG, "ll_add_norms:基础TrainOrStore： " + jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }

    private String getEditBaseData() {
        // Puts only changed fields into one "update" entry. Example: only the description changed
        // gives [{"type":"update","data":{"content":"..."}}]. No change yields "[]". Port and dump
        // position are compared only when from is not 1, and the car number is never part of this
        // diff.
        JSONArray basedata = new JSONArray();
        try {
            JSONObject baseObj = new JSONObject();
            baseObj.put("type", "update");
            JSONObject obj = new JSONObject();
            if (from != 1) {
                //口岸 + 提箱点
                if (!req.getDumpposition().equals(oldGoodsInfo.getDumpposition())) {
                    obj.put("dumpposition", req.getDumpposition());
                }
                if (req.getPortid() != oldGoodsInfo.getPortid()) {
                    obj.put("portid", req.getPortid());
                }
            }
            if (!req.getContact().equals(oldGoodsInfo.getContact())) {
                obj.put("contact", req.getContact());
            }
            if (!req.getContactphone1().equals(oldGoodsInfo.getContactphone())) {
                obj.put("contactphone", req.getContactphone1());
            }
            if (!req.getContactphone2().equals(oldGoodsInfo.getPhone_back())) {
                obj.put("phone_back", req.getContactphone2());
            }
            if (req.getRsstype() != oldGoodsInfo.getRsstype()) {
                obj.put("rsstype", req.getRsstype());
            }
            if (!req.getContent().equals(oldGoodsInfo.getContent())) {
                obj.put("content", req.getContent());
            }
            if (obj.length() > 0) {
                //修改
                baseObj.put("data", obj);
                basedata.put(baseObj);
            }
            Log.e(TAG, "ll_add_norms:基础数据： " + basedata.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return basedata.toString();
    }


    /**
     * 2.参数合法检验
     *
     * @return
     */
    private boolean isVefity() {
        // Checks in order: car number (from 1 only: non-empty and exactly 8 characters), owner
        // name, first phone, then the optional second phone. The first failure shows a toast and
        // returns false.
        String carnum = layoutPublishBulkCarnum.getText();
        if (from == 1) {
            if (TextUtils.isEmpty(carnum)) {
                ToastUtils.showInCenter(mContext, "车皮号不能为空");
                return false;
            }
            if (carnum.length() == 8) {
            } else {
                ToastUtils.showInCenter(mContext, "车皮号为8位");
                return false;
            }
        }
        // Runs before the remaining checks, so a failed validation can still leave productid set
        // on req.
        if (isNewAdd == 2) {
            //修改
            req.setProductid(productid);//商品修改
        }
        String dumpposition = layoutPublishBulkDumplace.getText();
        String hostNameText = layoutPublishHostName.getText();
        String phone1Text = layoutPublishPhone1.getText();
        String phone2 = layoutPublishPhone2.getText();
        // Description is trimmed, so whitespace-only input is stored as empty.
        String content = etPublishContent.getText().toString().trim();


        if (TextUtils.isEmpty(hostNameText)) {
            ToastUitl.showShort("货主不能为空");
            return false;
        }
        if (TextUtils.isEmpty(phone1Text)) {
            ToastUtils.showInCenter(mContext, "手机号1不能为空");
            return false;
        } else {
            if (!FormatUtil.isMobileNO(phone1Text)) {
                ToastUtils.showInCenter(mContext, "手机号1错误");
                return false;
            }
        }

        if (TextUtils.isEmpty(phone2) == false) {
            if (!FormatUtil.isMobileNO(phone2)) {
                ToastUtils.showInCenter(mContext, "手机号2错误");
                return false;
            }
        }
        // req is written only once every check has passed; carnum is copied even when from is not
        // 1.
        req.setCarnum(carnum);
        req.setContact(hostNameText);
        req.setContactphone1(phone1Text);
        req.setContactphone2(phone2);
        if (from != 1) {
            //非火运用地址

            req.setDumpposition(dumpposition);
        }

        req.setPortid(portid);
        req.setContent(content);
        req.setStoreid(storeid);
        req.setImgname("productpic");
        req.setCdkey(cdkey);
        // Checked sends 1, unchecked 0.
        req.setRsstype(cbPublishCheckbox.isChecked() ? 1 : 0);

        return true;
    }

    /**
     * 开始上传视频
     *
     * @param position
     * @param media
     */
    private void startUploadVideo(int position, VideoMedia media) {

        // Builds the session from the stored credentials, the video path and its cover path, then
        // uploads both. The callbacks only post messages carrying the grid position in arg1, so
        // MyHandler can mark the right video.
        VodSessionCreateInfo createInfo = VideoManager.startUploadVideo("", "货物发布", media.getPath(), media.getCoverpath(), accessKeyId, accessKeySecret, securityToken, expriedTime);
        vodsVideoUploadClient.uploadWithVideoAndImg(createInfo, new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(String videoId, String imageUrl) {
                Log.d(TAG, "onUploadSucceed videoId: " + videoId + " imageUrl : " + imageUrl);
                Message msg = myHandler.obtainMessage();
                msg.what = 2;
                msg.obj = videoId;
                msg.arg1 = position;
                myHandler.sendMessage(msg);
            }

            @Override
            public void onUploadFailed(String code, String message) {
                Log.d(TAG, "onUploadFailedcode" + code + "message" + message);
                myHandler.sendEmptyMessage(3);
            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
                // Percent is computed with integer math, e.g. 50 of 200 units gives 25.
                Log.d(TAG, "onUploadProgress - " + (uploadedSize * 100 / totalSize) + "%" + " position：" + position);
                Message msg = myHandler.obtainMessage();
                msg.what = 4;
                msg.arg1 = position;
                msg.obj = (uploadedSize * 100 / totalSize);
                myHandler.sendMessage(msg);
            }

            @Override
            public void onSTSTokenExpried() {
                Log.d(TAG, "onSTSTokenExpried");

                // Refreshes the client with whatever token the manager currently caches.
                StsInfoManager infoManager = StsInfoManager.getInstance();
                StsTokenInfo info = infoManager.getStsToken();
                vodsVideoUploadClient.refreshSTSToken(info.getAccessKeyId(), info.getAccessKeySecret(), info.getSecurityToken(), info.getExpiration());
            }

            @Override
            public void onUploadRetry(String code, String message) {
                ToastUtils.show(mActivity, message);
                // Retry and resume post messages 5 and 6, and progress posts message 4.
                myHandler.sendEmptyMessage(5);
                Log.d(TAG, "onUploadRetrycode" + code + "message" + message);
            }

            @Override
            public void onUploadRetryResume() {
                Log.d(TAG, "onUploadRetryResume");
                myHandler.sendEmptyMessage(6);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the upload client before the base class finishes destruction.
        if (vodsVideoUploadClient != null) {
            vodsVideoUploadClient.release();
        }
        super.onDestroy();
    }

    /**
     * Static and holding only a WeakReference, so queued messages do not keep the screen alive;
     * once it is collected, messages are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<PublishEditActivity> mActivity;

        public MyHandler(PublishEditActivity activity) {
            mActivity = new WeakReference<PublishEditActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PublishEditActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            // 0/1 封面处理结果，2 视频上传成功，3 视频上传失败
            if (msg.what == 0) {
                activity.coverPicStatus = 0;
            } else if (msg.what == 1) {
                // results[0] is the thumbnail path produced by VideoManager.getVideoThumbnail for
                // the video at index arg1.
                String[] results = (String[]) msg.obj;
                activity.coverPicStatus = 0;
                activity.picAdapter.updateCoverPath(msg.arg1, results[0]);
                Log.e(TAG, "handleMessage: 成功");
            } else if (msg.what == 2) {
                // Marks the video at arg1 as uploaded with its id, then starts the next pending
                // upload. Only when none remains does it call commitUpdate.
                String videoId = (String) msg.obj;
                Log.e(TAG, "handleMessage:postion: " + msg.arg1 + "  视频：" + videoId);
                activity.picAdapter.updateUploadSuccess(msg.arg1, videoId);
                VideoMedia media = activity.picAdapter.getUploadVideo();
                if (media != null) {
                    Log.e(TAG, "handleMessage:d " + media.getPosition());
                    Log.e(TAG, "handleMessage:df " + media.isHaveUpload());
                    activity.startUploadVideo(media.getPosition(), media);
                } else {
                    activity.commitUpdate();
                }

            } else if (msg.what == 3) {
                // A failed upload ends the commit: the dialog closes and nothing is sent to the
                // server.
                activity.stopProgressDialog();
                ToastUtils.showInCenter(activity, "发布失败");
            }
        }
    }


    /**
     * 新增规格数据 与 添加附荐同
     *
     * @param specBean
     */
    private void addNewSpecData(SpecBean specBean) {
        // Null is ignored, and a spec equal to an existing row by ishaveData is skipped. Additions
        // to a non-empty list go to the top, e.g. rows [A] plus new B give [B, A]; the first row
        // into an empty list is simply appended.
        if (specBean == null) {
            return;
        }
        Log.e(TAG, "addNewSpecData:specAdapter getSize " + specAdapter.getSize());
        if (specAdapter.getSize() > 0) {
            boolean isAdd = true;
            for (SpecBean indexSpecBean : specAdapter.getAll()) {
                if (ishaveData(indexSpecBean, specBean)) {
                    //说明有
                    isAdd = false;
                    break;
                }
            }
            if (isAdd) {
                specAdapter.addAt(0, specBean);
            }
        } else {
            Log.e(TAG, "addNewSpecData: sdf ");
            specAdapter.add(specBean);

        }
    }

    /**
     * Two specs match when kind, stuff and length agree, plus diameter and timber for kind 1, or
     * thickness, width, brand and grade for other kinds. Strings are compared with equals called
     * on NewBean's values.
     */
    private boolean ishaveData(SpecBean oldBean, SpecBean NewBean) {
        Log.e(TAG, "ishaveData specBean:  " + NewBean.toString());
        Log.e(TAG, "ishaveData oldSpecBean: " + oldBean.toString());
        //1.检验canshu;
        if (oldBean.getKindid() != NewBean.getKindid()) {
            //品类不一样
            Log.e(TAG, "ishaveData:getKindid ");
            return false;
        }
        if (oldBean.getStuffid() != NewBean.getStuffid()) {
            //树种不一样
            Log.e(TAG, "ishaveData:getStuffid ");
            return false;
        }
        if (!NewBean.getProductlength().equals(oldBean.getProductlength())) {
            //长度不一样
            Log.e(TAG, "ishaveData:getProductlength ");
            return false;
        }
        if (NewBean.getKindid() == 1) {
            if (!NewBean.getDiameterlen().equals(oldBean.getDiameterlen())) {
                Log.e(TAG, "ishaveData:getDiameterlen ");
                //直径
                return false;
            }
            if (oldBean.getTimberid() != NewBean.getTimberid()) {
                Log.e(TAG, "ishaveData:getTimberid ");
                //材质
                return false;
            }
        } else {
            if (!NewBean.getThinckness().equals(oldBean.getThinckness())) {
                //厚度
                Log.e(TAG, "ishaveData:getThinckness ");
                return false;
            }

            if (!NewBean.getWide().equals(oldBean.getWide())) {
                //宽度
                Log.e(TAG, "ishaveData:getWide ");
                return false;
            }


            if (!(NewBean.getBrandname().equals(oldBean.getBrandname())) || !(NewBean.getGradename().equals(oldBean.getGradename()))) {
                //品牌或等级不一样
                Log.e(TAG, "ishaveData:getBrandname ");
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request-code branches below are independent if statements, not an else chain.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PUBLIHS_MY_REQUESTCODE) {
            // 22 is the selection screen's own success code rather than RESULT_OK.
            if (resultCode == 22 && data != null) {
                List<SpecBean> specBeans = (List<SpecBean>) data.getSerializableExtra("ADDSPEC");
                if (specBeans != null && specBeans.size() > 0) {
                    rcyGuigeView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < specBeans.size(); i++) {
                        addNewSpecData(specBeans.get(i));
                    }
                }
            }
        }

        if (requestCode == PUBLIHS_CITY_REQUESTCODE) {
            if (resultCode == RESULT_OK) {
                Log.e(TAG, "onActivityResult: publish");
                // Sets the new port, then asks for its stores; returnGetStoreListByPortidReturn
                // shows the list or clears the chosen store.
                CityBean cityBean = (CityBean) data.getSerializableExtra("CityBean");
                portid = cityBean.getPortid();
                portName = cityBean.getCity();
                tvPublishBulkPortname.setText(portName);
                mPresenter.loadGetStoreListByPortidRequest(portid);
            }
        }
        if (requestCode == PUBLIHS_EDIT_SPEC_REQUESTCODE) {
            if (resultCode == RESULT_OK) {
                SpecBean specBean = (SpecBean) data.getSerializableExtra("UPDSPEC");
                // -1 means the position extra was missing, and the result is then ignored.
                int postion = data.getIntExtra("PUBLIHS_UPD_RESULT_POSITION_KEY", -1);
                if (specBean != null && postion != -1) {
                    // Rows already edited or added. A match at the same index leaves isPost true,
                    // so the row is still replaced. A match at another index i collapses the two
                    // rows: when row i is new, the edited spec replaces postion and i is removed;
                    // otherwise the edited row at postion is removed.
                    if (specBean.isIsedit()) {
                        //新增
                        //需要与已编辑数据对比重复
                        boolean isPost = true;
                        for (int i = 0; i < specAdapter.getSize(); i++) {
                            if (ishaveData(specAdapter.get(i), specBean)) {
                                //已经有数据
                                if (i == postion) {
                                    //说明没有改变
                                    Log.e(TAG, "onActivityResult: 未改动");
                                    break;
                                } else {
                                    //只需要删除原position数据
                                    Log.e(TAG, "onActivityResult: " + specAdapter.get(i).isIsnewdata());
                                    if (specAdapter.get(i).isIsnewdata()) {
                                        //说明最开始为是新增的数据
                                        specAdapter.replaceAt(postion, specBean);
                                        specAdapter.removeAt(i);
                                    } else {
                                        specAdapter.removeAt(postion);
                                    }
                                    isPost = false;
                                    break;
                                }
                            }
                        }
                        // Applied after the loop unless the edited row matched another row above.
                        if (isPost) {
                            specAdapter.replaceAt(postion, specBean);
                        }
                    } else {
                        Log.e(TAG, "onActivityResult: " + specAdapter.getSize());
                        boolean isPost = true;
                        //与其他数据已修改的 数据进行匹配
                        for (int i = 0; i < specAdapter.getSize(); i++) {
                            if (ishaveData(specAdapter.get(i), specBean)) {
                                //已经有数据
                                if (i == postion) {
                                    //说明没有改变
                                    isPost = false;
                                    Log.e(TAG, "onActivityResult: 未改动");
                                    break;
                                } else {
                                    isPost = false;
                                    //只需要删除原position数据
                                    Log.e(TAG, "onActivityResult: " + specAdapter.get(i).isIsnewdata());
                                    if (specAdapter.get(i).isIsnewdata()) {
                                        //说明最开始为是新增的数据
                                        specAdapter.replaceAt(postion, specBean);
                                        specAdapter.removeAt(i);
                                    } else {
                                        specAdapter.removeAt(postion);
                                        //删除 已编辑的规格
                                        oldSpecArr.remove(specBean.getProductspecid());
                                        //添加到删除的数据中
                                        delSpecArr.put(specBean.getProductspecid(), specBean);

                                    }
                                    break;
                                }
                            }
                        }
                        if (isPost) {
                            //说明没有相同规格
                            specAdapter.replaceAt(postion, specBean);
                        }

                    }
                }
            }
        }


        if (resultCode == RESULT_OK && requestCode == REQUEST_RECORD && data != null) {
            String path = "";
            int type = data.getIntExtra("result_type", 0);
            // Result type 4001 carries the path under "crop_path" and 4002 under "output_path";
            // any other type leaves the path empty and shows a failure toast.
            if (type == 4001) {
                path = data.getStringExtra("crop_path");
                Log.e("录制1：", "onActivityResult: 路径为:" + path + "时长为:" + data.getLongExtra("duration", 0));
            } else if (type == 4002) {
                path = data.getStringExtra("output_path");
            }
            if (!TextUtils.isEmpty(path)) {
                //说明有录制视频
                VideoMedia media = new VideoMedia(path, 10, 2, "video/mp4", 1);
                // Adds the recording and then requests a thumbnail for it by index. Example: with
                // one video already present the new one is index 1, and handler message 1 later
                // sets its cover.
                picAdapter.setVideoData(media);
                picAdapter.notifyDataSetChanged();
                VideoManager.getVideoThumbnail(path, picAdapter.getVideoList().size() - 1, myHandler);
            } else {
                ToastUitl.showShort("录制失败");
            }
        }
        if (resultCode == RESULT_OK && requestCode == 188) {
            // Album and camera results are appended to the shared list and the adapter is re-bound
            // to it.
            List<LocalMedia> temp = PictureSelector.obtainMultipleResult(data);
            selectPicList.addAll(temp);
            for (LocalMedia media : selectPicList) {
                Log.i(TAG, "压缩---->" + media.getCompressPath());
                Log.i(TAG, "原图---->" + media.getPath());
                Log.i(TAG, "裁剪---->" + media.getCutPath());
                Log.i(TAG, "Android Q 特有Path---->" + media.getAndroidQToPath());
            }
            picAdapter.setList(selectPicList);
            picAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void returnDelProductSpecResult(ResultBean result) {

    }

    @Override
    public void returnAddPublishResult(ResultBean info) {
        // The dialog stops on any reply. Only a successful result sets RESULT_OK and closes; a
        // null result just leaves the screen open.
        stopProgressDialog();
        if (info != null) {
            if (info.isResult()) {
                //刷新
                ToastUtils.showInCenter(mContext, "发布成功");
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showInCenter(mContext, "发布失败" + info.getMsg());
            }
        }
    }

    @Override
    public void returnUpdPublishResult(ResultBean info) {
        // Same handling as the add result, with update wording.
        stopProgressDialog();
        if (info != null) {
            if (info.isResult()) {
                //刷新
                ToastUtils.showInCenter(mContext, "修改成功");
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showInCenter(mContext, "操作失败" + info.getMsg());
            }
        }
    }

    @Override
    public void returnProductInfoResult(ProductInfoRsp info, int from) {
        this.oldGoodsInfo = info;
        if (info != null) {
            String carnum = info.getCarnum();
            String contact = info.getContact();
            String contactphone = info.getContactphone();
            String dumpposition = info.getDumpposition();
            String content = info.getContent();
            String phone_back = info.getPhone_back();
            String portname = info.getPortname();
            int store_position_id = info.getStore_position_id();
            String store_name = info.getStore_name();
            if (store_position_id > 0) {
                storeid = store_position_id;
                storename = store_name;
            }
            cdkey = info.getCdkey();
            this.portid = info.getPortid();
            int rsstype = info.getRsstype();
            if (from == 1) {
                layoutPublishBulkCarnum.setText(carnum);
            }
            layoutPublishPhone1.setText(contactphone);
            layoutPublishPhone2.setText(phone_back);
            etPublishContent.setText(content);
            layoutPublishHostName.setText(contact);
            tvPublishBulkPortname.setText(portname);

            layoutPublishBulkDumplace.setText(dumpposition);
            cbPublishCheckbox.setChecked(rsstype == 1 ? true : false);
            if (info.getPicVideoBeanList() != null && info.getPicVideoBeanList().size() > 0) {
                List<LocalMedia> picList = new ArrayList<>();
                List<VideoMedia> videoList = new ArrayList<>();
                for (HomeMsgBean.PicVideoBean picVideoBean : info.getPicVideoBeanList()) {
                    if (picVideoBean.getFiletype() == 1) {
                        //说明是视频
                        VideoMedia media = new VideoMedia(picVideoBean.getThumbsname(), 10, 2, "video/mp4", 0, picVideoBean.getFilepath());
                        media.setId(picVideoBean.getPicvideoid());
                        videoList.add(media);
                    } else {
                        // Server pictures get their URL as compress path, so isHttpPath later
                        // treats them as remote on upload and deletion.
                        LocalMedia localMedia = new LocalMedia(picVideoBean.getProductpic(), 0, PictureMimeType.ofImage(), "image/jpeg");
                        localMedia.setCompressed(true);
                        localMedia.setId(picVideoBean.getPicvideoid());
                        localMedia.setCompressPath(picVideoBean.getProductpic());
                        picList.add(localMedia);
                    }
                }
                // Raises the caps so existing media fit, e.g. 11 server pictures lift the picture
                // cap from 9 to 11.
                if (picList.size() > picAdapter.getSelectMax()) {
                    picAdapter.setSelectMax(picList.size());
                }
                if (videoList.size() > picAdapter.getSelectVideoMax()) {
                    picAdapter.setSelectVideoMax(videoList.size());
                }
                if (picList.size() > 0) {
                    selectPicList.addAll(picList);
                }
                if (videoList.size() > 0) {
                    picAdapter.setVideoList(videoList);
                }
                picAdapter.setList(selectPicList);
                picAdapter.notifyDataSetChanged();
            }
            if (info.getSpec() != null && info.getSpec().size() > 0) {
                List<SpecBean> beanList = info.getSpec();
                for (SpecBean specBean : beanList) {
                    //添加旧数据
                    oldSpecArr.put(specBean.getProductspecid(), specBean);
                }
                //添加新数据
                specAdapter.addAll(beanList);
                if (specAdapter.getAll().size() > 0) {
                    lineAddSpec.setVisibility(View.VISIBLE);
                    rcyGuigeView.setVisibility(View.VISIBLE);
                } else {
                    lineAddSpec.setVisibility(View.GONE);
                    rcyGuigeView.setVisibility(View.GONE);
                }
            }
            if (info.getStorelist() != null && info.getStorelist().size() > 0) {
                storeList.clear();
                storeList.addAll(info.getStorelist());
                isShowStoreList(true);
            }
        }
    }

    @Override
    public void returnPublishDataInfo(TrainListAndUserInfo info) {
        // Add-mode defaults: user name and phone, plus the user's port. That port applies always
        // when from is 2, but with from 1 only when trainsign is 1. City data builds portArr and
        // baseBeanList in the same order, and any stores are shown.
        Log.e(TAG, "returnPublishDataInfo: ");
        if (info != null) {
            if (info.getUserdata() != null) {
                UserBean userBean = info.getUserdata();
                layoutPublishHostName.setText(userBean.getUsername());
                layoutPublishPhone1.setText(userBean.getPhone());
                if (from == 1) {
                    if (userBean.getTrainsign() == 1) {
                        portid = userBean.getPortid();
                        portName = userBean.getPortname();
                    }
                } else if (from == 2) {
                    portid = userBean.getPortid();
                    portName = userBean.getPortname();
                }
                tvPublishBulkPortname.setText(portName);
            }
            if (info.getCitydata() != null && info.getCitydata().size() > 0) {
                List<CityBean> beanList = info.getCitydata();
                List<String> beans = new ArrayList<>();
                for (CityBean bean : beanList) {
                    beans.add(bean.getCity());
                    baseBeanList.add(new BaseBean(bean.getPortid(), bean.getCity()));
                }
                portArr = beans.toArray(new String[beans.size()]);

            }
            if (info.getStoredata() != null && info.getStoredata().size() > 0) {
                Log.e(TAG, "returnPublishDataInfo: getStoredata ");
                storeList.clear();
                storeList.addAll(info.getStoredata());
                isShowStoreList(true);
            }
        }
    }

    @Override
    public void returnGetStoreListByPortidReturn(List<AllPositionBean> list) {
        if (list != null && list.size() > 0) {
            storeList.clear();
            storeList.addAll(list);
            isShowStoreList(true);
        } else {
            isShowStoreList(false);
        }
    }

    @Override
    public void showLoading(String content) {

    }


    @Override
    public void showErrorTip(int type, String msg) {
        stopProgressDialog();
        ToastUtils.showInCenter(mContext, msg);
    }


    @Override
    public void stopLoading() {
    }

    @Override
    public void onBackPressed() {
        comDialog.setTitle("").setContent("是否放弃发布？")
                .setType(2).setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
            @Override
            public void clickSure(String inputStr) {
                PictureFileUtils.deleteAllCacheDirFile(mContext);
                finish();
            }

            @Override
            public void clickCancle() {
            }
        }).show(getSupportFragmentManager());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_edit;
    }

}
