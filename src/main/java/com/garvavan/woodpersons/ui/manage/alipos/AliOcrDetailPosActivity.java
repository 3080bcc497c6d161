/*
 * Shows the detail of one Ali OCR wagon-position record: the photo passed in by the caller and the
 * recognised wagons grouped by outcome. setAction packs the record id, date, type id and photo
 * path into the Intent, and initView reads them back, loads the photo, builds the title and the
 * two-level list, then calls getData. getData fetches the detail rows with the user token, type id
 * and record id. returnData buckets the rows into pending, success and failure groups that replace
 * the outer adapter's contents, and tapping the photo opens a full-screen preview of it.
 */
package com.garvavan.woodpersons.ui.manage.alipos;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.CarnumPosBean;
import com.garvavan.woodpersons.bean.OcrAliRecordDetailBean;
import com.garvavan.woodpersons.bean.OcrPicBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.commonutils.ImageLoaderUtils;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.utils.GlideEngine;
import com.garvavan.woodpersons.utils.MyUtils;
import com.garvavan.woodpersons.utils.ServerResponseFunc;
import com.garvavan.woodpersons.widget.SimpleLinearWithEditView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

//阿里ocr位置识别记录详情
public class AliOcrDetailPosActivity extends BaseActivity {

    /**
     * Views are assigned by the generated binding class before initView runs, so they can be used
     * directly there.
     */
    @BindView(R.id.ntb)
    NormalTitleBar ntb;

    @BindView(R.id.imPicView)
    ImageView imPicView;
    @BindView(R.id.irc_pic_result)
    IRecyclerView irc_pic_result;
    /**
     * Outer adapter with one row per outcome group; each row hosts its own inner list of wagons.
     */
    private CommonRecycleViewAdapter<OcrPicBean> resultAdapter;
    /**
     * Intent extra keys written by setAction and read by initView and initTitle; both sides must
     * use the same constant.
     */
    private static String IMP_ID = "IMP_ID";
    private static String DATE_RIQI = "DATE_RIQI";
    private static String TYPE_ID = "TYPE_ID";
    private static String PIC_PAHT = "PIC_PAHT";

    /**
     * Record id and type id from the Intent, defaulting to 0 when an extra is missing; both are
     * sent as-is in getData.
     */
    private int imp_id;
    private int typeid;

    /**
     * Column count for each group's inner staggered grid; 1 gives a single vertical column.
     */
    private int showColumn = 1;


