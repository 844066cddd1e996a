/*
 * Offers two calculator choices: cal1 opens CustomcalcActivity and cal2 opens ManualcalcActivity,
 * with selectActivity recording which was picked. When Constant.isAdShow is set, each click first
 * shows a preloaded interstitial if one is ready. The ad's close callback preloads a replacement
 * and then opens the recorded screen. When the flag is off, the chosen screen opens at once and
 * the ad view is hidden.
 */
package com.obmebex.gsttaxcalculator.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.obmebex.gsttaxcalculator.Methods.Constant;
import com.obmebex.gsttaxcalculator.R;

public class SelectActivity extends Activity implements View.OnClickListener {

    InterstitialAd mInterstitialAd;
    public Button cal1, cal2;


    /**
     * Must be set before showInterstital runs, because onAdClosed reads it later to decide which
     * screen to open.
     */
    int selectActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_select);
        findViewById(R.id.imgback).setOnClickListener(this);

        //Button
        cal1 = (Button) findViewById(R.id.cal1);
        cal2 = (Button) findViewById(R.id.cal2);

        cal1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 selects CustomcalcActivity.
                selectActivity = 0;
                if (Constant.isAdShow) {
                    showInterstital();
                } else {
                    openNextActivity();
                }
            }
        });

        cal2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1 selects ManualcalcActivity.
                selectActivity = 1;
                if (Constant.isAdShow) {
                    showInterstital();
                } else {
                    openNextActivity();
                }
            }
        });

        loadAds();
    }

    private void loadAds() {
        if (Constant.isAdShow) {
            NativeExpressAdView nativeAds = (NativeExpressAdView) findViewById(R.id.adView);

            AdRequest request1 = new AdRequest.Builder().build();
            nativeAds.loadAd(request1);

            // The interstitial exists only when ads are enabled, which is why both click handlers
            // check Constant.isAdShow before calling showInterstital.
            mInterstitialAd = new InterstitialAd(SelectActivity.this);

            mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Reloads first so the next click can show an ad again, then opens the screen
                    // recorded in selectActivity.
                    requestNewInterstitial();
                    openNextActivity();
                }
            });
            requestNewInterstitial();
        }
        else
            findViewById(R.id.adView).setVisibility(View.GONE);

    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    private void showInterstital() {
        // When no ad is ready, the click skips the ad and navigates directly instead of waiting.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else
            openNextActivity();
    }

    private void openNextActivity() {

        // Values other than 0 and 1 open nothing.
        if (selectActivity == 0) {

            Intent i = new Intent(this, CustomcalcActivity.class);
            startActivity(i);

        } else if (selectActivity == 1)

        {
            Intent i = new Intent(this, ManualcalcActivity.class);
            startActivity(i);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The in-layout back image closes this screen and returns to the previous one.
            case R.id.imgback:
                finish();
                break;
        }
    }
}
