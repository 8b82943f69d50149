package com.github.ixreno.blelibrary.utils;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES as the car box expects it: ECB mode, no padding, so the input must be a whole number of
 * 16-byte blocks and the output has the same length (the auth message encrypts exactly one block:
 * 6 MAC bytes + 4 random bytes + 6 zero bytes).
 */
public class AESUtil {
    private static final String TRANSFORMATION = "AES/ECB/NoPadding";

    /**
     * @param data     plain bytes, a multiple of 16 long
     * @param password the key: 32, 48 or 64 hex digits (16/24/32 key bytes, like every other value
     *                 of the BLE protocol), otherwise its UTF-8 bytes, which must then be 16, 24 or
     *                 32 long
     * @return the cipher bytes, as long as data
     * @throws IllegalArgumentException when the key or the data length does not fit AES
     */
    public static byte[] encrypt(byte[] data, String password) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes(password), "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("AES encrypt failed: " + e.getMessage(), e);
        }
    }

    static byte[] keyBytes(String password) {
        int len = password.length();
        if ((len == 32 || len == 48 || len == 64) && password.matches("[0-9a-fA-F]+")) {
            return HexUtil.decodeHex(password.toCharArray());
        }
        return password.getBytes(Charset.forName("UTF-8"));
    }
}
