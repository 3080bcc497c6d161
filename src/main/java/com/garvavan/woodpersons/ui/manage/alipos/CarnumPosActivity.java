/*
 * Lets the user pick or shoot one photo of rail wagons, uploads it for recognition, and shows the
 * recognised wagon numbers, station tracks and train orders as editable rows that can then be
 * submitted. A picker result arrives in onActivityResult, which uploads the file through the
 * presenter. returnOcrCarnumPosDataResult stores the picture with its rows in picAdapter, and
 * showParseResult merges those rows into resultAdapter. The editable rows write straight back into
 * their CarnumPosBean objects through text watchers. The publish button validates the first result
 * entry and sends its picid and rows back through the presenter. Deleting the picture resets both
 * lists to a single empty entry.
 */
package com.garvavan.woodpersons.ui.manage.alipos;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.CarnumPosBean;
import com.garvavan.woodpersons.bean.OcrPicBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.ui.manage.aliagent.ImageSelOcrAdapter;
import com.garvavan.woodpersons.ui.publish.adapter.FullyGridLayoutManager;
import com.garvavan.woodpersons.utils.GlideEngine;
import com.garvavan.woodpersons.utils.MyUtils;
import com.garvavan.woodpersons.widget.SimpleLinearWithEditView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts as the View side of AliOcrPosContract: the presenter calls back into
 * returnOcrCarnumPosDataResult, returnUpdateCarnumInputResult and the loading and error hooks
 * below.
 */
