/*
 * Hashes a string to the lowercase hexadecimal MD5 digest of its UTF-8 bytes, returning null if
 * the encoding or algorithm is unavailable.
 */
package com.melvidex.everyenjoy.library.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    /**
     * @param message
     * @return string md5
     */
    public static String md5(String message) {
        // A null message throws NullPointerException from getBytes, which is not caught here.
        try {
            // 创建具有指定算法名称的信息摘要
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 使用指定的字节数组对摘要进行最后更新，然后完成摘要计算
            byte[] b = md.digest(message.getBytes("UTF-8"));
            // 将得到的字节数组变成字符串返回
            StringBuilder result = new StringBuilder("");
            int temp;
            for (byte byteTemp : b) {
                temp = byteTemp;
                // Java bytes are signed, so adding 256 maps -1 to 255, written ff. Values below 16
                // get a leading 0 so each byte gives exactly two digits, for example 10 becomes
                // 0a, and 16 bytes give 32 characters.
                if (temp < 0)
                    temp += 256;
                if (temp < 16)
                    result.append("0");
                result.append(Integer.toHexString(temp));
            }
            return result.toString().toLowerCase();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
