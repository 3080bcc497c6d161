/*
 * Shows the SpecBean rows passed in through the fragment arguments in a recycler, and reports user
 * actions on RxBus rather than calling a host. The page argument picks the mode. In page 1 each
 * row shows a checkbox, and a tap flips the bean's check flag and posts "MYSPEC_SEL". In any other
 * page, rows show the display text and an edit icon that posts "MYSPEC_UPD". In every mode the
 * clear icon posts "MYSPEC_DEL" with the spec id. Taps change the adapter's SpecBean objects in
 * place, so their flags hold the selection state.
 */
package com.garvavan.woodpersons.ui.publish.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.CheckBean;
import com.garvavan.woodpersons.bean.SpecBean;
import com.garvavan.woodpersons.common.base.BaseFragment;
import com.garvavan.woodpersons.common.baserx.RxBus;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.irecyclerview.universaladapter.ViewHolderHelper;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.garvavan.woodpersons.utils.RecyclerviewUtils;

import java.io.Serializable;
import java.util.List;

public class MySpecFragment extends BaseFragment {

    private static final String ARG_FROM_POSITION = "ARG_FROM_POSITION";
    private static final String ARG_FROM_PAGE = "ARG_FROM_PAGE";
    private static final String ARG_SPEC_DATA = "ARG_SPEC_DATA";
    @BindView(R.id.ir_my_spec)
    IRecyclerView irMySpec;
    /**
     * A value of 1 selects checkbox mode; any other value selects display-and-edit mode.
     */
    private int from = 1;
    /**
     * Copied into each "MYSPEC_SEL" CheckBean; it stays fixed for the fragment and is not the
     * tapped row's index.
     */
    private int selectPosition = 0;

    private CommonRecycleViewAdapter<SpecBean> adapter;
    private SparseBooleanArray checkList = new SparseBooleanArray();
    private List<SpecBean> specBeanList;

    public MySpecFragment() {
        // Required empty public constructor
    }

    /**
     * The list must be Serializable at runtime, such as an ArrayList, or this cast throws
     * ClassCastException.
     */
    public static MySpecFragment newInstance(int position, int page, List<SpecBean> dataList) {
        MySpecFragment fragment = new MySpecFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FROM_POSITION, position);
        args.putInt(ARG_FROM_PAGE, page);
        args.putSerializable(ARG_SPEC_DATA, (Serializable) dataList);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my_spec;
    }

    @Override
    protected void initView() {
        // Without arguments no adapter is created or attached. If the page key were absent, getInt
        // would return 0 and select display mode.
        if (getArguments() != null) {
            from = getArguments().getInt(ARG_FROM_PAGE);
            selectPosition = getArguments().getInt(ARG_FROM_POSITION);
            specBeanList = (List<SpecBean>) getArguments().getSerializable(ARG_SPEC_DATA);

            adapter = new CommonRecycleViewAdapter<SpecBean>(getContext(), R.layout.item_my_spec_info, specBeanList) {
                // Called for each bound row. Row views are reused, so visibility, checkbox state,
                // listeners and text are all set again on every bind.
                @Override
                public void convert(ViewHolderHelper helper, final SpecBean specBean) {
                    if (from == 1) {
                        helper.setVisible(R.id.cb_myspec_check, true);
                        helper.setVisible(R.id.tv_spec_display, false);
                        helper.setVisible(R.id.iv_spec_edit, false);

                    } else {
                        helper.setVisible(R.id.cb_myspec_check, false);
                        helper.setVisible(R.id.tv_spec_display, true);
                        helper.setVisible(R.id.iv_spec_edit, true);

                        helper.setText(R.id.tv_spec_display, specBean.getDisplay());
                    }

                    CheckBox checkBox = helper.getView(R.id.cb_myspec_check);

                    // The box shows the bean's stored flag, so a reused row never keeps the
                    // previous item's tick.
                    checkBox.setChecked(specBean.isIscheck());
                    // 删除
                    helper.setOnClickListener(R.id.iv_spec_clear, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The event carries only the spec id, not the bean or the row
                            // position.
                            RxBus.getInstance().post("MYSPEC_DEL", specBean.getSpecid());
                        }
                    });
                    // 编辑
                    helper.setOnClickListener(R.id.iv_spec_edit, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The edit icon is hidden when from is 1, so this fires only in
                            // display mode.
                            RxBus.getInstance().post("MYSPEC_UPD", specBean.getSpecid());
                        }
                    });

                    TextView textView = helper.getView(R.id.tv_spec_text);
                    String stuffname = specBean.getStuffname();
                    String lenname = specBean.getLenname();
                    String kindname = specBean.getKindname();
                    String brandname = specBean.getBrandname();
                    String gradename = specBean.getGradename();
                    String spec = specBean.getSpec();

                    // Joins the non-empty parts with single spaces in the order stuff, length,
                    // kind, spec, then brand and grade, adding the last two only when kindid is
                    // not 1. For stuff "A", empty length, kind "B", spec "C", brand "D", grade "E"
                    // and kindid 2, the text is "A B C D E". With kindid 1 it is "A B C". An empty
                    // stuff name leaves a leading space, as in " B C".
                    String displayText = "";
                    if (!TextUtils.isEmpty(stuffname)) {
                        displayText += stuffname;
                    }

                    if (!TextUtils.isEmpty(lenname)) {
                        displayText += " " + lenname;
                    }

                    if (!TextUtils.isEmpty(kindname)) {
                        displayText += " " + kindname;
                    }

                    if (!TextUtils.isEmpty(spec)) {
                        displayText += " " + spec;
                    }

                    if (specBean.getKindid() != 1) {
                        if (!TextUtils.isEmpty(brandname)) {
                            displayText += " " + brandname;
                        }

                        if (!TextUtils.isEmpty(gradename)) {
                            displayText += " " + gradename;
                        }
                    }

                    textView.setText(displayText);
                }
            };

            RecyclerviewUtils.setRecyclerviewAdapter(getContext(), adapter, irMySpec);

            adapter.setOnItemClickListener(new OnItemClickListener<SpecBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, SpecBean specBean, final int position) {
                    if (from == 1) {
                        // Reads the current tick from the row's own CheckBox, reached through the
                        // ViewHolderHelper stored as the clicked view's tag. It then stores the
                        // opposite in the bean and toggles the widget so the two agree.
                        ViewHolderHelper holder = (ViewHolderHelper) view.getTag();
                        CheckBox checkBox = holder.getView(R.id.cb_myspec_check);
                        boolean isChecked = checkBox.isChecked();
                        specBean.setIscheck(!isChecked);
                        // Both flags are set true on every tap, including one that unticks, and
                        // nothing here clears them.
                        specBean.setIsedit(true);
                        specBean.setIsnewdata(true);
                        checkBox.toggle();

                        // With position argument 2 and an unticked row, this posts CheckBean(2,
                        // true, specBean).
                        RxBus.getInstance().post("MYSPEC_SEL", new CheckBean(selectPosition, !isChecked, specBean));
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, SpecBean specBean, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
        }
    }
}
