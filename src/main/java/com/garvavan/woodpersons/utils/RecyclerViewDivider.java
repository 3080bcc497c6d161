/*
 * Works as a RecyclerView item decoration: getItemOffsets reserves dividerHeight pixels below each
 * qualifying row, and onDraw paints a rectangle of that height into that space. Both ask
 * hasDivider with the same position and item count, so the gaps and the lines match. The setters
 * only change fields that are read on the next layout and draw.
 */
package com.garvavan.woodpersons.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal line (or gap) below the rows of a vertical list. The first startOffsetCount and the
 * last endOffsetCount rows, such as an IRecyclerView's refresh header and load-more footer rows,
 * get none; the last row before them gets one only when showLastDivider is set.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    /**
     * Defaults to 1 px; the paint colour is set in the constructor, and setDividerColor replaces
     * it.
     */
    private int dividerHeight = 1;
    private boolean showLastDivider;
    private int startOffsetCount;
    private int endOffsetCount;
    private int leftOffset;
    private int rightOffset;

    public RecyclerViewDivider(Context context) {
        paint.setColor(Color.parseColor("#E5E5E5"));
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 分割线高度（px）
     */
    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setDividerColor(int color) {
        paint.setColor(color);
    }

    /**
     * 是否显示最后一个分隔符
     */
    public void setShowLastDivider(boolean showLastDivider) {
        this.showLastDivider = showLastDivider;
    }

    /**
     * 开始和结束处不画分割线的行数
     */
    public void setDividerStartAndEndOffsetCount(int startOffsetCount, int endOffsetCount) {
        this.startOffsetCount = startOffsetCount;
        this.endOffsetCount = endOffsetCount;
    }

    /**
     * 分割线左右两端缩进（px）
     */
    public void setHorizontaloffset(int leftOffset, int rightOffset) {
        this.leftOffset = leftOffset;
        this.rightOffset = rightOffset;
    }

    /**
     * Example with itemCount 10 and offsets 2 and 2: positions 0-1 and 8-9 get none, positions 2-6
     * get one, and position 7, the last row before the end offset, gets one only when
     * showLastDivider is true.
     */
    private boolean hasDivider(int position, int itemCount) {
        if (position < startOffsetCount || position >= itemCount - endOffsetCount) {
            return false;
        }
        return showLastDivider || position < itemCount - endOffsetCount - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position reserves no space.
        if (position != RecyclerView.NO_POSITION && hasDivider(position, state.getItemCount())) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line spans the list's width inside its padding, indented by leftOffset and
        // rightOffset.
        int left = parent.getPaddingLeft() + leftOffset;
        int right = parent.getWidth() - parent.getPaddingRight() - rightOffset;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !hasDivider(position, state.getItemCount())) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just below the row's bottom margin and adds its translationY, so it
            // moves with a row during item animations.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
