/*
 * Draws a vertical column of tag strings and maps touches on it back to tags. setmSourceDatas
 * fills entry tags through the nested DataHelper, then initIndexDatas rebuilds the tag list. That
 * list is either the fixed A–Z and # set or, with real indexes on, the distinct tags of the data
 * in first-seen order. onDraw and onTouchEvent both use getGapHeight, so a tag's drawn row and its
 * touch row are the same slice of the height. A pressed tag goes to an optional TextView, and the
 * layout manager scrolls to the first entry with that tag, shifted by the header count.
 */
package com.garvavan.woodpersons.common.indexlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The index bar beside a list: a column of tags (A–Z and #, or with setNeedRealIndex(true) only
 * the tags that the data holds, in list order). Touching a tag shows it in the hint TextView and
 * scrolls the list to the first entry with that tag.
 */
public class IndexBar extends View {
    /**
     * The fixed tag set, used when real indexes are off or no data is set. It is always copied
     * into a new ArrayList, so the shared array itself is never changed.
     */
    private static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * Alpha 0x33, about 20% black, shown behind the bar while a finger is down.
     */
    private static final int PRESSED_BACKGROUND = 0x33000000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DataHelper mDataHelper = new DataHelper();
    /**
     * Starts with the full set, so the bar draws tags before any data is given.
     */
    private List<String> mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
    private boolean isNeedRealIndex;
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    private int mHeaderViewCount;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.DKGRAY);
        // 12sp converted to pixels with the current display metrics, so the text follows the
        // user's font scale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 显示正在被触摸的标签的 TextView
     */
    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        mPressedShowTextView = pressedShowTextView;
        return this;
    }

    /**
     * true：只显示数据中出现的标签
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        // Recomputed at once, so the change applies to the tags already set.
        initIndexDatas();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /**
     * 列表中排在数据之前、不在数据源里的头部数量
     */
    public IndexBar setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    /**
     * 设置数据源：需要拼音的条目补上标签（不改变顺序），按需重算显示的标签
     */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        // Tags are filled before initIndexDatas reads them; entries whose isNeedToPinyin is false
        // keep the tag they already carry. Order is not changed here;
        // getDataHelper().sortSourceDatas does the sorting.
        mDataHelper.fillIndexTag(sourceDatas);
        initIndexDatas();
        return this;
    }

    public DataHelper getDataHelper() {
        return mDataHelper;
    }

    private void initIndexDatas() {
        if (!isNeedRealIndex || mSourceDatas == null) {
            mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
            return;
        }
        mIndexDatas = new ArrayList<>();
        for (BaseIndexPinyinBean bean : mSourceDatas) {
            String tag = bean.getBaseIndexTag();
            // Null tags are skipped and duplicates dropped, keeping first-seen order; for example,
            // tags B, B, A, # give B, A, #.
            if (tag != null && !mIndexDatas.contains(tag)) {
                mIndexDatas.add(tag);
            }
        }
    }

    private float getGapHeight() {
        // max(1, …) avoids dividing by zero when the real-index list is empty. For example, 540 px
        // of content height and 27 tags give 20 px per tag.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) Math.max(1, mIndexDatas.size());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = getGapHeight();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Horizontal centre of the content area; with Align.CENTER the text is centred on this x.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < mIndexDatas.size(); i++) {
            float centerY = getPaddingTop() + gap * i + gap / 2;
            // ascent is negative, so subtracting half of (ascent + descent) moves the baseline
            // down and centres the glyphs vertically in the row.
            canvas.drawText(mIndexDatas.get(i), x, centerY - (metrics.ascent + metrics.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Both down and move select a tag, so dragging along the bar keeps moving the
                // list.
                setBackgroundColor(PRESSED_BACKGROUND);
                if (!mIndexDatas.isEmpty()) {
                    // The cast truncates toward zero. The clamp on the next line handles drags
                    // past either end; for example, y = -10 gives tag 0, and a y below the bar
                    // gives the last tag.
                    int index = (int) ((event.getY() - getPaddingTop()) / getGapHeight());
                    index = Math.max(0, Math.min(index, mIndexDatas.size() - 1));
                    onIndexPressed(mIndexDatas.get(index));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel both restore the background and hide the hint, so an interrupted
                // drag does not leave the hint showing.
                setBackgroundColor(Color.TRANSPARENT);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(GONE);
                }
                return true;
            // Returning true, above all for ACTION_DOWN, makes this view receive the rest of the
            // gesture.
            default:
                return true;
        }
    }

    private void onIndexPressed(String tag) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(VISIBLE);
            mPressedShowTextView.setText(tag);
        }
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        for (int i = 0; i < mSourceDatas.size(); i++) {
            // The first match wins, so the jump lands on a group's start only if entries with the
            // same tag sit together, as they do after sortSourceDatas.
            if (tag.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                // Adding mHeaderViewCount turns a data index into an adapter position; for
                // example, index 4 with 2 headers scrolls to 6, with offset 0 placing it at the
                // top. A tag with no entry leaves the list where it is.
                mLayoutManager.scrollToPositionWithOffset(i + mHeaderViewCount, 0);
                return;
            }
        }
    }

    /**
     * Turns the entries' targets into pinyin, fills their index tags and sorts them.
     */
    public static class DataHelper {
        /**
         * Used for every conversion: upper case, no tone marks, ü written as V, so the output
         * stays within plain letters.
         */
        private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

        DataHelper() {
            format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            format.setVCharType(HanyuPinyinVCharType.WITH_V);
        }

        /**
         * 转拼音、填标签，再按拼音排序；标签为 # 的排在最后
         */
        public void sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
            if (datas == null) {
                return;
            }
            fillIndexTag(datas);
            Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {
                @Override
                public int compare(BaseIndexPinyinBean o1, BaseIndexPinyinBean o2) {
                    boolean other1 = "#".equals(o1.getBaseIndexTag());
                    boolean other2 = "#".equals(o2.getBaseIndexTag());
                    if (other1 != other2) {
                        // Entries tagged # sort after all others, whatever their pinyin.
                        return other1 ? 1 : -1;
                    }
                    // Otherwise plain String order of the pinyin. A null pinyin, from an entry
                    // that skipped conversion, counts as empty and sorts first.
                    return pinyinOf(o1).compareTo(pinyinOf(o2));
                }
            });
        }

        void fillIndexTag(List<? extends BaseIndexPinyinBean> datas) {
            if (datas == null) {
                return;
            }
            for (BaseIndexPinyinBean bean : datas) {
                if (!bean.isNeedToPinyin()) {
                    continue;
                }
                String pinyin = toPinyin(bean.getTarget());
                bean.setBaseIndexPinyin(pinyin);
                // An empty pinyin (from a null or blank target) or a first character outside A–Z
                // gets #; for example, a pinyin starting with Z gives Z, and one starting with 9
                // gives #.
                char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
                bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
            }
        }

        private static String pinyinOf(BaseIndexPinyinBean bean) {
            return bean.getBaseIndexPinyin() == null ? "" : bean.getBaseIndexPinyin();
        }

        private String toPinyin(String target) {
            if (target == null) {
                return "";
            }
            StringBuilder builder = new StringBuilder();
            // Trimmed, so leading spaces do not decide the tag.
            for (char c : target.trim().toCharArray()) {
                String[] pinyins = null;
                try {
                    // For a character with several readings only the first is used. A non-Chinese
                    // character gives null and is kept as itself, upper-cased.
                    pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
                if (pinyins != null && pinyins.length > 0) {
                    builder.append(pinyins[0]);
                } else {
                    builder.append(Character.toUpperCase(c));
                }
            }
            return builder.toString();
        }
    }
}
