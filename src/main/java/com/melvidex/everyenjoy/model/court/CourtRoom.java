/*
 * Gson model of a court room record, which is nested in CourtRoomResult and listed in
 * CourtsResult. Text and date values arrive as strings, while the counts and isEnd are ints that
 * default to 0 when their key is absent.
 */
package com.melvidex.everyenjoy.model.court;

import com.google.gson.annotations.SerializedName;

public class CourtRoom {
    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("image")
    public String image;
    @SerializedName("red")
    public String red;
    @SerializedName("blue")
    public String blue;
    @SerializedName("content")
    public String content;
    @SerializedName("operTime")
    public String operTime;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("endDate")
    public String endDate;
    @SerializedName("gardenId")
    public int gardenId;
    /**
     * redCount and blueCount are stored exactly as received, and nothing here keeps them in step
     * with the same-named counts in CourtRoomResult.
     */
    @SerializedName("redCount")
    public int redCount;
    @SerializedName("blueCount")
    public int blueCount;
    @SerializedName("isEnd")
    public int isEnd;
}
