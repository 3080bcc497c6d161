/*
 * Connects a fragment's layout to its fields and click handlers with Butter Knife. The constructor
 * finds every required view by id, type-checks it and assigns it to the fragment. Three views get
 * debounced click listeners: the port selector, the stuff selector and the add button. All three
 * call the same addSub method with the clicked view as its argument. unbind nulls all 21 fields it
 * assigned, removes the three listeners and releases the fragment. A second unbind call throws.
 */
package com.garvavan.woodpersons.ui.subscribe.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;

/**
 * Each clickable view is kept in a field of its own so that its listener can be removed during
 * unbind.
 */
public class SubSpecFragment_ViewBinding implements Unbinder {
  private SubSpecFragment target;

  /**
   * View of the port selector, kept for listener removal.
   */
  private View view7f0902a8;

  /**
   * View of the stuff selector, kept for listener removal.
   */
  private View view7f0902a9;

  /**
   * View of the add button, kept for listener removal.
   */
  private View view7f0900e1;

  public SubSpecFragment_ViewBinding(final SubSpecFragment target, View source) {
    this.target = target;

    View view;
    // The port selector is both a bound field and a click source. Like the stuff selector and the
    // add button, it calls addSub, so per-source behavior there has to branch on the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.layout_select_port, "field 'layoutSelectPort' and method 'addSub'");
    target.layoutSelectPort = Utils.castView(view, R.id.layout_select_port, "field 'layoutSelectPort'", LinearHorizontalWithEditView.class);
    view7f0902a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSub(p0);
      }
    });
    // The two radio buttons and their group are bound separately, so the fragment can read the
    // group's selection or address each button directly.
    target.radioKind = Utils.findRequiredViewAsType(source, R.id.radio_kind, "field 'radioKind'", RadioButton.class);
    target.radioRecord = Utils.findRequiredViewAsType(source, R.id.radio_record, "field 'radioRecord'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    // The stuff selector is the second of the three click sources that share addSub.
    view = Utils.findRequiredView(source, R.id.layout_select_stuff, "field 'layoutSelectStuff' and method 'addSub'");
    target.layoutSelectStuff = Utils.castView(view, R.id.layout_select_stuff, "field 'layoutSelectStuff'", LinearHorizontalWithEditView.class);
    view7f0902a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSub(p0);
      }
    });
    // Four row containers for length, thickness, width and diameter are bound here. Each row has a
    // min and max EditText pair bound below.
    target.llSubLength = Utils.findRequiredViewAsType(source, R.id.ll_sub_length, "field 'llSubLength'", LinearLayout.class);
    target.llSubThickness = Utils.findRequiredViewAsType(source, R.id.ll_sub_thickness, "field 'llSubThickness'", LinearLayout.class);
    target.llSubWide = Utils.findRequiredViewAsType(source, R.id.ll_sub_wide, "field 'llSubWide'", LinearLayout.class);
    target.llSubDiamter = Utils.findRequiredViewAsType(source, R.id.ll_sub_diamter, "field 'llSubDiamter'", LinearLayout.class);
    target.tvSubTop = Utils.findRequiredViewAsType(source, R.id.tv_sub_top, "field 'tvSubTop'", TextView.class);
    target.llAddNewSpec = Utils.findRequiredViewAsType(source, R.id.ll_add_new_spec, "field 'llAddNewSpec'", LinearLayout.class);
    target.ircSub = Utils.findRequiredViewAsType(source, R.id.irc_sub, "field 'ircSub'", IRecyclerView.class);
    // Each min/max pair is bound as two separate EditTexts. The fields show no check that min is
    // not greater than max.
    target.etSubLengthMin = Utils.findRequiredViewAsType(source, R.id.et_sub_length_min, "field 'etSubLengthMin'", EditText.class);
    target.etSubLengthMax = Utils.findRequiredViewAsType(source, R.id.et_sub_length_max, "field 'etSubLengthMax'", EditText.class);
    target.etSubThicknessMin = Utils.findRequiredViewAsType(source, R.id.et_sub_thickness_min, "field 'etSubThicknessMin'", EditText.class);
    target.etSubThicknessMax = Utils.findRequiredViewAsType(source, R.id.et_sub_thickness_max, "field 'etSubThicknessMax'", EditText.class);
    target.etSubWideMin = Utils.findRequiredViewAsType(source, R.id.et_sub_wide_min, "field 'etSubWideMin'", EditText.class);
    target.etSubWideMax = Utils.findRequiredViewAsType(source, R.id.et_sub_wide_max, "field 'etSubWideMax'", EditText.class);
    target.etSubDiamterMin = Utils.findRequiredViewAsType(source, R.id.et_sub_diamter_min, "field 'etSubDiamterMin'", EditText.class);
    target.etSubDiamterMax = Utils.findRequiredViewAsType(source, R.id.et_sub_diamter_max, "field 'etSubDiamterMax'", EditText.class);
    // The add button uses the same resource id and field name as the host fragment's binding, so
    // both layouts must define btn_sub_add.
    view = Utils.findRequiredView(source, R.id.btn_sub_add, "field 'btnSubAdd' and method 'addSub'");
    target.btnSubAdd = Utils.castView(view, R.id.btn_sub_add, "field 'btnSubAdd'", Button.class);
    view7f0900e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSub(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubSpecFragment target = this.target;
    // Guards against a double unbind, which would otherwise null fields of a fragment that no
    // longer belongs to this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSelectPort = null;
    target.radioKind = null;
    target.radioRecord = null;
    target.radioGroup = null;
    target.layoutSelectStuff = null;
    target.llSubLength = null;
    target.llSubThickness = null;
    target.llSubWide = null;
    target.llSubDiamter = null;
    target.tvSubTop = null;
    target.llAddNewSpec = null;
    target.ircSub = null;
    target.etSubLengthMin = null;
    target.etSubLengthMax = null;
    target.etSubThicknessMin = null;
    target.etSubThicknessMax = null;
    target.etSubWideMin = null;
    target.etSubWideMax = null;
    target.etSubDiamterMin = null;
    target.etSubDiamterMax = null;
    target.btnSubAdd = null;

    // Listeners are removed through the saved views, since the matching fragment fields were
    // nulled just above.
    view7f0902a8.setOnClickListener(null);
    view7f0902a8 = null;
    view7f0902a9.setOnClickListener(null);
    view7f0902a9 = null;
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
  }
}
