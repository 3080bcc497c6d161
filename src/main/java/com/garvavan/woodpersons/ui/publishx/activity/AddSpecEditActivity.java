/*
 * Collects one wood-product specification (kind, species, length, then either diameter and
 * grade-of-material or width, thickness and brand/grade), checks it, and either sends it or a
 * batch to the presenter or hands it back to the caller as an activity result. The integer extra
 * "from" picks one of three modes: 1 builds a list of new specs in a RecyclerView and submits them
 * through the presenter; 2 and 3 edit a single spec and return it, with mode 3 also attaching a
 * map of only the changed fields compared with the original bean. The presenter first loads the
 * species, kind, timber and brand lists that the pick dialogs and the brand/grade screen read. The
 * selected ids, brand and grade live in fields shared by the validation, duplicate check and bean
 * builder, so those must be set before the commit buttons are used.
 */
package com.garvavan.woodpersons.ui.publishx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.garvavan.woodpersons.MainActivity;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.AddSpecResult;
import com.garvavan.woodpersons.bean.ResultBean;
import com.garvavan.woodpersons.bean.SpecBean;
import com.garvavan.woodpersons.bean.WoodBase;
import com.garvavan.woodpersons.common.base.BaseActivity;
import com.garvavan.woodpersons.common.baseapp.AppManager;
import com.garvavan.woodpersons.common.commonutils.DisplayUtil;
import com.garvavan.woodpersons.common.commonutils.DoubleArithUtil;
import com.garvavan.woodpersons.common.commonutils.FormatUtil;
import com.garvavan.woodpersons.common.commonutils.ToastUitl;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.dialog.ListDialogFragment;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.animation.ScaleInAnimation;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.ui.publish.activity.BrandGradeActivity;
import com.garvavan.woodpersons.ui.publish.contract.AddSpecContract;
import com.garvavan.woodpersons.ui.publish.model.AddSpecModel;
import com.garvavan.woodpersons.ui.publish.presenter.AddSpecPresenter;
import com.garvavan.woodpersons.utils.RecyclerViewDivider;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Kind id 1 means a diameter-based product, shown in the diameter layout; every other kind uses
 * the width/thickness layout with brand and grade.
 */
