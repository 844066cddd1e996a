/*
 * Checks the chooser screen. With ads on, each button passes through the stub interstitial, which
 * closes at once, and starts its calculator. With ads off, the banner is gone and the buttons
 * start the calculators directly. The back image finishes the activity.
 */
package com.obmebex.gsttaxcalculator.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.obmebex.gsttaxcalculator.Methods.Constant;
import com.obmebex.gsttaxcalculator.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {

    @After
    public void showAdsAgain() {
        // Restores the static ad flag, so a test that turned ads off leaves no trace in later
        // tests.
        Constant.isAdShow = true;
    }

    private void assertOpens(SelectActivity activity, View button, Class<?> screen) {
        button.performClick();
        // Reads the next queued start, so two calls in a row check two separate clicks.
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chooserOpensBothCalculatorsThroughTheClosedInterstitial() {
        SelectActivity activity = Robolectric.buildActivity(SelectActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

        assertOpens(activity, activity.cal1, CustomcalcActivity.class);
        assertOpens(activity, activity.cal2, ManualcalcActivity.class);
    }

    @Test
    public void adsOffHideTheAdAndOpenTheCalculatorsAtOnce() {
        Constant.isAdShow = false;
        SelectActivity activity = Robolectric.buildActivity(SelectActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());

        assertOpens(activity, activity.cal1, CustomcalcActivity.class);
        assertOpens(activity, activity.cal2, ManualcalcActivity.class);
    }

    @Test
    public void backClosesTheChooser() {
        SelectActivity activity = Robolectric.buildActivity(SelectActivity.class).setup().get();

        activity.findViewById(R.id.imgback).performClick();
        assertTrue(activity.isFinishing());
    }
}
