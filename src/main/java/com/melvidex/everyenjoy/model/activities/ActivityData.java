/*
 * Gson model for one activity record, where each JSON key maps one-to-one onto a public field of
 * the same name. The time values, such as createTime, beginTime, endTime and closeTime, are kept
 * as raw strings, so any parsing or comparison is left to the caller.
 */
package com.melvidex.everyenjoy.model.activities;

import com.google.gson.annotations.SerializedName;

public class ActivityData {
    @SerializedName("id")
    public int id;
    @SerializedName("targetUri")
    public String targetUri;
    @SerializedName("name")
    public String name;
    @SerializedName("image")
    public String image;
    /**
     * cost, totalNum, eachNum and joinNum are plain ints, so a missing key reads as 0 rather than
     * null.
     */
    @SerializedName("cost")
    public int cost;
    @SerializedName("totalNum")
    public int totalNum;
    @SerializedName("content")
    public String content;
    @SerializedName("homeShow")
    public int homeShow;
    @SerializedName("expire")
    public int expire;
    @SerializedName("orderBy")
    public int orderBy;
    @SerializedName("place")
    public String place;
    @SerializedName("operTime")
    public String operTime;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("beginTime")
    public String beginTime;
    @SerializedName("endTime")
    public String endTime;
    @SerializedName("closeTime")
    public String closeTime;
    @SerializedName("signUp")
    public String signUp;
    @SerializedName("eachNum")
    public int eachNum;
    @SerializedName("telephone")
    public String telephone;
    @SerializedName("joinNum")
    public int joinNum;
    @SerializedName("gardenId")
    public int gardenId;
}