    /**
     * Entry point for callers: starts this screen with the extras that initView and initTitle read
     * back.
     */
    public static void setAction(Context context, int impid, String date, int typeid, String picPath) {
        Intent intent = new Intent(context, AliOcrDetailPosActivity.class);
        intent.putExtra(IMP_ID, impid);
        intent.putExtra(DATE_RIQI, date);
        intent.putExtra(TYPE_ID, typeid);
        intent.putExtra(PIC_PAHT, picPath);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_ali_ocr_detail_pos;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        imp_id = getIntent().getIntExtra(IMP_ID, 0);
        typeid = getIntent().getIntExtra(TYPE_ID, 0);
        String pic_path = getIntent().getStringExtra(PIC_PAHT);
        // The photo is loaded only when a path was supplied; otherwise the image view keeps its
        // layout default.
        if (!TextUtils.isEmpty(pic_path)) {
            ImageLoaderUtils.display(mContext, imPicView, pic_path);
        }
        // The adapter must exist before getData, because returnData writes into resultAdapter.
        initTitle();
        initResultAdapter();
        getData();

        imPicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //预览图片
                List<LocalMedia> selectList = new ArrayList<>();
                // Wraps the single photo path as a one-item JPEG media list so the picture library
                // can preview it at index 0.
                selectList.add(new LocalMedia(pic_path, 0, PictureMimeType.ofImage(), "image/jpeg"));
                // Opens the external preview at position 0 of that one-item list, with cropping,
                // compression and scaling turned off and Glide as the image loader.
                PictureSelector.create(AliOcrDetailPosActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(false)
                        .enableCrop(false)
                        .compress(false)
                        .previewImage(true)
                        .scaleEnabled(false)// 是否可缩放
                        .isZoomAnim(false)// 图片列表点击 缩放效果
                        .loadImageEngine(GlideEngine.createGlideEngine() /*图片加载引擎*/)
                        .openExternalPreview(0, selectList);
            }
        });

    }

    private void initTitle() {
        // The date extra is appended to the title; if it is absent, string concatenation makes the
        // title end in "null".
        String riqi = getIntent().getStringExtra(DATE_RIQI);
        ntb.setTitleText("识别车皮位置详情-" + riqi);
        ntb.setRightImagVisibility(false);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initResultAdapter() {
        int width = MyUtils.getScreenWith() * 2 / 3;
        // Each outer row is a group header plus a nested IRecyclerView; a new inner adapter is
        // built on every bind, so the row always shows the list of the group currently bound.
        resultAdapter = new CommonRecycleViewAdapter<OcrPicBean>(mContext, R.layout.item_wagon_edit_main) {

            @Override
            public void convert(ViewHolderHelper viewHolderHelper, OcrPicBean item) {
                viewHolderHelper.setText(R.id.tv_item_wagon_title, item.getTitle());

                IRecyclerView iRecyclerView = viewHolderHelper.getView(R.id.irc_item_wagon_result);
                List<CarnumPosBean> carnumList = item.getCarnumPosList();
                // The inner adapter is given the group's own wagon list, built earlier in
                // returnData.
                CommonRecycleViewAdapter<CarnumPosBean> mAdapter = new CommonRecycleViewAdapter<CarnumPosBean>(viewHolderHelper.getConvertView().getContext(),
                        R.layout.item_car_order_show, carnumList) {
                    @Override
                    public void convert(ViewHolderHelper viewHolderHelper, CarnumPosBean carnumPosBean) {

                        SimpleLinearWithEditView sll_carnum = viewHolderHelper.getView(R.id.ll_ocr_carnum);
                        SimpleLinearWithEditView sll_pos = viewHolderHelper.getView(R.id.ll_ocr_station);
                        SimpleLinearWithEditView sll_order = viewHolderHelper.getView(R.id.ll_ocr_order);
                        SimpleLinearWithEditView sll_comment = viewHolderHelper.getView(R.id.ll_ocr_result);

                        sll_carnum.setText(carnumPosBean.getCarnum());
                        sll_pos.setText(carnumPosBean.getStationtrack());
                        sll_order.setText(carnumPosBean.getTrainorder());
                        sll_comment.setText(carnumPosBean.getComments());
                        // Result text is green for the success group, whose id returnData passes
                        // as 1, and red for pending (0) and failure (2).
                        if (carnumPosBean.getPicid() == 1) {
                            sll_comment.setTextColor(Color.GREEN);
                        } else {
                            sll_comment.setTextColor(Color.RED);
                        }
                    }
                };
                iRecyclerView.setAdapter(mAdapter);

                iRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(showColumn, StaggeredGridLayoutManager.VERTICAL));
                mAdapter.openLoadAnimation(new ScaleInAnimation());

            }
        };
        irc_pic_result.setAdapter(resultAdapter);

        irc_pic_result.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * The response passes through ServerResponseFunc and failures through HttpResponseFunc before
     * the subscriber receives either a list or an ApiException on the thread chosen by
     * RxSchedulers.io_main.
     */
    private void getData() {
        String token = LoginManager.getUserToken();
        HttpManager.getInstance().getManageApi()
                .getOcrAliRecordDetailList(token, typeid, imp_id)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc())
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscribers<List<OcrAliRecordDetailBean>>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The progress dialog opens when the subscription starts and is closed in
                        // both _onNext and _onError.
                        startProgressDialog("查询中");
                    }

                    @Override
                    protected void _onNext(List<OcrAliRecordDetailBean> list) {
                        stopProgressDialog();
                        returnData(list);

                    }

                    @Override
                    protected void _onError(ApiException e) {
                        stopProgressDialog();
                        // On error only a centred toast is shown; the list keeps whatever it
                        // already showed.
                        ToastUtils.showInCenter(mContext, e.getDisplayMessage());
                    }
                });
    }

    /**
     * Linear search for the group whose picid matches, returning its index or -1. returnData adds
     * a group only when none matches, so the list holds at most three groups.
     */
    private int isHaveItem(int picid, List<OcrPicBean> list) {
        int pos = -1;
        for (int i = 0; i < list.size(); i++) {
            if (picid == list.get(i).getPicid()) {
                return i;
            }
        }
        return pos;
    }

    /**
     * Groups rows by is_suc into pending (0), success (1) and failure (everything else, id 2).
     * Groups appear in the order their first row arrives: rows with is_suc 1, 0, 1 give [success
     * with 2 wagons, pending with 1 wagon].
     */
    private void returnData(List<OcrAliRecordDetailBean> list) {
        List<OcrPicBean> itemList = new ArrayList<>();
        if (list != null) {
            for (OcrAliRecordDetailBean wagon : list) {
                //ocr识别结果 是否识别成功  0-未处理 1-成功  2-失败
                String title;
                int posID;
                // Any value other than 0 or 1, including unexpected codes, falls into the failure
                // group.
                if (wagon.getIs_suc() == 0) {
                    title = "待处理的车皮";
                    posID = 0;
                } else if (wagon.getIs_suc() == 1) {
                    title = "成功的车皮";
                    posID = 1;
                } else {
                    title = "失败的车皮";
                    posID = 2;
                }
                int position = isHaveItem(posID, itemList);
                // The first wagon of a group creates that group with a one-element list.
                if (position == -1) {
                    OcrPicBean storeBean = new OcrPicBean(title, posID);
                    CarnumPosBean carnumPosBean = new CarnumPosBean(wagon.getCarnum(), wagon.getStationtrack(),
                            wagon.getTrainorder(), wagon.getComments(), posID);
                    List<CarnumPosBean> temp = new ArrayList<>();
                    temp.add(carnumPosBean);
                    storeBean.setCarnumPosList(temp);
                    itemList.add(storeBean);
                } else {
                    // Later wagons are appended to the existing group's list in arrival order.
                    OcrPicBean carnumBean = itemList.get(position);
                    //按成功的车皮  待处理的车皮  失败的车皮  区分展示
                    int wagonId = posID;
                    carnumBean.getCarnumPosList().add(new CarnumPosBean(wagon.getCarnum(), wagon.getStationtrack(),
                            wagon.getTrainorder(), wagon.getComments(), wagonId));
                }
            }
        }
        // A null or empty result leaves the adapter untouched, so previously shown rows remain
        // visible.
        if (itemList.size() > 0) {
            Log.e(TAG, "returnData: " + itemList.toString());
            resultAdapter.replaceAll(itemList);
        }

    }


}
