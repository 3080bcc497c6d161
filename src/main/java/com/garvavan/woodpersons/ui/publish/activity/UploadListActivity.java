/*
 * Lists the videos held by VideoManager and uploads the pending ones one at a time. Each file and
 * its cover go to Aliyun VOD, and then the returned video id and the cover image are reported to
 * the server through the presenter. uploadStatus tracks the queue as idle, running or paused,
 * startpostion points at the adapter item being worked on, and currentid records the id of the
 * last item handed to the SDK. SDK callbacks are forwarded as messages to MyHandler, which calls
 * submitPic or submitVideoErr. The server reply reaches returnsubmitVideoResult, which removes the
 * item and, while the queue runs, starts the next pending one; starting at all needs the STS
 * credentials that initVideoUpload fetches asynchronously.
 */
package com.garvavan.woodpersons.ui.publish.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.garvavan.aliyuncommon.sts.OnStsResultListener;
import com.garvavan.aliyuncommon.sts.StsInfoManager;
import com.garvavan.aliyuncommon.sts.StsTokenInfo;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.VideoManager;
import com.garvavan.woodpersons.bean.OperatorCarnumBean;
import com.garvavan.woodpersons.bean.OperatorVideoBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.ui.publish.contract.OperatorSubContract;
import com.garvavan.woodpersons.ui.publish.model.OperatorSubModel;
import com.garvavan.woodpersons.ui.publish.presenter.OperatorSubPresenter;
import com.garvavan.woodpersons.utils.MyUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadListActivity extends BaseActivity<OperatorSubPresenter,OperatorSubModel> implements OperatorSubContract.View {


    /**
     * Starts this screen from any Context, with no extras.
     */
    public static  void setAction(Context context){
        Intent intent = new Intent(context,UploadListActivity.class);
        context.startActivity(intent);
    }
    @BindView(R.id.ntb)
    NormalTitleBar ntb;

    @BindView(R.id.msgVideo)
    IRecyclerView msgRcv;

    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    @BindView(R.id.btn_start_upload)
    Button btnStartUplaod;


    /**
     * Moves from 0 to 1 in addSub, alternates between 1 and 2 on pause and resume, and falls back
     * to 0 when no pending item is left or the chain stops after a result.
     */
    private int  uploadStatus=0;//0代表初始化状态，1代表正在上传 ，2代表暂停上传
    private CommonRecycleViewAdapter<OperatorVideoBean> msgAdapter;

    /**
     * Index into the adapter of the item being uploaded, or -1. isCanUpload resets it to the first
     * item whose videostatus is 0, and deleting an earlier row shifts it down by one.
     */
    private int startpostion=-1;
    /**
     * Id of the item last passed to startUploadVideo; addSub compares it with the item at
     * startpostion before pausing or resuming. It stays -1 until the first upload.
     */
    private long currentid=-1;

    /**
     * 阿里云上传插件
     */
    private VODSVideoUploadClientImpl vodsVideoUploadClient;
    /**
     * Filled by the STS callbacks in initVideoUpload. accessKeyId stays null until then, which
     * keeps addSub from starting an upload.
     */
    private String                    accessKeyId;
    private String                    accessKeySecret;
    private String                    expriedTime;
    private String                    securityToken;

    /**
     * 接收上传成功以后的视频路径
     */
    private MyHandler myHandler;

    @Override
    public void initPresenter() {

        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        // 监控页面一直是亮着的
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initTitle();
        //阿里云上传插件初始化
        myHandler= new MyHandler(this);
        initVideoUpload();

        // The adapter must exist before initdata, which fills it and then runs isCanUpload over
        // it.
        initMsgAdapter();
        initdata();
    }
    private void initTitle() {

        ntb.setTitleText("本地视频上传");
        ntb.setRightImagVisibility(false);
        ntb.setTvLeftVisiable(false);
    }

    private void initdata() {

        List<OperatorVideoBean> data = VideoManager.getOperarorVideoList();
        // With no stored videos the empty tip shows and the start button is hidden; otherwise
        // isCanUpload shows the button only if some item is pending (videostatus 0).
        if(data.size()>0){

            msgAdapter.replaceAll(data);
            isCanUpload();

        }else{
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
           btnStartUplaod.setVisibility(View.GONE);
        }
    }

    private void initMsgAdapter() {

        int newwith = MyUtils.getScreenWith()*2/3;

        msgAdapter = new CommonRecycleViewAdapter<OperatorVideoBean>(mContext,R.layout.item_operator_video) {
            @Override
            public void convert(ViewHolderHelper helper, final OperatorVideoBean operatorVideoBean) {
                helper.setImageUrl(R.id.im_video,operatorVideoBean.getCoverpath());
                String content=operatorVideoBean.getCarnum();
                if(!TextUtils.isEmpty(operatorVideoBean.getInstime())){
                    content=content+"    "+operatorVideoBean.getInstime();
                }
                if(operatorVideoBean.getVideostatus()==1){
                     helper.setVisible(R.id.rl_progressbar,true);
                     helper.setVisible(R.id.tv_video_delete,false);
                     helper.setVisible(R.id.tv_video_upload,false);
                }else if(operatorVideoBean.getVideostatus()==2) {
                    helper.setVisible(R.id.rl_progressbar,false);
                    helper.setVisible(R.id.tv_video_delete,false);
                    helper.setVisible(R.id.tv_video_upload,false);
                    content=content+"     \n(暂停中...) ";
                }else if(operatorVideoBean.getVideostatus()==3){
                    helper.setVisible(R.id.rl_progressbar,false);
                    helper.setVisible(R.id.tv_video_delete,true);
                    helper.setVisible(R.id.tv_video_upload,true);
                    content=content+"     \n(上传失败) ";
                }else{
                    helper.setVisible(R.id.rl_progressbar,false);
                    helper.setVisible(R.id.tv_video_delete,true);
                    helper.setVisible(R.id.tv_video_upload,false);

                }
                helper.setText(R.id.tv_operator_show,content);

                helper.setOnClickListener(R.id.tv_video_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // An item in status 1 is being uploaded and cannot be deleted. The index
                        // is read before removal so that startpostion keeps pointing at the same
                        // item: with startpostion 3, deleting row 1 moves it to 2.
                        if(operatorVideoBean.getVideostatus()!=1){
                            int index = msgAdapter.getAll().indexOf(operatorVideoBean);
                            msgAdapter.remove(operatorVideoBean);
                            if(index!=-1&&index<startpostion){
                                startpostion--;
                            }
                            VideoManager.deleteOperatorData(operatorVideoBean.getId());
                            if(msgAdapter.getSize()<=0){
                                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                                btnStartUplaod.setVisibility(View.GONE);
                            }
                        }

                    }
                });
                helper.setOnClickListener(R.id.tv_video_upload, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Retry marks the failed item pending again, both in memory and in
                        // VideoManager's stored status.
                        operatorVideoBean.setVideostatus(0);
                        long id = operatorVideoBean.getId();

                        //更新需要新对象
                        OperatorVideoBean newer=new OperatorVideoBean() ;
                        newer.setId(id);
                        newer.setCarnum(operatorVideoBean.getCarnum());
                        newer.setCoverpath(operatorVideoBean.getCoverpath());
                        newer.setVideopath(operatorVideoBean.getVideopath());
                        newer.setInstime(operatorVideoBean.getInstime());
                        newer.setProductid(operatorVideoBean.getProductid());
                        newer.setVideostatus(0);
                        msgAdapter.replace(operatorVideoBean,newer);
                        VideoManager.updateOperatorDataErr(id,0);
                        // When idle this also moves startpostion to the first pending item. A
                        // running or paused queue picks the item up after the current upload.
                        if(uploadStatus==0){
                            isCanUpload();
                        }
                        Log.e(TAG, "onClick: "+uploadStatus);
                    }
                });
            }
        };

        msgRcv.setAdapter(msgAdapter);
        msgRcv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter and layout manager are attached here, before initdata supplies the rows.
        msgAdapter.openLoadAnimation(new ScaleInAnimation());
    }


    /**
     * Any presenter error counts as a failed upload of the current item, which marks it failed and
     * lets the queue move on.
     */
    @Override
    public void showErrorTip(int errorCode, String msg) {

        submitVideoErr();
    }

    /**
     * 阿里云上传初始化
     */
    private void initVideoUpload(){


        // The client is created and configured once per screen; onDestroy releases it.
        vodsVideoUploadClient = new VODSVideoUploadClientImpl(mContext);
        vodsVideoUploadClient.init();
        /**
         * 设置上传区域
         */
        vodsVideoUploadClient.setRegion("cn-shanghai");
        // 记录上传进度
        vodsVideoUploadClient.setRecordUploadProgressEnabled(true);

        // The token arrives asynchronously. On failure, the token StsInfoManager already holds is
        // used if there is one; otherwise the credentials stay null and uploading cannot start.
        StsInfoManager.getInstance().refreshStsToken(new OnStsResultListener() {
            @Override
            public void onSuccess(StsTokenInfo stsTokenInfo) {

                accessKeyId = stsTokenInfo.getAccessKeyId();
                accessKeySecret = stsTokenInfo.getAccessKeySecret();
                expriedTime = stsTokenInfo.getExpiration();
                securityToken = stsTokenInfo.getSecurityToken();
                Log.e("MainActivity", "onSuccess: "+stsTokenInfo.getAccessKeyId() );
            }

            @Override
            public void onFail() {
                Log.e("MainActivity", "onFail: " );
                StsTokenInfo stsTokenInfo = StsInfoManager.getInstance().getStsToken();
                if (stsTokenInfo != null) {
                    accessKeyId = stsTokenInfo.getAccessKeyId();
                    accessKeySecret = stsTokenInfo.getAccessKeySecret();
                    expriedTime = stsTokenInfo.getExpiration();
                    securityToken = stsTokenInfo.getSecurityToken();
                }
            }
        });
    }


    /**
     * Runs SDK results on the looper of the thread that created it in initView. It holds the
     * activity only through a WeakReference, so queued messages do not keep the activity alive.
     * Code 0 means failure; code 1 means success, with the VOD video id in obj and the product id
     * in arg1.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<UploadListActivity> mActivity;

        public MyHandler(UploadListActivity activity) {
            mActivity = new WeakReference<UploadListActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(msg.what ==0){
                mActivity.get().submitVideoErr();
            }else if(msg.what==1){
                String videoId = (String) msg.obj;
                int productid = msg.arg1;
                mActivity.get().submitPic(productid,videoId);
            }
        }
    }

    /**
     * 开始上传当前待上传的视频
     *
     */
    private void startUploadVideo() {


        // Precondition: startpostion indexes a pending item, as set by isCanUpload. The item is
        // marked uploading (1) and redrawn before the SDK call.
        OperatorVideoBean operatorVideoBean = msgAdapter.get(startpostion);
        operatorVideoBean.setVideostatus(1);
        msgAdapter.replaceAt(startpostion,operatorVideoBean);
        //记录当前上传的视频id
        currentid = operatorVideoBean.getId();

        String carnum = operatorVideoBean.getCarnum();
        // The title is the carnum with a prefix, unless carnum equals the literal used as the
        // default title.
        String title ="散货";
        if(!carnum.equals("散货")){
            title="车皮号:"+carnum;
        }
          String videopath = operatorVideoBean.getVideopath();
          String coverpath = operatorVideoBean.getCoverpath();
          final int productid = operatorVideoBean.getProductid();

        // Any exception while creating the session or starting the upload is reported like an SDK
        // failure through message 0, so the item is marked failed and the queue continues.
        try{
            VodSessionCreateInfo sessionInfo = VideoManager.startUploadVideo("操作员上传", title, videopath, coverpath, accessKeyId, accessKeySecret, securityToken, expriedTime);
            vodsVideoUploadClient.uploadWithVideoAndImg(sessionInfo, new VODSVideoUploadCallback() {

                @Override
                public void onUploadSucceed(final String videoId, String imageUrl) {


                    Log.d(TAG, "onUploadSucceed videoId: "+videoId + " imageUrl : "+imageUrl);
                    // Only the video id and product id travel in the message; submitPic reads the
                    // cover path again from the adapter.
                    Message message = myHandler.obtainMessage();
                    message.arg1=productid;
                    message.what=1;
                    message.obj=videoId;
                    myHandler.sendMessage(message);
                }

                @Override
                public void onUploadFailed(String code, String message) {

                    Log.d(TAG, "onUploadFailed" + "code" + code + "message" + message);
                    //上传失败后的处理以及是否继续上传
                    myHandler.sendEmptyMessage(0);
                }

                @Override
                public void onUploadProgress(long uploadedSize, long totalSize) {

                    // Whole-number percentage, truncated: 512 of 2048 bytes gives 25.
                    long progress = uploadedSize * 100 / totalSize;
                    Log.d(TAG, "onUploadProgress - " + progress + "%");
                    Message message = myHandler.obtainMessage();
                    message.what=2;
                    message.obj=progress;
                    myHandler.sendMessage(message);
                }
                @Override
                public void onSTSTokenExpried() {

                    Log.d(TAG, "onSTSTokenExpried");
                    // Reuses whatever token StsInfoManager currently holds to refresh the running
                    // upload.
                    StsTokenInfo stsToken = StsInfoManager.getInstance().getStsToken();
                    vodsVideoUploadClient.refreshSTSToken(stsToken.getAccessKeyId(), stsToken.getAccessKeySecret(),
                            stsToken.getSecurityToken(), stsToken.getExpiration());

                }
                @Override
                public void onUploadRetry(String code, String message) {
                    Log.d(TAG, "onUploadRetry" + "code" + code + "message" + message);
                }
                @Override
                public void onUploadRetryResume() {
                    Log.d(TAG, "onUploadRetryResume");
                    myHandler.sendEmptyMessage(4);
                }
            });
        }catch (Exception e){
            Log.e(TAG, "startUploadVideo:上传错误 "+e.getMessage());
            ToastUtils.showInCenter(mContext,carnum+"的视频已删除",Toast.LENGTH_LONG);
            myHandler.sendEmptyMessage(0);
        }



    }
    /**
     * 上传图片上报
     */
    private void submitPic(int productid, String videoId) {


        // The cover file at coverpath is sent under a part key that embeds its file name after
        // msgVideo, and the item's local id goes along so the reply can be matched. If
        // startpostion no longer points at an item, the report is skipped and, while running, the
        // next pending video is started.
        if(startpostion!=-1&&startpostion<msgAdapter.getSize()){

            OperatorVideoBean operatorVideoBean = msgAdapter.get(startpostion);
            long id = operatorVideoBean.getId();
            String coverpath = operatorVideoBean.getCoverpath();
            Map<String,RequestBody> param=new HashMap<>();
            File videofile=new File(coverpath);
            param.put("msgVideo\";filename=\"" + videofile.getName(), RequestBody.create(MediaType.parse("image/*"), videofile));
            mPresenter.submitVideoRequest(productid,videoId,param,id);

        }else if(uploadStatus==1&&isCanUpload()){

            startUploadVideo();
        }

    }

    /**
     * 视频上传失败后
     * 1标记当前视频为上传失败并更新内存数据
     * 2更新本地数据库
     * 3继续上传下一条或恢复初始状态
     */
    private void submitVideoErr(){

        Log.e(TAG, "submitVideoErr:startpostion "+startpostion);
        Log.e(TAG, "submitVideoErr:msgAdapter.getSize() "+msgAdapter.getSize());
        // The bounds check covers a row that was deleted or a list already emptied. After marking
        // the failure, the queue continues with the next pending item only while running;
        // otherwise it returns to idle and resets the button text.
        if(startpostion!=-1&&startpostion<msgAdapter.getSize()){
            OperatorVideoBean operatorVideoBean = msgAdapter.get(startpostion);
            operatorVideoBean.setVideostatus(3);//上传失败
            long id = operatorVideoBean.getId();
            msgAdapter.replaceAt(startpostion,operatorVideoBean);
            VideoManager.updateOperatorDataErr(id,3);
        }
        Log.e(TAG, "submitVideoErr:uploadStatus "+uploadStatus);
        if(uploadStatus==1&&isCanUpload()){

            Log.e(TAG, "submitVideoErr: 3333333333 ");
            startUploadVideo();
        }else{

            Log.e(TAG, "submitVideoErr: e1111111111");
            uploadStatus=0;
            btnStartUplaod.setText("开始上传");
        }
    }

    /**
     * 提交视频返回回来值
     * @param data
     * @param id
     */
    @Override
    public void returnsubmitVideoResult(ResultBean data, long id) {
        Log.e(TAG, "returnsubmitVideoResult: "+(data!=null?data.getMsg():null) );
        if(data!=null&&data.isResult()){

            // The reply's id is compared with the item at startpostion, so only the item that was
            // reported is removed, both from the list and from VideoManager.
            long oldid = msgAdapter.get(startpostion).getId();
            if(oldid==id){
                msgAdapter.removeAt(startpostion);
                VideoManager.deleteOperatorData(oldid);
            }

            if(uploadStatus==1&&isCanUpload()){
                startUploadVideo();
            }else{
                uploadStatus=0;
                btnStartUplaod.setText("开始上传");
            }
        }else{
            submitVideoErr();
        }

        // Runs after either branch, so the screen shows the empty tip once the last item is gone.
        if(msgAdapter.getSize()==0){
            btnStartUplaod.setVisibility(View.GONE);
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        }
    }

    /**
     * 查找第一条待上传的视频，判断能否上传
     * @return
     */
    private boolean isCanUpload(){

        // Linear scan from the top: for statuses [3, 0, 0], startpostion becomes 1. As a side
        // effect, the start button is shown exactly when a pending item exists, and an empty list
        // also gets the empty tip.
        startpostion=-1;
        int adaptersize = msgAdapter.getSize();
        if(adaptersize>0){
            for(int i=0;i<adaptersize;i++){
                OperatorVideoBean operatorVideoBean = msgAdapter.getAll().get(i);
                if(operatorVideoBean.getVideostatus()==0){
                    startpostion=i;
                    break;
                }
            }

        }else{
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        }


        if(startpostion>=0){
            btnStartUplaod.setVisibility(View.VISIBLE);
            return true;
        }else{
            btnStartUplaod.setVisibility(View.GONE);
            return false;
        }

    }

    /**
     * 点击开始上传按钮
     * @param view
     */
    @OnClick(R.id.btn_start_upload)
    public void addSub(View view){

        //根据当前状态开始、暂停或恢复上传
        Log.e(TAG, "addSub: "+uploadStatus+" currentid:"+currentid+"   "+msgAdapter.getSize());
        // When idle, a click starts only once credentials are present and a pending item exists;
        // otherwise it does nothing.
        if(uploadStatus==0){
            if(accessKeyId!=null&&isCanUpload()){
                 btnStartUplaod.setText("暂停上传");
                uploadStatus=1;
                startUploadVideo();
            }
        }else if(uploadStatus==1){

           // Bounds and id checks keep pause from touching an item other than the one being
           // uploaded, e.g. if startpostion no longer matches it.
           if(startpostion!=-1&&currentid!=-1&&msgAdapter.getSize()>0&&startpostion<msgAdapter.getSize()){

               OperatorVideoBean operatorVideoBean = msgAdapter.get(startpostion);

               if(operatorVideoBean.getId() ==currentid){
                   vodsVideoUploadClient.pause();
                   operatorVideoBean.setVideostatus(2);//变更为暂停状态
                   msgAdapter.replaceAt(startpostion,operatorVideoBean);
                   uploadStatus=2;
                   btnStartUplaod.setText("恢复上传");
               }

           }
        }else{

            // When paused, the same item checks as for pause run, and then the same SDK upload is
            // resumed and the item is shown as uploading again.
            if(startpostion!=-1&&currentid!=-1&&msgAdapter.getSize()>0&&startpostion<msgAdapter.getSize()){

                OperatorVideoBean operatorVideoBean = msgAdapter.get(startpostion);

                if(operatorVideoBean.getId() ==currentid){
                    vodsVideoUploadClient.resume();
                    operatorVideoBean.setVideostatus(1);//变更为上传中状态
                    msgAdapter.replaceAt(startpostion,operatorVideoBean);
                    uploadStatus=1;
                    btnStartUplaod.setText("暂停上传");
                }
            }

        }


    }

    @Override
    public void showLoading(String loadingText) {

    }

    @Override
    public void stopLoading() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The upload client is released only if initVideoUpload created it.
        if(vodsVideoUploadClient!=null){
            vodsVideoUploadClient.release();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_list;
    }

    @Override
    public void returnOperatorUploadProduct(ResultBean data) {

    }

    /**
     * Required by OperatorSubContract.View; this screen takes no action on it.
     */
    @Override
    public void returnSpecByCarnumResult(OperatorCarnumBean data) {

    }


}
