package com.obmebex.gsttaxcalculator.Methods;

public class Constant {

    /**
     * Not final, so code can switch it at runtime for the rest of the process.
     */
    public static boolean isAdShow = true;//true= ad show , false = ad hide
}
