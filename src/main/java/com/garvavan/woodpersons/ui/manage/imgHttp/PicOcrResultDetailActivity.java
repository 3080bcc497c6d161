/*
 * Shows the OCR results for one recognition record. Another screen starts it through setAction
 * with a record id and an image path. It shows that image and fetches the record's recognised
 * wagons from the manage API. The fetched list is grouped by exec_sign into pending, successful
 * and failed sections, and each section is a titled row holding its own grid of wagon numbers.
 * initView fixes the order of work: read the extras, set up the title bar, create the outer
 * adapter, then request data, so the adapter exists before the response is handled.
 */
package com.garvavan.woodpersons.ui.manage.imgHttp;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.CroPicBean;
import com.garvavan.woodpersons.bean.OcrPicResultBean;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片识别结果详情
 */
public class PicOcrResultDetailActivity extends BaseActivity {

    /**
     * Intent extra keys shared by setAction, which writes them, and initView, which reads the id
     * and the image path back.
     */
    private static String IMP_ID = "IMP_ID";
    private static String PORT_NAME = "PORT_NAME";
    private static String POSITION = "POSITION";
    /**
     * Record id sent to the server by getData; it is 0 when the extra is absent.
     */
    private int imp_id;


    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.imPicView)
    ImageView imPicView;
    @BindView(R.id.irc_pic_result)
    IRecyclerView irc_pic_result;//车次列表


    private CommonRecycleViewAdapter<CroPicBean> resultAdapter;
    /**
     * Column count of each group's wagon grid; the divider logic in the inner convert uses the
     * same value, so the two stay in step.
     */
    private int showColumn = 4;
    private static String PIC_PAHT = "PIC_PAHT";


    /**
     * Entry point for other screens: packs all four values into the intent under the keys above
     * and starts this activity from the given context.
     */
    public static void setAction(Context context, int impId, String port, String position, String picPath) {
        Intent intent = new Intent(context, PicOcrResultDetailActivity.class);
        intent.putExtra(IMP_ID, impId);
        intent.putExtra(PORT_NAME, port);
        intent.putExtra(POSITION, position);
        intent.putExtra(PIC_PAHT, picPath);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_ocr_result_detail;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void initView() {
        imp_id = getIntent().getIntExtra(IMP_ID, 0);
        String pic_path = getIntent().getStringExtra(PIC_PAHT);
        // An empty or missing path skips loading, so the image view keeps whatever the layout
        // gives it.
        if (!TextUtils.isEmpty(pic_path)) {
            ImageLoaderUtils.display(mContext, imPicView, pic_path);
        }


        initTitle();//设置标题
        // The adapter has to be created before getData, because returnData writes into
        // resultAdapter when the response arrives.
        initResultAdapter();
        getData();


        imPicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview takes a list, so the single image is wrapped as one LocalMedia and
                // opened at index 0; it uses the same path captured from the intent above.
                List<LocalMedia> selectList = new ArrayList<>();

                LocalMedia media = new LocalMedia(pic_path, 0, PictureMimeType.ofImage(), "image/jpeg");
                selectList.add(media);

                PictureSelector.create(PicOcrResultDetailActivity.this)
                        .themeStyle(R.style.picture_default_style) // xml设置主题
                        .isNotPreviewDownload(false)// 预览图片长按是否可以下载
                        .enableCrop(false)// 是否裁剪
                        .compress(false)// 是否压缩
                        .previewImage(true)// 是否可预览图片
                        .scaleEnabled(false)// 是否可缩放图片
                        .isZoomAnim(false) // 图片列表点击 缩放效果
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                        .openExternalPreview(0, selectList);
            }
        });

    }


    private void initTitle() {
        ntb.setTitleText("图片识别结果");
        ntb.setRightImagVisibility(false);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initResultAdapter() {
        int itemWidth = MyUtils.getScreenWith() * 2 / 3;
        // Each outer item is one status group, shown as its title plus a nested grid whose adapter
        // is rebuilt from the group's wagon list every time the row is bound.
        resultAdapter = new CommonRecycleViewAdapter<CroPicBean>(mContext, R.layout.item_wagon_edit_main) {

            @Override
            public void convert(ViewHolderHelper helper, CroPicBean bean) {
                helper.setText(R.id.tv_item_wagon_title, bean.getTitle());
                IRecyclerView rcyWagon = helper.getView(R.id.irc_item_wagon_result);
                List<CroPicBean.WagonsWords> wagonList = bean.getWagonsList();
                CommonRecycleViewAdapter<CroPicBean.WagonsWords> wagonAdapter = new CommonRecycleViewAdapter<CroPicBean.WagonsWords>(helper.getConvertView().getContext(),
                        R.layout.item_wagon_show, wagonList) {
                    @Override
                    public void convert(ViewHolderHelper helper, CroPicBean.WagonsWords item) {
                        EditText et_item_wagon = helper.getView(R.id.et_item_wagon);
                        TextView tv_item_wagon = helper.getView(R.id.tv_item_wagon);
                        /**
                         * 判断是不是第一列的车次
                         */
                        if ((helper.getCurrentPosition() % showColumn) == 0) {
                            helper.setVisible(R.id.view_line_left, false);
                            helper.setVisible(R.id.view_line_right, true);
                        } else {
                            // The last column drops the right divider too, e.g. position 7 gives 7
                            // % 4 = 3 with showColumn 4, while position 5 gives 1 and keeps the
                            // right divider; the left divider is hidden in all three branches.
                            if ((helper.getCurrentPosition() % showColumn) == showColumn - 1) {
                                helper.setVisible(R.id.view_line_left, false);
                                helper.setVisible(R.id.view_line_right, false);
                            } else {
                                helper.setVisible(R.id.view_line_left, false);
                                helper.setVisible(R.id.view_line_right, true);
                            }

                        }

                        tv_item_wagon.setText(item.getWagon());

                    }


                };
                rcyWagon.setAdapter(wagonAdapter);
                // A staggered grid with showColumn spans, matching the modulo arithmetic used for
                // the dividers above.
                rcyWagon.setLayoutManager(new StaggeredGridLayoutManager(showColumn, StaggeredGridLayoutManager.VERTICAL));
                wagonAdapter.openLoadAnimation(new ScaleInAnimation());
            }
        };
        irc_pic_result.setAdapter(resultAdapter);
        irc_pic_result.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * Fetches the record's results with the stored login token and imp_id; failures are passed
     * through HttpResponseFunc, so the subscriber receives them as an ApiException with a display
     * message.
     */
    private void getData() {
        String token = LoginManager.getUserToken();
        HttpManager.getInstance().getManageApi().getOcrDetailList(token, imp_id)
                .map(new ServerResponseFunc<List<OcrPicResultBean>>())
                .onErrorResumeNext(new HttpResponseFunc<List<OcrPicResultBean>>())
                .compose(RxSchedulers.<List<OcrPicResultBean>>io_main())
                .subscribe(new RxSubscribers<List<OcrPicResultBean>>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The dialog opened here is closed in both _onNext and _onError.
                        startProgressDialog("查询中");
                    }

                    @Override
                    protected void _onNext(List<OcrPicResultBean> list) {
                        stopProgressDialog();
                        returnData(list);
                    }

                    @Override
                    protected void _onError(ApiException ex) {
                        stopProgressDialog();
                        ToastUtils.showInCenter(mContext, ex.getDisplayMessage());
                    }
                });
    }

    /**
     * Linear search that returns the index of the first group whose getPicid equals the given
     * value, or -1 when none matches or the list is empty.
     */
    private int isHaveItem(int exec_sign, List<CroPicBean> list) {
        int result = -1;
        for (int i = 0; i < list.size(); i++) {
            if (exec_sign == list.get(i).getPicid()) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Regroups the flat result list into one CroPicBean per status, in the order each status first
     * appears; e.g. exec_sign values 1, 0, 1 give a success group with two wagons followed by a
     * pending group with one.
     */
    private void returnData(List<OcrPicResultBean> list) {
        List<CroPicBean> listCrop = new ArrayList<>();
        if (list != null) {
            for (OcrPicResultBean item : list) {
                int type = 0;
                String title = "";
                if (item.getExec_sign() == 0) {
                    type = 0;
                    title = "待处理的车皮";
                } else {
                    if (item.getExec_sign() == 1) {
                        type = 1;
                        title = "成功的车皮";
                    } else {
                        // Any exec_sign other than 0 or 1, including negative values, counts as
                        // failed.
                        type = 2;
                        title = "失败的车皮";
                    }
                }
                // Groups are looked up by their type, so a repeated status appends its wagon to
                // the existing group instead of creating a second group.
                int result = isHaveItem(type, listCrop);
                if (result == -1) {
                    //还没有该状态的分组
                    CroPicBean croPicBean = new CroPicBean(title, type);
                    List<CroPicBean.WagonsWords> wagonyList = new ArrayList<>();
                    CroPicBean.WagonsWords wagonBean = new CroPicBean.WagonsWords(item.getCarnum(), type);
                    wagonyList.add(wagonBean);
                    croPicBean.setWagonsList(wagonyList);
                    listCrop.add(croPicBean);
                } else {
                    //已有该状态的分组
                    CroPicBean.WagonsWords wagonBean = new CroPicBean.WagonsWords(item.getCarnum(), type);
                    listCrop.get(result).getWagonsList().add(wagonBean);
                }
            }
        }

        // A null or empty response leaves the adapter untouched, so whatever was shown before
        // stays on screen.
        if (listCrop.size() > 0) {
            Log.e(TAG, "returnData: " + listCrop.toString());
            resultAdapter.replaceAll(listCrop);
        }
    }
}
