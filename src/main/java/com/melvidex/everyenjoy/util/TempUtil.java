package com.melvidex.everyenjoy.util;

/**
 * Hex text for the bytes sent to the lift controller.
 */
public class TempUtil {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Two upper-case hex digits per byte, no separators: {0x1a, 0x02} gives "1A02". Null gives "".
     */
    public static String BytetohexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(HEX_DIGITS[(b >> 4) & 0x0f]).append(HEX_DIGITS[b & 0x0f]);
        }
        return builder.toString();
    }
}
