/*
 * Connects SearchHomeActivity's annotated fields and handlers to its layout views under
 * ButterKnife's Unbinder contract. The constructor finds each required view by id, casts it into
 * the matching activity field, and installs focus, text-watcher and debounced click listeners that
 * forward to onFocusChangesdf, etSearchOnAfterTextChanged and toClick. It keeps the views that
 * received listeners so unbind can detach them and null the activity's fields. unbind works once;
 * a second call throws.
 */
package com.garvavan.woodpersons.ui.search.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.LoadingTip;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.widget.CleanableEditText;
import com.garvavan.woodpersons.widget.LabelList;

public class SearchHomeActivity_ViewBinding implements Unbinder {
  private SearchHomeActivity target;

  /**
   * Views and the watcher are kept only so unbind can detach exactly the listeners installed here.
   */
  private View etSearchView;
  private TextWatcher etSearchTextWatcher;
  private View llBackView;
  private View btnToSearchView;
  private View imSelectClearView;

  /**
   * Uses the window's decor view as the root, so every bound id must be inside the activity's view
   * tree.
   */
  public SearchHomeActivity_ViewBinding(SearchHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchHomeActivity_ViewBinding(final SearchHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description names the field and methods
    // that need the view so the error points at them.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch', method 'onFocusChangesdf', and method 'etSearchOnAfterTextChanged'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", CleanableEditText.class);
    etSearchView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onFocusChangesdf(hasFocus);
      }
    });
    // Only afterTextChanged forwards; the other two callbacks are empty, so the activity sees each
    // edit once, after it is applied.
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.etSearchOnAfterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.flSearchResult = Utils.findRequiredViewAsType(source, R.id.fl_search_result, "field 'flSearchResult'", FrameLayout.class);
    target.msgRcv = Utils.findRequiredViewAsType(source, R.id.irc, "field 'msgRcv'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    target.mLabelList = Utils.findRequiredViewAsType(source, R.id.labels, "field 'mLabelList'", LabelList.class);
    target.rlSearchHistory = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'rlSearchHistory'", RelativeLayout.class);
    target.tv_search_title = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tv_search_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'toClick'");
    llBackView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, ahead of toClick's
    // own FastClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_search, "method 'toClick'");
    btnToSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_select_clear, "method 'toClick'");
    imSelectClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchHomeActivity target = this.target;
    // A null target means unbind has already run, so a second call fails at once instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.llSearch = null;
    target.flSearchResult = null;
    target.msgRcv = null;
    target.loadedTip = null;
    target.mLabelList = null;
    target.rlSearchHistory = null;
    target.tv_search_title = null;

    // Listeners are removed through the kept view references, because the activity's fields were
    // just set to null.
    etSearchView.setOnFocusChangeListener(null);
    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    etSearchView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnToSearchView.setOnClickListener(null);
    btnToSearchView = null;
    imSelectClearView.setOnClickListener(null);
    imSelectClearView = null;
  }
}
