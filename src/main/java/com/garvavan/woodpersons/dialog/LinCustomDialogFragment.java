package com.garvavan.woodpersons.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garvavan.woodpersons.R;

/**
 * The app's prompt dialog: a title (hidden when empty) over a message. Type 1 has only "确定";
 * type 2 has "取消" and "确定"; type 3 shows an input box instead of the message, with "取消" and
 * "确定". "确定" closes the dialog and hands the listener the message, or for type 3 the text typed;
 * "取消" closes it and tells the listener. An instance keeps its settings between shows, so a
 * caller may keep one and change only what differs.
 */
public class LinCustomDialogFragment extends BaseDialogFragment {
    private static final int TYPE_SURE = 1;
    private static final int TYPE_SURE_CANCLE = 2;
    private static final int TYPE_INPUT = 3;

    private String title = "";
    private String content = "";
    private int type = TYPE_SURE_CANCLE;
    private OnSureCancleListener onSureCancleListener;

    public static LinCustomDialogFragment init() {
        return new LinCustomDialogFragment();
    }

    public LinCustomDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public LinCustomDialogFragment setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * 1-确定  2-取消和确定  3-输入框，取消和确定
     */
    public LinCustomDialogFragment setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * false: the back key and touches outside do not close the dialog
     */
    public LinCustomDialogFragment setCancelabled(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public LinCustomDialogFragment setOnClickListener(OnSureCancleListener onSureCancleListener) {
        this.onSureCancleListener = onSureCancleListener;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, Gravity.CENTER);
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_lin_custom, container, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_dialog_content);
        final EditText etInput = (EditText) view.findViewById(R.id.et_dialog_input);
        TextView tvCancle = (TextView) view.findViewById(R.id.tv_dialog_cancle);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_dialog_sure);

        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        tvContent.setText(content);
        tvContent.setVisibility(type == TYPE_INPUT ? View.GONE : View.VISIBLE);
        etInput.setVisibility(type == TYPE_INPUT ? View.VISIBLE : View.GONE);
        tvCancle.setVisibility(type == TYPE_SURE ? View.GONE : View.VISIBLE);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onSureCancleListener != null) {
                    onSureCancleListener.clickSure(type == TYPE_INPUT ? etInput.getText().toString().trim() : content);
                }
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onSureCancleListener != null) {
                    onSureCancleListener.clickCancle();
                }
            }
        });
        return view;
    }

    public interface OnSureCancleListener {
        void clickSure(String content);

        void clickCancle();
    }
}
