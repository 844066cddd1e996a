/*
 * Runs a four-function calculator screen with keys that add or remove 5, 12, 18 or 28 percent GST.
 * Every key press lands in onClick, which blanks the tax line and dispatches on the pressed view:
 * digits and the dot go to appendDigit, operators to setOperator, equals to calculate, and the
 * GST, sign, percent, delete and clear keys rework the display directly. The display text is
 * itself the current number, so most handlers read it back, strip grouping commas and write a
 * regrouped value through formatResult. The pending sum lives in firstOperand, operator and the
 * awaitingOperand, digitEntered and equalPressed flags. setOperator must run before calculate can
 * produce a binary result.
 */
package com.obmebex.gsttaxcalculator.Activity;

import android.app.Activity;
import android.icu.text.DecimalFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obmebex.gsttaxcalculator.Methods.Constant;
import com.obmebex.gsttaxcalculator.R;

public class CustomcalcActivity extends Activity implements View.OnClickListener, View.OnLongClickListener {

    /**
     * lblResult holds the number being typed and, right after an operator key, the operator symbol
     * itself; lblGst shows the tax part of the last GST key.
     */
    private TextView lblResult, lblGst;
    private ImageView backImage;
    /**
     * Scratch values for the GST and percent keys, overwritten on each such press; calculate never
     * reads them.
     */
    private Double amount = 0.0;
    /**
     * firstOperand is the left side of the pending operation, but after calculate it holds the
     * last right-hand operand so a repeated = can reapply it; setOperator treats zero as nothing
     * to chain onto.
     */
    private double firstOperand, secondOperand;
    DecimalFormat formatter;
    String numberText, formattedText;
    /**
     * The last operator chosen, or empty before the first one; calculate and the percent key both
     * read it, and only setOperator changes it.
     */
    private String operator = "";
    private Double taxAmount = 0.0;

    private Button btnOne, btnTwo, btnThree, btnFour, btnFive,
            btnSix, btnSeven, btnEight, btnNine, btnZero, btnDivide, btnMultiply, btnPlus,
            btnMinus, btnClear, btnGst5, btnGst12, btnGst18, btnGst28, btnMinusGst5, btnMinusGst12, btnMinusGst18,
            btnMinusGst28, btnEqual, btnDot, btnDelete, btnNegative, btnPercent;

