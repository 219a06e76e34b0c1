/*
 * Holds just an int code and a msg string, apart from HttpResponse and EmptyResult.
 */
package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

public class YZResult {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
}
