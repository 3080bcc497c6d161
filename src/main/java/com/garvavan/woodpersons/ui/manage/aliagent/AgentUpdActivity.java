/*
 * Lets the user take or pick a single photo, uploads it for recognition, shows the wagon rows that
 * come back for editing, and submits the edited rows. The flow runs as follows: showPop opens the
 * picture selector with request code 188; onActivityResult uploads the chosen file through the
 * presenter; returnOcrAgentDataResult puts the picture into picAdapter; and showParseResult merges
 * its rows into resultAdapter. Text watchers in the nested row lists write edits straight back
 * into the AgentBean objects. publish then checks those objects and sends them with the picture
 * id. Each agent list keeps a type-1 "add wagon" row as its last entry, and new rows are inserted
 * before it.
 */
package com.garvavan.woodpersons.ui.manage.aliagent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.app.LoginManager;
import com.garvavan.woodpersons.bean.AgentBean;
import com.garvavan.woodpersons.bean.OcrPicBean;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baserx.ApiException;
import com.garvavan.woodpersons.common.baserx.HttpResponseFunc;
import com.garvavan.woodpersons.common.baserx.RxSchedulers;
import com.garvavan.woodpersons.common.baserx.RxSubscribers;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.dialog.LinCustomDialogFragment;
import com.garvavan.woodpersons.http.HttpManager;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.ui.publish.adapter.FullyGridLayoutManager;
import com.garvavan.woodpersons.utils.GlideEngine;
import com.garvavan.woodpersons.utils.MyUtils;
import com.garvavan.woodpersons.utils.ServerResponseFunc;
import com.garvavan.woodpersons.widget.SimpleLinearWithEditView;
import com.luck.picture.lib.PictureSelector;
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
 * Implements the presenter's view callbacks. It owns two lists that must stay in step: picAdapter
 * holds the chosen picture, and resultAdapter holds the editable recognition results built from
 * it.
 */
public class AgentUpdActivity extends BaseActivity<AliOcrPresenter, AliOcrModel> implements AliOcrContract.View {
    /**
     * Column count for the staggered grid inside each result card. At 1, every wagon row takes the
     * full width.
     */
    private int showColumn = 1;
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    private PopupWindow pop;
    @BindView(R.id.rcyPicView)
    RecyclerView rcyPicView;
    private ImageSelOcrAdapter picAdapter;
    /**
     * Caps the selection at one picture. The album picker's limit is selectMax minus the pictures
     * already held in selectPicList.
     */
    private int selectMax = 1;
    /**
     * Media returned by the picker. Only the first entry is uploaded and later used for the
     * preview path, so the list is cleared whenever a recognition fails or the picture is deleted.
     */
    private List<LocalMedia> selectPicList = new ArrayList<>();
    @BindView(R.id.irc_pic_result)
    IRecyclerView irc_pic_result;
    private CommonRecycleViewAdapter<OcrPicBean> resultAdapter;
    private LinCustomDialogFragment comDialog;
    /**
     * Agent-name suggestions loaded by getSearchData. They feed the autocomplete adapter of each
     * row that is bound after the request finishes.
     */
    private List<String> array;

