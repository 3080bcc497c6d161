package com.garvavan.woodpersons.irecyclerview.universaladapter.recyclerview;

import android.content.Context;

/**
 * A line between rows (orientation 1, vertical) or columns (0, horizontal), drawn with the
 * theme's list divider.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {
    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
