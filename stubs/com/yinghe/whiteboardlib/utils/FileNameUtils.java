// Stand-in for the whiteboard library's file-name helper (not served).
package com.yinghe.whiteboardlib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileNameUtils {
    /** A new name from the current time, without extension, e.g. "20240131_174502". */
    public static String newFileName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }
}
