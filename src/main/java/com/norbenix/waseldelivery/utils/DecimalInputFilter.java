package com.norbenix.waseldelivery.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Keeps a number field to at most digitsBeforePoint digits before the decimal point and
 * digitsAfterPoint after it. An edit that would break that is dropped.
 */
public class DecimalInputFilter implements InputFilter {

    private final Pattern pattern;

    public DecimalInputFilter(int digitsBeforePoint, int digitsAfterPoint) {
        pattern = Pattern.compile("[0-9]{0," + digitsBeforePoint + "}(\\.[0-9]{0," + digitsAfterPoint + "})?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        return pattern.matcher(result).matches() ? null : "";
    }
}
