/*
 * Response for one shown item: link, image, name, id and an isShow flag, all bound by Gson.
 */
package com.melvidex.everyenjoy.model;

import com.google.gson.annotations.SerializedName;

public class DailyNewResult extends EmptyResult {

    /**
     * url
     */
    @SerializedName("url")
    public String url;
    /**
     * id
     */
    @SerializedName("id")
    public int id;
    /**
     * 图片
     */
    @SerializedName("image")
    public String image;
    /**
     * 名字
     */
    @SerializedName("name")
    public String name;

    /**
     * 是否显示
     */
    @SerializedName("isShow")
    public int isShow;
}
