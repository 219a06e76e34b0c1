/*
 * Adds one wheelUrl string, mapped from key "wheelUrl", to EmptyResult.
 */
package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

public class RepairAdUrlResult extends EmptyResult {

    @SerializedName("wheelUrl")
    public String wheelUrl;
}