public class CarnumPosActivity extends BaseActivity<AliOcrPosPresenter, AliOcrPosModel>
        implements AliOcrPosContract.View {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.rcyPicView)
    RecyclerView rcyPicView;
    @BindView(R.id.irc_pic_result)
    IRecyclerView irc_pic_result;
    /**
     * Holds the uploaded picture together with the rows recognised from it; showParseResult reads
     * only its first item.
     */
    private ImageSelOcrAdapter picAdapter;
    /**
     * Outer result list; publishing and validation only ever read its item 0, whose row list ends
     * with an "add row" entry of type 1.
     */
    private CommonRecycleViewAdapter<OcrPicBean> resultAdapter;
    private PopupWindow pop;
    private LinCustomDialogFragment comDialog;
    /**
     * Column count for the per-entry row grid, so each wagon row takes the full width.
     */
    private int showColumn = 1;
    /**
     * Only one picture is allowed; this caps both the picture grid and the gallery selection
     * count.
     */
    private int selectMax = 1;
    /**
     * Last picker result. It is read again when the recognition reply arrives, so it must still
     * hold the uploaded picture until then.
     */
    private List<LocalMedia> selectPicList = new ArrayList<>();

    /**
     * Plain launcher; the screen needs no extras.
     */
    public static void setAction(Context mContext) {
        Intent intent = new Intent(mContext, CarnumPosActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // One dialog instance is reused by both the title-bar back button and the system back key.
        comDialog = LinCustomDialogFragment.init();
        initTitle();
        initPicWidget();
        initResultAdapter();
        // At this point both adapters are empty, so this builds the default entry holding only the
        // add row.
        showParseResult();
    }

    private void initTitle() {
        ntb.setTitleText("图片识别车皮位置");
        ntb.setRightImagVisibility(false);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks before leaving; confirming deletes the picture library's cache files (the
                // cropped or compressed copies) before finishing.
                comDialog.setTitle("")
                        .setContent("是否放弃发布？")
                        .setType(2)
                        .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                            @Override
                            public void clickSure(String text) {
                                //删除选择的图片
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

    @OnClick({R.id.btn_pic_commit})
    public void publish(View view) {
        // The handler is bound only to btn_pic_commit, and the id check keeps it safe if more ids
        // are added to the annotation.
        if (view.getId() == R.id.btn_pic_commit) {
            if (verifyData()) {
                pubLishData();
            }
        }
    }

    private void pubLishData() {
        List<OcrPicBean> publishList = resultAdapter.getAll();
        Log.e(TAG, "publish:size " + publishList.size());
        Log.e(TAG, "publish:toString " + publishList.toString());
        List<CarnumPosBean> publishCarPosList = new ArrayList<>();
        // Only the first result entry is submitted, which matches the single-picture limit.
        int picid = publishList.get(0).getPicid();
        List<CarnumPosBean> carnumPosList = publishList.get(0).getCarnumPosList();
        // Only type 0 rows are wagon rows; the type 1 add row is skipped. Rows with an empty wagon
        // number are dropped silently.
        for (CarnumPosBean carnumPosBean : carnumPosList) {
            if (carnumPosBean.getType() == 0) {
                if(!TextUtils.isEmpty(carnumPosBean.getCarnum())){
                    // A non-empty number that is not exactly 8 characters aborts the whole submit.
                    // For example, rows "12345678", "" and "1234" stop at the third row and
                    // nothing is sent.
                    if (carnumPosBean.getCarnum().length() == 8) {
                        Log.e(TAG, "pubLishData: getCarnum " + carnumPosBean.getCarnum());
                        publishCarPosList.add(carnumPosBean);
                    } else {
                        ToastUtils.showInCenter(mContext, "有个车皮不足8位");
                        return;
                    }
                }
            }
        }
        // Catches the case where every row was empty or only the add row existed.
        if(publishCarPosList.size()==0){
            ToastUtils.showInCenter(mContext, "车皮数据为空");
            return;
        }

        // The presenter's reply arrives in returnUpdateCarnumInputResult.
        mPresenter.updateCarnumInputRequest(picid, publishCarPosList);
    }

    public boolean verifyData() {
        // Because showParseResult always leaves at least the add row in entry 0, this check
        // normally passes. Rows with no data are then caught later by pubLishData.
        if (resultAdapter.getSize() == 0) {
            ToastUtils.showInCenter(mContext, "空数据！");
            return false;
        } else {
            if (resultAdapter.getAll().get(0).getCarnumPosList() == null || resultAdapter.getAll().get(0).getCarnumPosList().size() == 0) {
                ToastUtils.showInCenter(mContext, "空数据！");
                return false;
            }
        }
        return true;
    }

    /**
     * 初始化设置图片空间
     */
    private void initPicWidget() {
        // Three-column grid for picture thumbnails; the adapter's add tile opens the source
        // chooser.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rcyPicView.setLayoutManager(manager);
        picAdapter = new ImageSelOcrAdapter(mContext, new ImageSelOcrAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                showPop();
            }
        });
        picAdapter.setSelectMax(selectMax);
        rcyPicView.setAdapter(picAdapter);
        //查看大图
        picAdapter.setOnItemClickListener(new ImageSelOcrAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Preview uses the adapter's own media list, so the tapped position indexes into
                // the same list.
                List<LocalMedia> selectList = picAdapter.getMediaList();

                Log.e("resultProcess", "onItemClick: " + selectList.get(0).getPath());
                RequestOptions options = new RequestOptions().centerCrop().placeholder(R.color.color_f6);
                options.diskCacheStrategy(DiskCacheStrategy.NONE);
                PictureSelector.create(CarnumPosActivity.this).themeStyle(R.style.picture_default_style)// xml设置主题
                        .isNotPreviewDownload(false)// 预览图片长按是否可以下载
                        .enableCrop(false)//是否裁剪
                        .compress(false)// 是否压缩
                        .previewImage(true)// 是否可预览图片
                        .scaleEnabled(false)
                        .isZoomAnim(false)// 图片列表点击 缩放效果
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .openExternalPreview(position, selectList);
            }

            @Override
            public void onPicDelClick(int position, View v) {
                Log.e(TAG, "onPicDelClick: " + position);
                // Removing the picture also discards all recognised and hand-added rows.
                // showParseResult then rebuilds the default entry because the result adapter is
                // empty.
                picAdapter.delItem(position);
                resultAdapter.clear();
                selectPicList.clear();
                showParseResult();

            }
        });

    }

    /**
     * 显示相册选择界面
     */
    private void showPop() {
        View bottomView = View.inflate(mContext, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = bottomView.findViewById(R.id.tv_album);
        TextView mCamera = bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = bottomView.findViewById(R.id.tv_cancel);

        // Bottom sheet with album, camera and cancel options; a transparent background plus
        // outside-touchable lets a tap outside dismiss it.
        pop = new PopupWindow(bottomView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // Dims the activity to half opacity while the sheet is shown; the dismiss listener
        // restores full opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        //添加pop窗口关闭事件
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener popupListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        // Gallery pick is single-select with cropping and no compression. The
                        // allowed count is selectMax minus the pictures already chosen.
                        PictureSelector.create(CarnumPosActivity.this.mActivity)
                                .openGallery(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                .theme(R.style.picture_default_style)
                                .maxSelectNum(selectMax - selectPicList.size())// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(4)// 每行显示个数
                                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                                .isSingleDirectReturn(false)// 单选模式下是否直接返回
                                .previewImage(false)// 是否可预览图片
                                .previewVideo(false)// 是否可预览视频
                                .enablePreviewAudio(true) // 是否可播放音频
                                .isCamera(false)// 是否显示拍照按钮
                                .isZoomAnim(true)// 图片列表点击 缩放效果
                                .enableCrop(true)// 是否裁剪
                                .compress(false)// 是否压缩
                                .compressQuality(80)// 图片压缩后输出质量 0~ 100
                                .synOrAsy(true)//同步true或异步false 压缩
                                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                .minimumCompressSize(1000)// 小于1000kb的图片不压缩
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;

                    case R.id.tv_camera:
                        // Camera capture is cropped and compressed, so onActivityResult takes the
                        // compressed path for it.
                        PictureSelector.create(CarnumPosActivity.this.mActivity)
                                .openCamera(PictureMimeType.ofImage())
                                .theme(R.style.picture_default_style)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .compress(true)
                                .enableCrop(true)
                                .freeStyleCropEnabled(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;

                }
                // Runs for every option including cancel. The picker results come back later in
                // onActivityResult with CHOOSE_REQUEST.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(popupListener);
        mCamera.setOnClickListener(popupListener);
        mCancel.setOnClickListener(popupListener);
    }

    /**
     * 关闭pop窗口
     */
    public void closePopupWindow() {
        // Nulling the reference lets showPop build a fresh window next time, and a repeat call
        // does nothing.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    private void initResultAdapter() {
        int showWidth = MyUtils.getScreenWith() * 2 / 3;
        // Each outer entry renders a title plus a nested list of its CarnumPosBean rows.
        resultAdapter = new CommonRecycleViewAdapter<OcrPicBean>(mContext, R.layout.item_wagon_edit_main) {
            @Override
            public void convert(ViewHolderHelper helper, final OcrPicBean ocrPicBean) {
                // The title is hidden when empty, as it is for the default entry with only the add
                // row.
                if (TextUtils.isEmpty(ocrPicBean.getTitle())) {
                    helper.setVisible(R.id.tv_item_wagon_title, false);
                } else {
                    helper.setVisible(R.id.tv_item_wagon_title, true);
                }
                helper.setText(R.id.tv_item_wagon_title, ocrPicBean.getTitle());
                IRecyclerView carnumRc = helper.getView(R.id.irc_item_wagon_result);
                List<CarnumPosBean> carnumPosList = ocrPicBean.getCarnumPosList();

                // A new inner adapter is built on every bind over the entry's own list, so row
                // edits land in the same bean objects that pubLishData later reads.
                CommonRecycleViewAdapter<CarnumPosBean> carnumAdapter = new CommonRecycleViewAdapter<CarnumPosBean>(helper.getConvertView().getContext(), R.layout.item_car_order_edit, carnumPosList) {
                    @Override
                    public void convert(ViewHolderHelper carnumHelper, CarnumPosBean carnumPosBean) {

                        SimpleLinearWithEditView carnumView = carnumHelper.getView(R.id.ll_ocr_carnum);
                        SimpleLinearWithEditView stationView = carnumHelper.getView(R.id.ll_ocr_station);
                        SimpleLinearWithEditView orderView = carnumHelper.getView(R.id.ll_ocr_order);
                        TextView tvItemPos = carnumHelper.getView(R.id.tv_item_pos);
                        // Type 0 is an editable wagon row; any other type renders as the tappable
                        // add row.
                        if (carnumPosBean.getType() == 0) {
                            carnumView.setVisibility(View.VISIBLE);
                            stationView.setVisibility(View.VISIBLE);
                            orderView.setVisibility(View.VISIBLE);
                            tvItemPos.setVisibility(View.GONE);
                            // Clears focus left over from the view's previous binding before its
                            // content is replaced.
                            carnumView.clearFocus();
                            stationView.clearFocus();
                            orderView.clearFocus();
                            // The watcher attached on the last bind is kept in the view's tag.
                            // Removing it before setText stops this row's text from being written
                            // into the bean the recycled view used to show, and stops watchers
                            // piling up.
                            if (carnumView.getTag() instanceof TextWatcher) {
                                carnumView.removeTextChangedListener((TextWatcher) carnumView.getTag());
                            }
                            if (stationView.getTag() instanceof TextWatcher) {
                                stationView.removeTextChangedListener((TextWatcher) stationView.getTag());
                            }
                            if (orderView.getTag() instanceof TextWatcher) {
                                orderView.removeTextChangedListener((TextWatcher) orderView.getTag());
                            }
                            // The text is set while no watcher is attached; the new watchers are
                            // added only afterwards.
                            carnumView.setText(carnumPosBean.getCarnum());
                            // Marks the field as soon as it is shown: an empty number says it
                            // cannot be empty, and any length other than 8 says it must have 8
                            // digits.
                            if (TextUtils.isEmpty(carnumPosBean.getCarnum())) {
                                carnumView.setError("车皮号不能为空");
                            } else {
                                if (carnumPosBean.getCarnum().length() != 8) {
                                    carnumView.setError("车皮号为8位");
                                }
                            }
                            stationView.setText(carnumPosBean.getStationtrack());
                            orderView.setText(carnumPosBean.getTrainorder());

                            // Writes the trimmed text into the bean on every change and repeats
                            // the same empty and 8-character checks.
                            SimpeTextWather carWather = new SimpeTextWather() {
                                @Override
                                public void afterTextChanged(Editable s) {
                                    String carnum = s.toString().trim();
                                    carnumPosBean.setCarnum(carnum);
                                    if (TextUtils.isEmpty(carnum)) {
                                        carnumView.setError("车皮号不能为空");
                                    } else {
                                        if (carnum.length() != 8) {
                                            carnumView.setError("车皮号为8位");
                                        }
                                    }
                                }

                            };
                            carnumView.addTextChangedListener(carWather);
                            // Stored so the next bind of this view can find and remove it.
                            carnumView.setTag(carWather);
                            SimpeTextWather stationWather = new SimpeTextWather() {
                                @Override
                                public void afterTextChanged(Editable s) {
                                    String stationNum = s.toString().trim();
                                    carnumPosBean.setStationtrack(stationNum);
                                }
                            };
                            stationView.addTextChangedListener(stationWather);
                            stationView.setTag(stationWather);
                            SimpeTextWather orderWather = new SimpeTextWather() {
                                @Override
                                public void afterTextChanged(Editable s) {
                                    String orderNum = s.toString().trim();
                                    carnumPosBean.setTrainorder(orderNum);
                                }

                            };
                            orderView.addTextChangedListener(orderWather);
                            orderView.setTag(orderWather);
                        } else {
                            // Add row: hides the three inputs and shows only the position label.
                            carnumView.setVisibility(View.GONE);
                            stationView.setVisibility(View.GONE);
                            orderView.setVisibility(View.GONE);
                            tvItemPos.setVisibility(View.VISIBLE);
                            tvItemPos.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Inserts a new empty wagon row just before the add row.
                                    // Example: [a, add] has size 2, becomes [a, new, add], and the
                                    // title becomes "2个车皮". The pre-insert size already equals the
                                    // new wagon count because it counted the add row.
                                    int size = resultAdapter.get(helper.getCurrentPosition()).getCarnumPosList().size();
                                    resultAdapter.get(helper.getCurrentPosition()).getCarnumPosList().add(ocrPicBean.getCarnumPosList().size() - 1, new CarnumPosBean(0));

                                    //车皮号码数量改变
                                    resultAdapter.get(helper.getCurrentPosition()).setTitle((size) + "个车皮");
                                    // Refreshes the whole outer list, which rebinds the entry and
                                    // rebuilds its inner adapter.
                                    resultAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                };
                carnumRc.setAdapter(carnumAdapter);
                // Set after the adapter on each bind, with a single-column vertical staggered
                // layout.
                carnumRc.setLayoutManager(new StaggeredGridLayoutManager(showColumn, StaggeredGridLayoutManager.VERTICAL));
                carnumAdapter.openLoadAnimation(new ScaleInAnimation());

            }

        };
        irc_pic_result.setAdapter(resultAdapter);
        irc_pic_result.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * 填充识别结果
     */
    private void showParseResult() {
        // Rebuilds the result list from the current results and the uploaded picture's recognised
        // rows, then swaps it into resultAdapter.
        List<OcrPicBean> resultList = new ArrayList<>();
        List<OcrPicBean> picList = picAdapter.getList();
        List<OcrPicBean> resultPreList = resultAdapter.getAll();
        Log.e(TAG, "showParseResult:size " + resultPreList.size());
        Log.e(TAG, "showParseResult:list " + picList.toString());

        //数据存在多少条显示多少条
        if (resultPreList.size() > 0) {
            // Keeps existing entries that have at least one row. The title counts rows minus the
            // trailing add row, so 4 rows are titled "3个车皮", and a lone add row keeps its title.
            for (OcrPicBean ocrPicBean : resultPreList) {
                if (ocrPicBean.getCarnumPosList() != null && ocrPicBean.getCarnumPosList().size() > 0) {
                    int size = ocrPicBean.getCarnumPosList().size();
                    if (size > 1) {
                        size = size - 1;
                        ocrPicBean.setTitle(size + "个车皮");
                    }
                    resultList.add(ocrPicBean);
                }
            }
        } else {
            // With no prior results, starts from an empty entry holding only the add row (type 1).
            OcrPicBean defBean = new OcrPicBean("", 0);
            List<CarnumPosBean> carnumList = new ArrayList<>();
            carnumList.add(new CarnumPosBean(1));
            defBean.setCarnumPosList(carnumList);
            resultList.add(defBean);
        }

        //将上传的图片加入识别结果中
        if (picList.size() > 0) {
            // Only the first picture is merged, and only when recognition produced rows.
            OcrPicBean ocrPicBean = picList.get(0);
            if (ocrPicBean.getCarnumPosList() != null && ocrPicBean.getCarnumPosList().size() > 0) {
                final List<CarnumPosBean> picDataList = ocrPicBean.getCarnumPosList();
                // Inserts the recognised rows at size − 1 so the add row stays last. Example:
                // [add] plus 3 rows gives [r1, r2, r3, add] with the title "3个车皮".
                resultList.get(0).getCarnumPosList().addAll(resultList.get(0).getCarnumPosList().size() - 1, picDataList);
                resultList.get(0).setPath(ocrPicBean.getPath());
                // Copies the picture's picid onto entry 0, where pubLishData reads it for the
                // submit request.
                resultList.get(0).setPicid(ocrPicBean.getPicid());

                int size = resultList.get(0).getCarnumPosList().size();
                if (size > 1) {
                    resultList.get(0).setTitle(size - 1 + "个车皮");
                } else {
                    resultList.get(0).setTitle("");
                }
            }
        }
        Log.e(TAG, "showParseResult: " + resultList.toString());
        // Replaces the adapter contents with the rebuilt list.
        resultAdapter.replaceAll(resultList);
        // Refreshes the picture grid after a picture is added or deleted.
        picAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调

                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    selectPicList.clear();
                    // Replaces any previous selection; only the first item is uploaded.
                    selectPicList.addAll(PictureSelector.obtainMultipleResult(data));

                    if (selectPicList.size() > 0) {
                        Map<String, RequestBody> bodyMap = new HashMap<>();
                        LocalMedia media = selectPicList.get(0);
                        String path = "";
                        // Same path choice as returnOcrCarnumPosDataResult. On Android Q and later
                        // an uncropped, uncompressed picture uses the library's Q-specific path
                        // instead of getPath.
                        if (media.isCut() && !media.isCompressed()) {
                            // 裁剪过
                            path = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            path = media.getCompressPath();
                        } else {
                            // 原图
                            if (SdkVersionUtils.checkedAndroid_Q()) {
                                path = media.getAndroidQToPath();
                            } else {
                                path = media.getPath();
                            }
                        }
                        File file = new File(path);
                        bodyMap.put("ocr_pic\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                        // The presenter reports back through returnOcrCarnumPosDataResult, or
                        // through showErrorTip on failure.
                        mPresenter.getOcrCarnumPosDataRequest(bodyMap);
                    }

                    break;
            }
        }

    }


    @Override
    public void returnOcrCarnumPosDataResult(ResultBean<List<CarnumPosBean>> result) {
        Log.e(TAG, "returnOcrAgentDataResult: ");
        // getPk carries the server's picture id, which is later sent with the submitted rows.
        if (result.isResult()) {
            int picid = result.getPk();
            if (result.getData().size() > 0) {
                List<CarnumPosBean> posList = result.getData();
                Log.e(TAG, "returnOcrAgentDataResult: " + posList.get(0).getCarnum());
                Log.e(TAG, "returnOcrAgentDataResult: " + posList.get(0).getStationtrack());
                Log.e(TAG, "returnOcrAgentDataResult: " + posList.get(0).getTrainorder());
                // The path is derived again from the still-held selection so the thumbnail shows
                // the same file that was uploaded.
                LocalMedia media = selectPicList.get(0);
                String path = "";
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else {
                    // 原图
                    if (SdkVersionUtils.checkedAndroid_Q()) {
                        path = media.getAndroidQToPath();
                    } else {
                        path = media.getPath();
                    }
                }
                // Pairs the picture with its recognised rows, which showParseResult merges into
                // the result list.
                OcrPicBean imagePath = new OcrPicBean(picid, path);
                imagePath.setCarnumPosList(posList);
                picAdapter.addItem(imagePath);
                picAdapter.notifyDataSetChanged();
                showParseResult();
            } else {
                // A selection with no recognised rows is dropped, so the user can pick again with
                // the full selection count.
                selectPicList.clear();
                ToastUtils.showInCenter(mContext, "未识别到车皮数据！");
            }
        } else {
            selectPicList.clear();
            ToastUtils.showInCenter(mContext, "未识别到车皮数据！");
        }
    }

    @Override
    public void returnUpdateCarnumInputResult(ResultBean result) {
        // Only a successful reply closes the screen; on failure the entered rows stay for another
        // attempt.
        if (result != null) {
            if (result.isResult()) {
                ToastUtils.showInCenter(mContext, "提交成功！");
                finish();
            }
        }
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
    public void showErrorTip(int code, String msg) {
        // Clears the selection only when no picture has been accepted yet, so a failed first
        // upload leaves nothing stale behind.
        if (picAdapter.getList().size() == 0) {
            selectPicList.clear();
        }
        ToastUtils.showInCenter(mContext, msg);

    }

    @Override
    public void onBackPressed() {
        // Same confirmation as the title-bar back button. The system back key only leaves after
        // the user confirms.
        comDialog.setTitle("")
                .setContent("是否放弃发布？")
                .setType(2)
                .setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                    @Override
                    public void clickSure(String text) {
                        //删除选择的图片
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
        return R.layout.activity_carnum_pos;
    }

    /**
     * Adapter base with empty before and during hooks, so the row watchers only implement
     * afterTextChanged.
     */
    public abstract class SimpeTextWather implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }
}
