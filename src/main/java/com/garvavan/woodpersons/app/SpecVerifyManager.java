/*
 * Validates the spec inputs typed into EditText fields: a diameter-class range and a board size
 * given as thickness and width ranges. Each check reads the trimmed text and stops at the first
 * failure, showing a centered toast, moving focus to the field at fault and returning false. It
 * returns true only when every rule passes. isCanCompleteSpecBroad checks each field's format and
 * range and requires a thickness, then hands the width rules to vertifyThicknessWide. Any single
 * field may stay empty; only the values that are present get compared.
 */
package com.garvavan.woodpersons.app;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.common.commonutils.FormatUtil;

public class SpecVerifyManager {

    /**
     * 判断径级填写是否合格
     */
    public static boolean isCanCompleteSpecKind(Context context, EditText spec_kind_max, EditText spec_kind_min) {
        // Checks run in a fixed order: max format and range, min format and range, at least one
        // value filled, then min not above max. Example: max "90" with min empty stops at the
        // range toast.
        String kind_max = spec_kind_max.getText().toString().trim();
        String kind_min = spec_kind_min.getText().toString().trim();
        //判断输入格式是否正确
        if (!TextUtils.isEmpty(kind_max)) {
            // Format is checked before Integer.valueOf, so text this check rejects never reaches
            // parsing.
            if (!FormatUtil.isNoNegNumber(kind_max)) {
                ToastUtils.showInCenter(context, "径级最大值输入格式错误");
                spec_kind_max.requestFocus();
                return false;
            }
            //判断对应范围
            if (Integer.valueOf(kind_max) > 80 || Integer.valueOf(kind_max) < 10) {
                ToastUtils.showInCenter(context, "径级输入范围10-80");
                spec_kind_max.requestFocus();
                return false;
            }
        }
        if (!TextUtils.isEmpty(kind_min)) {
            if (!FormatUtil.isNoNegNumber(kind_min)) {
                ToastUtils.showInCenter(context, "径级最小值输入格式错误");
                spec_kind_min.requestFocus();
                return false;
            }
            // Bounds are inclusive: 10 and 80 pass, 9 and 81 fail.
            if (Integer.valueOf(kind_min) > 80 || Integer.valueOf(kind_min) < 10) {
                ToastUtils.showInCenter(context, "径级输入范围10-80");
                spec_kind_min.requestFocus();
                return false;
            }
        }

        //判断至少填写一项
        if (TextUtils.isEmpty(kind_max) && TextUtils.isEmpty(kind_min)) {
            // Runs after the per-field checks, so a malformed value is reported before this
            // missing-value message; focus goes to the min field.
            ToastUtils.showInCenter(context, "至少填写一个值");
            spec_kind_min.requestFocus();
            return false;
        }

        //判断最大值大于最小值
        if (!TextUtils.isEmpty(kind_max) && !TextUtils.isEmpty(kind_min) && Integer.valueOf(kind_min) > Integer.valueOf(kind_max)) {
            ToastUtils.showInCenter(context, "径级最大值应该大等于最小值");
            spec_kind_max.requestFocus();
            return false;
        }

        // One value alone, such as max 50 with min empty, is accepted.
        return true;
    }


