/*
 * Stand-in for the PagerBottomTabStrip library (me.majiajie.pagerbottomtabstrip), which no registry
 * here serves: the base of one tab of the bottom navigation bar. Own code written from its callers
 * (the app's SpecialTab and SpecialTabRound extend it).
 */
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * One tab of a {@link me.majiajie.pagerbottomtabstrip.PageNavigationView}; the bar calls
 * {@link #setChecked(boolean)} when the selection changes.
 */
public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    public BaseTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows this tab as selected or not. */
    public abstract void setChecked(boolean checked);

    /** Shows a message count on this tab; 0 or less hides it. */
    public abstract void setMessageNumber(int number);

    /** Shows or hides the small message dot of this tab. */
    public abstract void setHasMessage(boolean hasMessage);

    /** The tab's title. */
    public abstract String getTitle();
}
