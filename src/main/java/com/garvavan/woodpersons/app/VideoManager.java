/*
 * Gathers video helpers for the app: it launches the recording screen with fixed capture settings,
 * builds an upload session description for the video upload library, grabs one frame as a JPEG
 * thumbnail and reports it through a Handler, and rewrites server file paths into playable and
 * cover URLs. A JSON list of local video operation records lives in SharedPreferences under
 * "USER_OPERATOR_VIDEO". Every method that changes it reads the whole list through
 * getOperarorVideoList, edits it in memory and writes the whole list back. All members are static
 * and the class keeps no fields.
 */
package com.garvavan.woodpersons.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.google.gson.reflect.TypeToken;
import com.garvavan.aliyuncommon.VideoRecordActivity;
import com.garvavan.aliyuncommon.net.LittleMineVideoInfo;
import com.garvavan.aliyuncommon.utils.Constants;
import com.garvavan.woodpersons.bean.DetailnfoRsp;
import com.garvavan.woodpersons.bean.HomeMsgBean;
import com.garvavan.woodpersons.bean.OperatorVideoBean;
import com.garvavan.woodpersons.common.commonutils.SPUtils;
import com.garvavan.woodpersons.common.compressorutils.FileUtil;
import com.garvavan.woodpersons.utils.Convert;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VideoManager {

    /**
     * 开始录制视频
     */
    public static void StartToRecordActivity(Activity activity, final int requestCode) {
        // The builder only gathers values here; each one is then copied into its own Intent extra
        // below, because the recording screen is started by class with a plain Intent rather than
        // being handed this object. Durations are in milliseconds: 15*1000 gives a 15000 ms cap
        // and 2*1000 a 2000 ms floor.
        AliyunSnapVideoParam mVideoParam =  new AliyunSnapVideoParam.Builder()
                .setResolutionMode(3)
                .setRatioMode(2)
                .setRecordMode(2)
                .setBeautyLevel(80)//美颜强度值
                .setBeautyStatus(true) //默认美颜状态
                .setCameraType(CameraType.BACK)//默认前后置摄像头
                .setFlashType(FlashType.ON)  //闪光灯类型
                .setNeedClip(true) //是否需要裁剪
                .setMaxDuration(15*1000) //录制最大时长
                .setMinDuration(2*1000)  //录制最小时长
                .setVideoQuality(VideoQuality.HD)  //视频质量
                .setGop(5)  //关键帧间隔  表示每5帧一个关键帧
                .setVideoCodec(VideoCodecs.H264_SOFT_OPENH264) //视频编码器
                .setFrameRate(25)   //	录制的帧率
                .setCropMode(VideoDisplayMode.FILL)   //裁剪方式
                .setSortMode(0).build();
        // Extras are looked up by their exact key string, so a key renamed here, "falsh_type"
        // included, is no longer found by whatever reads that extra.
        Intent intent = new Intent(activity, VideoRecordActivity.class);
        // 将AliyunSnapVideoParam参数传递给录制模块
        intent.putExtra("video_resolution", mVideoParam.getResolutionMode());
        intent.putExtra("video_ratio", mVideoParam.getRatioMode());
        intent.putExtra("record_mode", mVideoParam.getRecordMode());
        intent.putExtra("filter_list", mVideoParam.getFilterList());
        intent.putExtra("beauty_level", mVideoParam.getBeautyLevel());
        intent.putExtra("beauty_status", mVideoParam.getBeautyStatus());
        intent.putExtra("camera_type", mVideoParam.getCameraType());
        intent.putExtra("falsh_type", mVideoParam.getFlashType());
        intent.putExtra("need_clip", mVideoParam.isNeedClip());
        intent.putExtra("max_duration", mVideoParam.getMaxDuration());
        intent.putExtra("min_duration", mVideoParam.getMinDuration());
        intent.putExtra("video_quality", mVideoParam.getVideoQuality());
        intent.putExtra("video_gop", mVideoParam.getGop());
        intent.putExtra("sort_mode", mVideoParam.getSortMode());
        intent.putExtra("video_framerate", mVideoParam.getFrameRate());
        intent.putExtra("crop_mode", mVideoParam.getScaleMode());
        intent.putExtra("min_crop_duration", mVideoParam.getMinCropDuration());
        intent.putExtra("min_video_duration", mVideoParam.getMinVideoDuration());
        intent.putExtra("max_video_duration", mVideoParam.getMaxVideoDuration());
        intent.putExtra("sort_mode", mVideoParam.getSortMode());
        // The recording outcome comes back to this activity's onActivityResult, tagged with
        // requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same settings and extras as the Activity overload, except that the Context comes from the
     * fragment, which is null unless the fragment is attached, and the result goes to the
     * fragment's onActivityResult.
     */
    public static void StartToRecordActivity(Fragment  fragment , int requestCode){
        AliyunSnapVideoParam mVideoParam =  new AliyunSnapVideoParam.Builder()
                .setResolutionMode(3)
                .setRatioMode(2)
                .setRecordMode(2)
                .setBeautyLevel(80)//美颜强度值
                .setBeautyStatus(true) //默认美颜状态
                .setCameraType(CameraType.BACK)//默认前后置摄像头
                .setFlashType(FlashType.ON)  //闪光灯类型
                .setNeedClip(true) //是否需要裁剪
                .setMaxDuration(15*1000) //录制最大时长
                .setMinDuration(2*1000)  //录制最小时长
                .setVideoQuality(VideoQuality.HD)  //视频质量
                .setGop(5)  //关键帧间隔  表示每5帧一个关键帧
                .setVideoCodec(VideoCodecs.H264_SOFT_OPENH264) //视频编码器
                .setFrameRate(25)   //	录制的帧率
                .setCropMode(VideoDisplayMode.FILL)   //裁剪方式
                .setSortMode(0).build();
        Intent intent = new Intent(fragment.getContext(), VideoRecordActivity.class);
        // 将AliyunSnapVideoParam参数传递给录制模块
        intent.putExtra("video_resolution", mVideoParam.getResolutionMode());
        intent.putExtra("video_ratio", mVideoParam.getRatioMode());
        intent.putExtra("record_mode", mVideoParam.getRecordMode());
        intent.putExtra("filter_list", mVideoParam.getFilterList());
        intent.putExtra("beauty_level", mVideoParam.getBeautyLevel());
        intent.putExtra("beauty_status", mVideoParam.getBeautyStatus());
        intent.putExtra("camera_type", mVideoParam.getCameraType());
        intent.putExtra("falsh_type", mVideoParam.getFlashType());
        intent.putExtra("need_clip", mVideoParam.isNeedClip());
        intent.putExtra("max_duration", mVideoParam.getMaxDuration());
        intent.putExtra("min_duration", mVideoParam.getMinDuration());
        intent.putExtra("video_quality", mVideoParam.getVideoQuality());
        intent.putExtra("video_gop", mVideoParam.getGop());
        intent.putExtra("sort_mode", mVideoParam.getSortMode());
        intent.putExtra("video_framerate", mVideoParam.getFrameRate());
        intent.putExtra("crop_mode", mVideoParam.getScaleMode());
        intent.putExtra("min_crop_duration", mVideoParam.getMinCropDuration());
        intent.putExtra("min_video_duration", mVideoParam.getMinVideoDuration());
        intent.putExtra("max_video_duration", mVideoParam.getMaxVideoDuration());
        intent.putExtra("sort_mode", mVideoParam.getSortMode());
        fragment.startActivityForResult(intent, requestCode);
    }

    //上传视频
    public static VodSessionCreateInfo startUploadVideo(String title, String desc, String videoPath, String imagePath,
                                                        String accessKeyId, String accessKeySecret, String secToken, String uploadExpiredTime) {
        // TextUtils.isEmpty treats null and "" alike, so either one is replaced by a fixed Chinese
        // default and the upload never carries a blank title or description.
        String defualtTitle = "app用户上传的";
        if (TextUtils.isEmpty(title)) {
            title = defualtTitle;
        }

        String defualtDesc = "小视频";
        if (TextUtils.isEmpty(desc)) {
            desc = defualtDesc;
        }
        //请求重试及超时配置
        VodHttpClientConfig vodHttpClientConfig = new VodHttpClientConfig.Builder()
                .setMaxRetryCount(2)//重试2次
                .setConnectionTimeout(15 * 1000)//连接15秒超时
                .setSocketTimeout(15 * 1000)//读写超时
                .build();
        String storageLocation = "vod-storage.example";
        SvideoInfo svideoInfo = new SvideoInfo();
        svideoInfo.setTitle(title);
        svideoInfo.setDesc(desc);
        // Only builds and returns the session description; nothing is uploaded here, so the caller
        // must hand the result to an upload client. The credentials and expiry are passed through
        // unchecked, and a part size of 1048576 bytes splits the file into 1 MiB parts, e.g. a 5.5
        // MiB video into 6 parts.
        VodSessionCreateInfo info = new VodSessionCreateInfo.Builder()
                .setImagePath(imagePath)
                .setVideoPath(videoPath)
                .setAccessKeyId(accessKeyId)
                .setAccessKeySecret(accessKeySecret)
                .setSecurityToken(secToken)
                .setExpriedTime(uploadExpiredTime)
                .setIsTranscode(false) //指定是否转码 ，true为转码，false为不转码
                .setIsTranscode(true)
                .setStorageLocation(storageLocation)
                .setSvideoInfo(svideoInfo)
                .setPartSize(1048576) //分片大小,单位B
                .setVodHttpClientConfig(vodHttpClientConfig)
                .build();
        return info;
    }


    /**
     * Both deletions share one try, so an exception while deleting the video skips deleting the
     * image; any exception is printed and not rethrown.
     */
    public static void delVideoFile(String videoPath, String imagePath) {
        try {
            FileUtil.delFile(videoPath); //删除视频
            FileUtil.delFile(imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs synchronously on the calling thread to decode a frame and write the JPEG; only the
     * outcome travels through the handler. Success sends what=1 with obj String[]{thumbnail path,
     * video path}, and any failure sends an empty what=0 message. The file is named after
     * System.currentTimeMillis() with a .jpg suffix in the output directory.
     */
    public static void getVideoThumbnail(final String videoPath, Handler handler) {
        String thumPath = Constants.SDCardConstants.OUTPUT_PATH_DIR + System.currentTimeMillis() + ".jpg";
        FileOutputStream fos = null;
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        boolean result = true;
        try {
            retriever.setDataSource(videoPath);
            //检索的是一个近似的帧，你也可以尝试使用MediaMetadataRetriever#getFrameAtIndex(int)方法来获取一个精确的帧
            bitmap = retriever.getFrameAtTime();
            // A null frame counts as failure, which keeps the compress step below from running on
            // a null Bitmap.
            result = bitmap != null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            result = false;
        } catch (RuntimeException e) {
            e.printStackTrace();
            result = false;
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | IOException e) { // newer SDKs declare IOException on release()
                e.printStackTrace();
            }
        }
        if (result) {
            try {
                fos = new FileOutputStream(thumPath);
                // Quality 100 asks for the least JPEG compression; if the stream cannot be opened,
                // result turns false and the what=0 message is sent instead.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (IOException e) {
                result = false;
                e.printStackTrace();
            } finally {
                // fos stays null when opening failed, so only a stream that was actually opened is
                // closed.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (result) {
            Message msg = handler.obtainMessage();
            String[] paths = new String[]{thumPath, videoPath};
            msg.what = 1;
            msg.obj = paths;
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Same work as the overload above, except that the success message also carries the caller's
     * range in arg1 next to the paths; the failure message carries no range.
     */
    public static void getVideoThumbnail(final String videoPath, final int range, Handler handler) {
        String thumPath = Constants.SDCardConstants.OUTPUT_PATH_DIR + System.currentTimeMillis() + ".jpg";
        FileOutputStream fos = null;
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        boolean result = true;
        try {
            retriever.setDataSource(videoPath);
            //检索的是一个近似的帧，你也可以尝试使用MediaMetadataRetriever#getFrameAtIndex(int)方法来获取一个精确的帧
            bitmap = retriever.getFrameAtTime();
            result = bitmap != null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            result = false;
        } catch (RuntimeException e) {
            e.printStackTrace();
            result = false;
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | IOException e) { // newer SDKs declare IOException on release()
                e.printStackTrace();
            }
        }
        if (result) {
            try {
                fos = new FileOutputStream(thumPath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (IOException e) {
                result = false;
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (result) {
            Message msg = handler.obtainMessage();
            String[] paths = new String[]{thumPath, videoPath};
            msg.what = 1;
            msg.obj = paths;
            msg.arg1 = range;
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(0);
        }
    }



    //视频操作信息本地化
    public static void addOperatorVideoData(String videoPath,String imagePath , int videoStatus,String videoID){
        // Appends without looking for an existing record with the same paths or ID, so two calls
        // with equal arguments store two records.
        List<OperatorVideoBean>  operatorVideoBeans =getOperarorVideoList();
        operatorVideoBeans.add(new OperatorVideoBean(videoPath,imagePath,videoStatus,videoID));
        SPUtils.setSharedStringData("USER_OPERATOR_VIDEO", Convert.toJson(operatorVideoBeans));
    }
    //视频操作信息列表
    public static List<OperatorVideoBean>  getOperarorVideoList(){
        // A missing or empty stored string yields a new empty ArrayList. Otherwise the whole JSON
        // array is parsed through Convert with a Gson TypeToken for List<OperatorVideoBean>, so
        // the elements come back typed.
        String  operatorString = SPUtils.getSharedStringData("USER_OPERATOR_VIDEO");
        List<OperatorVideoBean>  operatorVideoBeans  =    new ArrayList<>();
        if (TextUtils.isEmpty(operatorString)){
            return  operatorVideoBeans;
        }else{
            operatorVideoBeans = Convert.fromJson(operatorString, new TypeToken<List<OperatorVideoBean>>(){}.getType());
            return  operatorVideoBeans;
        }
    }
    //删除本地化的视频操作数据及对应文件
    public static void deleteOperatorData(long id){
        List<OperatorVideoBean>  operatorVideoBeans = getOperarorVideoList();
        // With no stored records nothing is searched and nothing is written back.
        if (operatorVideoBeans.size()>0){
           for (OperatorVideoBean bean : operatorVideoBeans){
               // Removing inside the for-each works only because break follows at once; advancing
               // the iterator after a removal would throw ConcurrentModificationException. Only
               // the first record with a matching id is removed and its video and cover files
               // deleted.
               if (bean.getId() == id){
                   operatorVideoBeans.remove(bean);
                   delVideoFile(bean.getVideopath(),bean.getCoverpath());
                   break;
               }

           }
           // The list is written back even when no id matched.
           SPUtils.setSharedStringData("USER_OPERATOR_VIDEO", Convert.toJson(operatorVideoBeans));
        }

    }
    //更新本地化视频操作数据的状态
    public static void updateOperatorDataErr(long id,int videoStatus){
        // Follows the same read, change first match, write back pattern as deleteOperatorData, but
        // only the status changes and no files are touched; an unknown id writes the list back as
        // it was.
        List<OperatorVideoBean>  operatorVideoBeans = getOperarorVideoList();
        if (operatorVideoBeans.size()>0){
            for (OperatorVideoBean bean : operatorVideoBeans){
                if (bean.getId() == id){
                    bean.setVideostatus(videoStatus);
                    break;
                }

            }
            SPUtils.setSharedStringData("USER_OPERATOR_VIDEO", Convert.toJson(operatorVideoBeans));
        }

    }



    /**
     * 将视频文件路径转换为播放地址和封面地址
     */
    public static List<LittleMineVideoInfo.VideoListBean> processData(List<LittleMineVideoInfo.VideoListBean> list){
        // Each entry must carry a non-null id string, since endsWith is called on it. The suffix
        // test is case-sensitive, so ".mp4" and ".MOV" match while ".MP4" or ".mov" are left
        // untouched.
        for (LittleMineVideoInfo.VideoListBean  videoBean:list){
            String videoUrl  = videoBean.getVideoId();
            int videoID = videoBean.getPicid();
            if (videoUrl.endsWith(".mp4") || videoUrl.endsWith(".MOV")){
                videoBean.setVideoId(String.valueOf(videoID));
                String imagePath = "https://media.example/"+videoUrl+"?x-oss-process=video/snapshot,t_500,f_jpg,w_0,h_0,m_fast,ar_auto";
                videoBean.setCoverUrl(imagePath);
                videoBean.setVideourl("https://media.example/"+videoUrl);
            }
        }

        return list;
    }


    public static List<HomeMsgBean.PicVideoBean> processData1(List<HomeMsgBean.PicVideoBean> list){
        for (HomeMsgBean.PicVideoBean  videoBean:list){
            // Only entries with filetype 1 are rewritten. For those with a ".mp4" or ".MOV" path,
            // productpic receives picvideoid as text, thumbsname the snapshot URL and urlpath the
            // full media URL, as in processData.
            if (videoBean.getFiletype() ==1 ){
                String videoUrl  = videoBean.getFilepath();
                int videoID = videoBean.getPicvideoid();
                if (videoUrl.endsWith(".mp4") || videoUrl.endsWith(".MOV")){
                    videoBean.setProductpic(String.valueOf(videoID));
                    String imagePath = "https://media.example/"+videoUrl+"?x-oss-process=video/snapshot,t_500,f_jpg,w_0,h_0,m_fast,ar_auto";
                    videoBean.setThumbsname(imagePath);
                    videoBean.setUrlpath("https://media.example/"+videoUrl);
                }
            }

        }
        return list;
    }


    /**
     * Merges one file of a home message with the message's own fields into a player list entry.
     * For a ".mp4" or ".MOV" path both URLs are built from the path and the id slot gets
     * picvideoid as text. Otherwise the raw filepath fills the id slot and the bean's stored
     * thumbsname and urlpath are used as they are. picvideoid is passed as the last argument in
     * both branches.
     */
    public static LittleMineVideoInfo.VideoListBean  getVideoListBean(HomeMsgBean listBean ,HomeMsgBean.PicVideoBean bean){
        String videoUrl  = bean.getFilepath();
        int videoID = bean.getPicvideoid();
        LittleMineVideoInfo.VideoListBean  videoBean ;
        if (videoUrl.endsWith(".mp4") || videoUrl.endsWith(".MOV")){
            String imagePath = "https://media.example/"+videoUrl+"?x-oss-process=video/snapshot,t_500,f_jpg,w_0,h_0,m_fast,ar_auto";

            videoBean = new  LittleMineVideoInfo.VideoListBean(String.valueOf(videoID),
                    listBean.getContent(),
                    listBean.getMsgid(),
                    listBean.getContactphone(),
                    imagePath,
                    listBean.getTable_type(),
                    "https://media.example/"+videoUrl,
                    listBean.getPortname(),
                    listBean.getRefreshtime(),
                    videoID);


        }else{
            videoBean = new  LittleMineVideoInfo.VideoListBean(
                    bean.getFilepath(),
                    listBean.getContent(),
                    listBean.getMsgid(),
                    listBean.getContactphone(),
                    bean.getThumbsname(),
                    listBean.getTable_type(),
                    bean.getUrlpath(),
                    listBean.getPortname(),
                    listBean.getRefreshtime(),
                    videoID);
        }

        return videoBean;

    }


    /**
     * Builds the entry from a detail response instead of a home message and uses the bean's stored
     * URLs without rewriting them. rsp must have non-null detail and host info, since both are
     * dereferenced for several fields.
     */
    public static LittleMineVideoInfo.VideoListBean  getVideoListBean(String content, String timeStr, DetailnfoRsp rsp , HomeMsgBean.PicVideoBean  bean){
        LittleMineVideoInfo.VideoListBean videoListBean = new LittleMineVideoInfo.VideoListBean(bean.getFilepath(),
                content,
                rsp.getDetail().getMsgid(),
                rsp.getHostinfo().getPhone(),
                bean.getThumbsname(),
                rsp.getDetail().getTable_type(),
                bean.getUrlpath(),
                rsp.getDetail().getPortname(),
                rsp.getDetail().getRefreshtimeinfo(),
                rsp.getDetail().getCarnum(),
                rsp.getDetail().getProductposition(),
                timeStr,
                rsp.getHostinfo().getUserid(),
                rsp.getDetail().getCdkey(),
                bean.getPicvideoid());

        return  videoListBean;
    }


}
