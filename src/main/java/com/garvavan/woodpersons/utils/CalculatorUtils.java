/*
 * Computes timber volumes in cubic metres for round logs and sawn plates, all through one shared
 * instance. The usual path is getInstances(), then LogsVolume or PlatesVolume to store the inputs
 * and input widgets, then countLogsVolume or countPlatesVolume. The count method checks ranges
 * and, on failure, writes a message to the offending widget; on success it stores the result for
 * getVolume. Because the instance is shared, fields set by one setter stay until overwritten, and
 * a false return leaves the previous result in place. getLogsVolume and getPlatesVolume take their
 * values directly, touch no fields and return 0 for unsupported input.
 */
package com.garvavan.woodpersons.utils;

import com.garvavan.woodpersons.widget.WidgetBaseItem;

public class CalculatorUtils {
    /**
     * Created on the first getInstances call and reused afterwards, so every caller shares the
     * same fields.
     */
    private static CalculatorUtils calculatorUtils;
    /**
     * Result of the last successful count method; getLogsVolume and getPlatesVolume use a local of
     * the same name and leave it untouched.
     */
    private double aDouble;
    private double productlen;
    private int wideness;
    private int thinckness;
    private int stacknum;
    private int stackcount;
    private WidgetBaseItem tvLength;
    private WidgetBaseItem tvPlatesWide;
    private WidgetBaseItem tvPlatesThinck;
    private WidgetBaseItem tvDiameter;
    private int diamterlen;
    private int rootscount;

    public static CalculatorUtils getInstances() {
        if (null == calculatorUtils) {
            calculatorUtils = new CalculatorUtils();
        }
        return calculatorUtils;
    }

    private CalculatorUtils() {
    }

    /**
     * Stores plate inputs for countPlatesVolume and returns this so the count can be chained;
     * length is in metres, width and thickness in millimetres, and the result is scaled by both
     * stacknum and stackcount.
     */
    public CalculatorUtils PlatesVolume(double productlen, int wideness, int thinckness, int stacknum, int stackcount, WidgetBaseItem tvLength, WidgetBaseItem tvPlatesWide, WidgetBaseItem tvPlatesThinck) {
        this.productlen = productlen;
        this.wideness = wideness;
        this.thinckness = thinckness;
        this.stacknum = stacknum;
        this.stackcount = stackcount;
        this.tvLength = tvLength;
        this.tvPlatesWide = tvPlatesWide;
        this.tvPlatesThinck = tvPlatesThinck;
        return this;
    }

    /**
     * Stores log inputs for countLogsVolume without clearing the plate fields; length is in metres
     * and diameter in centimetres, matching the error messages.
     */
    public CalculatorUtils LogsVolume(double productlen, int diamterlen, int rootscount, WidgetBaseItem tvLength, WidgetBaseItem tvDiameter) {
        this.diamterlen = diamterlen;
        this.productlen = productlen;
        this.rootscount = rootscount;
        this.tvLength = tvLength;
        this.tvDiameter = tvDiameter;
        return this;
    }

    public double getVolume() {
        return aDouble;
    }


