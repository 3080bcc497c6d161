/*
 * Builds a one-row input widget from an inflated layout of a title label, an edit field and a unit
 * label, styled from XML attributes. The constructor inflates the children first and only then
 * reads attributes, because initAttrs writes into those children. As the user types, a TextWatcher
 * normalises a leading zero or a lone decimal point. It also caches the trimmed text that
 * getContentText returns, and the remaining methods pass straight through to the EditText.
 */
package com.garvavan.woodpersons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvavan.woodpersons.R;

/**
 * describe:Widget的基础类，通过几个属性，连接 标题-内容-单位的组合  其中内容是输入框
 * 内容文本大小 内容文本颜色                            ，内容文本默认提示的颜色
 * 单位文本大小 单位文本颜色
 * TextView + EditText + TextView
 */
public class WidgetBaseItem extends FrameLayout {
    private TextView tvTitle;
    private EditText editText;
    private TextView tvDanwei;
    private Context context;


    //提供给 外部的实际文本
    private String trim;

    public WidgetBaseItem(Context context) {
        this(context, null);
    }

    public WidgetBaseItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WidgetBaseItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
        initAttrs(context, attrs);

    }

    private void init(Context context) {
        // Inflated without a parent, so the root's XML layout params are ignored and addView gives
        // it this FrameLayout's default params.
        View rootView = LayoutInflater.from(context).inflate(R.layout.widget_base_layout, null);
        tvTitle = (TextView) rootView.findViewById(R.id.widget_title_text);
        editText = (EditText) rootView.findViewById(R.id.widget_edt_text);
        tvDanwei = (TextView) rootView.findViewById(R.id.widget_danwei_text);
        addView(rootView);
    }
    // 自定义属性，以及对应属性的一些默认值的设定
    private void initAttrs(Context context, AttributeSet attrs) {

        // Each default is 10sp converted to pixels for the current display, matching the pixel
        // values getDimension returns; that is why setTextSize below uses COMPLEX_UNIT_PX.
        final float defTitleSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, context.getResources().getDisplayMetrics());
        final int defTitleTextColor = context.getResources().getColor(R.color.item_group_title);

        final float defContentTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, context.getResources().getDisplayMetrics());
        final int defContentTextColor = context.getResources().getColor(R.color.item_group_title);
        final int defContentHintColor = context.getResources().getColor(R.color.item_log);

        final float defUnitTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, context.getResources().getDisplayMetrics());
        final int defUnitTextColor = context.getResources().getColor(R.color.item_group_title);

        // Values are read by position in the BaseItem styleable array, so the indices below must
        // follow that array's order. A missing string attribute yields null text.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.BaseItem);

        // 属性按 R.styleable.BaseItem 中的下标读取
        String titleText = arr.getString(6);
        float titleTextSize = arr.getDimension(8, defTitleSize);
        int titleTextColor = arr.getColor(7, defTitleTextColor);


        String contentText = arr.getString(0);
        float contentTextSize = arr.getDimension(5, defContentTextSize);
        int contentTextColor = arr.getColor(4, defContentTextColor);
        String contentHint = arr.getString(1);
        // The hint colour prefers index 2, falls back to index 3, and then falls back to the
        // item_log colour.
        int contentHintColor = arr.getColor(2, arr.getColor(3, defContentHintColor));


        String unitText = arr.getString(9);
        float unitTextSize = arr.getDimension(11, defUnitTextSize);
        int unitTextColor = arr.getColor(10, defUnitTextColor);
        arr.recycle();


        //为view设置值
        tvTitle.setText(titleText);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        tvTitle.setTextColor(titleTextColor);

        // The watcher is attached only after this call, so the initial attribute text is not
        // copied into trim, and getContentText returns null until the text changes.
        editText.setText(contentText);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        editText.setTextColor(contentTextColor);
        editText.setHint(contentHint);
        editText.setHintTextColor(contentHintColor);
        editText.setHighlightColor(contentHintColor);
        editText.setSelectAllOnFocus(true);

        tvDanwei.setText(unitText);
        tvDanwei.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitTextSize);
        tvDanwei.setTextColor(unitTextColor);



        //添加监听事件
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // substring(0) returns the whole string, so this fires when the trimmed text is
                // exactly a dot: typing "." becomes "0." with the cursor after the dot. setText
                // re-enters this watcher, and "0." then passes the check below unchanged.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                // A leading zero may only be followed by a dot: "05" is cut back to "0" with the
                // cursor at 1, while "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including the nested ones caused by setText above, so
                // trim ends up holding the final trimmed text.
                trim = editText.getText().toString().trim();
            }
        });

    }

    public String getContentText() {
        return trim;
    }

    /**
     * Goes through the watcher, so the same normalisation applies and trim is updated.
     */
    public void setContentText(String value) {
        editText.setText(value);
    }

    /**
     * Marks only the EditText as selected, not this layout.
     */
    public void setSelected() {
        editText.setSelected(true);
    }

    public EditText getedit() {
        return editText;
    }

    public void setEditInputType(int type) {
        editText.setInputType(type);
    }

    public void setErrorText(CharSequence error) {
        editText.setError(error);
    }

    /**
     * 隐藏键盘
     */
    public void closeKeyBoard() {
        // Focus is cleared first, then the soft keyboard for the field's window is hidden with no
        // flags.
        editText.clearFocus();
        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);

    }

}
