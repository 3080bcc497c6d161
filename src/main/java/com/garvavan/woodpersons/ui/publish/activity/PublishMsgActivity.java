/*
 * Lets the user compose a post from text, a city, up to six images or one video, and then publish
 * it. The "From" extra picks one of two modes. Mode 1 shows an image and video grid backed by an
 * adapter. Mode 2 shows one recorded video passed in as JSON. On publish, a video is first
 * uploaded with a generated cover image through the VOD upload client, using STS credentials
 * fetched at start. The upload callbacks are posted to a handler, which on success stores the
 * video id and builds the multipart parts; coverList is shared by cover creation, the upload, part
 * building and file deletion.
 */
package com.garvavan.woodpersons.ui.publish.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.google.gson.reflect.TypeToken;
import com.garvavan.aliyuncommon.sts.OnStsResultListener;
import com.garvavan.aliyuncommon.sts.StsInfoManager;
import com.garvavan.aliyuncommon.sts.StsTokenInfo;
import com.garvavan.aliyuncommon.utils.Constants;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.VideoManager;
import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.bean.MsgInfoRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.TrainListAndUserInfo;
import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonutils.ImageLoaderUtils;
import com.garvavan.woodpersons.common.commonutils.SPUtils;
import com.garvavan.woodpersons.common.commonutils.ToastUitl;
import com.garvavan.woodpersons.common.commonwidget.CustomRoundAngleImageView;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.common.compressorutils.FileUtil;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.ui.city.CityListActivity;
import com.garvavan.woodpersons.ui.publish.adapter.FullyGridLayoutManager;
import com.garvavan.woodpersons.ui.publish.adapter.ImageAndVideoAdapter;
import com.garvavan.woodpersons.ui.publish.contract.ImageVideoContract;
import com.garvavan.woodpersons.ui.publish.model.ImageVideoModel;
import com.garvavan.woodpersons.ui.publish.presenter.ImageVideoPresenter;
import com.garvavan.woodpersons.utils.Convert;
import com.garvavan.woodpersons.utils.GlideEngine;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PublishMsgActivity extends BaseActivity<ImageVideoPresenter, ImageVideoModel> implements ImageVideoContract.View {
    /**
     * Read from the "From" extra in initView, with 1 used when the extra is absent; it decides
     * which widgets are shown and which publish path the title button and the handler take.
     */
    private int from;//1图片和视频 2录制视频
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.rcyPicView)
    RecyclerView rcyPicView;
    private PopupWindow pop;
    private ImageAndVideoAdapter picAdapter;

    /**
     * Caps the image grid, and the album picker is asked only for the slots still free, so with 2
     * images already chosen it allows 6 - 2 = 4 more.
     */
    private int maxSelectNum = 6;//对图片选择
    /**
     * The same list object is handed to the adapter with setList after each change, followed by
     * notifyDataSetChanged, so the grid and this list stay in step.
     */
    private List<LocalMedia> selectPicList = new ArrayList<>();
    @BindView(R.id.ll_publish_phone)
    LinearHorizontalWithEditView llPublishPhone;
    @BindView(R.id.ll_publish_city)
    LinearHorizontalWithEditView llPublishCity;
    /**
     * The defaults are overwritten by the stored user bean in getUserInfo and later by the city
     * picker result.
     */
    private int portid = 1;//城市id
    private String portname = "满洲里";//城市名称
    /**
     * Request code for the city list screen; onActivityResult matches it to read the chosen
     * CityBean.
     */
    private static int PUBLIHS_CITY_REQUESTCODE = 12;
    private LinCustomDialogFragment comDialog;

    /**
     * Used both to launch the record screen from the add-video button and to recognise its result
     * in onActivityResult.
     */
    private static final int REQUEST_RECORD = 2001;
    @BindView(R.id.et_publish_content)
    EditText etPublishContent;//描述内容
    @BindView(R.id.fl_show_video)
    FrameLayout flShowVideo;
    @BindView(R.id.im_show_video_play)
    ImageView imShowVideoPlay;
    @BindView(R.id.im_video)
    CustomRoundAngleImageView imVideo;
    /**
     * Set only in mode 2, from the JSON extra; the play button, the upload and deleteVideoAndPic
     * all read its path.
     */
    private LocalMedia videodata;//显示录制视频的时候的video

    private VODSVideoUploadClientImpl vodsVideoUploadClient;
    /**
     * The four credential fields are filled by the STS callback in initVideoUpload, and
     * startUploadVideo1 reads them at the moment publish is tapped.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expriedTime;
    /**
     * Created in initView before any upload can start, because every upload callback posts its
     * outcome through it.
     */
    private MyHandler myHandler;

    /**
     * Each successful upload appends the returned video id here from the handler's case 0.
     */
    private List<String> videoList = new ArrayList<>();//视频id集合
    /**
     * createCoverPic appends one path per call; the upload and the part building read only index
     * 0, and deleting the grid video removes index 0.
     */
    private List<String> coverList = new ArrayList<>();//封面图片集合
    private List<LocalMedia> videoDataList = new ArrayList<>();//本地视频集合


    /**
     * Opens the screen in mode 1, with an empty image and video grid.
     */
    public static void setAction(Context context) {
        Intent intent = new Intent(context, PublishMsgActivity.class);
        intent.putExtra("From", 1);
        context.startActivity(intent);
    }

    /**
     * Opens mode 2; the filepath extra must hold a LocalMedia serialized as JSON, not a bare path,
     * because initView parses it with Convert.fromJson.
     */
    public static void setAction(Context context, String filepath) {
        Intent intent = new Intent(context, PublishMsgActivity.class);
        intent.putExtra("From", 2);
        intent.putExtra("filepath", filepath);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_msg;
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter so that its results come back through the
        // return* methods below.
        mPresenter.setVM(this, mModel);
    }

    /**
     * Appends a fixed remote image entry that is already marked as compressed, then refreshes the
     * grid; because its compress path starts with "http", onPicDelClick refuses to remove it.
     */
    public void cscs(View view) {
        LocalMedia localMedia = new LocalMedia("https://media.example/wood/20191113/5dcbd23a47ec4.jpg", 0, PictureMimeType.ofImage(), "image/jpeg");
        localMedia.setCompressed(true);
        localMedia.setCompressPath("https://media.example/wood/20191113/5dcbd23a47ec4.jpg");
        selectPicList.add(localMedia);
        picAdapter.setList(selectPicList);
        picAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        // Mode 1 is assumed when the extra is missing, so picAdapter exists only on that branch;
        // code that reaches picAdapter in mode 2 finds it null.
        from = getIntent().getIntExtra("From", 1);
        comDialog = LinCustomDialogFragment.init();
        initTitle();
        if (from == 2) {
            flShowVideo.setVisibility(View.VISIBLE);//录制展示
            rcyPicView.setVisibility(View.GONE);
            String videoJsonPath = getIntent().getStringExtra("filepath");
            // With no JSON the screen closes at once, and the return also skips the handler, the
            // upload client and the user info setup.
            if (TextUtils.isEmpty(videoJsonPath)) {
                finish();
                return;
            }
            videodata = Convert.fromJson(videoJsonPath, LocalMedia.class);
            ImageLoaderUtils.displayConnerseRound(mContext, imVideo, videodata.getPath());

            videoList.clear();
            // Making the cover here means coverList already holds index 0 when publish starts the
            // upload in mode 2.
            createCoverPic(videodata.getPath());
        } else {
            flShowVideo.setVisibility(View.GONE);//图片显示
            rcyPicView.setVisibility(View.VISIBLE);
            initPicWidget();
        }

        // Built before initVideoUpload and before any publish tap, so upload callbacks never see a
        // null handler.
        myHandler = new MyHandler(this);
        initVideoUpload();

        getUserInfo();
    }

    /**
     * The cover path is the output directory plus the current time in milliseconds plus ".jpg",
     * and it is added to coverList before the thumbnail is written. The callers run on the main
     * thread, where runOnUiThread runs the task straight away, so the file exists when this method
     * returns.
     */
    private void createCoverPic(String videopath) {
        String path_pic = Constants.SDCardConstants.OUTPUT_PATH_DIR + System.currentTimeMillis() + ".jpg";
        coverList.add(path_pic);
        Log.e(TAG, "createCoverPic 封面图 : " + path_pic);
        Log.e(TAG, "createCoverPic 视频 : " + videopath);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FileUtil.getVideoThumbnail(videopath, path_pic);
            }
        });
    }

    /**
     * Creates and initialises the upload client, then fixes its region and turns on progress
     * reports, which feed the handler's code 2. The STS refresh is asynchronous, so the credential
     * fields stay unset until one of the two callbacks runs.
     */
    private void initVideoUpload() {
        vodsVideoUploadClient = new VODSVideoUploadClientImpl(this);
        vodsVideoUploadClient.init();

        vodsVideoUploadClient.setRegion("cn-shanghai");
        vodsVideoUploadClient.setRecordUploadProgressEnabled(true);
        // sts 临时授权凭证
        StsInfoManager.getInstance().refreshStsToken(new OnStsResultListener() {
            @Override
            public void onSuccess(StsTokenInfo stsTokenInfo) {
                accessKeyId = stsTokenInfo.getAccessKeyId();
                accessKeySecret = stsTokenInfo.getAccessKeySecret();
                expriedTime = stsTokenInfo.getExpiration();
                securityToken = stsTokenInfo.getSecurityToken();
                Log.e("MainActivity", "onSuccess: " + stsTokenInfo.getAccessKeyId());
            }

            @Override
            public void onFail() {
                Log.e("MainActivity", "onFail: ");
                StsTokenInfo info = StsInfoManager.getInstance().getStsToken();
                if (info != null) {
                    accessKeyId = info.getAccessKeyId();//STS权限验证AccessKeyId
                    accessKeySecret = info.getAccessKeySecret();//STS权限验证AccessKeySecret
                    expriedTime = info.getExpiration();//STS权限验证过期时间
                    securityToken = info.getSecurityToken();//STS权限验证token
                }
            }
        });
    }

    /**
     * Builds the session from the trimmed description, the video path, the first cover path and
     * the stored credentials, then uploads the video together with its cover. Each callback
     * becomes a handler code: 0 success with the video id, 1 failure, 2 progress percent, 3 retry,
     * 4 retry resumed.
     */
    private void startUploadVideo1(String videoPath) {
        VodSessionCreateInfo createInfo = VideoManager.startUploadVideo("", etPublishContent.getText().toString().trim(), videoPath, coverList.get(0), accessKeyId, accessKeySecret, securityToken, expriedTime);
        vodsVideoUploadClient.uploadWithVideoAndImg(createInfo, new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(String videoId, String imageUrl) {
                Log.d(TAG, "onUploadSucceed videoId: " + videoId + " imageUrl : " + imageUrl);
                Message msg = myHandler.obtainMessage();
                msg.what = 0;
                msg.obj = videoId;
                myHandler.sendMessage(msg);
            }

            @Override
            public void onUploadFailed(String code, String message) {
                Log.d(TAG, "onUploadFailedcode" + code + "message" + message);
                myHandler.sendEmptyMessage(1);
            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
                // The percent multiplies before it divides, so the integer result keeps its
                // precision; for example 512 of 2048 bytes gives 512 * 100 / 2048 = 25.
                Log.d(TAG, "onUploadProgress - " + uploadedSize * 100 / totalSize + "%");
                Message msg = myHandler.obtainMessage();
                msg.what = 2;
                // The long result is boxed into msg.obj, so the handler's progress case would
                // receive a Long.
                msg.obj = uploadedSize * 100 / totalSize;
                myHandler.sendMessage(msg);
            }

            @Override
            public void onSTSTokenExpried() {
                Log.d(TAG, "onSTSTokenExpried");
                StsTokenInfo info = StsInfoManager.getInstance().getStsToken();
                vodsVideoUploadClient.refreshSTSToken(info.getAccessKeyId(), info.getAccessKeySecret(), info.getSecurityToken(), info.getExpiration());//重新换取authinfo
            }

            @Override
            public void onUploadRetry(String code, String message) {
                // Shows the retry reason to the user before the handler receives code 3.
                ToastUtils.show(mActivity,message);
                myHandler.sendEmptyMessage(3);
                Log.d(TAG, "onUploadRetrycode" + code + "message" + message);
            }

            @Override
            public void onUploadRetryResume() {
                Log.d(TAG, "onUploadRetryResume");
                myHandler.sendEmptyMessage(4);
            }
        });
    }

    /**
     * Reads the cached user JSON saved under "USER_BEAN" and copies its city id, city name and
     * phone into the fields and rows. It then parses the stored position list only to log its
     * first city.
     */
    private void getUserInfo() {
        String userbean = SPUtils.getSharedStringData("USER_BEAN");
        if (!TextUtils.isEmpty(userbean)) {
            UserBean userBean = Convert.fromJson(userbean, UserBean.class);
            portid = userBean.getPortid();
            portname = userBean.getPortname();

            llPublishCity.setText(portname);
            llPublishPhone.setText(userBean.getPhone());

            Log.e(TAG, "initView: " + userBean.getUsername());
        }

        String posjson = SPUtils.getSharedStringData("RAILWAYPOSLIST");
        if (!TextUtils.isEmpty(posjson)) {
            List<CityBean> cityBeanList = Convert.fromJson(posjson, new TypeToken<List<CityBean>>() {
            }.getType());
            Log.e(TAG, "initView: " + cityBeanList.get(0).getCity());
        }
    }

    /**
     * The city row opens the city list with the current selection, and the reply arrives under
     * PUBLIHS_CITY_REQUESTCODE. The play icon sits inside the mode-2 video frame and plays
     * videodata in an external player.
     */
    @OnClick({R.id.ll_publish_city, R.id.im_show_video_play})
    public void ll_choose_city(View view) {
        switch (view.getId()) {
            case R.id.ll_publish_city:
                CityListActivity.setAction(this, new CityBean(portid, portname), PUBLIHS_CITY_REQUESTCODE);
                break;
            case R.id.im_show_video_play:
                PictureSelector.create(PublishMsgActivity.this).externalPictureVideo(videodata.getPath());
                break;
        }
    }

    private void publishMsg1() {
        boolean isHasMsg = true;//检测是否有发布内容，图片、视频、文本
        // There is content when the adapter holds a video, any image is selected, or the
        // description is non-empty; text alone is enough to pass.
        if (picAdapter.getVideoMedia() != null || selectPicList.size() > 0 || !TextUtils.isEmpty(etPublishContent.getText())) {
            isHasMsg = true;
        } else {
            isHasMsg = false;
        }
        if (isHasMsg) {//信息不为空

            Map<String, RequestBody> map = new HashMap<>();
            // Each image part is keyed by the field name followed by the file name. For a
            // compressed file "a.jpg" the key reads msgImage[]";filename="a.jpg, and it is built
            // from the compress path the picker produces.
            if (selectPicList.size() > 0) {
                for (int i = 0; i < selectPicList.size(); i++) {
                    File file = new File(selectPicList.get(i).getCompressPath());
                    map.put("msgImage[]\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                }
            }

            // The video itself was uploaded beforehand, so only its cover image, the first entry
            // in coverList, is added, typed as an image.
            if (picAdapter.getVideoMedia() != null) {
                File file = new File(coverList.get(0));
                map.put("msgVideo[]\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            }
        } else {
            ToastUitl.showShort("添加文本或图片视频");
        }

    }

    /**
     * Mode-2 path, reached from the handler once the recorded video is uploaded; it adds only the
     * cover part, keyed the same way as in publishMsg1.
     */
    private void publishMsg2() {
        Map<String, RequestBody> map = new HashMap<>();
        File file = new File(coverList.get(0));
        map.put("msgVideo[]\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
    }

    /**
     * Sets up the publish button and the back arrow. The back arrow asks for confirmation, and
     * confirming deletes the generated cover and video files and then closes. Publish is ignored
     * on fast repeat taps, and in mode 1 it uploads first only when a video is present.
     */
    private void initTitle() {
        ntb.setRightTitleVisibility(true);
        ntb.setRightTitleBackground(getResources().getColor(R.color.color_159e6f));
        ntb.setRightTitle("发布");
        ntb.setTitleText(getResources().getString(R.string.publish_type_msg_old));
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                comDialog.setTitle("").setContent("是否放弃发布？").setType(2)
                        .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                            @Override
                            public void clickSure(String edittext) {
                                deleteVideoAndPic();
                                finish();
                            }

                            @Override
                            public void clickCancle() {
                            }
                        }).show(getSupportFragmentManager());

            }
        });

        ntb.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastClick()) {//不是快速点击才发布

                    if (from == 1) {//图片或者视频显示
                        // With a video, the progress dialog opens and the parts are built later,
                        // in the handler's case 0, after the upload succeeds; without one, the
                        // parts are built straight away.
                        if (picAdapter.getVideoMedia() != null) {//先判断是否有视频
                            startProgressDialog("发布中");
                            startUploadVideo1(picAdapter.getVideoMedia().getPath());
                        } else {
                            publishMsg1();
                        }
                    } else {
                        // Mode 2 always has a recorded video, so publish always starts with the
                        // upload of videodata.
                        startProgressDialog("发布中");
                        startUploadVideo1(videodata.getPath());
                    }

                }
            }
        });
    }

    /**
     * Lays out a three-column grid whose adapter shares selectPicList and the add callbacks, and
     * it limits selection to maxSelectNum. The item callbacks handle previewing and deleting the
     * images and the single video.
     */
    private void initPicWidget() {
        final FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        rcyPicView.setLayoutManager(manager);
        picAdapter = new ImageAndVideoAdapter(this, onAddPicClickListener);
        picAdapter.setList(selectPicList);
        picAdapter.setSelectMax(maxSelectNum);
        rcyPicView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new ImageAndVideoAdapter.OnItemClickListener() {
            @Override
            public void onPicClick(int position, View v) {

                // The guard stops a tap from reading a position in an empty list.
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

                    // Opens the external preview at the tapped image, so the user can swipe
                    // through the whole selection from there.
                    PictureSelector.create(mActivity)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(false)
                            .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                            .openExternalPreview(position, selectPicList);
                }
            }

            @Override
            public void onPicDelClick(int position, View v) {
                // Only entries with a local compress path are removed through the adapter; remote
                // ones only show a toast.
                LocalMedia media = selectPicList.get(position);
                if (!isHttpPath(media.getCompressPath())) {
                    picAdapter.delVideoPicItem(position);
                } else {
                    ToastUitl.showShort("http删除");
                }

            }

            @Override
            public void onVideoClick(int position, View v) {
                // The adapter holds at most one video, so the position is ignored and that single
                // media item is played.
                LocalMedia media = picAdapter.getVideoMedia();
                PictureSelector.create(PublishMsgActivity.this).externalPictureVideo(media.getPath());
            }

            @Override
            public void onVideoDelClick(int position, View v) {
                //需要删除文件,封面、视频源
                LocalMedia media = picAdapter.getVideoMedia();
                // Removing coverList index 0 shrinks the list, so the cover of the next recorded
                // video becomes index 0, which the upload reads; the video file and that cover
                // file are deleted together.
                if (!isHttpPath(media.getPath())) {
                    //删除本地文件即可
                    VideoManager.delVideoFile(media.getPath(), coverList.remove(0));
                    picAdapter.delVideoPicItem(position);
                } else {
                    ToastUitl.showShort("http删除");
                }

            }
        });
    }

    /**
     * A plain prefix test, so "https" paths also count as remote.
     */
    private boolean isHttpPath(String path) {
        if (path.startsWith("http")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Shows a bottom sheet with album, camera and cancel choices; -1 and -2 are the match-parent
     * width and wrap-content height. A background drawable is set so that taps outside dismiss the
     * sheet, and the window is dimmed to half opacity until the dismiss listener restores it.
     */
    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, -1, -2);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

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
        // Every choice, cancel included, ends by closing the sheet; album and camera results
        // return under PictureConfig.CHOOSE_REQUEST.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album://默认加载图片
                        PictureSelector.create(mActivity)
                                .openGallery(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .theme(R.style.picture_default_style)
                                .maxSelectNum(maxSelectNum - selectPicList.size())
                                .minSelectNum(1)
                                .imageSpanCount(4)
                                .selectionMode(PictureConfig.MULTIPLE)//多选单选
                                .isSingleDirectReturn(false)//单选选择立即返回
                                .previewImage(false)
                                .previewVideo(false)
                                .enablePreviewAudio(true) // 是否播放音频
                                .isCamera(false)
                                .isZoomAnim(true)
                                .enableCrop(false)// 是否裁剪
                                .compress(true)// 是否压缩
                                .compressQuality(80)//图片压缩质量
                                .synOrAsy(true)//同步true或异步false 压缩
                                .minimumCompressSize(10)// 小于10kb的图片不压缩
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

                        break;
                    case R.id.tv_camera:
                        // The camera takes a single compressed image, which is appended to the
                        // selection like an album pick.
                        PictureSelector.create(mActivity)
                                .openCamera(PictureMimeType.ofImage())
                                .theme(R.style.picture_default_style)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .compress(true)// 是否压缩
                                .forResult(PictureConfig.CHOOSE_REQUEST);

                        break;
                }
                closePopupWindow();
            }
        };

        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }

    /**
     * The reference is cleared after dismissal, so the next showPop builds a new window.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    private void showVideoPop() {

        // Single-video picker, with the camera allowed and the clip length bounded in seconds; its
        // result comes back under request code 16858, which onActivityResult matches.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isCamera(true)
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩

                .previewVideo(true)

                .videoMaxSecond(10)//显示多少秒以内的视频
                .videoMinSecond(1)//显示多少秒以上的视频
                .videoQuality(0)// 视频录制质量 0 or 1
                .recordVideoSecond(10)// 视频秒数录制
                .selectionMode(PictureConfig.SINGLE)//多选单选
                .forResult(16858);
    }


    /**
     * Deletes the picker's image and video cache folders and closes the screen when storage write
     * permission is granted. Otherwise it asks for the permission with request code 1, and
     * onRequestPermissionsResult finishes the work.
     */
    private void clearCacheDirFile() {
        // 用户必须允许SD读写权限;
        if (PermissionChecker
                .checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtils.deleteCacheDirFile(mActivity, PictureMimeType.ofImage());
            PictureFileUtils.deleteCacheDirFile(mActivity, PictureMimeType.ofVideo());
            finish();
            Log.e(TAG, "onRequestPermissionsResult111111111: 清理了");
        } else {
            PermissionChecker.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Clears the caches for each granted entry and shows a toast for each denied one, then
        // closes the screen either way.
        if (requestCode == 1) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    PictureFileUtils.deleteCacheDirFile(mActivity, PictureMimeType.ofImage());
                    PictureFileUtils.deleteCacheDirFile(mActivity, PictureMimeType.ofVideo());
                    Log.e(TAG, "onRequestPermissionsResult 2222222222: 清理了");
                } else {
                    Toast.makeText(mActivity,
                            getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT)
                            .show();
                }
            }
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Record results carry result_type: 4001 supplies the path under "crop_path" and 4002
        // under "output_path". Any other type leaves the path empty, which reports a failed
        // recording.
        if (requestCode == REQUEST_RECORD && resultCode == RESULT_OK && data != null) {
            // 这里需要根据视频来源区分返回值
            String filePath = "";
            int type = data.getIntExtra("result_type", 0);
            if (type == 4001) {
                filePath = data.getStringExtra("crop_path");
                long durationMs = data.getLongExtra("duration", 0);
                Log.e("录制1：", "onActivityResult: 路径为:" + filePath + "时长为:" + durationMs);
                ToastUitl.showShort("路径为:" + filePath + "时长为:" + durationMs);
            } else if (type == 4002) {
                filePath = data.getStringExtra("output_path");
                long durationMs = data.getLongExtra("duration", 0);
                Log.e("录制2：", "onActivityResult: 时长为:" + filePath + "时长为:" + durationMs);
                ToastUitl.showShort("路径为:" + filePath);
            }
            // A usable path gets a cover made before it enters the adapter, which keeps coverList
            // index 0 ready for the upload.
            if (!TextUtils.isEmpty(filePath)) {
                LocalMedia video = new LocalMedia(filePath, 10L, 2, "video/mp4");
                createCoverPic(filePath);
                picAdapter.setVideoData(video);//视频覆盖图片
                picAdapter.notifyDataSetChanged();
            } else {
                ToastUitl.showShort("录制失败");
            }


        }
        // Checked separately from the record block, since the record request code matches none of
        // the codes below.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);

                // New picks are appended, so earlier choices stay, and the whole list is logged
                // and then pushed back to the adapter.
                selectPicList.addAll(images);

                for (LocalMedia localMedia : selectPicList) {
                    Log.i(TAG, "压缩---->" + localMedia.getCompressPath());
                    Log.i(TAG, "原图---->" + localMedia.getPath());
                    Log.i(TAG, "getHeight---->" + localMedia.getHeight());
                    Log.i(TAG, "getWidth---->" + localMedia.getWidth());
                    Log.i(TAG, "getMimeType---->" + localMedia.getMimeType());
                    Log.i(TAG, "getChooseModel---->" + localMedia.getChooseModel());
                    Log.i(TAG, "裁剪---->" + localMedia.getCutPath());
                    Log.i(TAG, "Android Q 特有Path---->" + localMedia.getAndroidQToPath());
                    Log.i(TAG, "Android getSize---->" + localMedia.getSize());
                }
                picAdapter.setList(selectPicList);
                picAdapter.notifyDataSetChanged();


            }

            // The video picker is single-select, so only the first item is used, and it replaces
            // the adapter's current video.
            if (requestCode == 16858) {//选择视频
                // 视频选择
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);

                Log.i(TAG, "压缩---->" + images.get(0).getCompressPath());
                Log.i(TAG, "getChooseModel---->" + images.get(0).getChooseModel());
                Log.i(TAG, "getMimeType---->" + images.get(0).getMimeType());
                Log.i(TAG, "getWidth---->" + images.get(0).getWidth());
                Log.i(TAG, "getHeight---->" + images.get(0).getHeight());
                Log.i(TAG, "原图---->" + images.get(0).getPath());
                Log.i(TAG, "裁剪---->" + images.get(0).getCutPath());
                Log.i(TAG, "Android Q 特有Path---->" + images.get(0).getAndroidQToPath());

                picAdapter.setVideoData(images.get(0));//视频覆盖图片
                picAdapter.notifyDataSetChanged();


            }

            if (requestCode == PUBLIHS_CITY_REQUESTCODE) {//选择城市
                // The city screen returns a serialized CityBean under "CityBean"; its id and name
                // replace the current ones, and the row is updated.
                CityBean city = (CityBean) data.getSerializableExtra("CityBean");//把上个activity的name给当前activity
                Log.e(TAG, "onActivityResult: msgmsmgmsg");
                portid = city.getPortid();
                portname = city.getCity();
                llPublishCity.setText(portname);
            }

        }

    }

    @Override
    public void returnGetPublishDataInfoResult(TrainListAndUserInfo infoBean) {

    }

    @Override
    public void returnPublishPicVideoResult(ResultBean resultBean) {
        // On success the generated files are deleted and the screen closes; on failure the server
        // message is shown; a null result is ignored.
        if (resultBean != null) {
            if (resultBean.isResult()) {
                ToastUitl.showShort("发布成功！");

                deleteVideoAndPic();

                finish();
            } else {
                ToastUitl.showShort(resultBean.getMsg());
            }
        }
    }

    @Override
    public void returnPublishMsgInfoResult(MsgInfoRsp msgInfoBean) {

    }

    @Override
    public void returnUpdMsgResult(ResultBean resultBean) {

    }

    /**
     * Deletes every cover file in coverList, the adapter's video file in mode 1 and the recorded
     * video in mode 2. The picAdapter check matters because picAdapter is null in mode 2.
     */
    private void deleteVideoAndPic() {
        if (coverList.size() > 0) {
            for (String s : coverList) {
                FileUtil.delFile(s);
            }
        }

        if (picAdapter != null && picAdapter.getVideoMedia() != null) {
            FileUtil.delFile(picAdapter.getVideoMedia().getPath());
        }

        if (videodata != null) {
            FileUtil.delFile(videodata.getPath());
        }
    }

    /**
     * These three methods connect the presenter's loading and error reports to the base class's
     * progress dialog and to toasts.
     */
    @Override
    public void showLoading(String msg) {
        startProgressDialog(msg);
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(int error, String errorMsg) {
        ToastUitl.showShort(errorMsg);
    }


    /**
     * 上传弹出selectPicPopupWindow
     */

    private ImageAndVideoAdapter.onAddPicClickListener onAddPicClickListener = new ImageAndVideoAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop();
        }

        @Override
        public void onAddVideoClick() {
            if (!FastClickUtil.isFastClick()) {
                VideoManager.StartToRecordActivity(mActivity, REQUEST_RECORD);
            }
        }
    };

    /**
     * Static, and it holds the activity only through a weak reference, so queued messages do not
     * keep a closed screen alive, and any message that arrives after collection is dropped. It is
     * built in initView without a Looper argument, so it uses the main thread's looper.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<PublishMsgActivity> mActivity;

        public MyHandler(PublishMsgActivity activity) {
            mActivity = new WeakReference<PublishMsgActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mActivity.get() == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // The uploaded video id is kept, then the parts are built for the current
                    // mode: publishMsg1 for the grid, publishMsg2 for a recorded video.
                    String vid = (String) msg.obj;
                    mActivity.get().videoList.add(vid);

                    if (mActivity.get().from == 1) {
                        mActivity.get().publishMsg1();
                    } else {
                        mActivity.get().publishMsg2();
                    }
                    break;
                // Upload failed. The progress dialog stops and the user is told.
                case 1:
                    mActivity.get().stopLoading();
                    ToastUitl.showShort("上传失败");
                    break;
                // Progress (2), retry (3) and retry-resume (4) messages land here and
                // change nothing.
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the upload client before the base teardown; the null check covers the early
        // finish in mode 2 when no JSON was passed.
        if (vodsVideoUploadClient != null) {
            vodsVideoUploadClient.release();
        }
        super.onDestroy();
    }

    /**
     * Replaces the default back action with the same confirmation as the title bar, without
     * calling super, so the screen closes only when the user confirms.
     */
    @Override
    public void onBackPressed() {
        comDialog.setTitle("").setContent("是否放弃发布？").setType(2)
                .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                    @Override
                    public void clickSure(String edittext) {
                        deleteVideoAndPic();
                        finish();
                    }

                    @Override
                    public void clickCancle() {
                    }
                }).show(getSupportFragmentManager());
    }
}
