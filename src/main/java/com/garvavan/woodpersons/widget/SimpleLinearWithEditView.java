/*
 * A LinearLayout row with a left title, optional left and right icons, a unit label, and one of
 * three value widgets: a read-only display text, an auto-complete field, or a plain edit field.
 * The constructor reads styled attributes into fields, and init then inflates the layout, binds
 * the child views and calls changUI, which picks the visible widget from isShow and isAutoText and
 * applies hint, text size, input type and length limit. getText and setText route to whichever
 * widget those flags select. Only the plain edit field's changes go through onInputChanged, which
 * trims extra decimal places when isDecimal is positive and forwards to an optional
 * OnHorizontalEditListener. In display mode setTextImag builds a list of clickable names, each
 * followed by an image.
 */
package com.garvavan.woodpersons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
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
import com.garvavan.woodpersons.ui.manage.aliagent.MyFilterAdapter;

import java.util.List;

public class SimpleLinearWithEditView extends LinearLayout {

    /**
     * Stays null until setOnHorizontalEditListener is called; while it is null the three text
     * callbacks forward nothing.
     */
    private OnHorizontalEditListener onHorizontalEditListener;
    /**
     * Each NameClickable receives this listener when setTextImag builds it, so a listener set
     * later does not reach spans that already exist.
     */
    private ISpanClick mSpanClickListener;

    public SimpleLinearWithEditView(Context context) {
        this(context, null);
    }