    /**
     * Starts this screen from any context with a plain intent that carries no extras.
     */
    public static void setAction(Context ctx) {
        Intent intent = new Intent(ctx, AgentUpdActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Order matters here. The dialog must exist before the back button can use it. showParseResult
     * must run last because it reads both picAdapter and resultAdapter, which the two init calls
     * create. getSearchData only starts an asynchronous request.
     */
    @Override
    public void initView() {
        comDialog = LinCustomDialogFragment.init();
        initTitle();
        initPicWidget();
        getSearchData();
        initResultAdapter();
        showParseResult();

    }

    private void initTitle() {
        ntb.setTitleText("图片识别代理公司");
        ntb.setRightImagVisibility(false);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation before leaving. Cancel does nothing, so the screen stays
                // as it was.
                comDialog.setTitle("").setContent("是否放弃发布？").setType(2).setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
                    @Override
                    public void clickSure(String txt) {
                        // Clears the picture selector's cache directory, which drops any cropped
                        // or compressed copies made on this screen before it closes.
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

    /**
     * Submits only when verifyData passes. pubLishData can still stop without a request if a wagon
     * number is malformed or no wagon is filled in.
     */
    @OnClick({R.id.btn_pic_commit})
    public void publish(View v) {
        // 数据整合
        if (v.getId() == R.id.btn_pic_commit) {
            if (verifyData()) {
                pubLishData();
            }
        }
    }

    /**
     * Collects the wagon rows of the first result card and sends them with that card's picture id.
     */
    private void pubLishData() {
        List<OcrPicBean> all = resultAdapter.getAll();
        Log.e(TAG, "publish:size " + all.size());
        Log.e(TAG, "publish:toString " + all.toString());

        List<AgentBean> resultList = new ArrayList<>();
        // 遍历识别结果
        int picid = all.get(0).getPicid();
        // Only the first card is read. showParseResult always merges the picture's rows into index
        // 0.
        List<AgentBean> agentList = all.get(0).getAgentList();
        for (AgentBean bean : agentList) {
            // Skips the trailing add-row and any row left with an empty wagon number, so blank
            // rows are dropped silently rather than reported.
            if (bean.getType() != 0 || TextUtils.isEmpty(bean.getCarnum())) {
                continue;
            }
            // A single number whose length is not 8 aborts the whole submission. For example,
            // "1234567" stops it, and no partial list is sent.
            if (bean.getCarnum().length() != 8) {
                ToastUtils.showInCenter(mContext, "有个车皮不足8位");
                return;
            }
            Log.e(TAG, "pubLishData: getCarnum " + bean.getCarnum());
            Log.e(TAG, "pubLishData: getAgent_name " + bean.getAgent_name());
            resultList.add(bean);
        }
        // Reached when every row was blank or an add-row, for example a card holding only the
        // placeholder add-row.
        if (resultList.size() == 0) {
            ToastUtils.showInCenter(mContext, "车皮数据为空");
            return;
        }
        // The presenter's result comes back through returnUpdateAgentInputResult.
        mPresenter.updateAgentInputRequest(picid, resultList);
    }


    /**
     * Checks only that a first card exists and that its list is not empty. The placeholder card
     * built by showParseResult always holds the add-row, so this passes even with no wagons, and
     * pubLishData's own empty check covers that case.
     */
    public boolean verifyData() {
        if (resultAdapter.getSize() == 0) {
            ToastUtils.showInCenter(mContext, "空数据！");
            return false;
        }
        List<OcrPicBean> all = resultAdapter.getAll();
        if (all.get(0).getAgentList() == null || all.get(0).getAgentList().size() == 0) {
            ToastUtils.showInCenter(mContext, "空数据！");
            return false;
        }
        return true;
    }


    /**
     * Three-column grid of the chosen picture plus an add tile. Tapping the add tile opens the
     * source popup, tapping a picture previews it, and deleting it resets the results.
     */
    private void initPicWidget() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, 1, false);
        rcyPicView.setLayoutManager(manager);
        picAdapter = new ImageSelOcrAdapter(mContext, new ImageSelOcrAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                showPop();
            }
        });
        // With a maximum of 1, the grid shows either the add tile or the single picture.
        picAdapter.setSelectMax(selectMax);
        rcyPicView.setAdapter(picAdapter);
        // Preview passes the adapter's whole media list and the tapped position to the external
        // previewer, with download and crop turned off.
        picAdapter.setOnItemClickListener(new ImageSelOcrAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                List<LocalMedia> mediaList = picAdapter.getMediaList();
                Log.e("resultProcess", "onItemClick: " + mediaList.get(0).getPath());
                // 预览图片
                RequestOptions optionsIcon = new RequestOptions().centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                PictureSelector.create(AgentUpdActivity.this)
                        .themeStyle(R.style.picture_default_style) // xml设置主题
                        .isNotPreviewDownload(false)// 预览图片长按是否可以下载
                        .enableCrop(false)// 是否裁剪
                        .compress(false)
                        .previewImage(true)// 是否可预览图片
                        .scaleEnabled(false)
                        .isZoomAnim(false)
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .openExternalPreview(position, mediaList);
            }

            @Override
            public void onPicDelClick(int position, View v) {
                Log.e(TAG, "onPicDelClick: " + position);
                // Removing the picture also drops the selection and all recognised rows. The
                // cleared resultAdapter then makes showParseResult rebuild a card holding only the
                // add-row.
                picAdapter.delItem(position);
                selectPicList.clear();
                resultAdapter.clear();
                showParseResult();
            }
        });
    }


    /**
     * Bottom sheet offering album, camera and cancel. The popup fills the width (-1) and wraps its
     * height (-2).
     */
    private void showPop() {
        View bottomView = View.inflate(mContext, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(bottomView, -1, -2);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // Dims the activity window to half opacity while the sheet is showing. The dismiss
        // listener below restores full opacity however the sheet closes.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // 相册、拍照、取消的点击处理
        View.OnClickListener itemsOnClick = new View.OnClickListener() {
            @SuppressLint("CheckResult")
            public void onClick(View v) {
                // Both picker paths use request code 188, which onActivityResult checks. Any tap,
                // including cancel, closes the sheet afterwards.
                switch (v.getId()) {
                    case R.id.tv_album:
                        // The album allows selectMax minus the pictures already held. With one
                        // held, 1 - 1 = 0, which is why failures clear selectPicList. Crop is on
                        // and compression is off, so the file is usually the cut path.
                        PictureSelector.create(mActivity)
                                .openGallery(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())  // 外部传入图片加载引擎，必传项
                                .theme(R.style.picture_default_style)
                                .maxSelectNum(selectMax - selectPicList.size()) // 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(4)// 每行显示个数
                                .selectionMode(1)// 多选 or 单选
                                .isSingleDirectReturn(false)// 单选并返回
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
                                .minimumCompressSize(1000)// 小于该值(kb)的图片不压缩
                                .forResult(188);
                        break;
                    case R.id.tv_camera:
                        PictureSelector.create(mActivity)
                                .openCamera(PictureMimeType.ofImage())
                                .theme(R.style.picture_default_style)
                                .loadImageEngine(GlideEngine.createGlideEngine())  // 外部传入图片加载引擎，必传项
                                .compress(true)
                                .enableCrop(true)// 是否裁剪
                                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                .forResult(188);
                        break;
                }
                // Any button, including cancel, reaches this call and closes the sheet.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(itemsOnClick);
        mCamera.setOnClickListener(itemsOnClick);
        mCancel.setOnClickListener(itemsOnClick);
    }

    /**
     * Nulls pop after dismissing it, so a second call does nothing until showPop builds a new
     * window.
     */
    public void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * 简单的实现查询匹配功能
     */
    public void getSearchData() {
        String[] data = new String[]{"二连浩特", "android studio", "贸易公司", "股份公司", "满洲里",};
        // Fetches the agent names for the logged-in user's token with an empty query.
        String mToken = LoginManager.getUserToken();
        HttpManager.getInstance().getManageApi().getAgentData(mToken, "")
                .map(new ServerResponseFunc<List<String>>())
                .onErrorResumeNext(new HttpResponseFunc<List<String>>())
                .compose(RxSchedulers.<List<String>>io_main())
                .subscribe(new RxSubscribers<List<String>>(mContext, false) {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(List<String> object) {
                        // A non-empty reply is kept as is. An empty reply becomes a fresh empty
                        // list, so rows bound after this point get an empty suggestion list.
                        // Errors only show a toast.
                        if (object.size() > 0) {
                            array = object;
                        } else {
                            array = new ArrayList<>();
                        }
                    }

                    @Override
                    protected void _onError(ApiException ex) {
                        ToastUtils.showInCenter(mContext, ex.getDisplayMessage());
                    }
                });

    }

    /**
     * Builds the outer adapter. Each OcrPicBean becomes a card with an optional title and its own
     * nested list of AgentBean rows.
     */
    private void initResultAdapter() {
        int screenHalf = MyUtils.getScreenWith() * 2 / 3;
        resultAdapter = new CommonRecycleViewAdapter<OcrPicBean>(mContext, R.layout.item_wagon_edit_main) {
            @Override
            public void convert(ViewHolderHelper helper, OcrPicBean agentResultBean) {
                // Hides the title view when the title is empty, as it is for the placeholder card
                // or a card with no wagons yet.
                if (TextUtils.isEmpty(agentResultBean.getTitle())) {
                    helper.setVisible(R.id.tv_item_wagon_title, false);
                } else {
                    helper.setVisible(R.id.tv_item_wagon_title, true);
                }
                helper.setText(R.id.tv_item_wagon_title, agentResultBean.getTitle());
                IRecyclerView irc_item_wagon_result = (IRecyclerView) helper.getView(R.id.irc_item_wagon_result);
                List<AgentBean> list = agentResultBean.getAgentList();
                // A new inner adapter is created on every bind over the bean's own agent list.
                // Edits and inserts therefore act on the same list objects that pubLishData later
                // reads.
                CommonRecycleViewAdapter<AgentBean> adapter = new CommonRecycleViewAdapter<AgentBean>(
                        helper.getConvertView().getContext(),
                        R.layout.item_agent_edit,
                        list) {
                    @Override
                    public void convert(ViewHolderHelper helper1, AgentBean agentBean) {
                        SimpleLinearWithEditView ll_ocr_carnum = (SimpleLinearWithEditView) helper1.getView(R.id.ll_ocr_carnum);
                        SimpleLinearWithEditView ll_ocr_agent = (SimpleLinearWithEditView) helper1.getView(R.id.ll_ocr_agent);
                        SimpleLinearWithEditView ll_ocr_agent_name = (SimpleLinearWithEditView) helper1.getView(R.id.ll_ocr_agent_name);
                        TextView tv_item_agent = (TextView) helper1.getView(R.id.tv_item_agent);

                        // Type 0 is an editable wagon row with three inputs. Any other type is the
                        // add-row, which shows only the add button.
                        if (agentBean.getType() == 0) {
                            ll_ocr_carnum.setVisibility(View.VISIBLE);
                            ll_ocr_agent.setVisibility(View.VISIBLE);
                            ll_ocr_agent_name.setVisibility(View.VISIBLE);
                            tv_item_agent.setVisibility(View.GONE);

                            // Recycled views may still hold focus and watchers from a row bound
                            // earlier. Both are cleared before new text is set so that text is not
                            // written into the previous bean.
                            ll_ocr_carnum.clearFocus();
                            ll_ocr_agent.clearFocus();
                            ll_ocr_agent_name.clearFocus();

                            // Each watcher is stored in its view's tag when added, and that tag is
                            // the only way to find and remove it here.
                            if (ll_ocr_carnum.getTag() instanceof TextWatcher) {
                                ll_ocr_carnum.removeTextChangedListener((TextWatcher) ll_ocr_carnum.getTag());
                            }
                            if (ll_ocr_agent.getTag() instanceof TextWatcher) {
                                ll_ocr_agent.removeTextChangedListener((TextWatcher) ll_ocr_agent.getTag());
                            }
                            if (ll_ocr_agent_name.getTag() instanceof TextWatcher) {
                                ll_ocr_agent_name.removeTextChangedListener((TextWatcher) ll_ocr_agent_name.getTag());
                            }

                            // Text is set while no watcher is attached, so filling the field does
                            // not trigger afterTextChanged and rewrite the bean.
                            ll_ocr_carnum.setText(agentBean.getCarnum());
                            // Marks missing or wrong-length numbers at once, so recognised numbers
                            // like a 7-character "1234567" show an error as soon as they appear.
                            if (TextUtils.isEmpty(agentBean.getCarnum())) {
                                ll_ocr_carnum.setError("车皮号不能为空");
                            } else if (agentBean.getCarnum().length() != 8) {
                                ll_ocr_carnum.setError("车皮号为8位");
                            }
                            ll_ocr_agent.setText(agentBean.getOcr_agent());
                            ll_ocr_agent_name.setText(agentBean.getAgent_name());

                            // Trims and stores every edit in the bean, and shows the same two
                            // errors as the bind step while typing.
                            SimpeTextWather carnumWatcher = new SimpeTextWather() {
                                @Override
                                public void afterTextChanged(Editable s) {
                                    String carNum = s.toString().trim();
                                    agentBean.setCarnum(carNum);
                                    if (TextUtils.isEmpty(carNum)) {
                                        ll_ocr_carnum.setError("车皮号不能为空");
                                    } else if (carNum.length() != 8) {
                                        ll_ocr_carnum.setError("车皮号为8位");
                                    }
                                }
                            };
                            ll_ocr_carnum.addTextChangedListener(carnumWatcher);
                            // Saved in the tag so the next bind of this recycled view can detach
                            // it.
                            ll_ocr_carnum.setTag(carnumWatcher);

                            SimpeTextWather agentWatcher = new SimpeTextWather() {
                                @Override
                                public void afterTextChanged(Editable s) {
                                    String agent = s.toString().trim();
                                    agentBean.setOcr_agent(agent);
                                }
                            };
                            ll_ocr_agent.addTextChangedListener(agentWatcher);
                            ll_ocr_agent.setTag(agentWatcher);

                            // Keeps an existing filter adapter on a recycled view. Otherwise it
                            // creates one over the current array, so a view bound before
                            // getSearchData returns keeps the list it saw first.
                            ll_ocr_agent_name.setAdapter(ll_ocr_agent_name.getAdapter() instanceof ArrayAdapter
                                    ? (MyFilterAdapter) ll_ocr_agent_name.getAdapter()
                                    : new MyFilterAdapter(helper1.getConvertView().getContext(), R.layout.textview, array));


                            // Stores the trimmed agent name, whether typed or chosen from the
                            // suggestions.
                            SimpeTextWather agentNameWatcher = new SimpeTextWather() {
                                @Override
                                public void afterTextChanged(Editable s) {
                                    String agentname = s.toString().trim();
                                    agentBean.setAgent_name(agentname);
                                    Log.e(TAG, "afterTextChanged:0 " + agentname);
                                }
                            };
                            ll_ocr_agent_name.addTextChangedListener(agentNameWatcher);
                            ll_ocr_agent_name.setTag(agentNameWatcher);

                        } else {
                            // The add-row hides the three inputs and shows only the add button.
                            ll_ocr_carnum.setVisibility(View.GONE);
                            ll_ocr_agent.setVisibility(View.GONE);
                            ll_ocr_agent_name.setVisibility(View.GONE);
                            tv_item_agent.setVisibility(View.VISIBLE);


                            // Adds a blank wagon row to the card at this holder's current
                            // position, then refreshes the whole outer list.
                            tv_item_agent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Log.e(TAG, "onClick:1 " + helper.getCurrentPosition());
                                    Log.e(TAG, "onClick:2 " + resultAdapter.get(helper.getCurrentPosition()).toString());
                                    // 添加车皮
                                    Log.e(TAG, "onClick:2 " + resultAdapter.get(helper.getCurrentPosition()).getAgentList().size());
                                    Log.e(TAG, "onClick:2 " + resultAdapter.get(helper.getCurrentPosition()).getAgentList().toString());
                                    // Size before the insert, trailing add-row included. After one
                                    // row is added, that number equals the count of wagon rows.
                                    // For example, [A, B, add] has size 3, becomes [A, B, new,
                                    // add], and the title reads 3.
                                    int oriNum = resultAdapter.get(helper.getCurrentPosition()).getAgentList().size();
                                    // Inserts at size - 1 so the add-row stays last.
                                    resultAdapter.get(helper.getCurrentPosition()).getAgentList()
                                            .add(agentResultBean.getAgentList().size() - 1, new AgentBean(0));
                                    resultAdapter.get(helper.getCurrentPosition()).setTitle((oriNum) + "个车皮");
                                    resultAdapter.notifyDataSetChanged();
                                }
                            });
                        }

                    }
                };
                // Vertical staggered grid with showColumn columns. New inner rows scale in.
                irc_item_wagon_result.setAdapter(adapter);
                irc_item_wagon_result.setLayoutManager(new StaggeredGridLayoutManager(showColumn, StaggeredGridLayoutManager.VERTICAL));
                adapter.openLoadAnimation(new ScaleInAnimation());
            }
        };
        irc_pic_result.setAdapter(resultAdapter);
        irc_pic_result.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * Rebuilds the result cards from what resultAdapter already holds and then merges the first
     * picture's recognised rows into card 0.
     */
    private void showParseResult() {
        List<OcrPicBean> ocrPicResultLists = new ArrayList<>();
        List<OcrPicBean> list = picAdapter.getList();
        List<OcrPicBean> listData = resultAdapter.getAll();
        Log.e(TAG, "showParseResult:size " + listData.size());
        Log.e(TAG, "showParseResult:list " + list.toString());

        // Existing cards are kept if they have any rows. A card with more than one row is titled
        // with its wagon count, which excludes the add-row.
        if (listData.size() > 0) {
            for (OcrPicBean bean : listData) {
                if (bean.getAgentList() == null || bean.getAgentList().size() <= 0) {
                    continue;
                }
                int size = bean.getAgentList().size();
                if (size > 1) {
                    bean.setTitle((size - 1) + "个车皮");
                }
                ocrPicResultLists.add(bean);
            }
        } else {
            // With no cards yet, a placeholder is built whose list holds only a type-1 add-row.
            // This keeps card 0 in existence for the merge below.
            OcrPicBean ocrPicResultList = new OcrPicBean("", 0);
            List<AgentBean> agentList = new ArrayList<>();
            agentList.add(new AgentBean(1));
            ocrPicResultList.setAgentList(agentList);
            ocrPicResultLists.add(ocrPicResultList);
        }

        // Only the first picture is read, which matches selectMax of 1.
        if (list.size() > 0) {
            OcrPicBean bean = list.get(0);
            if (bean.getAgentList() != null && bean.getAgentList().size() > 0) {
                List<AgentBean> agentList = bean.getAgentList();
                // Inserts the picture's rows before card 0's last entry, so the add-row stays at
                // the end. For example, placeholder [add] plus [A, B] gives [A, B, add].
                ocrPicResultLists.get(0).getAgentList()
                        .addAll(ocrPicResultLists.get(0).getAgentList().size() - 1, agentList);
                ocrPicResultLists.get(0).setPath(bean.getPath());
                ocrPicResultLists.get(0).setPicid(bean.getPicid());
                // The title counts every entry except the add-row. In the example above, size 3
                // gives a title of 2, and a lone add-row gets an empty title, which hides it.
                int size = ocrPicResultLists.get(0).getAgentList().size();
                if (size > 1) {
                    ocrPicResultLists.get(0).setTitle((size - 1) + "个车皮");
                } else {
                    ocrPicResultLists.get(0).setTitle("");
                }
            }
        }

        // The new list replaces the result adapter's contents in one step, and the picture grid is
        // refreshed alongside.
        resultAdapter.replaceAll(ocrPicResultLists);
        picAdapter.notifyDataSetChanged();
    }


    /**
     * Leaves the two unused TextWatcher callbacks empty, so each row watcher only defines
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

    /**
     * Handles only successful returns for request code 188, the code used by both the album and
     * camera paths.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode != 188) {
            return;
        }
        // The picked media is appended to selectPicList, and only the first entry is uploaded.
        List<LocalMedia> select = PictureSelector.obtainMultipleResult(data);
        selectPicList.addAll(select);

        if (selectPicList.size() > 0) {
            Map<String, RequestBody> params = new HashMap<>();
            // 构建要上传的文件
            LocalMedia media = selectPicList.get(0);
            // Picks which file to send. Cut and uncompressed uses the cut path. Uncompressed and
            // uncut uses the original path, or the copied path on Android Q and later. Anything
            // compressed uses the compressed path. For example, cut=true and compressed=false
            // gives the cut path.
            boolean isOri = media.isCut() && !media.isCompressed();
            boolean isRaw = !media.isCompressed() && !(media.isCut() && media.isCompressed());
            @SuppressLint("NewApi")
            String path = isOri ? media.getCutPath()
                    : (isRaw ? (SdkVersionUtils.checkedAndroid_Q() ? media.getAndroidQToPath() : media.getPath())
                    : media.getCompressPath());
            File file = new File(path);
            params.put("ocr_pic\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            // The presenter answers through returnOcrAgentDataResult, or through showErrorTip on
            // failure.
            mPresenter.getOcrAgentDataRequest(params);
        }
    }

    /**
     * Turns a recognition reply into a picture tile plus editable rows. An empty or failed reply
     * drops the selection so the user can pick again.
     */
    @Override
    public void returnOcrAgentDataResult(ResultBean<List<AgentBean>> resultBean) {
        Log.e(TAG, "returnOcrAgentDataResult: ");
        if (resultBean.isResult()) {
            // The reply's pk becomes the picture id that pubLishData sends back with the edited
            // rows.
            int picId = resultBean.getPk();
            if (resultBean.getData().size() > 0) {
                List<AgentBean> list = resultBean.getData();
                Log.e(TAG, "returnOcrAgentDataResult: " + list.get(0).getCarnum());
                Log.e(TAG, "returnOcrAgentDataResult: " + list.get(0).getCarnum());
                Log.e(TAG, "returnOcrAgentDataResult: " + list.get(0).getOcr_agent());
                Log.e(TAG, "returnOcrAgentDataResult: " + list.get(0).getAgent_name());
                // Recomputes the file path with the same rule used for the upload, so the tile
                // shows the file that was actually recognised.
                LocalMedia media = selectPicList.get(0);
                boolean isOri = media.isCut() && !media.isCompressed();
                boolean isRaw = !media.isCompressed() && !(media.isCut() && media.isCompressed());
                @SuppressLint("NewApi")
                String path = isOri ? media.getCutPath()
                        : (isRaw ? (SdkVersionUtils.checkedAndroid_Q() ? media.getAndroidQToPath() : media.getPath())
                        : media.getCompressPath());
                // Adding the picture tile before calling showParseResult lets that method find it
                // at index 0 and merge its rows.
                OcrPicBean picBean = new OcrPicBean(picId, path);
                picBean.setAgentList(list);
                picAdapter.addItem(picBean);
                picAdapter.notifyDataSetChanged();
                showParseResult();
            } else {
                // Without this, the album picker's limit would be 1 - 1 = 0 on the next attempt.
                selectPicList.clear();
                ToastUtils.showInCenter(mContext, "未识别到车皮数据！");
            }
        } else {
            selectPicList.clear();
            ToastUtils.showInCenter(mContext, "未识别到车皮数据！");
        }
    }

    /**
     * Closes the screen only on a confirmed success. A null or failed result leaves the edits in
     * place for another try.
     */
    @Override
    public void returnUpdateAgentInputResult(ResultBean resultBean) {
        if (resultBean != null && resultBean.isResult()) {
            ToastUtils.showInCenter(mContext, "提交成功！");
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
        // A failed recognition leaves no picture shown, so its selection is dropped to allow
        // another photo.
        if (picAdapter.getList().size() == 0) {
            selectPicList.clear();
        }
        ToastUtils.showInCenter(mContext, msg);
    }

    /**
     * The hardware back button asks the same question as the title bar's back button and clears
     * the same cache on confirmation.
     */
    @Override
    public void onBackPressed() {
        comDialog.setTitle("").setContent("是否放弃发布？").setType(2).setOnClickListener(new LinCustomDialogFragment.OnSureCancleListener() {
            @Override
            public void clickSure(String txt) {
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
        return R.layout.activity_agent_upd;
    }

}
