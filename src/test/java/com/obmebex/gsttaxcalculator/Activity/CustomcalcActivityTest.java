/*
 * Drives the button calculator under Robolectric by clicking buttons named in a compact key string
 * and reading the result and GST labels. Each test gets a fresh activity from open. The press
 * helper turns a string such as "2+3=" into four taps and returns the display after the last one,
 * so later assertions see the state left by earlier presses.
 */
package com.obmebex.gsttaxcalculator.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.obmebex.gsttaxcalculator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomcalcActivityTest {

    /**
     * A character's index in KEYS picks the button at the same index in BUTTONS, so the two must
     * stay in step; a character not in KEYS gives -1 and press throws.
     */
    private static final String KEYS = "0123456789.+-*/=%ndC";
    private static final int[] BUTTONS = {R.id.btnZero, R.id.btnOne, R.id.btnTwo, R.id.btnThree,
            R.id.btnFour, R.id.btnFive, R.id.btnSix, R.id.btnSeven, R.id.btnEight, R.id.btnNine,
            R.id.btnDot, R.id.btnPlus, R.id.btnMinus, R.id.btnMultiply, R.id.btnDivide, R.id.btnEqual,
            R.id.btnPercent, R.id.btnNegative, R.id.btnDelete, R.id.btnClear};

    private CustomcalcActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(CustomcalcActivity.class).setup().get();
    }

    /** Presses the button of each key: n is +/-, d delete and C clear. Returns the display. */
    private String press(String keys) {
        for (char key : keys.toCharArray()) {
            activity.findViewById(BUTTONS[KEYS.indexOf(key)]).performClick();
        }
        return text(R.id.lblResult);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void entryGroupsDigitsAndDeletes() {
        assertEquals("0", text(R.id.lblResult));
        assertEquals("1,234.5", press("1234.5."));
        assertEquals("1,234.", press("d"));
        assertEquals("1,234", press("d"));
        assertEquals("-1,234", press("n"));
        assertEquals("0", press("C"));
        // Eleven digits are pressed and nine kept, so entry stops at nine digits.
        assertEquals("123,456,789", press("12345678901"));
        // A long click on delete clears the whole entry, unlike the single clicks above.
        activity.findViewById(R.id.btnDelete).performLongClick();
        assertEquals("0", text(R.id.lblResult));
    }

    @Test
    public void arithmeticChainsAndRepeatsEquals() {
        assertEquals("5", press("2+3="));
        assertEquals("8", press("="));
        assertEquals("4", press("C2+3-1="));
        assertEquals("8", press("C10-3+1="));
        assertEquals("3.5", press("C7/2="));
        // Percent after an operator turns 10 into 10% of 200, which is 20, and equals then adds it
        // to 200.
        assertEquals("20", press("C200+10%"));
        assertEquals("220", press("="));
        String large = press("C123456789*987654321=");
        // The product is near 1.2E17, too long to group, so the display must switch to an exponent
        // and stay within 13 characters.
        assertTrue(large, large.contains("E") && large.length() <= 13);
    }

    @Test
    public void secondOperatorReplacesTheFirst() {
        assertEquals("1", press("2+-1="));
    }

    @Test
    public void keysAfterAnOperatorUseTheNumberBeforeIt() {
        assertEquals("10", press("5+="));
        assertEquals("-5", press("C5+n"));
        assertEquals("400", press("C200+%"));
        press("C200+");
        // btn5 is the add-5%-GST button, not the digit 5; it acts on 200 and gives 210.
        activity.findViewById(R.id.btn5).performClick();
        assertEquals("210", text(R.id.lblResult));
    }

    @Test
    public void divisionByZeroShowsInfinityOrNaNAndDeleteClearsIt() {
        assertEquals("-Infinity", press("5n/0="));
        // Delete on a non-number result resets the display to 0 instead of removing one character.
        assertEquals("0", press("d"));
        assertEquals("NaN", press("0/0="));
        assertEquals("0", press("d"));
    }

    @Test
    public void gstButtonsAddAndRemoveTax() {
        int[][] buttons = {{5, R.id.btn5, R.id.btnm5}, {12, R.id.btn12, R.id.btnm12},
                {18, R.id.btn18, R.id.btnm18}, {28, R.id.btn28, R.id.btnm28}};
        for (int[] rate : buttons) {
            press("C100");
            activity.findViewById(rate[1]).performClick();
            assertEquals(String.valueOf(100 + rate[0]), text(R.id.lblResult));
            // The label shows the rate in brackets and then the tax, which equals the rate because
            // the base is 100.
            assertEquals("[" + rate[0] + "%] " + rate[0], text(R.id.lblGst));
            activity.findViewById(rate[2]).performClick();
            assertEquals("100", text(R.id.lblResult));
            assertEquals("[-" + rate[0] + "%] " + rate[0], text(R.id.lblGst));
        }
        press("1");
        assertEquals("", text(R.id.lblGst));
    }

    @Test
    public void backClosesTheCalculator() {
        activity.findViewById(R.id.imgback).performClick();
        assertTrue(activity.isFinishing());
    }
}
