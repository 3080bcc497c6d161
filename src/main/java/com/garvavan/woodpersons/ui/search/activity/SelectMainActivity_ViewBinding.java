/*
 * Connects SelectMainActivity's view fields and its clickselect handler to the views of its
 * layout. The constructor looks up each view by id under the given root and assigns it to the
 * matching activity field. The seven criterion rows and the search button each get a debouncing
 * click listener that forwards to clickselect. Views carrying listeners are also kept in this
 * object's own fields so that unbind can detach them. unbind nulls every bound field and listener,
 * and it throws if called a second time.
 */
package com.garvavan.woodpersons.ui.search.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;

public class SelectMainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here marks bindings already released.
   */
  private SelectMainActivity target;

  /**
   * References to every view given a click listener, kept so that unbind can remove those
   * listeners.
   */
  private View portSelectView;
  private View stuffSelectView;
  private View lenSelectView;
  private View wideSelectView;
  private View thinknessSelectView;
  private View diametorSelectView;
  private View brandSelectView;
  private View woodButtonView;

  /**
   * Uses the activity window's decor view as the lookup root, so the activity's layout must
   * already be on the window.
   */
  public SelectMainActivity_ViewBinding(SelectMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws if the id is missing under source, so a layout lacking any
   * of these views fails here rather than on first use.
   */
  public SelectMainActivity_ViewBinding(final SelectMainActivity target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    view = Utils.findRequiredView(source, R.id.layout_select_port, "field 'layoutSelectPort' and method 'clickselect'");
    target.layoutSelectPort = Utils.castView(view, R.id.layout_select_port, "field 'layoutSelectPort'", LinearHorizontalWithEditView.class);
    portSelectView = view;
    // The listener captures target and passes the clicked view on, so clickselect can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickselect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_stuff, "field 'layoutSelectStuff' and method 'clickselect'");
    target.layoutSelectStuff = Utils.castView(view, R.id.layout_select_stuff, "field 'layoutSelectStuff'", LinearHorizontalWithEditView.class);
    stuffSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickselect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_len, "field 'layoutSelectLen' and method 'clickselect'");
    target.layoutSelectLen = Utils.castView(view, R.id.layout_select_len, "field 'layoutSelectLen'", LinearHorizontalWithEditView.class);
    lenSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickselect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_wide, "field 'layoutSelectWide' and method 'clickselect'");
    target.layoutSelectWide = Utils.castView(view, R.id.layout_select_wide, "field 'layoutSelectWide'", LinearHorizontalWithEditView.class);
    wideSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickselect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_thiness, "field 'layoutSelectThiness' and method 'clickselect'");
    target.layoutSelectThiness = Utils.castView(view, R.id.layout_select_thiness, "field 'layoutSelectThiness'", LinearHorizontalWithEditView.class);
    thinknessSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickselect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_diametor, "field 'layoutSelectDiametor' and method 'clickselect'");
    target.layoutSelectDiametor = Utils.castView(view, R.id.layout_select_diametor, "field 'layoutSelectDiametor'", LinearHorizontalWithEditView.class);
    diametorSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickselect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_brand, "field 'layoutSelectBrand' and method 'clickselect'");
    target.layoutSelectBrand = Utils.castView(view, R.id.layout_select_brand, "field 'layoutSelectBrand'", LinearHorizontalWithEditView.class);
    brandSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickselect(p0);
      }
    });
    // The radio views only get field assignments; their checked-change listener is set by the
    // activity in initView.
    target.radioKind = Utils.findRequiredViewAsType(source, R.id.radio_kind, "field 'radioKind'", RadioButton.class);
    target.radioRecord = Utils.findRequiredViewAsType(source, R.id.radio_record, "field 'radioRecord'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    // The search button has no field on the activity; it is bound only for the click handler, so
    // the lookup message names only the method.
    view = Utils.findRequiredView(source, R.id.btn_select_wood, "method 'clickselect'");
    woodButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickselect(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectMainActivity target = this.target;
    // A second unbind finds target already null and fails with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer reference the views after unbinding.
    target.ntb = null;
    target.layoutSelectPort = null;
    target.layoutSelectStuff = null;
    target.layoutSelectLen = null;
    target.layoutSelectWide = null;
    target.layoutSelectThiness = null;
    target.layoutSelectDiametor = null;
    target.layoutSelectBrand = null;
    target.radioKind = null;
    target.radioRecord = null;
    target.radioGroup = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity through them.
    portSelectView.setOnClickListener(null);
    portSelectView = null;
    stuffSelectView.setOnClickListener(null);
    stuffSelectView = null;
    lenSelectView.setOnClickListener(null);
    lenSelectView = null;
    wideSelectView.setOnClickListener(null);
    wideSelectView = null;
    thinknessSelectView.setOnClickListener(null);
    thinknessSelectView = null;
    diametorSelectView.setOnClickListener(null);
    diametorSelectView = null;
    brandSelectView.setOnClickListener(null);
    brandSelectView = null;
    woodButtonView.setOnClickListener(null);
    woodButtonView = null;
  }
}
