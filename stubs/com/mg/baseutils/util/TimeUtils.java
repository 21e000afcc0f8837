// Stand-in for the maker's shared library (com.mg.baseutils.util.TimeUtils): epoch seconds <-> date text.
package com.mg.baseutils.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /** Epoch seconds (as text) formatted with the pattern. */
    public static String stampToDate(String seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(seconds.trim()) * 1000L));
    }

    public static String formatTimestamp(String seconds, String pattern) {
        return stampToDate(seconds, pattern);
    }

    /** Date text in the pattern to epoch seconds (as text); "0" when it does not parse. */
    public static String dateToStamp(String date, String pattern) {
        try {
            return String.valueOf(new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime() / 1000L);
        } catch (ParseException | NullPointerException e) {
            return "0";
        }
    }
}
