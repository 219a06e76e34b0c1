package com.melvidex.everyenjoy.library.base.file;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * @Description 字符串校验工具类
 * <p>
 * The is* methods only answer. The check* methods and isValidSmsCode/isValidPassword are used
 * at submit time: on a bad value they also show the reason as a toast, and the caller just
 * stops.
 */
public class StringUtil {

    /** 11 位手机号，1 开头，第二位 3-9 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 短信验证码：4 到 6 位数字 */
    private static final Pattern SMS_CODE = Pattern.compile("^\\d{4,6}$");
    /** 密码：6 到 20 位，不含空白 */
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,20}$");
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");
    /** 非负小数，最多两位小数；"1."、".5" 不算 */
    private static final Pattern DECIMAL = Pattern.compile("^\\d+(\\.\\d{1,2})?$");

    /**
     * null、"" 或只含空白时为 true
     */
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text) || TextUtils.getTrimmedLength(text) == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * 是否为手机号
     */
    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text.trim()).matches();
    }

    /**
     * 是否为手机号（收货电话）
     */
    public static boolean isPhoneNumber(String text) {
        return isMobile(text);
    }

    /**
     * 是否为纯数字（至少一位）
     */
    public static boolean isNumeric(String text) {
        return text != null && NUMERIC.matcher(text).matches();
    }

    /**
     * 是否为金额格式的小数，例如 "12"、"12.5"、"12.50"
     */
    public static boolean isDecimal(String text) {
        return text != null && DECIMAL.matcher(text).matches();
    }

    /**
     * 验证码格式是否正确（不提示）
     */
    public static boolean isValidCode(String code) {
        return code != null && SMS_CODE.matcher(code.trim()).matches();
    }

    /**
     * 校验短信验证码，不正确时提示原因
     */
    public static boolean checkCode(String code) {
        if (isEmpty(code)) {
            ToastProxy.showToast2("请输入验证码！");
            return false;
        }
        if (!isValidCode(code)) {
            ToastProxy.showToast2("验证码格式不正确！");
            return false;
        }
        return true;
    }

    public static boolean checkCaptcha(String captcha) {
        return checkCode(captcha);
    }

    public static boolean isValidSmsCode(String code) {
        return checkCode(code);
    }

    /**
     * 校验密码，不正确时提示原因
     */
    public static boolean checkPassword(String password) {
        if (isEmpty(password)) {
            ToastProxy.showToast2("请输入密码！");
            return false;
        }
        if (!PASSWORD.matcher(password).matches()) {
            ToastProxy.showToast2("密码须为6-20位，不能包含空格！");
            return false;
        }
        return true;
    }

    public static boolean isValidPassword(String password) {
        return checkPassword(password);
    }
}
