/*
 * Gson model for one entry in a CourtListResult list. The fields mirror the JSON keys directly,
 * and createTime is kept as an unparsed string.
 */
package com.melvidex.everyenjoy.model.court;

import com.google.gson.annotations.SerializedName;

public class CourtModel {
    @SerializedName("id")
    public int id;
    @SerializedName("courtroomId")
    public int courtroomId;
    @SerializedName("redBlue")
    public int redBlue;
    @SerializedName("userId")
    public int userId;
    @SerializedName("info")
    public String info;
    @SerializedName("createTime")
    public String createTime;
}
