/*
 * Both directions go through run, which builds a fresh Cipher per call. run turns any crypto
 * failure into an IOException, so callers catch one checked type.
 */
package com.mg.aidhzj.utils;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/** DES (ECB, PKCS5 padding) for the stored session file; the key is 8 bytes. */
public class DESEncrypter {
    public static byte[] desEncrypt(byte[] data, byte[] key) throws IOException {
        return run(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] desDecrypt(byte[] data, byte[] key) throws IOException {
        return run(Cipher.DECRYPT_MODE, data, key);
    }

    static byte[] run(int mode, byte[] data, byte[] key) throws IOException {
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            // DESKeySpec reads the first 8 bytes of key and throws if fewer are given;
            // Base64DES.key always supplies exactly 8.
            c.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
            // Encryption pads to the next multiple of 8, e.g. 5 bytes give 8 and 8 give 16.
            // Decrypting input with another length, or with bad padding, fails here.
            return c.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
