/*
 * Record of one door operation. Gson's SerializedName maps its public fields to JSON keys, for
 * example doorNum to num and success to isSuccess.
 */
package com.dorvator.ble.door;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DoorLog {
    @SerializedName("des")
    public String description;
    /**
     * Several finish times are kept as a list under the single key finishTime.
     */
    @SerializedName("finishTime")
    public List<String> finishTimes;
    @SerializedName("operation")
    public String operation;
    @SerializedName("connectedTime")
    public long connectedTime;
    @SerializedName("rssi")
    public int rssi;
    @SerializedName("deviceName")
    public String deviceName;
    @SerializedName("authEndDate")
    public String authEndDate;
    @SerializedName("num")
    public int doorNum;
    @SerializedName("step")
    public int step;
    @SerializedName("isSuccess")
    public boolean success;
}
