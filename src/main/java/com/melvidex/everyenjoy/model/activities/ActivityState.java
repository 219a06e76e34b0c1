/*
 * A code-plus-description pair that Gson deserializes from the "code" and "desc" keys.
 */
package com.melvidex.everyenjoy.model.activities;

import com.google.gson.annotations.SerializedName;

public class ActivityState {
    @SerializedName("code")
    public int code;
    @SerializedName("desc")
    public String desc;
}
