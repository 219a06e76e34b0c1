/*
 * Rewrites a text field's contents after each edit so they stay close to a decimal number, then
 * passes the result to an optional InputCallback.
 */
package com.melvidex.everyenjoy.library.input;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.melvidex.everyenjoy.library.base.file.StringUtil;

public class DecimalTextWatcher implements TextWatcher {
    /**
     * May be null, in which case the watcher only rewrites the text.
     */
    private InputCallback callback;

    public DecimalTextWatcher(InputCallback callback) {
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        //判断第一个“.”不作为小数点。 如 .1配置后为 0.1
        String afterText;
        if (".".equals(s.toString())) {
            // The rewrite below replaces the whole text, so a lone dot becomes "0.".
            afterText = "0.";
        }
        //不含“.”且首位是0时去掉首位的0。如01 配置后为 1
        else if (s.length() > 1 && !s.toString().contains(".") && (s.toString().indexOf("0") == 0)) {
            // Only whole numbers lose a leading zero: "05" becomes "5", but "0.5" is kept because
            // it contains a dot.
            afterText = s.subSequence(1, s.length()).toString();
        }
        //不符合小数格式时删除最后输入的一位
        else if (!StringUtil.isDecimal(s.toString()) && s.length() > 0
                //需要排除小数点是最后一位的情况。如1. 不再逻辑删除最后一位
                && s.toString().lastIndexOf(".") != s.length() - 1
                //需要排除小数点后是0结尾的情况。如1.0 不再逻辑删除最后一位
                && s.toString().lastIndexOf(".0") != s.length() - 2) {
            afterText = s.subSequence(0, s.length() - 1).toString();
        } else {
            // An empty afterText means no rewrite. This also covers trimming a one-character text,
            // which keeps the field as it was.
            afterText = "";
        }

        if (!TextUtils.isEmpty(afterText)) {
            // Replacing the Editable inside afterTextChanged runs the watcher again on the new
            // text, so the rules chain until none applies. For example, "001" becomes "01" and
            // then "1".
            s.replace(0, s.length(), afterText);
        }

        if (callback != null) {
            callback.onValueChanged(s.toString());
        }
    }


}
