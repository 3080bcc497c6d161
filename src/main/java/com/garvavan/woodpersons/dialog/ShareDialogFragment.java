/*
 * Shows a bottom-aligned share dialog with two share options and a cancel button, reusing one
 * static instance. Callers get it from init() and attach an OnSureCancleListener through the
 * chainable setter, and the base class calls getView to inflate the layout and wire the buttons.
 * onDestroy drops the static instance so the next init() builds a new one.
 */
package com.garvavan.woodpersons.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.common.commonutils.FastClickUtil;

public class ShareDialogFragment extends BaseDialogFragment {
    private static ShareDialogFragment shareDialogFragment;
    public OnSureCancleListener onSureCancleListener;

    /**
     * Returns the cached instance if one exists, so a listener set earlier stays attached.
     */
    public static ShareDialogFragment init() {
        if (shareDialogFragment == null) {
            shareDialogFragment = new ShareDialogFragment();
        }
        return shareDialogFragment;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.layout_share, container, false);
        initUI(view);
        return view;
    }

    private void initUI(View rootView) {
        TextView tv_share_coments = (TextView) rootView.findViewById(R.id.tv_share_coments);
        TextView tv_share_weixin = (TextView) rootView.findViewById(R.id.tv_share_weixin);
        TextView tv_cancel = (TextView) rootView.findViewById(R.id.tv_cancel);


        tv_share_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no listener, or a tap that FastClickUtil rejects as too fast, nothing
                // happens and the dialog stays open; otherwise the listener runs before dismiss.
                if (onSureCancleListener != null && !FastClickUtil.isFastClick()) {
                    onSureCancleListener.clickWeixin();
                    dismiss();
                }
            }
        });

        tv_share_coments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onSureCancleListener != null && !FastClickUtil.isFastClick()) {
                    onSureCancleListener.clickComents();
                    dismiss();
                }
            }
        });


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setGravity(Gravity.BOTTOM);

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Compares identity so destroying an older instance cannot clear a newer one made by
        // init().
        if (shareDialogFragment == this) {
            shareDialogFragment = null;
        }
    }

    /**
     * Returns this so it can be chained after init().
     */
    public ShareDialogFragment setOnClickListener(OnSureCancleListener onSureCancleListener) {
        this.onSureCancleListener = onSureCancleListener;
        return ShareDialogFragment.this;
    }

    public interface OnSureCancleListener {
        void clickWeixin();

        void clickComents();
    }


}
