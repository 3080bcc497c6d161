/*
 * Renders a one-line summary of four exchange rates for a scrolling home-screen text view. It
 * formats the first four list entries into a string resource, then finds where each price landed
 * and colours and enlarges six characters from there. isFocused always returns true, so TextView's
 * marquee scrolling, which runs only for a focused or selected view, stays active without real
 * focus.
 */
package com.garvavan.woodpersons.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.bean.ExChangRate;

import java.util.List;

//自定义主页哟恶搞跑马灯
public class HomeMarqueTextView extends TextView {
    public HomeMarqueTextView(Context context) {
        this(context, null);
    }

    public HomeMarqueTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeMarqueTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * 绑定跑马灯数据
     */
    public void bindHomeMarqueDatas(List<ExChangRate> strings) {
        // A null list leaves the current text untouched. A non-null list needs at least four
        // entries, since get(3) throws on shorter lists.
        if (strings==null)return;
        ExChangRate exChangRate = strings.get(0);
        String currencyName = exChangRate.getCurrencyName();
        String meanPrice = exChangRate.getMeanPrice();
        ExChangRate exChangRate1 = strings.get(1);
        String currencyname1 = exChangRate1.getCurrencyName();
        String meanPrice1 = exChangRate1.getMeanPrice();

        ExChangRate exChangRate2 = strings.get(2);
        String currencyname2 = exChangRate2.getCurrencyName();
        String meanPrice2 = exChangRate2.getMeanPrice();


        ExChangRate exChangRate3 = strings.get(3);
        String currencyname3= exChangRate3.getCurrencyName();
        String meanPrice3= exChangRate3.getMeanPrice();

        // The resource is filled with eight arguments in name, price order, one pair per entry.
        String text = String.format(getResources().getString(R.string.text_paoma), currencyName,meanPrice, currencyname1,meanPrice1, currencyname2,meanPrice2, currencyname3,meanPrice3);
        int[] ints = new int[8];
        // indexOf gives the first occurrence in the whole text. If two prices are equal, they
        // resolve to the same start, and that span is styled twice.
        ints[0] = text.indexOf(currencyName);
        ints[1] = text.indexOf(meanPrice);

        ints[2] = text.indexOf(currencyname1);
        ints[3] = text.indexOf(meanPrice1);

        ints[4] = text.indexOf(currencyname2);
        ints[5] = text.indexOf(meanPrice2);

        ints[6] = text.indexOf(currencyname3);
        ints[7] = text.indexOf(meanPrice3);
        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder(text);

        // Each span covers exactly six characters from the price start, whatever the price length.
        // For a price "6.8972" at index 10, the span covers 10 to 16. With EXCLUSIVE_INCLUSIVE,
        // text inserted at the span's end would extend it, but text inserted at its start would
        // not.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)),ints[1],ints[1]+6,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The second argument true makes 18 a dip size rather than pixels.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18,true);
        spannableStringBuilder.setSpan(absoluteSizeSpan,ints[1],ints[1]+6,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)),ints[3],ints[3]+6,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(18,true);
        spannableStringBuilder.setSpan(absoluteSizeSpan1,ints[3],ints[3]+6,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)),ints[5],ints[5]+6,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(18,true);
        spannableStringBuilder.setSpan(absoluteSizeSpan2,ints[5],ints[5]+6,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);


        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)),ints[7],ints[7]+6,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan3 = new AbsoluteSizeSpan(18,true);
        spannableStringBuilder.setSpan(absoluteSizeSpan3,ints[7],ints[7]+6,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Each call replaces the whole text with the newly built spans.
        setText(spannableStringBuilder);

    }

    /**
     * 返回ture   让系统开启跑马灯
     */
    @Override
    public boolean isFocused() {

        // Reporting focus unconditionally keeps the marquee running even while another view holds
        // focus.
        return true;
    }
}
