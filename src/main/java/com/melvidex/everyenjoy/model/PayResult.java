/*
 * Gson-mapped payment reply with msg, code, result and success at the top level, plus a data list
 * of PayItem entries. Each PayItem has an amount, tradeNo, feeType, period and createTime. Every
 * field is public and filled by its @SerializedName key.
 */
package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayResult {

    @SerializedName("msg")
    public String msg;
    @SerializedName("code")
    public int code;
    @SerializedName("result")
    public String result;
    @SerializedName("success")
    public boolean success;
    @SerializedName("data")
    public List<PayItem> data;

    public static class PayItem {

        @SerializedName("amount")
        public double amount;
        @SerializedName("tradeNo")
        public String tradeNo;
        @SerializedName("feeType")
        public String feeType;
        @SerializedName("period")
        public String period;
        @SerializedName("createTime")
        public String createTime;
    }
}