    /**
     * awaitingOperand is true while the display shows an operator or a finished result, so the
     * next digit starts a fresh number, and it stops setOperator from calculating again when
     * operators are pressed in a row; equalPressed marks that = was the last key.
     */
    private boolean awaitingOperand = false, equalPressed = false;
    /**
     * Whether a digit or dot was typed since the last operator or result; calculate swaps its
     * operands when it is false.
     */
    private boolean digitEntered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects a window feature request once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_customcalc);

        // The back image shares onClick with the keypad; it is matched by id in the switch, while
        // the keys are matched by object identity further down.
        findViewById(R.id.imgback).setOnClickListener(this);

        lblResult = (TextView) findViewById(R.id.lblResult);
        lblGst = (TextView) findViewById(R.id.lblGst);

        btnZero = (Button) findViewById(R.id.btnZero);
        btnOne = (Button) findViewById(R.id.btnOne);
        btnTwo = (Button) findViewById(R.id.btnTwo);
        btnThree = (Button) findViewById(R.id.btnThree);
        btnFour = (Button) findViewById(R.id.btnFour);
        btnFive = (Button) findViewById(R.id.btnFive);
        btnSix = (Button) findViewById(R.id.btnSix);
        btnSeven = (Button) findViewById(R.id.btnSeven);
        btnEight = (Button) findViewById(R.id.btnEight);
        btnNine = (Button) findViewById(R.id.btnNine);
        btnPlus = (Button) findViewById(R.id.btnPlus);
        btnMinus = (Button) findViewById(R.id.btnMinus);
        btnMultiply = (Button) findViewById(R.id.btnMultiply);
        btnDivide = (Button) findViewById(R.id.btnDivide);
        btnEqual = (Button) findViewById(R.id.btnEqual);
        btnDot = (Button) findViewById(R.id.btnDot);

        btnDelete = (Button) findViewById(R.id.btnDelete);
        btnClear = (Button) findViewById(R.id.btnClear);
        btnNegative = (Button) findViewById(R.id.btnNegative);
        btnPercent = (Button) findViewById(R.id.btnPercent);

        btnGst5 = (Button) findViewById(R.id.btn5);
        btnGst12 = (Button) findViewById(R.id.btn12);
        btnGst18 = (Button) findViewById(R.id.btn18);
        btnGst28 = (Button) findViewById(R.id.btn28);

        btnMinusGst5 = (Button) findViewById(R.id.btnm5);
        btnMinusGst12 = (Button) findViewById(R.id.btnm12);
        btnMinusGst18 = (Button) findViewById(R.id.btnm18);
        btnMinusGst28 = (Button) findViewById(R.id.btnm28);

        btnGst5.setOnClickListener(this);
        btnGst12.setOnClickListener(this);
        btnGst18.setOnClickListener(this);
        btnGst28.setOnClickListener(this);
        btnMinusGst18.setOnClickListener(this);
        btnMinusGst5.setOnClickListener(this);
        btnMinusGst12.setOnClickListener(this);
        btnGst18.setOnClickListener(this);
        btnMinusGst28.setOnClickListener(this);

        btnZero.setOnClickListener(this);
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        btnThree.setOnClickListener(this);
        btnFour.setOnClickListener(this);
        btnFive.setOnClickListener(this);
        btnSix.setOnClickListener(this);
        btnSeven.setOnClickListener(this);
        btnEight.setOnClickListener(this);
        btnNine.setOnClickListener(this);
        btnPlus.setOnClickListener(this);
        btnMinus.setOnClickListener(this);
        btnMultiply.setOnClickListener(this);
        btnDivide.setOnClickListener(this);
        btnEqual.setOnClickListener(this);

        btnDot.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        // A long press on delete clears everything in onLongClick, separately from the
        // one-character delete on a normal click.
        btnDelete.setOnLongClickListener(this);
        btnClear.setOnClickListener(this);
        btnNegative.setOnClickListener(this);
        btnPercent.setOnClickListener(this);

        loadAds();
    }

    private void loadAds() {

        // With ads off, the banner is set to GONE so it takes no space in the layout instead of
        // leaving an empty slot.
        if (Constant.isAdShow) {
            AdView mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            AdView mAdView = (AdView) findViewById(R.id.adView);
            mAdView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.imgback:
                // finish only asks for the activity to close, so control continues below; the back
                // image matches none of the key checks, so only the tax line is cleared.
                finish();

                break;
        }

        // Each press blanks the tax line, so a GST breakdown stays visible only until the next
        // key.
        lblGst.setText("");

        if (v == btnZero)
            appendDigit("0");
        else if (v == btnOne)
            appendDigit("1");
        else if (v == btnTwo)
            appendDigit("2");
        else if (v == btnThree)
            appendDigit("3");
        else if (v == btnFour)
            appendDigit("4");
        else if (v == btnFive)
            appendDigit("5");
        else if (v == btnSix)
            appendDigit("6");
        else if (v == btnSeven)
            appendDigit("7");
        else if (v == btnEight)
            appendDigit("8");
        else if (v == btnNine)
            appendDigit("9");
        else if (v == btnPlus) {
            setOperator("+");
        } else if (v == btnMinus) {
            setOperator("-");
        } else if (v == btnMultiply) {
            setOperator("*");
        } else if (v == btnDivide) {
            setOperator("/");
        } else if (v == btnEqual) {
            calculate("=");
            // Set after calculate so that a digit typed next drops the stored operand and starts a
            // new sum, while another = or an operator keeps working from the result.
            equalPressed = true;
        } else if (v == btnDot) {
            appendDigit(".");
        } else if (v == btnDelete) {

            formattedText = "0";
            // Delete edits the shown text, not the operands: it drops the last character and
            // regroups the rest, so 12,345.6 becomes 12,345. and 1,234 becomes 123.
            numberText = lblResult.getText().toString();

            // Text in exponent form, Infinity or NaN cannot be edited digit by digit, so delete
            // resets the calculator instead.
            if (numberText.contains("E") || numberText.contains("Infinity") || numberText.contains("NaN")) {

                lblResult.setText("0");
                firstOperand = 0;
                secondOperand = 0;
                digitEntered = false;
                awaitingOperand = false;

            } else if (numberText.length() >= 2) {

                numberText = numberText.substring(0, numberText.length() - 1);

                // Deleting the digit of -5 leaves a lone minus, which cannot be parsed, so that
                // case resets like clear.
                if (!numberText.equals("-")) {

                    numberText = numberText.replaceAll(",", "");

                    // The fraction, dot included, is kept as typed and re-attached after grouping,
                    // because DecimalFormat would drop a trailing dot or trailing zeros such as
                    // the 0 in 1.50.
                    int indx = numberText.lastIndexOf(".");
                    String strDot = "";
                    if (indx > 0) {
                        strDot = numberText.substring(indx);
                    }

                    formattedText = new DecimalFormat("###,###.##########").format(Double.parseDouble(numberText));

                    indx = formattedText.lastIndexOf(".");
                    String strWhole = formattedText;
                    if (indx > 0) {
                        strWhole = formattedText.substring(0, indx);
                    }

                    lblResult.setText(strWhole + strDot);

                } else {

                    lblResult.setText("0");
                    firstOperand = 0;
                    secondOperand = 0;
                    digitEntered = false;
                    awaitingOperand = false;
                }

            } else {

                // A single character, either a digit or an operator symbol, deletes down to a
                // fresh 0 and drops the pending operands.
                lblResult.setText("0");
                firstOperand = 0;
                secondOperand = 0;
                digitEntered = false;
                awaitingOperand = false;
            }

        } else if (v == btnClear) {

            lblResult.setText("0");
            firstOperand = 0;
            secondOperand = 0;
            digitEntered = false;
            awaitingOperand = false;

        } else if (v == btnNegative) {

            String strResult = lblResult.getText().toString();
            strResult = strResult.replaceAll(",", "");

            formatter = new DecimalFormat("###,###.##########");
            formattedText = "0";
            // With an operator on display, displayedNumber yields firstOperand, so the sign key
            // shows that operand negated.
            Double dblResult = displayedNumber(strResult);
            dblResult = -dblResult;
            lblResult.setText(formatResult(dblResult));

        } else if (v == btnGst5) {

            String strResult = lblResult.getText().toString();
            strResult = strResult.replaceAll(",", "");

            formatter = new DecimalFormat("###,###.##########");
            formattedText = "0";
            // Adding r percent: tax is amount × r / 100 and the shown total is amount × (100 + r)
            // / 100, so 200 under the 5% key shows 210 with [5%] 10. The other add keys differ
            // only in the rate, and none of these keys changes the operands or flags.
            amount = displayedNumber(strResult);
            taxAmount = ((amount * 5) / 100);
            lblResult.setText(formatResult((amount * 105) / 100));
            lblGst.setText("[5%] " + formatResult(taxAmount));

        } else if (v == btnGst12) {

            String strResult = lblResult.getText().toString();
            strResult = strResult.replaceAll(",", "");

            formatter = new DecimalFormat("###,###.##########");
            formattedText = "0";
            amount = displayedNumber(strResult);
            taxAmount = ((amount * 12) / 100);
            lblResult.setText(formatResult((amount * 112) / 100));
            lblGst.setText("[12%] " + formatResult(taxAmount));

        } else if (v == btnGst18) {

            String strResult = lblResult.getText().toString();
            strResult = strResult.replaceAll(",", "");

            formatter = new DecimalFormat("###,###.##########");
            formattedText = "0";
            amount = displayedNumber(strResult);
            taxAmount = ((amount * 18) / 100);
            lblResult.setText(formatResult((amount * 118) / 100));
            lblGst.setText("[18%] " + formatResult(taxAmount));

        } else if (v == btnGst28) {

            String strResult = lblResult.getText().toString();
            strResult = strResult.replaceAll(",", "");

            formatter = new DecimalFormat("###,###.##########");
            formattedText = "0";
            amount = displayedNumber(strResult);
            taxAmount = ((amount * 28) / 100);
            lblResult.setText(formatResult((amount * 128) / 100));
            lblGst.setText("[28%] " + formatResult(taxAmount));

        } else if (v == btnMinusGst5) {

            String strResult = lblResult.getText().toString();
            strResult = strResult.replaceAll(",", "");

            formatter = new DecimalFormat("###,###.##########");
            formattedText = "0";
            // Removing r percent treats the shown value as gross: net is amount × 100 / (100 + r)
            // and tax is amount × r / (100 + r), so 210 under this key shows 200 with [-5%] 10.
            amount = displayedNumber(strResult);
            taxAmount = ((amount * 5) / 105);
            lblResult.setText(formatResult((amount * 100) / 105));
            lblGst.setText("[-5%] " + formatResult(taxAmount));

        } else if (v == btnMinusGst12) {

            String strResult = lblResult.getText().toString();
            strResult = strResult.replaceAll(",", "");

            formatter = new DecimalFormat("###,###.##########");
            formattedText = "0";
            amount = displayedNumber(strResult);
            taxAmount = ((amount * 12) / 112);
            lblResult.setText(formatResult((amount * 100) / 112));
            lblGst.setText("[-12%] " + formatResult(taxAmount));

        } else if (v == btnMinusGst18) {

            String strResult = lblResult.getText().toString();
            strResult = strResult.replaceAll(",", "");

            formatter = new DecimalFormat("###,###.##########");
            formattedText = "0";
            amount = displayedNumber(strResult);
            taxAmount = ((amount * 18) / 118);
            lblResult.setText(formatResult((amount * 100) / 118));
            lblGst.setText("[-18%] " + formatResult(taxAmount));

        } else if (v == btnMinusGst28) {

            String strResult = lblResult.getText().toString();
            strResult = strResult.replaceAll(",", "");

            formatter = new DecimalFormat("###,###.##########");
            formattedText = "0";
            amount = displayedNumber(strResult);
            taxAmount = ((amount * 28) / 128);
            lblResult.setText(formatResult((amount * 100) / 128));
            lblGst.setText("[-28%] " + formatResult(taxAmount));

        } else if (v == btnPercent) {

            String strResult = lblResult.getText().toString();
            strResult = strResult.replaceAll(",", "");

            formatter = new DecimalFormat("###,###.##########");
            formattedText = "0";
            amount = displayedNumber(strResult);
            // After + or -, the percent is taken of the first operand, so 200 + 10 % shows 20 and
            // = then gives 220. Otherwise the value is simply divided by 100, so 50 * 10 % shows
            // 0.1 and = then gives 5.
            if (operator.equals("+") || operator.equals("-")) {
                amount = (firstOperand * amount) / 100;
            } else if (operator.equals("*") || operator.equals("/")) {
                amount = amount / 100;
            } else
                amount = amount / 100;

            lblResult.setText(formatResult(amount));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true below consumes the long press, so no click is also delivered for it; that
        // is why the tax line is cleared here rather than in onClick.
        if (v == btnDelete) {
            lblResult.setText("0");
            firstOperand = 0;
            secondOperand = 0;
            digitEntered = false;
            awaitingOperand = false;
            lblGst.setText("");
        }

        return true;
    }

    @Override
    public void onStart() {
        // The lifecycle overrides only call through to the superclass; no calculator state is
        // saved or restored here.
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Appends a digit to the TextView Contents
     *
     * @param digit Digit to append
     */
    public void appendDigit(String digit) {

        // Set first, so even a key that changes nothing, such as a second dot, counts as typed
        // input for calculate.
        digitEntered = true;
        int indx;
        String strDot = "";
        String strResult = lblResult.getText().toString();

        // After =, the stored operand is zeroed so that setOperator, seeing zero, starts a new
        // calculation instead of chaining onto the old one.
        if (equalPressed == true) {
            firstOperand = 0;
            equalPressed = false;
        }

        // The display still shows an operator or a result, so typing starts from 0; 0 followed by
        // 5 parses as 5, which drops the leading zero.
        if (awaitingOperand) {
            strResult = "0";
            awaitingOperand = false;
        }

        if (strResult.equals("0") && digit.equals("0")) {
            lblResult.setText("0");
        } else {

            if (digit.equals(".") && strResult.contains(".")) {
                return;
            }

            strResult = strResult.replaceAll(",", "");
            // Caps input at nine digits: the length check runs before appending and counts the
            // dot, so 123456789 takes no more digits, while 1.2345678 takes one more.
            int iLen = 8;

            if (strResult.contains(".")) {
                iLen = 9;
            }

            if (strResult.length() <= iLen) {
                strResult = strResult + digit;
            }

            // As in delete, the typed fraction is re-attached after grouping, so 1.50 and 12. stay
            // as typed while 12345 shows as 12,345.
            indx = strResult.lastIndexOf(".");
            if (indx > 0) {
                strDot = strResult.substring(indx);
            }

            String strFormatted = new DecimalFormat("###,###.##########").format(Double.parseDouble(strResult));

            if (digit.equals(".") && strResult.length() <= iLen + 1) {
                strFormatted = strFormatted + ".";
            }

            indx = strFormatted.lastIndexOf(".");
            if (indx > 0) {
                strFormatted = strFormatted.substring(0, indx);
            }

            lblResult.setText(strFormatted + strDot);
        }
    }

    public void setOperator(String op) {

        equalPressed = false;

        Log.v("ParseSymbol", "-----------------------");
        Log.v("firstNumber", firstOperand + "");
        Log.v("ParseSymbol", "-----------------------");

        // Chains a pending operation: when a number was typed after an earlier operator, calculate
        // applies that earlier operator first, because operator is only replaced below.
        if (!awaitingOperand) {
            if (firstOperand != 0)
                calculate(op);
        }
        digitEntered = false;

        awaitingOperand = true;
        operator = op;
        // Read after calculate has written the running result, so in 2 + 3 - the 5 is carried
        // forward as the first operand. While the display holds the replaced operator, it stays.
        firstOperand = displayedNumber(lblResult.getText().toString());
        // The symbol takes over the display, and displayedNumber maps it back to firstOperand
        // until a digit replaces it.
        lblResult.setText(operator);
    }

    public void calculate(String symbol) {

        // With the operator still on display, = reuses the first operand: 5 + = gives 10.
        secondOperand = displayedNumber(lblResult.getText().toString());
        // Without an operator the shown number stays.
        Double result = secondOperand;
        double current = secondOperand;

        // No number typed since the operator: swap the operands
        if (!digitEntered) {
            secondOperand = firstOperand;
            firstOperand = current;
        }

        Log.v("Calculation", "-----------------------");
        Log.v("firstNumber", firstOperand + "");
        Log.v("operation", operator);
        Log.v("secondNumber", secondOperand + "");

        // Division by zero yields Infinity, or NaN for 0 / 0; formatResult prints these as text,
        // and delete treats them as a reset.
        if (operator.equals("+")) {
            result = firstOperand + secondOperand;
        } else if (operator.equals("-")) {
            result = firstOperand - secondOperand;
        } else if (operator.equals("*")) {
            result = firstOperand * secondOperand;
        } else if (operator.equals("/")) {
            result = firstOperand / secondOperand;
        }

        Log.v("result", result + "");
        Log.v("Calculation", "-----------------------");

        String strResult = formatResult(result);

        // Keeping the right-hand operand lets a repeated = reapply it: after 2 + 3 = shows 5, the
        // next = reads 5, swaps it with the kept 3, and shows 8.
        firstOperand = secondOperand;
        awaitingOperand = true;
        digitEntered = false;
        lblResult.setText(strResult);
    }

    /**
     * The number that the display text shows, grouping commas aside. An operator still on display
     * stands for the first operand, the number typed before it.
     */
    private double displayedNumber(String text) {
        return text.matches("[-+*/]") ? firstOperand : Double.parseDouble(text.replaceAll(",", ""));
    }

    public String formatResult(Double result) {
        String strResult;
        // Values up to 999,999,999, and every finite negative value, are rounded to nine
        // significant digits and then grouped, so 2/3 shows as 0.666666667. Larger values and
        // infinities fall back to Double.toString, which gives exponent notation such as 1.0E9.
        if (result <= 999999999 && !result.isInfinite()) {
            // The round trip through text rounds to nine significant digits before grouping, so
            // 0.1 + 0.2, which is 0.30000000000000004 as a double, shows as 0.3.
            DecimalFormat df = new DecimalFormat("@@@@@@@@@");
            Double dblResult = Double.parseDouble(df.format(result));

            strResult = new DecimalFormat("###,###.##########").format(dblResult);
        } else {

            // NaN also lands here, because any comparison with NaN is false.
            strResult = String.valueOf(result);
            int indx;
            String strNumberPart, strTempPart;

            // Shorten the mantissa so the whole text fits in 13 characters
            if (strResult.length() > 13) {

                // For example, 12345678901 prints as 1.2345678901E10, which is 15 characters; the
                // mantissa is cut to 10 characters, giving 1.23456789E10.
                indx = strResult.indexOf("E");
                strNumberPart = strResult.substring(0, 13 - (strResult.length() - indx));
                strTempPart = strResult.substring(indx, strResult.length());
                strResult = strNumberPart + strTempPart;
            }
        }
        return strResult;
    }

}
