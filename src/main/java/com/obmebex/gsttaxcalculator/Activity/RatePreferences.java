/*
 * Stores and reads one integer, a GST rate position, in a private shared-preferences file; the
 * editor is made once in the constructor, and each setRatePos commits at once.
 */
package com.obmebex.gsttaxcalculator.Activity;

import android.content.Context;
import android.content.SharedPreferences;

public class RatePreferences {

    int mode = Context.MODE_PRIVATE;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Context context;

    public RatePreferences(Context context) {

        this.context = context;
        prefs = this.context.getSharedPreferences("GSTCalculator", mode);
        editor = prefs.edit();
    }

    public void setRatePos(int pos) {

        editor.putInt("gst_rate_pos", pos);
        editor.commit();
    }

    public int getRatePos() {
        // Falls back to position 0 when nothing has been stored.
        return prefs.getInt("gst_rate_pos", 0);
    }
}
