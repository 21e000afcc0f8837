package com.mg.aidhzj.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Small text checks the app uses everywhere. */
public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** True for a non-empty run of digits. */
    public static boolean isNumeric(String s) {
        return isNotEmpty(s) && s.matches("\\d+");
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