public class AddSpecEditActivity extends BaseActivity<AddSpecPresenter, AddSpecModel> implements AddSpecContract.View {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.layout_publish_stuff)
    LinearHorizontalWithEditView tvPublishStuff;
    @BindView(R.id.layout_publish_kinid)
    LinearHorizontalWithEditView tvPublishKind;
    @BindView(R.id.et_publish_add_lenth)
    LinearHorizontalWithEditView etPublishAddLenth;
    @BindView(R.id.et_publish_add_jinji)
    LinearHorizontalWithEditView etPublishAddJinji;
    @BindView(R.id.layout_publish_timber)
    LinearHorizontalWithEditView tvPublishTimber;
    @BindView(R.id.layout_publish_kuan_hou)
    LinearLayout layoutPublishKuanHou;
    @BindView(R.id.layout_publish_jingji)
    LinearLayout layoutPublishJingji;
    @BindView(R.id.et_publish_add_height)
    LinearHorizontalWithEditView etPublishAddHeight;
    @BindView(R.id.et_publish_add_width)
    EditText etPublishAddWidth;
    @BindView(R.id.rcy_publish_add_new_guige)
    IRecyclerView rcyPublishAddNewGuige;
    @BindView(R.id.btn_publish_add_new_guige)
    Button btnPublishAddNewGuige;
    @BindView(R.id.tv_publish_add_nomal_width)
    TextView tvPublishAddNomalWidth;
    @BindView(R.id.layout_publish_brandgrade)
    LinearHorizontalWithEditView tvPublishBrandGrade;

    /**
     * Mode read from the intent in initView: 1 = add a batch, 2 = edit and return the bean, 3 =
     * edit and return the bean plus a changed-field map.
     */
    private int from;
    private final static String ARG_FROM = "from";
    private final static String ARG_SPEC_ID = "specid";
    private final static String ARG_PSITION = "position";
    private final static String ARG_UPDATE_DATA = "update_data";
    private final static String ARG_UPDATE_OLD_DATA = "update_old_data";
    /**
     * Request code used both to launch BrandGradeActivity and to recognise its result in
     * onActivityResult.
     */
    private static int PUBLIHS_BANDGRADE_REQUESTCODE = 31;
    private List<WoodBase.StuffBean> stuffBeanList = new ArrayList<>();
    private List<WoodBase.KindBean> kindBeanList = new ArrayList<>();
    private List<WoodBase.TimberBean> timberBeanList = new ArrayList<>();
    private List<WoodBase.BrandBean> brandBeanList = new ArrayList<>();
    /**
     * Selected ids; 0 means nothing has been chosen yet, which verifyIsEmpty rejects for kind and
     * species.
     */
    private int stuffid = 0;
    private int kindid = 0;
    private int timberid = 0;

    /**
     * Created only in mode 1 by specAdapterConfig; the add button and the mode-1 commit path are
     * the code here that uses it.
     */
    private CommonRecycleViewAdapter<SpecBean> specAdapter;
    /**
     * Spec id passed in for modes 2 and 3; stored as specid in mode 2 and as productspecid in mode
     * 3 by getSpecBean.
     */
    private int specid;
    /**
     * Position of the edited item in the caller's list, sent back unchanged so the caller knows
     * which row to replace; -1 when absent.
     */
    private int data_position;
    /**
     * Original bean in mode 3, used by getChangeData as the baseline; also replaced when the
     * presenter delivers a product spec detail.
     */
    private SpecBean oldSpecBean;

    /**
     * Opens the screen in add mode (from = 1); the result arrives in the caller's onActivityResult
     * under the given request code.
     */
    public static void setAction(Context context, int requestCode) {
        Intent intent = new Intent(context, AddSpecEditActivity.class);
        intent.putExtra(ARG_FROM, 1);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the screen in edit mode 2, prefilled from updateData; the edited bean comes back under
     * "UPDSPEC" with the position.
     */
    public static void setAction(Context context, int position, int specid, SpecBean updateData, int requestCode) {
        Intent intent = new Intent(context, AddSpecEditActivity.class);
        intent.putExtra(ARG_FROM, 2);
        intent.putExtra(ARG_PSITION, position);
        intent.putExtra(ARG_SPEC_ID, specid);
        intent.putExtra(ARG_UPDATE_DATA, updateData);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the screen in edit mode 3; oldData is the baseline the change map is computed against
     * and updateData prefills the form.
     */
    public static void setAction(Context context, int position, int specid, SpecBean oldData,SpecBean updateData, int requestCode) {
        Intent intent = new Intent(context, AddSpecEditActivity.class);
        intent.putExtra(ARG_FROM, 3);
        intent.putExtra(ARG_PSITION, position);
        intent.putExtra(ARG_SPEC_ID, specid);
        intent.putExtra(ARG_UPDATE_OLD_DATA, oldData);
        intent.putExtra(ARG_UPDATE_DATA, updateData);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * True while the width field holds the natural-width label; toggled by the label view and by
     * the width text watcher.
     */
    private boolean isNormalWide = false;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The mode must be read first because initTitle and changUI both branch on it.
        from = getIntent().getIntExtra(ARG_FROM, 1);
        initTitle();
        mPresenter.getWoodBaseListRequest();
        changUI();

        if (from == 2) {
            specid = getIntent().getIntExtra(ARG_SPEC_ID, 0);
            data_position = getIntent().getIntExtra(ARG_PSITION, -1);
            SpecBean updateData = (SpecBean) getIntent().getSerializableExtra(ARG_UPDATE_DATA);
            // Prefills the form; this sets kindid and stuffid as well, so the edited spec passes
            // verifyIsEmpty without reselecting them.
            showDataWhenEdit(updateData);
        }
        if (from == 3) {
            specid = getIntent().getIntExtra(ARG_SPEC_ID, 0);
            data_position = getIntent().getIntExtra(ARG_PSITION, -1);
            oldSpecBean = (SpecBean) getIntent().getSerializableExtra(ARG_UPDATE_OLD_DATA);
            SpecBean updateData = (SpecBean) getIntent().getSerializableExtra(ARG_UPDATE_DATA);
            showDataWhenEdit(updateData);
        }

        etPublishAddJinji.setOnHorizontalEditListener(new LinearHorizontalWithEditView.OnHorizontalEditListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rejects a leading zero when more than one character is present, e.g. "05" or
                // "0.5" clears the field, while a lone "0" stays and is caught later by the 10–80
                // range check.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    etPublishAddJinji.setText("");
                    etPublishAddJinji.setSelection(0);
                    ToastUitl.showShort("径级需大于10");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etPublishAddHeight.setOnHorizontalEditListener(new LinearHorizontalWithEditView.OnHorizontalEditListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same leading-zero rule as the diameter field, applied to thickness; a single "0"
                // is left for verifyIsEmpty to reject.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    etPublishAddHeight.setText("");
                    etPublishAddHeight.setSelection(0);
                    ToastUitl.showShort("厚度需大于10mm");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Only add mode shows the "add another" button and the list, and only then is the adapter
     * built.
     */
    private void changUI() {

        if (from == 1) {
            btnPublishAddNewGuige.setVisibility(View.VISIBLE);
            rcyPublishAddNewGuige.setVisibility(View.VISIBLE);
            specAdapterConfig();
        } else {
            btnPublishAddNewGuige.setVisibility(View.GONE);
            rcyPublishAddNewGuige.setVisibility(View.GONE);
        }

    }

    private void initTitle() {
        // Right image acts as a home button: it unwinds the activity stack back to MainActivity
        // and closes this screen.
        ntb.setRightImagVisibility(true);
        ntb.setRightImagSrc(R.drawable.ic_home_black_white);
        if (from == 1) {
            ntb.setTitleText("添加规格");
        } else {
            ntb.setTitleText("修改规格");
        }
        ntb.setTvLeftVisiable(true);
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ntb.setOnRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().returnToActivity(MainActivity.class);
                finish();
            }
        });
    }

    private void specAdapterConfig() {
        // Renders each pending spec as one line joining species, length name, kind and spec text
        // with spaces, skipping empty parts.
        specAdapter = new CommonRecycleViewAdapter<SpecBean>(this, R.layout.item_spec) {

            @Override
            public void convert(ViewHolderHelper helper, final SpecBean specBean) {
                AppCompatTextView appCompatTextView = helper.getView(R.id.tv_spec_text);
                String stuffname = specBean.getStuffname();
                String lenname = specBean.getLenname();
                String kindname = specBean.getKindname();
                String brandname = specBean.getBrandname();
                String gradename = specBean.getGradename();
                String spec = specBean.getSpec();
                String specText = "";
                if (!TextUtils.isEmpty(stuffname)) {
                    specText += stuffname;
                }

                if (!TextUtils.isEmpty(lenname)) {
                    specText += " " + lenname;
                }
                if (!TextUtils.isEmpty(kindname)) {
                    specText += " " + kindname;
                }

                if (!TextUtils.isEmpty(spec)) {
                    specText += " " + spec;
                }

                // Brand and grade are appended only for kinds other than 1, because diameter-based
                // specs never carry them.
                if (specBean.getKindid() != 1) {
                    if (!TextUtils.isEmpty(brandname)) {
                        specText += " " + brandname;
                    }
                    if (!TextUtils.isEmpty(gradename)) {
                        specText += " " + gradename;
                    }
                }

                appCompatTextView.setText(specText);

                helper.getView(R.id.iv_spec_clear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the row also takes the spec out of the list that verifyIsHave
                        // and the commit path read.
                        specAdapter.remove(specBean);
                    }
                });

            }

        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(false);
        layoutManager.setStackFromEnd(true);
        // Reversed layout puts position 0 at the bottom, so each newly added spec appears above
        // the earlier ones.
        layoutManager.setReverseLayout(true);
        rcyPublishAddNewGuige.setLayoutManager(layoutManager);
        rcyPublishAddNewGuige.setAdapter(specAdapter);
        RecyclerViewDivider dividerItemDecoration = new RecyclerViewDivider(mContext);
        dividerItemDecoration.setDividerHeight(DisplayUtil.dip2px(5));
        dividerItemDecoration.setDividerColor(Color.parseColor("#F2F2F2"));
        dividerItemDecoration.setShowLastDivider(false);
        dividerItemDecoration.setDividerStartAndEndOffsetCount(2, 2);
        rcyPublishAddNewGuige.addItemDecoration(dividerItemDecoration);
        // Rows added after this call animate in with a scale effect.
        specAdapter.openLoadAnimation(new ScaleInAnimation());
    }

    @OnTextChanged(value = R.id.et_publish_add_width, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void oKuanduChanged(CharSequence s, int start, int before, int count) {
        // Leading-zero input such as "08" is cleared and the method returns early so the
        // natural-width logic below does not run on it.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            etPublishAddWidth.setText("");
            etPublishAddWidth.setSelection(0);
            ToastUitl.showShort("宽度需大于10mm");
            return;
        }

        // Matching the label exactly, whether typed or set by the toggle, marks the natural-width
        // option as selected.
        if (s.toString().equals("自然宽")) {
            tvPublishAddNomalWidth.setBackground(getResources().getDrawable(R.drawable.shape_corners_nomal_wide_check));
            tvPublishAddNomalWidth.setTextColor(getResources().getColor(R.color.white));
            isNormalWide = true;
        } else if (s.toString().trim().length() > 0) {
            // Any other non-empty text that is not a non-negative number is wiped and the toggle
            // is unchecked, so only digits or the label survive in the field.
            if (!FormatUtil.isNoNegNumber(s.toString().trim())) {
                tvPublishAddNomalWidth.setBackground(getResources().getDrawable(R.drawable.shape_corners_nomal_wide_uncheck));
                tvPublishAddNomalWidth.setTextColor(getResources().getColor(R.color.color_1a1a1a));
                isNormalWide = false;
                etPublishAddWidth.setText("");
                etPublishAddWidth.setSelection(0);
            }
        }
    }

    /**
     * Single click handler for all selector rows, the natural-width toggle and both buttons,
     * dispatched by view id.
     */
    @OnClick({R.id.tv_publish_add_nomal_width, R.id.layout_publish_stuff, R.id.layout_publish_kinid, R.id.layout_publish_brandgrade,
            R.id.layout_publish_timber, R.id.btn_publish_add_new_guige, R.id.btn_publish_commmit_guige})
    public void addOrCommit(View view) {
        switch (view.getId()) {
            // Adds the current form as a new list row only after the required-field check and the
            // duplicate check both pass.
            case R.id.btn_publish_add_new_guige:
                if (verifyIsEmpty()) {
                    if (verifyIsHave()) {
                        SpecBean specBean = getSpecBean();
                        specAdapter.add(specBean);
                    }
                }

                break;
            case R.id.btn_publish_commmit_guige:
                if (from == 1) {
                    // With rows already listed, those rows are submitted as they are and the form
                    // itself is not added; with an empty list the form is validated and becomes
                    // the sole row.
                    if (specAdapter.getItemCount() > 0) {
                        List<SpecBean> all = specAdapter.getAll();
                        for (int i = 0; i < all.size(); i++) {
                            // Sort ids are 1-based list positions, e.g. three rows get 1, 2, 3;
                            // returnAddSpecDataResult matches server results back to rows by these
                            // ids.
                            all.get(i).setSortid(i + 1);
                        }
                        mPresenter.addSpecDataRequest(all);
                    } else {
                        if (verifyIsEmpty()) {
                            if (verifyIsHave()) {
                                SpecBean specBean = getSpecBean();
                                specAdapter.add(specBean);
                                List<SpecBean> all = specAdapter.getAll();
                                for (int i = 0; i < all.size(); i++) {
                                    all.get(i).setSortid(i + 1);
                                }
                                mPresenter.addSpecDataRequest(all);
                            }
                        }
                    }

                } else if (from == 2) {
                    // Mode 2 skips the duplicate check and returns the bean directly to the caller
                    // without calling the presenter.
                    if (verifyIsEmpty()) {
                        SpecBean specBean = getSpecBean();
                        Intent intent = new Intent();
                        intent.putExtra("UPDSPEC", specBean);
                        intent.putExtra("PUBLIHS_UPD_RESULT_POSITION_KEY", data_position);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }else if (from == 3) {
                    if (verifyIsEmpty()) {
                        SpecBean specBean = getSpecBean();
                        // In mode 3 getSpecBean has already attached the changed-field map; it is
                        // serialised to JSON only for logging before the bean is returned.
                        Map<String, Object> changdata = specBean.getChangdata();
                        JSONObject jsonObject = new JSONObject(changdata);
                        Log.e(TAG, "addOrCommit: "+jsonObject.toString() );
                        Intent intent = new Intent();
                        intent.putExtra("UPDSPEC", specBean);
                        intent.putExtra("PUBLIHS_UPD_RESULT_POSITION_KEY", data_position);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            case R.id.layout_publish_stuff:
                // Picking a species stores its id for validation and the bean, and shows its name
                // in the row.
                ListDialogFragment.init()
                        .setDatas("选择树种", stuffBeanList)
                        .setOnClickListener(new ListDialogFragment.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, Object data, int position) {
                                WoodBase.StuffBean stuffBean = (WoodBase.StuffBean) data;
                                Log.e(TAG, "onItemClick: " + stuffBean.getStuffid());
                                stuffid = stuffBean.getStuffid();
                                tvPublishStuff.setText(stuffBean.getStuffname());
                            }
                        }).show(getSupportFragmentManager(), Gravity.BOTTOM);
                break;
            case R.id.layout_publish_kinid:
                ListDialogFragment.init()
                        .setDatas("选择货种", 1, kindBeanList)
                        .setOnClickListener(new ListDialogFragment.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, Object data, int position) {
                                WoodBase.KindBean kindBean = (WoodBase.KindBean) data;
                                Log.e(TAG, "onItemClick: " + kindBean.getKindid());

                                // isKindLayout runs before kindid is overwritten, because it
                                // compares the new kind with the previous one to decide which
                                // inputs to clear.
                                isKindLayout(kindBean.getKindid());
                                kindid = kindBean.getKindid();
                                tvPublishKind.setText(kindBean.getKindname());
                            }
                        }).show(getSupportFragmentManager(), Gravity.BOTTOM);
                break;
            case R.id.layout_publish_timber:
                ListDialogFragment.init()
                        .setDatas("选择材质", 1, timberBeanList)
                        .setOnClickListener(new ListDialogFragment.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, Object data, int position) {
                                WoodBase.TimberBean timberBean = (WoodBase.TimberBean) data;
                                Log.e(TAG, "onItemClick: " + timberBean.getTimberid());

                                timberid = timberBean.getTimberid();
                                tvPublishTimber.setText(timberBean.getTimbername());
                            }
                        }).show(getSupportFragmentManager(), Gravity.BOTTOM);
                break;
            case R.id.layout_publish_brandgrade:
                // Passes the current brand and grade so the next screen can show them; the chosen
                // values come back in onActivityResult.
                BrandGradeActivity.setAction(mActivity, brandBeanList, brandname, gradename, PUBLIHS_BANDGRADE_REQUESTCODE);
                break;
            case R.id.tv_publish_add_nomal_width:
                // Toggling off clears the width field; toggling on writes the label, which also
                // fires the width text watcher and sets the checked style again.
                if (isNormalWide) {
                    isNormalWide = false;
                    tvPublishAddNomalWidth.setBackground(getResources().getDrawable(R.drawable.shape_corners_nomal_wide_uncheck));
                    tvPublishAddNomalWidth.setTextColor(getResources().getColor(R.color.color_1a1a1a));
                    etPublishAddWidth.setText("");
                } else {
                    isNormalWide = true;
                    tvPublishAddNomalWidth.setBackground(getResources().getDrawable(R.drawable.shape_corners_nomal_wide_check));
                    tvPublishAddNomalWidth.setTextColor(getResources().getColor(R.color.white));
                    etPublishAddWidth.setText("自然宽");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns false and shows a toast at the first failing rule, checking kind, species and length
     * first, then the fields that belong to the chosen kind.
     */
    private boolean verifyIsEmpty() {
        if (kindid == 0) {
            ToastUitl.showShort("货种不能为空");
            return false;
        }

        if (stuffid == 0) {
            ToastUitl.showShort("树种不能为空");
            return false;
        }
        String lenText = etPublishAddLenth.getText().toString().trim();
        if (TextUtils.isEmpty(lenText)) {
            ToastUitl.showShort("长度不能为空");
            return false;
        }

        if (!FormatUtil.isNoNegNumber(lenText)) {
            ToastUitl.showShort("长度输入格式错误");
            return false;
        }

        // Zero written with up to three decimals is rejected; other zero spellings are not matched
        // here.
        if (lenText.equals("0") || lenText.equals("0.0") || lenText.equals("0.00") || lenText.equals("0.000")) {
            ToastUitl.showShort("长度不能为0");
            return false;
        }
        // Length in metres is scaled by 1000 before comparing, e.g. "20" gives 20000 and passes,
        // while "20.001" gives 20001 and is rejected.
        if ((int) (DoubleArithUtil.mul(Double.valueOf(lenText), 1000)) > 20000) {
            ToastUitl.showShort("长度范围0-20");
            return false;
        }

        String jinjiText = etPublishAddJinji.getText();
        String widthText = etPublishAddWidth.getText().toString().trim();
        String heightText = etPublishAddHeight.getText();

        // Kind 1 requires a diameter of 10 to 80; grade of material is optional and not checked.
        if (kindid == 1) {
            if (TextUtils.isEmpty(jinjiText)) {
                ToastUitl.showShort("径级不能为空");
                return false;
            }

            if (Integer.valueOf(jinjiText) < 10 || Integer.valueOf(jinjiText) > 80) {
                ToastUitl.showShort("径级范围10—80cm");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(widthText)) {
                ToastUitl.showShort("宽度不能为空");
                return false;
            }
            // With natural width selected, neither the width range nor the thickness is checked at
            // all.
            if (!widthText.equals("自然宽")) {
                // Width is parsed as a double and must lie between 10 and 500 inclusive; thickness
                // below is parsed as an integer with the same bounds.
                if (Double.valueOf(widthText) < 10 || Double.valueOf(widthText) > 500) {
                    ToastUitl.showShort("宽度范围10—500mm");
                    return false;
                }

                if (TextUtils.isEmpty(heightText)) {
                    ToastUitl.showShort("厚度不能为空");
                    return false;
                }

                if (Integer.valueOf(heightText) < 10 || Integer.valueOf(heightText) > 500) {
                    ToastUitl.showShort("厚度范围10—500mm");
                    return false;
                }
            }

        }

        return true;

    }

    /**
     * Returns false, with a toast, when a listed spec already has the same length, species and
     * kind plus the same kind-specific fields; an empty list always allows the add.
     */
    private boolean verifyIsHave() {

        String lenText = etPublishAddLenth.getText();
        String jinjiText = etPublishAddJinji.getText();
        String widthText = etPublishAddWidth.getText().toString().trim();
        String heightText = etPublishAddHeight.getText();
        // The natural-width label is turned into "1" so the comparison uses the same value that
        // getSpecBean stores.
        if (widthText.equals("自然宽")) {
            widthText = "1";
        }
        boolean isAdd = true;

        if (specAdapter.getItemCount() > 0) {
            for (SpecBean specBean : specAdapter.getAll()) {
                // The length is compared with the listed spec's productlen, which getSpecBean
                // fills with the same text as productlength.
                if (lenText.equals(specBean.getProductlen()) && stuffid == specBean.getStuffid() && kindid == specBean.getKindid()) {
                    if (kindid == 1) {
                        // For kind 1 a duplicate needs the same diameter text and the same timber
                        // id.
                        if (jinjiText.equals(specBean.getDiameterlen()) && timberid == specBean.getTimberid()) {
                            isAdd = false;
                            break;
                        } else {
                            isAdd = true;
                        }
                    } else {
                        // For other kinds a duplicate needs equal width and thickness and the same
                        // combination of brand and grade, where an empty brand or grade only
                        // matches an empty one.
                        if (widthText.equals(specBean.getWide()) && heightText.equals(specBean.getThinckness())) {
                            if (!TextUtils.isEmpty(brandname) && !TextUtils.isEmpty(gradename)) {
                                if (!TextUtils.isEmpty(specBean.getBrandname()) && brandname.equals(specBean.getBrandname()) && !TextUtils.isEmpty(specBean.getGradename()) && gradename.equals(specBean.getGradename())) {
                                    isAdd = false;
                                    break;
                                } else {
                                    isAdd = true;
                                }
                            } else if (!TextUtils.isEmpty(brandname) && TextUtils.isEmpty(gradename)) {
                                if (!TextUtils.isEmpty(specBean.getBrandname()) && brandname.equals(specBean.getBrandname()) && TextUtils.isEmpty(specBean.getGradename())) {
                                    isAdd = false;
                                    break;
                                } else {
                                    isAdd = true;
                                }
                            } else if (TextUtils.isEmpty(brandname) && !TextUtils.isEmpty(gradename)) {
                                if (TextUtils.isEmpty(specBean.getBrandname()) && !TextUtils.isEmpty(specBean.getGradename()) && gradename.equals(specBean.getGradename())) {
                                    isAdd = false;
                                    break;
                                } else {
                                    isAdd = true;
                                }
                            } else if (TextUtils.isEmpty(brandname) && TextUtils.isEmpty(gradename)) {
                                if (TextUtils.isEmpty(specBean.getBrandname()) && TextUtils.isEmpty(specBean.getGradename())) {
                                    isAdd = false;
                                    break;
                                } else {
                                    isAdd = true;
                                }
                            }

                        } else {
                            isAdd = true;
                        }
                    }

                } else {
                    isAdd = true;
                }


            }
        } else {
            isAdd = true;
        }


        // isAdd holds the outcome of the last compared row unless a duplicate broke the loop
        // early, so any match anywhere makes this false.
        if (isAdd) {
            return true;
        } else {
            ToastUitl.showShort("已添加相同的规格");
            return false;
        }

    }

    /**
     * Builds a bean from the current form and selections; the fields it sets depend on the mode,
     * and in mode 3 it also computes the change map against oldSpecBean.
     */
    private SpecBean getSpecBean() {
        String heightText;
        String lenText = etPublishAddLenth.getText();
        String jinjiText = etPublishAddJinji.getText();
        String widthText = etPublishAddWidth.getText().toString().trim();
        heightText = etPublishAddHeight.getText();
        // Natural width is stored as width "1"; showDataWhenEdit turns "1" back into the label
        // when the bean is reloaded.
        if (widthText.equals("自然宽")) {
            widthText = "1";
        }

        SpecBean specBean = new SpecBean();
        specBean.setKindid(kindid);
        specBean.setKindname(tvPublishKind.getText().toString().trim());
        specBean.setStuffid(stuffid);
        specBean.setStuffname(tvPublishStuff.getText().toString().trim());
        specBean.setTimberid(timberid);
        specBean.setTimbername(tvPublishTimber.getText().toString().trim());
        specBean.setBrandname(brandname);
        specBean.setGradename(gradename);
        specBean.setProductlength(lenText);
        // The length is stored under both productlength and productlen, and lenname adds the metre
        // unit, e.g. "6" becomes "6米".
        specBean.setProductlen(lenText);
        specBean.setLenname(lenText + "米");
        specBean.setWide(widthText);
        specBean.setThinckness(heightText);
        specBean.setDiameterlen(jinjiText);
        String specText = "";
        if (kindid == 1) {
            specText = jinjiText + "φ";
            if (!TextUtils.isEmpty(tvPublishTimber.getText().toString().trim())) {
                specText += "　" + tvPublishTimber.getText().toString().trim();
            }
        } else {
            specText = heightText + "*";
            if (widthText.equals("1")) {
                specText += "自然宽";
            } else {
                specText += widthText;
            }
        }
        specBean.setSpec(specText);

        // Modes 1 and 2 mark the bean as edited new data, with mode 2 keeping its specid; mode 3
        // marks it as existing data keyed by productspecid.
        if (from == 1) {
            specBean.setIsedit(true);
            specBean.setIsnewdata(true);
        } else if (from == 2) {
            specBean.setIsedit(true);
            specBean.setSpecid(specid);
            specBean.setIsnewdata(true);
        } else if (from == 3) {
            specBean.setIsedit(false);
            specBean.setProductspecid(specid);
            specBean.setIsnewdata(false);
            specBean.setChangdata(getChangeData(specBean));
        }
        return specBean;
    }

    /**
     * Lists only the fields whose new value differs from oldSpecBean, keyed by their field names,
     * and adds productspecid only when at least one field changed; e.g. changing only the width
     * from "100" to "120" gives wide = "120" plus productspecid.
     */
    private Map<String, Object> getChangeData(SpecBean newBean) {

        Map<String, Object> map = new HashMap<>();
        if (!(oldSpecBean.getKindid() == newBean.getKindid())) {
            map.put("kindid", newBean.getKindid());
        }
        if (!(oldSpecBean.getStuffid() == newBean.getStuffid())) {
            map.put("stuffid", newBean.getStuffid());
        }
        if (!newBean.getProductlength().equals(oldSpecBean.getProductlength())) {
            map.put("productlength", newBean.getProductlength());
        }

        // Kind-specific fields are compared according to the new bean's kind: diameter and timber
        // for kind 1, otherwise thickness, width and brand/grade.
        if (newBean.getKindid() == 1) {
            if (!newBean.getDiameterlen().equals(oldSpecBean.getDiameterlen())) {
                map.put("diameterlen", newBean.getDiameterlen());
            }
            if (!(oldSpecBean.getTimberid() == newBean.getTimberid())) {
                map.put("timberid", newBean.getTimberid());
            }
        } else {
            if (!newBean.getThinckness().equals(oldSpecBean.getThinckness())) {
                map.put("thinckness", newBean.getThinckness());
            }
            if (!newBean.getWide().equals(oldSpecBean.getWide())) {
                map.put("wide", newBean.getWide());
            }
            // Brand and grade are sent as a pair whenever either of them changed.
            if (!newBean.getBrandname().equals(oldSpecBean.getBrandname()) || !newBean.getGradename().equals(oldSpecBean.getGradename())) {
                map.put("brandname", newBean.getBrandname());
                map.put("gradename", newBean.getGradename());
            }
        }
        if (map.size() > 0) {
            map.put("productspecid", newBean.getProductspecid());
        }

        return map;
    }

    /**
     * Shows the layout for the given kind and clears inputs of the other layout when the kind
     * actually switches, judged against the current kindid field.
     */
    private void isKindLayout(int kindid) {
        if (kindid == 1) {
            layoutPublishJingji.setVisibility(View.VISIBLE);
            layoutPublishKuanHou.setVisibility(View.GONE);
            // Moving to kind 1 from any other kind clears width, thickness, brand, grade and the
            // natural-width toggle.
            if (AddSpecEditActivity.this.kindid != 1) {
                etPublishAddHeight.setText("");
                etPublishAddWidth.setText("");
                brandname = "";
                gradename = "";
                tvPublishBrandGrade.setText("");
                isNormalWide = false;
                tvPublishAddNomalWidth.setBackgroundColor(getResources().getColor(R.color.color_b0b8b2));
                tvPublishAddNomalWidth.setTextColor(getResources().getColor(R.color.black));
            }


        } else {
            layoutPublishJingji.setVisibility(View.GONE);
            layoutPublishKuanHou.setVisibility(View.VISIBLE);
            // Moving to a non-1 kind clears diameter and timber when the previous kind was 1 or
            // nothing had been chosen yet (0).
            if (AddSpecEditActivity.this.kindid == 1 || AddSpecEditActivity.this.kindid == 0) {
                etPublishAddJinji.setText("");
                timberid = 0;
                tvPublishTimber.setText("");
            }

        }
    }

    /**
     * Brand and grade chosen on BrandGradeActivity or loaded for editing; empty strings mean none,
     * and verifyIsHave, getSpecBean and the item renderer rely on that.
     */
    private String brandname = "";
    private String gradename = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the brand/grade screen with RESULT_OK are taken; both values are shown
        // together separated by two spaces.
        if (requestCode == PUBLIHS_BANDGRADE_REQUESTCODE && resultCode == RESULT_OK) {
            brandname = data.getStringExtra("BRANDNAME");
            gradename = data.getStringExtra("GRADENAME");
            tvPublishBrandGrade.setText(brandname + "  " + gradename);
        }
    }

    @Override
    public void returnAddSpecDataResult(ResultBean<List<AddSpecResult>> response) {
        Log.e(TAG, "returnAddSpecDataResult: " + response.getData());
        if (response.isResult()) {

            List<AddSpecResult> data = response.getData();
            List<SpecBean> submitdata = new ArrayList<>();
            for (SpecBean specBean : specAdapter.getAll()) {
                for (AddSpecResult addSpecResult : data) {
                    if (addSpecResult.getSortid() == specBean.getSortid()) {
                        specBean.setSpecid(addSpecResult.getSpecid());
                        submitdata.add(specBean);
                        break;
                    }
                }
            }
            Log.e(TAG, "returnAddSpecDataResult: " + submitdata.size());
            // Rows without a matching sortid are left out; if none match, the screen stays open
            // and shows a toast instead of returning.
            if (submitdata.size() > 0) {
                Intent intent = new Intent();
                intent.putExtra("ADDSPEC", (Serializable) submitdata);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ToastUitl.showShort("提交的为空");

            }

        } else {
            ToastUitl.showShort(response.getMsg());
        }
    }

    @Override
    public void returnWoodBaseListResult(WoodBase response) {
        if (response != null) {
            stuffBeanList.clear();
            stuffBeanList.addAll(response.getStuffBeansList());

            kindBeanList.clear();
            kindBeanList.addAll(response.getKindBeansList());

            timberBeanList.clear();
            timberBeanList.addAll(response.getTimberBeanList());

            processBrandData(response.getBrandBeanList());

        }
    }

    /**
     * Appends non-null, non-empty brand lists to brandBeanList, which is later passed to
     * BrandGradeActivity.
     */
    private void processBrandData(List<WoodBase.BrandBean> brandBeans) {
        if (brandBeans != null && brandBeans.size() > 0) {
            for (WoodBase.BrandBean brandBean : brandBeans) {
                brandBeanList.add(brandBean);
            }
        }
    }

    @Override
    public void returnHostSpecDetail(SpecBean specBean) {
        showDataWhenEdit(specBean);
    }

    @Override
    public void returnEditHostSpecResult(ResultBean response) {
        if (response.isResult()) {
            Intent intent = new Intent();
            SpecBean specBean = getSpecBean();
            intent.putExtra("UPDSPEC", specBean);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUitl.showShort(response.getMsg());
        }
    }

    @Override
    public void returnProductSpecDetail(SpecBean specBean) {
        oldSpecBean = specBean;
        showDataWhenEdit(specBean);
    }

    /**
     * Copies a bean into the form and selection fields, showing only the inputs that belong to its
     * kind.
     */
    private void showDataWhenEdit(SpecBean updateData) {

        // kindid is set before isKindLayout, so the new and current kinds are equal and no inputs
        // are cleared during prefill.
        kindid = updateData.getKindid();
        isKindLayout(kindid);

        stuffid = updateData.getStuffid();
        tvPublishStuff.setText(updateData.getStuffname());
        tvPublishKind.setText(updateData.getKindname());
        etPublishAddLenth.setText(updateData.getProductlength());
        if (kindid == 1) {
            timberid = updateData.getTimberid();
            tvPublishTimber.setText(updateData.getTimbername());
            etPublishAddJinji.setText(updateData.getDiameterlen());
            tvPublishTimber.setText(updateData.getTimbername());

        } else {
            // A stored width of "1" means natural width and is shown as the label, which the width
            // watcher then marks as checked.
            if (updateData.getWide().equals("1")) {
                etPublishAddWidth.setText("自然宽");
            } else {
                etPublishAddWidth.setText(updateData.getWide());
            }
            etPublishAddHeight.setText(updateData.getThinckness());
            brandname = updateData.getBrandname();
            gradename = updateData.getGradename();
            String brandText = "";
            // A grade is only shown when a brand exists, joined by a full-width space; a grade
            // without a brand leaves the row empty, though gradename still holds it.
            if (!TextUtils.isEmpty(brandname)) {
                brandText += brandname;
                if (!TextUtils.isEmpty(gradename)){
                    brandText += "　" + gradename;
                }

            }

            tvPublishBrandGrade.setText(brandText);
        }
    }

    @Override
    public void returnEditProductSpecResult(ResultBean response) {
        if (response.isResult()) {
            Intent intent = new Intent();
            SpecBean specBean = getSpecBean();
            intent.putExtra("UPDSPEC", specBean);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUitl.showShort(response.getMsg());

        }
    }

    @Override
    public void returnAddHostSpecResult(ResultBean response) {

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
        ToastUitl.showShort(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_spec;
    }

}
