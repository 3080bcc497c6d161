/*
 * Connects a SelectSpecView's fields and handlers to the child views found under a root view. The
 * constructor finds each required view by id, casts it and stores it in the target's field. It
 * gives four selector rows a debouncing click listener that calls target.select, and six edit
 * fields a TextWatcher that passes onTextChanged to a method of the target for that field. The
 * binding keeps its own references to every view that got a listener, and to every watcher, so
 * that unbind can detach exactly those listeners. unbind clears the target's fields and the
 * listeners; it may run only once, and a second call throws.
 */
package com.garvavan.woodpersons.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;

public class SelectSpecView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private SelectSpecView target;

  /**
   * These fields hold the views that received listeners, apart from the target's own fields,
   * because unbind nulls the target's fields first and still needs these views to detach
   * listeners.
   */
  private View layoutSelectStuffView;
  private View layoutSelectKindView;
  private View etSubThicknessMinView;
  /**
   * Each watcher is kept so that the same instance can be passed to removeTextChangedListener in
   * unbind, since removal only matches the instance that was added.
   */
  private TextWatcher etSubThicknessMinWatcher;
  private View etSubThicknessMaxView;
  private TextWatcher etSubThicknessMaxWatcher;
  private View etSubWideMinView;
  private TextWatcher etSubWideMinWatcher;
  private View etSubWideMaxView;
  private TextWatcher etSubWideMaxWatcher;
  private View layoutSelectBrandgradeView;
  private View etSubDiamterMinView;
  private TextWatcher etSubDiamterMinWatcher;
  private View etSubDiamterMaxView;
  private TextWatcher etSubDiamterMaxWatcher;
  private View layoutSelectTimberView;

  /**
   * A SelectSpecView is itself a view, so it also serves as the root in which every id is looked
   * up.
   */
  public SelectSpecView_ViewBinding(SelectSpecView target) {
    this(target, target);
  }

  public SelectSpecView_ViewBinding(final SelectSpecView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no child has this id; the description string names the field and
    // the method for that error message.
    view = Utils.findRequiredView(source, R.id.layout_select_stuff, "field 'layoutSelectStuff' and method 'select'");
    // castView throws if the found view is not a LinearHorizontalWithEditView, so a layout that
    // uses another class fails at bind time rather than on later use.
    target.layoutSelectStuff = Utils.castView(view, R.id.layout_select_stuff, "field 'layoutSelectStuff'", LinearHorizontalWithEditView.class);
    layoutSelectStuffView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap calls
    // select once; the four selector rows all share select, which can tell them apart by the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_kind, "field 'layoutSelectKind' and method 'select'");
    target.layoutSelectKind = Utils.castView(view, R.id.layout_select_kind, "field 'layoutSelectKind'", LinearHorizontalWithEditView.class);
    layoutSelectKindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    // The length row and its divider line get no listener, so unbind only nulls these fields.
    target.layoutSelectLenth = Utils.findRequiredViewAsType(source, R.id.layout_select_lenth, "field 'layoutSelectLenth'", LinearHorizontalWithEditView.class);
    target.lineSelectLenth = Utils.findRequiredView(source, R.id.line_select_lenth, "field 'lineSelectLenth'");
    // The description names both the field and the text-change method, since this view is bound
    // twice.
    view = Utils.findRequiredView(source, R.id.et_sub_thickness_min, "field 'etSubThicknessMin' and method 'et_sub_thickness_min'");
    target.etSubThicknessMin = Utils.castView(view, R.id.et_sub_thickness_min, "field 'etSubThicknessMin'", EditText.class);
    etSubThicknessMinView = view;
    // Only onTextChanged is forwarded, with its text, start, before and count arguments; the
    // before and after callbacks are left empty.
    etSubThicknessMinWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.et_sub_thickness_min(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etSubThicknessMinWatcher);
    view = Utils.findRequiredView(source, R.id.et_sub_thickness_max, "field 'etSubThicknessMax' and method 'et_sub_thickness_max'");
    target.etSubThicknessMax = Utils.castView(view, R.id.et_sub_thickness_max, "field 'etSubThicknessMax'", EditText.class);
    etSubThicknessMaxView = view;
    etSubThicknessMaxWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.et_sub_thickness_max(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etSubThicknessMaxWatcher);
    // The thickness container and its divider are plain fields, shown or hidden by the target,
    // with no listeners attached.
    target.layoutSelectThickness = Utils.findRequiredViewAsType(source, R.id.layout_select_thickness, "field 'layoutSelectThickness'", LinearLayout.class);
    target.lineSelectThickness = Utils.findRequiredView(source, R.id.line_select_thickness, "field 'lineSelectThickness'");
    // Same pattern as the thickness pair: each width field passes its own text changes to its own
    // target method.
    view = Utils.findRequiredView(source, R.id.et_sub_wide_min, "field 'etSubWideMin' and method 'et_sub_wide_min'");
    target.etSubWideMin = Utils.castView(view, R.id.et_sub_wide_min, "field 'etSubWideMin'", EditText.class);
    etSubWideMinView = view;
    etSubWideMinWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.et_sub_wide_min(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etSubWideMinWatcher);
    view = Utils.findRequiredView(source, R.id.et_sub_wide_max, "field 'etSubWideMax' and method 'et_sub_wide_max'");
    target.etSubWideMax = Utils.castView(view, R.id.et_sub_wide_max, "field 'etSubWideMax'", EditText.class);
    etSubWideMaxView = view;
    etSubWideMaxWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.et_sub_wide_max(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etSubWideMaxWatcher);
    // Width container and divider, bound without listeners.
    target.layoutSelectWide = Utils.findRequiredViewAsType(source, R.id.layout_select_wide, "field 'layoutSelectWide'", LinearLayout.class);
    target.lineSelectWide = Utils.findRequiredView(source, R.id.line_select_wide, "field 'lineSelectWide'");
    // Brand-grade selector row, another caller of the shared select handler.
    view = Utils.findRequiredView(source, R.id.layout_select_brandgrade, "field 'layoutSelectBrandgrade' and method 'select'");
    target.layoutSelectBrandgrade = Utils.castView(view, R.id.layout_select_brandgrade, "field 'layoutSelectBrandgrade'", LinearHorizontalWithEditView.class);
    layoutSelectBrandgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    // Diameter min and max fields follow the same watcher pattern as thickness and width.
    view = Utils.findRequiredView(source, R.id.et_sub_diamter_min, "field 'etSubDiamterMin' and method 'et_sub_diamter_min'");
    target.etSubDiamterMin = Utils.castView(view, R.id.et_sub_diamter_min, "field 'etSubDiamterMin'", EditText.class);
    etSubDiamterMinView = view;
    etSubDiamterMinWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.et_sub_diamter_min(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etSubDiamterMinWatcher);
    view = Utils.findRequiredView(source, R.id.et_sub_diamter_max, "field 'etSubDiamterMax' and method 'et_sub_diamter_max'");
    target.etSubDiamterMax = Utils.castView(view, R.id.et_sub_diamter_max, "field 'etSubDiamterMax'", EditText.class);
    etSubDiamterMaxView = view;
    etSubDiamterMaxWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.et_sub_diamter_max(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etSubDiamterMaxWatcher);
    // Diameter container and divider, bound without listeners.
    target.layoutSelectDiamter = Utils.findRequiredViewAsType(source, R.id.layout_select_diamter, "field 'layoutSelectDiamter'", LinearLayout.class);
    target.lineSelectDiamter = Utils.findRequiredView(source, R.id.line_select_diamter, "field 'lineSelectDiamter'");
    // Timber selector row, the fourth and last row that calls select.
    view = Utils.findRequiredView(source, R.id.layout_select_timber, "field 'layoutSelectTimber' and method 'select'");
    target.layoutSelectTimber = Utils.castView(view, R.id.layout_select_timber, "field 'layoutSelectTimber'", LinearHorizontalWithEditView.class);
    layoutSelectTimberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
  }

  /**
   * Must be called at most once per binding; afterwards the target's bound fields are null, so the
   * target must not touch them.
   */
  @Override
  public void unbind() {
    SelectSpecView target = this.target;
    // A repeated call throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other clearing, so that a later call trips the guard above.
    this.target = null;

    // Every field assigned in the constructor is nulled here, the plain container and divider
    // fields included.
    target.layoutSelectStuff = null;
    target.layoutSelectKind = null;
    target.layoutSelectLenth = null;
    target.lineSelectLenth = null;
    target.etSubThicknessMin = null;
    target.etSubThicknessMax = null;
    target.layoutSelectThickness = null;
    target.lineSelectThickness = null;
    target.etSubWideMin = null;
    target.etSubWideMax = null;
    target.layoutSelectWide = null;
    target.lineSelectWide = null;
    target.layoutSelectBrandgrade = null;
    target.etSubDiamterMin = null;
    target.etSubDiamterMax = null;
    target.layoutSelectDiamter = null;
    target.lineSelectDiamter = null;
    target.layoutSelectTimber = null;

    // Passing null detaches the click handler, and the view is still reachable through this
    // binding's own reference.
    layoutSelectStuffView.setOnClickListener(null);
    layoutSelectStuffView = null;
    layoutSelectKindView.setOnClickListener(null);
    layoutSelectKindView = null;
    ((TextView) etSubThicknessMinView).removeTextChangedListener(etSubThicknessMinWatcher);
    // The watcher is nulled only after it has been passed to removeTextChangedListener, because
    // removal needs the same instance added in the constructor.
    etSubThicknessMinWatcher = null;
    etSubThicknessMinView = null;
    ((TextView) etSubThicknessMaxView).removeTextChangedListener(etSubThicknessMaxWatcher);
    etSubThicknessMaxWatcher = null;
    etSubThicknessMaxView = null;
    ((TextView) etSubWideMinView).removeTextChangedListener(etSubWideMinWatcher);
    etSubWideMinWatcher = null;
    etSubWideMinView = null;
    ((TextView) etSubWideMaxView).removeTextChangedListener(etSubWideMaxWatcher);
    etSubWideMaxWatcher = null;
    etSubWideMaxView = null;
    layoutSelectBrandgradeView.setOnClickListener(null);
    layoutSelectBrandgradeView = null;
    ((TextView) etSubDiamterMinView).removeTextChangedListener(etSubDiamterMinWatcher);
    etSubDiamterMinWatcher = null;
    etSubDiamterMinView = null;
    ((TextView) etSubDiamterMaxView).removeTextChangedListener(etSubDiamterMaxWatcher);
    etSubDiamterMaxWatcher = null;
    etSubDiamterMaxView = null;
    layoutSelectTimberView.setOnClickListener(null);
    layoutSelectTimberView = null;
  }
}
