/*
 * One tutorial entry; unlike the other models, its id is a String and its times are longs.
 */
package com.melvidex.everyenjoy.model.tutorial;

import com.google.gson.annotations.SerializedName;

public class Tutorial {

    @SerializedName(value = "id")
    public String id;
    @SerializedName(value = "title")
    public String title;
    @SerializedName(value = "url")
    public String url;
    /**
     * Held as longs, so Gson needs numeric JSON values here; an absent key reads as 0.
     */
    @SerializedName(value = "updateTime")
    public long updateTime;
    @SerializedName(value = "createTime")
    public long createTime;
}
