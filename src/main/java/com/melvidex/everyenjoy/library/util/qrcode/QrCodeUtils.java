/*
 * Builds QR code bitmaps with ZXing, optionally adds centred caption lines beneath them, and
 * writes JPEGs into a qrCode folder under the app's photo directory. saveQrCodeAsync chains
 * createQrCodeBitmap, appendTipText and getQrCodeFilePath on a new thread, while saveQrImageAsync
 * saves a bitmap it is given. Both report through QrCodeCallback, whose notify methods hand the
 * result to the main thread. Each save uses a fixed file name, so a later save of the same kind
 * overwrites the earlier file.
 */
package com.melvidex.everyenjoy.library.util.qrcode;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.base.file.StorageFileUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {
    /**
     * 根据传入的二维码Bitmap和文字, 合并生成一张新的Bitmap
     */
    private static Bitmap appendTipText(Bitmap qrCodeBitmap, String tipText, float tipTextSize) {
        // With no text or no bitmap there is nothing to add, so the input, possibly null, is
        // returned unchanged.
        if (TextUtils.isEmpty(tipText) || qrCodeBitmap == null) {
            return qrCodeBitmap;
        }

        // Extra gap between lines, a fifth of the requested size: 60 px text gives 12 px.
        final float spacing = (float) (0.2 * tipTextSize);

        String[] tips = tipText.split("\n");

        // 获取二维码提示文本中最长的一行文字
        String longest = tips[0];
        // The longest line is chosen by character count, not measured width.
        for (String tip: tips) {
            if (longest.length() < tip.length()) {
                longest = tip;
            }
        }

        // 画笔
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(tipTextSize);

        // 获取最长的一行文字的矩形
        Rect rect = new Rect();
        rect.set(0, 0, 0, 0);
        // rect keeps bounds measured at the requested size; the height and baseline arithmetic
        // below uses them even if the paint is shrunk.
        paint.getTextBounds(longest, 0, longest.length(), rect);

        // 如果最长的一行矩形大于二维码宽度, 重新设置画笔文字的大小
        if (rect.width() > qrCodeBitmap.getWidth()) {
            // A 400 px wide code and a 500 px line give ratio 0.8, so the text drops to 0.72 of
            // the requested size.
            float ratio = 1.0f * qrCodeBitmap.getWidth() / rect.width();
            // 留出一点空间，最后面的margin
            paint.setTextSize(tipTextSize * ratio * 0.9f);
        }

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
        // 二维码Bitmap对象, 下方留出文字区域
        Bitmap bitmap = Bitmap.createBitmap(
                qrCodeBitmap.getWidth(),
                (int) (qrCodeBitmap.getHeight() + rect.height() * tips.length + tipTextSize),
                Bitmap.Config.ARGB_8888);
        // Height is code height plus one measured line height per line plus one requested text
        // size: 400 px, 40 px lines, two lines and 60 px give 540 px.
        bitmap.eraseColor(Color.parseColor("#ffffff"));

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(qrCodeBitmap, 0, 0, paint);

        for (int idx = 0; idx < tips.length; idx++) {
            String tip = tips[idx];
            // The y is a baseline, code height + rect height × (idx+1) + idx × spacing, so the
            // example lines land at 440 and 492; centre alignment makes the x the middle of each
            // line.
            canvas.drawText(tip, qrCodeBitmap.getWidth() / 2,
                    qrCodeBitmap.getHeight() + rect.height() * (idx + 1) + idx * spacing, paint);
        }
        return bitmap;
    }

    /**
     * 根据二维码图片的内容和大小, 生成一张二维码Bitmap对象
     *
     * @param url    二维码图片表示的内容
     * @param size   生成的二维码图片大小
     * @return Bitmap对象 如果生成失败, null为返回
     */
    public static Bitmap createQrCodeBitmap(String url, int size) {
        try {
            // 判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                // Null or empty content returns null before ZXing is called.
                return null;
            }
            Map<EncodeHintType, Object> hst = new HashMap<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            // margin of qr image
            hst.put(EncodeHintType.MARGIN, 3);
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, size, size, hst);
            // Row-major ARGB buffer: pixel (x, y) sits at y*size + x, so size 300 needs 90,000
            // ints.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * size + x] = 0xff000000;
                    } else {
                        pixels[y * size + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            // An encoding failure is only logged; the caller sees null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据二维码图片的内容和大小, 生成一张二维码Bitmap对象, 并保存到文件中
     *
     * @param url         二维码图片表示的内容
     * @param size        生成的二维码图片大小
     * @param tipText     底部文字提示
     * @param qrCallback  生成二维码图片文件后的回调
     */
    public static void saveQrCodeAsync(final Context context, final String url, final int size, final String tipText, final QrCodeCallback qrCallback) {
        // Each call starts its own thread; the callback, if given, learns the outcome through
        // notify methods posted to the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                Bitmap qrBitmap = createQrCodeBitmap(url, size);
                // Caption size comes from the qb_px_60 dimension; appendTipText passes a null
                // bitmap through, so a failed encode stays null.
                qrBitmap = appendTipText(qrBitmap, tipText, context.getResources().getDimensionPixelSize(R.dimen.qb_px_60));
                // get file path
                String filePath = getQrCodeFilePath(context, "qrCode.jpg");
                try {
                    boolean success;
                    // No stream is opened for a null bitmap, so nothing is written and success
                    // stays false.
                    FileOutputStream out = qrBitmap != null ? new FileOutputStream(filePath) : null;
                    // compress returning false also counts as failure; quality 100 is the maximum
                    // JPEG setting.
                    if (out != null
                            && qrBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                        success = true;
                    } else {
                        success = false;
                    }
                    // Flushed and closed before the callback fires, so a reported path points at a
                    // finished file.
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                    if (qrCallback != null) {
                        if (success) {
                            qrCallback.notifySuccess(filePath);
                        } else {
                            qrCallback.notifyFailure();
                        }
                    }
                } catch (IOException e) {
                    // Reached when the output file cannot be opened, flushed or closed.
                    e.printStackTrace();
                    if (qrCallback != null) {
                        qrCallback.notifyFailure();
                    }
                }
            }
        }.start();
    }

    /**
     * 生成二维码图片文件名
     *
     * @return 二维码文件路径
     */
    public static String getQrCodeFilePath(Context context, String filename) {
        String saveDir = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        long dt = System.currentTimeMillis();
        String format = formatter.format(new Date());
        // Only an empty name triggers the generated form: formatted time, a dash, epoch
        // milliseconds and .jpg.
        if (TextUtils.isEmpty(filename)) {
            filename = format + "-" + dt + ".jpg";
        }
        saveDir = StorageFileUtils.getPhotoDirectory(context);
        // The returned path is photo directory, separator, qrCode, separator, then the file name.
        String dir = saveDir + File.separator + "qrCode"
                + File.separator;
        File file = new File(dir);
        // Creates any missing folders so the callers' FileOutputStream has a directory to write
        // into.
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir + filename;
    }

    public static void saveQrImageAsync(final Bitmap qrImage, final Activity activity, final QrCodeCallback qrCallback) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // get file path
                String filePath = getQrCodeFilePath(activity, "myQrCode.jpg");
                try {
                    // The stream opens before the null check, so a null qrImage still creates or
                    // truncates the file before failure is reported.
                    FileOutputStream out = new FileOutputStream(filePath);
                    boolean success;
                    if (qrImage != null
                            && qrImage.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                        success = true;
                    } else {
                        success = false;
                    }
                    out.flush();
                    out.close();
                    if (qrCallback != null) {
                        if (success) {
                            qrCallback.notifySuccess(filePath);
                        } else {
                            qrCallback.notifyFailure();
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including an IOException from opening, flushing or closing,
                    // is logged and reported as failure.
                    e.printStackTrace();
                    if (qrCallback != null) {
                        qrCallback.notifyFailure();
                    }
                }
            }
        }.start();
    }
}