    /**
     * 计算原木体积新方法（单位：m³）
     * ================================
     * 圆木产品材积表
     * 材积=材尖直径平方*长度*0.00008
     * 长度0.5－1.9米
     * <p>
     * 材积=中央直径平方*长度*0.00007854
     * 长度2.0－10.0米
     * <p>
     * 材积=中央直径平方*长度*0.00008
     * 长度10.1－20.0米
     * ================================
     *
     * @return volume
     */
    public double getLogsVolume(double productlen, int diamterlen, int rootscount) {
        // Stays 0 when the length and diameter fit no table; lengths such as 1.95 or 10.05 fall
        // between the ranges and also give 0.
        double aDouble = 0;

        if (productlen >= 0.5 && productlen <= 1.9 && diamterlen >= 8 && diamterlen <= 120) {
            // Per-log volume is rounded to 3 places before multiplying by the count, then the
            // total is rounded again. Example: length 1.0, diameter 10 gives 8e-5 * 1.0 * 10.5² =
            // 0.00882, rounded 0.009; two logs give 0.018.
            aDouble = ConvertUtil.doubleTwoData(8e-5 * productlen * Math.pow(diamterlen + productlen * 0.5, 2), 3);
            aDouble = rootscount * (aDouble);
            aDouble = ConvertUtil.doubleTwoData(aDouble, 3);

        }
        if (productlen >= 2.0 && productlen <= 10.0) {
            if (diamterlen >= 4 && diamterlen <= 13) {
                double v = 7.854e-5 * productlen * Math.pow(diamterlen + productlen * 0.45 + 0.2, 2);
                // Diameters 4 to 7 keep 4 places. Example: length 2, diameter 6 gives 7.854e-5 * 2
                // * 7.1² ≈ 0.007918, kept as 0.0079 where 3 places would give 0.008.
                if (diamterlen >= 4 && diamterlen <= 7) {
                    aDouble = ConvertUtil.doubleTwoData(v, 4);
                    aDouble = rootscount * (aDouble);
                    aDouble = ConvertUtil.doubleTwoData(aDouble, 4);
                } else {
                    aDouble = ConvertUtil.doubleTwoData(v, 3);
                    aDouble = rootscount * (aDouble);
                    aDouble = ConvertUtil.doubleTwoData(aDouble, 3);
                }

            }
            if (diamterlen >= 14 && diamterlen <= 120) {
                // The adjusted diameter adds length terms and a correction that grows with
                // diameter above 10. Example: length 4, diameter 20 gives 20 + 2 + 0.08 +
                // 0.000125*4*100*10 = 22.58, and 7.854e-5 * 4 * 22.58² ≈ 0.160.
                double pow = diamterlen + productlen * 0.5 + Math.pow(productlen, 2) * 0.005 + 0.000125 * productlen * Math.pow(14 - productlen, 2) * (diamterlen - 10);

                aDouble = ConvertUtil.doubleTwoData(7.854e-5 * productlen * Math.pow(pow, 2), 3);
                aDouble = rootscount * (aDouble);
                aDouble = ConvertUtil.doubleTwoData(aDouble, 3);

            }
        }
        if (productlen >= 10.1 && productlen <= 20 && diamterlen >= 14 && diamterlen <= 120) {
            // log1 and log2 are blended by exact length: 10.2 averages them, 10.1 weights log2
            // three to one, 10.3 weights log1 three to one, and any other length uses the 8e-5
            // formula. Example: diameter 20 gives log1 ≈ 0.5284 and log2 ≈ 0.5187, so 10.2 yields
            // 0.524.
            double log1 = Math.pow((diamterlen + 5.2), 2) * 0.0008320000000000001;
            double log2 = (0.7854e-3) * Math.pow((diamterlen + 5.5 + 0.02 * (diamterlen - 10)), 2);

            // Matching is exact double equality, so only inputs equal to the literals 10.1, 10.2
            // or 10.3 take these branches; 10.15 uses the general formula.
            if (productlen == 10.2) {
                double v = (log1 + log2) / 2;
                aDouble = ConvertUtil.doubleTwoData(v, 3);
                aDouble = rootscount * (aDouble);
                aDouble = ConvertUtil.doubleTwoData(aDouble, 3);

            }
            if (productlen == 10.1) {
                double v = ((log1 + log2) / 4) + (log2 / 2);
                aDouble = ConvertUtil.doubleTwoData(v, 3);
                aDouble = rootscount * (aDouble);
                aDouble = ConvertUtil.doubleTwoData(aDouble, 3);

            }
            if (productlen == 10.3) {
                double v = ((log1 + log2) / 4) + (log1 / 2);
                aDouble = ConvertUtil.doubleTwoData(v, 3);
                aDouble = rootscount * (aDouble);
                aDouble = ConvertUtil.doubleTwoData(aDouble, 3);

            } else if (!(productlen == 10.1 || productlen == 10.2 || productlen == 10.3)) {
                double v = 8e-5 * productlen * Math.pow(diamterlen + productlen * 0.5, 2);
                aDouble = ConvertUtil.doubleTwoData(v, 3);
                aDouble = rootscount * (aDouble);
                aDouble = ConvertUtil.doubleTwoData(aDouble, 3);

            }
        }
        return aDouble;
    }


