package com.melvidex.everyenjoy.viewutil;

/**
 * Hands the clipped photo from ClipImageActivity back to the screen that opened it; the JPEG bytes
 * can be too large for an Intent extra.
 */
public class ClipUtil {

    private static byte[] clipPhotoByte;

    public static byte[] getClipPhotoByte() {
        return clipPhotoByte;
    }

    public static void setClipPhotoByte(byte[] bytes) {
        clipPhotoByte = bytes;
    }
}
