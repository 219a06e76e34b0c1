/*
 * Holds one staff member's record read from JSON, with each public field bound to its key by
 * @SerializedName. Serializable lets whole instances pass through Java serialization, and
 * StaffResult carries one under the staffInfo key.
 */
package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or retyping a field changes the computed
 * one, and copies serialized before the change no longer read back.
 */
public class StaffInfo implements Serializable {
    @SerializedName("avatarUri")
    public String avatarUri;

    @SerializedName("costTime")
    public int costTime;

    @SerializedName("createTime")
    public String createTime;
    //是否请假： 0 不请假：1请假
    @SerializedName("isLeave")
    public String isLeave;

    @SerializedName("evaluateCount")
    public int evaluateCount;

    @SerializedName("gender")
    public int gender;
    @SerializedName("id")
    public int id;
    @SerializedName("idNo")
    public String idNo;
    @SerializedName("isEvaluate")
    public String isEvaluate;
    @SerializedName("mobile")
    public String mobile;

    @SerializedName("note")
    public String note;
    @SerializedName("password")
    public String password;

    @SerializedName("recFlag")
    public String recFlag;
    @SerializedName("review")
    public int review;
    @SerializedName("satisfaction")
    public String satisfaction;

    @SerializedName("sendCount")
    public int sendCount;
    @SerializedName("type")
    public int type;
    @SerializedName("userName")
    public String userName;
}
