package com.bellavo.daojia.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.bellavo.daojia.MyApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String formatting and styling helpers.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * URL-decodes (UTF-8); the input is returned as it is when it cannot be decoded.
     */
    public static String decoder(String str) {
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return str;
        }
    }

    /**
     * URL-encodes (UTF-8).
     */
    public static String encoder(String str) {
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }

    /**
     * Price in cents to yuan with two decimals, e.g. 1250 to "12.50".
     */
    public static String priceFormatDiv_100(int price) {
        return String.format("%.2f", price / 100.0);
    }

    public static String priceFormatDiv_100(long price) {
        return String.format("%.2f", price / 100.0);
    }

    public static String priceFormatDiv_100(double price) {
        return String.format("%.2f", price / 100.0);
    }

    /**
     * null to "".
     */
    public static String strEmptyFormat(String str) {
        return str == null ? "" : str;
    }

    /**
     * The first whole number in the string, e.g. "限购2件" gives 2; 0 when there is none.
     */
    public static int getIntegerInString(String str) {
        if (str == null) {
            return 0;
        }
        Matcher matcher = Pattern.compile("\\d+").matcher(str);
        return matcher.find() ? Integer.parseInt(matcher.group()) : 0;
    }

    /**
     * Colours the numbers in the text (digits and decimal points), bold when asked.
     */
    public static CharSequence setNumberColor(String text, @ColorRes int color, boolean bold) {
        SpannableString span = new SpannableString(text);
        Matcher matcher = Pattern.compile("\\d+(\\.\\d+)?").matcher(text);
        while (matcher.find()) {
            style(span, matcher.start(), matcher.end(), color, bold);
        }
        return span;
    }

    /**
     * Colours each occurrence of target in text, bold when asked.
     */
    public static CharSequence changeTextColor(String text, String target, @ColorRes int color, boolean bold) {
        SpannableString span = new SpannableString(text);
        if (TextUtils.isEmpty(target)) {
            return span;
        }
        int index = text.indexOf(target);
        while (index >= 0) {
            style(span, index, index + target.length(), color, bold);
            index = text.indexOf(target, index + target.length());
        }
        return span;
    }

    /**
     * Sets the size of each occurrence of target in text.
     *
     * @param dip true when size is in dp, false for pixels
     */
    public static CharSequence changeTextSize(String text, String target, int size, boolean dip) {
        SpannableString span = new SpannableString(text);
        if (TextUtils.isEmpty(target)) {
            return span;
        }
        int index = text.indexOf(target);
        while (index >= 0) {
            span.setSpan(new AbsoluteSizeSpan(size, dip), index, index + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = text.indexOf(target, index + target.length());
        }
        return span;
    }

    /**
     * Strike-through (original price).
     */
    public static void addDeleteLine(TextView textView) {
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    private static void style(SpannableString span, int start, int end, @ColorRes int color, boolean bold) {
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MyApplication.getInstance(), color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            span.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
