/*
 * Staff record mapped by Gson, using the same keys as PersonInfo plus createTime and without
 * review, floverName, chargeGardenId or recFlag; toString is its only behavior.
 */
package com.melvidex.everyenjoy.model.staff;

import com.google.gson.annotations.SerializedName;

public class StaffFlag {

    @SerializedName("id")
    public int id;
    @SerializedName("userName")
    public String userName;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("password")
    public String password;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("idNo")
    public String idNo;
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

    /**
     * Builds StaffFlag{...} listing each of the eleven fields in declaration order, strings in
     * single quotes and ints bare; a null string prints as the text null, so id 3 with no userName
     * gives StaffFlag{id=3, userName='null', ...}. A field added to the class appears here only if
     * it is added by hand.
     */
    @Override
    public String toString() {
        return "StaffFlag{" +
                "id=" + id +
                ", userName='" + userName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", password='" + password + '\'' +
                ", mobile='" + mobile + '\'' +
                ", idNo='" + idNo + '\'' +
                ", isLeave=" + isLeave +
                ", note='" + note + '\'' +
                ", avatarUri='" + avatarUri + '\'' +
                ", gender=" + gender +
                ", type=" + type +
                '}';
    }
}
