/*
 * Wires CsSizeActivity to its layout for ButterKnife. The constructor looks up the et_size field
 * and four buttons in the source view. It keeps each button so it can be released later, and gives
 * each one a debouncing listener that forwards to target.onViewClicked. unbind() may run only once
 * after construction; it nulls the field, detaches every listener and drops the stored buttons.
 */
package com.garvavan.woodpersons.ui.main.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;

/**
 * Binds et_size and sends clicks on button2 through button5 to target.onViewClicked. unbind()
 * undoes both.
 */
public class CsSizeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a second unbind() call is detected.
     */
    private CsSizeActivity target;

    /**
     * Button views are kept only so unbind() can detach their listeners without searching the
     * layout again.
     */
    private View view2131296326;
    private View view2131296327;
    private View view2131296328;
    private View view2131296329;

    public CsSizeActivity_ViewBinding(CsSizeActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CsSizeActivity_ViewBinding(final CsSizeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if et_size is missing or is not an EditText, so a layout
        // mismatch fails at bind time rather than on first use.
        target.et_size = Utils.findRequiredViewAsType(source, R.id.et_size, "field 'et_size'", EditText.class);
        // All four buttons call the same handler with the clicked view, so onViewClicked has to tell
        // them apart by that view.
        view = Utils.findRequiredView(source, R.id.button2, "method 'onViewClicked'");
        view2131296326 = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a fast double
        // tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.button3, "method 'onViewClicked'");
        view2131296327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.button4, "method 'onViewClicked'");
        view2131296328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.button5, "method 'onViewClicked'");
        view2131296329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CsSizeActivity target = this.target;
        // A null target means unbind() already ran; calling it twice is an error rather than a
        // silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_size = null;

        // Removing each listener stops the buttons from holding the anonymous listeners, which
        // reference target.
        view2131296326.setOnClickListener(null);
        view2131296326 = null;
        view2131296327.setOnClickListener(null);
        view2131296327 = null;
        view2131296328.setOnClickListener(null);
        view2131296328 = null;
        view2131296329.setOnClickListener(null);
        view2131296329 = null;
    }
}
