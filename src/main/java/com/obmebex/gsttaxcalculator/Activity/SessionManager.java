package com.obmebex.gsttaxcalculator.Activity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saves the selected GST rate position in SharedPreferences
 */
public class SessionManager {

    // Shared Preferences reference
    SharedPreferences pref;

    // Editor reference for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Sharedpref file name
    private static final String PREF_NAME = "GSTCalculator";

    // Key for the saved GST rate position
    public static final String KEY_SAVE_GST_RATE_POS = "gst_rate_pos";

    // Constructor
    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();

    }

    public void saveGSTPerPos(int position) {
        editor.putInt(KEY_SAVE_GST_RATE_POS, position);
        // commit writes synchronously on the calling thread, here the UI thread.
        editor.commit();
    }

    public int getGSTPerPos() {
        // Defaults to 0, the first spinner entry, before anything is saved.
        return pref.getInt(KEY_SAVE_GST_RATE_POS, 0);
    }

}
