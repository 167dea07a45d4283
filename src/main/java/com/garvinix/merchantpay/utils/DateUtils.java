/*
 * Reformats timestamps from a year-month-day, 24-hour text form into a short day, month-name,
 * 12-hour display form, and returns the input unchanged when it cannot be parsed.
 */
package com.garvinix.merchantpay.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static final SimpleDateFormat apiFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private static final SimpleDateFormat displayFormat = new SimpleDateFormat("dd MMM, hh:mm a", Locale.US);

    public static String formatDateTime(String rawDate) {
        // Null and empty input return an empty string without reaching the parser.
        if (rawDate == null || rawDate.isEmpty()) return "";
        try {
            Date date = apiFormat.parse(rawDate);
            return date != null ? displayFormat.format(date) : rawDate;
        } catch (ParseException e) {
            return rawDate;
        }
    }
    /**
     * Same behaviour as formatDateTime under a shorter name.
     */
    public static String format(String rawDate) { return formatDateTime(rawDate); }
}
