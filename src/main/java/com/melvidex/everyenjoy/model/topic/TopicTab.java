/*
 * Single tab record read by Gson from lowercase keys; TopicTabResult holds one under its tab key,
 * and absent keys leave null or 0.
 */
package com.melvidex.everyenjoy.model.topic;

import com.google.gson.annotations.SerializedName;

public class TopicTab {

    @SerializedName(value = "id")
    public int id;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "content")
    public String content;
    @SerializedName(value = "createTime")
    public String createTime;
}
