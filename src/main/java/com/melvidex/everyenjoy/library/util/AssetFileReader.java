/*
 * Reads an asset bundled with the app into one String by copying its bytes in 1024-byte chunks
 * through a buffered stream into an in-memory buffer.
 */
package com.melvidex.everyenjoy.library.util;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Description : Asset文件读取帮助类
 */

public class AssetFileReader {
    public static String readAsset(Context context, String assetName) {
        InputStream is = null;
        BufferedInputStream bis = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length = -1;
        try {
            is = context.getAssets().open(assetName);// 打开asset下的文件
            bis = new BufferedInputStream(is);
            // read returns -1 at end of stream, and only the count actually read is written, so a
            // short last chunk adds no stale bytes from earlier reads.
            while ((length = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the buffered stream also closes the stream it wraps, so only one of the
                // two is closed.
                if (bis != null) {
                    bis.close();
                } else if (is != null) {
                    is.close();
                }
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // On an IOException, such as a missing asset, this returns whatever bytes were copied so
        // far, which is an empty string if open failed; the bytes are decoded with the platform
        // default charset.
        return bos.toString();
    }
}
