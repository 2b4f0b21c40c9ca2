package com.norbenix.waseldelivery.utils;

import android.content.Context;

import java.util.Locale;

/**
 * Formats amounts in Bahraini dinars: three decimals (fils), ASCII digits. Callers put the
 * "BD " in front.
 */
public class PriceFormatter {

    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public String formatAmount(double amount) {
        return String.format(Locale.US, "%.3f", amount);
    }
}
