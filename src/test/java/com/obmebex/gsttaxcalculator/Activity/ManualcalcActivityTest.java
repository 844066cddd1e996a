/*
 * Exercises the form calculator under Robolectric. Each test types an amount and a rate, picks a
 * spinner rate or an add or remove choice, presses Calculate and compares the four result labels.
 * The field initializer opens a fresh activity for every test, because JUnit makes a new test
 * instance per method. Validation is checked through the latest toast.
 */
package com.obmebex.gsttaxcalculator.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.obmebex.gsttaxcalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManualcalcActivityTest {

    private final ManualcalcActivity activity = open();

    private static ManualcalcActivity open() {
        return Robolectric.buildActivity(ManualcalcActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void pickRate(int position) {
        ((Spinner) activity.findViewById(R.id.spinnerGSTRate)).setSelection(position);
        // The spinner reports a selection through a message posted to the main looper; idling the
        // looper delivers it, so the activity's listener has run before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void choose(int radioButton) {
        ((RadioButton) activity.findViewById(radioButton)).setChecked(true);
    }

    /** Presses Calculate and returns the four results. */
    private String calculate() {
        activity.findViewById(R.id.btnCalculate).performClick();
        return text(R.id.txtOriginalCost) + " | " + text(R.id.txtGSTPer) + " | "
                + text(R.id.txtGSTPrice) + " | " + text(R.id.txtNetPrice);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void addGstWithTheSpinnerRate() {
        type(R.id.etAmount, "1000");
        // Position 3 gives 18% here: 1000 plus 18% is 180 tax and 1180 net.
        pickRate(3);
        choose(R.id.radioButtonAddGST);
        assertEquals("₹ 1000.00 | 18.00 % | ₹ 180.00 | ₹ 1180.00", calculate());
    }

    @Test
    public void removeGstWithATypedRateThatWinsOverTheSpinner() {
        // The spinner is set before the rate is typed, since picking a spinner item clears the
        // typed rate. 1180 at 18% removed leaves 1000 net with 180 tax.
        pickRate(1);
        type(R.id.etAmount, "1180");
        type(R.id.etRateOfGST, "18");
        choose(R.id.radioButtonRemoveGST);
        assertEquals("₹ 1180.00 | 18.00 % | ₹ 180.00 | ₹ 1000.00", calculate());
    }

    @Test
    public void checksShowTheirToastsInOrderAndWriteNoResults() {
        // With no results, the four labels stay empty and only the separators remain.
        String none = " |  |  | ";
        assertEquals(none, calculate());
        assertEquals("Please enter ₹ amount", ShadowToast.getTextOfLatestToast());
        // A lone dot counts as no amount.
        type(R.id.etAmount, ".");
        assertEquals(none, calculate());
        assertEquals("Please enter ₹ amount", ShadowToast.getTextOfLatestToast());
        type(R.id.etAmount, "100");
        assertEquals(none, calculate());
        assertEquals("Please select Rate of GST or Enter Rate of GST.(Any of one)", ShadowToast.getTextOfLatestToast());
        type(R.id.etRateOfGST, ".");
        assertEquals(none, calculate());
        assertEquals("Please select Rate of GST or Enter Rate of GST.(Any of one)", ShadowToast.getTextOfLatestToast());
        // 150 passes the rate check. The range check fires only once add or remove is chosen, so
        // the toasts show the order of the checks.
        type(R.id.etRateOfGST, "150");
        assertEquals(none, calculate());
        assertEquals("Please choose Add GST or Remove GST.", ShadowToast.getTextOfLatestToast());
        choose(R.id.radioButtonAddGST);
        assertEquals(none, calculate());
        assertEquals("Please enter 0% to 100%", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void spinnerRateIsRememberedAndExcludesTheTypedRate() {
        Spinner spinner = activity.findViewById(R.id.spinnerGSTRate);
        EditText typedRate = activity.findViewById(R.id.etRateOfGST);
        typedRate.setText("7");
        pickRate(2);
        // Choosing a spinner rate empties the typed rate, and touching the typed field resets the
        // spinner to position 0, so only one source is set at a time.
        assertEquals("", typedRate.getText().toString());
        typedRate.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(0, spinner.getSelectedItemPosition());
        // Picked again so that position 2 is the last choice before reopening.
        pickRate(2);

        ManualcalcActivity reopened = open();
        // A second activity opens on position 2, so the choice outlives the first one; 100 with
        // 12% added gives 112.
        assertEquals(2, ((Spinner) reopened.findViewById(R.id.spinnerGSTRate)).getSelectedItemPosition());
        ((EditText) reopened.findViewById(R.id.etAmount)).setText("100");
        ((RadioButton) reopened.findViewById(R.id.radioButtonAddGST)).setChecked(true);
        reopened.findViewById(R.id.btnCalculate).performClick();
        assertEquals("₹ 112.00", ((TextView) reopened.findViewById(R.id.txtNetPrice)).getText().toString());
    }

    @Test
    public void backClosesTheForm() {
        activity.findViewById(R.id.imgback).performClick();
        assertTrue(activity.isFinishing());
    }
}
