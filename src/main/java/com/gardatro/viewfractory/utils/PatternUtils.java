/*
 * Static helpers for a lock-pattern view. They cover converting dimension strings and dp to
 * pixels, hit-testing a touch against a circle, angle and distance geometry between two points,
 * and hashing a sequence of cells. matchesPattern compares stored bytes with that hash. No state
 * is shared between the methods.
 */
package com.gardatro.viewfractory.utils;

import android.content.Context;

import com.gardatro.viewfractory.view.LockPatternView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

public class PatternUtils {

    @Deprecated
    public static int parseDimension(Context context, String dimension) {
        int result = 0;
        // Checks run in order "dip", then "px", then "@". For example "12dip" becomes dpToPx(12),
        // "3.5px" becomes 3, and "@" must be followed by an integer resource id. Anything else
        // throws.
        if (dimension.contains("dip")) {
            result = dpToPx(context, Float.valueOf(dimension.substring(0, dimension.indexOf("dip"))));
        } else if (dimension.contains("px")) {
            result = (int) Float.valueOf(dimension.substring(0, dimension.indexOf("px"))).floatValue();
        } else if (dimension.contains("@")) {
            result = (int) context.getResources().getDimension(Integer.valueOf(dimension.replace("@", "")));
        } else {
            //暂时呢没处理wrap_content 或match_content了
            throw new IllegalArgumentException("can not use wrap_content or match_parent or fill_parent or others' illegal parameter");
        }
        return result;
    }
    /**
     * @param x0 点的x
     * @param y0 点的y
     * @param r 圆的半径
     * @param x 圆心的x
     * @param y 圆心的y
     * @param touchSlop 坐标偏移量
     * */
    public static boolean isPointInCircle(float x0, float y0, float r, float x, float y, float touchSlop) {
        // Adding touchSlop to both differences measures from (x0 + touchSlop, y0 + touchSlop)
        // rather than from the point itself. The comparison is strict, so a point exactly at
        // distance r is outside.
        return Math.sqrt((x0 - x + touchSlop) * (x0 - x + touchSlop) + (y0 - y + touchSlop) * (y0 - y + touchSlop)) < r;
    }


    public static boolean matchesPattern(List<LockPatternView.Cell> pattern, byte[] sPattern) {
        if(pattern == null || sPattern == null){
            return false;
        }
        // Either argument being null counts as no match.
        return Arrays.equals(sPattern, hashPattern(pattern));
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel, e.g. 2dp at density 1.5 gives
        // 3.0 + 0.5, which truncates to 3.
        return (int) (dp * scale + 0.5f);
    }


    public static float getAngleX(float x1, float y1, float x2, float y2, float distance) {
        // Result is 0–180 degrees; a distance of 0 makes the quotient non-finite, and acos then
        // returns NaN.
        return (float) Math.toDegrees(Math.acos((x2 - x1) / distance));
    }

    public static float getAngleY(float x1, float y1, float x2, float y2, float distance) {
        return (float) Math.toDegrees(Math.acos((y2 - y1) / distance));
    }

    public static float getDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
    }


    public static byte[] hashPattern(List<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            return null;
        }
        final int patternSize = pattern.size();
        // One byte per cell id; the cast keeps only the low 8 bits of each id.
        byte[] res = new byte[patternSize];
        for (int i = 0; i < patternSize; i++) {
            LockPatternView.Cell cell = pattern.get(i);
            res[i] = (byte) (cell.getId());
        }
        try {
            // SHA-1 always yields 20 bytes whatever the pattern length; if the algorithm is
            // unavailable, the raw id bytes are returned instead.
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            return md.digest(res);
        } catch (NoSuchAlgorithmException nsae) {
            nsae.printStackTrace();
        }
        return res;
    }

}
