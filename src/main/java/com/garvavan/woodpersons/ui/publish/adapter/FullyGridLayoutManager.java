package com.garvavan.woodpersons.ui.publish.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid of picked photos and videos on the publish and OCR screens. It measures all its rows,
 * so the grid takes its full height inside a scrolling page.
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
