package com.bellavo.daojia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date string / timestamp conversions.
 */
public class DateUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss" to milliseconds; 0 when it cannot be parsed.
     */
    public static long dateToStamp(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Milliseconds (as a string) to "MM月dd日 HH:mm".
     */
    public static String timeStampToTime(String stamp) {
        return new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(stamp)));
    }
}
