/*
 * Computes GST for an entered amount, either adding the rate on top or taking it out of a
 * tax-inclusive price, and shows cost, rate, tax and net price to two decimals. The rate comes
 * from one of two exclusive sources: a spinner item parsed into seletedGSTPer and saved through
 * SessionManager, or a value typed into etRateOfGST. Choosing a spinner item clears the typed
 * field, and touching the field resets the spinner to position 0. The calculate button validates
 * the input, then calculateGST uses a typed rate ahead of the spinner value.
 */
package com.obmebex.gsttaxcalculator.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obmebex.gsttaxcalculator.Methods.Constant;
import com.obmebex.gsttaxcalculator.R;

public class ManualcalcActivity extends Activity implements View.OnClickListener {

    LinearLayout linback, linreset;

    EditText etAmount;
    EditText etRateOfGST;
    Spinner spinnerGSTRate;
    RadioButton radioButtonAddGST;
    RadioButton radioButtonRemoveGST;
    RadioGroup rg;
    Button btnCalculate;
    /**
     * The working values gstAmount, netPrice, originalCost and originalGSTPer are used only inside
     * calculateGST and are zeroed after each result is shown.
     */
    double gstAmount = 0;
    TextView txtOriginalCost, txtGSTPer, txtGSTPrice, txtNetPrice;
    /**
     * 0 means no spinner rate is chosen, and the calculate check then requires a typed rate
     * instead.
     */
    int gstSpinnerPos = 0;
    SessionManager sessionManager;
    double netPrice = 0.0;
    double originalCost = 0.0;
    double originalGSTPer = 0.0;
    /**
     * Holds the rate of the last spinner item chosen above position 0; choosing position 0 leaves
     * it unchanged.
     */
    double seletedGSTPer = 0.0;
    Button btncal1, btncal2;
    InterstitialAd mInterstitialAd1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_manualcalc);
        findViewById(R.id.imgback).setOnClickListener(this);

        sessionManager = new SessionManager(this);
        etAmount = (EditText) findViewById(R.id.etAmount);
        etRateOfGST = (EditText) findViewById(R.id.etRateOfGST);
        txtOriginalCost = (TextView) findViewById(R.id.txtOriginalCost);
        txtGSTPer = (TextView) findViewById(R.id.txtGSTPer);
        txtGSTPrice = (TextView) findViewById(R.id.txtGSTPrice);
        txtNetPrice = (TextView) findViewById(R.id.txtNetPrice);

        spinnerGSTRate = (Spinner) findViewById(R.id.spinnerGSTRate);

        rg = (RadioGroup) findViewById(R.id.radioGroup);
        radioButtonAddGST = (RadioButton) findViewById(R.id.radioButtonAddGST);
        radioButtonRemoveGST = (RadioButton) findViewById(R.id.radioButtonRemoveGST);
        // Restores the last saved spinner position so the previously used rate is preselected when
        // the screen reopens.
        int gstPerPos=sessionManager.getGSTPerPos();
        spinnerGSTRate.setSelection(gstPerPos);
        spinnerGSTRate.setOnItemSelectedListener(new GstRateSelectedListener());
        rg.setOnCheckedChangeListener(new GstRadioGroupListener());
        etRateOfGST.setOnClickListener(new RateOfGstClickListener());
        etRateOfGST.setOnTouchListener(new RateOfGstTouchListener());
        btnCalculate = (Button) findViewById(R.id.btnCalculate);
        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This parse serves only the range check below; calculateGST reads the field
                // again. A field without a digit, such as a lone ".", counts as empty.
                double rateofGst = 0.0;
                if (etRateOfGST.getText().toString().matches(".*\\d.*")) {
                    rateofGst = Double.parseDouble(etRateOfGST.getText().toString().trim());
                }
                // Any text containing a digit counts as an amount; the checks run in order and
                // only the first failing one shows a toast.
                if (!etAmount.getText().toString().matches(".*\\d.*")) {
                    Toast.makeText(getBaseContext(), "Please enter ₹ amount", Toast.LENGTH_LONG).show();
                } else if (gstSpinnerPos == 0 && !etRateOfGST.getText().toString().matches(".*\\d.*")) {
                    Toast.makeText(getBaseContext(), "Please select Rate of GST or Enter Rate of GST.(Any of one)", Toast.LENGTH_LONG).show();
                } else if (!radioButtonAddGST.isChecked() && !radioButtonRemoveGST.isChecked()) {
                    Toast.makeText(getBaseContext(), "Please choose Add GST or Remove GST.", Toast.LENGTH_LONG).show();
                } else if (rateofGst > 100) {
                    Toast.makeText(getBaseContext(), "Please enter 0% to 100%", Toast.LENGTH_LONG).show();
                } else {
                    // Passes the spinner rate; calculateGST replaces it with the typed value
                    // whenever the rate field contains a digit.
                    calculateGST(seletedGSTPer);
                }
            }
        });


        loadAds();
    }

    private void loadAds() {

        if (Constant.isAdShow) {
            AdView adView = (AdView) findViewById(R.id.adView);
            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
        } else
            findViewById(R.id.adView).setVisibility(View.GONE);
    }

    public void calculateGST(double gstPer) {
        // With no digit in the typed field, the spinner rate passed in is used.
        if (!etRateOfGST.getText().toString().matches(".*\\d.*"))
            originalGSTPer = gstPer;
        else
            originalGSTPer = Double.parseDouble(etRateOfGST.getText().toString().trim());
        originalCost = Double.parseDouble(etAmount.getText().toString().trim());
        if (radioButtonAddGST.isChecked()) {
            // Adding GST: an amount of 100 at 18 gives a tax of 18 and a net price of 118.
            gstAmount = (originalCost * originalGSTPer) / 100;
            netPrice = originalCost + gstAmount;

        } else if (radioButtonRemoveGST.isChecked()) {
            // Removing GST treats the amount as tax-inclusive. For 118 at 18, the pre-tax part is
            // 118 × 100 / 118 = 100, so the tax is 18 and the net price is 100.
            gstAmount = originalCost - (originalCost *
                    (100.0 /
                            (100 + originalGSTPer)));
            netPrice = originalCost - gstAmount;

        }
        // Every value is rounded to two decimals for display only; the unrounded doubles are never
        // stored.
        txtOriginalCost.setText("₹ " + String.format("%.2f", originalCost));
        txtGSTPer.setText(String.format("%.2f", originalGSTPer) + " %");
        txtGSTPrice.setText("₹ " + String.format("%.2f", gstAmount));
        txtNetPrice.setText("₹ " + String.format("%.2f", netPrice));
        // Zeroing here means that if neither radio branch ran, the next result would show 0 tax
        // and 0 net rather than values left from the previous run.
        originalCost = 0.0;
        originalGSTPer = 0.0;
        gstAmount = 0.0;
        netPrice = 0.0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imgback:
                finish();
                break;


        }
    }


    class GstRadioGroupListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup rg, int checkedId) {
            switch (checkedId) {
                case R.id.radioButtonAddGST:
                    radioButtonAddGST = (RadioButton) findViewById(checkedId);
                    radioButtonAddGST.getText().toString();
                case R.id.radioButtonRemoveGST:
                    radioButtonRemoveGST = (RadioButton) findViewById(checkedId);
                    radioButtonRemoveGST.getText().toString();

            }
        }
    }

    class GstRateSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            // Every selection is saved, including position 0, so the position restored on the next
            // visit is always the last one chosen.
            sessionManager.saveGSTPerPos(position);
            if (position == 0) {
                gstSpinnerPos = position;
            } else {
                gstSpinnerPos = position;
                String selectedGstItem = parentView.getItemAtPosition(position).toString();
                // Item text such as "18 %" splits on " %" into "18", which then parses to 18.0.
                String no[] = selectedGstItem.split(" %");
                no[0] = no[0].trim();
                selectedGstItem = no[0];
                seletedGSTPer = Double.parseDouble(selectedGstItem);
                Log.e("seletedGSTPer",seletedGSTPer+"");
            }
            // Choosing a spinner item wipes any typed rate, so the two rate sources never both
            // hold a value after a spinner choice.
            etRateOfGST.clearFocus();
            etRateOfGST.setText("");
            etRateOfGST.setHint("00.00 %");
        }

        @Override
        public void onNothingSelected(AdapterView<?> parentView) {

        }
    }

    class RateOfGstTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touching the typed field drops the spinner back to position 0, marking the typed
            // value as the rate source. Returning false lets the EditText still handle the touch
            // for focus and the keyboard.
            spinnerGSTRate.setSelection(0);
            return false;
        }
    }

    class RateOfGstClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Covers activation by click as well as by touch, with the same reset of the spinner.
            spinnerGSTRate.setSelection(0);

        }
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    class NoOpClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }


}
