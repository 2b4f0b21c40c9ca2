package com.norbenix.waseldelivery.models;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The date and time an order was created, in the parts the server sends (monthValue 1-12).
 */
public class CreateDate implements Serializable {

    private int year;
    private int monthValue;
    private int dayOfMonth;
    private int hour;
    private int minute;
    private int second;

    /**
     * For example "05 Mar 2020, 07:30 PM".
     */
    public String getFormattedDateString() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthValue - 1, dayOfMonth, hour, minute, second);
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US).format(calendar.getTime());
    }
}
