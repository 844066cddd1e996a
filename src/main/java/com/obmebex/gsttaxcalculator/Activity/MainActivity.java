/*
 * Builds the launcher screen. It fills six image-and-label slots with a random pick of promoted
 * apps from ADdata, wires buttons that open store pages, and sends the start button to
 * SelectActivity. When Constant.isAdShow is true, loadAds creates and preloads an interstitial. A
 * start click then shows that ad if it is loaded, and the ad's close callback preloads the next ad
 * and calls openNextActivity, so navigation happens after the ad either way. When ads are off, the
 * ad view is hidden and navigation is immediate.
 */
package com.obmebex.gsttaxcalculator.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.obmebex.gsttaxcalculator.Adservice.ADdata;
import com.obmebex.gsttaxcalculator.Methods.Constant;
import com.obmebex.gsttaxcalculator.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public Button btnstart, btnmore, btnrate;

    InterstitialAd mInterstitialAd;

    ImageView img_ad_1, img_ad_2, img_ad_3, img_ad_4, img_ad_5, img_ad_6;

    /**
     * Parallel to txt_ad_list: image slot i and label slot i always describe the same promoted
     * app.
     */
    public ArrayList<ImageView> img_ad_list = new ArrayList<>();
    public ArrayList<TextView> txt_ad_list = new ArrayList<>();
    Random random;
    TextView txt_ad_1, txt_ad_2, txt_ad_3, txt_ad_4, txt_ad_5, txt_ad_6;

    /**
     * Holds every index into the ADdata arrays in shuffled order; only the first six entries are
     * shown.
     */
    List<Integer> indexArray = new ArrayList<>();

    /**
     * Read by openNextActivity; the start button sets it to 0, the only value this screen acts on.
     */
    int selectActivity = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        btnstart = (Button) findViewById(R.id.btnstart);
        btnmore = (Button) findViewById(R.id.btnmore);
        btnrate = (Button) findViewById(R.id.btnrate);

        //ImageView
        img_ad_1 = (ImageView) findViewById(R.id.img_ad_1);
        img_ad_2 = (ImageView) findViewById(R.id.img_ad_2);
        img_ad_3 = (ImageView) findViewById(R.id.img_ad_3);
        img_ad_4 = (ImageView) findViewById(R.id.img_ad_4);
        img_ad_5 = (ImageView) findViewById(R.id.img_ad_5);
        img_ad_6 = (ImageView) findViewById(R.id.img_ad_6);

        // List order defines the slot number that the fill loop below uses, so it must match the
        // order of txt_ad_list.
        img_ad_list.add(img_ad_1);
        img_ad_list.add(img_ad_2);
        img_ad_list.add(img_ad_3);
        img_ad_list.add(img_ad_4);
        img_ad_list.add(img_ad_5);
        img_ad_list.add(img_ad_6);

        //TextView
        txt_ad_1 = (TextView) findViewById(R.id.txt1);
        txt_ad_2 = (TextView) findViewById(R.id.txt2);
        txt_ad_3 = (TextView) findViewById(R.id.txt3);
        txt_ad_4 = (TextView) findViewById(R.id.txt4);
        txt_ad_5 = (TextView) findViewById(R.id.txt5);
        txt_ad_6 = (TextView) findViewById(R.id.txt6);

        txt_ad_list.add(txt_ad_1);
        txt_ad_list.add(txt_ad_2);
        txt_ad_list.add(txt_ad_3);
        txt_ad_list.add(txt_ad_4);
        txt_ad_list.add(txt_ad_5);
        txt_ad_list.add(txt_ad_6);

        random = new Random();

        // Shuffle the ad indices so each launch shows a random set of apps
        for (int i = 0; i < ADdata.mThumbIds.length; i++) {
            indexArray.add(i);
        }
        Collections.shuffle(indexArray);

        // Assumes ADdata.mThumbIds, name and packagename are aligned arrays with at least six
        // entries, because slot i reads all three at indexArray.get(i) for i from 0 to 5. For
        // example, with ten apps a shuffle starting 7, 2, 9 puts app 7 in slot 0 and app 2 in slot
        // 1.
        for (int i = 0; i < img_ad_list.size(); i++) {
            int img = ADdata.mThumbIds[indexArray.get(i)];
            String nam = ADdata.name[indexArray.get(i)];
            img_ad_list.get(i).setImageResource(img);
            // The package name is stored as the view tag so onClick can build the store link
            // without knowing which app went into which slot.
            img_ad_list.get(i).setTag(ADdata.packagename[indexArray.get(i)]);
            txt_ad_list.get(i).setText(nam);

            // Every slot shares this activity's onClick, which tells the slots apart by view id.
            img_ad_list.get(i).setOnClickListener(this);
        }

        btnstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectActivity = 0;
                // mInterstitialAd exists only when loadAds ran with this flag set, so the same
                // flag has to guard showInterstital.
                if (Constant.isAdShow) {
                    showInterstital();
                } else {
                    openNextActivity();
                }
            }
        });

        btnrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i1 = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                // NEW_TASK plus CLEAR_TOP launch the store page as a separate task rather than
                // stacking it on this one.
                i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i1);
            }
        });

        btnmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market scheme is handled only by an installed store app. If no app can
                // handle it, startActivity throws ActivityNotFoundException and the catch opens
                // the same search as a web URL instead.
                try {
                    Intent marketMoreApps = new Intent(Intent.ACTION_VIEW, Uri.parse
                            ("market://search?q=pub:Example Studio"));
                    startActivity(marketMoreApps);
                } catch (ActivityNotFoundException anfe) {
                    Intent marketMoreApps = new Intent(Intent.ACTION_VIEW, Uri.parse
                            ("http://play.google.com/store/apps/developer?id=Example Studio"));

                    startActivity(marketMoreApps);
                }
            }
        });
        // Runs after the listeners are wired; it either starts both ad loads or hides the ad view.
        loadAds();
    }

    private Integer[] randomNumbersRange(int numberRange) {
        Integer[] randomNumbers = new Integer[numberRange];
        for (int i = 0; i < randomNumbers.length; i++) {
            randomNumbers[i] = i + 1;
        }
        Collections.shuffle(Arrays.asList(randomNumbers));
        return randomNumbers;
    }

    private void loadAds() {
        if (Constant.isAdShow) {
            NativeExpressAdView nativeAds = (NativeExpressAdView) findViewById(R.id.adView);
            AdRequest request1 = new AdRequest.Builder().build();
            nativeAds.loadAd(request1);

            // Created once per screen and reused; the listener below fires each time a shown ad is
            // dismissed.
            mInterstitialAd = new InterstitialAd(MainActivity.this);

            mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Preloads the next ad first so a later start click can show one again, then
                    // continues to the screen the user asked for.
                    requestNewInterstitial();
                    openNextActivity();
                }
            });
            requestNewInterstitial();
        } else
            findViewById(R.id.adView).setVisibility(View.GONE);
    }

    private void openNextActivity() {
        // Only value 0 opens a screen; any other value makes this method do nothing.
        if (selectActivity == 0) {
            Intent i = new Intent(this, SelectActivity.class);
            startActivity(i);
        }


    }


    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }


    private void showInterstital() {
        // If the ad has not finished loading, or failed to load, the click skips the ad and
        // navigates directly, so a start press always leads somewhere.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else
            openNextActivity();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.actvity_menu, menu);
        return true;
    }

    @Override
    public void onBackPressed() {

        // Back does not finish the activity here; it is handed to the ADdata exit dialog.
        ADdata.openExitDialog(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.rate_us:
                Intent i2 = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                i2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i2);
                return true;
            case R.id.share_app:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");

                // Add data to the intent, the receiving app will decide
                // what to do with it.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hi! Find Your Gif Collection. Check it out: https://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(Intent.createChooser(shareIntent, "Share with Friends"));
                return true;

            case R.id.privacy_policy:
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://privacy-policy.example/"));
                startActivity(i);
                return true;
            // The action-bar up button closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_ad_1:
            case R.id.img_ad_2:
            case R.id.img_ad_3:
            case R.id.img_ad_4:
            case R.id.img_ad_5:
            case R.id.img_ad_6:
                // The tag is the package name set during onCreate, so each slot opens the store
                // page of the app it currently shows.
                String appPackage = view.getTag().toString();
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + appPackage));
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                break;


        }
    }
}
