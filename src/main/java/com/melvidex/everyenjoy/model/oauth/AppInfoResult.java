/*
 * Response wrapper whose single AppInfoData object is read from the nested data key.
 */
package com.melvidex.everyenjoy.model.oauth;

import com.melvidex.everyenjoy.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

public class AppInfoResult extends EmptyResult {
    @SerializedName("data")
    public AppInfoData data;
}
