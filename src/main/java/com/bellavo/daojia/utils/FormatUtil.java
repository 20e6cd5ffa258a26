/*
 * String display helpers that trim decimals and space out phone numbers; both return "" for null
 * or empty input.
 */
package com.bellavo.daojia.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class FormatUtil {
    public static String keepTwoDecimal(String content) {
        if (TextUtils.isEmpty(content)) return "";
        try {
            // "##.##" keeps at most two fraction digits, rounds half-even and drops trailing
            // zeros: "3.456" → "3.46", "5.00" → "5". Text that is not a number makes BigDecimal
            // throw, giving "".
            return new DecimalFormat("##.##").format(new BigDecimal(content));
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatPhoneNum(String phone) {
        if (TextUtils.isEmpty(phone)) return "";
        int len = phone.length();
        // Lengths 1 to 3 and above 11 come back unchanged.
        if (len <= 3 || len > 11) return phone;
        if (len <= 7) {
            StringBuilder stringBuilder = new StringBuilder(phone);
            stringBuilder.insert(3, " ");
            return stringBuilder.toString();
        } else if (len == 8) {
            StringBuilder stringBuilder = new StringBuilder(phone);
            stringBuilder.insert(4, " ");
            return stringBuilder.toString();
        } else if (len == 9 || len == 10) {
            StringBuilder stringBuilder = new StringBuilder(phone);
            // The second index counts the first space: "1234567890" → "123 456 7890".
            stringBuilder.insert(3, " ").insert(7, " ");
            return stringBuilder.toString();
        } else {
            StringBuilder stringBuilder = new StringBuilder(phone);
            // "13812345678" → "138 1234 5678".
            stringBuilder.insert(3, " ").insert(8, " ");
            return stringBuilder.toString();
        }

    }
}
