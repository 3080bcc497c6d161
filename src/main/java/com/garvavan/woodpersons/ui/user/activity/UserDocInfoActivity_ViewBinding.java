/*
 * Looks up the WebView and the progress bar under the given root and assigns them to
 * UserDocInfoActivity's fields. unbind nulls both fields and clears the target, so calling unbind
 * a second time throws.
 */
package com.garvavan.woodpersons.ui.user.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;

public class UserDocInfoActivity_ViewBinding implements Unbinder {
    private UserDocInfoActivity target;

    public UserDocInfoActivity_ViewBinding(UserDocInfoActivity target) {
        // Uses the decor view as the root, so the layout must already be set when binding.
        this(target, target.getWindow().getDecorView());
    }

    public UserDocInfoActivity_ViewBinding(UserDocInfoActivity target, View source) {
        this.target = target;


        target.webView = Utils.findRequiredViewAsType(source, R.id.wb_train, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        UserDocInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;



        target.webView = null;
        target.progressBar = null;

    }
}
