package com.garvavan.woodpersons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The log and plate volumes that the calculators show. */
public class CalculatorUtilsTest {
    private final CalculatorUtils calc = CalculatorUtils.getInstances();

    @Test
    public void logVolumeFollowsTheLengthBands() {
        // short logs: 8e-5 * L * (D + L/2)^2, rounded per log, then times the count
        assertEquals(0.009, calc.getLogsVolume(1.0, 10, 1), 1e-9);
        assertEquals(0.045, calc.getLogsVolume(1.0, 10, 5), 1e-9);
        // 2-10 m, small diameters 4-7 keep four decimals
        assertEquals(0.0041, calc.getLogsVolume(2.0, 4, 1), 1e-9);
        // 2-10 m, diameter 14 and up
        assertEquals(0.16, calc.getLogsVolume(4.0, 20, 1), 1e-9);
        // outside every band
        assertEquals(0, calc.getLogsVolume(1.95, 20, 3), 1e-9);
        assertEquals(0, calc.getLogsVolume(1.0, 121, 3), 1e-9);
    }

    @Test
    public void plateVolumeIsPiecesTimesLengthWidthThickness() {
        // 5 stacks of 10 pieces, 2 m, 100 x 20 mm
        assertTrue(calc.PlatesVolume(2.0, 100, 20, 5, 10, null, null, null).countPlatesVolume());
        assertEquals(0.2, calc.getVolume(), 1e-9);
        // up to 2 m keeps five decimals, longer keeps four
        assertEquals(0.00123, calc.getPlatesVolume(1.0, 123, 10, 1), 1e-12);
        assertEquals(0.0025, calc.getPlatesVolume(2.5, 99, 10, 1), 1e-12);
        assertEquals(0, calc.getPlatesVolume(2.0, 4, 20, 1), 1e-12);
    }
}
