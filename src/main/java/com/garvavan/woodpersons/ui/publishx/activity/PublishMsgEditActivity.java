package com.garvavan.woodpersons.ui.publishx.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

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
import com.garvavan.aliyuncommon.utils.Constants;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.VideoManager;
import com.garvavan.woodpersons.bean.CityBean;
import com.garvavan.woodpersons.bean.HomeMsgBean;
import com.garvavan.woodpersons.bean.MsgInfoRsp;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.TrainListAndUserInfo;
import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.bean.VideoMedia;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonutils.ImageLoaderUtils;
import com.garvavan.woodpersons.common.commonutils.ToastUitl;
import com.garvavan.woodpersons.common.commonwidget.CustomRoundAngleImageView;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.common.compressorutils.FileUtil;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.ui.city.CityListActivity;
import com.garvavan.woodpersons.ui.main.activity.AlivcLittlePlayerActivity;
import com.garvavan.woodpersons.ui.publish.adapter.FullyGridLayoutManager;
import com.garvavan.woodpersons.ui.publish.adapter.ImageAndVideoMoreAdapter;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息发布与编辑（图文或视频）
 */
public class PublishMsgEditActivity extends BaseActivity<ImageVideoPresenter, ImageVideoModel> implements ImageVideoContract.View {

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.et_publish_content)
    EditText etPublishContent;

    @BindView(R.id.rcyPicView)
    RecyclerView rcyPicView;

    /**
     * Picture limit for a post. Edit mode may raise the adapter's limit, but this field stays 9
     * and still drives the album picker's remaining count.
     */
    private int maxSelectNum = 9;  //**最大的图片数；
    private PopupWindow pop;
    private ImageAndVideoMoreAdapter picAdapter;
    private int maxSelectVideoNum = 2;//**视频数；

    /**
     * Request codes 2001 (record), 12 (city), 188 (picture picker) and 555 (video preview) must
     * stay distinct. onActivityResult tells results apart only by code.
     */
    private static final int REQUEST_RECORD = 2001;

    @BindView(R.id.ll_publish_city)
    LinearHorizontalWithEditView llPublishCity;
    @BindView(R.id.ll_publish_phone)
    LinearHorizontalWithEditView llPublishPhone;
    private static int PUBLIHS_CITY_REQUESTCODE = 12;

    private List<LocalMedia> selectPicList = new ArrayList<>();
    /**
     * Defaults used until the profile, the loaded message or the city picker overwrite them.
     * getBaseData sends whatever they hold.
     */
    private int portid = 1;
    private String portname = "满洲里";


    @BindView(R.id.im_video)
    CustomRoundAngleImageView imVideo;

    @BindView(R.id.fl_show_video)
    FrameLayout flShowVideo;
    @BindView(R.id.im_show_video_play)
    ImageView imShowVideoPlay;

    // 鉴权信息
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expriedTime;
    private VODSVideoUploadClientImpl vodsVideoUploadClient;
    private MyHandler myHandler;
    private VideoMedia videoMedia;//视频文件

    /**
     * Mode set by the setAction overloads: 1 is a new picture post, 2 posts one recorded video, 3
     * edits an existing message. A missing extra falls back to 1.
     */
    private int from; //页面显示；1.publish 2.video   3.edit

    private static String ARG_FROM = "page_from";
    private static String ARG_MSG_ID = "msgid";


    private int msgid;  //信息id (更新时使用)
    private MsgInfoRsp oldMsgInfoRsp;


    public static void setAction(Context c) {
        Intent in = new Intent(c, PublishMsgEditActivity.class);
        in.putExtra(ARG_FROM, 1);
        c.startActivity(in);
    }

    /**
     * videopath here is a VideoMedia serialized as JSON, not a plain path. initView parses it with
     * Convert.fromJson.
     */
    public static void setAction(Context c, String videopath) {
        Intent in = new Intent(c, PublishMsgEditActivity.class);
        in.putExtra(ARG_FROM, 2);
        in.putExtra("filepath", videopath);
        c.startActivity(in);
    }


    /**
     * Only the edit entry starts for a result, so only a successful edit reports RESULT_OK back to
     * the fragment.
     */
    public static void setAction(Fragment f, int msgid, int requestcode){
        Intent in=new Intent(f.getContext(), PublishMsgEditActivity.class);
        in.putExtra(ARG_FROM,3);
        in.putExtra(ARG_MSG_ID,msgid);
        f.startActivityForResult(in,requestcode);
    }





    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_msg_edit;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    public void cscs(View view) {
        LocalMedia media = new LocalMedia("https://media.example/wood/20191113/sample.jpg", 0, PictureMimeType.ofImage(), "image/jpeg");
        media.setCompressed(true);
        media.setCompressPath("https://media.example/wood/20191113/sample.jpg");
        selectPicList.add(media);
        picAdapter.setList(selectPicList);
        picAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        from = getIntent().getIntExtra(ARG_FROM, 1);
        comDialog= LinCustomDialogFragment.init();
        myHandler = new MyHandler(this);
        initTitle();
        // picAdapter is created only in this non-video branch. The video-mode paths use videoMedia
        // instead and never touch the adapter.
        if (from == 2) {    //如果发布信息为视频，则展示视频；如果是图文则展示图片
            flShowVideo.setVisibility(View.VISIBLE);
            rcyPicView.setVisibility(View.GONE);
            String videopath = getIntent().getStringExtra("filepath");
            // Without a payload there is nothing to publish, so the screen closes before any
            // request is made.
            if (TextUtils.isEmpty(videopath)) {
                this.finish();
                return;
            }
            videoMedia = Convert.fromJson(videopath, VideoMedia.class);
            // The first-frame cover arrives later as handler message 1. commitVideo will not
            // publish until that message has set the cover path.
            ImageLoaderUtils.displayConnerseRound(mContext, imVideo, videoMedia.getPath());
            //获取视频第一帧并展示
            VideoManager.getVideoThumbnail(videoMedia.getPath(), 0, myHandler);
        } else  {    // from==1 或from==3 其布局相同；
            flShowVideo.setVisibility(View.GONE);
            rcyPicView.setVisibility(View.VISIBLE);
            initPicWidget();
        }

        // 如果是编辑 ，则 加载原始数据；
        if (from == 3) {
            // A missing id defaults to 0. Edit mode loads the stored message, while new posts load
            // the profile to prefill city and phone.
            msgid = getIntent().getIntExtra(ARG_MSG_ID, 0);
            mPresenter.loadPublishMsgInfoRequest(msgid, 3);
        } else {
            mPresenter.loadGetPublishDataInfoRequest(0);
        }
        // The upload client and STS credentials are prepared in every mode, since edit mode can
        // also add videos.
        initVideoUpload();
    }

    //封面图：----------------------------------------------------------
    private List<String> videoList=new ArrayList<>();
    private List<String> coverList=new ArrayList<>();
    private List<LocalMedia> videoDataList=new ArrayList<>();

    private void createCoverPic(final String videopath){
        final String savecoverpath = Constants.SDCardConstants.OUTPUT_PATH_DIR + System.currentTimeMillis() + ".jpg";
        coverList.add(savecoverpath);
        Log.e(TAG, "createCoverPic 封面图 : "+savecoverpath );
        Log.e(TAG, "createCoverPic 视频 : "+videopath );
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //获取视频封面图
                FileUtil.getVideoThumbnail(videopath, savecoverpath);
            }
        });
    }


    //网络视频上传：--------------------------------------------------------
    private void initVideoUpload(){
        vodsVideoUploadClient = new VODSVideoUploadClientImpl(this);
        vodsVideoUploadClient.init();
        vodsVideoUploadClient.setRegion("cn-shanghai");
        vodsVideoUploadClient.setRecordUploadProgressEnabled(true);
        // Credentials are fetched asynchronously. On failure, the last cached token from
        // StsInfoManager is used instead.
        StsInfoManager.getInstance().refreshStsToken(new OnStsResultListener() { // 刷新STS鉴权凭证
            @Override
            public void onSuccess(StsTokenInfo tokenInfo) {
                accessKeyId = tokenInfo.getAccessKeyId();
                accessKeySecret = tokenInfo.getAccessKeySecret();
                expriedTime = tokenInfo.getExpiration();
                securityToken = tokenInfo.getSecurityToken();
                Log.e("MainActivity", "onSuccess: " + tokenInfo.getAccessKeyId());
            }

            @Override
            public void onFail() {
                Log.e("MainActivity", "onFail: ");
                StsTokenInfo info = StsInfoManager.getInstance().getStsToken();
                if (info != null) {
                    accessKeyId = info.getAccessKeyId();
                    accessKeySecret = info.getAccessKeySecret();
                    expriedTime = info.getExpiration();
                    securityToken = info.getSecurityToken();
                }
            }
        });
    }


    /**
     * start is the item's index in the adapter's video list, and 0 in mode 2. It travels in arg1
     * of each message so the handler can update the right item.
     */
    private void startUploadVideo(final int start, final VideoMedia videoMedia) {//开始上传视频。
        VodSessionCreateInfo vodInfo = VideoManager.startUploadVideo("","货物发布",
                videoMedia.getPath(),videoMedia.getCoverpath(),accessKeyId,accessKeySecret,securityToken,expriedTime);
        // Every result is forwarded to myHandler as a message. Codes: 2 is success with the
        // videoId in obj, 3 is failure, 4 is progress, 5 is retry and 6 is retry resumed.
        // handleMessage acts only on 0 to 3.
        vodsVideoUploadClient.uploadWithVideoAndImg(vodInfo, new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(String s, String s1) {
                Log.d(TAG, "onUploadSucceed videoId: " + s + " imageUrl : " + s1);
                Message msg = myHandler.obtainMessage();
                msg.what = 2;
                msg.obj = s;
                msg.arg1 = start;
                myHandler.sendMessage(msg);
            }

            @Override
            public void onUploadFailed(String code, String message) {
                Log.d(TAG, "onUploadFailed" + "code" + code + "message" + message);
                myHandler.sendEmptyMessage(3);
            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
                // Multiplying before dividing, in long, keeps whole percents without int overflow.
                // For example, 5242880 of 20971520 bytes gives 25.
                Long value = 100 * uploadedSize / totalSize;
                Log.d(TAG, "onUploadProgress - " + value + "%" +" position："+start);
                Message msg = myHandler.obtainMessage();
                msg.what = 4;
                msg.arg1=start;
                msg.obj=value;
                myHandler.sendMessage(msg);
            }

            @Override
            public void onSTSTokenExpried() {
                Log.d(TAG, "onSTSTokenExpried");
                StsTokenInfo info = StsInfoManager.getInstance().getStsToken();
                // On expiry, the client is given the cached token rather than a freshly fetched
                // one.
                vodsVideoUploadClient.refreshSTSToken(info.getAccessKeyId(), info.getAccessKeySecret(), info.getSecurityToken(), info.getExpiration());
            }

            @Override
            public void onUploadRetry(String code, String message) {
                ToastUtils.show(mActivity,message);
                myHandler.sendEmptyMessage(5);
                Log.d(TAG, "onUploadRetry" +"code"+code + "message"+message );
            }

            @Override
            public void onUploadRetryResume() {
                Log.d(TAG, "onUploadRetryResume");
                myHandler.sendEmptyMessage(6);
            }
        });
    }


    @OnClick({R.id.ll_publish_city,R.id.im_show_video_play})
    public void ll_choose_city(View view) {
        switch (view.getId()) {
            case R.id.ll_publish_city:
                CityListActivity.setAction(this,new CityBean(portid,portname), PUBLIHS_CITY_REQUESTCODE);
                break;
            case R.id.im_show_video_play:
                PictureSelector.create(this).externalPictureVideo(videoMedia.getPath());
                break;
            default:
                break;
        }
    }


    private void initTitle() {
        ntb.setRightTitleVisibility(true);
        ntb.setRightTitleBackgroundRes(R.drawable.selector_corners_green);
        ntb.setRightTitle("发布");
        ntb.setTitleText(getResources().getString(R.string.publish_type_msg_old));
        ntb.setTvLeftVisiable(true);
        // The title-bar back button uses the same confirm-and-discard flow as onBackPressed.
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comDialog.setTitle("").setContent("是否放弃发布？").setType(2).setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                    @Override
                    public void clickSure(String content) {
                        // Clears PictureSelector's cached files before leaving, so discarded
                        // captures do not stay on disk.
                        deleteVideoAndPic();
                        PublishMsgEditActivity.this.finish();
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
                // Debounced so a double tap cannot start two uploads or submissions.
                if (!FastClickUtil.isFastClick()) {
                    // Mode 2 uploads the single video first. commitVideo then runs from handler
                    // message 2, once the videoId is known.
                    if(from==2){
                        startProgressDialog("发布中...");
                        if (videoMedia != null) {
                            startUploadVideo(0, videoMedia);
                        } else {
                            commitVideo();
                        }

                    }
                    else{
                        // Text is required only for picture posts and edits. A video post may have
                        // empty content.
                        if (TextUtils.isEmpty(etPublishContent.getText().toString().trim())) {
                            ToastUtils.showInCenter(mContext, "文字内容不能为空");
                            return;
                        }
                        startProgressDialog("发布中...");
                        // Pending videos are uploaded one at a time. Each success starts the next
                        // one, and commitUpdate runs only when none remain. With no pending video,
                        // the post is submitted right away.
                        VideoMedia videoMedia=picAdapter.getUploadVideo();
                        if(videoMedia!=null){
                            Log.e(TAG, "ll_add_norms: "+videoMedia.getPosition());
                            Log.e(TAG, "ll_add_norms: "+videoMedia.isHaveUpload() );
                            startUploadVideo(videoMedia.getPosition(),videoMedia);
                        }
                        else{
                            commitUpdate();
                        }
                    }
                }
            }
        });
    }


    //提交视频 ----------------------------------------(发布)
    private void commitVideo() {
        // Needs both the cover path set by handler message 1 and the videoId from a finished
        // upload. Without either, nothing is sent.
        if (videoMedia == null || TextUtils.isEmpty(videoMedia.getCoverpath()) || TextUtils.isEmpty(videoMedia.getVideoId())) {
            ToastUtils.showInCenter(mContext, "视频空");
            return;
        }
        JSONArray imageArray = new JSONArray();
        Map<String, RequestBody> map = new HashMap<>();
        try {
            JSONArray dataArray = new JSONArray();// json数组
            File file1 = new File(videoMedia.getCoverpath());
            // The key carries a filename into the multipart part header, so the server receives a
            // file field named msgVideo[]. Parts are keyed by file name, so two files with the
            // same name would replace each other in the map.
            map.put("msgVideo[]\";filename=\"" + file1.getName(), RequestBody.create(MediaType.parse("image/*"), file1));
            // The media JSON takes the form [{"type":"add","data":["<videoId>"]}].
            dataArray.put(videoMedia.getVideoId());
            JSONObject imageObject = new JSONObject();
            imageObject.put("type", "add");
            imageObject.put("data", dataArray);
            imageArray.put(imageObject);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        String info = getBaseData();
        mPresenter.loadPublishPicVideoRequest(info, imageArray.toString(), map);
    }

    //提交修改数据--------------------------------------
    private void commitUpdate() {
        Map<String, RequestBody> map = new HashMap<>();  //图片提交
        // Only local images are uploaded. Images loaded from the server keep their http URL as
        // compress path and are skipped here.
        if (picAdapter.getPicList().size() > 0) {
            for (int i = 0; i < picAdapter.getPicList().size(); i++) {
                if (!isHttpPath(picAdapter.getPicList().get(i).getCompressPath())) {
                    File file1 = new File(picAdapter.getPicList().get(i).getCompressPath());
                    map.put("msgImage[]\";filename=\"" + file1.getName(), RequestBody.create(MediaType.parse("image/*"), file1));
                }
            }
        }
        JSONArray imageArray = new JSONArray();
        try {
            // Remote items removed during editing are reported by id. For example, deleting ids 12
            // and 15 yields {"type":"del","data":[12,15]}. SparseArray returns its keys in
            // ascending order.
            if (delVideoPicArr.size() > 0) {
                JSONObject imageObject = new JSONObject();
                imageObject.put("type", "del");
                JSONArray dataArray = new JSONArray();// json数组
                for (int i = 0; i < delVideoPicArr.size(); i++) {
                    dataArray.put(delVideoPicArr.keyAt(i));
                }
                imageObject.put("data", dataArray);
                imageArray.put(imageObject);
            }
            if(picAdapter.getVideoList().size()>0){  //视频
                JSONArray dataArray = new JSONArray();// json数组
                for(VideoMedia videoMedia:picAdapter.getVideoList()){
                    // Only videos flagged datafrom 1 and marked uploaded go into the add list,
                    // each with its cover image as a file part.
                    if(videoMedia.getDatafrom()==1 && videoMedia.isHaveUpload()==1){
                        File file1 = new File(videoMedia.getCoverpath());
                        map.put("msgVideo[]\";filename=\"" + file1.getName(), RequestBody.create(MediaType.parse("image/*"), file1));
                        dataArray.put(videoMedia.getVideoId());
                    }
                }
                if(dataArray.length()>0){
                    JSONObject imageObject = new JSONObject();
                    imageObject.put("type", "add");
                    imageObject.put("data", dataArray);
                    imageArray.put(imageObject);
                }
            }
            Log.e(TAG, "ll_add_norms: 图片数据处理:"+imageArray.toString());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        String info = getBaseData();
        // Mode 1 creates a new message and mode 3 updates msgid. Both send the same info and media
        // JSON.
        if(from==1){
            mPresenter.loadPublishPicVideoRequest(info, imageArray.toString(), map);
        }
        else if(from==3){
            mPresenter.loadupdPublishMsgDataRequest(msgid, info, imageArray.toString(), map);
        }
    }

    /**
     * Builds the shared text payload, e.g.
     * {"portid":1,"portname":"…","content":"…","contactphone":"…"}. The content is trimmed, the
     * phone is not.
     */
    private String getBaseData(){
        JSONObject object = new JSONObject();
        try {
            object.put("portid", portid);
            object.put("portname", portname);
            object.put("content", etPublishContent.getText().toString().trim());
            object.put("contactphone", llPublishPhone.getText());
            Log.e(TAG, "ll_add_norms:基础数据： " + object.toString());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }


    /**
     * Server ids of removed remote images and videos, mapped to their paths. Only the keys are
     * sent. Because it is keyed by id, deleting the same item twice records it once.
     */
    private SparseArray<String> delVideoPicArr = new SparseArray<>();


    private void initPicWidget() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3,
                GridLayoutManager.VERTICAL, false);
        rcyPicView.setLayoutManager(manager);
        picAdapter = new ImageAndVideoMoreAdapter(mContext,
                new ImageAndVideoMoreAdapter.onAddPicClickListener() {
                    @Override
                    public void onAddPicClick() {
                        showPop();
                    }
                    @Override
                    public void onAddVideoClick() {
                        if (!FastClickUtil.isFastClick()) {
                            VideoManager.StartToRecordActivity(PublishMsgEditActivity.this.mActivity, REQUEST_RECORD);
                        }
                    }
                });
        picAdapter.setList(selectPicList);
        picAdapter.setSelectMax(maxSelectNum);
        picAdapter.setSelectVideoMax(maxSelectVideoNum);
        rcyPicView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new ImageAndVideoMoreAdapter.OnItemClickListener() {
            @Override
            public void onPicClick(int position, View v) {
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
                            .isNotPreviewDownload(false)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, selectPicList);
                }
            }

            @Override
            public void onPicDelClick(int position, View v) {
                LocalMedia media = selectPicList.get(position);
                // Remote items must be remembered for the server-side delete. Local ones are just
                // dropped from the list.
                if (isHttpPath(media.getCompressPath())) {
                    // getId returns a long, and it is narrowed to int to serve as the SparseArray
                    // key.
                    delVideoPicArr.put((int) media.getId(), media.getPath());
                    picAdapter.delPicItem(position);
                } else {
                    picAdapter.delPicItem(position);
                }
            }

            @Override
            public void onVideoClick(int position, View v) {
                VideoMedia videoMedia = picAdapter.getVideoList().get(position);
                // Remote videos play in the app's player using their videoId. Local files open in
                // PictureSelector's player.
                if (isHttpPath(videoMedia.getPath())) {
                    previewVideo(videoMedia.getVideoId(), 1, videoMedia.getPath());
                } else {
                    // 预览视频 跳转视频播放
                    PictureSelector.create(mActivity).externalPictureVideo(videoMedia.getPath());
                }
            }

            @Override
            public void onVideoDelClick(int position, View v) {
                Log.e(TAG, "onVideoDelClick: " + position);
                VideoMedia videoMedia = picAdapter.getVideoList().get(position);
                if (isHttpPath(videoMedia.getPath())) {
                    delVideoPicArr.put((int) videoMedia.getId(), videoMedia.getPath());
                    picAdapter.delVideoItem(position);
                } else {
                    picAdapter.delVideoItem(position);
                }
            }
        });
    }

    /**
     * 预览网络视频
     *
     * @param videoId   视频ID
     * @param coverPath 视频地址
     */
    private void previewVideo(String videoId, int index, String coverPath) {
        ArrayList<LittleMineVideoInfo.VideoListBean> videoList = new ArrayList<>();
        videoList.add(new LittleMineVideoInfo.VideoListBean(videoId, "", index, "", coverPath, "t_product", "", "", "", "", "", "", 0, "", 0));
        Intent intent = new Intent(mContext, AlivcLittlePlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position", 0);
        bundle.putInt("pageIndex", 0);
        bundle.putBoolean("KEY_IS_SHOW", false);
        bundle.putInt("from", 1);
        bundle.putParcelableArrayList("videoList", videoList);
        intent.putExtra("bundleData", bundle);
        intent.putExtra("type", 1);
        startActivityForResult(intent, 555);
    }


    /**
     * 判断路径是否http开头
     *
     * @param path 图片路径
     * @return boolean
     */
    private boolean isHttpPath(String path) {
        // Any path starting with "http" counts as remote, which includes https URLs.
        if (path.startsWith("http")) {
            return true;
        } else {
            return false;
        }
    }

    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancle = (TextView) bottomView.findViewById(R.id.tv_cancel);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width sheet of content
        // height.
        pop = new PopupWindow(bottomView, -1, -2);
        // A background drawable lets outside touches dismiss the window on older Android versions.
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        // Dims the activity while the sheet is shown. onDismiss restores full opacity however the
        // sheet closes.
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

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_camera:
                        // 拍照
                        PictureSelector.create(mActivity)
                                .openCamera(PictureMimeType.ofImage())
                                .theme(R.style.picture_default_style)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .compress(true)
                                .forResult(188);
                        break;
                    case R.id.tv_album:
                        // Both camera and album return under request code 188, which
                        // onActivityResult handles as PictureConfig.CHOOSE_REQUEST.
                        PictureSelector.create(mActivity)
                                .openGallery(PictureMimeType.ofImage()).loadImageEngine(GlideEngine.createGlideEngine())
                                .theme(R.style.picture_default_style)
                                .maxSelectNum(maxSelectNum - selectPicList.size())// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(4)// 每行显示个数
                                .selectionMode(PictureConfig.MULTIPLE)
                                .isSingleDirectReturn(false)
                                .previewImage(false)// 是否可预览图片
                                .previewVideo(false)// 是否可预览视频
                                .enablePreviewAudio(true) // 是否可播放音频
                                .isCamera(false)// 是否显示拍照按钮
                                .isZoomAnim(true)// 图片列表点击 缩放效果
                                .enableCrop(false)// 是否裁剪
                                .compress(true)
                                .compressQuality(80)// 图片压缩后输出质量 0~ 100
                                .synOrAsy(true)//同步true或异步false 压缩
                                .minimumCompressSize(10)// 小于10kb的图片不压缩
                                .forResult(188);
                        break;
                    case R.id.tv_cancel:
                        break;
                }
                // Every button, including cancel, closes the sheet.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancle.setOnClickListener(listener);
    }

    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            // Cleared so closePopupWindow does nothing until showPop builds a new sheet.
            pop = null;
        }
    }


    private void clearCacheDirFile() {
        // 清理缓存的图片和视频，没有存储权限时先申请
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 全部图片
            PictureFileUtils.deleteCacheDirFile(mActivity, PictureMimeType.ofImage());
            // 全部视频
            PictureFileUtils.deleteCacheDirFile(mActivity, PictureMimeType.ofVideo());
            this.finish();
            Log.e(TAG, "onRequestPermissionsResult111111111: 清理了");
        } else {
            PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // The activity finishes after this result whether or not the permission was
                // granted.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        // 全部图片
                        PictureFileUtils.deleteCacheDirFile(mActivity, PictureMimeType.ofImage());
                        // 全部视频
                        PictureFileUtils.deleteCacheDirFile(mActivity, PictureMimeType.ofVideo());
                        Log.e(TAG, "onRequestPermissionsResult 2222222222: 清理了");
                    } else {
                        Toast.makeText(mActivity, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                    }
                }
                this.finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //---------------------------在此处处理录制的视频------------------------------
        if (requestCode == REQUEST_RECORD && resultCode == RESULT_OK && data != null) {
            // The recorder returns type 4001 with crop_path or type 4002 with output_path. Any
            // other type leaves path empty and is reported as a failed recording.
            int resultType = data.getIntExtra("result_type", 0);
            String path = "";
            if (resultType == 4001) {
                path = data.getStringExtra("crop_path");
                Log.e("录制1：", "onActivityResult: 路径为:" + path + "时长为:" + data.getLongExtra("duration", 0));
                ToastUitl.showShort("路径为:" + path + "时长为:" + data.getLongExtra("duration", 0));
            } else if (resultType == 4002) {
                path = data.getStringExtra("output_path");
                Log.e("录制2：", "onActivityResult: 时长为:" + path + "时长为:" + data.getLongExtra("duration", 0));
            }
            if (!TextUtils.isEmpty(path)) {//在此处应用录制后的视频
                VideoMedia videoMedia=new VideoMedia(path,10,2,"video/mp4",1);
                // The new video is appended, so its index is size - 1. That index comes back in
                // arg1 of handler message 1 to attach the cover.
                picAdapter.setVideoData(videoMedia);
                picAdapter.notifyDataSetChanged();
                //获取视频第一帧并展示
                VideoManager.getVideoThumbnail(path,picAdapter.getVideoList().size()-1, myHandler);
            } else {
                //录制失败
                ToastUitl.showShort("录制失败");
            }
        }

        // The record request passes through this switch untouched, because 2001 matches no case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true  注意：音视频除外
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true  注意：音视频除外
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    selectPicList.addAll(list);
                    for (LocalMedia media : selectPicList) {
                        Log.i(TAG, "压缩---->" + media.getCompressPath());
                        Log.i(TAG, "原图---->" + media.getPath());
                        Log.i(TAG, "getHeight---->" + media.getHeight());
                        Log.i(TAG, "getWidth---->" + media.getWidth());
                        Log.i(TAG, "getMimeType---->" + media.getMimeType());
                        Log.i(TAG, "getChooseModel---->" + media.getChooseModel());
                        Log.i(TAG, "裁剪---->" + media.getCutPath());
                        Log.i(TAG, "Android Q 特有Path---->" + media.getAndroidQToPath());
                        Log.i(TAG, "Android getSize---->" + media.getSize());
                    }
                    picAdapter.setList(selectPicList);
                    picAdapter.notifyDataSetChanged();
                    break;
            }
            if (requestCode == PUBLIHS_CITY_REQUESTCODE) {
                CityBean bean = (CityBean) data.getSerializableExtra("CityBean");
                Log.e(TAG, "onActivityResult: msgmsmgmsg");
                portid = bean.getPortid();
                portname = bean.getCity();
                llPublishCity.setText(portname);
            }
        }
    }

    @Override
    public void returnPublishPicVideoResult(ResultBean bean) {
        if (bean != null) {
            if (bean.isResult()) {
                ToastUitl.showShort("发布成功！");
                // Success clears the cached files and closes without setting a result.
                deleteVideoAndPic();
                this.finish();
            } else {
                ToastUitl.showShort(bean.getMsg());
            }
        }
    }



    @Override
    public void returnPublishMsgInfoResult(MsgInfoRsp bean) {
        if (bean != null) {
            oldMsgInfoRsp=bean;
            String phone=bean.getContactphone();
            String content=bean.getContent();
            portid=bean.getPortid();
            portname=bean.getPortname();

            etPublishContent.setText(content);
            llPublishCity.setText(portname);
            llPublishPhone.setText(phone);

            // filetype 1 is a video. Any other value is treated as an image.
            if(bean.getPicVideoBeanList()!=null && bean.getPicVideoBeanList().size()>0){
                List<LocalMedia> picMeidaList=new ArrayList<>();
                List<VideoMedia> videoMediaList=new ArrayList<>();
                for(HomeMsgBean.PicVideoBean picVideoBean:bean.getPicVideoBeanList()){
                    if(picVideoBean.getFiletype()==1){  //视频
                        VideoMedia videoMedia=new VideoMedia(picVideoBean.getThumbsname(),10,2,"video/mp4",0,picVideoBean.getFilepath());
                        videoMedia.setId(picVideoBean.getPicvideoid());
                        videoMediaList.add(videoMedia);
                    }
                    else{  //图片
                        // The image URL doubles as the compress path, so isHttpPath treats it as
                        // remote. It is never re-uploaded, and deleting it records its id in
                        // delVideoPicArr.
                        LocalMedia media=new LocalMedia(picVideoBean.getProductpic(),0,PictureMimeType.ofImage(),"image/jpeg");
                        media.setCompressed(true);
                        media.setId(picVideoBean.getPicvideoid());
                        media.setCompressPath(picVideoBean.getProductpic());
                        picMeidaList.add(media);
                    }
                }

                // Raises the adapter limits when the stored message already exceeds 9 pictures or
                // 2 videos, so every existing item can be shown.
                if(picMeidaList.size()>picAdapter.getSelectMax()){
                    picAdapter.setSelectMax(picMeidaList.size());
                }
                if(videoMediaList.size()>picAdapter.getSelectVideoMax()){
                    picAdapter.setSelectVideoMax(videoMediaList.size());
                }
                if(picMeidaList.size()>0){
                    selectPicList.addAll(picMeidaList);
                }
                if(videoMediaList.size()>0){
                    picAdapter.setVideoList(videoMediaList);
                }
                picAdapter.setList(selectPicList);
                picAdapter.notifyDataSetChanged();
            }
        }
    }



    @Override
    public void returnUpdMsgResult(ResultBean bean) {
        stopProgressDialog();
        if (bean != null) {
            if (bean.isResult()) {
                ToastUtils.showInCenter(mContext,"修改成功");
                // Tells the fragment that opened edit mode that the message changed.
                setResult(RESULT_OK);
                PublishMsgEditActivity.this.finish();
            } else {
                ToastUtils.showInCenter(mContext,bean.getMsg());
            }
        }
    }



    @Override
    public void returnGetPublishDataInfoResult(TrainListAndUserInfo bean) {
        // Only prefills city and phone. It runs for modes 1 and 2.
        if (bean != null) {
            if (bean.getUserdata() != null) {
                UserBean userInfo = bean.getUserdata();
                portid=userInfo.getPortid();
                portname=userInfo.getPortname();
                llPublishCity.setText(portname);
                Log.e(TAG, "returnGetPublishDataInfoResult: 、"+userInfo.getPhone() );
                llPublishPhone.setText(userInfo.getPhone());
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (vodsVideoUploadClient != null) {
            vodsVideoUploadClient.release();
        }
        super.onDestroy();
    }

    /**
     * Static, with a weak reference, so queued upload and thumbnail messages do not keep a
     * finished activity in memory. It handles messages on the thread that created it, which is the
     * UI thread, since initView builds it.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<PublishMsgEditActivity> mActivity;

        public MyHandler(PublishMsgEditActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mActivity.get() == null) {
                return;
            }
            // Messages 0 and 1 are thumbnail results. Message 1 carries a String[] in obj, with
            // the saved cover at index 0, and the video list index in arg1.
            if (msg.what == 0) {
                mActivity.get().coverPicStatus = 0;
            } else if (msg.what == 1) {
                String[] path = (String[]) msg.obj;
                mActivity.get().coverPicStatus = 0;
                // Mode 2 ignores arg1 because there is only one video.
                if(mActivity.get().from==2){
                    mActivity.get().videoMedia.setCoverpath(path[0]);
                }
                else{
                    mActivity.get().picAdapter.updateCoverPath(msg.arg1,path[0]);
                }
                Log.e(TAG, "handleMessage: 成功");
            } else if (msg.what == 2) { //如果获取到视频id，则提交数据；
                String videoId = (String) msg.obj;
                Log.e(TAG, "handleMessage:postion: "+msg.arg1+"  视频：" + videoId);
                // Mode 2 has only one upload, so the post is published now.
                if(mActivity.get().from==2){
                    mActivity.get().videoMedia.setVideoId(videoId);
                    mActivity.get().commitVideo();  //视频发布
                }
                else{
                    //更新视频，判断如果没有更多视频数据；则直接提交数据；
                    mActivity.get().picAdapter.updateUploadSuccess(msg.arg1,videoId);
                    // Chains the next pending upload. commitUpdate runs only after the last one
                    // succeeds, so a failure (message 3) stops the chain with nothing submitted.
                    VideoMedia videoMedia=mActivity.get().picAdapter.getUploadVideo();
                    if(videoMedia!=null){
                        mActivity.get().startUploadVideo(videoMedia.getPosition(),videoMedia);
                    }
                    else{
                        mActivity.get().commitUpdate(); //--------基础数据更新发布；
                    }
                }
            } else if (msg.what == 3) {
                mActivity.get().stopProgressDialog();
                ToastUtils.showInCenter(mActivity.get(),"发布失败");
            }
        }
    }

    private LinCustomDialogFragment comDialog;

    private int coverPicStatus = 0;


    //删除视频和上传图片
    private void deleteVideoAndPic(){
        // Removes every PictureSelector cache file, including this post's compressed pictures and
        // captures.
        PictureFileUtils.deleteAllCacheDirFile(this);
    }


    @Override
    public void showLoading(String message) {
        startProgressDialog(message);
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(int error,String message) {
        stopProgressDialog();
        ToastUitl.showShort(message);
    }


    @Override
    public void onBackPressed() {
        // Back never leaves directly. Only confirming the dialog discards the post and finishes.
        comDialog.setTitle("").setContent("是否放弃发布？").setType(2).setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
            @Override
            public void clickSure(String content) {
                deleteVideoAndPic();
                PublishMsgEditActivity.this.finish();
            }

            @Override
            public void clickCancle() {

            }
        }).show(getSupportFragmentManager());
    }

}
