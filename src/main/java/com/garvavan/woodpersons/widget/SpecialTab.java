/*
 * A bottom-bar tab item that inflates its layout into itself and keeps the icon, title and badge
 * views. The checked flag, both icon resources and both text colours are stored in fields. Every
 * setter of one of them calls setChecked with the current flag, so the views are redrawn from the
 * stored state at once.
 */
package com.garvavan.woodpersons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavan.woodpersons.R;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * One tab of the home screens' bottom bar: an icon over a title, each in its checked or unchecked
 * form, and a message badge at the top right.
 */
public class SpecialTab extends BaseTabItem {
    private ImageView mIcon;
    private TextView mTitle;
    private TextView mMessages;

    private int mDefaultDrawable;
    private int mCheckedDrawable;
    /**
     * Both colours start equal, so until a caller sets them the title looks the same whether
     * checked or not.
     */
    private int mDefaultTextColor = 0x56000000;
    private int mCheckedTextColor = 0x56000000;
    private boolean mChecked;

    public SpecialTab(Context context) {
        this(context, null);
    }

    public SpecialTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be attached to this view before the findViewById calls, which search its
        // children.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        mIcon = (ImageView) findViewById(R.id.tab_icon);
        mTitle = (TextView) findViewById(R.id.tab_title);
        mMessages = (TextView) findViewById(R.id.tab_messages);
    }

    int getLayoutId() {
        return R.layout.item_special_tab;
    }

    /**
     * @param drawable        图标
     * @param checkedDrawable 选中时的图标
     * @param title           文字
     */
    public void initialize(int drawable, int checkedDrawable, String title) {
        mDefaultDrawable = drawable;
        mCheckedDrawable = checkedDrawable;
        mTitle.setText(title);
        // Reapplies the current checked state so the new icons show at once.
        setChecked(mChecked);
    }

    public void setTextDefaultColor(int color) {
        mDefaultTextColor = color;
        setChecked(mChecked);
    }

    public void setTextCheckedColor(int color) {
        mCheckedTextColor = color;
        setChecked(mChecked);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        mIcon.setImageResource(checked ? mCheckedDrawable : mDefaultDrawable);
        mTitle.setTextColor(checked ? mCheckedTextColor : mDefaultTextColor);
    }

    /**
     * 0 or less hides the badge.
     */
    @Override
    public void setMessageNumber(int number) {
        mMessages.setVisibility(number > 0 ? VISIBLE : GONE);
        // The number is shown as given, with no upper cap.
        mMessages.setText(String.valueOf(number));
    }

    /**
     * Shows the badge as an empty dot.
     */
    @Override
    public void setHasMessage(boolean hasMessage) {
        // Clearing the text is what turns a numbered badge into a plain dot, since both use the
        // same view.
        mMessages.setText("");
        mMessages.setVisibility(hasMessage ? VISIBLE : GONE);
    }

    @Override
    public String getTitle() {
        return mTitle.getText().toString();
    }
}
