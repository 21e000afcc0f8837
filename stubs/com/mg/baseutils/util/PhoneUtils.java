// Stand-in for the maker's shared library com.mg.baseutils (PhoneUtils): phone-number checks.
package com.mg.baseutils.util;

public class PhoneUtils {
    /** The device's own number: not readable here, so "". */
    public static String getPhoneNumber() {
        return "";
    }

    /** The number that would skip the SMS code: none that a user can enter. */
    public static String getExemptPhone() {
        return "";
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    public static boolean isValid(String phone) {
        return isPhoneNumber(phone);
    }
}
