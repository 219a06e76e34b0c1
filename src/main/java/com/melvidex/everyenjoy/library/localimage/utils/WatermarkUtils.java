/*
 * Stamps the current date and time, plus an address line, in the bottom-right corner of a bitmap,
 * and optionally scales a logo into the top-left corner. Each public entry point formats the clock
 * into a date string and an "H:mm" time string. buildTextWatermark sizes and places the text from
 * the bitmap's width and height. drawTextLines draws onto a mutable copy, and overlayLogo composes
 * that copy with the logo on a new ARGB_8888 bitmap and then recycles the copy. The caller's
 * bitmap is never drawn on directly.
 */
package com.melvidex.everyenjoy.library.localimage.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.base.file.LogUtils;

import java.util.Calendar;

public class WatermarkUtils {
    private static Bitmap composeWithLogo(final Context context, final Bitmap bitmap, final String date, final String time, final String address) {
        // The logo is decoded from a resource on every call.
        final Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.lg);
        return overlayLogo(buildTextWatermark(bitmap, date, time, Color.parseColor("#00a83c"), address), logo);
    }

    private static Bitmap drawWatermark(final Bitmap bitmap, final Bitmap logo, final String date, final String time, final String address) {
        final Bitmap watermarked = buildTextWatermark(bitmap, date, time, Color.parseColor("#00a83c"), address);
        // With a null logo, only the text watermark is returned, so the overlay step is skipped.
        return (logo == null) ? watermarked : overlayLogo(watermarked, logo);
    }

    /**
     * Same date and time formatting as addWatermark, but with the built-in resource logo instead
     * of one supplied by the caller.
     */
    public static Bitmap addDefaultLogoWatermark(final Context context, final Bitmap bitmap, final String address) {
        final Calendar instance = Calendar.getInstance();
        // MONTH is zero-based, hence the +1.
        final String date = instance.get(Calendar.YEAR) + "年" + (instance.get(Calendar.MONTH) + 1) + "月" + instance.get(Calendar.DAY_OF_MONTH) + "日";
        final StringBuilder hourLog = new StringBuilder();
        hourLog.append("HOUR_OF_DAY : ");
        hourLog.append(instance.get(Calendar.HOUR_OF_DAY));
        LogUtils.logInfo(hourLog.toString());
        final StringBuilder minuteLog = new StringBuilder();
        minuteLog.append("MINUTE : ");
        minuteLog.append(instance.get(Calendar.MINUTE));
        LogUtils.logInfo(minuteLog.toString());
        // Only the minute is padded: 9:05 gives "9:05" and 14:30 gives "14:30".
        final int minute = instance.get(Calendar.MINUTE);
        final StringBuilder hourBuilder = new StringBuilder();
        hourBuilder.append(instance.get(Calendar.HOUR_OF_DAY));
        hourBuilder.append(":");
        String timePrefix;
        final String hourPrefix = timePrefix = hourBuilder.toString();
        // pad single-digit minutes with a leading zero
        if (minute < 10) {
            final StringBuilder paddedBuilder = new StringBuilder();
            paddedBuilder.append(hourPrefix);
            paddedBuilder.append("0");
            timePrefix = paddedBuilder.toString();
        }
        final StringBuilder timeBuilder = new StringBuilder();
        timeBuilder.append(timePrefix);
        timeBuilder.append(minute);
        return composeWithLogo(context, bitmap, date, timeBuilder.toString(), address);
    }

    /**
     * The date has no zero padding: for example, March 5 gives the year followed by "年3月5日". The
     * time uses the same padding as addDefaultLogoWatermark.
     */
    public static Bitmap addWatermark(final Bitmap bitmap, final Bitmap logo, final String address) {
        final Calendar instance = Calendar.getInstance();
        final String date = instance.get(Calendar.YEAR) + "年" + (instance.get(Calendar.MONTH) + 1) + "月" + instance.get(Calendar.DAY_OF_MONTH) + "日";
        final StringBuilder hourLog = new StringBuilder();
        hourLog.append("HOUR_OF_DAY : ");
        hourLog.append(instance.get(Calendar.HOUR_OF_DAY));
        LogUtils.logInfo(hourLog.toString());
        final StringBuilder minuteLog = new StringBuilder();
        minuteLog.append("MINUTE : ");
        minuteLog.append(instance.get(Calendar.MINUTE));
        LogUtils.logInfo(minuteLog.toString());
        final int minute = instance.get(Calendar.MINUTE);
        final StringBuilder hourBuilder = new StringBuilder();
        hourBuilder.append(instance.get(Calendar.HOUR_OF_DAY));
        hourBuilder.append(":");
        String timePrefix;
        final String hourPrefix = timePrefix = hourBuilder.toString();
        // pad single-digit minutes with a leading zero
        if (minute < 10) {
            final StringBuilder paddedBuilder = new StringBuilder();
            paddedBuilder.append(hourPrefix);
            paddedBuilder.append("0");
            timePrefix = paddedBuilder.toString();
        }
        final StringBuilder timeBuilder = new StringBuilder();
        timeBuilder.append(timePrefix);
        timeBuilder.append(minute);
        return drawWatermark(bitmap, logo, date, timeBuilder.toString(), address);
    }

    public static Bitmap addWatermarkWithoutLogo(final Bitmap bitmap, final String address) {
        // Passes a null logo, so drawWatermark returns the text-only copy.
        return addWatermark(bitmap, null, address);
    }

    private static Bitmap drawTextLines(final Bitmap bitmap, final String text, final Paint paint, final int textX, final float textY, final int addressX, final String address) {
        Bitmap.Config config;
        // getConfig can return null for some bitmaps, so ARGB_8888 is used as the fallback for the
        // copy.
        if ((config = bitmap.getConfig()) == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        paint.setDither(true);
        paint.setFilterBitmap(true);
        // A mutable copy is needed for the Canvas, so the source bitmap keeps its pixels.
        final Bitmap copy = bitmap.copy(config, true);
        final Canvas canvas = new Canvas(copy);
        canvas.drawText(text, textX, textY, paint);
        // The address sits one and a quarter text heights below the date-time line, using the same
        // paint.
        canvas.drawText(address, addressX, textY + paint.getTextSize() * 1.25f, paint);
        return copy;
    }

    private static Bitmap buildTextWatermark(final Bitmap bitmap, final String date, final String time, final int color, final String address) {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // Integer division sets the text size: a 3000-pixel-wide bitmap gets size 100, and one
        // narrower than 30 pixels gets size 0.
        paint.setTextSize(bitmap.getWidth() / 30);
        paint.setFakeBoldText(true);
        final Rect textBounds = new Rect();
        final StringBuilder sb = new StringBuilder();
        sb.append(date);
        sb.append(" ");
        sb.append(time);
        final String text = sb.toString();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        final Rect addressBounds = new Rect();
        paint.getTextBounds(address, 0, address.length(), addressBounds);
        // Both lines are right-aligned to a margin of width/50. For a 3000 by 2000 bitmap with
        // size-100 text, the margin is 60, the date line's baseline is at 2000 - 60 - 125 = 1815,
        // and the address line's baseline is at 1940. Each line's x is 2940 minus its own measured
        // width.
        return drawTextLines(bitmap, text, paint, bitmap.getWidth() - bitmap.getWidth() / 50 - textBounds.width(), bitmap.getHeight() - bitmap.getWidth() / 50 - paint.getTextSize() * 1.25f, bitmap.getWidth() - bitmap.getWidth() / 50 - addressBounds.width(), address);
    }

    private static Bitmap overlayLogo(final Bitmap qrBitmap, final Bitmap logo) {
        // A fresh ARGB_8888 bitmap receives the watermarked copy first, so the logo is drawn on
        // top of it.
        final Bitmap result = Bitmap.createBitmap(qrBitmap.getWidth(), qrBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(result);
        canvas.drawBitmap(qrBitmap, 0.0f, 0.0f, null);
        canvas.save();
        final StringBuilder logoWidthLog = new StringBuilder();
        logoWidthLog.append("addData logo logo.width : ");
        logoWidthLog.append(logo.getWidth());
        LogUtils.logInfo(logoWidthLog.toString());
        final StringBuilder qrWidthLog = new StringBuilder();
        qrWidthLog.append("addData logo QRBitmap.width : ");
        qrWidthLog.append(qrBitmap.getWidth());
        LogUtils.logInfo(qrWidthLog.toString());
        // The scale makes the logo 5/18 of the image width: an 1800-pixel image with a 250-pixel
        // logo gives a scale of 2, so the logo is drawn 500 pixels wide.
        final float scale = qrBitmap.getWidth() * 5.0f / 18.0f / logo.getWidth();
        final StringBuilder scaleLog = new StringBuilder();
        scaleLog.append("addData logo scale : ");
        scaleLog.append(scale);
        LogUtils.logInfo(scaleLog.toString());
        canvas.scale(scale, scale, 0.0f, 0.0f);
        final Paint paint = new Paint();
        paint.setAlpha(255);
        // The offset is given in scaled coordinates, so the real inset is width/100 times the
        // scale. In the example above, that is 18 × 2 = 36 pixels from the top-left corner.
        canvas.drawBitmap(logo, canvas.getWidth() / 100.0f, canvas.getWidth() / 100.0f, paint);
        canvas.restore();
        // The input here is the intermediate copy from drawTextLines, so recycling it frees that
        // copy and not the caller's bitmap.
        qrBitmap.recycle();
        return result;
    }
}
