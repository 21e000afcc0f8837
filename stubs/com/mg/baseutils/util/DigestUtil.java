// Stand-in for the maker's shared library com.mg.baseutils (DigestUtil): MD5 as lower-case hex.
package com.mg.baseutils.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class DigestUtil {
    public static String digest(String text) {
        if (text == null) return "";
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
