/*
 * Response wrapper whose only added field is the url string from the JSON.
 */
package com.melvidex.everyenjoy.model.scan;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

public class QRCodeUrlResult extends EmptyResult {
    @SerializedName("url")
    public String url;
}
