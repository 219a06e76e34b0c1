package com.melvidex.everyenjoy.library.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) for BLE commands and for ids sent to the server. The key must be 16,
 * 24 or 32 bytes long.
 */
public class CipherUtil {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * Key used for values sent to the server (room ids).
     */
    private static final byte[] DEFAULT_KEY = "YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8);

    /**
     * Encrypts the UTF-8 bytes of data with key.
     */
    public static byte[] encrypt(String data, byte[] key) throws Exception {
        return doFinal(Cipher.ENCRYPT_MODE, key, data.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Encrypts data with the server key and returns it as Base64 text without line breaks.
     */
    public static String encrypt(byte[] data) throws Exception {
        return Base64.encodeToString(doFinal(Cipher.ENCRYPT_MODE, DEFAULT_KEY, data), Base64.NO_WRAP);
    }

    /**
     * Decrypts data with key. The key comes first, as the BLE code passes it.
     */
    public static byte[] decrypt(byte[] key, byte[] data) throws Exception {
        return doFinal(Cipher.DECRYPT_MODE, key, data);
    }

    private static byte[] doFinal(int mode, byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }
}
