/*
 * Builds a horizontal form row: an optional left icon, a title, an input area and an optional unit
 * label and right icon, all configured from XML attributes. The constructor reads the attributes
 * into fields, then init() inflates the layout, binds the child views and calls changUI(), which
 * shows either the editable field or the read-only text view depending on isShow. Most public
 * getters and setters check isShow and act on whichever of the two views is visible. Text changes
 * in the edit field pass through onInputChanged, which trims decimals when isDecimal is positive
 * and then forwards every callback to the optional OnHorizontalEditListener.
 */
package com.garvavan.woodpersons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.aliyun.common.utils.DensityUtil;
import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.BaseBean;
import com.garvavan.woodpersons.common.baseapp.BaseApplication;
import com.garvavan.woodpersons.common.commonutils.ToastUitl;
import com.garvavan.woodpersons.ui.main.spannable.ISpanClick;
import com.garvavan.woodpersons.ui.main.spannable.NameClickable;

import java.util.List;

/***
 *水平输入输出框
 *
 */
public class LinearHorizontalWithEditView extends LinearLayout {

    @BindView(R.id.im_widge_left)
    ImageView imWidgeLeft;
    @BindView(R.id.tv_left_title)
    TextView tvLeftTitle;
    @BindView(R.id.iv_right_go)
    ImageView ivRightGo;
    @BindView(R.id.et_input_text)
    CleanableEditText etInputText;
    @BindView(R.id.tv_show_item)
    AppCompatTextView tvShowItem;
    @BindView(R.id.et_input_unit)
    TextView etInputUnit;

    /**
     * Kept for init(), which inflates the layout after the attributes are read.
     */
    private Context context;
    private String leftViewTitle;
    private int leftViewTitleColor;
    private float leftViewTitleSize;
    private String editHintText;
    private int editInputTypeValue;
    /**
     * Number of digits allowed after the decimal point; 0 turns decimal processing off.
     */
    private int isDecimal;
    private int editMaxLength;
    /**
     * Starts empty so a row built without attributes hides the unit label, though the attribute
     * read can replace it with null, which init() also treats as empty.
     */
    private String editUnit = "";

    private int rightIcon;
    private int leftIcon;
    /**
     * Selects the mode: true shows tvShowItem as read-only text, false shows the editable
     * etInputText.
     */
    private boolean isShow;
    private OnHorizontalEditListener onHorizontalEditListener;

    public LinearHorizontalWithEditView(Context context) {
        this(context, null);
    }

