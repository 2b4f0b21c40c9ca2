package com.norbenix.waseldelivery.utils;

import android.content.Context;

import java.util.Locale;

/**
 * Formats amounts in Bahraini dinars: three decimals (fils), ASCII digits. Callers put the
 * "BD " in front.
 */
public class PriceFormatter {

    /**
     * The format is the same in every locale, so the context is not kept.
     */
    public void setContext(Context context) {
    }

    public String formatAmount(double amount) {
        return String.format(Locale.US, "%.3f", amount);
    }
}
