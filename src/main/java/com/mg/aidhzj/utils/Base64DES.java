package com.mg.aidhzj.utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/**
 * The request encoding: encrypt2 DES-encrypts the request JSON with a key made from the request
 * code (its UTF-8 bytes, zero-padded or cut to 8) and gives Base64 text. The server decodes it the
 * same way.
 */
public class Base64DES {
    public static byte[] key(String code) {
        return Arrays.copyOf(code.getBytes(StandardCharsets.UTF_8), 8);
    }

    public static String encrypt2(String plain, String code) {
        try {
            return Base64.getEncoder().encodeToString(DESEncrypter.desEncrypt(plain.getBytes(StandardCharsets.UTF_8), key(code)));
        } catch (Exception e) {
            return "";
        }
    }

    /** Hidden bundled data (charge.data) is not decoded here: there is no working decoder. */
    public static String decrypt(String cipher, String key) {
        return "";
    }
}
