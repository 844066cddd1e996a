/*
 * Checks the home screen under Robolectric: its banner, its six app tiles, the start, rate and
 * more buttons, the options menu and the exit dialog opened by back. Every action is judged by the
 * intent it starts, read from the shadow's queue of started activities, so intents are read in the
 * order they were fired. The ad flag in Constant is static and one test turns it off, so
 * showAdsAgain restores it after each test to keep the others independent.
 */
package com.obmebex.gsttaxcalculator.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.obmebex.gsttaxcalculator.Adservice.ADdata;
import com.obmebex.gsttaxcalculator.Methods.Constant;
import com.obmebex.gsttaxcalculator.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The tests append a package name to this prefix and compare the whole data string.
     */
    private static final String STORE_PAGE = "http://play.google.com/store/apps/details?id=";

    @After
    public void showAdsAgain() {
        // The flag outlives the activity, so leaving it false would hide the banner and skip the
        // interstitial in tests that run later.
        Constant.isAdShow = true;
    }

    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Picks a menu item as the action bar would, through the activity's own menu resource. */
    private void selectMenuItem(MainActivity activity, int id) {
        RoboMenu menu = new RoboMenu(activity);
        // The menu starts empty. Calling onCreateOptionsMenu fills it from the activity's own
        // resource, so findItem can find the id.
        activity.onCreateOptionsMenu(menu);
        // True means the activity handled the item and did not pass it on.
        assertTrue(activity.onOptionsItemSelected(menu.findItem(id)));
    }

    private void assertStorePage(String appPackage, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE_PAGE + appPackage, intent.getDataString());
    }

    private Intent next(MainActivity activity) {
        // Each call removes the oldest started intent from the queue, so two calls read two
        // starts; with none left it returns null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchShowsActionBarAndSixTiles() {
        MainActivity activity = launch();

        assertNotNull(activity.getSupportActionBar());
        assertEquals(6, activity.img_ad_list.size());
        for (int i = 0; i < 6; i++) {
            ImageView image = activity.img_ad_list.get(i);
            TextView text = activity.txt_ad_list.get(i);
            // Tiles are matched to ADdata by the package in their tag, not by position, so any six
            // listed apps in any order pass. A tag not in the list gives -1 and fails on the
            // array.
            int index = Arrays.asList(ADdata.packagename).indexOf(image.getTag());
            assertEquals(ADdata.name[index], text.getText().toString());
            assertEquals(ADdata.mThumbIds[index], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void startOpensSelectActivityThroughTheClosedInterstitial() {
        MainActivity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

        activity.btnstart.performClick();
        // The stub interstitial is ready after loadAd and closes as soon as it is shown, so its
        // onAdClosed starts SelectActivity within the click.
        assertEquals(SelectActivity.class.getName(), next(activity).getComponent().getClassName());
        // The listener asked for the next ad, so a second tap goes through the interstitial again.
        activity.btnstart.performClick();
        assertEquals(SelectActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void adsOffHideTheAdAndStartOpensSelectActivityAtOnce() {
        Constant.isAdShow = false;
        MainActivity activity = launch();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());

        activity.btnstart.performClick();
        assertEquals(SelectActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void rateButtonAndMenuOpenThisAppsStorePage() {
        MainActivity activity = launch();

        activity.btnrate.performClick();
        assertStorePage(activity.getPackageName(), next(activity));
        selectMenuItem(activity, R.id.rate_us);
        assertStorePage(activity.getPackageName(), next(activity));
    }

    @Test
    public void moreOpensMarketSearchOrTheWebPageWithoutAStore() {
        MainActivity activity = launch();
        activity.btnmore.performClick();
        assertEquals("market://search?q=pub:Example Studio", next(activity).getDataString());

        // Without an app for market:, startActivity throws and the web page is opened instead.
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/developer?id=Example Studio"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checks on, starting an intent that no activity resolves throws. The
        // market: intent therefore fails, and the web intent, given a browser above, is the one
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.btnmore.performClick();
        assertEquals(web.getDataString(), next(activity).getDataString());
    }

    @Test
    public void tappedTileOpensTheStorePageOfItsPackage() {
        MainActivity activity = launch();
        ImageView tile = activity.img_ad_list.get(3);

        tile.performClick();
        assertStorePage(tile.getTag().toString(), next(activity));
    }

    @Test
    public void shareOpensAChooserOverPlainText() {
        MainActivity activity = launch();
        selectMenuItem(activity, R.id.share_app);

        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent as its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));
    }

    @Test
    public void privacyOpensThePrivacyPage() {
        MainActivity activity = launch();
        selectMenuItem(activity, R.id.privacy_policy);

        Intent intent = next(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://privacy-policy.example/", intent.getDataString());
    }

    @Test
    public void backOpensTheExitDialogWithAllAppsAndItsButtons() {
        MainActivity activity = launch();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        GridView grid = dialog.findViewById(R.id.lv_app);
        ListAdapter adapter = grid.getAdapter();
        // The exit dialog lists fifteen apps, matching ADdata in array order, while the home
        // screen shows only six.
        assertEquals(15, adapter.getCount());
        for (int i = 0; i < 15; i++) {
            TextView cell = (TextView) adapter.getView(i, null, grid);
            assertEquals(ADdata.name[i], cell.getText().toString());
            assertEquals(ADdata.mThumbIds[i], shadowOf(cell.getCompoundDrawables()[1]).getCreatedFromResId());
        }
        // Item 14 is the last app; the id is passed as 14 because the adapter's item id equals its
        // position.
        grid.performItemClick(adapter.getView(14, null, grid), 14, 14);
        assertStorePage(ADdata.packagename[14], next(activity));

        dialog.findViewById(R.id.txt_no).performClick();
        assertFalse(dialog.isShowing());
        // No closes only the dialog, and the activity keeps running.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // Each back press builds a new dialog, so the latest one is fetched again before pressing
        // OK.
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_ok).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
