package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

public class ServiceTimeResult extends EmptyResult {

    @SerializedName("nowTime")
    public String nowTime;

    @SerializedName("opened")
    public boolean opened;

    // Hour digits at positions 11-12 of the server timestamp
    public int getServerHour(){
        // Throws if nowTime is null, shorter than 13 chars, or not numeric at those positions;
        // "08" gives 8.
        return Integer.parseInt(nowTime.substring(11,13));
    }
}
