/*
 * A named tag with an id and a creation time; TopicTagResult lists these under its tabs key.
 */
package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

public class TopicTag {
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
}
