package com.garvavan.woodpersons.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.garvavan.woodpersons.R;

/**
 * The bottom bar's middle tab: as {@link SpecialTab}, with its icon larger and set in a round
 * button.
 */
public class SpecialTabRound extends SpecialTab {

    public SpecialTabRound(Context context) {
        super(context);
    }

    public SpecialTabRound(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialTabRound(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    int getLayoutId() {
        return R.layout.item_special_tab_round;
    }
}
