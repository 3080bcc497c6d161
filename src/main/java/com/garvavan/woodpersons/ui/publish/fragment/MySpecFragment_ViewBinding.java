/*
 * Looks up ir_my_spec in the given root view and assigns it to the fragment's irMySpec field;
 * unbind nulls that field and drops the target.
 */
package com.garvavan.woodpersons.ui.publish.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;

public class MySpecFragment_ViewBinding implements Unbinder {
  private MySpecFragment target;

  public MySpecFragment_ViewBinding(MySpecFragment target, View source) {
    this.target = target;
    target.irMySpec = Utils.findRequiredViewAsType(source, R.id.ir_my_spec, "field 'irMySpec'", IRecyclerView.class);
  }

  @Override
  public void unbind() {
    MySpecFragment target = this.target;
    // A second unbind finds the target already nulled and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irMySpec = null;
  }
}
