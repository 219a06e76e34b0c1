package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of aapi/getReceiptPayedList: state 1 means a payment reward waits at payPage.url.
 */
public class MyPayResult extends EmptyResult {

    @SerializedName("state")
    public int state;
    @SerializedName("payPage")
    public PayPage payPage;

    public static class PayPage {
        @SerializedName("url")
        public String url;
    }
}
