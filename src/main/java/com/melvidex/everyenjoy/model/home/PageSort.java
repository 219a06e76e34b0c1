/*
 * Gson record of five integers, one per home section key. Gson leaves a value at 0 when its key is
 * missing from the JSON.
 */
package com.melvidex.everyenjoy.model.home;

import com.google.gson.annotations.SerializedName;

public class PageSort {
    @SerializedName("activity")
    public int activity;
    @SerializedName("court")
    public int court;
    @SerializedName("evaluate")
    public int evaluate;
    @SerializedName("hotspot")
    public int hotspot;
    @SerializedName("staff")
    public int staff;
}
