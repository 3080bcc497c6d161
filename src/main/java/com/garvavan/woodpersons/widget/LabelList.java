/*
 * A ViewGroup that setLabels fills with inflated TextViews, each with right and bottom margins of
 * the label_list_gap dimension. onMeasure and onLayout apply the same wrapping rule to the
 * children in order: a child starts a new line when it would pass the usable width and the current
 * line already holds something, so a child wider than the row still gets a line of its own. The
 * layout-params overrides make every child carry MarginLayoutParams, which both passes cast to.
 */
package com.garvavan.woodpersons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavan.woodpersons.R;

import java.util.List;

/**
 * Labels (such as hot and past search words) laid out left to right, wrapping onto new lines.
 * Each label is a TextView whose text the provider gives; a tap on one hands its data and position
 * to the click listener.
 */
public class LabelList extends ViewGroup {
    private OnLabelClickListener onLabelClickListener;

    public LabelList(Context context) {
        super(context);
    }

    public LabelList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the labels with one per item of the list.
     */
    public <T> void setLabels(List<T> list, LabelTextProvider<T> provider) {
        // Old labels are dropped first, so a second call replaces the labels rather than
        // appending; an empty list leaves the group empty.
        removeAllViews();
        int gap = getResources().getDimensionPixelSize(R.dimen.label_list_gap);
        for (int i = 0; i < list.size(); i++) {
            // Copied into finals so that each click listener keeps its own label's position and
            // data.
            final int position = i;
            final T data = list.get(i);
            // Inflated against this parent without attaching; the MarginLayoutParams passed to
            // addView below become the label's params.
            final TextView label = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_label, this, false);
            label.setText(provider.getLabelText(label, position, data));
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onLabelClickListener != null) {
                        onLabelClickListener.onLabelClick(label, data, position);
                    }
                }
            });
            MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.rightMargin = gap;
            params.bottomMargin = gap;
            addView(label, params);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        this.onLabelClickListener = onLabelClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width left for labels inside the padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // measureChildWithMargins takes the padding and the child's margins out of the
            // parent's specs.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Example with maxWidth 300 and labels 120, 120 and 120 wide including margins: the
            // third would reach 360, so it wraps, giving lines of 240 and 120, a width of 240 and
            // a height of two line heights.
            if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            width = Math.max(width, lineWidth);
        }
        // Adds the last line, which the loop never closes; with no children the height stays 0 and
        // only the padding is measured.
        height += lineHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The usable right edge in the view's own coordinates, matching maxWidth in onMeasure so
        // lines break at the same children as measured.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            child.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            left += childWidth;
            // The line height includes vertical margins, as in onMeasure, so the next line starts
            // below the bottom gap.
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }
}
