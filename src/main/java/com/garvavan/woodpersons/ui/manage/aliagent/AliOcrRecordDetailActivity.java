/*
 * Shows the detail of one recognition record: its image, which can be opened full screen, and its
 * rows grouped by outcome. initView reads imp_id, typeid and the image path from the Intent, sets
 * the title from the passed date, builds the outer adapter and then queries the manage API.
 * returnData groups the returned rows into at most three sections by their is_suc value and hands
 * them to the outer adapter. The adapter's convert builds a nested list of agent rows for each
 * section, and each row's result color follows its section's picid.
 */
package com.garvavan.woodpersons.ui.manage.aliagent;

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
import com.garvavan.woodpersons.bean.AgentBean;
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

public class AliOcrRecordDetailActivity extends BaseActivity {


    private static String IMP_ID = "IMP_ID";
    private static String TYPE_ID = "TYPE_ID";
    private static String PIC_PAHT = "PIC_PAHT";
    private static String DATE_RIQI = "DATE_RIQI";
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.imPicView)
    ImageView imPicView;

    @BindView(R.id.irc_pic_result)
    IRecyclerView irc_pic_result;

    private int imp_id, typeid;
    private CommonRecycleViewAdapter<OcrPicBean> resultAdapter;
    private int showColumn = 1;

    /**
     * Packs the record id, typeid, date and image path under the four key constants, which
     * initView and initTitle read back.
     */
    public static void setAction(Context context, int imp_id, String date, int typeid, String pic_path) {
        Intent action = new Intent(context, AliOcrRecordDetailActivity.class);
        action.putExtra(IMP_ID, imp_id);
        action.putExtra(TYPE_ID, typeid);
        action.putExtra(DATE_RIQI, date);
        action.putExtra(PIC_PAHT, pic_path);
        context.startActivity(action);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ali_ocr_record_detail;
    }

    @Override
    public void initPresenter() {


    }

    @Override
    public void initView() {
        // A missing id or typeid falls back to 0 and is sent to the server unchanged.
        imp_id = getIntent().getIntExtra(IMP_ID, 0);
        typeid = getIntent().getIntExtra(TYPE_ID, 0);
        String pic_path = getIntent().getStringExtra(PIC_PAHT);
        // The image is only loaded when a non-empty path was passed; otherwise nothing is loaded
        // into the view.
        if (!TextUtils.isEmpty(pic_path)) {
            ImageLoaderUtils.display(mContext, imPicView, pic_path);
        }
        initTitle();
        // The adapter must exist before getData runs, since returnData hands the response to it.
        initResultAdapter();
        getData();
        imPicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps the single image path in a one-item LocalMedia list and opens the external
                // preview at index 0. Crop, compression, scaling and the zoom animation are turned
                // off.
                List<LocalMedia> picList = new ArrayList<>();
                LocalMedia localMedia = new LocalMedia(pic_path, 0, PictureMimeType.ofImage(), "image/jpeg");
                picList.add(localMedia);
                PictureSelector.create(AliOcrRecordDetailActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(false)
                        .enableCrop(false)
                        .compress(false)
                        .previewImage(true)
                        .scaleEnabled(false)
                        .isZoomAnim(false)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(0, picList);
            }
        });
    }

    private void initTitle() {
        String riqi = getIntent().getStringExtra(DATE_RIQI);
        // The title text is followed by the passed date. A missing date is appended as the text
        // null, by Java string concatenation.
        ntb.setTitleText("识别代理公司详情-" + riqi);
        ntb.setRightImagVisibility(false);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initResultAdapter() {
        int screenWith = MyUtils.getScreenWith();
        int screenWith2 = 2 * screenWith / 3;
        // Each section row shows its title and gets a new nested adapter over that section's agent
        // list. Rebinding a recycled row therefore swaps in the new section's data.
        resultAdapter = new CommonRecycleViewAdapter<OcrPicBean>(mContext, R.layout.item_wagon_edit_main) {
            @Override
            public void convert(ViewHolderHelper holderHelper, OcrPicBean item) {
                holderHelper.setText(R.id.tv_item_wagon_title, item.getTitle());
                IRecyclerView irc = holderHelper.getView(R.id.irc_item_wagon_result);

                List<AgentBean> picList = item.getAgentList();
                CommonRecycleViewAdapter<AgentBean> agentAdapter = new CommonRecycleViewAdapter<AgentBean>(holderHelper.getConvertView().getContext(), R.layout.item_agent_show, picList) {
                    @Override
                    public void convert(ViewHolderHelper holderHelper, AgentBean item) {
                        SimpleLinearWithEditView ll_ocr_carnum = holderHelper.getView(R.id.ll_ocr_carnum);
                        SimpleLinearWithEditView ll_ocr_agent = holderHelper.getView(R.id.ll_ocr_agent);
                        SimpleLinearWithEditView ll_ocr_result = holderHelper.getView(R.id.ll_ocr_result);
                        ll_ocr_carnum.setText(item.getCarnum());
                        ll_ocr_agent.setText(item.getAgent_name());
                        ll_ocr_result.setText(item.getComments());
                        // Rows in the picid 1 section show their result text in green. Rows in the
                        // picid 0 and 2 sections show it in red.
                        if (item.getPicid() == 1) {
                            ll_ocr_result.setTextColor(Color.GREEN);
                        } else {
                            ll_ocr_result.setTextColor(Color.RED);
                        }

                    }
                };
                irc.setAdapter(agentAdapter);
                // showColumn is 1, so the staggered grid lays the agent rows out in a single
                // vertical column.
                irc.setLayoutManager(new StaggeredGridLayoutManager(showColumn, StaggeredGridLayoutManager.VERTICAL));
                agentAdapter.openLoadAnimation(new ScaleInAnimation());
            }
        };
        irc_pic_result.setAdapter(resultAdapter);
        irc_pic_result.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void getData() {

        String userToken = LoginManager.getUserToken();

        // Sends the token, typeid and imp_id. A progress dialog covers the request and is closed
        // on both success and error. Errors are shown only as a centered toast.
        HttpManager.getInstance().getManageApi().getOcrAliRecordDetailList(userToken, typeid, imp_id)
                .map(new ServerResponseFunc<>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscribers<List<OcrAliRecordDetailBean>>(mContext, false) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        startProgressDialog("查询中");
                    }

                    @Override
                    protected void _onNext(List<OcrAliRecordDetailBean> recordDetailBeans) {
                        stopProgressDialog();
                        returnData(recordDetailBeans);
                    }

                    @Override
                    protected void _onError(ApiException e) {
                        stopProgressDialog();
                        ToastUtils.showInCenter(mContext, e.getDisplayMessage());
                    }
                });
    }

    /**
     * A linear search that returns the index of the first section whose picid matches, or -1 when
     * none matches.
     */
    private int isHaveItem(int picid, List<OcrPicBean> mPicList) {
        int postion = -1;
        for (int i = 0; i < mPicList.size(); i++) {
            if (picid == mPicList.get(i).getPicid()) {
                postion = i;
                break;
            }
        }
        return postion;
    }


    /**
     * Builds the sections in order of first appearance. For example, is_suc values 1, 0, 1, 5 give
     * a picid 1 section with two rows, then a picid 0 section with one row, then a picid 2 section
     * with one row. Any value other than 0 or 1 counts as picid 2.
     */
    private void returnData(List<OcrAliRecordDetailBean> beans) {
        List<OcrPicBean> mPicList = new ArrayList<>();
        if (beans != null) {
            for (OcrAliRecordDetailBean mbean : beans) {
                int picid;
                String title;
                if (mbean.getIs_suc() == 0) {
                    picid = 0;
                    title = "待处理的车皮";
                } else if (mbean.getIs_suc() == 1) {
                    picid = 1;
                    title = "成功的车皮";
                } else {
                    picid = 2;
                    title = "失败的车皮";
                }

                // An unseen picid starts a new section with a one-element agent list, and later
                // rows with the same picid are appended to that list. Each AgentBean carries its
                // section's picid, which convert uses for coloring.
                int position = isHaveItem(picid, mPicList);
                if (position == -1) {
                    OcrPicBean mPic = new OcrPicBean(title, picid);
                    AgentBean mAgent = new AgentBean(mbean.getCarnum(), mbean.getAgent_name(), mbean.getComments(), picid);
                    List<AgentBean> agentList = new ArrayList<>();
                    agentList.add(mAgent);
                    mPic.setAgentList(agentList);
                    mPicList.add(mPic);
                } else {
                    mPicList.get(position).getAgentList().add(new AgentBean(mbean.getCarnum(), mbean.getAgent_name(), mbean.getComments(), picid));
                }
            }

            // The adapter is only replaced when at least one section was built, so a null or empty
            // response leaves it as it was.
            if (mPicList.size() > 0) {
                Log.e(TAG, "returnData: " + mPicList.toString());
                resultAdapter.replaceAll(mPicList);
            }
        }
    }

}
