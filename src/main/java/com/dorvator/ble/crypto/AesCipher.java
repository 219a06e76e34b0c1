package com.dorvator.ble.crypto;

import com.dorvator.ble.door.BleUtil;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the door commands.
 * <ul>
 * <li>Byte form: the connected doors' commands, padded by the callers to whole blocks
 * (AES/ECB/NoPadding); the key is used as given.</li>
 * <li>Text form: the advertised commands and replies (GDBO/GDBR/GDBC names). AES in counter mode
 * keeps the text's length, so an 8-character command gives 16 hex digits. encrypt takes the
 * device's key text; replies are decrypted with the door SDK's key {@link BleUtil#AES_KEY}.</li>
 * </ul>
 */
public class AesCipher {
    private static final String ALGORITHM = "AES";
    private static final String BLOCK_TRANSFORMATION = "AES/ECB/NoPadding";
    private static final String TEXT_TRANSFORMATION = "AES/CTR/NoPadding";
    private static final int KEY_LENGTH = 16;

    public static byte[] encrypt(byte[] key, String transformation, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, ALGORITHM));
        return cipher.doFinal(data);
    }

    public static byte[] decrypt(byte[] key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(BLOCK_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, ALGORITHM));
        return cipher.doFinal(data);
    }

    /**
     * @param key the device's key text; its bytes are cut or zero-filled to 16
     * @return upper-case hex, two digits per character of plain
     */
    public static String encrypt(String plain, String key) {
        try {
            byte[] result = textCipher(Cipher.ENCRYPT_MODE, key.getBytes(StandardCharsets.UTF_8))
                    .doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return toHex(result);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES not available", e);
        }
    }

    /**
     * @return the text, or null when hex is not hex
     */
    public static String decrypt(String hex) {
        byte[] data = fromHex(hex);
        if (data == null) {
            return null;
        }
        try {
            return new String(textCipher(Cipher.DECRYPT_MODE, BleUtil.AES_KEY).doFinal(data), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES not available", e);
        }
    }

    private static Cipher textCipher(int mode, byte[] key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TEXT_TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key, KEY_LENGTH), ALGORITHM),
                new IvParameterSpec(new byte[KEY_LENGTH]));
        return cipher;
    }

    private static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(String.format(Locale.ROOT, "%02X", b & 0xFF));
        }
        return sb.toString();
    }

    private static byte[] fromHex(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                return null;
            }
            data[i] = (byte) ((high << 4) | low);
        }
        return data;
    }
}