    /**
     * 圆木产品材积表
     * 材积=材尖直径平方*长度*0.00008
     * 长度0.5－1.9米
     * <p>
     * 材积=中央直径平方*长度*0.00007854
     * 长度2.0－10.0米
     * <p>
     * 材积=中央直径平方*长度*0.00008
     * 长度10.1－20.0米
     */
    public boolean countLogsVolume() {
        // Needs LogsVolume to have set the fields and widgets first. Checks go by length band,
        // then diameter; the first failure sets error text on one widget and returns false without
        // changing aDouble.
        if (productlen < 0.5) {
            tvLength.setErrorText("长度不能小于0.5m");
            return false;
        }
        if (productlen >= 0.5 && productlen <= 1.9) {
            if (diamterlen < 8) {
                tvDiameter.setErrorText("径级不能小于8cm");
                return false;
            }
            if (diamterlen >= 8 && diamterlen <= 120) {
                double v = 8e-5 * productlen * Math.pow(diamterlen + productlen * 0.5, 2);
                aDouble = rootscount * (ConvertUtil.doubleTwoData(v, 3));
                aDouble = ConvertUtil.doubleTwoData(aDouble, 3);

                return true;

            } else if (diamterlen > 120) {
                tvDiameter.setErrorText("径级不能大于120cm");
                return false;
            }
        }
        if (productlen >= 2.0 && productlen <= 10.0) {
            if (diamterlen < 4) {
                tvDiameter.setErrorText("径级不能小于4cm");
                return false;
            }
            if (diamterlen >= 4 && diamterlen <= 13) {
                double v = 7.854e-5 * productlen * Math.pow(diamterlen + productlen * 0.45 + 0.2, 2);
                if (diamterlen >= 4 && diamterlen <= 7) {
                    aDouble = rootscount * (ConvertUtil.doubleTwoData(v, 4));
                    aDouble = ConvertUtil.doubleTwoData(aDouble, 4);
                    return true;

                } else {
                    aDouble = rootscount * (ConvertUtil.doubleTwoData(v, 3));
                    aDouble = ConvertUtil.doubleTwoData(aDouble, 3);
                    return true;

                }

            }
            if (diamterlen >= 14 && diamterlen <= 120) {

                double pow = diamterlen + productlen * 0.5 + Math.pow(productlen, 2) * 0.005 + 0.000125 * productlen * Math.pow(14 - productlen, 2) * (diamterlen - 10);

                aDouble = rootscount * (ConvertUtil.doubleTwoData(7.854e-5 * productlen * Math.pow(pow, 2), 3));
                aDouble = ConvertUtil.doubleTwoData(aDouble, 3);
                return true;
            } else if (diamterlen > 120) {
                tvDiameter.setErrorText("径级不能大于120cm");
                return false;
            }
        }
        if (productlen >= 10.1 && productlen <= 20) {
            if (diamterlen < 14) {
                tvDiameter.setErrorText("径级不能小于14cm");
                return false;
            }
            if (diamterlen >= 14 && diamterlen <= 120) {
                double log1 = Math.pow((diamterlen + 5.2), 2) * 0.0008320000000000001;
                double log2 = (0.7854e-3) * Math.pow((diamterlen + 5.5 + 0.02 * (diamterlen - 10)), 2);

                if (productlen == 10.2) {
                    double v = (log1 + log2) / 2;
                    aDouble = rootscount * (ConvertUtil.doubleTwoData(v, 3));
                    aDouble = ConvertUtil.doubleTwoData(aDouble, 3);

                    return true;
                }
                if (productlen == 10.1) {
                    double v = ((log1 + log2) / 4) + (log2 / 2);
                    aDouble = rootscount * (ConvertUtil.doubleTwoData(v, 3));
                    aDouble = ConvertUtil.doubleTwoData(aDouble, 3);

                    return true;
                }
                if (productlen == 10.3) {
                    double v = ((log1 + log2) / 4) + (log1 / 2);
                    aDouble = rootscount * (ConvertUtil.doubleTwoData(v, 3));
                    aDouble = ConvertUtil.doubleTwoData(aDouble, 3);

                    return true;
                } else if (!(productlen == 10.1 || productlen == 10.2 || productlen == 10.3)) {
                    double v = 8e-5 * productlen * Math.pow(diamterlen + productlen * 0.5, 2);
                    aDouble = rootscount * (ConvertUtil.doubleTwoData(v, 3));
                    aDouble = ConvertUtil.doubleTwoData(aDouble, 3);

                    return true;
                }

            } else if (diamterlen > 120) {
                tvDiameter.setErrorText("径级不能大于120cm");
                return false;
            }
        }
        if (productlen > 20) {
            tvLength.setErrorText("长度不能大于20m");
            return false;
        }

        // Reached for lengths in the gaps between bands, such as 1.95 or 10.05, with no error text
        // set.
        return false;
    }

