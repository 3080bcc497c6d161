package com.garvavan.woodpersons.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The calculators' sheet totals and unit-price changes rest on exact decimal sums. */
public class AppBigDecimalTest {

    @Test
    public void sheetTotalsAreExactDecimalSums() {
        // WoodLogsAdapter / WoodPlatesAdapter: total = AppBigDecimal.add(row, total) over the rows
        double volume = 0;
        double price = 0;
        double[][] rows = {{0.1, 80.1}, {0.2, 160.2}};
        for (double[] row : rows) {
            volume = AppBigDecimal.add(row[0], volume);
            price = AppBigDecimal.add(row[1], price);
        }
        // plain double addition gives 0.30000000000000004 and 240.29999999999998
        assertEquals(0.3, volume, 0);
        assertEquals(240.3, price, 0);
    }

    @Test
    public void unitPriceChangeMovesTheStoredTotalByTheDifference() {
        // LogShowOperatorActivity.changUnitPrice: stored "1000.3", a row going from 300.1 to 400.2
        double total = AppBigDecimal.add(ConvertUtils.stringToDouble("1000.3"), AppBigDecimal.sub(400.2, 300.1));
        assertEquals(1100.4, total, 0);
        // PlatesShowOperatorActivity: a stored row's subtotal is price x cubage, rounded half up
        // from the exact 2.475 (in doubles 450 * 0.0055 is 2.4749999999999996)
        assertEquals("2.48", AppBigDecimal.mul(ConvertUtils.intToString(450), "0.0055", 2));
        assertEquals(2.48, AppBigDecimal.mul(450, 0.0055, 2), 0);
        // a draft without a stored total counts from 0
        assertEquals(100.1, AppBigDecimal.add(ConvertUtils.stringToDouble(""), 100.1), 0);
    }
}
