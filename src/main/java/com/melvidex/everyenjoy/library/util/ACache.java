package com.melvidex.everyenjoy.library.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * File-backed string cache with a lifetime per entry. Each key is one file in the cache
 * directory; the first line holds the expiry time in milliseconds (0 = never), the rest the value.
 * An entry read after its expiry is deleted and reads as null.
 */
public class ACache {
    private static final String DIR_NAME = "ACache";
    private static final Map<String, ACache> instances = new HashMap<>();

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    /**
     * The cache of the app's cache directory, or null when there is no context or the directory
     * cannot be created.
     */
    public static ACache get(Context context) {
        if (context == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), DIR_NAME);
        synchronized (instances) {
            ACache cache = instances.get(dir.getAbsolutePath());
            if (cache == null) {
                if (!dir.exists() && !dir.mkdirs()) {
                    return null;
                }
                cache = new ACache(dir);
                instances.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    /**
     * Stores value under key for saveTime seconds. A null value removes the entry.
     */
    public synchronized void put(String key, String value, int saveTime) {
        File file = fileOf(key);
        if (value == null) {
            file.delete();
            return;
        }
        long expiry = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0L;
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write((expiry + "\n" + value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        } finally {
            close(out);
        }
    }

    /**
     * The value stored under key, or null when there is none or it has expired.
     */
    public synchronized String getAsString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        String content = read(file);
        if (content == null) {
            return null;
        }
        int lineEnd = content.indexOf('\n');
        if (lineEnd < 0) {
            file.delete();
            return null;
        }
        long expiry;
        try {
            expiry = Long.parseLong(content.substring(0, lineEnd));
        } catch (NumberFormatException e) {
            file.delete();
            return null;
        }
        if (expiry != 0 && System.currentTimeMillis() > expiry) {
            file.delete();
            return null;
        }
        return content.substring(lineEnd + 1);
    }

    private File fileOf(String key) {
        // The hex form keeps any key usable as a file name, one file per distinct key.
        StringBuilder name = new StringBuilder();
        for (byte b : key.getBytes(StandardCharsets.UTF_8)) {
            name.append(String.format("%02x", b & 0xFF));
        }
        return new File(dir, name.toString());
    }

    private static String read(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            while (offset < data.length) {
                int n = in.read(data, offset, data.length - offset);
                if (n < 0) {
                    break;
                }
                offset += n;
            }
            return new String(data, 0, offset, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
