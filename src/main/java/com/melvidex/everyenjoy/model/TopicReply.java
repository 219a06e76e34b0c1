/*
 * One reply, tied to its topic by topicId and to a user by userId; createTime is a String here,
 * unlike the long timestamp in Topics.ListBean.
 */
package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

public class TopicReply {
    @SerializedName("avatarUri")
    public String avatarUri;
    @SerializedName("content")
    public String content;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("id")
    public int id;
    @SerializedName("topicId")
    public int topicId;
    @SerializedName("userId")
    public int userId;
    @SerializedName("userName")
    public String userName;
}
