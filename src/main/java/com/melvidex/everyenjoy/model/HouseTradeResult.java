/*
 * Response carrying one url string, bound by Gson, on top of the EmptyResult fields.
 */
package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

public class HouseTradeResult  extends EmptyResult{


    /**
     * url
     */
    @SerializedName("url")
    public String url;
}
