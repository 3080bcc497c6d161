/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry here serves:
 * the settings a builder collects for the picker it builds. Own code written from its callers.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** Settings shared by the option and time pickers; colours are ARGB, text size is in sp. */
public class PickerOptions {

    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;

    public String titleText = "";
    public int contentTextSize = 18;
    public int dividerColor = 0xFFD5D5D5;
    public int bgColor = Color.WHITE;
    public int titleBgColor = 0xFFF5F5F5;
    public int titleColor = Color.BLACK;
    public int cancelColor = 0xFF057DFF;
    public int submitColor = 0xFF057DFF;
    public int textColorCenter = 0xFF2A2A2A;

    /** Positions the option wheels start on. */
    public int option1;
    public int option2;
    /** When true, a change of an upper wheel puts the wheels below back on their first item. */
    public boolean restoreItem;

    /** The date the time picker starts on; null means now. */
    public Calendar date;
    /** First and last year the time picker offers. */
    public int startYear = 1900;
    public int endYear = 2100;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
