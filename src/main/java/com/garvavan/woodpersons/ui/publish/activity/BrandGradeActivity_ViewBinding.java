/*
 * Connects BrandGradeActivity's fields and handlers to views found under a source view, using
 * Butter Knife's Utils lookups, which fail when a required id is missing or has the wrong type.
 * Each of the two entry fields gets the shared focus handler and its own after-text handler. The
 * confirm button gets a debounced click handler that calls addBrandGrade. Views that carry
 * listeners, and both text watchers, are kept in fields so that unbind can detach exactly what the
 * constructor attached. unbind may run only once; a second call throws IllegalStateException.
 */
package com.garvavan.woodpersons.ui.publish.activity;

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
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class BrandGradeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and also serves as the marker of whether the bindings are still live.
   */
  private BrandGradeActivity target;

  private View view89e;

  /**
   * Kept so that unbind can pass this same watcher instance to removeTextChangedListener; a new
   * instance would not match, and this one would stay attached.
   */
  private TextWatcher view89eTextWatcher;

  private View view0160;

  private TextWatcher view0160TextWatcher;

  private View view1a0b;

  public BrandGradeActivity_ViewBinding(BrandGradeActivity target) {
    // Binds against the window's decor view, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public BrandGradeActivity_ViewBinding(final BrandGradeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_publish_add_brand, "field 'etPublishAddBrand', method 'OnFocusChange', and method 'onBrandAfterChanged'");
    target.etPublishAddBrand = Utils.castView(view, R.id.et_publish_add_brand, "field 'etPublishAddBrand'", EditText.class);
    view89e = view;
    // Both entry fields send focus changes to the one OnFocusChange method, which receives the
    // view and so can tell which field fired.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.OnFocusChange(p0, p1);
      }
    });
    // Only afterTextChanged forwards to the activity; the other two callbacks are required by the
    // interface and do nothing.
    view89eTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onBrandAfterChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view89eTextWatcher);
    target.layoutPublishBrand = Utils.findRequiredViewAsType(source, R.id.layout_publish_brand, "field 'layoutPublishBrand'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_publish_add_grade, "field 'etPublishAddGrade', method 'OnFocusChange', and method 'onGradeAfterChanged'");
    target.etPublishAddGrade = Utils.castView(view, R.id.et_publish_add_grade, "field 'etPublishAddGrade'", EditText.class);
    view0160 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.OnFocusChange(p0, p1);
      }
    });
    view0160TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onGradeAfterChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view0160TextWatcher);
    target.layoutPublishGrade = Utils.findRequiredViewAsType(source, R.id.layout_publish_grade, "field 'layoutPublishGrade'", LinearLayout.class);
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.tvBrandgradeTitle = Utils.findRequiredViewAsType(source, R.id.tv_brandgrade_title, "field 'tvBrandgradeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_sure_ok, "method 'addBrandGrade'");
    view1a0b = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap does not run addBrandGrade twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBrandGrade(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrandGradeActivity target = this.target;
    // Stops a second unbind, when the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the views once the bindings are
    // cleared.
    target.etPublishAddBrand = null;
    target.layoutPublishBrand = null;
    target.etPublishAddGrade = null;
    target.layoutPublishGrade = null;
    target.irc = null;
    target.ntb = null;
    target.tvBrandgradeTitle = null;

    // Listeners are removed before the fields are nulled, because these fields are the only
    // handles this class has on the views and watchers.
    view89e.setOnFocusChangeListener(null);
    ((TextView) view89e).removeTextChangedListener(view89eTextWatcher);
    view89eTextWatcher = null;
    view89e = null;
    view0160.setOnFocusChangeListener(null);
    ((TextView) view0160).removeTextChangedListener(view0160TextWatcher);
    view0160TextWatcher = null;
    view0160 = null;
    view1a0b.setOnClickListener(null);
    view1a0b = null;
  }
}
