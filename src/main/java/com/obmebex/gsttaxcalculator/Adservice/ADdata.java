/*
 * Builds a full-screen exit dialog that also lists other apps. Three parallel static arrays hold
 * each app's thumbnail drawable, display name and store package id. openExitDialog inflates the
 * exit layout and wires the confirm text to dismiss the dialog and finish the hosting activity,
 * and the cancel text to only dismiss it. It fills a grid through AdImageAdapter with the names
 * and thumbnails, and tapping a cell opens the store page for the package at that same index.
 */
package com.obmebex.gsttaxcalculator.Adservice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.obmebex.gsttaxcalculator.R;

public class ADdata {

    /**
     * Position i pairs with name[i] and packagename[i], so all three arrays must keep the same
     * length and order.
     */
    public static int[] mThumbIds = {
            R.drawable.beststatus2017,
            R.drawable.girlbodyscanner,
            R.drawable.boybodyscanner,
            R.drawable.makuptips,
            R.drawable.akabar,
            R.drawable.atihasicstory,
            R.drawable.fidget,
            R.drawable.fidgetplus,
            R.drawable.kidsstory,
            R.drawable.microscopicon,
            R.drawable.liedetector,
            R.drawable.ziplocker,
            R.drawable.drawart,
            R.drawable.puzzel,
            R.drawable.mehndi2017

    };

    public static String[] name = {
            "Beststatus 2017",
            "Girl Body Scanner",
            "Boy Body Scanner",
            "Makeup Tips",
            "AKBAR STORY",
            "Aetihasic story",
            "Fidget Spinner",
            "Fidget Spinner Plus",
            "Kids story",
            "Microscope Camera",
            "Lie Detector",
            "Zip Locker",
            "Draw Art",
            "Solve Puzzle",
            "Mehndi Designs"

    };

    /**
     * The grid position passed to onItemClick indexes this array directly, so it must stay aligned
     * with the adapter's data.
     */
    public static String[] packagename = {
            "com.obmebex.beststatus",
            "com.obmebex.girlbodyscanner",
            "com.obmebex.boybodyscanner",
            "com.obmebex.makeuptips",
            "com.obmebex.akbar",
            "com.obmebex.atihasicstory",
            "com.obmebex.fidget",
            "com.obmebex.fidgetplus",
            "com.obmebex.kidsstory",
            "com.obmebex.microscopeview",
            "com.obmebex.liedetector",
            "com.obmebex.ziplocker",
            "com.obmebex.drawart",
            "com.obmebex.solvepuzzle",
            "com.obmebex.mehndidesign2017"

    };

    /**
     * The context must be an Activity, because the confirm handler casts it in order to call
     * finish.
     */
    public static void openExitDialog(final Context mContext) {
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Window features must be requested before setContentView, otherwise Android throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_exit);
        // Applied after the content is set, so the dialog window stretches to fill the whole
        // screen.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        Window w = dialog.getWindow();
        // Both ids must exist in dialog_exit, or findViewById returns null and setting the
        // listener throws.
        TextView txt_ok = (TextView) w.findViewById(R.id.txt_ok);
        TextView txt_no = (TextView) w.findViewById(R.id.txt_no);

        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first removes the dialog window before its owning activity is
                // finished.
                dialog.dismiss();
                ((Activity) mContext).finish();

            }
        });
        txt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        GridView lv_app = (GridView) w.findViewById(R.id.lv_app);
        AdImageAdapter adapter = new AdImageAdapter(mContext, name, mThumbIds);
        lv_app.setAdapter(adapter);
        lv_app.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The package id is appended to the store details URL, so tapping the third cell
                // (i = 2) opens the page for the third package id.
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packagename[i]));
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // NEW_TASK lets startActivity also work when the context is not an activity
                // context.
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(rateIntent);
            }
        });

        dialog.show();

    }
}
