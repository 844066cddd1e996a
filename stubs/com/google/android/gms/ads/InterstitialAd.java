// Stand-in for the ad service's full-screen ad: loadAd makes it ready at once, and show displays
// nothing but closes it straight away, as if the user dismissed the ad, so its listener's
// onAdClosed runs.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * The id is ignored here, while the library needs one set before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        // This throws NullPointerException if setAdListener was never called; the library's show
        // displays a full-screen ad instead of closing it at once.
        adListener.onAdClosed();
    }
}
