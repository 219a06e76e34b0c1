/*
 * Gson model for one comment entry in a response. Each field is filled from the JSON key named in
 * its @SerializedName annotation. Keys absent from the JSON leave the int fields at 0 and the
 * String fields at null.
 */
package com.melvidex.everyenjoy.model.activities;

import com.google.gson.annotations.SerializedName;

public class ActivityComment {
    @SerializedName("commentsId")
    public int commentsId;
    @SerializedName("comments")
    public String comments;
    @SerializedName("commentsTime")
    public String commentsTime;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("gender")
    public int gender;
    @SerializedName("avatarUri")
    public String avatarUri;
    @SerializedName("userId")
    public int userId;
    @SerializedName("activityId")
    public int activityId;
    @SerializedName("userName")
    public String userName;
}
