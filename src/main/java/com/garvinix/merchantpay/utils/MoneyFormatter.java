/*
 * Formats amounts with thousands grouping and exactly two decimals, with or without a leading
 * currency sign; 1234.5 becomes 1,234.50.
 */
package com.garvinix.merchantpay.utils;

import java.text.DecimalFormat;

public class MoneyFormatter {
    private static final DecimalFormat df = new DecimalFormat("#,##0.00");
    public static String format(double amount) { return "৳ " + df.format(amount); }
    public static String formatRaw(double amount) { return df.format(amount); }
}
