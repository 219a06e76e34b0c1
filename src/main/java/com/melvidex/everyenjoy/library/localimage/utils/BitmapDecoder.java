/*
 * Decodes an image file into a downscaled bitmap of roughly 128 × 128 pixels' worth. A bounds-only
 * pass reads the dimensions. computeSampleSize turns them into a sample factor through
 * computeInitialSampleSize. A second pass then decodes with that factor, and any exception there
 * yields null.
 */
package com.melvidex.everyenjoy.library.localimage.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片解码器
 */
public class BitmapDecoder {

    /**
     * 按采样率解码图片
     *
     * @param input filePath
     * @return 解码后的图片，失败时为null
     */
    public static Bitmap decodeSampledBitmap(String input) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; //解码器 不会返回bitmap对象，但是会把对应的信息回传，放到options里。
        BitmapFactory.decodeFile(input, options);
        // With minSideLength -1 only the pixel budget counts; e.g. 4000×3000 gives
        // ceil(sqrt(12,000,000 / 16,384)) = 28, which rounds up to 32.
        options.inSampleSize = computeSampleSize(options, -1, 128 * 128);
        options.inJustDecodeBounds = false;
        Bitmap bmp;
        try {
            bmp = BitmapFactory.decodeFile(input, options);
        } catch (Exception e) {
            bmp = null;
        }
        return bmp;
    }

    private static int computeInitialSampleSize(BitmapFactory.Options options,int minSideLength, int maxNumberOfPixels){
        double w = options.outWidth;
        double h  = options.outHeight;

        // A -1 argument switches off that constraint; lowerBound is the smallest factor that
        // brings w·h under the pixel budget.
        int lowerBound = (maxNumberOfPixels == -1)? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumberOfPixels));
        int upperBound = (minSideLength == -1)? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));

        if(upperBound < lowerBound){
            return lowerBound;
        }else if(maxNumberOfPixels == -1 && minSideLength == -1){
            return 1;
        }else{
            return (minSideLength == -1)? lowerBound : upperBound;
        }
    }

    public static int computeSampleSize(BitmapFactory.Options options,int minSideLength, int maxNumberOfPixels){
        int sampleSize = computeInitialSampleSize(options, minSideLength,maxNumberOfPixels);

        // Factors up to 8 round up to a power of two (3 becomes 4); larger ones round up to a
        // multiple of 8 (28 becomes 32).
        if(sampleSize <= 8){
            int roundedSampleSize = 1;
            while(roundedSampleSize < sampleSize){
                roundedSampleSize <<= 1;
            }
            return roundedSampleSize;
        }else{
            return ((sampleSize - 1)/8 + 1) * 8;
        }
    }

}
