/*
 * Money and percentage strings computed with BigDecimal, so decimal amounts add without binary
 * floating error. Every public method reads its input through money, which turns null, empty,
 * blank or unparseable text into zero.
 */
package com.syvanex.environment.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class MathUtil {

    private static BigDecimal money(String value) {
        try {
            // A blank string trims to "" and throws NumberFormatException, so it also ends up as
            // zero.
            return TextUtils.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * "12.5" gives "¥12.50"; null or "" count as 0.
     */
    public static String getPriceFormat(String price) {
        return "¥" + getPriceFormatNoMark(price);
    }

    public static String getPriceFormatNoMark(String price) {
        return money(price).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String addMoney(String a, String b) {
        // "0.1" plus "0.2" gives exactly "0.30"; "abc" plus "5" gives "5.00".
        return money(a).add(money(b)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * The study rate is a fraction (0 to 1); gives the whole percent, e.g. "0.356" gives "35".
     */
    public static String getCourseRate(String rate) {
        // ROUND_DOWN truncates toward zero: "0.999" becomes 99.9 and gives "99", and "-0.356"
        // gives "-35".
        return money(rate).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_DOWN).toPlainString();
    }
}
