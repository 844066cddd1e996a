// Stand-in for the ad service's AdListener: the app overrides onAdClosed to go on to the next screen.
package com.google.android.gms.ads;

/**
 * Only onAdClosed is offered; the library class also has other ad event callbacks.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