    /**
     * 计算板材体积（单位：m³）
     */
    public boolean countPlatesVolume() {
        // Checks run in order and stop at the first failure, marking only that widget.
        if (productlen <= 0) {
            tvLength.setErrorText("长度不能小于0m");
            return false;
        }
        if (productlen > 20) {
            tvLength.setErrorText("长度不能大于20m");
            return false;
        }
        if (wideness < 5) {
            tvPlatesWide.setErrorText("宽度不能小于5mm");
            return false;
        }
        if (wideness > 500) {
            tvPlatesWide.setErrorText("宽度不能大于500mm");
            return false;
        }
        if (thinckness < 5) {
            tvPlatesThinck.setErrorText("厚度不能小于5mm");
            return false;
        }
        if (thinckness > 500) {
            tvPlatesThinck.setErrorText("厚度不能大于500mm");
            return false;
        }
        if (productlen > 0 && productlen <= 20 && wideness >= 5 && wideness <= 500 && thinckness >= 5 && thinckness <= 500) {
            // Metres times millimetres times millimetres times 1e-6 gives cubic metres. Example: 2
            // stacks of 10 pieces, length 3, width 100, thickness 20 give 20 * 1e-6 * 6000 = 0.12.
            double a = stacknum * stackcount * 1e-6 * productlen * wideness * thinckness;
            // Lengths up to 2 m keep 5 places: a single 1 m by 50 mm by 5 mm plate is 0.00025,
            // which 4 places would round to 0.0003.
            if (productlen <= 2) {
                aDouble = ConvertUtil.doubleTwoData(a, 5);
                return true;

            }
            aDouble = ConvertUtil.doubleTwoData(a, 4);
            return true;

        }
        // Reached only when productlen is NaN, since the guards above catch every other failing
        // value.
        return false;
    }

    /**
     * Plate volume for a single stack of stackcount pieces, with the same ranges and rounding as
     * countPlatesVolume but returning 0 instead of marking a widget.
     */
    public double getPlatesVolume(double productlen,int wideness,int thinckness,int stackcount) {
        double aDouble=0;
        if (productlen <= 0 || productlen > 20 || wideness < 5 || wideness > 500 || thinckness < 5 || thinckness > 500){
            return aDouble;
        }
        double a = stackcount * 1e-6 * productlen * wideness * thinckness;
        if (productlen <= 2) {
            aDouble = ConvertUtil.doubleTwoData(a, 5);


        }else {
            aDouble = ConvertUtil.doubleTwoData(a, 4);

        }
        return aDouble;
    }

}
