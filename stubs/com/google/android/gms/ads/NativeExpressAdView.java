// Stand-in for the ad service's native ad view: a layout can hold it, and it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeExpressAdView extends View {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * loadAd ignores the request and loads nothing, whereas the library's view fetches a native ad
     * sized to the view and displays it.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
