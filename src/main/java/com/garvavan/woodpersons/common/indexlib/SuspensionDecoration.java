/*
 * Reserves space above the first entry of each group and paints a title there in onDraw.
 * onDrawOver then paints the title of the first visible entry at the top of the list. Both work on
 * data positions, meaning adapter position minus the header count, checked against the shared list
 * by isValid. When the first visible entry ends its group and its bottom rises above the title
 * height, the pinned title moves up with it. This looks like the next title pushing it out.
 */
package com.garvavan.woodpersons.common.indexlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Group titles for an indexed list: a title bar above the first entry of each group (entries with
 * the same suspension tag), and the current group's title held at the top while it scrolls, pushed
 * up by the next group's title.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    /**
     * One Paint serves background and text; drawTitle sets its colour before each use.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by drawTitle to measure text without allocating a Rect on each call.
     */
    private final Rect mBounds = new Rect();
    private final int mPaddingLeft;
    private List<? extends BaseIndexPinyinBean> mDatas;
    private int mTitleHeight;
    private int mColorTitleBg = 0xFFEEEEEE;
    private int mColorTitleFont = 0xFF666666;
    private int mHeaderViewCount;

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        // 30dp and 16dp converted to pixels; the setters below take raw pixels.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setmTitleHeight(int titleHeight) {
        mTitleHeight = titleHeight;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int colorTitleBg) {
        mColorTitleBg = colorTitleBg;
        return this;
    }

    public SuspensionDecoration setTitleFontSize(int titleFontSize) {
        // Takes pixels, unlike the 16sp set in the constructor.
        mPaint.setTextSize(titleFontSize);
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int colorTitleFont) {
        mColorTitleFont = colorTitleFont;
        return this;
    }

    /**
     * 列表中排在数据之前、不在数据源里的头部数量
     */
    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    /**
     * Must hold the same entries, in the same order, as the adapter's data after the headers, or
     * titles are drawn over the wrong rows.
     */
    public SuspensionDecoration setmDatas(List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        return this;
    }

    private boolean isValid(int pos) {
        // Rejects header positions (negative after subtracting the count), positions past the
        // data, and NO_POSITION from a view being removed.
        return mDatas != null && pos >= 0 && pos < mDatas.size();
    }

    /**
     * Whether the entry at data position pos starts a group.
     */
    private boolean isTitleStart(int pos) {
        BaseIndexPinyinBean bean = mDatas.get(pos);
        String tag = bean.getSuspensionTag();
        // An entry that hides its title or has no tag never starts a group.
        if (!bean.isShowSuspension() || tag == null) {
            return false;
        }
        // Compares each entry with the previous one; for example, tags A, A, B start groups at 0
        // and 2.
        return pos == 0 || !tag.equals(mDatas.get(pos - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view) - mHeaderViewCount;
        if (isValid(pos) && isTitleStart(pos)) {
            // The top offset opens a gap the height of a title above the view; onDraw fills
            // exactly that gap.
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child) - mHeaderViewCount;
            if (isValid(pos) && isTitleStart(pos)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The gap's bottom is the child's top less its top margin, so the title sits
                // directly above the margin.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - mTitleHeight, mDatas.get(pos).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // findFirstVisibleItemPosition is needed, so other layout managers get no pinned title.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        int pos = first - mHeaderViewCount;
        // Nothing is pinned while a header is first, or when the first entry has no title to show.
        if (!isValid(pos) || !mDatas.get(pos).isShowSuspension() || mDatas.get(pos).getSuspensionTag() == null) {
            return;
        }
        String tag = mDatas.get(pos).getSuspensionTag();
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(first);
        int top = parent.getPaddingTop();
        // Push only when the next entry starts another group; holder is null if the first position
        // has no laid-out view.
        if (holder != null && isValid(pos + 1) && !tag.equals(mDatas.get(pos + 1).getSuspensionTag())) {
            View child = holder.itemView;
            int childBottom = child.getTop() + child.getHeight();
            if (childBottom < top + mTitleHeight) {
                // For example, a 90 px title, top padding 0 and a child bottom at 60 draw the
                // title from -30 to 60, so it slides off as the next group's title comes up.
                top = childBottom - mTitleHeight;
            }
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, tag);
    }

    private void drawTitle(Canvas c, int left, int right, int top, String tag) {
        mPaint.setColor(mColorTitleBg);
        c.drawRect(left, top, right, top + mTitleHeight, mPaint);
        mPaint.setColor(mColorTitleFont);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // A baseline at the middle plus half the text-bounds height centres the tag vertically;
        // the left inset is the fixed 16dp.
        c.drawText(tag, left + mPaddingLeft, top + mTitleHeight / 2f + mBounds.height() / 2f, mPaint);
    }
}
