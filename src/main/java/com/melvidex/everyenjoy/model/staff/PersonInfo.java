/*
 * Staff profile object that StaffInfoResult reads from its nested result key; each field comes
 * from the JSON key in its annotation.
 */
package com.melvidex.everyenjoy.model.staff;

import com.google.gson.annotations.SerializedName;

public class PersonInfo {

    @SerializedName("id")
    public int id;
    @SerializedName("userName")
    public String userName;
    @SerializedName("password")
    public String password;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("idNo")
    public String idNo;
    /**
     * These int flags and codes carry whatever numbers the server sends; nothing in this class
     * checks their range, and an absent key gives 0.
     */
    @SerializedName("isLeave")
    public int isLeave;
    @SerializedName("note")
    public String note;
    @SerializedName("avatarUri")
    public String avatarUri;
    @SerializedName("gender")
    public int gender;
    @SerializedName("type")
    public int type;
    @SerializedName("review")
    public int review;
    /**
     * The field and its JSON key are both spelled floverName, so the key must keep this exact
     * spelling.
     */
    @SerializedName("floverName")
    public String floverName;
    @SerializedName("chargeGardenId")
    public int chargeGardenId;
    @SerializedName("recFlag")
    public int recFlag;



}