    /**
     * 判断幅面填写是否正确
     */
    public static boolean isCanCompleteSpecBroad(Context context, EditText thick_max, EditText thick_min, EditText wide_max, EditText wide_min) {
        // All four fields are read up front. Each filled one is checked for format and the
        // inclusive 10–500 range, in the order thick max, thick min, wide max, wide min, before
        // any rule that compares two fields.
        String thickMax = thick_max.getText().toString().trim();
        String thickMin = thick_min.getText().toString().trim();
        String wideMax = wide_max.getText().toString().trim();
        String wideMin = wide_min.getText().toString().trim();
        //判断输入格式是否正确
        if (!TextUtils.isEmpty(thickMax)) {
            if (!FormatUtil.isNoNegNumber(thickMax)) {
                ToastUtils.showInCenter(context, "厚度最大值输入格式错误");
                thick_max.requestFocus();
                return false;
            }
            //判断对应范围
            if (Integer.valueOf(thickMax) > 500 || Integer.valueOf(thickMax) < 10) {
                ToastUtils.showInCenter(context, "厚度最大值输入范围10-500");
                thick_max.requestFocus();
                return false;
            }
        }

        if (!TextUtils.isEmpty(thickMin)) {
            if (!FormatUtil.isNoNegNumber(thickMin)) {
                ToastUtils.showInCenter(context, "厚度最小值输入格式错误");
                thick_min.requestFocus();
                return false;
            }
            //判断对应范围
            if (Integer.valueOf(thickMin) > 500 || Integer.valueOf(thickMin) < 10) {
                ToastUtils.showInCenter(context, "厚度最小值输入范围10-500");
                thick_min.requestFocus();
                return false;
            }
        }

        if (!TextUtils.isEmpty(wideMax)) {
            if (!FormatUtil.isNoNegNumber(wideMax)) {
                ToastUtils.showInCenter(context, "宽度最大值输入格式错误");
                wide_max.requestFocus();
                return false;
            }
            //判断对应范围
            if (Integer.valueOf(wideMax) > 500 || Integer.valueOf(wideMax) < 10) {
                ToastUtils.showInCenter(context, "宽度最大值输入范围10-500");
                wide_max.requestFocus();
                return false;
            }
        }

        if (!TextUtils.isEmpty(wideMin)) {
            if (!FormatUtil.isNoNegNumber(wideMin)) {
                ToastUtils.showInCenter(context, "宽度最小值输入格式错误");
                wide_min.requestFocus();
                return false;
            }
            //判断对应范围
            if (Integer.valueOf(wideMin) > 500 || Integer.valueOf(wideMin) < 10) {
                ToastUtils.showInCenter(context, "宽度最小值输入范围10-500");
                wide_min.requestFocus();
                return false;
            }
        }

        //判断至少填写一项
        if (TextUtils.isEmpty(thickMax) && TextUtils.isEmpty(thickMin)) {
            // Thickness needs at least one value; vertifyThicknessWide relies on this when it
            // falls back to thickMin.
            ToastUtils.showInCenter(context, "厚度至少填写一个值");
            thick_min.requestFocus();
            return false;
        }

        // When both thickness values are filled, min must not exceed max (20–15 fails). In both
        // branches the width rules run last.
        if (!TextUtils.isEmpty(thickMax) && !TextUtils.isEmpty(thickMin)) {

            //判断厚度宽度是否正确
            //判断最大值大于最小值
            if (Integer.valueOf(thickMin) > Integer.valueOf(thickMax)) {
                ToastUtils.showInCenter(context, "厚度最大值应该大等于厚度最小值");
                thick_max.requestFocus();
                return false;
            }
            if (!vertifyThicknessWide(context, thick_max, thick_min, wide_max, wide_min)) {
                return false;
            }
        } else {
            if (!vertifyThicknessWide(context, thick_max, thick_min, wide_max, wide_min)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Re-reads the same four EditTexts instead of taking parsed values, so the caller must already
     * have checked their format and range. Assumes at least one thickness value is filled.
     */
    private static boolean vertifyThicknessWide(Context context, EditText thick_max, EditText thick_min, EditText wide_max, EditText wide_min) {
        String thickMax = thick_max.getText().toString().trim();
        String thickMin = thick_min.getText().toString().trim();
        String wideMax = wide_max.getText().toString().trim();
        String wideMin = wide_min.getText().toString().trim();
        // Width needs at least one value, mirroring the thickness rule.
        if (TextUtils.isEmpty(wideMax) && TextUtils.isEmpty(wideMin)) {
            ToastUtils.showInCenter(context, "宽度至少填写一个值");
            wide_min.requestFocus();
            return false;
        }
        // Compares the lowest width bound available against the highest thickness bound available,
        // preferring thick max over thick min. Example: thickness 10–30 with width 25–60 fails
        // because 30 > 25.
        if (!TextUtils.isEmpty(wideMax) && !TextUtils.isEmpty(wideMin)) {
            if (Integer.valueOf(wideMin) > Integer.valueOf(wideMax)) {
                ToastUtils.showInCenter(context, "宽度最大值应该大等于宽度最小值");
                wide_max.requestFocus();
                return false;
            }

            if (!TextUtils.isEmpty(thickMax)) {
                if (Integer.valueOf(thickMax) > Integer.valueOf(wideMin)) {
                    ToastUtils.showInCenter(context, "宽度最小值应该大等于厚度最大值");
                    wide_min.requestFocus();
                    return false;
                }
            } else {
                if (Integer.valueOf(thickMin) > Integer.valueOf(wideMin)) {
                    ToastUtils.showInCenter(context, "宽度最小值应该大等于厚度最小值");
                    wide_min.requestFocus();
                    return false;
                }
            }
        } else if (!TextUtils.isEmpty(wideMax)) {
            // Only wide max is filled, so it serves as the lower width bound.
            if (!TextUtils.isEmpty(thickMax)) {
                if (Integer.valueOf(thickMax) > Integer.valueOf(wideMax)) {
                    ToastUtils.showInCenter(context, "宽度最大值应该大等于厚度最大值");
                    wide_max.requestFocus();
                    return false;
                }
            } else {
                if (Integer.valueOf(thickMin) > Integer.valueOf(wideMax)) {
                    ToastUtils.showInCenter(context, "宽度最大值应该大等于厚度最小值");
                    wide_max.requestFocus();
                    return false;
                }
            }
        } else if (!TextUtils.isEmpty(thickMax)) {
            // Only wide min is filled here, and it is compared with thick max.
            if (Integer.valueOf(thickMax) > Integer.valueOf(wideMin)) {
                ToastUtils.showInCenter(context, "宽度最小值应该大等于厚度最大值");
                wide_min.requestFocus();
                return false;
            }
        } else {
            // Only thick min and wide min remain; thickMin is non-empty because the caller rejects
            // an all-empty thickness.
            if (Integer.valueOf(thickMin) > Integer.valueOf(wideMin)) {
                ToastUtils.showInCenter(context, "宽度最小值应该大等于厚度最小值");
                wide_min.requestFocus();
                return false;
            }
        }
        return true;
    }

}
