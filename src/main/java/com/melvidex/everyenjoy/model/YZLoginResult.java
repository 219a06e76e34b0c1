/*
 * Extends YZResult with a YZToken read from the data key.
 */
package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

public class YZLoginResult extends YZResult {
    @SerializedName("data")
    public YZToken data;
}