    public LinearHorizontalWithEditView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Without an AttributeSet, every field keeps its Java default (null, 0, false) apart from
     * editUnit, and init() still runs.
     */
    public LinearHorizontalWithEditView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        if (attributeSet != null) {
            TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.LinearHorizontalWithEdit);
            try {
                // Attributes are read by index into the LinearHorizontalWithEdit styleable, so
                // these numbers must follow the attribute order that styleable declares.
                leftViewTitle = array.getString(7);
                leftViewTitleColor = array.getColor(8, Color.TRANSPARENT);
                leftViewTitleSize = array.getDimension(9, DensityUtil.sp2px(14.0F));

                editHintText = array.getString(1);
                editInputTypeValue = array.getInt(2, InputType.TYPE_NULL);
                isDecimal = array.getInt(5, 0);
                editMaxLength = array.getInt(3, 0);
                editUnit = array.getString(4);
                rightIcon = array.getResourceId(10, 0);
                isShow = array.getBoolean(6, false);
                leftIcon = array.getResourceId(0, 0);
            } finally {
                if (array != null) {
                    // The TypedArray is recycled in finally, so it is returned even if a read
                    // throws.
                    array.recycle();
                }
            }
        }
        init();
    }

    private void init() {
        // The layout must be inflated into this view before binding, because ButterKnife looks the
        // children up by id under this view.
        inflate(context, R.layout.layout_horizontal_with_edit, this);
        ButterKnife.bind(this);
        tvLeftTitle.setText(leftViewTitle);
        tvLeftTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftViewTitleSize);
        tvLeftTitle.setTextColor(leftViewTitleColor);
        changUI();
        if (!TextUtils.isEmpty(editUnit)) {
            etInputUnit.setVisibility(VISIBLE);
            etInputUnit.setText(editUnit);
            etInputUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftViewTitleSize);
        } else {
            // INVISIBLE rather than GONE keeps the unit's space reserved, so the input width is
            // the same whether or not a unit is set.
            etInputUnit.setVisibility(INVISIBLE);
            etInputUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftViewTitleSize);
        }
        if (rightIcon != 0) {
            ivRightGo.setVisibility(VISIBLE);
            ivRightGo.setImageResource(rightIcon);
        } else {
            ivRightGo.setVisibility(GONE);
        }
        if (leftIcon != 0) {
            imWidgeLeft.setVisibility(VISIBLE);
            imWidgeLeft.setImageResource(leftIcon);
        } else {
            imWidgeLeft.setVisibility(GONE);
        }
    }


    /**
     * Called from init() and again from setShowModel(), so both modes set every property they
     * depend on instead of assuming an earlier state.
     */
    private void changUI() {

        if (isShow) {

            etInputText.setVisibility(GONE);
            etInputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftViewTitleSize);
            tvShowItem.setVisibility(VISIBLE);
            tvShowItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftViewTitleSize);

            SpannableString spannableString = new SpannableString(editHintText == null ? "" : editHintText);
            // The hint gets a fixed 16dp size (the true flag means dip) across its full length, so
            // it stays the same size whatever title size was applied to the view.
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Spanned workingHint = new SpannedString(spannableString);
            tvShowItem.setHint(workingHint);
        } else {
            etInputText.setVisibility(VISIBLE);
            etInputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftViewTitleSize);
            tvShowItem.setVisibility(GONE);
            tvShowItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftViewTitleSize);
            //设置hint字号
            SpannableString spannableString = new SpannableString(editHintText == null ? "" : editHintText);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Spanned workingHint = new SpannedString(spannableString);
            etInputText.setHint(workingHint);
            //设置输入键盘样式
            if (editInputTypeValue == 8192) {//小数点/数字
                etInputText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else {
                etInputText.setInputType(editInputTypeValue);
            }

            if (editMaxLength > 0) {
                // setFilters replaces any existing filters, and this runs only when a positive
                // maximum length was configured.
                etInputText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(editMaxLength)});
            }
        }
    }


    /**
     * Only switches which view is visible; text already in one view is not copied to the other.
     */
    public void setShowModel(boolean isShow) {
        this.isShow = isShow;
        changUI();
    }

    public TextView getClickText() {
        return tvShowItem;
    }

    public String getText() {
        if (isShow) {
            // Both modes return trimmed text, so a value of "  5 " comes back as "5".
            return tvShowItem.getText().toString().trim();
        } else {
            return etInputText.getText().toString().trim();
        }
    }

    public void requestEditFocus() {
        if (!isShow) {
            etInputText.requestFocus();
        }
    }

    public void setText(String text) {
        if (isShow) {
            tvShowItem.setText(text);
        } else {
            etInputText.setText(text);
            if (!TextUtils.isEmpty(text)) {
                // The cursor is moved to the end of the new text; empty or null text skips this
                // because there is nothing to select past.
                etInputText.setSelection(text.length());
            }
        }
    }

    public void setError(String error) {
        if (!isShow) {
            etInputText.setError(error);
        }
    }

    public void setTextColor(int color) {
        if (isShow) {
            tvShowItem.setTextColor(color);
        }
    }

    /**
     * In show mode, builds one line from the list in order. Each non-null bean adds its display
     * name plus two spaces as a clickable span, then a small image span, and two more spaces
     * unless it is the last index. A null or empty list clears the text. Nothing happens in edit
     * mode.
     */
    public void setTextImag(List<BaseBean> list) {
        if (isShow) {
            if (list != null && list.size() > 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    BaseBean baseBean = list.get(i);
                    if (baseBean != null) {
                        //设置名字可点击及点击事件监听
                        builder.append(setClickableSpan(baseBean.getDisplay_name(), i));
                        //设置小图片
                        builder.append(setImageSpan());
                        //在不是最后一条的时候拼接空格
                        if (i != list.size() - 1) {
                            builder.append("  ");
                        }
                    }

                }
                tvShowItem.setText(builder);
            } else {
                tvShowItem.setText("");
            }

        }
    }

    private SpannableString setClickableSpan(String str, int position) {
        Log.e("textStr1", "setClickableSpan: " + str.length());
        // The two trailing spaces fall inside the clickable span, so tapping just after the name
        // still counts as a click on that entry.
        String textStr = str + "  ";
        Log.e("textStr2", "setClickableSpan: " + textStr.length());
        SpannableString spannableString = new SpannableString(textStr);
        Log.e("textStr3", "setClickableSpan: " + spannableString.length());
        // The listener is taken when the span is built, so setSpanClickListener must be called
        // before setTextImag for clicks to reach it. position is the list index, counting null
        // entries.
        spannableString.setSpan(new NameClickable(getSpanClickListener(), position), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private ISpanClick mSpanClickListener;

    public void setSpanClickListener(final ISpanClick listener) {
        mSpanClickListener = listener;
        tvShowItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mSpanClickListener = listener;
            }
        });
    }

    public ISpanClick getSpanClickListener() {
        return mSpanClickListener;
    }

    private SpannableString setImageSpan() {
        SpannableString spannableString = new SpannableString("  ");
        // The image covers only the first of the two spaces; the second leaves a gap after the
        // icon.
        spannableString.setSpan(new ImageSpan(BaseApplication.getAppContext(), R.drawable.delete, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    //----------------------edittext 操作方法-------------------------------//
    public void setSelection(int pos) {
        etInputText.setSelection(pos);
    }

    @OnTextChanged(value = R.id.et_input_text, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onInputChanged(CharSequence s, int start, int before, int count) {
        // Decimal rules run before the external listener sees the change.
        if (isDecimal > 0) {
            processDecimal(s);
        }
        if (onHorizontalEditListener != null) {
            onHorizontalEditListener.onTextChanged(s, start, before, count);
        }
    }

    @OnTextChanged(value = R.id.et_input_text, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (onHorizontalEditListener != null) {
            onHorizontalEditListener.beforeTextChanged(s, start, count, after);
        }
    }

    @OnTextChanged(value = R.id.et_input_text, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        if (onHorizontalEditListener != null) {
            onHorizontalEditListener.afterTextChanged(s);
        }
    }

    /**
     * Enforces three rules on the typed number. Calling setText inside this callback makes the
     * watcher fire again, so the check reruns on the corrected text. Example with isDecimal 2:
     * "12.345" has 3 digits after the dot at index 2, so it is cut to subSequence(0, 2+3) =
     * "12.34" and a toast is shown.
     */
    private void processDecimal(CharSequence source) {
        CharSequence s = source;
        if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > isDecimal) {
            //只保留小数点之后isDecimal位
            s = s.toString().subSequence(0, s.toString().indexOf(".") + (1 + isDecimal));
            etInputText.setText(s);
            etInputText.setSelection(s.length());
            ToastUitl.showShort("最多只能输入" + (isDecimal) + "位小数");
        }
        //只输入了.时在前面补0
        if (s.toString().trim().substring(0).equals(".")) {
            // A lone "." becomes "0." and the cursor is placed after the dot at position 2.
            s = "0" + s;
            etInputText.setText(s);
            etInputText.setSelection(2);
        }
        //以0开头时后面只能跟.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1
                && !s.toString().substring(1, 2).equals(".")) {
            // A leading zero followed by anything other than "." is cut back to that zero, so "05"
            // becomes "0", while "0.5" is kept.
            etInputText.setText(s.subSequence(0, 1));
            etInputText.setSelection(1);
        }
    }


    /**
     * Adds a watcher to the edit field in addition to the one the binding registers; it works in
     * both modes because the field exists even when hidden.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        etInputText.addTextChangedListener(watcher);
    }

    public void removeTextChangedListener(TextWatcher watcher) {
        etInputText.removeTextChangedListener(watcher);
    }

    public void setOnHorizontalEditListener(OnHorizontalEditListener onHorizontalEditListener) {
        this.onHorizontalEditListener = onHorizontalEditListener;
    }

    /**
     * Mirrors TextWatcher so callers get the edit field's callbacks after the decimal corrections
     * have been applied.
     */
    public interface OnHorizontalEditListener {

        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void afterTextChanged(Editable s);

        void onTextChanged(CharSequence s, int start, int before, int count);
    }
}
