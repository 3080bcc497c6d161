/*
 * Connects HomeFilterFragment to its layout. Each of the seven filter rows is looked up once,
 * stored in the fragment's field and given a click listener that calls clickselect. The three
 * radio views are stored with no listener, and the submit button only gets a listener. All eight
 * click targets go to the one method, which tells them apart by view id. unbind reverses this by
 * clearing the fragment's fields and detaching each listener, and it may be called only once.
 */
package com.garvavan.woodpersons.ui.main.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.widget.LinearHorizontalWithEditView;

public class HomeFilterFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private HomeFilterFragment target;

    /**
     * One field per click target, kept so that unbind can remove the listener from the same view.
     */
    private View view7f0902a8;
    private View view7f0902a9;
    private View view7f0902a6;
    private View view7f0902ad;
    private View view7f0902ab;
    private View view7f0902a3;
    private View view7f0902a1;
    private View view7f0900d8;

    public HomeFilterFragment_ViewBinding(final HomeFilterFragment target, View source) {
        this.target = target;

        View view;
        // The description string goes into the error raised when the id is missing from the
        // layout, naming both the field and the method.
        view = Utils.findRequiredView(source, R.id.layout_select_port, "field 'layoutSelectPort' and method 'clickselect'");
        target.layoutSelectPort = Utils.castView(view, R.id.layout_select_port, "field 'layoutSelectPort'", LinearHorizontalWithEditView.class);
        view7f0902a8 = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not open the
        // picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickselect(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_select_stuff, "field 'layoutSelectStuff' and method 'clickselect'");
        target.layoutSelectStuff = Utils.castView(view, R.id.layout_select_stuff, "field 'layoutSelectStuff'", LinearHorizontalWithEditView.class);
        view7f0902a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickselect(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_select_len, "field 'layoutSelectLen' and method 'clickselect'");
        target.layoutSelectLen = Utils.castView(view, R.id.layout_select_len, "field 'layoutSelectLen'", LinearHorizontalWithEditView.class);
        view7f0902a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickselect(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_select_wide, "field 'layoutSelectWide' and method 'clickselect'");
        target.layoutSelectWide = Utils.castView(view, R.id.layout_select_wide, "field 'layoutSelectWide'", LinearHorizontalWithEditView.class);
        view7f0902ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickselect(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_select_thiness, "field 'layoutSelectThiness' and method 'clickselect'");
        target.layoutSelectThiness = Utils.castView(view, R.id.layout_select_thiness, "field 'layoutSelectThiness'", LinearHorizontalWithEditView.class);
        view7f0902ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickselect(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_select_diametor, "field 'layoutSelectDiametor' and method 'clickselect'");
        target.layoutSelectDiametor = Utils.castView(view, R.id.layout_select_diametor, "field 'layoutSelectDiametor'", LinearHorizontalWithEditView.class);
        view7f0902a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickselect(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_select_brand, "field 'layoutSelectBrand' and method 'clickselect'");
        target.layoutSelectBrand = Utils.castView(view, R.id.layout_select_brand, "field 'layoutSelectBrand'", LinearHorizontalWithEditView.class);
        view7f0902a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickselect(clickedView);
            }
        });
        // The radio views need no listener here, because the fragment sets its own check-change
        // listener on the group in initView.
        target.radioKind = Utils.findRequiredViewAsType(source, R.id.radio_kind, "field 'radioKind'", RadioButton.class);
        target.radioRecord = Utils.findRequiredViewAsType(source, R.id.radio_record, "field 'radioRecord'", RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        // The submit button is not stored in the fragment, only wired to clickselect.
        view = Utils.findRequiredView(source, R.id.btn_select_wood, "method 'clickselect'");
        view7f0900d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickselect(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        final HomeFilterFragment target = this.target;
        // A second call throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the views of the old layout.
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

        // The listeners are removed because each anonymous listener holds the fragment, and the
        // view would otherwise keep that reference.
        view7f0902a8.setOnClickListener(null);
        view7f0902a8 = null;
        view7f0902a9.setOnClickListener(null);
        view7f0902a9 = null;
        view7f0902a6.setOnClickListener(null);
        view7f0902a6 = null;
        view7f0902ad.setOnClickListener(null);
        view7f0902ad = null;
        view7f0902ab.setOnClickListener(null);
        view7f0902ab = null;
        view7f0902a3.setOnClickListener(null);
        view7f0902a3 = null;
        view7f0902a1.setOnClickListener(null);
        view7f0902a1 = null;
        view7f0900d8.setOnClickListener(null);
        view7f0900d8 = null;
    }
}