    public SimpleLinearWithEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * With null attrs no attribute is read, so the fields keep their defaults: null title, empty
     * hint and unit, zero numbers and icons, and false flags.
     */
    public SimpleLinearWithEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleLinearWithEdit);
            try {
                // indices into R.styleable.SimpleLinearWithEdit
                leftViewTitle = typedArray.getString(9);
                // The default color is 0, which is fully transparent, so a title without this
                // attribute is not visible.
                leftViewTitleColor = typedArray.getColor(8, 0);
                // The default is 14sp converted to pixels; the size is kept in pixels, which is
                // why every later setTextSize call uses COMPLEX_UNIT_PX.
                leftViewTitleSize = typedArray.getDimension(10, (float) DensityUtil.sp2px(14f));
                editHintText = typedArray.getString(1);
                // changUI wraps the hint in a SpannableString, so a missing hint becomes an empty
                // string rather than staying null.
                if (editHintText == null) {
                    editHintText = "";
                }
                // The raw value is kept; changUI treats a value equal to TYPE_NUMBER_FLAG_DECIMAL
                // as a special case.
                editInputTypeValue = typedArray.getInt(2, 0);
                // The number of decimal places allowed in the plain field; 0 turns off decimal
                // trimming in onInputChanged.
                isDecimal = typedArray.getInt(6, 0);
                editMaxLength = typedArray.getInt(3, 0);
                editUnit = typedArray.getString(4);
                rightIcon = typedArray.getResourceId(11, 0);
                // Recycling in finally returns the TypedArray even if one of the reads throws.
                isShow = typedArray.getBoolean(7, false);
                leftIcon = typedArray.getResourceId(0, 0);
                isAutoText = typedArray.getBoolean(5, false);
            } finally {
                if (typedArray != null)
                    typedArray.recycle();
            }
        }
        // Runs after the attributes are read, because init and changUI build the UI from those
        // fields.
        init();
    }

    private Context context;

    @BindView(R.id.tv_left_title)
    TextView tvLeftTitle;

    @BindView(R.id.et_input_unit)
    TextView etInputUnit;

    @BindView(R.id.et_input_text)
    CleanableEditText etInputText;

    @BindView(R.id.et_auto_text)
    AutoCompleteTextView etAutoText;

    @BindView(R.id.tv_show_item)
    AppCompatTextView tvShowItem;

    @BindView(R.id.iv_right_go)
    ImageView ivRightGo;

    @BindView(R.id.im_widge_left)
    ImageView imWidgeLeft;
    private String leftViewTitle;
    private int leftViewTitleColor;
    private float leftViewTitleSize;
    private String editHintText = "";
    private int editInputTypeValue;
    private int isDecimal;
    //最大输入长度
    private int editMaxLength;
    //单位
    private String editUnit = "";
    //右边icon
    private int rightIcon;
    //左边icon
    private int leftIcon;


    //是否是只是显示模式
    private boolean isShow;

    //是否是自动填充模式
    private boolean isAutoText;

    /**
     * inflate attaches the layout to this row, and ButterKnife.bind must follow it, since the
     * annotated views are looked up by id among the inflated children and stay null before that.
     */
    private void init() {
        inflate(context, R.layout.simple_layout_horizontal_with_edit, this);
        ButterKnife.bind(this);

        //设置左边标题值,大小，颜色
        tvLeftTitle.setText(leftViewTitle);
        tvLeftTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftViewTitleSize);
        tvLeftTitle.setTextColor(leftViewTitleColor);

        //设置输入框的属性
        changUI();

        //设置单位
        if (!TextUtils.isEmpty(editUnit)) {
            etInputUnit.setVisibility(VISIBLE);
            etInputUnit.setText(editUnit);
            etInputUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftViewTitleSize);
        } else {
            // INVISIBLE rather than GONE, so the row keeps the unit label's space even when no
            // unit is set.
            etInputUnit.setVisibility(INVISIBLE);
            etInputUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftViewTitleSize);
        }

        //右边图标
        if (rightIcon != 0) {
            ivRightGo.setVisibility(VISIBLE);
            ivRightGo.setImageResource(rightIcon);
        } else {
            ivRightGo.setVisibility(GONE);
        }

        //左边图标
        if (leftIcon != 0) {
            imWidgeLeft.setVisibility(VISIBLE);
            imWidgeLeft.setImageResource(leftIcon);
        } else {
            imWidgeLeft.setVisibility(GONE);
        }

    }

    /**
     * In each branch exactly one of the three widgets is visible. The hint gets a 16dp absolute
     * size span, so hints keep that size whatever the title size is.
     */
    private void changUI() {
        //根据状态具体设置
        if (isShow) {
            etInputText.setVisibility(GONE);
            etAutoText.setVisibility(GONE);
            etAutoText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            etInputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftViewTitleSize);
            tvShowItem.setVisibility(VISIBLE);
            tvShowItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftViewTitleSize);
            SpannableString spannedString = new SpannableString(editHintText);
            AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(16, true);
            spannedString.setSpan(textSizeSpan, 0, spannedString.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvShowItem.setHint(new SpannedString(spannedString));
        } else {
            if (isAutoText) {
                etAutoText.setVisibility(VISIBLE);

                etAutoText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                etAutoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftViewTitleSize);
                etInputText.setVisibility(GONE);
                tvShowItem.setVisibility(GONE);
                tvShowItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftViewTitleSize);
                SpannableString spannedString = new SpannableString(editHintText);
                AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(16, true);
                spannedString.setSpan(textSizeSpan, 0, spannedString.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                etAutoText.setHint(new SpannedString(spannedString));
            } else {
                etAutoText.setVisibility(GONE);
                etInputText.setVisibility(VISIBLE);
                etInputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftViewTitleSize);
                tvShowItem.setVisibility(GONE);
                tvShowItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftViewTitleSize);
                SpannableString spannedString = new SpannableString(editHintText);
                AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(16, true);
                spannedString.setSpan(textSizeSpan, 0, spannedString.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                etInputText.setHint(new SpannedString(spannedString));
                // The decimal flag alone has no input class, so TYPE_CLASS_NUMBER is added; any
                // other value is applied as it stands, and the default 0 gives TYPE_NULL.
                if (editInputTypeValue == InputType.TYPE_NUMBER_FLAG_DECIMAL) {
                    etInputText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else {
                    etInputText.setInputType(editInputTypeValue);
                }

                // setFilters replaces the field's filters; with a max length of 0 or less the
                // existing filters are left unchanged.
                if (editMaxLength > 0) {
                    InputFilter[] filters = {new InputFilter.LengthFilter(editMaxLength)};
                    etInputText.setFilters(filters);
                }
            }
        }
    }

    /**
     * changUI runs again so that the visible widget switches at once; text already in the old
     * widget is not moved to the new one.
     */
    public void setShowModel(boolean isShow) {
        this.isShow = isShow;
        changUI();
    }

    public TextView getClickText() {
        return tvShowItem;
    }

    /**
     * In show mode this reads the display text, in auto-complete mode the auto-complete field,
     * otherwise the plain input field. All values are trimmed.
     */
    public String getText() {
        if (isShow) {
            return tvShowItem.getText().toString().trim();
        }
        if (isAutoText) {
            return etAutoText.getText().toString().trim();
        }
        return etInputText.getText().toString().trim();
    }

    /**
     * Focus goes to the plain field even in auto-complete mode; in display mode nothing happens.
     */
    public void requestEditFocus() {
        if (!isShow){
            etInputText.requestFocus();
        }
    }

    /**
     * After setting text the cursor moves to its end; that step is skipped for null or empty text.
     */
    public void setText(String text) {
        if (isShow) {
            tvShowItem.setText(text);
        } else {
            if (isAutoText) {
                etAutoText.setText(text);
                if (!TextUtils.isEmpty(text)) {
                    etAutoText.setSelection(text.length());
                }
            } else {
                etInputText.setText(text);
                if (!TextUtils.isEmpty(text)) {
                    etInputText.setSelection(text.length());
                }
            }
        }
    }

    /**
     * The error goes to the plain field only; in display mode it is ignored.
     */
    public void setError(String simpleHas) {
        if (!isShow) {
            etInputText.setError(simpleHas);
        }
    }

    /**
     * The color applies only in display mode; the edit fields keep their own color.
     */
    public void setTextColor(int textColor) {
        if (isShow) {
            tvShowItem.setTextColor(textColor);
        }
    }


    /**
     * 设置Text中嵌套一个图片和点击事件
     */
    public void setTextImag(List<BaseBean> selectedBean) {
        // For each non-null bean this appends its name and two spaces as a clickable span tagged
        // with the list index i, then an image segment, then a two-space separator except after
        // the last index. For beans A and B the result is "A  " image "  " "B  " image. Null
        // entries are skipped but still use up their index, so clicks map back to positions in the
        // original list.
        if (isShow) {
            if (selectedBean != null && selectedBean.size() > 0) {
                SpannableStringBuilder spBuilder = new SpannableStringBuilder();
                for (int i = 0; i < selectedBean.size(); i++) {
                    BaseBean bean = selectedBean.get(i);
                    if (bean != null) {
                        SpannableString spName = setClickableSpan(bean.getDisplay_name(), i);
                        spBuilder.append(spName);
                        SpannableString spImage = setImageSpan();
                        spBuilder.append(spImage);
                        if (i != selectedBean.size() - 1) {
                            spBuilder.append("  ");
                        }
                    }
                }
                tvShowItem.setText(spBuilder);
            } else {
                //把之前的数据全部清空
                tvShowItem.setText("");
            }

        }
    }

    /**
     * The adapter feeds only the auto-complete field.
     */
    public void setAdapter(MyFilterAdapter<String> objectMyFilterAdapter) {
        etAutoText.setAdapter(objectMyFilterAdapter);
    }

    public ListAdapter getAdapter() {
        return etAutoText.getAdapter();
    }

    /**
     * The clickable span covers the name plus its two trailing spaces, for example six characters
     * for "Pine". A null display name throws at the first length() call.
     */
    private SpannableString setClickableSpan(String userName, int position) {
        Log.e("textStr1", "setClickableSpan: " + userName.length());
        String textStr = userName + "  ";
        Log.e("textStr2", "setClickableSpan: " + textStr.length());
        SpannableString msp = new SpannableString(textStr);
        Log.e("textStr3", "setClickableSpan: " + msp.length());
        msp.setSpan(new NameClickable(getSpanClickListener(), position), 0, msp.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }

    /**
     * Call this before setTextImag so the new spans carry this listener; it also replaces any
     * click listener on the display text.
     */
    public void setSpanClickListener(ISpanClick listener) {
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

    /**
     * 动态添加图片
     */
    private SpannableString setImageSpan() {
        // The drawable covers only the first of the two spaces, and the second leaves a gap before
        // the next name; the image comes from the application context.
        int index = 0;
        String imageText = "  ";
        SpannableString msp = new SpannableString(imageText);
        ImageSpan span = new ImageSpan(BaseApplication.getAppContext(), R.drawable.delete, ImageSpan.ALIGN_BASELINE);
        msp.setSpan(span, index, index + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }

    /**
     * The index must lie within the plain field's current text, or setSelection throws.
     */
    public void setSelection(int length) {
        etInputText.setSelection(length);
    }

    /**
     * Bound to the plain field only, so edits in the auto-complete field never reach
     * OnHorizontalEditListener. processDecimal may call setText, which re-enters this method with
     * the corrected text before this call reaches the listener.
     */
    @OnTextChanged(value = R.id.et_input_text, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onInputChanged(CharSequence s, int start, int before, int count) {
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
    void afterTextChanged(Editable editable) {
        if (onHorizontalEditListener != null) {
            onHorizontalEditListener.afterTextChanged(editable);
        }
    }

    /**
     * 控制小数点位数控制就行逻辑操作
     */
    private void processDecimal(CharSequence s) {
        // With isDecimal 2 and "3.456": length 5, dot at 1, 5-1-1 = 3 > 2, so the text is cut to
        // index 1+2+1 = 4, giving "3.45"; the cursor goes to the end and the toast reports the
        // limit.
        if (s.toString().contains(".")) {
            if (s.length() - 1 - s.toString().indexOf(".") > isDecimal) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + isDecimal + 1);
                etInputText.setText(s);
                etInputText.setSelection(s.length());
                ToastUitl.showShort("最多只能输入" + isDecimal + "位小数");
            }
        }
        // The text "." alone becomes "0." with the cursor after the dot.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            etInputText.setText(s);
            etInputText.setSelection(2);

        }

        // A leading zero followed by anything other than a dot is cut back to "0": "05" becomes
        // "0", while "0.5" is kept.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                etInputText.setText(s.subSequence(0, 1));
                etInputText.setSelection(1);
            }
        }
    }

    /**
     * Watchers go to the auto-complete or the plain field by isAutoText, never to the display
     * text; remove with the same instance so it reaches the same field.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        if (isAutoText) {
            etAutoText.addTextChangedListener(watcher);
        } else {
            etInputText.addTextChangedListener(watcher);
        }
    }

    public void removeTextChangedListener(TextWatcher watcher) {
        if (isAutoText) {
            etAutoText.removeTextChangedListener(watcher);
        } else {
            etInputText.removeTextChangedListener(watcher);
        }
    }

    /**
     * Only one listener is held; a new one replaces the old, and null turns forwarding off.
     */
    public void setOnHorizontalEditListener(OnHorizontalEditListener onHorizontalEditListener) {
        this.onHorizontalEditListener = onHorizontalEditListener;
    }

    /**
     * Mirrors TextWatcher's three callbacks, but only the plain edit field's changes reach it.
     */
    public interface OnHorizontalEditListener {

        void onTextChanged(CharSequence s, int start, int before, int count);

        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void afterTextChanged(Editable editable);

    }
}
