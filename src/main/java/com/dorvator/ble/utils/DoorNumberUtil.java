package com.dorvator.ble.utils;

/**
 * Reads door counts written as digits in device names.
 */
public class DoorNumberUtil {

    /**
     * True for a non-empty text of the digits 0 to 9 only.
     */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
