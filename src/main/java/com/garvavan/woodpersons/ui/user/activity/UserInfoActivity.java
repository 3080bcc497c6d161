/*
 * Shows the logged-in user's profile, refetching it from the server each time the screen resumes,
 * and lets the user open the edit, VIP and score screens or replace the avatar. onResume calls
 * getData, which fetches with the stored token and passes the bean to showUserData; that method
 * caches it in mUserBean. jumpNextPage reads this cache, so most rows ignore clicks until a fetch
 * has succeeded. The avatar path is showPop, then the picture selector with request code 188, then
 * onActivityResult, then uploadUserPic. A successful upload, or a RESULT_OK on the edit, VIP or
 * score request codes, sets isChang, which goBack returns to the caller as the "ischange" extra.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.app.MultipartHttpManager;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.UserBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baseapp.AppManager;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;
import com.garvavan.woodpersons.common.commonutils.ImageLoaderUtils;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.utils.GlideEngine;
import com.garvavan.woodpersons.utils.ServerResponseFunc;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.List;

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.rl_user_company)
    RelativeLayout rlUserCompany;
    @BindView(R.id.tv_user_companyname)
    TextView tvUserCompanyname;
    @BindView(R.id.rl_user_address)
    RelativeLayout rlUserAddress;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.rl_user_port)
    RelativeLayout rlUserPort;
    @BindView(R.id.tv_user_portname)
    TextView tvUserPortname;
    @BindView(R.id.btn_to_vip)
    Button btnToVip;
    @BindView(R.id.im_user_img)
    ImageView imUserImg;
    @BindView(R.id.im_user_vip)
    ImageView imUserVip;
    @BindView(R.id.rl_user_score)
    RelativeLayout rlUserScore;
    @BindView(R.id.rl_user_username)
    RelativeLayout rlUserUsername;
    @BindView(R.id.tv_user_username)
    TextView tvUserUsername;
    @BindView(R.id.rl_user_nickname)
    RelativeLayout rlUserNickname;
    @BindView(R.id.tv_user_nickname)
    TextView tvUserNickname;
    @BindView(R.id.rl_user_phone)
    RelativeLayout rlUserPhone;
    @BindView(R.id.rl_user_phone1)
    RelativeLayout rlUserPhone1;
    @BindView(R.id.rl_user_phone2)
    RelativeLayout rlUserPhone2;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_phone1)
    TextView tvUserPhone1;
    @BindView(R.id.tv_user_phone2)
    TextView tvUserPhone2;
    @BindView(R.id.tv_user_score)
    TextView tvUserScore;
    @BindView(R.id.tv_user_vipdate)
    TextView tvUserVipdate;
    @BindView(R.id.tv_user_content)
    TextView tvUserContent;

    /**
     * Passed to the album picker as its selection limit. onActivityResult only uploads the first
     * returned item whatever this value is.
     */
    private int maxSelectNum = 1;
    /**
     * The popup currently built by showPop. closePopupWindow dismisses it and resets it to null;
     * the next showPop replaces it.
     */
    private PopupWindow pop;
    /**
     * Last bean passed to showUserData. It stays null until the first successful fetch, and
     * jumpNextPage uses that to decide which clicks to ignore.
     */
    private UserBean mUserBean;
    /**
     * Request codes checked in onActivityResult. The picture selector uses the literal 188 instead
     * of a field.
     */
    private static int USER_INFO_REQUESTCODE=2105;
    private static int REQUESTCODE_VIP=265;
    private static int REQUESTCODE_SCORE=267;

    /**
     * Becomes true once any edit, VIP or score screen returns RESULT_OK, or an avatar upload
     * succeeds. It never goes back to false. goBack returns it as the "ischange" extra.
     */
    private boolean isChang=false;

    /**
     * 全局跳转
     */
    public static void setFragmentAction(Fragment fragment, int requestCode) {
        // Started for a result, so the fragment receives the RESULT_OK intent and its "ischange"
        // flag that goBack sets.
        fragment.startActivityForResult(new Intent(fragment.getContext(), UserInfoActivity.class),requestCode);
    }
    public static void setAction(Context context) {
        // Started with plain startActivity, so the result intent that goBack sets never reaches
        // the caller.
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initTitle();
    }

    private void initTitle() {
        ntb.setTitleText("个人中心-详细信息");
        ntb.setRightImagVisibility(true);
        ntb.setRightImagSrc(R.drawable.ic_home_black_white);
        ntb.setTvLeftVisiable(true);
        // The title-bar back arrow shares goBack with the hardware back key, so both clear the
        // cache and return the same result.
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        ntb.setOnRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike back, this path finishes without going through goBack. The picker cache
                // is not cleared and no result intent is set.
                AppManager.getAppManager().returnToActivity(MainActivity.class);
                finish();
            }
        });

    }

    private void getData() {
        String mToken = LoginManager.getUserToken();
        // The token comes from LoginManager on every call. The raw response is mapped through
        // ServerResponseFunc, and onErrorResumeNext hands failures to HttpResponseFunc. On success
        // _onNext fills the views; on error a centred toast appears and the previously shown data
        // and mUserBean stay as they were.
        HttpManager.getInstance().getUserApi().getUserDetail(mToken)
                .map(new ServerResponseFunc<UserBean>())
                .onErrorResumeNext(new HttpResponseFunc<UserBean>())
                .compose(RxSchedulers.<UserBean>io_main())
                .subscribe(new RxSubscribers<UserBean>(mContext, false) {
                    @Override
                    protected void _onNext(UserBean userBean) {
                        showUserData(userBean);
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        ToastUtils.showInCenter(mContext, e.getDisplayMessage());
                    }
                });
    }

    /**
     * 显示数据
     */
    private void showUserData(UserBean userBean) {
        // A null bean returns early, so neither the views nor mUserBean change.
        if (userBean == null)
            return;
        mUserBean=userBean;
        ImageLoaderUtils.displayRound(mContext, imUserImg, userBean.getUserpic());
        // The VIP flag picks both the badge icon and the date row. Non-VIP users see the fixed
        // "未开通" text instead of an expiry date.
        if(userBean.getIsvip()){
            imUserVip.setImageResource(R.drawable.ic_user_vip);
            tvUserVipdate.setText(userBean.getExpdate());
        }else{
            tvUserVipdate.setText("未开通");
            imUserVip.setImageResource(R.drawable.ic_user_vip_un);
        }
        // Concatenating "" makes a String, so setText shows the number as text. Called with a bare
        // int, setText would treat it as a resource id.
        tvUserScore.setText(userBean.getScore()+"");
        tvUserUsername.setText(userBean.getUsernameEdit());
        tvUserNickname.setText(userBean.getNickname());
        tvUserPhone.setText(userBean.getPhone());
        tvUserPhone1.setText(userBean.getPhone1());
        tvUserPhone2.setText(userBean.getPhone2());
        // An empty company name leaves whatever text the view already holds. The other fields
        // below are written even when empty or null.
        if(!TextUtils.isEmpty(userBean.getCompanyname()))
        tvUserCompanyname.setText(userBean.getCompanyname());
        tvUserAddress.setText(userBean.getCompanyaddress());
        tvUserPortname.setText(userBean.getPortname());
        tvUserContent.setText(userBean.getMainbusiness());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here means values changed on the edit, VIP or score screens appear on return,
        // whatever result code those screens sent.
        getData();
    }

    /**
     * 显示弹窗
     */
    private void showPop() {

        View bottomView = View.inflate(mContext, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        // Full width, height wrapped to the album/camera/cancel sheet, which showAtLocation later
        // pins to the bottom of the decor view.
        pop = new PopupWindow(bottomView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // The transparent background, together with outside-touchable and focusable, lets a tap
        // outside the sheet or the back key dismiss it.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // Dims the whole activity window to 0.8 while the sheet is open. The dismiss listener
        // restores 1.0 however the popup closes, by a button or an outside tap.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = .8f;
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
        //在窗口底部显示弹窗
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        //设置控件监听
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every branch falls through to closePopupWindow after the switch. Cancel does
                // nothing else, and both picker launches return through request code 188.
                switch (v.getId()) {
                    case R.id.tv_album:
                        // Gallery picker with compression on at quality 80. Images under 10 KB are
                        // left uncompressed, so onActivityResult must handle items that were not
                        // compressed.
                        PictureSelector.create(mActivity)
                                .openGallery(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                .theme(R.style.picture_default_style)
                                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量

                                .imageSpanCount(4)// 每行显示个数 int

                                .selectionMode(2)// 选择模式

                                .isSingleDirectReturn(false)// 单选模式下是否直接返回
                                .previewImage(false)// 是否可预览图片 true or false
                                .previewVideo(false)// 是否可预览视频 true or false
                                .enablePreviewAudio(true) // 是否可播放音频 true or false
                                .isCamera(false)// 是否显示拍照按钮 true or false
                                .isZoomAnim(true)// 图片列表点击 缩放效果

                                .enableCrop(false)// 裁剪

                                .compress(true)// 是否压缩 true or false
                                .compressQuality(80)// 压缩质量
                                .synOrAsy(true)//同步true或异步false 压缩
                                .minimumCompressSize(10)// 小于10kb的图片不压缩
                                .forResult(188);
                        break;
                    case R.id.tv_camera:
                        // The camera path only sets compression and the image engine. Its result
                        // also arrives as a list under request code 188.
                        PictureSelector.create(mActivity)
                                .openCamera(PictureMimeType.ofImage())
                                .theme(R.style.picture_default_style)
                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项

                                .compress(true)// 是否压缩 true or false
                                .forResult(188);
                        break;
                    case R.id.tv_cancel:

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
     * 关闭PopupWindow
     */
    public void closePopupWindow() {
        // Checking isShowing makes repeated calls harmless. Clearing the field afterwards means
        // showPop always builds a fresh popup.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    @OnClick({R.id.rl_user_img, R.id.rl_user_score, R.id.rl_user_username, R.id.rl_user_nickname, R.id.rl_user_phone,
            R.id.rl_user_phone1, R.id.rl_user_phone2, R.id.rl_user_company, R.id.tv_user_content,
            R.id.rl_user_address, R.id.rl_user_port, R.id.btn_to_vip})
    public void jumpNextPage(View view) {
        // Until a fetch has filled mUserBean, only the VIP, avatar, score and phone rows respond,
        // because the other branches read fields of mUserBean. Example: tapping the nickname row
        // before the first fetch returns here without doing anything.
        if (mUserBean == null && view.getId() != R.id.btn_to_vip && view.getId() != R.id.rl_user_img
                && view.getId() != R.id.rl_user_score && view.getId() != R.id.rl_user_phone)
            return;
        switch (view.getId()) {
            case R.id.btn_to_vip:
                // Each launch runs only when isFastClick returns false, which keeps a double tap
                // from opening the same screen twice.
                if (!FastClickUtil.isFastClick())
                    VipUserActivity.setAction(mActivity,REQUESTCODE_VIP);
                break;
            case R.id.rl_user_img:
                showPop();
                break;
            case R.id.rl_user_score:
                if (!FastClickUtil.isFastClick())
                   UserScoreActivity.setAction(mActivity,REQUESTCODE_SCORE);
                break;
            case R.id.rl_user_username:
                if (!FastClickUtil.isFastClick())
                    UserEditActivity.setAction(mContext, "个人中心-修改用户名", "username", mUserBean.getUsernameEdit(),USER_INFO_REQUESTCODE);
                break;
            case R.id.rl_user_nickname:
                if (!FastClickUtil.isFastClick())
                    UserEditActivity.setAction(mContext, "个人中心-修改昵称", "nickname", mUserBean.getNickname(),USER_INFO_REQUESTCODE);
                break;
            case R.id.rl_user_phone:
                // The main phone row only calls isFastClick and opens no screen.
                FastClickUtil.isFastClick();
                break;
            case R.id.rl_user_phone1:
                if (!FastClickUtil.isFastClick())
                    UserEditActivity.setAction(mContext, "个人中心-修改phone1", "phone1", mUserBean.getPhone1(),USER_INFO_REQUESTCODE);
                break;
            case R.id.rl_user_phone2:
                if (!FastClickUtil.isFastClick())
                    UserEditActivity.setAction(mContext, "个人中心-修改phone2", "phone2", mUserBean.getPhone2(),USER_INFO_REQUESTCODE);
                break;
            case R.id.rl_user_company:
                if (!FastClickUtil.isFastClick())
                    UserEditActivity.setAction(mContext, "个人中心-修改公司名", "companyname", mUserBean.getCompanyname(),USER_INFO_REQUESTCODE);
                break;
            case R.id.tv_user_content:
                if (!FastClickUtil.isFastClick())
                    UserEditActivity.setAction(mContext, 3, "个人中心-修改", "mainbusiness", mUserBean.getMainbusiness(),USER_INFO_REQUESTCODE);
                break;
            case R.id.rl_user_address:
                // The address row is bound to the click handler but does nothing.
                break;
            case R.id.rl_user_port:
                if (!FastClickUtil.isFastClick())
                    UserEditActivity.setAction(mContext, "个人中心-修改", "portid", mUserBean.getPortname(), mUserBean.getPortid(),USER_INFO_REQUESTCODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are handled only on RESULT_OK, so cancelling the picker or camera leaves
        // the avatar unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Logs each returned path variant. Only the first item is used below.
                for (LocalMedia media : selectList) {
                    Log.i(TAG, "压缩---->" + media.getCompressPath());
                    Log.i(TAG, "原图---->" + media.getPath());
                    Log.i(TAG, "裁剪---->" + media.getCutPath());
                    Log.i(TAG, "Android Q 特有Path---->" + media.getAndroidQToPath());
                }
                // 已压缩时取压缩路径，否则取原图路径
                if(selectList!=null&&selectList.size()>0){
                    // Prefers the compressed file and falls back to the original path. Example: a
                    // 5 KB image under the 10 KB threshold comes back uncompressed, so its
                    // original path is uploaded.
                    String path=selectList.get(0).isCompressed()?selectList.get(0).getCompressPath():selectList.get(0).getPath();
                    uploadUserPic(path);

                }
            }
        }

        // The three request codes below only set isChang on RESULT_OK. The shown data itself is
        // refreshed by onResume.
        if(requestCode==USER_INFO_REQUESTCODE&&resultCode==RESULT_OK){
            isChang=true;
        }

        if(requestCode==REQUESTCODE_VIP&&resultCode==RESULT_OK){
            isChang=true;
        }

        if(requestCode==REQUESTCODE_SCORE&&resultCode==RESULT_OK){
            isChang=true;
        }

    }

    /**
     * 上传头像
     */
    private void uploadUserPic(String mPath) {
        // An empty path shows a failure toast and skips the network call.
        if (TextUtils.isEmpty(mPath)) {
            ToastUtils.showInCenter(mContext, "图片上传失败");
            return;
        }
        MultipartHttpManager.uploadUserPic(mPath)
                .subscribe(new RxSubscribers<ResultBean<String>>(mContext, false) {
                    @Override
                    protected void _onNext(ResultBean<String> resultBean) {
                        Log.e(TAG, "_onNext: " + resultBean.isResult());
                        // Only a true result marks the profile as changed and shows the avatar
                        // from the URL in the response data. A false result shows nothing to the
                        // user.
                        if (resultBean.isResult()) {
                            isChang=true;
                            ImageLoaderUtils.displayRound(mContext, imUserImg, resultBean.getData());
                        }
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        ToastUtils.showInCenter(mContext, e.getDisplayMessage());
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Routing the hardware back key through goBack makes it clear the cache and return the
        // flag, just like the title-bar arrow.
        goBack();
    }

    private void goBack(){
        // 清理图片选择器产生的缓存文件
        PictureFileUtils.deleteAllCacheDirFile(this);
        Intent intent = new Intent();
        intent.putExtra("ischange", isChang);
        // Always reports RESULT_OK. Callers must read the "ischange" extra to know whether
        // anything changed.
        setResult(RESULT_OK, intent);
        finish();
    }

}
