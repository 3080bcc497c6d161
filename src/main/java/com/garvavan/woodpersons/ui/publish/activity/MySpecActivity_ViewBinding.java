/*
 * Looks up MySpecActivity's title bar, length list, fragment container and two buttons under a
 * source view. Clicks on both buttons go to the single spec_commit method, which tells them apart
 * by view id. The button views are held so that unbind can remove their click listeners. unbind
 * clears the activity's fields and throws IllegalStateException if called a second time.
 */
package com.garvavan.woodpersons.ui.publish.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonwidget.NormalTitleBar;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class MySpecActivity_ViewBinding implements Unbinder {
  private MySpecActivity target;

  private View view0fe8;

  private View view1021;

  public MySpecActivity_ViewBinding(MySpecActivity target) {
    // Uses the window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  public MySpecActivity_ViewBinding(final MySpecActivity target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.irMyLen = Utils.findRequiredViewAsType(source, R.id.ir_my_len, "field 'irMyLen'", IRecyclerView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    // One lookup serves both the field and the click handler, so the same view is cast, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.btn_add_spec, "field 'btnAddSpec' and method 'spec_commit'");
    target.btnAddSpec = Utils.castView(view, R.id.btn_add_spec, "field 'btnAddSpec'", Button.class);
    view0fe8 = view;
    // A debouncing listener ignores repeat clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spec_commit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_myspec_commit, "field 'btnMySpecCommit' and method 'spec_commit'");
    target.btnMySpecCommit = Utils.castView(view, R.id.btn_myspec_commit, "field 'btnMySpecCommit'", Button.class);
    view1021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spec_commit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySpecActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.irMyLen = null;
    target.fragmentContainer = null;
    target.btnAddSpec = null;
    target.btnMySpecCommit = null;

    // Click listeners are detached before the stored button references are dropped, since these
    // fields are the only handles on the buttons here.
    view0fe8.setOnClickListener(null);
    view0fe8 = null;
    view1021.setOnClickListener(null);
    view1021 = null;
  }
}
