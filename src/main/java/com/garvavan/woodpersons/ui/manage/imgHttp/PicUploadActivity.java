/*
 * Captures photos with the OCR SDK's camera screen, runs text recognition on each one, and pulls
 * 8-digit wagon numbers out of the recognised lines. The flow runs getPic, then onActivityResult,
 * then RecognizeService, then resultProcess, which builds a CroPicBean for picAdapter.
 * showParseResult then mirrors picAdapter's list into resultAdapter, where each number can be
 * edited or new ones appended. The same CroPicBean objects are held by both adapters, so edits in
 * the grid are what pubLishData later reads. currentNum names the camera output file, so it must
 * not change between launching the camera and handling its result. hasGotToken gates the camera.
 */
package com.garvavan.woodpersons.ui.manage.imgHttp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.CroBean;
import com.garvavan.woodpersons.bean.CroPicBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.commonutils.FormatUtil;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.common.compressorutils.FileUtil;
import com.garvavan.woodpersons.dialog.ListDialogFragment;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.ui.publish.adapter.FullyGridLayoutManager;
import com.garvavan.woodpersons.utils.Convert;
import com.garvavan.woodpersons.utils.GlideEngine;
import com.garvavan.woodpersons.utils.MyUtils;
import com.garvavan.woodpersons.utils.RecognizeService;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/***************图片识别车皮************************/
public class PicUploadActivity extends BaseActivity<ImpOcrPresenter, ImpOcrModel> implements ImpOcrContract.View {
    /**
     * Bound by ButterKnife to views in the layout that getLayoutId returns.
     */
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.rcyPicView)
    RecyclerView rcyPicView;
    @BindView(R.id.ll_ocr_port)
    LinearLayout ll_ocr_port;
    @BindView(R.id.ll_ocr_position)
    LinearLayout ll_ocr_position;
    @BindView(R.id.tv_ocr_port)
    TextView tv_ocr_port;
    @BindView(R.id.tv_ocr_position)
    TextView tv_ocr_position;
    @BindView(R.id.irc_pic_result)
    IRecyclerView irc_pic_result;
    /**
     * One builder reused for every dialog that alertText shows; each call overwrites its title and
     * message.
     */
    private AlertDialog.Builder alertDialog;
    /**
     * Set only by the token callback in initAccessToken; checkTokenStatus blocks the camera until
     * it is true.
     */
    private boolean hasGotToken = false;

    /**
     * Unloading positions for portid, filled by returnPositionListResult and handed to the
     * position picker dialog; it stays empty until the request returns.
     */
    private List<WoodBase.PositionBean> positionBeanList = new ArrayList<>();

    /**
     * Index of the next camera output file and the id given to the next recognised picture; it is
     * only ever incremented, so ids stay unique after deletions.
     */
    private int currentNum = 0;
    /**
     * Request code that links getPic's startActivityForResult to the check in onActivityResult.
     */
    private static final int REQUEST_CODE_ACCURATE_BASIC = 107;
    private ImageSelAdapter picAdapter;//图片
    /**
     * Shows one row per picture, each with its grid of wagon entries; its items are the same
     * objects picAdapter holds.
     */
    private CommonRecycleViewAdapter<CroPicBean> resultAdapter;

    /**
     * Column count of each picture's wagon grid, also used to decide which divider lines an item
     * shows.
     */
    private int showColumn = 4; //显示4列
    /**
     * Passed to picAdapter as its picture limit.
     */
    private int selectMax = 1;    //最多1张

    private List<CroPicBean.WagonsWords> carnumList=new ArrayList<>();


    /**
     * Fixed port; its id drives the position request and the upload, and portname is only
     * displayed.
     */
    private int portid = 1;//港口id
    private String portname = "满洲里";//港口名称
    /**
     * 0 means no position chosen yet, which verifyData rejects.
     */
    private int spotpositionid = 0;//取选中的位置
    private String positionstr = "";

    /**
     * Static launcher that starts this screen from any Context.
     */
    public static void setAction(Context mContext) {
        mContext.startActivity(new Intent(mContext, PicUploadActivity.class));
    }

    /**
     * Hands this view and the model to the presenter so its request callbacks reach the return
     * methods below.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }

    /**
     * Setup order matters: the title, the port label and the token request come first, then
     * resultAdapter is built before picAdapter, whose callbacks call showParseResult, which uses
     * both adapters. Finally the positions for portid are requested.
     */
    @Override
    public void initView() {
        alertDialog = new AlertDialog.Builder(this);
        initTitle();

        tv_ocr_port.setText(portname);
        // Starts the token request early, because getPic refuses to open the camera until it
        // succeeds.
        initAccessToken();
        initResultAdapter();
        initPicWidget();

        /*****请求获取港口下得卸车位置************/
        mPresenter.getPositionListRequest(portid);
    }


    /**
     * Sets up the title bar with the right-side image hidden; the back arrow just closes the
     * screen.
     */
    private void initTitle() {
        ntb.setTitleText("图片识别");
        ntb.setRightImagVisibility(false);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Handles both click targets: the position row opens a picker, and the commit button validates
     * and uploads.
     */
    @OnClick({R.id.ll_ocr_position, R.id.btn_pic_commit})
    public void publish(View view) {
        switch (view.getId()) {
            //地点
            case R.id.ll_ocr_position:
                // Opens a bottom picker over positionBeanList; if the position request has not
                // returned yet, the list is empty.
                ListDialogFragment.init()
                        .setDatas("选择位置", 2, positionBeanList)
                        .setOnClickListener(new ListDialogFragment.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, Object item, int position) {
                                // Stores the chosen position's id for the upload and shows its
                                // name; picking again overwrites the earlier choice.
                                WoodBase.PositionBean portBean = (WoodBase.PositionBean) item;
                                Log.e(TAG, "onItemClick: " + portBean.getPositionname());
                                spotpositionid = portBean.getSpotpositionid();
                                positionstr = portBean.getPositionname();
                                tv_ocr_position.setText(positionstr);
                            }
                        })
                        .show(getSupportFragmentManager(), Gravity.BOTTOM);
                break;
            // Logs the current result rows, then uploads only when verifyData passes.
            case R.id.btn_pic_commit:
                List<CroPicBean> allList =  resultAdapter.getAll();
                Log.e(TAG, "publish: "+allList.size() );
                Log.e(TAG, "publish: "+allList.toString() );
                /**********验证数据是否完整*******/
                if (verifyData()) {
                    pubLishData();
                }
                break;
        }
    }

    /**
     * Joins every editable entry (type 1 with non-empty text) across all pictures into a
     * comma-separated string, then sends it with the photo files to the presenter. Empty entries
     * are skipped. One entry whose length is not 8 aborts the whole upload with a toast. Only the
     * length is checked here, so an edited entry of 8 non-digits still passes.
     */
    public void pubLishData() {
        List<CroPicBean.WagonsWords> checkNumList=new ArrayList<>();//选中得车号
        String carnum = "";
        List<CroPicBean> allList =  resultAdapter.getAll();
        for (CroPicBean croBean : allList) {
            if(croBean.getWagonsList() != null && croBean.getWagonsList().size() > 0){
                for (CroPicBean.WagonsWords wagonsWords : croBean.getWagonsList()) {
                    // Items of other types, such as the trailing tile that showParseResult adds,
                    // are never sent.
                    if(wagonsWords.getType() == 1 && !TextUtils.isEmpty(wagonsWords.getWagon())){
                        String cnum = wagonsWords.getWagon();
                        if(cnum.length() == 8){
                            carnum+=","+cnum;
                            checkNumList.add(wagonsWords);
                        }else{
                            ToastUtils.showInCenter(mContext,"有个车皮不足8位");
                            return;
                        }
                    }
                }
            }
        }
        Log.e(TAG, "pubLishData:33333333333333333333 ");
        // Reached when every picture yields no non-empty editable entry, so there is nothing to
        // send.
        if(TextUtils.isEmpty(carnum)){
            ToastUtils.showInCenter(mContext,"有效车皮为空");
            return;
        }
        // Each number was added with a leading comma, so the first character is dropped. For
        // example, ",12345678,87654321" becomes "12345678,87654321".
        carnum = carnum.substring(1);
        Log.e(TAG, "pubLishData: "+carnum );
        //图片上传
        Map<String, RequestBody> imgfiles = new HashMap();
        // Each picture becomes one image part. The map key closes the field name and appends a
        // filename attribute, so a receiver that wraps the key in quotes in the part header yields
        // a part named ocr_pic[] that carries the file's own name.
        if (picAdapter.getList().size() > 0) {
            for (int i = 0; i < picAdapter.getList().size(); i++) {
                File file = new File(picAdapter.getList().get(i).getPath());
                imgfiles.put("ocr_pic[]\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            }
        }
        // On success, returnAddOcrRecordResult closes the screen; failures arrive through
        // showErrorTip.
        mPresenter.addOcrRecordRequest(portid, spotpositionid, carnum,imgfiles);
    }


    /**
     * Requires at least one picture row and a chosen position. Wagon number checks happen later,
     * in pubLishData.
     */
    public boolean verifyData() {
        // resultAdapter is rebuilt from picAdapter in showParseResult, so its size equals the
        // number of pictures.
        if (resultAdapter.getSize() == 0) {
            ToastUtils.showInCenter(mContext, "请添加图片！");
            return false;
        }

        if (spotpositionid == 0) {
            ToastUtils.showInCenter(mContext, "请选择位置！");
            return false;
        }

        return true;
    }

    //初始化识别结果
    private void initResultAdapter() {
        final int height = MyUtils.getScreenWith()*2/3;
        // The outer adapter gives each picture a title and an inner grid adapter built straight
        // over that picture's wagon list. Edits and appends therefore change the same list that
        // picAdapter holds.
        resultAdapter = new CommonRecycleViewAdapter<CroPicBean>(mContext,R.layout.item_wagon_edit_main) {
            @Override
            public void convert(final ViewHolderHelper helper, final CroPicBean croPicBean) {
                helper.setText(R.id.tv_item_wagon_title,croPicBean.getTitle());
                IRecyclerView rcyResult =  helper.getView(R.id.irc_item_wagon_result);
                List<CroPicBean.WagonsWords> list=croPicBean.getWagonsList();
                // A new inner adapter is created on every bind over the current list, so its
                // contents always reflect the latest showParseResult.
                CommonRecycleViewAdapter<CroPicBean.WagonsWords> wordsAdapter = new CommonRecycleViewAdapter<CroPicBean.WagonsWords>(helper.getConvertView().getContext(),R.layout.item_wagon_edit,list) {
                    @Override
                    public void convert(ViewHolderHelper helperChild, final CroPicBean.WagonsWords result) {
                        final EditText etWagon = helperChild.getView(R.id.et_item_wagon);
                        TextView tvWagon = helperChild.getView(R.id.tv_item_wagon);

                        // Divider rule by column: the first and middle columns show only a right
                        // line, and the last column shows none. For example, with 4 columns
                        // position 7 gives 7 % 4 = 3, so that item has no right line.
                        if(helperChild.getCurrentPosition() % showColumn == 0){
                            helperChild.setVisible(R.id.view_line_left,false);
                            helperChild.setVisible(R.id.view_line_right,true);
                        }else if(helperChild.getCurrentPosition() % showColumn == showColumn - 1){
                            helperChild.setVisible(R.id.view_line_left,false);
                            helperChild.setVisible(R.id.view_line_right,false);
                        }else{
                            helperChild.setVisible(R.id.view_line_left,false);
                            helperChild.setVisible(R.id.view_line_right,true);
                        }

                        // Type 1 entries are editable numbers; every other type renders as a
                        // clickable text tile.
                        if(result.getType() == 1){
                            etWagon.setVisibility(View.VISIBLE);
                            tvWagon.setVisibility(View.GONE);
                            etWagon.clearFocus();
                            // Recycled views keep the watcher from their previous binding.
                            // Removing it before setText stops the old watcher from writing this
                            // text into another entry.
                            if(etWagon.getTag() instanceof TextWatcher){
                                etWagon.removeTextChangedListener((TextWatcher)etWagon.getTag());
                            }
                            // The text is set before the new watcher is attached, so binding
                            // itself does not trigger a write-back.
                            etWagon.setText(result.getWagon());

                            // Writes trimmed edits straight into the bound entry, which is what
                            // pubLishData reads at upload time.
                            SimpeTextWather watcher = new SimpeTextWather() {
                                @Override
                                public void afterTextChanged(Editable s) {
                                    String text = s.toString().trim();
                                    result.setWagon(text);
                                }
                            };

                            etWagon.addTextChangedListener(watcher);
                            // The tag keeps a reference to this watcher so the next binding of the
                            // view can remove it.
                            etWagon.setTag(watcher);
                        }else{
                            // Tile entry: tapping it adds a new editable entry for this picture.
                            etWagon.setVisibility(View.GONE);
                            tvWagon.setVisibility(View.VISIBLE);
                            tvWagon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Inserts at size - 1, just before the tile, so the tile stays
                                    // last. For example, [A, B, tile] becomes [A, B, new, tile].
                                    // showParseResult then recounts titles and sees no need for a
                                    // second tile.
                                    resultAdapter.get(helper.getCurrentPosition()).getWagonsList().add(croPicBean.getWagonsList().size()-1,new CroPicBean.WagonsWords(croPicBean.getPicid(),1));
                                    showParseResult();
                                }
                            });
                        }


                    }
                };
                rcyResult.setAdapter(wordsAdapter);
                // The second argument, 1, is the vertical orientation constant, so entries fill 4
                // columns and then wrap.
                rcyResult.setLayoutManager(new StaggeredGridLayoutManager(showColumn,1));
                wordsAdapter.openLoadAnimation(new ScaleInAnimation());

            }
        };
        irc_pic_result.setAdapter(resultAdapter);
        irc_pic_result.setLayoutManager(new LinearLayoutManager(mContext));
    }


    /**
     * An empty or null reply leaves the earlier list in place rather than clearing it.
     */
    @Override
    public void returnPositionListResult(List<WoodBase.PositionBean> result) {
        if (result != null && result.size() > 0) {
            positionBeanList.clear();
            positionBeanList.addAll(result);
        }
    }

    /**
     * Closes the screen only on a successful result; any other result leaves the screen as it is.
     */
    @Override
    public void returnAddOcrRecordResult(ResultBean result) {
        if(result!=null && result.isResult()){
            ToastUtils.showInCenter(mContext,"发布成功！");
            finish();
        }
    }


    @Override
    public void showLoading(String title) {
        startProgressDialog(title);
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(int code, String msg) {
        ToastUtils.showInCenter(mContext, msg);
    }


    /**
     * Feeds a fixed recognition JSON through resultProcess as if it came from the camera, creating
     * a picture entry for the current file index.
     */
    public void getData(){
        String t1="{\"log_id\": 7750263132368035507, \"direction\": 0, \"words_result_num\": 34, \"words_result\": [{\"words\": \"96652995-伊利托老南线-3三樟88138防腐13800000001\"}, {\"words\": \"96722590伊利托老南线三落33100/28/153-13800000002\"}, {\"words\": \"96722442-伊利托老南线-三落33100/13/150-13800000002\"}, {\"words\": \"94764297-伊利托老南线-三樟40厚38138-13800000003\"}, {\"words\": \"94441748-伊利托老南线三樟88*188/108*138/138138防腐-1380\"}, {\"words\": \"54383609-伊利托老南线三落38-13800000004\"}, {\"words\": \"92653880-伊利托老南线六落方示例商号甲\"}, {\"words\": \"96694492伊利托老南线四樟88防腐-13800000005\"}, {\"words\": \"96677794伊利托老南线-四樟防腐-13800000005\"}, {\"words\": \"96724240-伊利托老南线-四樟88防腐-13800000005\"}, {\"words\": \"94714292-伊利托老南线四樟88防腐-13800000005\"}, {\"words\": \"92664754-伊利托老南线-四樟打包防腐-13800000006\"}, {\"words\": \"92664317-伊利托老南线四樟打包板-13800000007\"}, {\"words\": \"29137114-伊利托老南线板材示例商号乙\"}, {\"words\": \"29172640-伊利托老南线板材示例商号乙\"}, {\"words\": \"29113644伊利托老南线板材示例商号乙\"}, {\"words\": \"29139672-伊利托老南线-板材示例商号乙\"}, {\"words\": \"52681657-伊利托老南线-三樟4*6-13800000008\"}, {\"words\": \"52405594-伊利托老南线-2.5落叶3868-13800000009\"}, {\"words\": \"52411097-伊利托老南线-2.5落叶38*68-13800000009\"}, {\"words\": \"52112638-伊利托老南线-2.7落叶140厚-13800000010\"}, {\"words\": \"52152063-伊利托老南线盖车-13800000011\"}, {\"words\": \"52125838-伊利托老南线盖车-13800000011\"}, {\"words\": \"52128105-伊利托老南线盖车-13800000011\"}, {\"words\": \"52818937-伊利托老南线-四樟防腐-13800000007\"}, {\"words\": \"96655899-伊利托老南线-三樟防需-13800000001\"}, {\"words\": \"94931797-伊利托老南线-三138138防腐-13800000001\"}, {\"words\": \"94992393-伊利托老南线-三樟88防腐-13800000001\"}, {\"words\": \"96636097-伊利托老南线-三18板-13800000001\"}, {\"words\": \"96618194伊利托老南线四88防腐-13800000001\"}, {\"words\": \"94852399伊利托老南线三防腐-13800000001\"}, {\"words\": \"54844295伊利托老南线四88防腐-13800000012\"}, {\"words\": \"42010827-伊利托老南线四88防腐-13800000006\"}, {\"words\": \"42014787-伊利托者南线-四106*106-138000000\"}]}";
        resultProcess(t1);
    }

    /**
     * Same as getData, but the JSON has an empty words_result array, so parseResult returns no
     * entries.
     */
    public void getData2(){
        String t2="{\"log_id\": 7750263132368035507, \"direction\": 0, \"words_result_num\": 34, \"words_result\": []}";
        resultProcess(t2);
    }

    //初始化选择图片
    private void initPicWidget() {
        // The picture grid shows 3 columns; tapping the add cell opens the camera through getPic.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        rcyPicView.setLayoutManager(manager);
        picAdapter = new ImageSelAdapter(mContext, new ImageSelAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                Log.e(TAG, "onAddPicClick: " + currentNum);
                getPic();
            }
        });
        // Passes the one-picture limit to the adapter.
        picAdapter.setSelectMax(selectMax);
        rcyPicView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new ImageSelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Tapping a picture opens a full-screen preview at that position, with cropping,
                // compression and zoom animation turned off.
                List<LocalMedia> selectList = picAdapter.getMediaList();
                Log.e("resultProcess", "onItemClick: "+selectList.get(0).getPath() );

                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);

                PictureSelector.create(PicUploadActivity.this)
                        .themeStyle(R.style.picture_default_style) // xml设置主题
                        .isNotPreviewDownload(false)// 预览图片长按是否可以下载
                        .enableCrop(false)// 是否裁剪
                        .compress(false)// 是否压缩
                        .previewImage(true)// 是否可预览图片
                        .scaleEnabled(false)// 裁剪是否可放大缩小图片
                        .isZoomAnim(false)// 图片列表点击 缩放效果
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                        .openExternalPreview(position, selectList);
            }

            // Removes the picture and rebuilds the result rows, so its row disappears and the
            // remaining titles renumber. For example, deleting the first of two pictures retitles
            // the other as the first.
            @Override
            public void onPicDelClick(int position, View v) {
                Log.e(TAG, "onPicDelClick: " + position);
                picAdapter.delItem(position);
                showParseResult();
            }
        });
    }

    /**
     * Requests an OCR token with the licence-based method; the callbacks may run off the UI
     * thread, which is why errors go through alertText.
     */
    private void initAccessToken() {

        // Success only flips hasGotToken; no token value is kept here.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                Log.e(TAG, "onResult:token received");
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                // The dialog is shown but hasGotToken stays false, so the camera stays blocked
                // until a later retry succeeds.
                alertText("licence方式获取token失败", error.getMessage());
            }
        }, getApplicationContext());

    }


    /**
     * Posts to the UI thread so the dialog can be shown from SDK callbacks. A null positive
     * listener just dismisses the dialog.
     */
    private void alertText(final String title, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }

    private void infoPopText(final String result) {
        alertText("", result);
    }

    /**
     * Opens the camera with an output path built from currentNum. onActivityResult rebuilds the
     * same path, so currentNum must not change in between.
     */
    public void getPic() {
        if (!checkTokenStatus()) {
            return;
        }
        // The "general" content type and outputFilePath are extras that CameraActivity reads.
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(getApplication(), currentNum).getAbsolutePath());
        intent.putExtra("contentType",
                "general");
        startActivityForResult(intent, REQUEST_CODE_ACCURATE_BASIC);

    }

    /**
     * Shows a long toast when the token is missing and returns the flag, so callers can simply
     * return.
     */
    private boolean checkTokenStatus() {
        if (!hasGotToken) {
            Toast.makeText(getApplicationContext(), "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        return hasGotToken;
    }

    /**
     * Retries the token request when the first permission is granted; the request code is not
     * checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initAccessToken();
        } else {
            Toast.makeText(getApplicationContext(),
                    "需要android.permission.READ_PHONE_STATE",
                    Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Runs recognition only for the camera request code and a RESULT_OK result; a cancelled
     * capture adds nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ACCURATE_BASIC && resultCode == Activity.RESULT_OK) {
            // Recognises the file written at the current index; the callback passes the raw JSON
            // reply on to resultProcess.
            RecognizeService.recAccurateBasic(this, FileUtil.getSaveFile(getApplicationContext(), currentNum).getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            Log.e(TAG, "onResult:result " + result);
                            resultProcess(result);
                        }
                    });
        }
    }

    /**
     * Turns one recognition reply into a new picture entry: the caches are cleared, then a bean is
     * built for the current file index, its wagon list is parsed, and it is added and redisplayed.
     */
    private void resultProcess(final String result) {
        try {
            // Cache clearing errors are only logged, so they never stop the picture being added.
            Glide.get(mContext).clearMemory();//清除内存缓存

            PictureFileUtils.deleteAllCacheDirFile(getApplicationContext());//删除选择图片的缓存
        }catch (Exception e){
            Log.e(TAG, "resultProcess: 清除缓存出错："+e.getMessage() );
        }
        // The id and path are taken before the increment, so this picture keeps index N while the
        // next capture writes file N+1.
        String path = FileUtil.getSaveFile(getApplicationContext(), currentNum).getAbsolutePath();
        final int picId=currentNum;
        Log.e(TAG, "resultProcess:saveFile.getAbsolutePath() " + path);
        CroPicBean picBean = new CroPicBean(picId, path);
        currentNum++;

        // A reply that fails to parse yields an empty list, not an exception, so the picture is
        // still added.
        picBean.setWagonsList(parseResult(picId,result));

        picAdapter.addItem(picBean);//更新列表
        showParseResult();
    }

    //生成每张图的标题，并在末尾补上“添加”项
    private void showParseResult(){
        // Rebuilds every row from picAdapter: it counts entries, sets the title, makes sure a tile
        // ends each non-empty list, and replaces resultAdapter's contents with the same objects.
        List<CroPicBean> bigList= new ArrayList<>();
        CroPicBean croBean;
        List<CroPicBean> list =picAdapter.getList();
        if(list.size()>0){
            for (int i = 0; i < list.size() ; i++) {
                croBean=list.get(i);
                // Only type 1 entries are counted; data_type 1 counts as recognised and anything
                // else as added by hand.
                int size=0,trueNum=0,manulNum=0;;
                if(croBean.getWagonsList()!=null && croBean.getWagonsList().size()>0){
                    size=croBean.getWagonsList().size();
                    for (CroPicBean.WagonsWords word: croBean.getWagonsList()) {
                        if(word.getType() == 1){
                            if(word.getData_type() == 1){//1是识别出来的
                                trueNum+=1;
                            }else{
                                manulNum+=1;
                            }
                        }
                    }

                }
                // For example, 2 recognised and 1 added on the first picture gives
                // "第1张图识别到2个车皮,追加1个车皮".
                String title="第"+(i+1)+"张图识别到"+trueNum+"个车皮";
                if(manulNum>0){
                    title+=",追加"+manulNum+"个车皮";
                }
                croBean.setTitle(title);

                // Adds a tile only when the last entry is editable, so repeated calls never stack
                // tiles. A picture that parsed to an empty list (size 0) gets no tile.
                if(size>0 && croBean.getWagonsList().get(size-1).getType() == 1) {//末尾还没有“添加”项时追加
                    croBean.getWagonsList().add(new CroPicBean.WagonsWords(croBean.getPicid(),2));
                }
                bigList.add(croBean);
            }
        }

        Log.e(TAG, "showParseResult: "+bigList.toString() );
        // The picture grid is refreshed too, since deletion and addition both end here.
        resultAdapter.replaceAll(bigList);
        picAdapter.notifyDataSetChanged();
    }

    /**
     * Converts the JSON into a CroBean and collects wagon entries from words_result. A missing or
     * empty array gives an empty list, and any exception shows a toast and still returns the list
     * built so far.
     */
    private List<CroPicBean.WagonsWords> parseResult(int picId,String result){
        List<CroPicBean.WagonsWords> wagonList= new ArrayList<>();
        try {
            CroBean bean = Convert.fromJson(result, CroBean.class);
            List<CroBean.WordsResultBean> list = bean.getWords_result();
            Log.e(TAG, "onResult:1111111111 " + result);
            if (list != null && list.size() > 0) {
                wagonsProcess(picId,list,wagonList);
            }

        } catch (Exception e) {
            Log.e(TAG, "onResult: " + e.getMessage());
            ToastUtils.showInCenter(getApplicationContext(), "该图片识别失败" + e.getMessage());
        }

        return wagonList;
    }

    /**
     * Keeps a line only when it is at least 10 characters long and starts with 8 digits, followed
     * by "-", a Chinese character, or one of "38道", "32道", "40道" or "05库". There is no
     * de-duplication, so the same number read twice is added twice.
     */
    private void wagonsProcess( int picId,List<CroBean.WordsResultBean> list,List<CroPicBean.WagonsWords> wagonList) {

        CroPicBean.WagonsWords wagons;
        String strResult,carname,three,three2;
        for (CroBean.WordsResultBean re : list) {
            strResult = re.getWords();
            // A line of exactly 8 digits is skipped too, because a ninth and tenth character are
            // required.
            if(strResult.length() < 10){
                Log.e(TAG, "wagonsProcess3: 不是8位车皮");
                continue;
            }
            // For example, "12345678-AB" gives carname "12345678" and ninth character "-", so it
            // is accepted.
            carname = strResult.substring(0,8);  //取前面8位为数字的为车皮号
            if(FormatUtil.isNumeric(carname)){//是数字
                three=strResult.substring(8,9);
                if(three.equals("-")){//第九个字符为"-"
                    wagons = new CroPicBean.WagonsWords(carname,picId);
                    wagonList.add(wagons);
                    continue;
                }
                // Example: "12345678X9" has a ninth character that is neither "-" nor Chinese and
                // matches no suffix, so it is dropped.
                if(FormatUtil.checkNameChese(three)){//判断第九个是不是汉字
                    wagons = new CroPicBean.WagonsWords(carname,picId);
                    wagonList.add(wagons);
                }else{
                    // Example: "1234567838道A" has "3" as its ninth character, and its tail "38道A"
                    // matches the first suffix, so it is kept.
                    three2 =strResult.substring(8);
                    //判断车号后面是否带38道、32道、40道、05库这几个地方。
                    if (three2.startsWith("38道")) {
                        wagons = new CroPicBean.WagonsWords(carname,picId);
                        wagonList.add(wagons);
                    } else if (three2.startsWith("32道")){
                        wagons = new CroPicBean.WagonsWords(carname,picId);
                        wagonList.add(wagons);
                    } else if(three2.startsWith("40道")){
                        wagons = new CroPicBean.WagonsWords(carname,picId);
                        wagonList.add(wagons);
                    } else if(three2.startsWith("05库")){
                        wagons = new CroPicBean.WagonsWords(carname,picId);
                        wagonList.add(wagons);
                    }
                }
            }else{//不是数字
                Log.e(TAG, "wagonsProcess2: 不是8位车皮");
            }
        }
    }


    /**
     * Deletes the camera output files for indices 0 through 9; failures are only logged.
     */
    private void delePic(){
        File saveFile;
        try {
            for (int i = 0; i < 10; i++) {
                saveFile = FileUtil.getSaveFile(getApplicationContext(),i);
                if(saveFile.exists()){
                    Log.e(TAG, "delePic:56566666666 " );
                    saveFile.delete();
                }else {
                    Log.e(TAG, "delePic: 444444444 " );
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "delePic:3333333333333 "+e.getMessage() );
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop: ");
    }

    /**
     * Releases the OCR SDK and then deletes the captured files once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
        // 释放内存资源
        OCR.getInstance(this).release();
        //清一下临时文件夹
        delePic();
    }

    /**
     * Layout inflated by the base activity and used by the ButterKnife bindings.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_upload;
    }

    /**
     * Leaves only afterTextChanged to implement by giving the other two TextWatcher callbacks
     * empty bodies.
     */
    public abstract class SimpeTextWather implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }
}
