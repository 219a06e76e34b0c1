/*
 * Holds two URL strings: url, read from key "Url" with a capital U, and sklUrl.
 */
package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

public class ShopUrlResult extends EmptyResult {

    @SerializedName("Url")
    public String url;

    @SerializedName("sklUrl")
    public String sklUrl;

}
